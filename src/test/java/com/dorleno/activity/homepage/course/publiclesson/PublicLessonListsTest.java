/*
 * Starts from MainActivity with no login step and walks the home tab's course entries, returning
 * with back between them. Each filter tap is checked both ways: the newly expected title appears
 * and a title from before it disappears. A tap that changed nothing would therefore fail.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The course lists of the home tab: public lessons by category and filters, basic and professional lists. */
@RunWith(RobolectricTestRunner.class)
public class PublicLessonListsTest {

    @Test
    public void publicLessonsByCategoryAndFilters() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("ll_public_lesson");
        assertEquals(PublicLessonActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("楷书入门"));

        // ll_sumiao opens a sorted list in which 石膏几何体 shows before any subcategory is chosen.
        phone.tap("ll_sumiao");
        assertEquals(PublicLessonSortListActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("石膏几何体"));
        phone.tap("\"静物\"");
        assertTrue(phone.texts().contains("静物素描"));
        assertFalse(phone.texts().contains("石膏几何体"));
        phone.back();

        // Calligraphy also filters by learning stage.
        phone.tap("ll_shufazhuanke");
        // The lessons and the stage filters 入门 and 提高 are all visible before any stage is tapped.
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("楷书入门", "隶书进阶", "入门", "提高")));
        phone.tap("\"提高\"");
        assertTrue(phone.texts().contains("隶书进阶"));
        assertFalse(phone.texts().contains("楷书入门"));
    }

    @Test
    public void basicAndProfessionalListsFilterByCategory() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("ll_base_courses");
        assertEquals(BaseCourseActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("基础"));
        assertTrue(phone.texts().contains("石膏几何体"));
        phone.tap("\"色彩\"");
        assertTrue(phone.texts().contains("水粉静物"));
        assertFalse(phone.texts().contains("石膏几何体"));
        // 水彩 after 色彩 replaces the result: 水彩入门 appears and the 色彩 lesson 水粉静物 is gone.
        phone.tap("\"水彩\"");
        assertTrue(phone.texts().contains("水彩入门"));
        assertFalse(phone.texts().contains("水粉静物"));
        phone.back();

        phone.tap("ll_profession_course");
        assertEquals(HomepageCourseActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("专业"));
        assertTrue(phone.texts().contains("色彩风景"));
        // The professional list leaves out 石膏几何体, which the basic list shows.
        assertFalse(phone.texts().contains("石膏几何体"));
    }
}
