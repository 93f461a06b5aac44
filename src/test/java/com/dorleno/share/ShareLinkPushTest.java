/*
 * Checks two ways of opening a teacher page from outside the normal flow. The share test reads the
 * link from the share panel, takes its mobid parameter and feeds it back through a custom-scheme
 * link to AppLinksActivity. The push test hands payloads to the push service directly through
 * push. push clears earlier started activities, delivers the payload, peeks at what the service
 * started and lets the phone open it, returning that Intent or null.
 */
package com.dorleno.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.dorleno.Phone;
import com.dorleno.activity.homepage.news.detail.NewsWebViewDetailActivity;
import com.dorleno.activity.me.personalhomepage.teacher.TeacherPageActivity;
import com.dorleno.services.DemoIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Sharing a page, opening the app from the shared link, and opening a push's target. */
@RunWith(RobolectricTestRunner.class)
public class ShareLinkPushTest {

    @Test
    public void teacherPageIsSharedAndItsLinkOpensIt() {
        Phone phone = Phone.start();
        phone.tap("\"张老师\"");
        assertEquals(TeacherPageActivity.class, phone.top().getClass());

        phone.tap("img_share1");
        // the share panel: platform, title, text, link, close
        List<String> shown = phone.texts();
        assertEquals("分享到微信", shown.get(0));
        assertEquals("张老师", shown.get(1));
        // The panel's fourth text is the link.
        String url = shown.get(3);
        assertTrue(url, url.contains("homepage.aspx?id=1001&mobid="));
        String mobid = Uri.parse(url).getQueryParameter("mobid");

        phone.tap("\"关闭\"");
        // Only mobid is passed in the link, so the page must be resolved from it alone.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dorleno://homepage.aspx?mobid=" + mobid));
        link.setClass(RuntimeEnvironment.getApplication(), AppLinksActivity.class);
        phone.launch(link);
        assertEquals(TeacherPageActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("画画是一种观察"));
    }

    @Test
    public void pushOpensItsTarget() {
        Phone phone = Phone.start();

        // Type 5 carries its Message as an escaped JSON string and type 7 as a nested object; both
        // forms must route by jump_id.
        push(phone, "{\"Type\":\"5\",\"Message\":\"{\\\"jump_id\\\":\\\"1001\\\"}\"}");
        assertEquals(TeacherPageActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.texts().contains("画画是一种观察"));

        push(phone, "{\"Type\":\"7\",\"Message\":{\"jump_id\":\"4\"}}");
        assertEquals(NewsWebViewDetailActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.texts().contains("中国美院校考时间公布"));

        // A type without a screen (9) opens nothing.
        assertEquals(null, push(phone, "{\"Type\":\"9\",\"Message\":{\"jump_id\":\"1\"}}"));
    }

    private static Intent push(Phone phone, String payload) {
        Application app = RuntimeEnvironment.getApplication();
        // Without this clear, an activity started by an earlier push or screen could be peeked
        // instead of the one this push started.
        shadowOf(app).clearNextStartedActivities();
        DemoIntentService service = Robolectric.setupService(DemoIntentService.class);
        service.onReceiveMessageData(service, new GTTransmitMessage("app", "task", "msg",
                payload.getBytes(StandardCharsets.UTF_8), app.getPackageName(), "cid"));
        // peek leaves the Intent queued, so settle can still start it on the phone.
        Intent started = shadowOf(app).peekNextStartedActivity();
        phone.settle();   // the phone opens what the service started
        return started;
    }
}
