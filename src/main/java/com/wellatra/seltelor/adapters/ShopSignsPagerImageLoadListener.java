/*
 * When the template image finishes loading, gives the adapter two heights taken from the bitmap.
 * Two thirds of it builds the slideshow in the pager for this template, and the full height lays
 * out the two other image views. A null bitmap, a failure or a cancellation does nothing.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;

class ShopSignsPagerImageLoadListener implements ImageLoadingListener {
	final ShopSignsPagerAdapter adapter;
	final ViewPager             pager;
	final ShopDecorationTemplate template;
	final ImageView             imageView;
	final ImageView             secondImageView;

	ShopSignsPagerImageLoadListener(ShopSignsPagerAdapter adapter, ViewPager pager, ShopDecorationTemplate template, ImageView imageView, ImageView secondImageView) {
		this.adapter = adapter;
		this.pager = pager;
		this.template = template;
		this.imageView = imageView;
		this.secondImageView = secondImageView;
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
			// Integer division: a 450 px bitmap gives 300, and a 100 px one gives 66.
			int sliderHeight = bitmap.getHeight() * 2 / 3;
			this.adapter.loadSlideShow(sliderHeight, this.pager, this.template);
			this.adapter.loadOtherTemplate(bitmap.getHeight(), this.imageView, this.secondImageView);
		}
	}

	@Override
	public void onLoadingCancelled(String s, View view) {
	}
}
