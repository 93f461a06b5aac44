/*
 * Runs the recorded-lesson detail as user 13900000001 and checks each comment feature twice: in
 * the rows of rv_comment and in the server store, read through record and has. Each test opens a
 * lesson with VideoCourseDetailsActivity.actionStart, settles, and switches to the 评论 tab. In
 * lesson 2, 小红's comment is on top. In lesson 3, her comment already has replies and carries this
 * user's dislike. The private helpers find a row by adapter position, tap inside a row and settle,
 * read which resource an icon came from, and locate the CourseCommentFragment that holds the
 * long-press menu.
 */
package com.dorleno.activity.homepage.course.publiclesson.detail;

import static com.dorleno.ServerStore.has;
import static com.dorleno.ServerStore.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.comment.CommentDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The comments of a recorded lesson: comment, reply, like and dislike, delete one's own; following its teacher. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp") // a phone tall enough to show comment rows under the video and pay bar
public class LessonCommentsTest {

    @Test
    public void commentReplyThumbDeleteAndFollowTheTeacher() throws Exception {
        Phone phone = Phone.start("13900000001");
        VideoCourseDetailsActivity.actionStart(phone.top(), "2", "");
        phone.settle();

        // 小明 follows the teacher (张老师) already: unfollow and follow again from the introduction.
        assertTrue(phone.texts().contains("已关注"));
        phone.tap("focus_btn");
        assertEquals("+ 关注", ((TextView) phone.find("focus_btn")).getText().toString());
        // The follow is stored on user 2001 as teacher id 1001, so the unfollow is checked in the
        // store as well as on the button.
        assertFalse(has(record("users", "id", "2001"), "follows", "1001"));
        phone.tap("focus_btn");
        assertTrue(has(record("users", "id", "2001"), "follows", "1001"));

        phone.tap("\"评论\"");
        assertTrue(phone.texts().contains("讲得很细，衬布终于画明白了。"));
        // Like 小红's comment, then dislike it instead.
        tapInRow(phone, 0, R.id.like_layout);
        assertEquals("1", ((TextView) row(phone, 0).findViewById(R.id.like_count_text)).getText().toString());
        // A dislike after a like moves the vote: the store ends with 2001 in dislikes and not in
        // zans.
        tapInRow(phone, 0, R.id.dislike_layout);
        JsonObject hers = record("comments", "id", "11");
        assertTrue(has(hers, "dislikes", "2001") && !has(hers, "zans", "2001"));

        // A reply to her comment.
        tapInRow(phone, 0, R.id.tv_comment);
        // Tapping tv_comment inside a row answers that comment, so the stored reply's
        // comm_parentid is the row's id, 11.
        phone.type("et_comment", "我也是，多谢老师。");
        phone.tap("tv_send");
        JsonObject reply = record("comments", "comment", "我也是，多谢老师。");
        assertEquals("11", reply.get("comm_parentid").getAsString());

        // A comment of one's own, shown on top, then deleted through its long-press menu.
        phone.tap("tv_comment");
        phone.type("et_comment", "衬布的褶皱讲得清楚。");
        phone.tap("tv_send");
        JsonObject mine = record("comments", "comment", "衬布的褶皱讲得清楚。");
        // The tv_comment outside any row starts a top-level comment. objtype "1" with objid "2"
        // ties it to lesson 2 opened above.
        assertEquals("1", mine.get("objtype").getAsString());
        assertEquals("2", mine.get("objid").getAsString());
        assertEquals("衬布的褶皱讲得清楚。", ((TextView) row(phone, 0).findViewById(R.id.tv_comment)).getText().toString());
        row(phone, 0).findViewById(R.id.tv_comment).performLongClick();
        // The long-press menu is a PopupWindow held in the fragment's private mmWindow field,
        // reached by reflection. A PopupWindow is not part of the activity's view tree.
        PopupWindow menu = ReflectionHelpers.getField(comments(phone), "mmWindow");
        menu.getContentView().findViewById(R.id.tv_delete).performClick();
        phone.settle();
        // Deletion keeps the record with is_del "1", and the row stays at position 0 showing the
        // deleted-comment text.
        assertEquals("1", mine.get("is_del").getAsString());
        assertEquals("该条评论已删除", ((TextView) row(phone, 0).findViewById(R.id.tv_comment)).getText().toString());
    }

    @Test
    public void aCommentOpenedWithItsRepliesIsLikedAndItsRowFollows() throws Exception {
        Phone phone = Phone.start("13900000001");
        VideoCourseDetailsActivity.actionStart(phone.top(), "3", "");
        phone.settle();
        phone.tap("\"评论\"");
        // 小明 disliked 小红's comment before.
        assertEquals(R.mipmap.thumbs_down_o, icon(row(phone, 0), R.id.dislike_image));

        // tv_allcomment_layout opens the comment with its replies. A like given there must show on
        // the list row after back.
        tapInRow(phone, 0, R.id.tv_allcomment_layout);
        assertEquals(CommentDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("三庭五眼多量几遍。", "回复 张老师：好的，谢谢老师。")));
        phone.tap("like_layout");
        phone.back();
        assertEquals(R.mipmap.thumbs_up_o, icon(row(phone, 0), R.id.like_image));
        assertEquals("1", ((TextView) row(phone, 0).findViewById(R.id.like_count_text)).getText().toString());
        // The reply count stays 2 after the like.
        assertEquals("2", ((TextView) row(phone, 0).findViewById(R.id.reply_count_text)).getText().toString());
        assertTrue(has(record("comments", "id", "12"), "zans", "2001"));
    }

    @Test
    public void aReplyToANestedReplyJoinsItsComment() {
        Phone phone = Phone.start("13900000001");
        VideoCourseDetailsActivity.actionStart(phone.top(), "3", "");
        phone.settle();
        phone.tap("\"评论\"");
        // Answer 小红's reply, the second one under her comment.
        RecyclerView replies = row(phone, 0).findViewById(R.id.rv_secondcomment);
        // Position 1 is the second reply. Answering it adds a third reply under the same top-level
        // comment, so the nested list grows from two to three.
        replies.findViewHolderForAdapterPosition(1).itemView.performClick();
        phone.type("et_comment", "我也要多量几遍。");
        phone.tap("tv_send");
        replies = row(phone, 0).findViewById(R.id.rv_secondcomment);
        assertEquals(3, replies.getAdapter().getItemCount());
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, through Robolectric's
     * shadow, so icons are compared by id.
     */
    private static int icon(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Searches the activity's support fragments for the comments page and fails the test when none
     * is attached, instead of returning null.
     */
    private static Fragment comments(Phone phone) {
        for (Fragment f : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseCommentFragment) return f;
        }
        throw new AssertionError("no comments page");
    }

    /**
     * findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why the
     * class asks for a tall screen.
     */
    private static View row(Phone phone, int position) {
        RecyclerView list = (RecyclerView) phone.find("rv_comment");
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Settling after the click lets the work it starts finish before the next assertion reads the
     * row.
     */
    private static void tapInRow(Phone phone, int position, int id) {
        row(phone, position).findViewById(id).performClick();
        phone.settle();
    }
}
