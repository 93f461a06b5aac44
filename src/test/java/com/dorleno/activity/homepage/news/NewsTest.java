/*
 * Exercises the news screens: the tabbed news lists by kind, an article with recommendations of
 * its own kind, and a study-material article reached from a home banner with its image atlas. Each
 * list shows only its own kind, so every check pairs a title that must appear with a title of
 * another kind that must not. Rebuilding the top activity through the Phone's controller stack
 * checks that a tab keeps its kind across recreation.
 */
package com.dorleno.activity.homepage.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorleno.Phone;
import com.dorleno.activity.homepage.news.detail.NewsImageDetailActivity;
import com.dorleno.activity.homepage.news.detail.NewsWebViewDetailActivity;
import com.dorleno.activity.homepage.news.detail.StudyDataWebViewDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** News lists by kind, a news article with its recommendations, a study-material article and its atlas. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Test
    public void newsListsByKindOpenTheArticle() {
        // Nothing in the app opens the news lists any more; they are started over the home tab.
        Phone phone = Phone.start();
        phone.launch(MainNewsActivity.class);
        List<String> texts = phone.texts();
        // The three tab titles name the kinds; the first tab shows only 艺事 stories.
        assertTrue(texts.toString(), texts.contains("艺事") && texts.contains("艺考") && texts.contains("院校"));
        assertTrue(texts.contains("青年画家联展开幕"));
        assertFalse(texts.contains("中央美院本科招生简章发布"));
        // Rebuilt by the system (rotation, memory reclaimed), the tab keeps its kind of news.
        List<ActivityController<?>> stack = ReflectionHelpers.getField(phone, "stack");
        stack.get(stack.size() - 1).recreate();
        phone.settle();
        assertTrue(phone.texts().contains("青年画家联展开幕"));
        assertFalse(phone.texts().toString(), phone.texts().contains("中央美院本科招生简章发布"));
        ((TabLayout) phone.find("tb_live")).getTabAt(1).select();
        phone.settle();
        assertTrue(phone.texts().contains("艺考素描备考要点"));
        phone.back();

        // This screen lists stories of more than one kind together, which the article below needs
        // for its same-kind recommendations.
        phone.launch(NewsActivity.class);
        texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("中央美院本科招生简章发布") && texts.contains("色彩考试常见问题"));
        phone.tap("\"中国美院校考时间公布\"");
        assertEquals(NewsWebViewDetailActivity.class, phone.top().getClass());
        // Recommended: the most read news of the same kind (院校).
        texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("中央美院本科招生简章发布"));
        assertFalse(texts.contains("青年画家联展开幕"));
        phone.tap("\"中央美院本科招生简章发布\"");
        assertEquals(NewsWebViewDetailActivity.class, phone.top().getClass());
    }

    @Test
    public void studyMaterialFromAHomeBannerShowsItsAtlas() {
        Phone phone = Phone.start();
        List<View> pages = ReflectionHelpers.getField(phone.find("banner"), "pages");
        // The test relies on the banner's page order in the fixture data: page index 5 is the one
        // that opens the material.
        pages.get(5).performClick();
        phone.settle();
        assertEquals(StudyDataWebViewDetailActivity.class, phone.top().getClass());
        List<String> texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("徐悲鸿素描名作赏析"));
        // Recommended: materials of the same kind (名作).
        assertTrue(texts.contains("门采尔素描名作赏析"));
        assertFalse(texts.contains("颜真卿多宝塔碑"));

        RecyclerView atlas = (RecyclerView) phone.find("rv_images");
        // The atlas holds two images; clicking the second opens the viewer, which shows its
        // caption, its position 2 and the total /2.
        assertEquals(2, atlas.getAdapter().getItemCount());
        atlas.getChildAt(1).performClick();
        phone.settle();
        assertEquals(NewsImageDetailActivity.class, phone.top().getClass());
        texts = phone.texts();
        assertTrue(texts.toString(), texts.contains("女子头像") && texts.contains("2") && texts.contains("/2"));
    }
}
