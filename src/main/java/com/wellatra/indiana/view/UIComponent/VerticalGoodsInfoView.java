/*
 * Shows one goods card: a GoodsMaskView for the picture and mask, above an info block with the
 * name, a commission MoneyView, a retail price and a seller count. init inflates the layout once
 * and stores the child views in fields. The chainable setters then style those views and move the
 * sell-info block with RelativeLayout rules. Three setGoodsInfo overloads bind different data. A
 * MarketProduct fills the name, seller count and price area, and its sell type chooses between
 * showing commission with a plain price or a sale price with a struck-through market price. A
 * MaterialInfo hides the info block to show only the picture. A PictureInfo shows a title and
 * subtitle and hides the sell info.
 */
package com.wellatra.indiana.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.entities.DoubleEleven;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.Util;

import java.util.List;

/**
 * des: 商品名称、佣金、销售量、货号等
 */
public class VerticalGoodsInfoView extends RelativeLayout {
    /**
     * Kept for the resource lookup in setGoodsNameMaxLines and for ImageLoaderUtil in
     * setGoodsNameAndTag.
     */
    private Context context = null;

    private GoodsMaskView goodsMaskView = null;
    private RelativeLayout layoutInfo = null;

    private TextView name = null;

    private View seperate = null;

    private LinearLayout layoutCommission = null;
    private TextView labelCommission = null;
    private MoneyView moneyView = null;

    private RelativeLayout layoutSellInfo = null;   //销售信息
    private TextView tvPrice = null;
    private TextView tvSells = null;


    /**
     * Chains through the two-argument constructor to the three-argument one, so this path also
     * ends in init.
     */
    public VerticalGoodsInfoView(Context context) {
        this(context, null);
    }

    public VerticalGoodsInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Needs API 21, where RelativeLayout gained the four-argument constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalGoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A null root drops the inflated root's own layout params, so addView supplies
        // MATCH_PARENT in both directions.
        View view = layoutInflater.inflate(R.layout.vertical_goods_info_view_layout_indiana,
                null);
        this.addView(view, new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The lookups run once, and the setters use these fields without null checks, so the
        // layout must provide every id.
        goodsMaskView = (GoodsMaskView) view.findViewById(R.id.goodsMaskView);
        layoutInfo = (RelativeLayout) view.findViewById(R.id.layoutInfo);

        name = (TextView) view.findViewById(R.id.name);

        seperate = view.findViewById(R.id.seperate);

        layoutCommission = (LinearLayout) view.findViewById(R.id.layoutCommission);
        labelCommission = (TextView) view.findViewById(R.id.labelCommission);
        moneyView = (MoneyView) view.findViewById(R.id.moneyView);

        layoutSellInfo = (RelativeLayout) view.findViewById(R.id.layoutSellInfo);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        tvSells = (TextView) view.findViewById(R.id.tvSells);

    }

