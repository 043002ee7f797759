/*
 * Shows a pager of banner images, one per URL in the inherited data list. Each pager position is
 * mapped to a data index by taking the remainder, and one ImageView per index is kept in the
 * inherited view map. Removing a page only detaches its view, so returning to an index reuses the
 * same view without loading the image again.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.wellatra.seltelor.base.CustomPagerAdapter;

public class ShopSignboardPagerAdapter extends CustomPagerAdapter<String> {

	private int imgWidth;
	private int imgHeight;
	private boolean isCycle;
	private final int MAX_REAL_COUNT;

	public ShopSignboardPagerAdapter(Context context, boolean isCycle) {
		super(context);
		MAX_REAL_COUNT = 1000;
		this.isCycle = isCycle;
	}
	
	@Override
	public int getCount() {
		return super.getCount();
	}
	
	public int getDataCount() {
		return dataList.size();
	}
	
	
	public int getPageIndexByPosition(int position) {
		// With 5 URLs, position 12 maps to index 2; an empty list always maps to 0.
		return dataList.size() == 0 ? 0 : position % dataList.size();
	}

	
	public boolean isCycle() {
		return isCycle;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		int pageIndex = getPageIndexByPosition(position);
		container.removeView(viewMap.get(pageIndex));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int pageIndex = getPageIndexByPosition(position);
		
		// Sizes are taken from the container the first time it reports a non-zero measurement;
		// while it still measures 0, the next call tries again.
		if (imgWidth == 0) {
			imgWidth = container.getMeasuredWidth();
		}
		
		if (imgHeight == 0) {
			imgHeight = container.getMeasuredHeight();
		}
		
		// The view for an index is created and its image load started only once; later calls
		// return the cached view.
		View bannerView = viewMap.get(pageIndex);
		if (bannerView == null) {
			bannerView = new ImageView(context);
			ImageView imageView = (ImageView) bannerView;
			String imgUrl = dataList.get(pageIndex);
			
			imageView.setImageBitmap(null);
			imageLoader.displayImage(imgUrl, imageView, getDisplayImageOptions(imgWidth, imgHeight));
			
			viewMap.put(pageIndex, imageView);
		}
		
		// The cached view may still be attached, and adding a view that already has a parent is
		// not allowed, so only a detached view is added at the stored size.
		if (bannerView.getParent() == null) {
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(imgWidth, imgHeight);
			container.addView(bannerView, params);
		}
		
		return bannerView;
	}

	
}
