/*
 * Wraps the Universal Image Loader singleton so callers can show or fetch images without setting
 * it up first. Every display and load method checks isInited and, when needed, calls init with the
 * given context before handing the URL to ImageLoader. init builds the one shared configuration,
 * with memory and disk caching on by default, so the first call to any method fixes the settings
 * for all later ones. Higher-level helpers fill text views from tag images and a badge layout
 * holding a count and a round image. Two lookups return a URL's file or path from the disk cache.
 */
package com.wellatra.indiana.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.List;

/** 图片加载公共方法 */
public class ImageLoaderUtil {

	/**
	 * Does nothing for an empty URL or a null view; otherwise it passes null options, so the
	 * loader falls back to the default options installed by init.
	 */
	public static void display(Context context, String url, ImageView imageview) {
		if (!Util.isEmpty(url) && null != imageview) {
			displayImage(context, url, imageview, null);
		}
	}

	public static void displayImage(Context context, String url, ImageView imageView) {
		// Builds fresh options that cache in memory and on disk, the same settings init installs
		// as defaults.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
		displayImage(context, url, imageView, options);
	}

	public static void displayImage(Context context, String url, ImageView imageView,
			DisplayImageOptions imageOptions) {
		displayImage(context, url, imageView, imageOptions, null);
	}

