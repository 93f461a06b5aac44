/*
 * Sets a last known network location on Robolectric's shadow location manager, then opens the exam
 * address screen for time id 1. It checks that both sites are listed and that the nearest one
 * fills the near-address field. Tapping that field must finish the screen with result code 103 and
 * the picked site, id 2, as a serializable extra.
 */
package com.dorleno.activity.homepage.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.dorleno.Phone;
import com.dorleno.bean.HttpStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The nearest exam sites (nothing in the app opens the screen): sites by distance from the phone's location. */
@RunWith(RobolectricTestRunner.class)
public class ExamAddressTest {

    @Test
    public void nearestSiteFirstAndPicked() {
        Phone phone = new Phone();
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(116.31);
        here.setLatitude(39.95);
        // The provider is enabled and given a location before any activity starts, so the screen
        // finds a position the first time it asks.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        phone.launch(MainExamActivity.class);
        phone.login("13900000001", "123456");
        Activity screen = phone.launch(new Intent(phone.top(), ExamAddressActivity.class).putExtra("timeid", "1"));
        // The wait gives the site list time to arrive before the texts are read.
        phone.waitMs(300);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(java.util.Arrays.asList(
                "海淀美术考点 北京市海淀区示例大街21号", "示例画室考点 北京市朝阳区示例路8号")));
        assertEquals("海淀美术考点 北京市海淀区示例大街21号",
                ((android.widget.TextView) phone.find("tv_near_address")).getText().toString());
        phone.tap("tv_near_address");
        assertEquals(103, shadowOf(screen).getResultCode());
        assertEquals("2", ((HttpStruct.ExamAddress) shadowOf(screen).getResultIntent().getSerializableExtra("address")).id);
    }
}
