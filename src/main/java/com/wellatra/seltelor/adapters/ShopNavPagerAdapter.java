/*
 * Builds one page per shop navigation template for a ViewPager, each page showing the template
 * image, the shop's selected signboard image and a goods-list image stacked below it. Pages
 * removed by destroyItem have their bitmaps recycled and go into the inherited view cache, and
 * instantiateItem reuses them. The setters must run before pages are created, because sizes and
 * the decoration data are read as each page is built. The signboard load passes a listener,
 * together with the page's slideshow pager and goods-list view, and loadOtherTemplate takes a
 * signboard height to size the goods-list image. Calling destroy releases every attached page.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomPagerAdapter;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.ShopDecorationInfo;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.entities.ShopDecorationTemplateResponseObj;
import com.wellatra.seltelor.entities.ShopFacade;
import com.wellatra.seltelor.utils.BitmapCropBottomPreProcessor;
import com.wellatra.seltelor.utils.BitmapCropTopPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomImageView;

import java.util.Iterator;
import java.util.Timer;

public class ShopNavPagerAdapter extends CustomPagerAdapter<ShopDecorationTemplate> {

	private ShopDecorationInfo shopDecorationInfo;
	private ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj;
	Shop shopDetail;
	ViewPager slideShowViewPager;
	private int imgWidth;
	private int contentImgHeight;
	private String usedTxt = "使用中";
	private String noUsedTxt = "确认\n使用";
	private int mChildCount = 0;
	
	/**
	 * These initializers run after super(fragment) returns, so they rely on the superclass
	 * constructor having already set context.
	 */
	private Drawable usedDrawable = context.getResources(). getDrawable(R.drawable.btn_shiyong);
	private Drawable noUsedDrawable = context.getResources(). getDrawable(R.drawable.btn_queren);
	public ShopNavPagerAdapter(Fragment fragment) {
		super(fragment);
	}

	
	public void setShopDecorationInfo(ShopDecorationInfo shopDecorationInfo) {
		this.shopDecorationInfo = shopDecorationInfo;
	}
	
	public void setShopDecorationTemplateResponseObj(ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj) {
		this.shopDecorationTemplateResponseObj = shopDecorationTemplateResponseObj;
	}
	
	public void setShopDetail(Shop shopDetail) {
		this.shopDetail = shopDetail;
	}
	
	public void setImgWidth(int imgWidth) {
		this.imgWidth = imgWidth;
	}
	
	public void setContentImgHeight(int contentImgHeight) {
		this.contentImgHeight = contentImgHeight;
	}
	
	
	private Timer timer;

	/**
	 * Cancels any running timer first, so at most one task is scheduled; the task first runs after
	 * 1 second and then every 3 seconds until endTimer.
	 */
	final void startTimer() {
		endTimer();
		timer = new Timer();
		timer.schedule(new ShopNavPagerAutoScrollTask(this), 1000L, 3000L);
	}

	public void endTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	/**
	 * Frees the bitmaps held by the three image views and destroys the nested slideshow adapter,
	 * using the ViewHolder stored in the view's tag; views without a tag are skipped.
	 */
	private void recyleChildView(View itemView) {
		if (itemView != null) {
			ViewHolder viewHolder = (ViewHolder) itemView.getTag();
			if (viewHolder != null) {
				ImageUtils.recyleImageViewBitmap(viewHolder.templateImageView);
				ImageUtils.recyleImageViewBitmap(viewHolder.shopSignsImageView);
				ImageUtils.recyleImageViewBitmap(viewHolder.goodsListImageView);
				
				if (viewHolder.slideShowPager != null) {
					SlideShowPagerAdapter adapter = (SlideShowPagerAdapter) viewHolder.slideShowPager.getAdapter();
					if (adapter != null) {
						adapter.destroy();
					}
				}
				
			}
		}
	}
	
	/**
	 * 释放bitmap
	 */
	public void destroy() {
		// Children are recycled while still attached, because getChildAt can only reach them
		// before removeAllViews runs.
		if (container != null) {
			int itemCount = container.getChildCount();
			for (int i = 0; i < itemCount; i++) {
				View itemView = container.getChildAt(i);
				if (itemView != null) {
					recyleChildView(itemView);
				}
			}
			container.removeAllViews();
		}
		
		// Both the view map and the reuse cache are cleared, so no released view is handed out
		// again.
		viewMap.clear();
		mCachedItemViews.clear();
	}

	
	@Override
	public void notifyDataSetChanged() {
		// Records how many getItemPosition calls should report POSITION_NONE, so that ViewPager
		// rebuilds every current page instead of keeping stale ones.
		mChildCount = getCount();
		super.notifyDataSetChanged();
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Counts down once per call: with 3 items, the first 3 calls return POSITION_NONE and
		// later calls use the superclass answer.
		if ( mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;
		}
		return super.getItemPosition(object);
	}
	 
	/**
	 * 回收view并缓存起来以便复用
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = (View) object;
		recyleChildView(view);
		container.removeView(view);
		// The detached view is kept for instantiateItem to pick up again through getCachedView.
		mCachedItemViews.add(view);
	}

	/**
	 * 每次都会掉这个方法
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		
		// A cached view already carries its ViewHolder in its tag, so only a freshly inflated view
		// needs its children looked up.
		ViewHolder viewHolder;View itemView = getCachedView();
		if (itemView == null) {
			viewHolder = new ViewHolder();
			itemView = inflater.inflate(R.layout.adapter_pager_shop_nav_item, null);
			viewHolder.changeBgButton = (Button) itemView.findViewById(R.id.changeBgBtn);
			viewHolder.subTitleView = (TextView) itemView.findViewById(R.id.subTitleTxtView);
			viewHolder.templateImageView = (CustomImageView) itemView.findViewById(R.id.templateImgView);
			viewHolder.shopSignsImageView = (CustomImageView) itemView.findViewById(R.id.shopSignsTemplateImgView);
			viewHolder.goodsListImageView = (CustomImageView) itemView.findViewById(R.id.goodsListTemplateImgView);
			
			viewHolder.slideShowPager = (ViewPager) itemView.findViewById(R.id.slideShowViewPager);
			viewHolder.slideShowPager.setAdapter(new SlideShowPagerAdapter(context));
			viewHolder.okButton = (Button) itemView.findViewById(R.id.okBtn);
			viewHolder.txtBtnLayout = itemView.findViewById(R.id.txtBtnLinLay);
			viewHolder.contentLayout = itemView.findViewById(R.id.contentReLay);
			itemView.setTag(viewHolder);
			
			// Sizes are applied only when a view is first inflated, so imgWidth and
			// contentImgHeight must be set before the first page is built; cached views keep their
			// old sizes.
			viewHolder.contentLayout.getLayoutParams().width = imgWidth;
			viewHolder.templateImageView.getLayoutParams().width = imgWidth;
			viewHolder.templateImageView.getLayoutParams().height = contentImgHeight;
		} else {
			viewHolder =  (ViewHolder) itemView.getTag();
		}
		// Clears any bitmaps left from the page this view last showed before new images are loaded
		// into it.
		recyleChildView(itemView);
		
		final ShopDecorationTemplate data = dataList.get(position);
		// The template image is cropped from the top to exactly the template view's layout width
		// and height.
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.preProcessor(new BitmapCropTopPreProcessor(viewHolder.templateImageView.getLayoutParams().width, viewHolder.templateImageView.getLayoutParams().height))
		.cacheOnDisk(true)
		.showImageOnLoading(R.drawable.common_transparent)
		.showImageForEmptyUri(R.drawable.common_transparent)
		.build();
		
		ImageLoaderUtil.displayImage(context, data.getImage_url(), viewHolder.templateImageView, options);
		switchOkBtnState(viewHolder.okButton, data);
		loadShopSignsTemplate(viewHolder.slideShowPager, viewHolder.goodsListImageView, viewHolder.shopSignsImageView);
		// A view that still has a parent cannot be added again, so only detached views are
		// attached.
		if (itemView.getParent() == null) {
			container.addView(itemView);
		}
		return itemView;
	}
	
	
	
	/**
	 * Shows the signboard for the first facade marked selected, taking the first signage template
	 * whose image_sn equals that facade's template_id. When shopDecorationTemplateResponseObj and
	 * its signage list are set, shopDecorationInfo must also be set.
	 */
	private void loadShopSignsTemplate(final ViewPager slideShowPager, final ImageView goodsListImageView, final ImageView shopSignsImageView) {
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.preProcessor(new BitmapCropBottomPreProcessor(imgWidth, -1))
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
		.cacheOnDisk(true)
		.showImageOnLoading(R.drawable.common_transparent)
		.showImageForEmptyUri(R.drawable.common_transparent)
		.build();
		if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
			ImageLoaderUtil.init(context);
		}
		
		// Both images are cleared first, so a reused page shows nothing rather than an old image
		// when no facade or template matches.
		goodsListImageView.setImageBitmap(null);
		shopSignsImageView.setImageBitmap(null);

		if (shopDecorationTemplateResponseObj != null && shopDecorationTemplateResponseObj.getSignagelist() != null && shopDecorationInfo.getShop_facade() != null && shopDecorationInfo.getShop_facade().size() != 0) {
			 
			ShopFacade tmpShopFacade = null;
			for (ShopFacade shopFacade : shopDecorationInfo.getShop_facade()) {
				if (shopFacade.isSelected()) {
					tmpShopFacade = shopFacade;
					break;
				}
			}
			
			if (tmpShopFacade != null) {
				ShopDecorationTemplate tmpTemplate = null;
				for (ShopDecorationTemplate template : shopDecorationTemplateResponseObj.getSignagelist()) {
					if (!Util.isEmpty(tmpShopFacade.getTemplate_id()) && tmpShopFacade.getTemplate_id().equals(template.getImage_sn())) {
						tmpTemplate = template;
						break;
					}
				}
				
				if (tmpTemplate != null) {
					final ShopFacade shopFacade_temp = tmpShopFacade;
					// The listener receives this adapter, the slideshow pager, the selected facade
					// and the goods-list view.
					com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(tmpTemplate.getImage_url(), shopSignsImageView, options, new ShopNavPagerImageLoadListener(ShopNavPagerAdapter.this, slideShowPager, shopFacade_temp, goodsListImageView));
				} 
			 }
		}
	}
	
	/**
	 * The goods-list image fills the height left under the signboard: with contentImgHeight 800
	 * and shopSignsHeight 200, it is cropped to imgWidth by 600. If no template matches, the empty
	 * URL is passed on.
	 */
	final void loadOtherTemplate( int shopSignsHeight, final ImageView goodsListImageView) {
		if (shopDecorationTemplateResponseObj != null && shopDecorationTemplateResponseObj.getLists() !=null && shopDecorationInfo.getGoods_list() != null && !Util.isEmpty(shopDecorationInfo.getGoods_list().getTemplate_id()) ) {
			
			int goodListImageHeight = contentImgHeight - shopSignsHeight;
			String goodListImageUrl = "";
			for (ShopDecorationTemplate template : shopDecorationTemplateResponseObj.getLists()) {
				if (shopDecorationInfo.getGoods_list().getTemplate_id().equals(template.getImage_sn())) {
					goodListImageUrl = template.getImage_url();
					break;
				}
			}
			
			com.nostra13.universalimageloader.core.DisplayImageOptions goodsListDisplayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.preProcessor(new BitmapCropBottomPreProcessor(imgWidth, goodListImageHeight))
			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
			.cacheOnDisk(true)
			.showImageOnLoading(R.drawable.common_transparent)
			.showImageForEmptyUri(R.drawable.common_transparent)
			.build();
			ImageLoaderUtil.displayImage(context, goodListImageUrl, goodsListImageView, goodsListDisplayOptions);
		}
	}
	
	private void switchOkBtnState(Button okButton, ShopDecorationTemplate data) {
		// The button is first reset to the unused state with a click listener, because a reused
		// page may still show the previous template's used state.
		okButton.setText(noUsedTxt);
		okButton.setBackgroundDrawable(noUsedDrawable);
		okButton.setOnClickListener(new ShopNavTemplateClickListener(this, data));
		// Only the template whose image_sn equals the shop navigation's template_id shows the used
		// text and drawable, and its click listener is removed.
		if (shopDecorationInfo != null && shopDecorationInfo.getShop_nav() != null && !Util.isEmpty(data.getImage_sn()) && data.getImage_sn().equals(shopDecorationInfo.getShop_nav().getTemplate_id()) ) {
			okButton.setText(usedTxt);
			okButton.setBackgroundDrawable(usedDrawable);
			okButton.setOnClickListener(null);
		}
	}
	
	/**
	 * Stored as the tag of each page view, so a reused page gets its child views back without
	 * further findViewById calls.
	 */
	class ViewHolder {
		Button changeBgButton;
		TextView subTitleView;
		View contentLayout, txtBtnLayout;
		Button okButton;
		CustomImageView templateImageView;
		CustomImageView shopSignsImageView;
		CustomImageView goodsListImageView;
		ViewPager slideShowPager;
	}

	
}
