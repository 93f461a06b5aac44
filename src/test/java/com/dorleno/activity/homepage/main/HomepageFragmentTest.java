package com.dorleno.activity.homepage.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older home page (a page nothing hosts any more): its banner over cross-fading backgrounds, no server calls. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {

    @Test
    public void bannerOfThreePicturesOverTheFirstBackground() {
        Phone phone = Phone.start();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomepageFragment()).commitNow();
        phone.settle();

        Banner banner = host.findViewById(R.id.banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1f, host.findViewById(R.id.bg_image1).getAlpha(), 0f);
        assertEquals(0f, host.findViewById(R.id.bg_image2).getAlpha(), 0f);
        assertEquals(0f, host.findViewById(R.id.bg_image3).getAlpha(), 0f);
        // After four seconds the banner turns to the second picture.
        phone.waitMs(4100);
        assertEquals(1, pages.getCurrentItem());

        // Pulling to refresh stops at once; the grid has no categories to open.
        SwipeRefreshLayout refresh = host.findViewById(R.id.swipe_refresh_layout);
        refresh.setRefreshing(true);
        ((HomepageFragment) host.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertFalse(refresh.isRefreshing());
        assertNull(((RecyclerView) host.findViewById(R.id.category_recycler)).getAdapter());
    }
}
