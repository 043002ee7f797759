/*
 * Pages through a list of image URLs; each page is a center-cropped CustomImageView sized to the
 * container's width and to the height given by setImgHeight. notifyDataSetChanged arms a counter
 * so that the next getItemPosition calls report POSITION_NONE and every page is rebuilt from the
 * new list. destroyItem and destroy release page bitmaps.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.seltelor.base.CustomPagerAdapter;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.view.CustomImageView;

public class SlideShowPagerAdapter extends CustomPagerAdapter<String> {
	
	private int imgHeight;
	
	public SlideShowPagerAdapter(Context context) {
		super(context);
	}

	public void setImgHeight(int imgHeight) {
		this.imgHeight = imgHeight;
	}

	private void recyleChildView(View childView) {
		if (childView != null) {//子view可能为null，这里进行预处理
			//回收子view的背景图
			ImageUtils.recyleImageViewBitmap((ImageView)childView);
		}
	}
	
	/**
	 * Releases the bitmaps of attached pages but leaves the views attached and the data untouched;
	 * ShopSignsPagerAdapter calls it when recycling a sign page.
	 */
	public void destroy() {
		if (container != null) {
			//首先手动回收、清理缓存view中图片资源
			int count = container.getChildCount();
			for (int i = 0; i < count; i++) {
				View item = container.getChildAt(i);
				if (item != null) {//子view可能为null，这里进行预处理
					//回收子view的背景图
					recyleChildView(item);
				}
			}
		}
	}
	
	private int mChildCount = 0;
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#notifyDataSetChanged()
	 */
	@Override
	public void notifyDataSetChanged() {
		// With 2 URLs, the next 2 getItemPosition calls return POSITION_NONE, forcing ViewPager to
		// destroy and recreate both pages.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#getItemPosition(java.lang.Object)
	 */
	@Override
	public int getItemPosition(Object object) {
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;//当mChildCount大于0时，view池已变得无效，强制进行view重绘。
		}
		return super.getItemPosition(object);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View item = (View) object;
		//回收子view的背景图
		recyleChildView(item);
		// Removed views are not kept for reuse, so a later instantiateItem for this position
		// builds a page anew unless viewMap holds one.
		container.removeView(item);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Reuses the view stored in viewMap for this position, or else creates a new image view.
		View item = viewMap.get(position);
		if (item == null) {
			item = new CustomImageView(context);
			((CustomImageView)item).setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		String entity = dataList.get(position);
		// Layout params are created once and resized on every call; width comes from the
		// container's measured width, which is 0 before the first measure, and height from
		// imgHeight, which is 0 until setImgHeight runs.
		if (((CustomImageView)item).getLayoutParams() == null) {
			((CustomImageView)item).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		((CustomImageView)item).getLayoutParams().width = container.getMeasuredWidth();
		((CustomImageView)item).getLayoutParams().height = imgHeight;
		ImageLoaderUtil.displayImage(context, entity, ((CustomImageView)item), getDisplayImageOptions());
		// Only a parentless view is added, since addView throws for a child that already has a
		// parent.
		if (item.getParent() == null) {
			container.addView(item);
		}
		return item;
	}

}
