/*
 * Pages through decoration templates, one page each, showing the template image and a button that
 * reads "使用中" when the template matches the shop's current template and otherwise offers to use
 * it. instantiateItem takes a view from the cache or inflates one, loads the image and sets the
 * button state. destroyItem frees the image bitmap, detaches the page and puts it back in the
 * cache. notifyDataSetChanged arms mChildCount, so the next getItemPosition calls force the pager
 * to rebuild its pages. setImgWidth and setContentImgHeight must be called before pages are first
 * inflated, because the sizes are applied only at inflation; destroy frees every attached page and
 * empties both the view map and the cache.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomPagerAdapter;
import com.wellatra.seltelor.entities.ShopDecorationInfo;
import com.wellatra.seltelor.entities.ShopDecorationTemplate;
import com.wellatra.seltelor.utils.BitmapCropBottomPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomImageView;

public class ShopDecoGoodsListPagerAdapter extends CustomPagerAdapter<ShopDecorationTemplate> {
    private String usedTxt = "使用中";
    private String noUsedTxt = "确认\n使用";
    private ShopDecorationInfo shopDecorationInfo;
    //记录现在的View的数目
    private int mChildCount = 0;
    private int imgWidth;
    private int contentImgHeight;

    /**
     * Field initializers run after super(context) returns, so these rely on the base constructor
     * having set context; both drawables are loaded once and shared by every page's button.
     */
    private Drawable usedDrawable = context.getResources().getDrawable(R.drawable.btn_shiyong);
    private Drawable noUsedDrawable = context.getResources().getDrawable(R.drawable.btn_queren);

    public ShopDecoGoodsListPagerAdapter(Fragment context) {
        super(context);
    }

    public void setShopDecorationInfo(ShopDecorationInfo shopDecorationInfo) {
        this.shopDecorationInfo = shopDecorationInfo;
    }

    /**
     * 设置图片的宽度
     *
     * @param imgWidth
     */
    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }


    public void setContentImgHeight(int contentImgHeight) {
        this.contentImgHeight = contentImgHeight;
    }

    /**
     * 回收每个viewPager内的view
     */
    private void recyleChildView(View viewOfViewPager) {
        if (viewOfViewPager != null) {
            ViewHolder holder = (ViewHolder) viewOfViewPager.getTag();
            if (holder != null) {
                ImageUtils.recyleImageViewBitmap(holder.templateImg);
            }
        }
    }

    /**
     * 销毁ViewPager
     */
    public void destroy() {
        // Frees the bitmap of every page still attached before removing them all; the view map and
        // the page cache are then cleared, so no views are kept.
        if (container != null) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View viewOfViewPager = container.getChildAt(i);
                if (viewOfViewPager != null) {
                    recyleChildView(viewOfViewPager);
                }
            }
            container.removeAllViews();
        }

        viewMap.clear();
        mCachedItemViews.clear();
    }

    @Override
    public void notifyDataSetChanged() {
        // With, say, 3 templates, the next 3 getItemPosition calls return POSITION_NONE, which
        // makes the ViewPager destroy and re-create those pages so their buttons pick up the new
        // state; after that the base behaviour applies.
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The bitmap is freed before the view goes into the cache, so a reused page shows the
        // loading image until its own image arrives.
        View view = (View) object;
        recyleChildView(view);
        container.removeView(view);
        mCachedItemViews.add(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // getCachedView supplies a view to reuse, or null when a new one must be inflated.
        View convertView = getCachedView();
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_pager_shop_deco_goods_item, null);
            holder.templateImg = (CustomImageView) convertView.findViewById(R.id.templateImgView);
            holder.changeBgBtn = (Button) convertView.findViewById(R.id.changeBgBtn);
            holder.subTitle = (TextView) convertView.findViewById(R.id.subTitleTxtView);
            holder.okBtn = (Button) convertView.findViewById(R.id.okBtn);
            holder.txtBtnLinLay = convertView.findViewById(R.id.txtBtnLinLay);
            holder.txtBtnLinLay2 = convertView.findViewById(R.id.txtBtnLinLay);
            convertView.setTag(holder);
            // Sizes are set only on inflation, so cached views keep the sizes in force when they
            // were first made.
            holder.txtBtnLinLay2.getLayoutParams().width = imgWidth;
            holder.templateImg.getLayoutParams().width = imgWidth;
            holder.templateImg.getLayoutParams().height = contentImgHeight;

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopDecorationTemplate shopDecorationTemplate = dataList.get(position);
        // The image is cropped to the view's layout size before display and cached on disk; a
        // transparent drawable shows while loading and for an empty URL.
        com.nostra13.universalimageloader.core.DisplayImageOptions options = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .preProcessor(new BitmapCropBottomPreProcessor(holder.templateImg.getLayoutParams().width, holder.templateImg.getLayoutParams().height)).cacheOnDisk(true)
                .showImageOnLoading(R.drawable.common_transparent).showImageForEmptyUri(R.drawable.common_transparent)
                .build();

        ImageLoaderUtil.displayImage(context, shopDecorationTemplate.getImage_url(), holder.templateImg,
                options);

        switchOkBtnState(holder.okBtn, shopDecorationTemplate);

        // Only detached views are added, so a view that already has a parent is never added to the
        // container twice.
        if (convertView.getParent() == null) {
            container.addView(convertView);
        }
        return convertView;
    }

    private void switchOkBtnState(Button btn,
                                  ShopDecorationTemplate shopDecorationTemplate) {
        // 设定未匹配的变成确认布局
        btn.setText(noUsedTxt);
        btn.setBackgroundDrawable(noUsedDrawable);
        btn.setOnClickListener(new ShopDecoGoodsSaveListTemplateClickListener(this,
                shopDecorationTemplate));

        // A template with a null or empty image_sn never counts as used, and neither does any
        // template when the decoration info or its goods list is absent.
        if (shopDecorationInfo != null && shopDecorationInfo.getGoods_list() != null
                && !Util.isEmpty(shopDecorationTemplate.getImage_sn())
                && shopDecorationTemplate.getImage_sn().equals(shopDecorationInfo.getGoods_list().getTemplate_id())) {
            btn.setText(usedTxt);
            btn.setBackgroundDrawable(usedDrawable);
            // The click is removed so the template already in use cannot be saved again.
            btn.setOnClickListener(null);
        }

    }

    class ViewHolder {
        CustomImageView templateImg;
        Button changeBgBtn;
        TextView subTitle;
        Button okBtn;
        View txtBtnLinLay;
        View txtBtnLinLay2;
    }
}
