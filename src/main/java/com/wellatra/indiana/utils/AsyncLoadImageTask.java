/*
 * Holds one lazily created loader with its own cached thread pool, plus a helper that puts a
 * bitmap on an ImageView through the image loader's displayer on the UI thread. destroy stops the
 * pool and drops the instance, so the next getInstance builds a fresh one.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncLoadImageTask{

	private static volatile AsyncLoadImageTask instance = null;
    private ExecutorService pool = Executors.newCachedThreadPool();

	private AsyncLoadImageTask(){}

	public static AsyncLoadImageTask getInstance(){
		if(instance == null){
			synchronized(AsyncLoadImageTask.class){
				if(instance == null){
					instance = new AsyncLoadImageTask();
				}
			}
		}
		return instance;
	}

    public void loadImage(final String url, final ImageView imageView, final int width, final int height, final DisplayImageOptions options) {

    }

	public void loadImage(final String url, final ImageView imageView, final int width, final int height){
		// Uses DisplayImageOptions.createSimple() when the caller gives no options.
		loadImage(url, imageView, width, height, DisplayImageOptions.createSimple());
	}

	private void showImageBitmap(final String url, final ImageView imageView, final Bitmap bitmap, final DisplayImageOptions options, final com.nostra13.universalimageloader.core.assist.LoadedFrom imageLoadingListener, final boolean displayBitmap){
		// When called with false, it re-posts itself with true on the view's Activity; if the
		// view's context is not an Activity, nothing is shown.
		if(displayBitmap){
			// The view's tag must hold the url it expects now; a mismatch means the view was
			// reused for another image, so this bitmap is dropped.
			if(url.equals(imageView.getTag().toString())){
				options.getDisplayer().display(bitmap, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), imageLoadingListener);
			}

		}else{
			if(imageView.getContext() instanceof Activity){
				 ((Activity)imageView.getContext()).runOnUiThread(new Runnable() {
					 @Override
					 public void run() {
						 showImageBitmap(url, imageView, bitmap, options, imageLoadingListener, true);
					 }
				 });
			}

		}

	}

	public void destroy(){
		if(pool != null){
			// shutdownNow interrupts running tasks and discards queued ones.
			pool.shutdownNow();

		}

		pool = null;
		instance = null;

	}
}