	/**
	 * Initialises the loader on first use and then displays; loadListener may be null, as the
	 * overload above passes it.
	 */
	public static void displayImage(Context context, String url, ImageView imageView,
			DisplayImageOptions imageOptions, com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadListener) {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(url, imageView, imageOptions, loadListener);
		}
		else {
			init(context);
			ImageLoader.getInstance().displayImage(url, imageView, imageOptions, loadListener);
		}
	}

	/**
	 * Follows the same lazy-initialising path, but for an ImageViewAware target and with no
	 * listener.
	 */
	public static void displayImage(Context context, String url, com.nostra13.universalimageloader.core.imageaware.ImageViewAware imageAware,
			DisplayImageOptions imageOptions) {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(url, imageAware, imageOptions, null);
		}
		else {
			init(context);
			ImageLoader.getInstance().displayImage(url, imageAware, imageOptions, null);
		}
	}

	/**
	 * <p>
	 * 加载商品标签图片,tagText为需显示的文字
	 * </p>
	 * 
	 * @param context
	 * @param txtView
	 * @param tagText
	 * @param urls
	 */
	public static void displayGoodsTagImage(Context context, TextView txtView, String tagText,
			List<String> urls) {
		displayGoodsTagImage(context, txtView, tagText, null, urls);
	}

	/**
	 * <p>
	 * 加载商品标签图片
	 * </p>
	 * 
	 * @param context
	 * @param txtView
	 * @param tagText
	 * @param directRes
	 * @param urls
	 */
	public static void displayGoodsTagImage(Context context, TextView txtView, String tagText,
			String directRes, List<String> urls) {
		displayGoodsTagImage(context, txtView, tagText, directRes, urls, false);
	}

	/**
	 * <p>
	 * 加载商品标签图片
	 * </p>
	 * 
	 * @param context
	 * @param txtView
	 * @param tagText
	 * @param directRes
	 * @param urls
	 * @param isCustom 是否为自定义标签
	 */
	public static void displayGoodsTagImage(Context context, TextView txtView, String tagText,
			String directRes, List<String> urls, boolean isCustom) {
		// A null text view skips everything, including image loading; a null tag text is treated
		// as an empty string.
		if (null != txtView) {
			if (null == tagText)
				tagText = "";
			// When directRes is given, the text view's text is left unchanged here.
			if (directRes == null)
				txtView.setText(tagText);

			if (null != urls && 0 != urls.size()) {
				DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
				// Starts one asynchronous load per URL with no target view; each load gets its own
				// TxtImageLoadingListener, which is handed the whole URL list, the text and the
				// flags.
				for (String url : urls) {
					if (!ImageLoader.getInstance().isInited()) {
						init(context);
					}

					com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadListener = new TxtImageLoadingListener(txtView, tagText,
							directRes, urls, isCustom);
					ImageLoader.getInstance().loadImage(url, options, loadListener);
				}
			}
		}
	}

	/** 国外派送 */
	public static void displayGoodsForeignLay(Context cxt, boolean showForeign,
			LinearLayout forLayout, TextView tvCount, CircleImageView CircleImageView,
			String count, String url, DisplayImageOptions options) {

		// The layout is hidden when showForeign is false or count is empty; none of the views are
		// null-checked, so all of them must be supplied.
		if (showForeign && !Util.isEmpty(count)) {
			forLayout.setVisibility(View.VISIBLE);

			// count 超过两位时在中间换行
			if (count.length() > 2) {
				StringBuffer sbCount = new StringBuffer(count);
				sbCount.insert(count.length() / 2, "\n");
				count = sbCount.toString();
			}

			tvCount.setText(count);

			boolean isnull = Util.isEmpty(url);
			// Right padding is dp10 when there is no image URL and dp3 when there is one, with dp4
			// on the left and none on top or bottom.
			int extraRightpadding = isnull ? R.dimen.dp10 : R.dimen.dp3;
			int paddingRight = cxt.getResources().getDimensionPixelSize(extraRightpadding);
			int paddingLeft = cxt.getResources().getDimensionPixelSize(R.dimen.dp4);
			int paddingTop = 0;
			int paddingBottom = 0;

			tvCount.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			ImageLoaderUtil.displayImage(cxt, url, CircleImageView, options);
		} else {
			forLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * <p>
	 * 加载图片
	 * </p>
	 * 
	 * @param context
	 * @param URL
	 * @param options
	 * @param loadListener
	 */
	public static void loadImage(Context context, String URL, DisplayImageOptions options,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadListener) {
		// Fetches the bitmap without binding it to a view, so the result reaches the caller only
		// through loadListener.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().loadImage(URL, options, loadListener);
		}
		else {
			init(context);
			ImageLoader.getInstance().loadImage(URL, options, loadListener);
		}
	}

	/**
	 * <h5>带加载监听显示图片,不指定options</h5>
	 * 
	 * @param context
	 * @param url
	 * @param imageView
	 * @param loadListener
	 */
	public static void displayImage2(Context context, String url, ImageView imageView,
			com.nostra13.universalimageloader.core.listener.ImageLoadingListener loadListener) {
		// Uses the display form that takes no options, so the defaults installed by init apply.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(url, imageView, loadListener);
		}
		else {
			init(context);
			ImageLoader.getInstance().displayImage(url, imageView, loadListener);
		}
	}

	/**
	 * Guarded by isInited, so repeated calls keep the first configuration; the context given on
	 * first use is the one that builds it.
	 */
	public static void init(Context context) {
		if (!ImageLoader.getInstance().isInited()) {
			DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
			// Loader threads run at priority 3, only one size of each image is kept in the memory
			// cache, and disk files are named by the URL's hash code. The disk cache is capped at
			// 50 * 1024 * 1024 = 52,428,800 bytes, and queued tasks run newest first (LIFO).
			com.nostra13.universalimageloader.core.ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context).threadPriority(3).denyCacheImageMultipleSizesInMemory().defaultDisplayImageOptions(defaultOptions)
					.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator()).diskCacheSize(50 * 1024 * 1024).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
			ImageLoader.getInstance().init(configuration);
		}
	}

	/**
	 * <p>
	 * 从硬盘缓存中获取图片的路径,缓存中没有则返回""
	 * </p>
	 * 
	 * @param url
	 * @return
	 */
	public static String getImgPathFromDiskCache(String url) {

		// Returns the absolute path, or an empty string whenever the file lookup returns null.
		File f_cache = getImgFileFromDiskCache(url);
		if (null != f_cache)
			return f_cache.getAbsolutePath();
		return "";
	}

	/**
	 * <p>从硬盘缓存中获取图片文件,缓存中没有则返回null</p>
	 * @param url
	 * @return
	 */
	public static File getImgFileFromDiskCache(String url) {
		File f_cache = null;
		if (!Util.isEmpty(url)) {
			// No context is passed in, so the application instance is used to initialise the
			// loader.
			if (!ImageLoader.getInstance().isInited()) {
				init(IndApplication.getInstance());
			}

			f_cache = ImageLoader.getInstance().getDiskCache().get(url);

			// A cache entry whose file is missing on disk is reported as absent, the same as
			// having no entry.
			if (null == f_cache || !f_cache.exists())
				f_cache = null;
		}
		return f_cache;
	}

}
