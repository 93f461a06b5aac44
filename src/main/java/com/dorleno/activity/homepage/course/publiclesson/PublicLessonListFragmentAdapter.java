/*
 * Feeds a ViewPager, taking each page's fragment from a list and its tab title from an array, both
 * looked up by the same position; the title count sets the page count.
 */
package com.dorleno.activity.homepage.course.publiclesson;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PublicLessonListFragmentAdapter extends FragmentPagerAdapter {
	private String[] tabTitleArray;
	private Context mContext;
	private List<Fragment> fragments;
	private static final String TAG = "PublicLessonListFragmentAdapter";

	public PublicLessonListFragmentAdapter(FragmentManager fm, Context context, String[] tabTitleArray,
	                                       List<Fragment> fragments) {
		super(fm);
		this.tabTitleArray = tabTitleArray;
		mContext = context;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Since getCount uses the title array length, the fragment list needs at least that many
		// entries.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return tabTitleArray.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// For a position below the count, the modulo leaves it unchanged; for example, position 2
		// of 3 titles gives index 2.
		return tabTitleArray[position % tabTitleArray.length];
	}
}
