package com.dorleno.activity.homepage.exam.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.PopupWindow;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.ServerStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * An exam lesson comment's whole thread: its replies, answering one, deleting one's own. The phone is tall enough
 * that the comment tab shows its rows above the buy bar.
 */
@Config(qualifiers = "w360dp-h780dp")
@RunWith(RobolectricTestRunner.class)
public class ExamCommentThreadTest {

    @Test
    public void replyInThreadAndDeleteOwn() {
        Phone phone = ExamCourseTest.lesson("13900000001");
        phone.tap("\"评论\"");
        phone.tap("\"查看全部2条评论\"");
        assertEquals(AllExamCommentActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("全部回复", "讲得很清楚，考前复习很有用。",
                "同感，几何体的透视讲得好。", "张老师", "多画几遍结构线就熟了。")));

        // answer the teacher's reply
        phone.tap("\"多画几遍结构线就熟了。\"");
        phone.type("et_comment", "好的，谢谢老师");
        phone.tap("tv_send");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts().contains("好的，谢谢老师"));
        List<JsonObject> comments = ServerStore.rows("exam_comments");
        JsonObject mine = comments.get(comments.size() - 1);
        assertEquals("好的，谢谢老师", mine.get("comment").getAsString());
        assertEquals("1", mine.get("parent").getAsString());
        assertEquals("1001", mine.get("replyuid").getAsString());

        // delete one's own reply from its long-press menu
        phone.find("\"同感，几何体的透视讲得好。\"").performLongClick();
        PopupWindow menu = ReflectionHelpers.getField(phone.top(), "mWindow");
        menu.getContentView().findViewById(R.id.tv_delete).performClick();
        phone.settle();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(phone.texts().contains("该条评论已删除"));
        assertEquals("1", comments.get(1).get("is_del").getAsString());
    }

    /** Rebuilt by the system, the lesson keeps its introduction and its comments. */
    @Test
    public void pagesKeepTheLessonWhenRebuilt() {
        Phone phone = ExamCourseTest.lesson("13900000001");
        phone.recreate();
        assertTrue(phone.texts().stream().anyMatch(t -> t.startsWith("已完结 / ")));
        phone.tap("\"评论\"");
        phone.tap("\"查看全部2条评论\"");
        assertTrue(phone.texts().toString(), phone.texts().contains("讲得很清楚，考前复习很有用。"));
    }
}
