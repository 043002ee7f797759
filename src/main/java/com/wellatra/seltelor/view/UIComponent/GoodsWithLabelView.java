/*
 * Stacks a product picture with optional overlays: a country-flag label at the top left, a
 * quantity badge at the bottom right, a promotion strip along the bottom and an icon at the top
 * right. Each overlay starts hidden. Each setter that handles an overlay sets its visibility both
 * ways, so when the view is reused for another product it updates instead of keeping the old
 * state. setGoods fills the picture and the flag label either from a MarketProduct or from plain
 * strings, and the other setters each handle one overlay. setGoodsImageRatioByWidth fixes the
 * picture size from a width and a height-to-width ratio.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.entities.DoubleEleven;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ActiveLabelView;

public class GoodsWithLabelView extends RelativeLayout {

    private ImageView ivGoodsImage;
    private LinearLayout layoutOverseaLabel;
    private TextView tvLabelCountry;
    private ImageView ivLabelCountry;
    private TextView tvGoodsNumber;
    private ActiveLabelView activeView;
    private ImageView ivHotStyle;

    public GoodsWithLabelView(Context context) {
        super(context);
        init(context);
    }

    public GoodsWithLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        ivGoodsImage = new ImageView(context);
        ivGoodsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // MATCH_PARENT until setGoodsImageRatioByWidth replaces it with fixed pixel sizes.
        addView(ivGoodsImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        layoutOverseaLabel = new LinearLayout(context);
        layoutOverseaLabel.setGravity(Gravity.CENTER_VERTICAL);
        layoutOverseaLabel.setBackgroundColor(0x99000000);
        ivLabelCountry = new ImageView(context);
        tvLabelCountry = new TextView(context);
        tvLabelCountry.setTextColor(Color.WHITE);
        tvLabelCountry.setTextSize(9);
        layoutOverseaLabel.addView(ivLabelCountry);
        layoutOverseaLabel.addView(tvLabelCountry);
        // No alignment rules, so the label sits at the top left.
        addView(layoutOverseaLabel, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvGoodsNumber = new TextView(context);
        tvGoodsNumber.setTextColor(Color.WHITE);
        tvGoodsNumber.setBackgroundColor(0x99000000);
        RelativeLayout.LayoutParams numberParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        numberParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        numberParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(tvGoodsNumber, numberParams);

        activeView = new ActiveLabelView(context);
        RelativeLayout.LayoutParams activeParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Added after the quantity badge, so it is drawn above the badge where both are visible.
        addView(activeView, activeParams);

        ivHotStyle = new ImageView(context);
        RelativeLayout.LayoutParams hotParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hotParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(ivHotStyle, hotParams);

        // All overlays stay hidden until a setter supplies data.
        layoutOverseaLabel.setVisibility(View.GONE);
        tvGoodsNumber.setVisibility(View.GONE);
        activeView.setVisibility(View.GONE);
        ivHotStyle.setVisibility(View.GONE);
    }

    public void setGoods(MarketProduct marketProduct) {
        // Prefers index_image, falls back to pic_url, and passes an empty URL when both are
        // missing.
        String imgUrl = "";
        if (!Util.isEmpty(marketProduct.getIndex_image())) {
            imgUrl = marketProduct.getIndex_image();
        } else if (!Util.isEmpty(marketProduct.getPic_url())) {
            imgUrl = marketProduct.getPic_url();
        }
        ImageLoaderUtil.displayImage(getContext(), imgUrl, ivGoodsImage);
        // Only source "1" gets the country label; any other source, or null, hides it.
        if ("1".equals(marketProduct.getSource())) {
            setGoodsLabel(marketProduct.getOverseasTagName(), marketProduct.getOverseasTagUrl());
        } else {
            layoutOverseaLabel.setVisibility(View.GONE);
        }
        // A missing selfTag or an empty icon URL hides the top-right icon.
        if (marketProduct.getSelfTag() != null && !Util.isEmpty(marketProduct.getSelfTag().getTitleIconUrl())) {
            ivHotStyle.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(getContext(), marketProduct.getSelfTag().getTitleIconUrl(), ivHotStyle);
        } else {
            ivHotStyle.setVisibility(View.GONE);
        }
    }

    public void setGoods(String imgUrl, String flagName, String flagUrl) {
        ImageLoaderUtil.displayImage(getContext(), imgUrl, ivGoodsImage);
        setGoodsLabel(flagName, flagUrl);
    }

    private void setGoodsLabel(String goodsLabelName, String goodsLabelUrl) {
        // Both the name and the flag URL are needed; if either is missing the whole label is
        // hidden.
        if (!Util.isEmpty(goodsLabelName) && !Util.isEmpty(goodsLabelUrl)) {
            layoutOverseaLabel.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(getContext(), goodsLabelUrl, ivLabelCountry);
            // Splits the name over two lines at its midpoint, e.g. a 5-character name breaks after
            // 2 characters into 2 + 3; a 1-character name gives an empty first line.
            int index = goodsLabelName.length() / 2;
            tvLabelCountry.setText(goodsLabelName.substring(0, index) + "\n" + goodsLabelName.substring(index));
        } else {
            layoutOverseaLabel.setVisibility(View.GONE);
        }
    }

    public void setActiveLabel(float originPrice, DoubleEleven doubleEleven) {
        // Null, or an entry without an image URL, hides the strip. Otherwise the original price
        // and promotion go to the label view.
        if (doubleEleven == null || Util.isEmpty(doubleEleven.getImgUrl())) {
            activeView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.VISIBLE);
            activeView.setActivePrice(originPrice, doubleEleven);
        }
    }

    public void setGoodsNumber(String goodsNumber) {
        if (!Util.isEmpty(goodsNumber)) {
            tvGoodsNumber.setVisibility(View.VISIBLE);
            // Prefixes an x, e.g. "3" shows as x3.
            tvGoodsNumber.setText(String.format("x%s", goodsNumber));
        } else {
            tvGoodsNumber.setVisibility(View.GONE);
        }
    }

    public void setGoodsImageRatioByWidth(int width, float ratio) {
        ViewGroup.LayoutParams params = ivGoodsImage.getLayoutParams();
        params.width = width;
        // Height is width times ratio, truncated, e.g. 300 and 1.5 give 450 px. The params are
        // never null here because init added the image with them.
        params.height = (int) (width * ratio);
        ivGoodsImage.setLayoutParams(params);
    }
}
