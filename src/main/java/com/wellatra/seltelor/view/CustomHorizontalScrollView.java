/*
 * A search bar row made of a left icon, a horizontally scrolling strip of circular avatars and an
 * EditText on the right, all inflated from one layout. addImage and removeImage keep childMap and
 * the strip's children in step, keyed by caller-chosen strings, and tapping an avatar removes it
 * and then tells the host Context through OnRemoveSelectedImageClick. After either change the left
 * icon is shown only while the strip is empty. Once six or more avatars are present, the scroll
 * view's width is pinned so that further avatars scroll instead of widening the row.
 */
package com.wellatra.seltelor.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomHorizontalScrollView extends LinearLayout{
	/**
	 * Avatar count at which the scroll view stops growing; beyond it the strip scrolls.
	 */
	private final int DEFAULT_MAX_IMAGE = 6;
	/**
	 * Default avatar size in dp, used when the XML attribute is absent; init converts the result
	 * to pixels.
	 */
	private final int DEFAULT_IMAGE_WIDTH = 40;
	private final int DEFAULT_IMAGE_HEIGHT = 40;
	private int dp5px;
	private int dp10px;

	private int width;
	private int height;
	private ImageView leftIcon;
	HorizontalScrollView horizontalScrollView;
	private LinearLayout linearLayout;
	EditText searchText;//搜索框

	/**
	 * Maps each key to its avatar; LinkedHashMap keeps insertion order, matching the left-to-right
	 * order of children in linearLayout.
	 */
	Map<String, MaskCircleImageView> childMap = new LinkedHashMap<String, MaskCircleImageView>();
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;

	public CustomHorizontalScrollView(Context context) {
		this(context, null);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * 初始化
	 * @param context
	 * @param attrs
	 */
	@TargetApi(16)
	private void init(Context context, AttributeSet attrs) {
		dp5px = DensityUtil.dp2px(context, 5);
		dp10px = DensityUtil.dp2px(context, 10);
		
		// Index 0 and 1 hold the avatar width and height in dp, and index 2 holds the left icon
		// drawable; getResourceId yields -1 when it is absent.
		TypedArray a = getContext()
				.obtainStyledAttributes(
						attrs,
						R.styleable.moneyTxt);
		width = a.getInt(0, DEFAULT_IMAGE_WIDTH);
		height = a.getInt(1, DEFAULT_IMAGE_HEIGHT);
		int leftIconSrc = a.getResourceId(2, -1);
		a.recycle();

		if (leftIconSrc <= 0) {
			leftIconSrc = R.drawable.btn_sousuo;
		}
		// From here on the stored sizes are pixels, e.g. 40dp at density 2.0 becomes 80px.
		width = DensityUtil.dp2px(getContext(), width);
		height = DensityUtil.dp2px(getContext(), height);
		LayoutInflater inflater = LayoutInflater.from(context);
		// With attachToRoot true the inflated children go directly inside this LinearLayout, so
		// the lookups below search this view's own subtree.
		View view = inflater.inflate(R.layout.custom_horizontal_scroll_view_layout, this, true);
		leftIcon = (ImageView) view.findViewById(R.id.leftIcon);
		horizontalScrollView = (HorizontalScrollView) view.findViewById(R.id.horizontalScrollView);
		linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
		leftIcon.setBackgroundResource(leftIconSrc);
		searchText = (EditText) view.findViewById(R.id.rightTxt);
		// Both listeners receive this view so that key and focus events in the search box can act
		// on the avatar strip.
		searchText.setOnKeyListener(new CustomHorizontalKeyListener(this));
		searchText.setOnFocusChangeListener(new CustomHorizontalFocusListener(this));
	}

	/**
	 * 添加图片
	 * @param key
	 * @param url
	 */
	public void addImage(String key, String url) {
		// Empty keys and keys already present are ignored, so each key maps to exactly one avatar.
		if (Util.isEmpty(key) || childMap.containsKey(key)) {
			return;
		}
		LayoutParams params = new LayoutParams(width, height);
		// Top, right and bottom margins of 5dp; the right margin spaces neighbouring avatars.
		params.setMargins(0, dp5px, dp5px, dp5px);
		
		MaskCircleImageView image = new MaskCircleImageView(getContext());
		image.setLayoutParams(params);
		// The listener captures the key, so tapping this avatar removes it through removeImage.
		image.setOnClickListener(new RemoveImageClickListener().setKey(key));
		linearLayout.addView(image);
		int childCount = linearLayout.getChildCount();
		// Example: with an 80px width, adding the sixth avatar fixes the scroll view at 6 * 80 =
		// 480px; the avatars' margins are not part of this sum.
		if (childCount >= DEFAULT_MAX_IMAGE) {
			LinearLayout.LayoutParams horizontalParams = (LayoutParams) horizontalScrollView.getLayoutParams();
			horizontalParams.width = DEFAULT_MAX_IMAGE * width;
			horizontalScrollView.setLayoutParams(horizontalParams);
		}
        //移动
		horizontalScrollView.postDelayed(new CustomHorizontalScrollRunnable(this), 300);
		//保存视图
		childMap.put(key, image);
		//下载与显示
		ImageLoaderUtil.displayImage(getContext(), url, image.getImageView(), getDisplayImageOptions());
		//更新左边图标
		updateLeftIcon();
	}

	/**
	 * 移除图片
	 * @param key
	 */
	public void removeImage(String key) {
		// Unknown keys, including null, find no view, and the call then does nothing.
		MaskCircleImageView imageView = childMap.get(key);
		if (imageView != null) {
			linearLayout.removeView(imageView);
			if (childMap.containsKey(key)) {
				childMap.remove(key);
			}
			int childCount = linearLayout.getChildCount();
			// Dropping to six or fewer restores WRAP_CONTENT, undoing the fixed width set by
			// addImage.
			if (childCount <= DEFAULT_MAX_IMAGE) {
				LinearLayout.LayoutParams horizontalParams = (LayoutParams) horizontalScrollView.getLayoutParams();
				horizontalParams.width = LayoutParams.WRAP_CONTENT;
				horizontalScrollView.setLayoutParams(horizontalParams);
			}
			//更新左边图标
			updateLeftIcon();
		}
	}

	/**
	 * 更新左边图标
	 */
	private void updateLeftIcon() {
		int childCount = linearLayout.getChildCount();
		// The search icon is visible only while the strip holds no avatars.
		if (childCount == 0) {
			leftIcon.setVisibility(View.VISIBLE);
		} else {
			leftIcon.setVisibility(View.GONE);
		}
	}

	/**
	 * 得到默认配置
	 * @return
	 */
	protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions() {
		// Options are rebuilt when missing or when getPreProcessor() returns null; otherwise the cached instance
		// is reused.
		if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
			// Fades images in over 200 ms, caches them in memory and on disk, and shows the
			// default avatar both while loading and for an empty URL.
			displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
					.cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar)
					.showImageForEmptyUri(R.drawable.default_avatar) 
					.build();
		}
		return displayImageOptions;
	}

	/**
	 * Tap handler for a single avatar; its key is set once through the chained setKey.
	 */
	class RemoveImageClickListener implements OnClickListener {

		private String key;

		public RemoveImageClickListener setKey(String key) {
			this.key = key;
			return this;
		}

		@Override
		public void onClick(View v) {
			if (!Util.isEmpty(key)) {
				removeImage(key);
				Context context = getContext();
				// The host is notified only when the view's Context itself implements
				// OnRemoveSelectedImageClick, and only after the avatar is already gone from the
				// strip.
				if (context != null && context instanceof CustomHorizontalScrollView.OnRemoveSelectedImageClick) {
					((CustomHorizontalScrollView.OnRemoveSelectedImageClick)context).removeSelectedImageClickByImage(key);
				}
			}
		}
	}
	
	/**
	 * Callback implemented by the hosting Context; removeSelectedImageClickByImage is the one
	 * invoked here after an avatar tap.
	 */
	public static interface OnRemoveSelectedImageClick {

		public void removeSelectedImageClickByImage(String key);

		public void removeSelectedImageClickByKeyBoard(String key);
	}

}
