/*
 * Builds the home page: a top bar pushed below the status bar, a pull-to-refresh container, a
 * category grid and an auto-playing banner of three local images. Three background images sit
 * behind the banner, one per banner page. The banner's page listener tracks the shown page in
 * bannerPage and, through setAlpha, cross-fades the backgrounds near the end of each swipe, so the
 * matching background is fully visible once the swipe settles.
 */
package com.dorleno.activity.homepage.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.R;
import com.dorleno.adapter.myLayoutManager.MyGridLayoutManger;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;
import com.dorleno.image.GlideImageLoader2;
import com.dorleno.utils.DisplayUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomepageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Share of a swipe over which the backgrounds fade. With 0.15 the fade runs through the last
	 * 15% of a swipe in either direction.
	 */
	private static final float BG_CHANGE = 0.15f;
	@BindView(R.id.swipe_refresh_layout)
	SwipeRefreshLayout swipe_refresh_layout;
	@BindView(R.id.bg_image1)
	ImageView bg_image1;
	@BindView(R.id.bg_image2)
	ImageView bg_image2;
	@BindView(R.id.bg_image3)
	ImageView bg_image3;
	@BindView(R.id.top_bar_layout)
	LinearLayout top_bar_layout;
	@BindView(R.id.banner)
	Banner banner;
	@BindView(R.id.category_recycler)
	RecyclerView category_recycler;

	private Context context;
	private List<Integer> urlImages = new ArrayList<>();
	private List<ImageView> imageViewList = new ArrayList<>();
	private int bannerPage;

	@Override
	protected void initView(Bundle savedInstanceState) {
		context = getActivity();
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_bar_layout.getLayoutParams();
		// The top margin becomes the status bar height plus 8dp, so the bar clears the status bar.
		layoutParams.topMargin = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dp2px(context, 8f);

		swipe_refresh_layout.setOnRefreshListener(this);
		initBanner();

		MyGridLayoutManger manger = new MyGridLayoutManger(context, 5, 0, false);
		manger.setScrollEnabled(false);
		category_recycler.setLayoutManager(manger);
		category_recycler.setHasFixedSize(true);

	}

	private void initBanner() {
		// Clearing both lists and resetting bannerPage lets initBanner run again without
		// duplicating entries. urlImages and imageViewList must keep the same length and order,
		// because setAlpha indexes backgrounds by banner page.
		urlImages.clear();
		imageViewList.clear();
		bannerPage = 0;
		urlImages.add(R.mipmap.home_banner1);
		urlImages.add(R.mipmap.home_banner2);
		urlImages.add(R.mipmap.home_banner3);

		bg_image2.setAlpha(0f);
		bg_image3.setAlpha(0f);
		imageViewList.add(bg_image1);
		imageViewList.add(bg_image2);
		imageViewList.add(bg_image3);

		banner.setImageLoader(new GlideImageLoader2());
		//设置图片集合
		banner.setImages(urlImages);
		//设置自动轮播
		banner.isAutoPlay(true);
		//设置轮播时间
		banner.setDelayTime(4 * 1000);
		//设置指示器位置
		banner.setIndicatorGravity(BannerConfig.CENTER);
		banner.setOnBannerListener(new OnBannerListener() {
			@Override
			public void OnBannerClick(int position) {
			}
		});
		banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int i2) {
				// Neighbours wrap around. With three pages and bannerPage 0, previousPage is 2 and
				// nextPage is 1.
				int previousPage = bannerPage - 1 < 0 ? urlImages.size() - 1 : bannerPage - 1;
				int nextPage = bannerPage + 1 >= urlImages.size() ? 0 : bannerPage + 1;
				if (bannerPage == position) {
					// Forward swipe: position equals bannerPage while the offset rises toward 1.
					// At 0.91 the percent is (0.91 - 0.85) / 0.15 = 0.4, so the next background
					// gets alpha 0.4 and the current one 0.6.
					if (positionOffset > 1f - BG_CHANGE) {
						setAlpha(1, nextPage, (positionOffset - 1f + BG_CHANGE) / BG_CHANGE);
					}
				} else if (position == previousPage) {
					// Backward swipe: the previous page is reported while the offset falls toward
					// 0. At 0.06 the previous background gets (0.15 - 0.06) / 0.15 = 0.6, and at
					// exactly 0 bannerPage moves back.
					if (positionOffset < BG_CHANGE) {
						setAlpha(0, previousPage, (BG_CHANGE - positionOffset) / BG_CHANGE);
						if (positionOffset == 0) {
							bannerPage = previousPage;
						}
					}
				} else if (position == nextPage) {
					bannerPage = position;
					setAlpha(2, nextPage, 0);
				}
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		banner.start();
	}

	/**
	 * Type 0 fades page against the page after it, and type 1 fades it against the page before it.
	 * In both, page gets percent, its partner gets 1 - percent and the rest get 0. Type 2 shows
	 * page alone and ignores percent.
	 */
	private void setAlpha(int type, int page, float percent) {
		if (type == 0) {
			int targetPage = page + 1 >= imageViewList.size() ? 0 : page + 1;
			for (int i = 0; i < imageViewList.size(); i++) {
				if (i == page) {
					imageViewList.get(i).setAlpha(percent);
				} else if (i == targetPage) {
					imageViewList.get(i).setAlpha(1f - percent);
				} else {
					imageViewList.get(i).setAlpha(0f);
				}
			}
		} else if (type == 1) {
			int targetPage = page - 1 < 0 ? imageViewList.size() - 1 : page - 1;
			for (int i = 0; i < imageViewList.size(); i++) {
				if (i == page) {
					imageViewList.get(i).setAlpha(percent);
				} else if (i == targetPage) {
					imageViewList.get(i).setAlpha(1f - percent);
				} else {
					imageViewList.get(i).setAlpha(0f);
				}
			}
		} else if (type == 2) {
			for (int i = 0; i < imageViewList.size(); i++) {
				if (i == page) {
					imageViewList.get(i).setAlpha(1f);
				} else {
					imageViewList.get(i).setAlpha(0f);
				}
			}
		}
	}

	@Override
	public void onRefresh() {
		// Stops the refresh indicator at once, and no data is reloaded.
		swipe_refresh_layout.setRefreshing(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_homepage;
	}

	public class CategoryAdapter extends BaseQuickAdapter<HttpStruct.ChatroomVo, BaseViewHolder> {

		public CategoryAdapter(@Nullable List<HttpStruct.ChatroomVo> data) {
			super(R.layout.item_home_category, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, HttpStruct.ChatroomVo item) {

		}
	}
}
