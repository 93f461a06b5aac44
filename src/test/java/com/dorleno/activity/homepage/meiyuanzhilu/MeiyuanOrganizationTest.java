/*
 * Checks the contest organization application on the meiyuan home: the form's required fields in
 * the order it checks them, the row it writes, and how the same entry reacts to each review state.
 * The states are switched by editing the stored row in place, and the next tap reads them back.
 * The second test opens the agency agreement directly through its static starter and follows it to
 * the form.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.ServerStore;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** An organization joins the contest from the meiyuan home: the form's checks, the review states; the agency agreement. */
@RunWith(RobolectricTestRunner.class)
public class MeiyuanOrganizationTest {

    @Test
    public void applyThenReviewStates() {
        Phone phone = new Phone();
        phone.launch(MainMeiYuanActivity.class);
        phone.login("13800000003", "123456");
        phone.tap("ll_exam_renzheng");
        assertEquals(OrganizationEnrollActivity.class, phone.top().getClass());
        phone.tap("tv_ok");
        // The checks fire one at a time: organization name, then applicant, then phone.
        assertEquals("请输入机构名称", ShadowToast.getTextOfLatestToast());
        phone.type("et_org_name", "示例画室");
        phone.tap("tv_ok");
        assertEquals("请输入申请人", ShadowToast.getTextOfLatestToast());
        phone.type("et_org_proposer", "王老师");
        phone.tap("tv_ok");
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        phone.type("et_org_telphone", "13800000003");
        phone.type("et_org_address", "北京市朝阳区示例路3号");
        phone.tap("rb_size_1");
        // Tapping a second size button replaces the first, so the stored scale is 3, not 1.
        phone.tap("rb_size_3");
        phone.tap("tv_ok");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainMeiYuanActivity.class, phone.top().getClass());
        List<JsonObject> orgs = ServerStore.rows("exam_organizations");
        JsonObject org = orgs.get(orgs.size() - 1);
        // 1003 is the uid of the account logged in above.
        assertEquals("1003", org.get("uid").getAsString());
        assertEquals("2", org.get("type").getAsString());
        assertEquals("3", org.get("scale").getAsString());
        assertEquals("北京市朝阳区示例路3号", org.get("oaddress").getAsString());

        // Under review, approved, rejected (may apply again).
        phone.tap("ll_exam_renzheng");
        assertEquals("审核中,请耐心等待", ShadowToast.getTextOfLatestToast());
        // The row is edited in place; the next tap sees the new state only if the store hands back
        // this same object.
        org.addProperty("ostate", "1");
        phone.tap("ll_exam_renzheng");
        assertEquals("您已经认证通过", ShadowToast.getTextOfLatestToast());
        // Once approved, the entry only shows a toast and leaves the home on top.
        assertEquals(MainMeiYuanActivity.class, phone.top().getClass());
        org.addProperty("ostate", "2");
        phone.tap("ll_exam_renzheng");
        assertEquals("认证未通过,请重新认证", ShadowToast.getTextOfLatestToast());
        // A rejected application reopens the form so that it can be filled in again.
        assertEquals(OrganizationEnrollActivity.class, phone.top().getClass());
    }

    @Test
    public void agencyAgreementLeadsToTheForm() {
        // Nothing of the app opens this screen; it is started as its actionStart does.
        Phone phone = new Phone();
        phone.launch(MainMeiYuanActivity.class);
        phone.login("13800000003", "123456");
        // actionStart takes the current top activity as the context to start from.
        AgencyProtocolActivity.actionStart(phone.top());
        phone.settle();
        assertEquals(AgencyProtocolActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("机构代理"));
        WebView web = phone.top().findViewById(R.id.wv_protocol);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("合法办学资质"));
        phone.tap("tv_ok");
        assertEquals(OrganizationEnrollActivity.class, phone.top().getClass());
        phone.back();
        // Back from the form lands on the home, not the agreement, so the agreement screen has
        // closed itself on the way.
        assertEquals(MainMeiYuanActivity.class, phone.top().getClass());
    }
}
