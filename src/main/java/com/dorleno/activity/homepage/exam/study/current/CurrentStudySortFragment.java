/*
 * Shows the lessons of a current-study record as a vertical list. The record given to the
 * one-argument constructor supplies its now_lesson list, and initView hands that list to an inner
 * adapter that binds each lesson's title and banner into a row. All the data is already in hand,
 * so right after the adapter is attached it is told that no further page will load.
 */
package com.dorleno.activity.homepage.exam.study.current;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorleno.App;
import com.dorleno.R;
import com.dorleno.base.BaseFragment;
import com.dorleno.bean.HttpStruct;

import java.util.List;

public class CurrentStudySortFragment extends BaseFragment {
	/**
	 * Set only by the one-argument constructor. With the no-argument constructor it stays null,
	 * and the adapter is then given null data.
	 */
	private HttpStruct.ExamCurrentStudy examCurrentStudy;
	@BindView(R.id.rv_list)
	RecyclerView mRecyclerView;
	ExamCurrentStudyAdapter adapter;

	public CurrentStudySortFragment() {
	}

	public CurrentStudySortFragment(HttpStruct.ExamCurrentStudy examCurrentStudy) {
		this.examCurrentStudy = examCurrentStudy;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_study_sort;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		adapter = new ExamCurrentStudyAdapter(examCurrentStudy == null ? null : examCurrentStudy.now_lesson);
		adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		// The adapter starts with the loading view. The empty_view call below replaces it before
		// any frame is drawn, because all the data is already in hand.
		adapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
		mRecyclerView.setAdapter(adapter);

		// This replaces the loading placeholder with the empty layout, which the adapter shows
		// whenever its list has no items.
		adapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
		// Completing and then ending load-more tells the adapter that no other page will come, so
		// it shows its end state instead of asking for more.
		adapter.loadMoreComplete();
		adapter.loadMoreEnd();
	}

	private class ExamCurrentStudyAdapter extends BaseQuickAdapter<HttpStruct.Now_Lesson, BaseViewHolder> {

		public ExamCurrentStudyAdapter(List<HttpStruct.Now_Lesson> data) {
			super(R.layout.item_now_lesson, data);
		}

		@Override
		protected void convert(BaseViewHolder helper, HttpStruct.Now_Lesson item) {
			helper.setText(R.id.tv_title, item.slesson_title);
			// The image address is App.IMG_HOST with the lesson's slesson_banner appended, and the
			// course mipmap shows until the load finishes.
			Glide.with(mContext)
					.load(App.IMG_HOST + item.slesson_banner)
					.placeholder(R.mipmap.course)
					.into((ImageView) helper.getView(R.id.iv_video_image));
			helper.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}
}
