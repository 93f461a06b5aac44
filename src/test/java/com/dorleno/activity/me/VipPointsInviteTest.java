/*
 * Walks a student through the VIP center, the points center and the invitation code. Purchase
 * tries both pay methods: WeChat is reported missing, and Alipay answers 支付失败 from its own thread,
 * so VIP stays 未开通. An existing member who taps a plan stays on the center and gets a toast. The
 * points test claims a finished task once, follows it into the log and back, and ends by copying
 * the code to the system clipboard service.
 */
package com.dorleno.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.dorleno.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** VIP center and purchase (billing answers unpaid), points center and log, invitation code. */
@RunWith(RobolectricTestRunner.class)
public class VipPointsInviteTest {

    @Test
    public void vipPurchaseStaysUnpaid() {
        Phone phone = MeTab.open("13900000001");
        phone.tap("ll_vip");
        assertEquals(VipCenterActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("30.00元"));
        phone.tap("\"季度会员\"");
        assertEquals(VipPayActivity.class, phone.top().getClass());
        // The quarterly plan tapped in the center reaches the pay screen as its amount, ¥80.
        assertTrue(phone.texts().contains("金额: ¥80"));
        phone.tap("tv_payment");
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        phone.tap("ll_wechat");
        phone.tap("tv_payment");
        // Without a chosen method, payment only toasts; with WeChat chosen, the first text on
        // screen is the not-installed message, which back then closes.
        assertTrue(phone.texts().get(0).startsWith("您未安装微信"));
        phone.back();
        phone.tap("ll_alipay");
        phone.tap("tv_payment");
        // The pay SDK answers from its own thread, in real time.
        for (int i = 0; i < 50 && "请选择支付方式".equals(ShadowToast.getTextOfLatestToast()); i++) {
            // Polls while the toast is still the earlier one, for at most 50 rounds of 50 ms
            // (about 2.5 s), before the failure toast must be there.
            phone.waitMs(50);
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        phone.back();
        phone.back();
        assertTrue("still no VIP", phone.texts().contains("未开通"));
    }

    @Test
    public void aVipMemberIsToldItIsOpen() {
        Phone phone = MeTab.open("13900000002");
        phone.tap("ll_vip");
        phone.tap("\"月度会员\"");
        assertEquals(VipCenterActivity.class, phone.top().getClass());
        // The toast is only required to mention 会员, so its exact wording may change.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("会员"));
    }

    @Test
    public void finishedTaskIsClaimedOnceAndLoggedThenInviteCodeIsCopied() {
        Phone phone = MeTab.open("13900000001");
        phone.tap("ll_total_center");
        assertEquals(TotalCenterActivity.class, phone.top().getClass());
        assertEquals("领取", ((android.widget.TextView) phone.find("btn_dianzan_redirect")).getText().toString());
        assertEquals("前往", ((android.widget.TextView) phone.find("btn_comment_dianping")).getText().toString());
        String before = ((android.widget.TextView) phone.find("tv_now_integral")).getText().toString();
        phone.tap("btn_dianzan_redirect");
        assertEquals("成功领取积分", ShadowToast.getTextOfLatestToast());
        // A claim adds exactly 5 to the shown points; for example, 120 becomes 125.
        assertEquals(Integer.parseInt(before) + 5,
                Integer.parseInt(((android.widget.TextView) phone.find("tv_now_integral")).getText().toString()));

        phone.tap("tv_detail");
        assertEquals(TotalCenterDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("+5"));
        assertTrue(phone.texts().contains("点赞"));
        phone.back();
        phone.back();
        phone.tap("ll_total_center");
        // Leaving and reopening the center reloads the task state, so 已完成 here comes from the
        // server rather than from the tapped button.
        assertEquals("the server keeps the claim", "已完成",
                ((android.widget.TextView) phone.find("btn_dianzan_redirect")).getText().toString());

        phone.tap("btn_invite");
        assertEquals(InvitationCodeActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("YK2001"));
        phone.tap("tv_copy");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the clipboard's first item.
        assertEquals("YK2001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
