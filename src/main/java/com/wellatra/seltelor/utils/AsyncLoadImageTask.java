/*
 * Shows images in ImageViews. A bitmap comes from Universal Image Loader's memory cache when one
 * is present; otherwise a LoadImageRunnable on a private cached thread pool loads it. Each view is
 * tagged with its requested URI so a result for an older URI can be told apart. destroy stops the
 * pool and drops the singleton, so the next getInstance builds a fresh one.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncLoadImageTask {
	
	private volatile static AsyncLoadImageTask instance;
	
	private ExecutorService pool;

	private AsyncLoadImageTask(){
		pool = Executors.newCachedThreadPool();
	}
	
	public static AsyncLoadImageTask getInstance(){
		if (instance == null) {
			synchronized (AsyncLoadImageTask.class) {
				if (instance == null) {
					instance = new AsyncLoadImageTask();
				}
			}
		}
		return instance;
	}
	
	public void loadImage(final String uri, final ImageView imageView, final int imageWidth, final int imageHeight, DisplayImageOptions options){
		if (imageView == null || Util.isEmpty(uri)) {
			return;
		}
		// The tag records the latest URI asked for this view, and showImageBitmap compares against
		// it before drawing.
		imageView.setTag(uri);
		// The cache key combines the URI and the size, so the same URI at another size misses the
		// cache.
		String memoryCacheKey = MemoryCacheUtils.generateKey(uri, new ImageSize(imageWidth, imageHeight));
		Bitmap memoryCachedImage = ImageLoader.getInstance().getMemoryCache().get(memoryCacheKey);
		// A recycled cached bitmap is treated as a miss and loaded again.
		if (memoryCachedImage != null && !memoryCachedImage.isRecycled()) {
			showImageBitmap(uri, imageView, memoryCachedImage, options, LoadedFrom.MEMORY_CACHE, true);
		} else {
			pool.execute(new LoadImageRunnable(this, uri, imageWidth, imageHeight, imageView, options));
		}
		
	}
	
	public void loadImage(final String uri, final ImageView imageView, final int imageWidth, final int imageHeight){
		loadImage(uri, imageView, imageWidth, imageHeight, DisplayImageOptions.createSimple());
	}
	
	/**
	 * With cache true, the bitmap is drawn at once, and only if the view's tag still equals the
	 * URI. Otherwise drawing is posted to the UI thread, which needs an Activity context; with any
	 * other context nothing is shown.
	 */
	final void showImageBitmap(String uri, ImageView imageView, Bitmap bitmap, DisplayImageOptions options, LoadedFrom loadedFrom, boolean cache){
		if (cache) {
			if (uri.equals(imageView.getTag().toString())) {
				options.getDisplayer().display(bitmap, new ImageViewAware(imageView), loadedFrom);
			}
		} else {
			if (imageView.getContext() instanceof Activity) {
				((Activity)imageView.getContext()).runOnUiThread(new ShowBitmapRunnable(this, uri, imageView, options, bitmap, loadedFrom));
			}
		}
	}
	
	/**
	 * shutdownNow interrupts loads that are running and discards queued ones.
	 */
	public void destroy(){
		if (pool != null) {
			pool.shutdownNow();
		}
		pool = null;
		instance = null;
		
	}
}
