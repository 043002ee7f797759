/*
 * A pager adapter that shows shop cover templates one per page, with the last page used as a
 * combined preview of the shop's signage, goods-list and navigation templates. instantiateItem
 * caches each page view in viewMap by position and only rebinds data when the view is reused.
 * Ordinary pages load a top-cropped template image and set the confirm button by matching the
 * template's image_sn against the shop cover's template id. The last page looks up the selected
 * signage template and loads it with a FrontCoverImageLoadListener. The setters for width, height,
 * decoration info and the template response must run before pages are built. notifyDataSetChanged
 * forces every page to be recreated, and destroy recycles bitmaps and slideshow adapters.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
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

import java.util.Timer;

public class FrontCoverPagerAdapter extends CustomPagerAdapter<ShopDecorationTemplate> {
    /**
     * Drives FrontCoverSlideTimerTask. startTimer cancels any previous instance first, so at most
     * one timer runs at a time.
     */
    private Timer timer;
    private String usedTxt = "使用中";
    /**
     * The embedded newline wraps the button caption onto two lines.
     */
    private String noUsedTxt = "确认\n使用";
    private int imgWidth;
    private int contentImgHeight;
    ViewPager slideShowViewPager;
    ShopDecorationInfo shopDecorationInfo;
    Shop shopDetail;
    private ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj;
    /**
     * Counts how many more getItemPosition calls must answer POSITION_NONE. It is reloaded with
     * the item count on each notifyDataSetChanged.
     */
    private int mChildCount = 0;

    private Drawable usedDrawable;
    private Drawable noUsedDrawable;

    public FrontCoverPagerAdapter(Fragment fragment) {
        super(fragment);
        // context is inherited and must already be set by super(fragment). Both drawables are
        // fetched once and shared by every page's button.
        usedDrawable = context.getResources().getDrawable(R.drawable.btn_shiyong);
        noUsedDrawable = context.getResources().getDrawable(R.drawable.btn_queren);
    }

    class CoverViewHolder {
        ViewPager pager;
        Button changeBgBtn;
        TextView subTitleTxt;
        CustomImageView templateImg;
        CustomImageView shopSignsTemplateImg;
        CustomImageView goodsListTemplateImg;
        CustomImageView navTemplateImg;
        ImageView bgImgView;
        Button okBtn;
        View txtBtnLinLay;
        View contentReLay;
    }

    public void setShopDecorationInfo(ShopDecorationInfo shopDecorationInfo) {
        this.shopDecorationInfo = shopDecorationInfo;
    }

    /**
     * @param shopDecorationTemplateResponseObj the shopDecorationTemplateResponseObj to
     *            set
     */
    public void setShopDecorationTemplateResponseObj(
            ShopDecorationTemplateResponseObj shopDecorationTemplateResponseObj) {
        this.shopDecorationTemplateResponseObj = shopDecorationTemplateResponseObj;
    }

    /**
     * The first slide fires after 1000 ms, then every 3000 ms. Calling endTimer first keeps
     * repeated starts from leaving earlier timers running.
     */
    final void startTimer() {
        endTimer();
        timer = new Timer();
        timer.schedule(new FrontCoverSlideTimerTask(this), 1000, 3000);
    }

    public void endTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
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

    /**
     * Views without a CoverViewHolder tag are skipped. Otherwise the template, nav and goods-list
     * bitmaps are released, and the nested slideshow adapter is destroyed when the page has one.
     */
    private void recyleChildView(View v) {
        if (v == null) {
            return;
        }
        CoverViewHolder holder = (CoverViewHolder) v.getTag();
        if (holder != null) {
            ImageUtils.recyleImageViewBitmap(holder.templateImg);
            ImageUtils.recyleImageViewBitmap(holder.navTemplateImg);
            ImageUtils.recyleImageViewBitmap(holder.goodsListTemplateImg);
            if (holder.pager != null) {
                SlideShowPagerAdapter adapter = (SlideShowPagerAdapter) holder.pager.getAdapter();
                if (adapter != null) {
                    adapter.destroy();
                }
            }
        }
    }

    /**
     * Every attached page is recycled and removed, and viewMap is cleared. The next
     * instantiateItem therefore inflates fresh views instead of reusing released ones.
     */
    public void destroy() {
        if (container != null) {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View v = container.getChildAt(i);
                if (v != null) {
                    recyleChildView(v);
                }
            }
            container.removeAllViews();
        }
        viewMap.clear();
    }

    @Override
    public void notifyDataSetChanged() {
        // With 5 pages, the next 5 getItemPosition calls return POSITION_NONE, so ViewPager
        // destroys and recreates every page rather than keeping stale ones.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Once the counter reaches zero, the superclass decides again, so only the pages from one
        // refresh are forced out.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }

        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The slide timer is tied to page 0 and is stopped when that page leaves.
        if (position == 0) {
            endTimer();
        }
        // The view is recycled and detached but stays in viewMap. A later instantiateItem for this
        // position reuses it and re-adds it, because its parent is then null.
        View v = (View) object;
        recyleChildView(v);
        container.removeView(v);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // On a cache hit, inflation and sizing are skipped and only the data binding below runs.
        View v = viewMap.get((Integer) position);
        CoverViewHolder holder;
        if (v == null) {
            holder = new CoverViewHolder();
            // The last position always gets the no-front-cover layout, whatever its template
            // holds.
            if (position == getCount() - 1) {
                v = inflater.inflate(R.layout.adapter_pager_no_front_cover_item, null);
            } else {
                v = inflater.inflate(R.layout.adapter_pager_front_cover_item, null);
            }

            holder.pager = (ViewPager) v.findViewById(R.id.slideShowViewPager);
            // Layouts without slideShowViewPager leave pager null, which recyleChildView also
            // checks.
            if (holder.pager != null) {
                holder.pager.setAdapter(new SlideShowPagerAdapter(context));
            }
            holder.changeBgBtn = (Button) v.findViewById(R.id.changeBgBtn);
            holder.subTitleTxt = (TextView) v.findViewById(R.id.subTitleTxtView);
            holder.templateImg = (CustomImageView) v.findViewById(R.id.templateImgView);
            holder.shopSignsTemplateImg = (CustomImageView) v.findViewById(R.id.shopSignsTemplateImgView);
            holder.goodsListTemplateImg = (CustomImageView) v.findViewById(R.id.goodsListTemplateImgView);
            holder.navTemplateImg = (CustomImageView) v.findViewById(R.id.navTemplateImgView);
            holder.bgImgView = (ImageView) v.findViewById(R.id.bgImgView);
            holder.okBtn = (Button) v.findViewById(R.id.okBtn);
            holder.txtBtnLinLay = v.findViewById(R.id.txtBtnLinLay);
            holder.contentReLay = v.findViewById(R.id.contentReLay);
            v.setTag(holder);
            viewMap.put(position, v);
            // contentReLay is dereferenced without a check, so both layouts must contain it.
            holder.contentReLay.getLayoutParams().width = imgWidth;

            if (holder.templateImg != null) {
                holder.templateImg.getLayoutParams().width = imgWidth;
                holder.templateImg.getLayoutParams().height = contentImgHeight;
            }

            if (holder.shopSignsTemplateImg != null) {
                holder.shopSignsTemplateImg.getLayoutParams().width = imgWidth;
            }
        } else {
            holder = (CoverViewHolder) v.getTag();
        }
        ShopDecorationTemplate template = dataList.get(position);
        if (position == getCount() - 1) {
            loadShopSignsTemplate(holder.pager, holder.goodsListTemplateImg, holder.navTemplateImg,
                    holder.shopSignsTemplateImg);
        } else {
            // The crop size comes from templateImg's layout params, i.e. imgWidth by
            // contentImgHeight set above. Those setters must therefore run before the first page
            // is built.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .preProcessor(new BitmapCropTopPreProcessor(holder.templateImg.getLayoutParams().width, holder.templateImg
                            .getLayoutParams().height)).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.common_transparent)
                    .showImageForEmptyUri(R.drawable.common_transparent).build();
            ImageLoaderUtil.displayImage(context, template.getImage_url(), holder.templateImg, options);
            switchOkBtnState(holder.okBtn, template);
        }
        // A cached view may still be attached, and adding a view that already has a parent throws
        // IllegalStateException.
        if (v.getParent() == null) {
            container.addView(v);
        }
        return v;
    }

    private void loadShopSignsTemplate(ViewPager slideShowViewPager, ImageView goodsListTemplateImg,
            ImageView navTemplateImg, ImageView shopSignsTemplateImg) {
        // The crop width is imgWidth. The signage image fades in over 200 ms.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .preProcessor(new BitmapCropBottomPreProcessor(imgWidth, -1))
                .displayer(new FadeInBitmapDisplayer(200, true, true, false)).cacheInMemory(true).cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.common_transparent).showImageForEmptyUri(R.drawable.common_transparent).build();
        // This method calls ImageLoader.getInstance() directly rather than going through
        // ImageLoaderUtil, so it initialises the loader itself when needed.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoaderUtil.init(context);
        }
        // The three images are cleared before any early return, so a reused last page never shows
        // templates from an earlier bind.
        goodsListTemplateImg.setImageBitmap(null);
        navTemplateImg.setImageBitmap(null);
        shopSignsTemplateImg.setImageBitmap(null);
        if (shopDecorationTemplateResponseObj == null || shopDecorationTemplateResponseObj.getSignagelist() == null
                || shopDecorationInfo.getShop_facade() == null || shopDecorationInfo.getShop_facade().size() == 0) {
            return;
        }
        ShopFacade mShopFace = null;
        // The first facade marked selected wins. The signage template is then the first entry
        // whose image_sn equals that facade's template id, and nothing loads when either search
        // fails.
        for (ShopFacade shopFace : shopDecorationInfo.getShop_facade()) {
            if (shopFace.isSelected()) {
                mShopFace = shopFace;
                break;
            }
        }

        if (mShopFace != null) {
            ShopDecorationTemplate mShopDecorationTemplate = null;
            for (ShopDecorationTemplate sdTemp : shopDecorationTemplateResponseObj.getSignagelist()) {
                if (!Util.isEmpty(mShopFace.getTemplate_id())
                        && mShopFace.getTemplate_id().equals(sdTemp.getImage_sn())) {
                    mShopDecorationTemplate = sdTemp;
                    break;
                }
            }

            if (mShopDecorationTemplate != null) {
                ImageLoader.getInstance().displayImage(mShopDecorationTemplate.getImage_url(), shopSignsTemplateImg, options,
                        new FrontCoverImageLoadListener(this, slideShowViewPager, mShopFace, goodsListTemplateImg,
                                navTemplateImg));
            }
        }
    }

    /**
     * The goods-list and nav images are handled independently: missing goods-list data skips only
     * the first load, while missing nav data returns before the second. The goods-list crop height
     * is contentImgHeight minus imgHeight, e.g. 800 - 300 = 500 pixels. The nav image is cropped
     * from the top to the full contentImgHeight.
     */
    final void loadOtherTemplate(int imgHeight, ImageView goodsListTemplateImg, ImageView navTemplateImg) {
        if (shopDecorationTemplateResponseObj != null && shopDecorationTemplateResponseObj.getLists() != null
                && shopDecorationInfo.getGoods_list() != null
                && !Util.isEmpty(shopDecorationInfo.getGoods_list().getTemplate_id())) {
            // If no template id matches, url stays empty and the transparent empty-URI drawable is
            // shown.
            String url = "";
            for (ShopDecorationTemplate sdTemp : shopDecorationTemplateResponseObj.getLists()) {
                if (shopDecorationInfo.getGoods_list().getTemplate_id().equals(sdTemp.getImage_sn())) {
                    url = sdTemp.getImage_url();
                    break;
                }
            }

            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .preProcessor(new BitmapCropBottomPreProcessor(imgWidth, contentImgHeight - imgHeight))
                    .displayer(new FadeInBitmapDisplayer(200, true, true, false)).cacheInMemory(true).cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.common_transparent).showImageForEmptyUri(R.drawable.common_transparent).build();
            ImageLoaderUtil.displayImage(context, url, goodsListTemplateImg, options);

        }

        if (shopDecorationTemplateResponseObj == null || shopDecorationTemplateResponseObj.getNavigatelist() == null
                || shopDecorationInfo.getShop_nav() == null
                || Util.isEmpty(shopDecorationInfo.getShop_nav().getTemplate_id())) {
            return;
        }

        String url2 = "";
        for (ShopDecorationTemplate sdTemp2 : shopDecorationTemplateResponseObj.getNavigatelist()) {
            if (shopDecorationInfo.getShop_nav().getTemplate_id().equals(sdTemp2.getImage_sn())) {
                url2 = sdTemp2.getImage_url();
                break;
            }
        }
        DisplayImageOptions options2 = new DisplayImageOptions.Builder()
                .preProcessor(new BitmapCropTopPreProcessor(imgWidth, contentImgHeight))
                .displayer(new FadeInBitmapDisplayer(200, true, true, false)).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.common_transparent)
                .showImageForEmptyUri(R.drawable.common_transparent).build();
        ImageLoaderUtil.displayImage(context, url2, navTemplateImg, options2);
    }

    /**
     * The button is first reset to the unconfirmed state with a save listener, because views
     * cached in viewMap are rebound. It switches to the in-use caption and loses its listener only
     * when the template's image_sn equals the shop cover's template id.
     */
    private void switchOkBtnState(Button okBtn, ShopDecorationTemplate template) {
        okBtn.setText(noUsedTxt);
        okBtn.setBackgroundDrawable(noUsedDrawable);
        okBtn.setOnClickListener(new CoverSaveClickListener(this, template));
        if (shopDecorationInfo == null || shopDecorationInfo.getShop_cover() == null
                || Util.isEmpty(template.getImage_sn())) {
            return;
        }

        if (template.getImage_sn().equals(shopDecorationInfo.getShop_cover().getTemplate_id())) {
            okBtn.setText(usedTxt);
            okBtn.setBackgroundDrawable(usedDrawable);
            okBtn.setOnClickListener(null);
        }
    }
}
