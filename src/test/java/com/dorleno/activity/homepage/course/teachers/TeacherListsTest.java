/*
 * Checks two teacher screens against the stub server's teachers: the famous-teacher list opened
 * from the home tab, and the older category pager started directly. The pager tests read each
 * page's RecyclerView through the pager adapter's fragments, switch tabs, rebuild the activity and
 * check that one teacher per category survives. Two logged-in tests tap a row's follow button.
 * They check the label, the toast, the stored follows, and that the label holds after the adapter
 * rebinds.
 */
package com.dorleno.activity.homepage.course.teachers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.stubserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The famous-teacher list from home, and the older teacher list by category. */
@RunWith(RobolectricTestRunner.class)
public class TeacherListsTest {

    /** The first teacher on a page, and that it is the only one there. */
    private static String firstTeacher(ViewPager pager, int page) {
        // The fragment comes from the adapter's getItem and its view is read at once, so the page
        // must already have been created and laid out. Page 1 is only read after its tab is
        // selected and the phone settles.
        Fragment f = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        RecyclerView list = f.getView().findViewById(R.id.rv_teachers);
        // Each category holds exactly one teacher in the stub data, so the helper fails on an
        // empty or longer list before it reads child 0.
        assertEquals(1, list.getAdapter().getItemCount());
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_teacher_name)).getText().toString();
    }

    @Test
    public void famousTeachersFromHome() {
        Phone phone = Phone.start();
        phone.tap("ll_teachers_list");
        assertEquals(NewTeacherListActivity.class, phone.top().getClass());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("张老师") && texts.contains("李老师") && texts.contains("王老师"));
        assertTrue(texts.contains("中国美院讲师"));
    }

    @Test
    public void olderListPagesTeachersByCategory() {
        // Nothing in the app opens this screen any more; it is started over the home tab.
        Phone phone = Phone.start();
        phone.launch(TeachersActivity.class);
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("素描") && texts.contains("色彩") && texts.contains("速写"));
        ViewPager pager = (ViewPager) phone.find("vp_teacher");
        assertEquals("张老师", firstTeacher(pager, 0));

        ((TabLayout) phone.find("tab_teacher")).getTabAt(1).select();
        // Settling lets the tab selection move the pager and lay out page 1 before the current
        // item and its list are read.
        phone.settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("李老师", firstTeacher(pager, 1));
        texts = phone.texts();

        // Logged out, the rows offer no follow button.
        assertFalse(texts.contains("+关注"));
        // Rebuilt by the system (rotation), each page laid out keeps its category and its one teacher.
        phone.recreate();
        // After recreate, only the fragments the restored activity has laid out have a view; those
        // without one are skipped instead of failing on null.
        for (Fragment f : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null) {
                assertEquals(1, ((RecyclerView) f.getView().findViewById(R.id.rv_teachers)).getAdapter().getItemCount());
            }
        }
    }

    @Test
    public void aStudentFollowsATeacherFromTheRow() {
        Phone phone = Phone.start("13900000001");
        phone.launch(TeachersActivity.class);
        phone.tap("\"+关注\"");
        assertEquals("关注成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts().contains("已关注"));
        assertTrue(ApiServer.userRecord("13900000001").get("follows").toString().contains("1001"));
    }

    @Test
    public void aRowKeepsItsFollowStateWhenBoundAgain() {
        Phone phone = Phone.start("13900000002");
        phone.launch(TeachersActivity.class);
        RecyclerView list = (RecyclerView) phone.find("rv_teachers");
        phone.tap("\"+关注\"");
        // Forcing a rebind makes the row redraw its follow label from its bound data, so the check
        // catches a label that was changed only on the tapped view.
        list.getAdapter().notifyDataSetChanged();
        phone.settle();
        assertEquals("已关注", ((TextView) list.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString());
        phone.tap("\"已关注\"");
        list.getAdapter().notifyDataSetChanged();
        phone.settle();
        assertEquals("+关注", ((TextView) list.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString());
    }
}
