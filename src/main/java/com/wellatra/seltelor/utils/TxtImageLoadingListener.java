/*
 * Rebuilds a TextView's text once an image load completes or is cancelled. The new text is an
 * optional red prefix, the goods name, and one inline icon per URL, placed before or after the
 * name. Each icon is taken from the ImageLoader memory cache, or failing that from its disk-cache
 * file. URLs found in neither cache are skipped. The constructor fixes the icon height at 16dp and
 * the memory-cache lookup size at the screen size. A failed load leaves the text untouched.
 */
package com.wellatra.seltelor.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.wellatra.seltelor.view.span.VerticalImageSpan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 通过文字加载图标，由ImageLoader 加载完图片后将文字与图标结合
 */
public class TxtImageLoadingListener implements ImageLoadingListener {

	private TextView txtView;
	private String goodsName;
	/**
	 * The value 25 stays only when `txtView` is null. Otherwise it is replaced by 16dp in pixels.
	 */
	private int widthHeight = 25;// 实际图片显示大小可自行改动
	private boolean isAddTagIconAfterName = false;// 是否将tag icon放在name后面
	private String preRedTxt;// 如果非null，即添加在名字前面
	private ImageSize defaultImgSize;// 默认图片大小

	public TxtImageLoadingListener(TextView txtView, String goodsName,String preRedTxt, List<String> list,boolean isAddTagIconAfterName) {
		
		this.txtView = txtView;
		this.goodsName = goodsName;
		this.preRedTxt = preRedTxt;
		this.imgUrlList = list;
		this.isAddTagIconAfterName = isAddTagIconAfterName;
		if (txtView != null) {
			widthHeight = DensityUtil.dp2px(txtView.getContext(), 16);
			DisplayMetrics metrics = txtView.getContext().getResources().getDisplayMetrics();
			int screenWidth = metrics.widthPixels;
			int screenHeight = metrics.heightPixels;
			// `MemoryCacheUtils.generateKey` combines the URI with this size, so a cache hit needs
			// an entry stored under the same screen-sized key.
			defaultImgSize = new ImageSize(screenWidth, screenHeight);
		}
		/** 纠正参数 **/
		if (goodsName == null) {
			this.goodsName = "";
		}
		// This fallback applies only when `txtView` was null.
		if (defaultImgSize == null) {
			defaultImgSize = new ImageSize(widthHeight, widthHeight);
		}
	}

	/**
	 * A null or empty list makes `insertIconImg` a no-op.
	 */
	private List<String> imgUrlList;

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The loaded bitmap itself is ignored. All icons are re-read from the caches.
		insertIconImg();
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		insertIconImg();
	}


	private void insertIconImg() {
		// Nothing is rebuilt without a target view or at least one URL.
		if (txtView == null || imgUrlList == null || imgUrlList.size() == 0) {
			return;
		}
		StringBuffer iconTags = new StringBuffer();
		List<Drawable> drawableList = new ArrayList<Drawable>();
		for (String imgUrl : imgUrlList) {
			Drawable icon = null;
			/** 如果内存缓存里有图,则直接用内存缓存的图片即可,否则需要去sd卡里读取该图片 **/
			String thumbUrl = MemoryCacheUtils.generateKey(imgUrl, defaultImgSize);
			Bitmap cacheBmp = ImageLoader.getInstance().getMemoryCache().get(thumbUrl);
			if (cacheBmp != null && !cacheBmp.isRecycled()) {
				icon = new BitmapDrawable(cacheBmp);
			} else {
				// 直接用Drawable的createFromPath方法来创建Drawable
				File imgFile = ImageLoaderUtil.getImgFileFromDiskCache(imgUrl);
				// With no disk file, `icon` stays null, and this URL gets neither a span nor
				// placeholder text.
				if (imgFile != null && imgFile.exists()) {
					try {
						icon = Drawable.createFromPath(imgFile.getAbsolutePath());
					} catch (OutOfMemoryError e1) {
						// 增加OutOfMemoryError异常捕获
						e1.printStackTrace();
						// A decode failure skips only this URL; the remaining icons are still
						// processed.
						continue;
					} catch (Exception e2) {
						// 防止其他错误
						e2.printStackTrace();
						continue;
					}
				}
			}
			if (icon != null) {
				// Every non-null icon is sized, queued for a span and given its placeholder text.
				if (cacheBmp != null && !cacheBmp.isRecycled()) {
					// Scales the width to keep the aspect ratio at the fixed height. For example,
					// a 100x50 bitmap with `widthHeight` 48 gets bounds 96x48.
					icon.setBounds(0, 0, (cacheBmp.getWidth() * widthHeight) / cacheBmp.getHeight(), widthHeight);
				} else {
					icon.setBounds(0, 0, (icon.getIntrinsicWidth() * widthHeight) / icon.getIntrinsicHeight(), widthHeight);
				}
				drawableList.add(icon);
				// Each placeholder takes 12 characters: 11 for `[goodsIcon]` plus a space. The
				// span later covers the 11 and leaves the space visible.
				iconTags.append("[goodsIcon]").append(" ");
			}
		}
		StringBuffer fullName = new StringBuffer();
		if (preRedTxt != null) {
			fullName.append(preRedTxt);
		}
		if (isAddTagIconAfterName) {
			/** 将图标放在名字后面 **/
			fullName.append(goodsName).append(iconTags);
		} else {
			/** 将图标放在名字前面 **/
			fullName.append(iconTags).append(goodsName);
		}
		SpannableString spannableString = new SpannableString(fullName.toString());
		/** 设置红色 **/
		int preRedTxtLen = 0;
		if (preRedTxt != null) {
			preRedTxtLen = preRedTxt.length();
			// Red covers exactly the prefix characters, from offset 0 to the prefix length.
			spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, preRedTxtLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置红色
		}

		for (int index = 0; index < drawableList.size(); index++) {
			Drawable icon = drawableList.get(index);
			VerticalImageSpan imgSpan = new VerticalImageSpan(icon, ImageSpan.ALIGN_BASELINE);
			int p1 = -1;
			int p2 = -1;
			if (isAddTagIconAfterName) {
				// Placeholder i sits after the prefix and the name, at 12 characters per earlier
				// icon. For example, with prefix "New" and name "Shoe", icon 1 spans 19 to 30.
				// This holds because `drawableList` and `iconTags` grow together.
				p1 = preRedTxtLen + goodsName.length() + ("[goodsIcon]".length() + " ".length()) * index;
				p2 = p1 + "[goodsIcon]".length();
			} else {
				// Before the name, with prefix "New", icon 0 spans 3 to 14.
				p1 = preRedTxtLen + ("[goodsIcon]".length() + " ".length()) * index;
				p2 = p1 + "[goodsIcon]".length();
			}
			
			if(p1<=0){
				p1=0;
			}
			if(p2<=0){
				p2=0;
			}
			// INCLUSIVE_EXCLUSIVE means text inserted at the start would join the span, while text
			// inserted at the end would not.
			spannableString.setSpan(imgSpan, p1, p2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}
		/** 设置图片 **/
		txtView.setText(spannableString);
	}

	/**
	 * 以屏幕尺寸作为最大图片大小
	 */
	private ImageSize getMaxImageSize() {
		// Builds the same screen-sized `ImageSize` as the constructor. Unlike the constructor,
		// this dereferences `txtView` without checking it, so it must be non-null here.
		DisplayMetrics metrics = txtView.getContext().getResources().getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		return new ImageSize(screenWidth, screenHeight);
	}
}
