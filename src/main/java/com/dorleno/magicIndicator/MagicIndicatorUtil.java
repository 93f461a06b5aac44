/*
 * Sets up a MagicIndicator tab strip for a ViewPager in one of four fixed looks. Each style method
 * creates a CommonNavigator and gives it an anonymous adapter. The adapter builds one title view
 * per entry of titles and one line or gradient indicator. The method then installs the navigator
 * on the indicator and binds the indicator to the pager, so swipes move the highlight. Tapping a
 * title switches the pager; in styles one to three, tapping the title already shown posts a
 * ScrollEvent on the default EventBus instead, when a name array was given.
 */
package com.dorleno.magicIndicator;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.dorleno.R;
import com.dorleno.eventbus.ScrollEvent;
import com.dorleno.magicIndicator.indicators.WrapPagerIndicator;
import com.dorleno.magicIndicator.titles.ColorFlipPagerTitleView;
import com.dorleno.magicIndicator.titles.ScaleTransitionPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds only static methods and keeps no fields, so each call works purely from its arguments and
 * the closures built over them.
 */
public class MagicIndicatorUtil {

    public MagicIndicatorUtil() {

    }

    /**
     * 页面导航样式一
     *
     * @param context   传递的上下文
     * @param titles    所需要显示的title标题数组
     * @param indicator 用于展示的indicator
     * @param name      再次点击当前标题时随滚动事件发送的标记（可为空）
     */
    public static void style1(Context context, final String[] titles, MagicIndicator indicator, final ViewPager viewPager, @Nullable final String[] name) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null titles array gives zero tabs, so getTitleView is never asked for an index
                // and titles[index] is never read through null; an empty array behaves the same.
                return null == titles ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // dip2px scales by screen density: 15 dp on a density-2 screen gives 30 px on each
                // side, while top and bottom padding stay 0.
                int dip15 = UIUtil.dip2px(context, 15);
                scaleTransitionPagerTitleView.setPadding(dip15, 0, dip15, 0);
                // The navigator asks only for indexes from 0 to getCount() - 1, so this lookup
                // stays inside titles.
                scaleTransitionPagerTitleView.setText(titles[index]);
                scaleTransitionPagerTitleView.setTextSize(16);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.main_black));//普通下状态颜色
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.main_orange));//选择状态下的颜色
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The current item is read at click time, not when the view is built, so
                        // the check stays correct after swipes.
                        if (index == viewPager.getCurrentItem()) {
                            // With name given, the entry at the same index is posted, so name must
                            // be at least as long as titles; with name null, re-tapping the shown
                            // tab does nothing.
                            if (name != null)
                                EventBus.getDefault().post(new ScrollEvent(name[index]));
                        } else {
                            // Only the pager is moved here; the tab highlight follows through the
                            // bind at the end of the method, not from this listener.
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                // The line is 3 dp tall and 20 dp wide with 1.5 dp corners; at density 2 these
                // become 6 px, 40 px and 3 px.
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                // Unlike the sizes above, this offset does not go through dip2px, so it is 7 raw
                // pixels on every screen density.
                indicator.setYOffset(7);
                // The front edge speeds up and the back edge slows down, so during a swipe the
                // line stretches and then shrinks. Styles 2 and 3 use 0.6 and 0.7 for a softer
                // stretch.
                indicator.setStartInterpolator(new AccelerateInterpolator(0.75f));
                indicator.setEndInterpolator(new DecelerateInterpolator(0.75f));
                // A single colour is given, so the line has the same orange under every tab.
                indicator.setColors(ContextCompat.getColor(context, R.color.main_orange));
                return indicator;
            }
        });
        // The navigator is set before binding, so the scroll, select and state callbacks that bind
        // forwards to the indicator reach this navigator from the first swipe.
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 页面导航样式二
     */
    public static void style2(Context context, final String[] titles, MagicIndicator indicator, final ViewPager viewPager, @Nullable final String[] name) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the titles evenly across the full width instead of letting them
        // scroll, and these title views get no padding of their own.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // As in style one, a null titles array yields no tabs.
                return null == titles ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView colorFlipPagerTitleView = new ColorFlipPagerTitleView(context);
                colorFlipPagerTitleView.setText(titles[index]);
                colorFlipPagerTitleView.setTextSize(15);
                colorFlipPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.main_black));//普通下状态颜色
                colorFlipPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.main_orange));//选择状态下的颜色
                colorFlipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same tap rule as style one: re-tapping the shown tab posts
                        // name[index] when name is non-null; any other tab moves the pager.
                        if (index == viewPager.getCurrentItem()) {
                            if (name != null)
                                EventBus.getDefault().post(new ScrollEvent(name[index]));
                        } else {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return colorFlipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line has the same size as style one but no setYOffset call, so it keeps the
                // indicator's default offset.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                indicator.setStartInterpolator(new AccelerateInterpolator(0.6f));
                indicator.setEndInterpolator(new DecelerateInterpolator(0.6f));
                indicator.setColors(ContextCompat.getColor(context, R.color.main_orange));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 页面导航样式三
     */
    public static void style3(Context context, final String[] titles, MagicIndicator indicator, final ViewPager viewPager, @Nullable final String[] name) {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == titles ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // 10 dp per side instead of style one's 15, so titles sit closer together; on a
                // density-3 screen that is 30 px.
                int dip10 = UIUtil.dip2px(context, 10);
                scaleTransitionPagerTitleView.setPadding(dip10, 0, dip10, 0);
                scaleTransitionPagerTitleView.setText(titles[index]);
                scaleTransitionPagerTitleView.setTextSize(16);
                scaleTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.main_black));//普通下状态颜色
                scaleTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.main_orange));//选择状态下的颜色
                scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same tap rule again, so name needs an entry for every index of
                        // titles whenever it is non-null.
                        if (index == viewPager.getCurrentItem()) {
                            if (name != null)
                                EventBus.getDefault().post(new ScrollEvent(name[index]));
                        } else {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return scaleTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 1.5));
                // Like style one, this is 7 raw pixels, not scaled by density.
                indicator.setYOffset(7);
                indicator.setStartInterpolator(new AccelerateInterpolator(0.7f));
                indicator.setEndInterpolator(new DecelerateInterpolator(0.7f));
                indicator.setColors(ContextCompat.getColor(context, R.color.main_orange));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 页面导航样式四
     */
    public static void style4(Context context, final String[] titles, MagicIndicator indicator, final ViewPager viewPager) {
        // This style takes no name array, so a tap never posts a ScrollEvent and only ever selects
        // a page.
        CommonNavigator commonNavigator4 = new CommonNavigator(context);
        // When the strip scrolls, the selected title is placed about 35% of the way across the
        // navigator instead of at its centre.
        commonNavigator4.setScrollPivotX(0.35f);
        commonNavigator4.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == titles ? 0 : titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                int page4TextPaddingLR = UIUtil.dip2px(context, 9);
                simplePagerTitleView.setPadding(page4TextPaddingLR, 0, page4TextPaddingLR, 0);
                // Drops the font's extra top and bottom spacing, so the 12 sp text takes only its
                // glyph height inside the padded title.
                simplePagerTitleView.setIncludeFontPadding(false);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setTextSize(12);
                // The normal colour comes from resources, while the selected colour is parsed from
                // a hex string and stays white regardless of theme.
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.gray_6c));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // viewPager may be null in this style; a tap then changes nothing instead
                        // of throwing.
                        if (null != viewPager) {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                // The indicator gets a two-colour gradient built from the purple1 and blue2
                // resources rather than a single solid colour.
                wrapPagerIndicator.setGradientColor(ContextCompat.getColor(context, R.color.purple1), ContextCompat.getColor(context, R.color.blue2));
                return wrapPagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator4);
        // Without a pager the navigator is still installed, so the titles show, but nothing is
        // bound and swipes never move the selection.
        if (null != viewPager) {
            ViewPagerHelper.bind(indicator, viewPager);
        }
    }
}
