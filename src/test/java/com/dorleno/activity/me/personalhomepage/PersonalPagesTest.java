/*
 * Checks a student's own page from the Me tab and a followed teacher's page reached through the
 * follow list. Tab contents are read through rows, which finds the tab's fragment in the teacher
 * page's fragment manager and reads its adapter's data by reflection. A tab must therefore be
 * tapped and built before its rows are read. A second test launches a student page for an unknown
 * uid and checks that the failed load leaves no loading dialog.
 */
package com.dorleno.activity.me.personalhomepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.me.MeTab;
import com.dorleno.activity.me.personalhomepage.student.NewStudentPageActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorleno.activity.me.personalhomepage.teacher.PersonalDianPingFragment;
import com.dorleno.activity.me.personalhomepage.teacher.PersonalGongKaiKeFragment;
import com.dorleno.bean.HttpStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Personal pages: my student page from the me tab, a followed teacher's page with its lessons and critiques. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPagesTest {

    @Test
    public void studentPageAndFollowedTeacherPage() {
        Phone phone = MeTab.open("13900000001");
        phone.tap("iv_my_homepage");
        assertEquals(NewStudentPageActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("小明"));
        assertTrue(phone.texts().contains("编辑资料"));
        phone.back();

        phone.tap("ll_my_follow");
        phone.tap("\"张老师\"");
        assertEquals(TeacherPageActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("中央美院硕士"));
        assertTrue("the viewer follows him", phone.texts().contains("已关注"));
        assertTrue("his works strip", phone.texts().contains("代表作品"));
        phone.tap("\"公开课\"");
        // Tapping 公开课 first creates the fragment whose adapter holds the four lessons.
        assertEquals("his four public lessons", 4, rows(phone, PersonalGongKaiKeFragment.class).size());
        phone.tap("\"点评\"");
        // The critiques adapter holds Commpaper items; the first item's wpdes is the critique
        // text.
        HttpStruct.Commpaper critiqued = (HttpStruct.Commpaper) rows(phone, PersonalDianPingFragment.class).get(0);
        assertEquals("the work he critiqued", "比例准确，暗部再压一压。", critiqued.wpdes);
    }

    @Test
    public void profileThatFailsToLoadLeavesNoDialogAndTheBackArrowCloses() {
        Phone phone = MeTab.open("13900000001");
        // uid 9999 matches no stored user, so the profile load fails.
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), NewStudentPageActivity.class).putExtra("uid", 9999L));
        assertFalse("the loading dialog is gone", MeTab.dialogShowing());
        phone.tap("img_back1");
        assertFalse(phone.top() instanceof NewStudentPageActivity);
    }

    /** The rows of one tab of the teacher page (its adapter's data). */
    private static List<?> rows(Phone phone, Class<? extends Fragment> tab) {
        for (Fragment f : ((TeacherPageActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            // Reads the fragment's private field named adapter by reflection, so the lookup
            // depends on that exact field name.
            if (tab.isInstance(f)) return ReflectionHelpers.<BaseQuickAdapter<?, ?>>getField(f, "adapter").getData();
        }
        // Returns null when no fragment of that class is attached.
        return null;
    }
}
