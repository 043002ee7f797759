/*
 * Pages through shop-sign decoration templates in a ViewPager; each page shows the template image,
 * a nested slideshow pager, and the goods-list and navigation backgrounds chosen in the shop's
 * decoration info. The setters supply the decoration info, the template lists, the shop detail and
 * the pixel sizes, and they must be called before pages are built, because instantiateItem and the
 * load methods read them. instantiateItem starts loading the template image with a listener. That
 * listener is handed this adapter, the slideshow pager, the entity and both background views.
 * loadSlideShow and loadOtherTemplate fill those views and are package-private, so other classes
 * in this package can call them. One adapter-wide Timer drives automatic slideshow scrolling, and
 * pages are recycled through a view cache after their bitmaps are released.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ShopSignsPagerAdapter extends CustomPagerAdapter<ShopDecorationTemplate> {
	
	/**
	 * Button label for a template whose facade is already selected; switchOkBtnState pairs it with
	 * usedDrawable.
	 */
	private String usedTxt = "使用中";
	
	/**
	 * Two-line button label for a template not yet in use; switchOkBtnState wires the button to
	 * ShopSignsTemplateClickListener while this label shows.
	 */
	private String noUsedTxt = "确认\n使用";
	
	/**
	 * Set just before startTimer to the pager whose slideshow has more than one image; with one
	 * shared timer, only the latest such page is tracked.
	 */
	ViewPager slideShowViewPager;
	
	private ShopDecorationInfo shopDecorationInfo;
	
	private ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj;
	
	private Shop shopDetail;
	
	/**
	 * Single shared timer; it is null whenever no auto-scroll is running, and endTimer relies on
	 * that.
	 */
	private Timer timer;
	
	/**
	 * Page content width in pixels, applied to the slideshow, the button row and the template
	 * image and used as the crop width; set it before pages are instantiated, since new views read
	 * it.
	 */
	private int imgWidth;
	
	/**
	 * Full content height in pixels; the navigation background is cropped to it, and the
	 * goods-list background to it minus the title height.
	 */
	private int contentImgHeight;
	
	/**
	 * Stored on each inflated page through setTag, so recycled pages skip the findViewById
	 * lookups.
	 */
	class ShopSignsViewHolder {
		/** 轮播 **/
		ViewPager slideShowPager;
		/** 换背景 **/
		Button changeBgButton;
		TextView subTitleTxtView;
		/** 店招 **/
		CustomImageView templateImgView;
		CustomImageView goodsListTemplateImgView;
		CustomImageView navTemplateImgView;
		Button okButton;
		/** 轮播下方的文字加按钮 **/
		View txtBtnLinLayAlt;
		/** 轮播下方的文字加按钮 **/
		View txtBtnLinLay;
	}
	
	public ShopSignsPagerAdapter(Fragment fragment) {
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
	
	/**
	 * 开启定时器
	 */
	private void startTimer() {
		// Cancelling any running timer first keeps at most one scroll task alive; without it,
		// repeated calls from several pages would stack timers.
		endTimer();//确保关闭定时器
		timer = new Timer();
        // The first tick comes after 1 second and then every 3 seconds, on the Timer's own
        // background thread.
        timer.schedule(new ShopSignsPagerAutoScrollTask(this), 1000L, 3000L);
	}
	
	/**
	 * 关闭定时器
	 */
	public void endTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}
	
	public void setImgWidth(int imgWidth) {
		this.imgWidth = imgWidth;
	}

	public void setContentImgHeight(int contentImgHeight) {
		this.contentImgHeight = contentImgHeight;
	}

	/**
	 * Releases the bitmaps of the three template images and tells the nested slideshow adapter to
	 * release its own; a view without a ShopSignsViewHolder tag is skipped.
	 */
	private void recyleChildView(View childView) {
		if (childView != null) {//子view可能为null，这里进行预处理
			//回收子view的背景图
			ShopSignsViewHolder holder = (ShopSignsViewHolder) childView.getTag();
			if (holder != null) {
				//先回收三张模版
				ImageUtils.recyleImageViewBitmap(holder.templateImgView);
				ImageUtils.recyleImageViewBitmap(holder.navTemplateImgView);
				ImageUtils.recyleImageViewBitmap(holder.goodsListTemplateImgView);
				//再回收轮播viewpager
				if (holder.slideShowPager != null) {
					SlideShowPagerAdapter slideShowPagerAdapter = (SlideShowPagerAdapter) holder.slideShowPager.getAdapter();
					if (slideShowPagerAdapter != null) {
						slideShowPagerAdapter.destroy();
					}
				}
			}
		}
	}
	
	/**
	 * 回收资源
	 */
	public void destroy() {
		// When container is null there are no child views to release, so only the view collections
		// are cleared.
		if (container != null) {
			//首先手动回收、清理缓存view中图片资源
			int count = container.getChildCount();
			for (int i = 0; i < count; i++) {
				View item = container.getChildAt(i);
				if (item != null) {//子view可能为null，这里进行预处理
					//回收子view的背景图
					recyleChildView(item);
				}
			}
			//移除所有缓存的子view
			container.removeAllViews();
		}
		//清理自定义数据
		viewMap.clear();
		// Dropping the cached views as well means a view whose bitmaps were just released is not
		// reused later.
		mCachedItemViews.clear();
	}
	
	/**
	 * Number of upcoming getItemPosition calls that must still answer POSITION_NONE;
	 * notifyDataSetChanged refills it.
	 */
	private int mChildCount = 0;
	
	/**
	 * Field initializers run after the super constructor returns, so these lookups depend on
	 * context being set there.
	 */
	private Drawable usedDrawable = context.getResources().getDrawable(R.drawable.btn_shiyong);
	
	private Drawable noUsedDrawable = context.getResources().getDrawable(R.drawable.btn_queren);
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#notifyDataSetChanged()
	 */
	@Override
	public void notifyDataSetChanged() {
		// For example, with 4 templates the next 4 getItemPosition calls return POSITION_NONE, so
		// ViewPager destroys and rebuilds every page instead of keeping stale ones.
		mChildCount = getCount();
		//重新部局后关闭已经启动的定时器
		endTimer();
		// The counter is set before this call because ViewPager queries getItemPosition while
		// handling it.
		super.notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#getItemPosition(java.lang.Object)
	 */
	@Override
	public int getItemPosition(Object object) {
		// Once the counter reaches zero the base class decides, so calls made outside a refresh
		// are unaffected.
		if (mChildCount > 0) {
			mChildCount--;
			return POSITION_NONE;//当mChildCount大于0时，view池已变得无效，强制进行view重绘。
		}
		return super.getItemPosition(object);
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.ViewGroup, int, java.lang.Object)
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View item = (View) object;
		//回收子view的背景图
		recyleChildView(item);
		container.removeView(item);
		// Bitmaps are released before the view enters the reuse cache, which is why
		// instantiateItem clears and reloads every image on a recycled page.
		mCachedItemViews.add(item);//缓存View
	}

	/*
	 * (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.ViewGroup, int)
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ShopSignsViewHolder holder = null;
		View item = getCachedView();
		// A null cache result means a fresh page is inflated; otherwise the holder stored in the
		// view's tag is reused.
		if(item == null){//第一次获取view，创建新view
			holder = new ShopSignsViewHolder();
			item = inflater.inflate(R.layout.adapter_pager_shop_signs_item, null);
			//轮播
			holder.slideShowPager = (ViewPager) item.findViewById(R.id.slideShowViewPager);
			// Each page keeps one nested SlideShowPagerAdapter for its whole life; loadSlideShow
			// refills it rather than replacing it.
			holder.slideShowPager.setAdapter(new SlideShowPagerAdapter(context));
			//换背景
			holder.changeBgButton = (Button) item.findViewById(R.id.changeBgBtn);
			holder.subTitleTxtView = (TextView) item.findViewById(R.id.subTitleTxtView);
			//店招
			holder.templateImgView = (CustomImageView) item.findViewById(R.id.templateImgView);
			holder.goodsListTemplateImgView = (CustomImageView) item.findViewById(R.id.goodsListTemplateImgView);
			holder.navTemplateImgView = (CustomImageView) item.findViewById(R.id.navTemplateImgView);
			//按钮
			holder.okButton = (Button) item.findViewById(R.id.okBtn);
			holder.txtBtnLinLay = item.findViewById(R.id.txtBtnLinLay);
			holder.txtBtnLinLayAlt = item.findViewById(R.id.txtBtnLinLay);
			// Widths are fixed only at inflation time, so a later setImgWidth change reaches new
			// pages but not recycled ones.
			item.setTag(holder);
			//计算布局的宽度
			//轮播
			holder.slideShowPager.getLayoutParams().width = imgWidth;
			//按钮
			holder.txtBtnLinLayAlt.getLayoutParams().width = imgWidth;
			//店招
			holder.templateImgView.getLayoutParams().width = imgWidth;
		} else {
			holder = (ShopSignsViewHolder) item.getTag();
		}
		//设置数据
		ShopDecorationTemplate entity = dataList.get(position);
		// The template image is cropped by BitmapCropBottomPreProcessor at imgWidth and cached on
		// disk; a transparent drawable shows while it loads or when its URL is empty.
		com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.preProcessor(new BitmapCropBottomPreProcessor(imgWidth, -1))
				.cacheOnDisk(true)
				.showImageOnLoading(R.drawable.common_transparent)
				.showImageForEmptyUri(R.drawable.common_transparent)
				.build();
		// The loader is initialised on demand so that displayImage below never runs against an
		// uninitialised loader.
		if (!com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited()) {
			ImageLoaderUtil.init(context);
		}
		//先清空图片，留给加载店招时设置
		holder.goodsListTemplateImgView.setImageBitmap(null);
		holder.navTemplateImgView.setImageBitmap(null);
		holder.templateImgView.setImageBitmap(null);
		// The button state is recomputed on every bind, because the view may have belonged to
		// another template.
		switchOkBtnState(holder.okButton, entity);
		CustomImageView goodsListImgView = holder.goodsListTemplateImgView;
		CustomImageView navImgView = holder.navTemplateImgView;
		ViewPager slideShowPager = holder.slideShowPager;
		// Besides the template image itself, the listener is handed this adapter, the slideshow
		// pager, the entity and both background views.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(entity.getImage_url(), holder.templateImgView, options, new ShopSignsPagerImageLoadListener(this, slideShowPager, entity, goodsListImgView, navImgView));
		// Only a parentless view is added, since ViewGroup.addView throws for a child that already
		// has a parent.
		if (item.getParent() == null) {
			container.addView(item);
		}
		return item;
	}

	/**
	 * Returns the first saved facade whose non-empty template id equals image_sn, or null when
	 * there is no decoration info, no facade list or no match.
	 */
	private ShopFacade getHistroyShopFacade(String image_sn) {
		if (shopDecorationInfo != null && shopDecorationInfo.getShop_facade() != null) {
			for (ShopFacade shopFacade : shopDecorationInfo.getShop_facade()) {
				if (!Util.isEmpty(shopFacade.getTemplate_id()) && shopFacade.getTemplate_id().equals(image_sn)) {
					return shopFacade;
				}
			}
		}
		return null;
	}
	
	/**
	 * 加载轮播图
	 */
	final void loadSlideShow(int imgHeight, ViewPager slideShowPager, ShopDecorationTemplate entity) {
		// The pager is sized to the given height before its adapter rebuilds its pages.
		if (slideShowPager.getLayoutParams() != null) {
			slideShowPager.getLayoutParams().height = imgHeight;
		}
		SlideShowPagerAdapter adapter = (SlideShowPagerAdapter) slideShowPager.getAdapter();
		adapter.setImgHeight(imgHeight);
		adapter.getDataList().clear();
		// Clearing the data and notifying first makes the nested adapter drop the pages of the
		// previous template; the second notify below rebuilds them from the new list.
		adapter.notifyDataSetChanged();//由于adapter已经缓存了view，这里只是用来使view无效后，使用更新后的数据重新绘制
		//加载轮播图片
		//依次尝试：之前保存的图片形象、系统默认店招
		ShopFacade histroyShopFacade = getHistroyShopFacade(entity.getImage_sn());
		List<String> list = new ArrayList<String>();
		if (histroyShopFacade == null || histroyShopFacade.getValue() == null || histroyShopFacade.getValue().getImg_shop() == null || histroyShopFacade.getValue().getImg_shop().size() == 0) {
			//使用系统默认店招
			if (shopDetail != null && !Util.isEmpty(shopDetail.getDefault_shop_signs())) {
				list.add(shopDetail.getDefault_shop_signs());
			}
		} else {
			//使用之前保存的图片形象
			if (histroyShopFacade != null && histroyShopFacade.getValue() != null && histroyShopFacade.getValue().getImg_shop() != null) {
				list.addAll(histroyShopFacade.getValue().getImg_shop());
			}
		}
		adapter.getDataList().addAll(list);
		adapter.notifyDataSetChanged();
		//如果轮播的图片大于1张，启动定时滚动
		if (adapter.getCount() > 1) {
			this.slideShowViewPager = slideShowPager;
			startTimer();
		} else {
			//当前无需轮播，确保关闭已启动的定时器
			endTimer();
		}
	}
	
	/**
	 * 加载其他模版（菜单、列表）
	 */
	final void loadOtherTemplate(int titleHeight, ImageView goodsListImgView, ImageView navImgView) {
		//列表背景图
		if (shopDecorationTemplateResponseObj != null && shopDecorationTemplateResponseObj.getLists() != null && shopDecorationInfo.getGoods_list() != null && !Util.isEmpty(shopDecorationInfo.getGoods_list().getTemplate_id())) {
			String goodsListImgUrl = "";
			// For example, contentImgHeight 900 and titleHeight 150 give a goods-list crop height
			// of 750 pixels, cut from the bottom.
			int goodsListImgHeight = contentImgHeight - titleHeight;
			for (ShopDecorationTemplate template : shopDecorationTemplateResponseObj.getLists()) {
				if (shopDecorationInfo.getGoods_list().getTemplate_id().equals(template.getImage_sn())) {
					goodsListImgUrl = template.getImage_url();
					break;
				}
			}
			// FadeInBitmapDisplayer fades over 200 ms for images coming from the network or disk,
			// but not for those from the memory cache.
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.preProcessor(new BitmapCropBottomPreProcessor(imgWidth, goodsListImgHeight))
			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
			.cacheOnDisk(true)
			.showImageOnLoading(R.drawable.common_transparent)
			.showImageForEmptyUri(R.drawable.common_transparent)
			.build();
			ImageLoaderUtil.displayImage(context, goodsListImgUrl, goodsListImgView, options);
		}
		//导航背景图
		if (shopDecorationTemplateResponseObj != null && shopDecorationTemplateResponseObj.getNavigatelist() != null && shopDecorationInfo.getShop_nav() != null && !Util.isEmpty(shopDecorationInfo.getShop_nav().getTemplate_id())) {
			String navImgUrl = "";
			for (ShopDecorationTemplate template : shopDecorationTemplateResponseObj.getNavigatelist()) {
				if (shopDecorationInfo.getShop_nav().getTemplate_id().equals(template.getImage_sn())) {
					navImgUrl = template.getImage_url();
					break;
				}
			}
			// Unlike the goods list, the navigation background is cropped from the top to the full
			// content height.
			com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
			.preProcessor(new BitmapCropTopPreProcessor(imgWidth, contentImgHeight))
			.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
			.cacheOnDisk(true)
			.showImageOnLoading(R.drawable.common_transparent)
			.showImageForEmptyUri(R.drawable.common_transparent)
			.build();
			ImageLoaderUtil.displayImage(context, navImgUrl, navImgView, options);
		}
	}
	
	/**
	 * 切换区块按钮状态
	 */
	private void switchOkBtnState(Button okBtn, ShopDecorationTemplate entity) {
		// The not-in-use state and its click listener are applied first and then overridden when
		// this template's facade is selected, so a recycled button never keeps an old state.
		okBtn.setText(noUsedTxt);
		okBtn.setBackgroundDrawable(noUsedDrawable);
		okBtn.setOnClickListener(new ShopSignsTemplateClickListener(this, entity));
		ShopFacade facade = getFacadeByTemplateId(entity.getImage_sn());
		if (facade != null && facade.isSelected()) {
			okBtn.setText(usedTxt);//切换按钮为使用中状态，并且清空按钮事件
			okBtn.setBackgroundDrawable(usedDrawable);
			okBtn.setOnClickListener(null);
		}
	}

	/**
	 * Performs the same search as getHistroyShopFacade but checks the argument for emptiness
	 * instead; an empty or null templateId always yields null.
	 */
	final ShopFacade getFacadeByTemplateId(String templateId) {
		if (shopDecorationInfo != null && shopDecorationInfo.getShop_facade() != null) {
			for (ShopFacade shopFacade : shopDecorationInfo.getShop_facade()) {
				if (!Util.isEmpty(templateId) && templateId.equals(shopFacade.getTemplate_id())) {
					return shopFacade;
				}
			}
		}
		return null;
	}

}
