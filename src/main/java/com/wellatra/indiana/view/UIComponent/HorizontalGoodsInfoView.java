/*
 * Shows one product as a horizontal card by inflating a fixed layout into this RelativeLayout and
 * keeping references to its image, name, price, sales, commission and proxy views. Callers either
 * fill it piece by piece through the chainable setters or call setGoodsInfo, which loads the
 * image, name and sales count and then branches on the product's sell type to decide which amount
 * goes where. The layout type stored by resetLayouts is read later by setGoodsInfo, so
 * resetLayouts must run first for the expired label to be updated. The proxy block starts hidden
 * and is revealed and filled only by showProxyInfo.
 */
package com.wellatra.indiana.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.DoubleEleven;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.Util;

import java.util.List;

/**
 * 商品信息界面(水平布局)
 *
 */

public class HorizontalGoodsInfoView extends RelativeLayout {
    /**
     * Kept for resource lookups in resetLayouts and for the tag image loader in
     * setGoodsNameAndTag.
     */
    private Context context = null;

    /**
     * Set only by resetLayouts; setGoodsInfo updates the expired label only when this is 2, so
     * with the default 0 that label is never touched.
     */
    private int type = 0;

    private GoodsMaskView goodsMaskView = null;
    private TextView name = null;
    private TextView tvOver = null;

    private LinearLayout layoutCommission = null;
    private TextView labelCommission = null;
    private MoneyView moneyView = null;

    private RelativeLayout layoutSellInfo = null;
    private TextView tvPrice = null;
    private TextView tvSells = null;

    private RelativeLayout layoutProxy = null;
    private TextView tvTotalCommission = null;
    private TextView tvTotalSell = null;

    /**
     * Every constructor ends in init, either directly or through the two- and three-argument
     * chain, so all child view references are set before any setter can run.
     */
    public HorizontalGoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HorizontalGoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public HorizontalGoodsInfoView(Context context) {
        this(context, null);
    }

