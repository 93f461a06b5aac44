/*
 * Opens the enrollment hub directly over the exam home after logging in, then checks where its
 * organization-agency entry leads for two users. The first user sees the four entry labels, a
 * visible banner, and is sent to the agency protocol. The second, whose site the store already
 * approves, is sent to the organization info screen instead.
 */
package com.dorleno.activity.homepage.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.organization.OrganizationInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The enrollment hub (nothing in the app opens it): its banner and its ways in, by the user's site state. */
@RunWith(RobolectricTestRunner.class)
public class EnrollCenterTest {

    @Test
    public void hubLeadsByOrganizationState() {
        Phone phone = new Phone();
        // The exam home is launched first so there is an activity to log in from and to start the
        // hub over.
        phone.launch(MainExamActivity.class);
        phone.login("13900000001", "123456");
        EnrollCenterActivity.actionStart(phone.top());
        phone.settle();
        assertEquals(EnrollCenterActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("考级报名", "个人报名", "团体报名", "机构代理")));
        assertEquals(View.VISIBLE, phone.top().findViewById(R.id.banner).getVisibility());
        phone.tap("ll_organization_agency");
        assertEquals(AgencyProtocolActivity.class, phone.top().getClass());
    }

    @Test
    public void approvedSiteGoesToItsDashboard() {
        Phone phone = new Phone();
        phone.launch(MainExamActivity.class);
        phone.login("13800000002", "123456");
        EnrollCenterActivity.actionStart(phone.top());
        phone.settle();
        phone.tap("ll_organization_agency");
        assertEquals(OrganizationInfoActivity.class, phone.top().getClass());
    }
}
