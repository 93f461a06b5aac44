package com.dorleno.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorleno.Phone;
import com.dorleno.activity.me.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseBackActivityTest {

    @Test
    public void screenIsBoundTitledAndGoesBack() {
        Phone phone = new Phone();
        AboutActivity about = phone.launch(AboutActivity.class);
        assertEquals("关于艺课", ((TextView) phone.find("tv_title")).getText().toString());
        phone.tap("img_back");
        assertTrue(about.isFinishing());
    }
}
