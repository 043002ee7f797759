/*
 * Flow layout of shop attribute tags. addTags clears the view, then inflates one
 * drawble_tag_layout view per ShopAttr whose state flag is true. Each view shows the attribute's
 * name and, when a URL is present, an image loaded from that URL. setShowLeftTip and
 * setLeftTipBackground only affect views inflated after they are called, so set them before
 * addTags.
 */
package com.wellatra.seltelor.view.tagView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.FilterTag;
import com.wellatra.seltelor.entities.ShopAttr;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 带图标的店铺属性标签流式列表
 */
public class DrawbleTagListView extends FlowLayout {

    private Context context;

    private boolean isShowLeftTip;
    private int leftTipResId;

    private DisplayImageOptions displayImageOptions;

    public DrawbleTagListView(Context context) {
        super(context);
        init(context);
    }

    public DrawbleTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DrawbleTagListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    private void inflateTagView(ShopAttr mShopAttr) {
        // Inflated with no parent, so the layout root's layout_* attributes are not applied when
        // the view is added.
        View v = LayoutInflater.from(context).inflate(R.layout.drawble_tag_layout, null);
        ImageView drawble_tag_right_tip = (ImageView) v.findViewById(R.id.drawble_tag_right_tip);
        TextView leftText = (TextView) v.findViewById(R.id.drawble_tag_left_txt);

        leftText.setText(mShopAttr.getName());

        // A true isShowLeftTip hides the image, as does an empty URL. Only otherwise is the image
        // loaded.
        if (isShowLeftTip || Util.isEmpty(mShopAttr.getUrl())) {
            drawble_tag_right_tip.setVisibility(View.GONE);
        } else {
            // The stored resource becomes the image view's background, behind the loaded bitmap.
            if (leftTipResId > 0) {
                drawble_tag_right_tip.setBackgroundResource(leftTipResId);
            }
            //使用imageloader加载
            ImageLoaderUtil.displayImage(context, mShopAttr.getUrl(), drawble_tag_right_tip, getDisplayImageOptions());
        }

        this.addView(v);
    }

    public void addTag(ShopAttr mShopAttr) {
        inflateTagView(mShopAttr);
    }

    public void addTags(List<ShopAttr> list) {
        this.removeAllViews();

        for (ShopAttr mShopAttr : list) {
            // Attributes whose state flag is false are skipped, so fewer tags than list entries
            // can appear.
            if (mShopAttr.getStateBoolean()) {
                addTag(mShopAttr);
            }
        }
    }

    /**
     * findViewWithTag compares each view's tag with the given FilterTag using equals.
     */
    public View getViewByTag(FilterTag tag) {
        return this.findViewWithTag(tag);
    }

    public void removeTag(FilterTag tag) {
        this.removeView(getViewByTag(tag));
    }

    public void setLeftTipBackground(int res) {
        this.leftTipResId = res;
    }

    public void setShowLeftTip(boolean show) {
        this.isShowLeftTip = show;
    }

    /**
     * Built lazily and reused, and rebuilt if no displayer is set. Images fade in over 200 ms for
     * network and disk loads, are cached in memory and on disk, and use default_avatar while
     * loading and on failure.
     */
    protected DisplayImageOptions getDisplayImageOptions() {
        if (displayImageOptions == null || displayImageOptions.getDisplayer() == null) {
            displayImageOptions = new DisplayImageOptions.Builder()
                    .displayer(new FadeInBitmapDisplayer(200, true, true, false))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .showImageOnLoading(R.drawable.default_avatar)
                    .showImageOnFail(R.drawable.default_avatar)
                    .build();
        }
        return displayImageOptions;
    }

}
