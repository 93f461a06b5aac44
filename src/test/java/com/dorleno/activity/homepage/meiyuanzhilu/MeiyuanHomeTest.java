/*
 * Opens the meiyuan home from the home tab as a guest and checks what it loads: the contest news
 * in order, the number of banner images, the HTML of an article and of the introduction, and the
 * news list behind the more link. The last loop taps four entries that need an account and expects
 * each one to send the guest to the login screen, pressing back before the next tap.
 */
package com.dorleno.activity.homepage.meiyuanzhilu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.homepage.exam.ExamNewsDetailActivity;
import com.dorleno.activity.loginandregister.Login;
import com.dorleno.activity.main.MainActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/** Meiyuan home from the home tab: banners, contest news, the introduction, the news list; sign-up asks a guest to log in. */
@RunWith(RobolectricTestRunner.class)
public class MeiyuanHomeTest {

    @Test
    public void homeIntroductionAndNews() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("ll_college");
        assertEquals(MainMeiYuanActivity.class, phone.top().getClass());
        // Contest news (type 3), newest first; two banners.
        android.support.v7.widget.RecyclerView list = phone.top().findViewById(R.id.rv_list);
        // Reads the adapter's data directly to compare titles in their list order, not just their
        // presence on screen.
        List<com.dorleno.bean.HttpStruct.NewsDetail> news = ((MainMeiYuanActivity.NewsAdapter) list.getAdapter()).getData();
        assertEquals(Arrays.asList("美院之旅大赛初赛报名开始", "专业1组初赛综合绘画要求", "往届获奖作品展"),
                Arrays.asList(news.get(0).title, news.get(1).title, news.get(2).title));
        Banner banner = phone.top().findViewById(R.id.banner);
        // The banner keeps its images in a private field, read by reflection to count the two
        // seeded pictures.
        assertEquals(2, ReflectionHelpers.<List<?>>getField(banner, "images").size());

        phone.tap("\"美院之旅大赛初赛报名开始\"");
        assertEquals(ExamNewsDetailActivity.class, phone.top().getClass());
        WebView article = phone.top().findViewById(R.id.wv_protocol);
        // The article body is loaded as data with a base URL; the shadow records the last such
        // load, so its text can be searched.
        assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains("按专业组别提交作品"));
        phone.back();

        phone.tap("ll_exam_about");
        assertEquals(ExamAboutDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("赛事介绍"));
        WebView about = phone.top().findViewById(R.id.wv_protocol);
        // The introduction keeps its image tag with a full-width attribute and a relative upload
        // path.
        assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("<img width=\"100%\" src=\"/Upload/seed/8a4ce8.png\">"));
        phone.back();

        // "更多" opens the 资讯 list (type 1 of the exam news).
        phone.tap("tv_news_more");
        assertEquals(ExamAboutActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(Arrays.asList("资讯", "2024年春季美术考级报名开始")));
        phone.tap("\"2024年春季美术考级报名开始\"");
        assertEquals(ExamNewsDetailActivity.class, phone.top().getClass());
        phone.back();
        // Two backs: first off the article, then off the news list, back to the meiyuan home.
        phone.back();

        // A guest who signs up, opens his entries or registrations is sent to log in first.
        for (String entry : new String[]{"tv_enroll", "ll_exam_exam", "iv_personal_info", "ll_exam_renzheng"}) {
            phone.tap(entry);
            // The entry id is the assertion message, so a failure names the entry that did not ask
            // for a login.
            assertEquals(entry, Login.class, phone.top().getClass());
            phone.back();
        }
    }
}
