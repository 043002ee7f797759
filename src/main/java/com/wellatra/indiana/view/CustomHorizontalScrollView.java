/*
 * Shows a row of small circular thumbnails, each tied to a string key, in a horizontal scroller
 * beside a text field, with a left icon that is visible only while the row is empty. addImage and
 * removeImage keep childMap and the inner linear layout in step, and the map's insertion order
 * lets the delete-key handler find the newest key. Removal requests are not acted on here.
 * Thumbnail taps, the delete key on an empty field and focus changes are all passed to the context
 * when it implements the removal callback. Once six or more thumbnails are shown, the scroller
 * gets a fixed width so it scrolls instead of growing.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomHorizontalScrollView extends LinearLayout {

	HorizontalScrollView horizontalScrollView;
	
	private LinearLayout linearLayout;
	
	private ImageView leftIcon;
	/** 输入框 */
	EditText searchText;

	/** 展示的最大图片个数 */
	private final int DEFAULT_MAX_IMAGE = 6;
	/** 默认 展示图片的宽 */
	private final int DEFAULT_IMAGE_WIDTH = 40;
	/** 默认 展示图片的高 */
	private final int DEFAULT_IMAGE_HEIGHT = 40;
	/** 设置 展示图片的宽 */
	private int width;
	/** 设置 展示图片的高 */
	private int height;
		
	private int dp5px;
	
	private int dp10px;
	
	/**
	 * Linked map, so iteration follows insertion order and its last key is the most recently added
	 * image; each value is the view placed in linearLayout for that key.
	 */
	Map<String, MaskCircleImageView> childMap = new LinkedHashMap<String, MaskCircleImageView>();
	
	private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
	
	public CustomHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public CustomHorizontalScrollView(Context context) {
		this(context, null);
	}

	public CustomHorizontalScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void init(Context context, AttributeSet attrs) {
		// 5 dp in pixels, used as the gap around each thumbnail.
		dp5px = DensityUtil.dp2px(context, 5);
		dp10px = DensityUtil.dp2px(context, 10);
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
				R.styleable.cHorizontalScrollView);
		// Width and height attributes are read as plain integers in dp (default 40) and converted
		// to pixels below.
		int _width = typedArray.getInt(R.styleable.cHorizontalScrollView_imageWidth, DEFAULT_IMAGE_WIDTH);
		int _height = typedArray.getInt(R.styleable.cHorizontalScrollView_imageHeight, DEFAULT_IMAGE_HEIGHT);
		int _leftIcon = typedArray.getResourceId(R.styleable.cHorizontalScrollView_leftIcon, -1);
		typedArray.recycle();
		
		// The -1 default, or any id that is not positive, falls back to the built-in search
		// drawable.
		if(_leftIcon <=0){
			_leftIcon = R.drawable.btn_sousuo;
		}
		
		width = DensityUtil.dp2px(getContext(), _width);
		height = DensityUtil.dp2px(getContext(), _height);

		// Inflated with attachToRoot true, so the layout's children join this view and the
		// returned view is this one, which the lookups below search.
		View childView = LayoutInflater.from(context).inflate(
				R.layout.custom_horizontal_scroll_view_layout, this, true);
		leftIcon = (ImageView) childView.findViewById(R.id.leftIcon);
		horizontalScrollView = (HorizontalScrollView) childView.findViewById(R.id.horizontalScrollView);
		linearLayout = (LinearLayout) childView.findViewById(R.id.linearLayout);
		leftIcon.setBackgroundResource(_leftIcon);
		searchText = (EditText) childView.findViewById(R.id.rightTxt);
		searchText.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the delete key is looked at; other keys pass straight through.
				if (keyCode == KeyEvent.KEYCODE_DEL) {
					if(getContext() instanceof CustomHorizontalScrollView$OnRemoveSelectedImageClick){
						String value = searchText.getText().toString();
						// Acts on key release with an empty field; the down event has already been
						// passed on to the field by then.
						if(event.getAction() == KeyEvent.ACTION_UP && value.length() == 0){
							// 输入框为空时删除最后添加的图片
							String key = null;
							// Leaves key at the last inserted entry, or null when no image is
							// shown; either is handed to the callback as is.
							for (String childKey : childMap.keySet()) {
								key = childKey;
							}
							((CustomHorizontalScrollView$OnRemoveSelectedImageClick) getContext()).removeSelectedImageClickByKeyBoard(key);
						}
					}
				}
				// Returning false lets the EditText still handle the key itself.
				return false;
			}
		});
		// Any focus change, gained or lost, reports a keyboard removal with a null key.
		searchText.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(getContext() instanceof CustomHorizontalScrollView$OnRemoveSelectedImageClick){
					((CustomHorizontalScrollView$OnRemoveSelectedImageClick) getContext()).removeSelectedImageClickByKeyBoard(null);
				}
			}
		});
	}	
	
	/**
	 * Blank keys and keys already present are ignored, so each key has at most one thumbnail.
	 */
	public void addImage(final String key, final String url){
		if(Util.isEmpty(key)){
			return;
		}
		if(childMap.containsKey(key)){
			return;
		}
		
		// Each thumbnail is width by height pixels, with 5 dp on top, bottom and right and none on
		// the left.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
		params.setMargins(0, dp5px, dp5px, dp5px);
		MaskCircleImageView childImage = new MaskCircleImageView(getContext());
		childImage.setLayoutParams(params);
		// The click reports the key captured when this thumbnail was added.
		childImage.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				if(getContext() instanceof CustomHorizontalScrollView$OnRemoveSelectedImageClick){
					((CustomHorizontalScrollView$OnRemoveSelectedImageClick) getContext()).removeSelectedImageClickByImage(key);
				}
			}
			
		});
		
		linearLayout.addView(childImage);
				
		// At six or more children the scroller is pinned to six image widths, e.g. 40 dp at
		// density 2 gives 80 px times 6 = 480 px; margins are not counted.
		if(linearLayout.getChildCount() >= DEFAULT_MAX_IMAGE){
			LinearLayout.LayoutParams _params = (LinearLayout.LayoutParams) horizontalScrollView.getLayoutParams();
			_params.width = width * DEFAULT_MAX_IMAGE;
			horizontalScrollView.setLayoutParams(_params);
		}
		// Delayed 300 ms to give layout time to include the new child before jumping to the right
		// end.
		horizontalScrollView.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				horizontalScrollView.fullScroll(View.FOCUS_RIGHT); 
			}
		}, 300);
		
				
		childMap.put(key, childImage);
		
		// Loads the url into the inner image view of the thumbnail using the shared display
		// options.
		ImageLoaderUtil.displayImage(getContext(), url, childImage.getImageView(), getDisplayImageOptions());
		
		updateLeftIcon();
	}
	
	/**
	 * Unknown keys do nothing: no view change and no icon update.
	 */
	public void removeImage(String key){
		MaskCircleImageView child = childMap.get(key);
		if(child != null){
			linearLayout.removeView(child);
			
			if(childMap.containsKey(key)){
				childMap.remove(key);
			}
			
			// At six or fewer children the scroller returns to wrap content, e.g. going from seven
			// down to six unpins it, while adding up to six pins it.
			if(linearLayout.getChildCount() <= DEFAULT_MAX_IMAGE){
				LinearLayout.LayoutParams _params = (LinearLayout.LayoutParams) horizontalScrollView.getLayoutParams();
				_params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				horizontalScrollView.setLayoutParams(_params);
			}
			
			updateLeftIcon();
		}					
	}
	
	/**
	 * Called after every add and remove so the icon tracks whether any thumbnail remains.
	 */
	private void updateLeftIcon(){
		if(linearLayout.getChildCount() == 0) {
			leftIcon.setVisibility(View.VISIBLE);
		}else{
			leftIcon.setVisibility(View.GONE);
		}
	}

	protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions() {
		// Rebuilds the options when they are missing, or when getPreProcessor() returns null.
		if (displayImageOptions == null || displayImageOptions.getPreProcessor() == null) {
			// Fade-in over 200 ms, cached in memory and on disk, with the default avatar shown
			// while loading and for an empty url.
			displayImageOptions = new DisplayImageOptions.Builder()
					.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false)).cacheInMemory(true)
					.cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar)
					.build();
		}
		return displayImageOptions;
	}
	
}
