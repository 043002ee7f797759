/*
 * Pages through prebuilt expression grid views, one page per view in the given list, with each
 * view serving as its own page key.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 表情分页: 每页是一个已建好的表情格子视图
 */
public class FaceExpressionPagerAdapter extends PagerAdapter {

	private Context context;
	private List<View> views;

	public FaceExpressionPagerAdapter(Context context, List<View> views) {
		this.context = context;
		this.views = views;
	}

	@Override
	public int getCount() {
		// A null list gives zero pages.
		return views == null ? 0 : views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * A view that already has a parent cannot be added, so a page must be removed before it is
	 * shown again.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removing the view on destroy lets the same view be added again when its page returns.
		container.removeView((View) object);
	}
}
