/*
 * Hosts PublicLessonListFragment in a bare FragmentActivity built by Robolectric, passing the
 * subcategory ids and one learning stage to its constructor. It checks the lesson rows, the stage
 * row shown for category 7 and the colour of a tapped stage. It then recreates the activity to
 * check that the fragment is rebuilt with the same data. Phone.start runs first, and settle
 * follows each build before any view is read.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.bean.HttpStruct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The lessons of one subcategory (a page no screen hosts any more), with calligraphy's learning stages. */
@RunWith(RobolectricTestRunner.class)
public class PublicLessonListFragmentTest {

    @Test
    public void lessonsOfASubcategoryWithLearningStages() {
        Phone phone = Phone.start();
        HttpStruct.LearningStage stage = new HttpStruct.LearningStage();
        stage.name = "入门";
        ArrayList<HttpStruct.LearningStage> stages = new ArrayList<>();
        stages.add(stage);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PublicLessonListFragment("7", "12", stages)).commitNow();
        phone.settle();
        RecyclerView list = host.findViewById(R.id.rv_list);
        assertEquals(3, list.getAdapter().getItemCount()); // two lessons and the load-more footer
        ArrayList<String> titles = new ArrayList<>();
        // Only laid-out rows are children, and the footer has no tv_open_class_name, so rows
        // without a title are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_open_class_name);
            if (title != null) titles.add(title.getText().toString());
        }
        assertTrue(titles.toString(), titles.contains("静物素描") && titles.contains("头像素描"));
        assertFalse(titles.contains("石膏几何体"));

        // Calligraphy (category 7) shows its learning stages; a touched stage turns orange.
        LinearLayout stageRow = host.findViewById(R.id.ll_learning_stage);
        assertEquals(View.VISIBLE, stageRow.getVisibility());
        // The stage passed in is expected as the last child of the stage row.
        TextView first = (TextView) stageRow.getChildAt(stageRow.getChildCount() - 1);
        assertEquals("入门", first.getText().toString());
        first.performClick();
        assertEquals(host.getResources().getColor(R.color.main_orange), first.getCurrentTextColor());

        // Rebuilt by the system (rotation), the page keeps its subcategory and stages.
        controller.recreate();
        phone.settle();
        // recreate replaces the activity instance, so host must be read again from the controller.
        // The old reference is the destroyed activity.
        host = controller.get();
        assertEquals(3, ((RecyclerView) host.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_learning_stage).getVisibility());
    }
}