    /**
     * 重新设置 商品/素材的名称的显示行数
     * @param maxLines :大于0的整数，否则不会调整大小
     * @return
     */
    public VerticalGoodsInfoView setGoodsNameMaxLines(int maxLines) {
        if (maxLines > 0) {
            name.setMaxLines(maxLines);
            // The cast requires name's parent in the inflated layout to be a RelativeLayout.
            LayoutParams layoutParams = (LayoutParams) name.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;

            // Worked example: 2 lines give 2 * 20 + 4 = 44 and 1 line gives 24, and the result
            // goes through Util.dpToPx.
            int nameHeight = maxLines * 20 + 4;
            layoutParams.height = Util.dpToPx(context.getResources(), nameHeight);
            // One line is bottom-aligned with a top margin of 2 dp. Several lines are centred
            // vertically with zero margins, which undoes the single-line margin.
            if (maxLines == 1) {
                name.setGravity(Gravity.BOTTOM);
                layoutParams.setMargins(0, Util.dpToPx(context.getResources(), 2), 0, 0);
            } else {
                name.setGravity(Gravity.CENTER_VERTICAL);
                layoutParams.setMargins(0, 0, 0, 0);
            }
            name.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 是否需要显示“商品名称”
     * @param isNeed
     * @return
     */
    public VerticalGoodsInfoView needShowName(boolean isNeed) {
        // Only the visibility changes; the text and the height from setGoodsNameMaxLines are kept.
        if (!isNeed) {
            name.setVisibility(GONE);
        }
        else {
            name.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 是否需要显示分割线
     * @param isNeed
     * @return
     */
    public VerticalGoodsInfoView needShowSeperate(boolean isNeed) {
        if (isNeed)
            seperate.setVisibility(VISIBLE);
        else
            seperate.setVisibility(GONE);
        return this;
    }

    /**
     * 是否显示“佣金”布局
     * @param isNeed
     * @return
     */
    public VerticalGoodsInfoView needShowCommissionLayout(boolean isNeed) {
        if (isNeed) {
            layoutCommission.setVisibility(VISIBLE);
        }
        else {
            layoutCommission.setVisibility(GONE);
        }

        return this;
    }

    public VerticalGoodsInfoView setLayoutsLines(int lines) {

        // Each branch clears the rules set by the other, so repeated calls do not pile up.
        // requestLayout runs even when lines is 0 or less.
        if (lines > 0) {
            // One line puts the sell info beside the commission row, aligned to its bottom. Two or
            // more lines put it underneath that row.
            LayoutParams layoutParams = (LayoutParams) layoutSellInfo.getLayoutParams();
            if (lines == 1) {
                // An anchor of 0 removes the BELOW rule that the other branch adds.
                layoutParams.addRule(RelativeLayout.BELOW, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, layoutCommission.getId());
                layoutParams.addRule(RelativeLayout.RIGHT_OF, layoutCommission.getId());
            }
            else {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                layoutParams.addRule(RelativeLayout.BELOW, layoutCommission.getId());
            }
            layoutSellInfo.setLayoutParams(layoutParams);
        }
        requestLayout();
        return this;
    }

    /**
     * 设置商品/素材的名称
     * @param goodsName
     * @return
     */
    public VerticalGoodsInfoView setGoodsName(String goodsName) {
        name.setText(goodsName);
        return this;
    }

    /**
     * 显示商品名称、标签
     * @param goodsName
     * @param imageUrlTagList
     * @return
     */
    public VerticalGoodsInfoView setGoodsNameAndTag(String goodsName, List<String> imageUrlTagList) {
        // A non-empty tag list lets ImageLoaderUtil.displayGoodsTagImage fill name with the title
        // and tag images. A null or empty list sets the plain title.
        if (imageUrlTagList != null && imageUrlTagList.size() > 0) {
            ImageLoaderUtil.displayGoodsTagImage(context, name, goodsName, imageUrlTagList);
        } else {
            name.setText(goodsName);
        }
        return this;
    }


    /**
     * 设置 商品佣金
     * @param commission
     * @return
     */
    public VerticalGoodsInfoView setCommission(String commission) {
        // Sets two decimals and no strike-through before the text. setGoodsInfo(MarketProduct)
        // calls moneyView.setText directly, so it reuses whatever configuration is in place.
        moneyView.isNeedDecimalNum(true). setDecimalNum(2).isNeedStrikeThrough(false).setText(commission);
        return this;
    }


    /**
     * 设置商品售价
     * @param price
     * @return
     */
    public VerticalGoodsInfoView setPrice(String price) {
        // A null or empty price clears the text view. A price that already contains the yuan sign
        // is shown as given.
        if (!Util.isEmpty(price) && !price.contains("¥")) {
            // Worked example: "59" becomes "¥59".
            price = String.format("¥%s", price);
        } else if (Util.isEmpty(price)) {
            price = "";
        }
        tvPrice.setText(price);
        return this;
    }

    /**
     * 设置在卖人数
     * @param sells
     * @return
     */
    public VerticalGoodsInfoView setSells(String sells) {
        // An empty count skips parsing and is formatted unchanged.
        String tempSells = sells;
        if (!Util.isEmpty(sells)) {
            // Non-numeric text makes parseInt throw NumberFormatException. "12000" goes through
            // MathUtil.getFormatMoney, while "800" shows as "800人在卖".
            int sellsInt = Integer.parseInt(sells);
            if (sellsInt >=  10000) {   //在卖人数达到10000时格式化显示
                tempSells = MathUtil.getFormatMoney(sells);
            }
        }
        tvSells.setText(String.format("%s人在卖", tempSells));
        return this;
    }

    /**
     * 设置商品/素材的名称的文本属性（大小、颜色）
     * @param textSize
     * @param textColor
     * @return
     */
    public VerticalGoodsInfoView setGoodsNameTextAttr(float textSize, String textColor) {
        // A size of 0 or less, or an empty color, leaves that attribute unchanged. A non-empty
        // color must be parseable by Color.parseColor, or it throws.
        if (textSize > 0) {
            name.setTextSize(textSize);
        }
        if (!Util.isEmpty(textColor)) {
            name.setTextColor(Color.parseColor(textColor));
        }
        return this;
    }

    /**
     * 设置佣金标签的文本属性（大小、颜色）
     * @param textSize
     * @param textColor
     * @return
     */
    public VerticalGoodsInfoView setLabelCommissionAttr(float textSize, String textColor, int visibility) {
        if (textSize > 0) {
            labelCommission.setTextSize(textSize);
        }
        if (!Util.isEmpty(textColor)) {
            labelCommission.setTextColor(Color.parseColor(textColor));
        }

        // Applied on every call, so callers must pass a real visibility value such as View.VISIBLE
        // or GONE.
        labelCommission.setVisibility(visibility);

        return this;
    }

    /**
     * 设置“商品”信息 部分的margin
     * @param leftMargin
     * @param topMargin
     * @param rightMargin
     * @param bottomMargin
     * @return
     */
    public VerticalGoodsInfoView setInfoMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Replaces the params with new MATCH_PARENT and WRAP_CONTENT ones, so earlier sizes or
        // rules on layoutInfo are lost. The margins are in pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        layoutInfo.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 设置“佣金”部分的margin
     * @param leftMargin
     * @param topMargin
     * @param rightMargin
     * @param bottomMargin
     * @return
     */
    public VerticalGoodsInfoView setMoneyMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // The fresh params hold only the BELOW-separator rule, so other rules are dropped.
        // setLayoutsLines can still anchor to layoutCommission because its id is unchanged.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.seperate);
        layoutCommission.setLayoutParams(layoutParams);
        return this;
    }


    /**
     * 设置“零售价”、“佣金”、“¥”金额的文本颜色、大小等属性
     * @param financeTextSize       佣金的大小
     * @param financeTextColor      佣金的颜色
     * @param sellPriceTextSize     零售价的大小
     * @param sellPriceTextColor    零售价的颜色
     * @param mTextSize             人民币的大小
     * @param mTextColor            人民币的颜色
     * @return
     */
    public VerticalGoodsInfoView setMoneyViewAttr(float   financeTextSize, String financeTextColor,
                                                  float   sellPriceTextSize,String sellPriceTextColor,
                                                  float   mTextSize,        String mTextColor) {
        // All three colors go straight to Color.parseColor, so none may be null, empty or
        // malformed.
        moneyView.setAttr(financeTextSize, Color.parseColor(financeTextColor),
                sellPriceTextSize, Color.parseColor(sellPriceTextColor),
                mTextSize, Color.parseColor(mTextColor));
        return this;
    }

    /**
     * 设置“零售价格、销量”部分是否在界面中隐藏
     * @param visible   true-显示；false-隐藏
     */
    public void setSellInfoVisible(boolean visible) {
        // Only the visibility changes; the rules set by setLayoutsLines stay in place for when the
        // block is shown again.
        if (layoutSellInfo != null) {
            if (visible) {
                layoutSellInfo.setVisibility(VISIBLE);
            } else {
                layoutSellInfo.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示商品销售（佣金、零售价格、销售rmb）等信息
     * @param marketProduct
     */
    public void setGoodsInfo(MarketProduct marketProduct) {
        //设置商品蒙层和图片
        setGoods(marketProduct);

        //设置商品名称和标签
        setGoodsNameAndTag(marketProduct.getTitle(), marketProduct.getTagImgUrlList());

        //设置在售人数
        if (!Util.isEmpty(marketProduct.getSellerCount())) {
            // The seller count is preferred. When it is empty, the sales number is shown instead,
            // through the same 10000 threshold in setSells.
            setSells(marketProduct.getSellerCount());
        } else {
            setSells(marketProduct.getSales_num());
        }

        // Type 1 or lower shows the commission and a plain retail price. Type 2 shows the sale
        // price in moneyView and a struck-through market price. Any higher type matches neither
        // branch, so the money and price fields keep the values from the previous bind.
        if (marketProduct.getSellTypeInt() <= 1) {
            //设置分佣
            moneyView.setText(marketProduct.getCommission());

            setPrice(marketProduct.getSale_price());
            // Clears a strike-through left by an earlier type 2 bind, and re-shows tvSells and the
            // label that type 2 hides.
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            tvSells.setVisibility(VISIBLE);
            labelCommission.setVisibility(VISIBLE);

        } else if (marketProduct.getSellTypeInt() == 2) {
            // In this branch the sale price takes the commission's place in moneyView.
            moneyView.setText(marketProduct.getSale_price());
            // The market price is preferred, then the high market price. If both are empty,
            // tvPrice is cleared.
            if (!Util.isEmpty(marketProduct.getMarket_price())) {
                setPrice(marketProduct.getMarket_price());
            } else if (!Util.isEmpty(marketProduct.getHighMarketPrice())) {
                setPrice(marketProduct.getHighMarketPrice());
            } else {
                setPrice(null);
            }

            // Strike-through is added to the existing paint flags. A type 0 or 1 bind clears it.
            tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置中划线
            // Hides the seller count and the commission label; the type 1 or lower branch shows
            // them again.
            tvSells.setVisibility(GONE);
            labelCommission.setVisibility(GONE);
        }

    }

    /**
     * 显示营销素材类（没有佣金、零售价格、销售rmb）等信息
     * @param material
     */
    public void setGoodsInfo(MaterialInfo material) {
        // Only the picture is shown. The PictureInfo overload makes layoutInfo visible again; the
        // MarketProduct overload does not.
        layoutInfo.setVisibility(GONE);
        setGoods(material.getPictureUrl(),null,null);
    }

    /**
     * 显示素材类（没有佣金、零售价格、销售rmb）等信息
     * @param materialInfo
     */
    public void setGoodsInfo(PictureInfo materialInfo) {
        layoutInfo.setVisibility(GONE);
        // Each string goes through Util.isEmptyString before use, and no mask title or color is
        // set.
        setGoods(Util.isEmptyString(materialInfo.getPictureUrl()), null, null);

       //特殊处理部分信息
        layoutInfo.setBackgroundColor(Color.WHITE);
        setGoodsName(Util.isEmptyString(materialInfo.getTitle()));
        needShowSeperate(true);
        // The subtitle is shown through setCommission, so it gets the commission's MoneyView
        // settings. Its label and the sell-info block are hidden below.
        setCommission(Util.isEmptyString(materialInfo.getSubtitle()));
        labelCommission.setVisibility(GONE);
        layoutSellInfo.setVisibility(GONE);
        layoutInfo.setVisibility(VISIBLE);
    }

    public void setMaskInfo(String maskColor, String text) {
        goodsMaskView.setMaskInfo(maskColor, text);
    }

    public void setGoodsImageRatioByWidth(int viewWidth, float ratio) {
        goodsMaskView.setGoodsImageRatioByWidth(viewWidth, ratio);
    }

    /**
     * 设置商品蒙层和图片
     * @param marketProduct
     */
    private void setGoods(MarketProduct marketProduct) {
        goodsMaskView.setGoods(marketProduct);
    }

    /**
     * 设置商品蒙层和图片
     * @param url
     * @param maskTitle
     * @param maskTitleBgcolor
     */
    public void setGoods(String url, String maskTitle, String maskTitleBgcolor) {
        goodsMaskView.setGoods(url, maskTitle, maskTitleBgcolor);
        }

    public void setActiveLabel (float title_size, DoubleEleven doubleEleven) {
        goodsMaskView.setActiveLabel(title_size, doubleEleven);
    }

    /**
     * 设置商品编号
     * @param number
     */
    public void setGoodsNumber(String number) {
        goodsMaskView.setGoodsNumber(number);
    }

}
