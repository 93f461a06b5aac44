/*
 * Checks a teacher's invited-critique list end to end against the server store. Accepting an
 * invitation opens the reply screen, and a critique must reach 20 characters. A sent critique is
 * stored on the work and credited to the teacher. Refusing the next invitation marks that work
 * refused and refunds the student. balance reads the store directly, so each money check compares
 * against amounts taken before any tap.
 */
package com.dorleno.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorleno.Phone;
import com.dorleno.ServerStore;
import com.dorleno.activity.comment.CritiqueTabTest;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** A teacher's invited critiques (me tab): write one (then shown as handled), then refuse another. */
@RunWith(RobolectricTestRunner.class)
public class SpeciallyInviteCommentTest {

    /**
     * Reads the stored users row and parses its recharge balance field, which the store holds as a
     * string.
     */
    private static long balance(String userId) throws Exception {
        JsonObject u = ServerStore.record("users", "id", userId);
        return Long.parseLong(u.get("now_recharge_idealmoney").getAsString());
    }

    @Test
    public void writeACritiqueThenRefuseAnotherEachOnlyOnce() throws Exception {
        Phone phone = CritiqueTabTest.startLoggedIn("13800000001");
        long teacherBefore = balance("1001");
        long studentBefore = balance("2001");
        phone.tap("nav_item_me");
        phone.tap("ll_specially_invite_comment");
        assertEquals(SpeciallyInviteCommentActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("静物写生"));

        phone.tap("stv_ensure");
        phone.tap("\"是\"");
        assertEquals(SpeciallyCommentReplyActivity.class, phone.top().getClass());
        phone.type("et_comment", "构图不错");
        phone.tap("tv_send");
        // 构图不错 is four characters, below the twenty-character minimum, so nothing is sent and the
        // screen stays.
        assertEquals("点评不得少于20字", ShadowToast.getTextOfLatestToast());
        phone.type("et_comment", "构图饱满，明暗关系清楚，注意背景的虚实处理和投影的形状。");
        phone.tap("tv_send");
        assertEquals("点评成功", ShadowToast.getTextOfLatestToast());
        assertEquals(SpeciallyInviteCommentActivity.class, phone.top().getClass());
        JsonObject work = ServerStore.record("works", "id", "6");
        // The first teacher comment on work 6 is credited to the logged-in teacher 1001.
        assertEquals("1001", work.getAsJsonArray("teacher_comment").get(0).getAsJsonObject().get("cuid").getAsString());
        // Writing the critique pays the teacher 20, for example 500 becomes 520.
        assertEquals(teacherBefore + 20, balance("1001"));

        phone.back();
        phone.tap("ll_specially_invite_comment");
        // Reopening the list shows the handled invitation as 已点评.
        assertTrue(phone.texts().contains("已点评"));
        phone.tap("stv_cancel");
        phone.tap("\"是\"");
        assertEquals("已拒绝该点评", ShadowToast.getTextOfLatestToast());
        // The refused work moves to state 3 and the student gets 15 back.
        assertEquals("3", ServerStore.record("works", "id", "8").get("wp_state").getAsString());
        assertEquals(studentBefore + 15, balance("2001"));

        // Rebuilt by the system, each page keeps its filter: 全部 still lists both.
        phone.recreate();
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("已点评", "已忽略")));
    }
}
