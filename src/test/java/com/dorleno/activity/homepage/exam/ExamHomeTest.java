/*
 * Follows the exam home opened from the home tab: its news headline, the introduction in a
 * WebView, the news list and one article, then an article reached through a banner jump. The
 * introduction's images are exercised through the JavaScript interface registered as
 * imagelistener, whose methods are called by reflection as the page's script would call them. The
 * gallery it opens must receive the collected URLs and the tapped index.
 */
package com.dorleno.activity.homepage.exam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dorleno.Phone;
import com.dorleno.R;
import com.dorleno.activity.homepage.news.detail.WebViewImageActivity;
import com.dorleno.activity.main.MainActivity;
import com.dorleno.widget.imagewatcher.ImageGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Exam home from the home tab: news, the introduction with zoomable images, the news list and an article. */
@RunWith(RobolectricTestRunner.class)
public class ExamHomeTest {

    @Test
    public void homeNewsAndIntroduction() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("ll_exam");
        assertEquals(MainExamActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("2024年春季美术考级报名开始"));

        // The introduction: its images report themselves through the page's script bridge; a tap on one opens the gallery.
        phone.tap("ll_exam_about");
        WebViewImageActivity about = (WebViewImageActivity) phone.top();
        WebView web = about.findViewById(R.id.web_view);
        // Robolectric keeps the last loadDataWithBaseURL call, so this reads the HTML the activity
        // passed, which must set each image to full width.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<img width=\"100%\""));
        Object bridge = shadowOf(web).getJavascriptInterface("imagelistener");
        // readImageUrl calls collect the URLs in call order, so opening b.png must give position 1
        // in the list a.png, b.png.
        for (String img : new String[]{"a.png", "b.png"}) {
            ReflectionHelpers.callInstanceMethod(bridge, "readImageUrl", ClassParameter.from(String.class, img));
        }
        ReflectionHelpers.callInstanceMethod(bridge, "openImage", ClassParameter.from(String.class, "b.png"));
        phone.settle();
        assertEquals(ImageGalleryActivity.class, phone.top().getClass());
        assertArrayEquals(new String[]{"a.png", "b.png"}, phone.top().getIntent().getStringArrayExtra("images"));
        assertEquals(1, phone.top().getIntent().getIntExtra("position", -1));
        // One back closes the gallery and the next the introduction, returning to the exam home
        // for the news list.
        phone.back();
        phone.back();

        phone.tap("tv_news_more");
        assertEquals(ExamAboutActivity.class, phone.top().getClass());
        assertTrue(phone.texts().containsAll(java.util.Arrays.asList("资讯", "素描三级考试大纲解读", "色彩考级常见问题")));
        phone.tap("\"素描三级考试大纲解读\"");
        assertEquals(ExamNewsDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().toString(), phone.texts().contains("发布于12-31"));
        WebView article = phone.top().findViewById(R.id.wv_protocol);
        assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains("几何体组合写生"));
    }

    @Test
    public void preparationArticleFromABanner() {
        Phone phone = new Phone();
        MainExamActivity home = phone.launch(MainExamActivity.class);
        // The second exam banner jumps with code 2 to the preparation article.
        com.dorleno.utils.DataUtil.examJump(home, 2, "", "备考攻略");
        phone.settle();
        assertEquals(ExamAboutDetailActivity.class, phone.top().getClass());
        assertTrue(phone.texts().contains("考级介绍"));
        WebView article = phone.top().findViewById(R.id.wv_protocol);
        assertTrue(shadowOf(article).getLastLoadDataWithBaseURL().data.contains("素描、色彩、速写"));
    }
}
