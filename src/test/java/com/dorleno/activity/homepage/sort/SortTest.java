/*
 * Covers the course category tree and one category's lessons split into pages for public, live and
 * local courses. The tree is driven by focusing a first-level row, which fills the second-level
 * list; a second-level entry opens the category's detail. The detail is also launched directly
 * with a hand-built category, and recreated to check that its pages keep that category.
 */
package com.dorleno.activity.homepage.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.homepage.sort.main.SortActivity;
import com.dorleno.activity.homepage.sort.main.SortDetailActivity;
import com.dorleno.bean.HttpStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The course category tree and the lessons of one category (public, live, local). */
@RunWith(RobolectricTestRunner.class)
public class SortTest {

    @Test
    public void categoryTreeOpensACategory() {
        // Nothing in the app opens this screen any more; it is started over the home tab.
        Phone phone = Phone.start();
        phone.launch(SortActivity.class);
        assertTrue(phone.texts().contains("课程分类"));
        // Touching a first-level category focuses its row and lists its second-level ones.
        RecyclerView first = (RecyclerView) phone.find("rv_one");
        // Focusing the row, rather than clicking it, is what selects a first-level category.
        first.getChildAt(0).findViewById(R.id.sort).requestFocus();
        phone.settle();
        RecyclerView second = (RecyclerView) phone.find("rv_two");
        assertTrue(second.getChildCount() > 0);
        phone.tap("tv_secondsort");
        assertEquals(SortDetailActivity.class, phone.top().getClass());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("公开课") && texts.contains("直播课") && texts.contains("同城课"));
    }

    @Test
    public void categoryLessonsByKind() {
        Phone phone = Phone.start();
        // The category is built by hand and passed as the "course" extra; the detail shows its
        // name and lists only its lessons.
        HttpStruct.SecondSort sketch = new HttpStruct.SecondSort();
        sketch.sid = "11";
        sketch.scate_name = "石膏像";
        phone.launch(new Intent(RuntimeEnvironment.getApplication(), SortDetailActivity.class).putExtra("course", sketch));
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("石膏像"));
        assertTrue(texts.toString(), texts.contains("结构素描"));
        assertFalse(texts.contains("水彩入门"));

        ViewPager pager = (ViewPager) phone.find("viewpager");
        // The page order follows the tab titles: index 1 is live and shows no data, index 2 is
        // local and holds the face-to-face lesson.
        pager.setCurrentItem(2);
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("周末素描面授"));
        pager.setCurrentItem(1);
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("暂无数据"));

        // Rebuilt by the system (rotation, memory reclaimed), the pages keep their category.
        List<ActivityController<?>> stack = ReflectionHelpers.getField(phone, "stack");
        // After recreation the pager is looked up again, since the old views belong to the
        // destroyed activity.
        stack.get(stack.size() - 1).recreate();
        phone.settle();
        ((ViewPager) phone.find("viewpager")).setCurrentItem(2);
        phone.settle();
        assertTrue(phone.texts().toString(), phone.texts().contains("周末素描面授"));
    }
}
