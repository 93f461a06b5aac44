/*
 * Opens the study materials screen through its actionStart from MainActivity, checks the list of
 * all kinds, then taps one kind and checks that its category screen lists only that kind's items.
 */
package com.dorleno.activity.homepage.course.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Study materials (nothing in the app opens them): all kinds, then one kind. */
@RunWith(RobolectricTestRunner.class)
public class LearningMaterialsTest {

    @Test
    public void materialsAndOneKind() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        LearningMaterialsActivity.actionStart(phone.top());
        // Settling comes before reading texts, so they come from the screen that actionStart
        // opened.
        phone.settle();
        assertTrue(phone.texts().contains("学习资料"));
        // Every kind, newest first.
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("碑帖", "曹全碑临习要点")));

        phone.tap("lin_mingzuo");
        assertEquals(LearningCategoryActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("名家名作"));
        assertTrue(phone.texts().contains("徐悲鸿《奔马图》赏析"));
        // A calligraphy item from the all-kinds list must be absent here, which shows the category
        // screen filters its items.
        assertFalse(phone.texts().contains("曹全碑临习要点"));
    }
}
