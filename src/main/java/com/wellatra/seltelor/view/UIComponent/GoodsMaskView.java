/*
 * Wraps a GoodsWithLabelView and lays a full-width text strip across its bottom, which shows only
 * when mask text is given. The strip is added after the goods view, so RelativeLayout draws it on
 * top. All goods-related setters pass their arguments unchanged to the wrapped view.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.entities.DoubleEleven;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.Util;

public class GoodsMaskView extends RelativeLayout {

    private GoodsWithLabelView goodsWithLabelView;
    private TextView tvMask;

    public GoodsMaskView(Context context) {
        super(context);
        init(context);
    }

    public GoodsMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        goodsWithLabelView = new GoodsWithLabelView(context);
        addView(goodsWithLabelView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvMask = new TextView(context);
        tvMask.setGravity(Gravity.CENTER);
        tvMask.setTextColor(Color.WHITE);
        // Translucent black by default; setMaskInfo may replace it.
        tvMask.setBackgroundColor(0x99000000);
        RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Aligned to the parent bottom, so it overlaps the lower edge of the goods view rather
        // than sitting below it.
        maskParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        addView(tvMask, maskParams);
        // Hidden until setMaskInfo receives non-empty text.
        tvMask.setVisibility(View.GONE);
    }

    public void setMaskInfo(String maskBgColor, String maskText) {
        // Empty text hides the strip whatever the color. An empty color keeps whatever background
        // was set last.
        if (!Util.isEmpty(maskText)) {
            tvMask.setVisibility(View.VISIBLE);
            tvMask.setText(maskText);
            if (!Util.isEmpty(maskBgColor)) {
                try {
                    // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                    // IllegalArgumentException otherwise; the catch leaves the previous background
                    // in place.
                    tvMask.setBackgroundColor(Color.parseColor(maskBgColor));
                } catch (Exception e) {
                }
            }
        } else {
            tvMask.setVisibility(View.GONE);
        }
    }

    public void setGoodsImageRatioByWidth(int width, float ratio) {
        goodsWithLabelView.setGoodsImageRatioByWidth(width, ratio);
    }

    public void setGoods(MarketProduct marketProduct) {
        goodsWithLabelView.setGoods(marketProduct);
    }

    public void setGoods(String imgUrl, String flagName, String flagUrl) {
        goodsWithLabelView.setGoods(imgUrl, flagName, flagUrl);
    }

    public void setActiveLabel(float originPrice, DoubleEleven doubleEleven) {
        goodsWithLabelView.setActiveLabel(originPrice, doubleEleven);
    }

    public void setGoodsNumber(String goodsNumber) {
        goodsWithLabelView.setGoodsNumber(goodsNumber);
    }
}