    public HorizontalGoodsInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init(Context context) {
        this.context = context;
        // Inflating with a null root ignores the layout's own root params, so the view is added
        // with explicit MATCH_PARENT params to fill this container.
        View view = View.inflate(context, R.layout.horizontal_goods_info_view_layout, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // 图片
        goodsMaskView = (GoodsMaskView) view.findViewById(R.id.goodsMaskView);
        name = (TextView) view.findViewById(R.id.name);
        tvOver = (TextView) view.findViewById(R.id.tvOver);
        // Only the text is fixed here; the label's visibility changes only in setGoodsInfo when
        // type is 2.
        tvOver.setText("已失效");

        // 定价商品佣金金额
        layoutCommission = (LinearLayout) view.findViewById(R.id.layoutCommission);
        labelCommission = (TextView) view.findViewById(R.id.labelCommission);
        moneyView = (MoneyView) view.findViewById(R.id.moneyView);

        // 定价商品售价
        layoutSellInfo = (RelativeLayout) view.findViewById(R.id.layoutSellInfo);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        tvSells = (TextView) view.findViewById(R.id.tvSells);

        // 经销商品佣金信息
        layoutProxy = (RelativeLayout) view.findViewById(R.id.layoutProxy);
        tvTotalCommission = (TextView) view.findViewById(R.id.tvTotalCommission);
        tvTotalSell = (TextView) view.findViewById(R.id.tvTotalSell);

        // 默认不显示佣金信息
        layoutProxy.setVisibility(GONE);
    }

    /**
     * 设置商品名称行数
     */
    public HorizontalGoodsInfoView setGoodsNameMaxLines(int maxLines) {
        // Zero or negative values are ignored, leaving whatever max line count the name view
        // already had.
        if (maxLines > 0) {
            name.setMaxLines(maxLines);
        }
        return this;
    }

    /**
     * 调整部分界面布局
     *
     * @param layoutType 布局类型
     */
    public HorizontalGoodsInfoView resetLayouts(int layoutType) {
        this.type = layoutType;

        // The gray sales colour is applied only while the proxy block is hidden, so if
        // showProxyInfo ran earlier the colour is left unchanged.
        if (layoutProxy.getVisibility() == GONE) {
            tvSells.setTextColor(Color.parseColor("#929292"));
        }

        if (layoutType == 2) {
            // The cast expects the commission row to carry LinearLayout params; all four margins
            // are replaced, leaving only a 4dp bottom margin.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutCommission.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, Util.dpToPx(context.getResources(), 4.0f));
            layoutCommission.setLayoutParams(layoutParams);
        }

        return this;
    }

    /**
     * 是否显示 "佣金" 布局
     */
    public HorizontalGoodsInfoView needShowCommissionLayout(boolean tag) {
        if (tag) {
            layoutCommission.setVisibility(VISIBLE);
        } else {
            layoutCommission.setVisibility(GONE);
        }

        return this;
    }

    /**
     * 设置商品名称
     */
    public void setGoodsName(String goodsName) {
        name.setText(goodsName);
    }

    /**
     * 设置商品名称和标签
     */
    public HorizontalGoodsInfoView setGoodsNameAndTag(String goodsName, List<String> tagList) {
        // With a non-empty tag list, the name text and tag images are handed to ImageLoaderUtil; a
        // null or empty list shows the plain name.
        if (tagList != null && tagList.size() > 0) {
            ImageLoaderUtil.displayGoodsTagImage(context, name, goodsName, tagList);
        } else {
            name.setText(goodsName);
        }

        return this;
    }

    /**
     * 设置佣金金额
     */
    public void setCommission(String commission) {
        // The money view is reconfigured on every call, with two decimals and no strikethrough,
        // before the text is set.
        moneyView.isNeedDecimalNum(true).setDecimalNum(2).isNeedStrikeThrough(false).setText(commission);
    }

    /**
     * 设置佣金金额距离父布局的margin
     */
    public HorizontalGoodsInfoView setMoneyMargin(int left, int top, int right, int bottom) {
        // Fresh RelativeLayout params replace the old ones entirely: full width, wrap height,
        // placed below the view with id seperate, so any earlier margins or rules are dropped.
        RelativeLayout.LayoutParams layoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParam.setMargins(left, top, right, bottom);
        layoutParam.addRule(RelativeLayout.BELOW, R.id.seperate);
        layoutCommission.setLayoutParams(layoutParam);
        return this;
    }

    /**
     * 设置售价
     */
    public void setPrice(String sellPrice) {
        String price = sellPrice;
        // A yuan sign is prefixed only when none is present: "12.5" becomes "¥12.5", while "¥12.5"
        // is shown as given.
        if (!sellPrice.contains("¥")) {
            price = String.format("¥%s", sellPrice);
        }
        tvPrice.setText(price);
    }

    /**
     * 设置在销售人数
     */
    public void setSells(String sells) {
        // Counts of 10000 or more are reformatted by MathUtil.getFormatMoney; smaller counts and
        // empty strings pass through, so "9999" shows as "9999人在卖".
        if (!Util.isEmpty(sells) && Integer.parseInt(sells) >= 10000) {
            sells = MathUtil.getFormatMoney(sells);
        }
        tvSells.setText(String.format("%s人在卖", sells));
    }

    /**
     * 代理上商信息
     */
    public void showProxyInfo(String totalCommission, String totalSell) {
        // Texts are written only on the call that reveals the block; later calls made while it is
        // visible leave the earlier totals in place.
        if (layoutProxy.getVisibility() != VISIBLE) {
            layoutProxy.setVisibility(VISIBLE);
            // Removing the sell-info padding lets the price row sit directly against the newly
            // shown proxy block.
            layoutSellInfo.setPadding(0, 0, 0, 0);

            tvTotalCommission.setText(totalCommission);
            tvTotalSell.setText(totalSell);
        }
    }

    /**
     * 设置商品信息
     */
    public void setGoodsInfo(MarketProduct product) {
        // The image is set first, then the name and tags, then the sales count, and the price
        // fields last, according to sell type.
        setGoods(product);

        // 商品名称
        setGoodsNameAndTag(product.getTitle(), product.getTagImgUrlList());

        // The seller count is preferred, and the sales number is used only when the seller count
        // is empty.
        if (!Util.isEmpty(product.getSellerCount())) {
            setSells(product.getSellerCount());
        } else {
            setSells(product.getSales_num());
        }

        // Types 1 and below show the commission in the money view and an unstruck sale price; type
        // 2 shows the sale price in the money view and a struck market price; any other type
        // leaves these views as they were.
        if (product.getSellTypeInt() <= 1) {
            moneyView.setText(product.getCommission());
            setPrice(product.getSale_price());
            // Clearing the strikethrough flag removes a strikethrough left over when a reused view
            // last showed a type-2 product.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvSells.setVisibility(VISIBLE);
            labelCommission.setVisibility(VISIBLE);
        } else if (product.getSellTypeInt() == 2) {
            moneyView.setText(product.getSale_price());
            // If both market prices are empty, tvPrice keeps its previous text even though it is
            // struck through below.
            if (!Util.isEmpty(product.getMarket_price())) {
                setPrice(product.getMarket_price());
            } else if (!Util.isEmpty(product.getHighMarketPrice())) {
                setPrice(product.getHighMarketPrice());
            }
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvSells.setVisibility(GONE);
            labelCommission.setVisibility(GONE);
        }

        if (type == 2) {
            // Only the string "1" marks the product as expired; any other value or an empty value
            // hides the label.
            if (!Util.isEmpty(product.getIs_lose()) && product.getIs_lose().equals("1")) {
                tvOver.setVisibility(VISIBLE);
            } else {
                tvOver.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置面具数据
     *
     * @param maskName 面具名称
     * @param maskUrl  面具地址
     */
    public void setMaskInfo(String maskName, String maskUrl) {
        goodsMaskView.setMaskInfo(maskName, maskUrl);
    }

    /**
     * 设置图片根据宽度比例
     */
    public void setGoodsImageRatioByWidth(int maskWidth, float ratio) {
        // The image height is the width times the ratio; for example, 300px at 0.75 gives 225px.
        // The same values are then passed on to the mask view so it can size its inner image.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) goodsMaskView.getLayoutParams();
        layoutParams.width = maskWidth;
        layoutParams.height = (int) (maskWidth * ratio);
        goodsMaskView.setLayoutParams(layoutParams);

        goodsMaskView.setGoodsImageRatioByWidth(maskWidth, ratio);
    }

    /**
     * 设置商品
     */
    public void setGoods(MarketProduct product) {
        // Image, mask, label and number data are all delegated to the GoodsMaskView, which owns
        // their display.
        goodsMaskView.setGoods(product);
    }

    /**
     * 设置商品
     *
     * @param gid   商品id
     * @param title 商品名称
     * @param imgId 商品图片id
     */
    public void setGoods(String gid, String title, String imgId) {
        goodsMaskView.setGoods(gid, title, imgId);
    }

    /**
     * 活动标签
     */
    public void setActiveLabel(float labelDipSize, DoubleEleven activity) {
        goodsMaskView.setActiveLabel(labelDipSize, activity);
    }

    /**
     * 设置商品期号
     */
    public void setGoodsNumber(String number) {
        goodsMaskView.setGoodsNumber(number);
    }
}
