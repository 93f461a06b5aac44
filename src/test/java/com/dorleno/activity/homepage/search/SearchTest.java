/*
 * Covers the search screens: the home search across lessons, live lessons and teachers with its
 * saved history, the teacher search, and four typed searches that must find only their own kind.
 * Every search goes through the search helper, which types the words, fires the keyboard's search
 * action and returns the texts on screen afterwards.
 */
package com.dorleno.activity.homepage.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorleno.Phone;
import com.dorleno.activity.homepage.course.teachers.NewTeacherListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Search from home (lessons, live lessons, teachers), teacher search, and the typed searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Types the words and presses the keyboard's search key. */
    private static List<String> search(Phone phone, String words) {
        // The search action is sent to the field directly, since no soft keyboard exists under the
        // test runner.
        phone.type("et_search", words);
        ((EditText) phone.find("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        phone.settle();
        return phone.texts();
    }

    @Test
    public void searchEverythingFromHome() {
        Phone phone = Phone.start();
        phone.tap("tv_seach");
        assertEquals(HomepageSearchActivity.class, phone.top().getClass());

        // An empty word is refused: nothing is searched and nothing goes into the history.
        List<String> texts = search(phone, "   ");
        assertFalse(texts.contains("清空"));
        assertFalse(texts.toString(), texts.contains("石膏几何体"));

        // One word matches lesson titles, a face-to-face lesson and the category line, while
        // excluding unrelated lessons and teachers.
        texts = search(phone, "素描");
        assertTrue(texts.toString(), texts.contains("静物素描"));
        assertTrue(texts.contains("结构素描"));
        assertTrue(texts.contains("周末素描面授"));
        assertTrue(texts.contains("所属分类: 静物素描"));
        assertFalse(texts.contains("水彩入门"));
        assertFalse(texts.contains("张老师"));

        // A word found in teacher names lists all three teachers and no lessons.
        texts = search(phone, "老师");
        assertTrue(texts.toString(), texts.contains("张老师") && texts.contains("李老师") && texts.contains("王老师"));
        assertFalse(texts.contains("静物素描"));

        // The words are kept: the next visit lists them, and a tap searches again.
        phone.back();
        phone.tap("tv_seach");
        texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("素描") && texts.contains("老师"));
        phone.tap("\"素描\"");
        assertTrue(phone.texts().contains("头像素描"));
    }

    @Test
    public void searchTeachersFromTheTeacherList() {
        Phone phone = Phone.start();
        phone.tap("tv_teacher_more");
        assertEquals(NewTeacherListActivity.class, phone.top().getClass());
        phone.tap("iv_search");
        assertEquals(SearchTeacherActivity.class, phone.top().getClass());
        List<String> texts = search(phone, "李");
        assertTrue(texts.toString(), texts.contains("李老师"));
        assertFalse(texts.contains("张老师"));
        texts = search(phone, "赵");
        // A search with no match shows the empty-list placeholder.
        assertTrue(texts.toString(), texts.contains("暂无数据"));
    }

    @Test
    public void typedSearchesFindTheirOwnKind() {
        // Nothing in the app opens these screens; they are started over the home tab.
        Phone phone = Phone.start();
        // Each row gives the screen, the search word, a title that must appear and a title of
        // another kind that must not.
        Object[][] cases = {
                {SearchPubliclessonActivity.class, "速写", "人物速写", "速写直播答疑"},
                {SearchOnlineLessonActivity.class, "直播", "水彩直播课", "周末素描面授"},
                {SearchOfflinelessonActivity.class, "素描", "周末素描面授", "静物素描"},
                {SearchStudyDataActivity.class, "名作", "徐悲鸿素描名作赏析", "颜真卿多宝塔碑"},
        };
        for (Object[] c : cases) {
            // The cast from Object can't be checked, so the warning is suppressed on this one
            // variable only.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) c[0];
            phone.launch(screen);
            List<String> texts = search(phone, (String) c[1]);
            // The screen's simple name leads each message so a failing case can be told apart.
            assertTrue(screen.getSimpleName() + texts, texts.contains(c[2]));
            assertFalse(screen.getSimpleName() + texts, texts.contains(c[3]));
            // Going back removes the search screen, so the next case launches over the home tab
            // again.
            phone.back();
        }
    }
}
