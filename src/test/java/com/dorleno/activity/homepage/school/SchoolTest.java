/*
 * Hosts SchoolFragment in a bare FragmentActivity, since no screen hosts it now. It checks that
 * the province list drives the college list, that a college opens its detail with only its own
 * news, and that a fragment built for one type keeps it across recreation. The host is built by
 * Robolectric outside the Phone, so the detail's start intent is taken from the host's shadow and
 * handed to phone.launch.
 */
package com.dorleno.activity.homepage.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.homepage.news.detail.NewsWebViewDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Colleges by province (a page no screen hosts any more) and a college's detail with its news. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {

    @Test
    public void collegesByProvinceOpenTheCollegeAndItsNews() {
        Phone phone = Phone.start();

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its recycler views exist when they are
        // looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SchoolFragment()).commitNow();
        phone.settle();
        RecyclerView provinces = host.findViewById(R.id.rv_one);
        RecyclerView colleges = host.findViewById(R.id.rv_two);
        assertEquals(2, provinces.getAdapter().getItemCount());
        // The first province (北京) is shown at once.
        assertEquals(2, colleges.getAdapter().getItemCount());
        // Touching 浙江 lists its college.
        provinces.getChildAt(1).findViewById(R.id.sort).requestFocus();
        phone.settle();
        assertEquals(1, colleges.getAdapter().getItemCount());
        TextView name = colleges.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("中国美术学院", name.getText().toString());

        colleges.getChildAt(0).performClick();
        // A click on the bare host only records the intent; getNextStartedActivity takes it so the
        // Phone can launch the detail.
        Intent detail = shadowOf(host).getNextStartedActivity();
        phone.launch(detail);
        assertEquals(SchoolDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("坐落于杭州西子湖畔。"));
        assertTrue(phone.texts().contains("中国美院校考时间公布"));
        assertFalse(phone.texts().contains("中央美院本科招生简章发布"));
        phone.tap("\"中国美院校考时间公布\"");
        assertEquals(NewsWebViewDetailActivity.class, phone.top().getClass());

        // Of one type (2: only 北京 has one), the list keeps its type when the system rebuilds it.
        ActivityController<FragmentActivity> second = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The fragment built with type 2 must still list only one province after the system
        // rebuilds its host.
        second.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SchoolFragment(2)).commitNow();
        phone.settle();
        second.recreate();
        phone.settle();
        provinces = second.get().findViewById(R.id.rv_one);
        assertEquals(1, provinces.getAdapter().getItemCount());
    }
}
