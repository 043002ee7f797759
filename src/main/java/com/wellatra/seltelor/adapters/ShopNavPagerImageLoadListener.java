/*
 * Once the shop nav image loads, sizes the slideshow pager from the bitmap's height and refills
 * the pager's SlideShowPagerAdapter with sign URLs. It then starts or stops auto-scroll depending
 * on the URL count, and lays out the other template view. A null bitmap, a failure or a
 * cancellation changes nothing.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellatra.seltelor.entities.ShopFacade;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

class ShopNavPagerImageLoadListener implements ImageLoadingListener {
	final ShopNavPagerAdapter adapter;
	final ViewPager           pager;
	final ShopFacade          facade;
	final ImageView           imageView;

	ShopNavPagerImageLoadListener(ShopNavPagerAdapter adapter, ViewPager pager, ShopFacade facade, ImageView imageView) {
		this.adapter = adapter;
		this.pager = pager;
		this.facade = facade;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String s, View view) {
	}

	@Override
	public void onLoadingFailed(String s, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingComplete(String s, View view, Bitmap bitmap) {
		if (null != bitmap) {
			// Integer math: a 300 px bitmap gives 200, and a 100 px one gives 66.
			int sliderHeight = bitmap.getHeight() * 2 / 3;
			if (pager.getLayoutParams() != null) {
				pager.getLayoutParams().height = sliderHeight;
			}
			// This local adapter is the pager's SlideShowPagerAdapter; the outer
			// ShopNavPagerAdapter is reached through this.adapter.
			SlideShowPagerAdapter adapter = (SlideShowPagerAdapter) pager.getAdapter();
			adapter.setImgHeight(sliderHeight);//设置图片高度
			// Clearing and notifying first drops the old URLs before the new list is added.
			adapter.getDataList().clear();
			adapter.notifyDataSetChanged();

			List<String> urlList = new ArrayList<>();
			// When the facade has no img_shop entries, the shop detail's default signs URL is used
			// instead; if that is empty too, the list stays empty.
			if (null == facade || null == facade.getValue() || null == facade.getValue().getImg_shop() || facade.getValue().getImg_shop().size() == 0) {
				//没有选择模版、店招为空
				if (null != this.adapter.shopDetail && !Util.isEmpty(this.adapter.shopDetail.getDefault_shop_signs())) {
					urlList.add(this.adapter.shopDetail.getDefault_shop_signs());
				}
			} else if (null != facade && null != facade.getValue() && null != facade.getValue().getImg_shop()) {
				//店招模版、店招不为空
				urlList.addAll(facade.getValue().getImg_shop());
			}
			adapter.getDataList().addAll(urlList);
			adapter.notifyDataSetChanged();
			// Auto-scroll runs only with more than one image. The pager is stored on the outer
			// adapter before the timer starts, because each tick reads it from there.
			if (adapter.getCount() > 1) {
				this.adapter.slideShowViewPager = pager;//轮播图
				this.adapter.startTimer();
			} else {
				//只有一个图片时停止轮播
				this.adapter.endTimer();
			}
			// This call receives the full bitmap height, not the 2/3 slider height.
			this.adapter.loadOtherTemplate(bitmap.getHeight(), this.imageView);
		}
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}
}
