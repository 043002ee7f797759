/*
 * Wraps a GoodsWithLabelView with an optional text banner laid over it. The inflated layout
 * supplies both the goods view and the banner. The banner starts hidden and only setMaskInfo
 * changes it, while every other setter forwards unchanged to the goods view.
 */
package com.wellatra.indiana.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.DoubleEleven;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class GoodsMaskView extends RelativeLayout {

    private Context context = null;
    private GoodsWithLabelView goodsWithLabelView = null;
    private TextView tvMask = null;

    public GoodsMaskView(Context context) {
        this(context, null);
    }

    public GoodsMaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(21)
    public GoodsMaskView(Context context, AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        View view = View.inflate(context, R.layout.goods_mask_view_layout_indiana, null);
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        goodsWithLabelView = (GoodsWithLabelView) view.findViewById(R.id.goodsWithLabelView);

        tvMask = (TextView) view.findViewById(R.id.tvMask);

        // Hidden until setMaskInfo receives non-empty text, so a fresh view shows the goods
        // without a banner.
        tvMask.setVisibility(View.GONE);
    }

    /**
     * The text decides visibility: empty text hides the banner and ignores the colour. A colour
     * string that Color.parseColor rejects is swallowed, and the banner keeps whatever background
     * it had before.
     */
    public void setMaskInfo(String maskBgColor, String maskText) {
        if (!Util.isEmpty(maskText)) {
            tvMask.setVisibility(View.VISIBLE);
            tvMask.setText(maskText);
            if (!Util.isEmpty(maskBgColor)) {
                try {
                    tvMask.setBackgroundColor(Color.parseColor(maskBgColor));
                } catch (Exception e) {
                }
            }
        } else {
            tvMask.setVisibility(View.GONE);
        }
    }

    /**
     * The inner view sets the image width and makes its height width times ratio.
     */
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
