/*
 * Builds a horizontal product row in code. On the left is a fixed 100dp GoodsMaskView image; on
 * the right is a weighted text column with the title, a hidden status label, a commission row and
 * a price and seller-count row. setGoodsInfo fills all of these from a MarketProduct and picks one
 * of two display schemes by the product's sell type. resetLayouts and setGoodsNameMaxLines change
 * state that the next fill reads, so call them before setGoodsInfo. type is the only state kept
 * between calls, and it only decides whether the status label is evaluated.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.entities.DoubleEleven;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class HorizontalGoodsInfoView extends LinearLayout {

    /**
     * Layout variant stored by resetLayouts. Only the value 2 has an effect: it turns on the
     * is_lose check at the end of setGoodsInfo.
     */
    private int type = 0;
    private GoodsMaskView goodsMaskView;
    private TextView name;
    private TextView tvOver;
    private TextView labelCommission;
    private MoneyView moneyView;
    private TextView tvPrice;
    private TextView tvSells;

    public HorizontalGoodsInfoView(Context context) {
        super(context);
        init(context);
    }

    public HorizontalGoodsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        // This single 10dp value is reused for the outer padding, the gap between the image and
        // the text column, and the gap between the price and the seller count.
        int padding = Util.dpToPx(context.getResources(), 10);
        setPadding(padding, padding, padding, padding);
        goodsMaskView = new GoodsMaskView(context);
        addView(goodsMaskView, new LinearLayout.LayoutParams(Util.dpToPx(context.getResources(), 100), Util.dpToPx(context.getResources(), 100)));

        LinearLayout infoLayout = new LinearLayout(context);
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setPadding(padding, 0, 0, 0);
        name = new TextView(context);
        name.setTextColor(Color.BLACK);
        tvOver = new TextView(context);
        tvOver.setText("已失效");
        tvOver.setVisibility(View.GONE);
        LinearLayout commissionLayout = new LinearLayout(context);
        labelCommission = new TextView(context);
        labelCommission.setText("佣金");
        moneyView = new MoneyView(context);
        commissionLayout.addView(labelCommission);
        commissionLayout.addView(moneyView);
        LinearLayout sellLayout = new LinearLayout(context);
        tvPrice = new TextView(context);
        tvSells = new TextView(context);
        tvSells.setPadding(padding, 0, 0, 0);
        sellLayout.addView(tvPrice);
        sellLayout.addView(tvSells);
        infoLayout.addView(name, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoLayout.addView(tvOver, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoLayout.addView(commissionLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoLayout.addView(sellLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Zero width with weight 1 gives the text column all the width left after the image and
        // padding, so a long title wraps instead of widening the row.
        addView(infoLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public HorizontalGoodsInfoView setGoodsNameMaxLines(int maxLines) {
        // Zero or negative values are ignored, and the title keeps its current line limit.
        if (maxLines > 0) {
            name.setMaxLines(maxLines);
        }
        return this;
    }

    /**
     * Only stores the variant for the next setGoodsInfo call and resets the seller text to gray.
     * No views are rebuilt.
     */
    public HorizontalGoodsInfoView resetLayouts(int layoutType) {
        this.type = layoutType;
        tvSells.setTextColor(Color.parseColor("#929292"));
        return this;
    }

    private void setPrice(String sellPrice) {
        String price = sellPrice;
        // Adds the currency sign only when it is missing, so "12.5" becomes "¥12.5" and "¥12.5" is
        // shown unchanged. An empty value is passed through without a prefix.
        if (!Util.isEmpty(sellPrice) && !sellPrice.contains("¥")) {
            price = String.format("¥%s", sellPrice);
        }
        tvPrice.setText(price);
    }

    private void setSells(String sells) {
        // A non-empty value must be a decimal integer string. Counts of 10000 or more go through
        // MathUtil.getFormatMoney before the suffix is added; a smaller count such as "950" is
        // shown as its digits.
        if (!Util.isEmpty(sells) && Integer.parseInt(sells) >= 10000) {
            sells = MathUtil.getFormatMoney(sells);
        }
        tvSells.setText(String.format("%s人在卖", sells));
    }

    /**
     * Replaces the text built by setSells with the given string as is and forces the label
     * visible. An empty value leaves both the text and the visibility untouched.
     */
    public void setSellNum(String sellNum) {
        if (!Util.isEmpty(sellNum)) {
            tvSells.setText(sellNum);
            tvSells.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A size of zero or less keeps the current size. A non-empty color must be a string
     * Color.parseColor accepts, such as "#929292".
     */
    public void setSellNumTextAttr(float size, String color) {
        if (size > 0) {
            tvSells.setTextSize(size);
        }
        if (!Util.isEmpty(color)) {
            tvSells.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Same rules as setSellNumTextAttr, applied to the price text: a non-positive size is skipped
     * and a non-empty color is parsed with Color.parseColor.
     */
    public void setTvPriceTextAttr(float textSize, String color) {
        if (textSize > 0) {
            tvPrice.setTextSize(textSize);
        }
        if (!Util.isEmpty(color)) {
            tvPrice.setTextColor(Color.parseColor(color));
        }
    }

    public void setGoodsInfo(MarketProduct product) {
        goodsMaskView.setGoods(product);
        // When the product has tag images, the title, the TextView and the tag list are handed to
        // ImageLoaderUtil. Otherwise the title is set as plain text.
        List<String> tagList = product.getTagImgUrlList();
        if (tagList != null && tagList.size() > 0) {
            ImageLoaderUtil.displayGoodsTagImage(getContext(), name, product.getTitle(), tagList);
        } else {
            name.setText(product.getTitle());
        }
        // The seller count is preferred, and sales_num is used only when the seller count is
        // empty.
        if (!Util.isEmpty(product.getSellerCount())) {
            setSells(product.getSellerCount());
        } else {
            setSells(product.getSales_num());
        }
        // Sell type 1 or lower puts the commission in the money view and shows the sale price
        // unstruck. The strike-through flag is cleared because an earlier type-2 fill of this same
        // view may have set it.
        if (product.getSellTypeInt() <= 1) {
            moneyView.setText(product.getCommission());
            setPrice(product.getSale_price());
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvSells.setVisibility(View.VISIBLE);
            labelCommission.setVisibility(View.VISIBLE);
        } else if (product.getSellTypeInt() == 2) {
            moneyView.setText(product.getSale_price());
            if (!Util.isEmpty(product.getMarket_price())) {
                setPrice(product.getMarket_price());
            } else if (!Util.isEmpty(product.getHighMarketPrice())) {
                setPrice(product.getHighMarketPrice());
            }
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvSells.setVisibility(View.GONE);
            labelCommission.setVisibility(View.GONE);
        }
        // Only layout type 2 updates the status label; in other layouts it stays as init left it,
        // GONE. It is shown only when is_lose equals "1".
        if (type == 2) {
            tvOver.setVisibility("1".equals(product.getIs_lose()) ? View.VISIBLE : View.GONE);
        }
    }

    public void setMaskInfo(String maskName, String maskUrl) {
        goodsMaskView.setMaskInfo(maskName, maskUrl);
    }

    /**
     * Resizes the image container to maskWidth by maskWidth times ratio, truncated to an int;
     * width 300 with ratio 1.5 gives height 450. The inner view gets the same values, and the
     * layout params always exist because init added the view with them.
     */
    public void setGoodsImageRatioByWidth(int maskWidth, float ratio) {
        ViewGroup.LayoutParams layoutParams = goodsMaskView.getLayoutParams();
        layoutParams.width = maskWidth;
        layoutParams.height = (int) (maskWidth * ratio);
        goodsMaskView.setLayoutParams(layoutParams);
        goodsMaskView.setGoodsImageRatioByWidth(maskWidth, ratio);
    }

    public void setActiveLabel(float labelDipSize, DoubleEleven activity) {
        goodsMaskView.setActiveLabel(labelDipSize, activity);
    }
}
