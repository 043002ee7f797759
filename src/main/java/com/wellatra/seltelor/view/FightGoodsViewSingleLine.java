/*
 * Shows one goods item with several parts: an image block handled by GoodsMaskView, a name, a
 * price block with MoneyView and an old price, and a two-part tag view. init inflates the layout
 * into this view and caches the children, after which the setters restyle or fill them. Most
 * setters return this so that calls can be chained. The setGoodsInfo overloads fill the item
 * either from a MarketProduct (image, name with tag images, price and old price) or from a
 * MaterialInfo (image only, with the info block hidden). Mask, image ratio, label and count calls
 * are forwarded to GoodsMaskView unchanged.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.DoubleEleven;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.GoodsMaskView;
import com.wellatra.seltelor.view.UIComponent.MoneyView;

import java.util.List;

/**
 * 商品条目
 */

public class FightGoodsViewSingleLine extends RelativeLayout {
    /**
     * Kept for inflation, dp conversion and image loading after construction.
     */
    private final Context context;
    private GoodsMaskView goodsMaskView;
    private RelativeLayout layoutInfo;
    private TextView name;
    private LinearLayout layoutPrice;
    private TextView labelPrice;
    private MoneyView moneyView;
    private TextView oldPrice;
    private View seperate;
    private DoubleTxView doubleTxtView;

    public FightGoodsViewSingleLine(Context context) {
        this(context, null);
    }

    public FightGoodsViewSingleLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FightGoodsViewSingleLine(Context context, AttributeSet attrs, int defstyle) {
        super(context, attrs, defstyle);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with a null root and then adding with MATCH_PARENT params makes the inflated
        // tree fill this layout; children are looked up on that tree.
        View view = inflate(context, R.layout.layout_fight_goods_single, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        goodsMaskView = (GoodsMaskView) view.findViewById(R.id.goods_image_mask_view);
        layoutInfo = (RelativeLayout) view.findViewById(R.id.fight_object_layout_info);
        name = (TextView) view.findViewById(R.id.fight_object_name);
        seperate = view.findViewById(R.id.view_seperate);
        layoutPrice = (LinearLayout) view.findViewById(R.id.fight_object_layout_price);
        labelPrice = (TextView) view.findViewById(R.id.fight_object_label_price);
        moneyView = (MoneyView) view.findViewById(R.id.fight_object_moneyview);
        doubleTxtView = (DoubleTxView) view.findViewById(R.id.double_tagview_fight_single_list);
        oldPrice = (TextView) view.findViewById(R.id.fight_object_old_price_text);
    }

    /**
     * 商品名称最多显示行数，并设置名称控件以及高度
     */
    public FightGoodsViewSingleLine setGoodsNameMaxLines(int lines) {
        // A count of zero or less leaves the name view unchanged. Height is 20dp per line plus
        // 4dp, so lines = 2 gives 44dp before Util.dpToPx converts it.
        if (lines > 0) {
            name.setMaxLines(lines);

            // The cast requires the name's parent to be a RelativeLayout, otherwise it throws
            // ClassCastException.
            RelativeLayout.LayoutParams layoutParams
                    = (LayoutParams) name.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = Util.dpToPx(context.getResources(), 20 * lines + 4);
            // A single line sits at the bottom with a 2dp top margin; two or more lines are
            // centered with no margins.
            if (lines == 1) {
                name.setGravity(Gravity.BOTTOM);
                layoutParams.setMargins(0, Util.dpToPx(context.getResources(), 2.0F), 0, 0);
            } else{
                name.setGravity(Gravity.CENTER_VERTICAL);
                layoutParams.setMargins(0, 0, 0, 0);
            }
            name.setLayoutParams(layoutParams);

        }

        return this;
    }

    /**
     * 是否显示商品名称
     */
    public FightGoodsViewSingleLine needShowName(boolean isShow) {
        if (!isShow) {
            name.setVisibility(GONE);
        }else {
            name.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 是否显示分隔线
     */
    public FightGoodsViewSingleLine needShowSeperate(boolean isShow) {
        if (isShow) {
            seperate.setVisibility(VISIBLE);
        } else {
            seperate.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 是否显示金额
     */
    public FightGoodsViewSingleLine needShowPriceLayout(boolean isShow) {
        if (isShow) {
            layoutPrice.setVisibility(VISIBLE);
        } else {
            layoutPrice.setVisibility(GONE);
        }
        return this;
    }

    /**
     * 设置商品名称
     */
    public FightGoodsViewSingleLine setGoodsName(String value) {
        name.setText(value);
        return this;
    }
    /**
     * Exposes the image block so callers can reach GoodsMaskView methods that this class does not
     * forward.
     */
    public GoodsMaskView getGoodsMaskView(){
        return goodsMaskView;
    }
    /**
     * 设置商品名称，结合top签显示
     */
    public FightGoodsViewSingleLine setGoodsNameAndTag(String value, List<String> tagImgUrlList) {
        // Without tag URLs the plain text is set; with them ImageLoaderUtil draws the name
        // together with the tag images.
        if (tagImgUrlList != null && tagImgUrlList.size() > 0) {
            ImageLoaderUtil.displayGoodsTagImage(context, name, value, tagImgUrlList);
        } else {
            name.setText(value);
        }
        return this;
    }

    /**
     * 设置商品价格
     */
    public FightGoodsViewSingleLine setPrice(String value) {
        // Always shows two decimals and no strike-through; setGoodsInfo does not go through here
        // and sets the MoneyView text directly.
        moneyView.isNeedDecimalNum(true)
                .setDecimalNum(2)
                .isNeedStrikeThrough(false)
                .setText(value);
        return this;
    }

    public FightGoodsViewSingleLine setOldPrice(String value) {
        String tipValue = "";
        if (!Util.isEmpty(value) && !value.contains("\u00a5")) {
            tipValue = String.format("\u00a5%s", value);
        }
        oldPrice.setText(tipValue);
        return this;
    }

    public FightGoodsViewSingleLine setGoodsNameTextAttr(float size, String color) {
        // A size of zero or less, or an empty color, keeps the current value; a non-empty color
        // that Color.parseColor cannot read throws IllegalArgumentException.
        if (size > 0) {
            name.setTextSize(size);
        }
        if (!Util.isEmpty(color)) {
            name.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    public FightGoodsViewSingleLine setLabelPriceAttr(float size, String color, int visibility){
        if (size > 0) {
            labelPrice.setTextSize(size);
        }
        if (!Util.isEmpty(color)) {
            labelPrice.setTextColor(Color.parseColor(color));
        }
        // Visibility is applied even when size and color are skipped.
        labelPrice.setVisibility(visibility);
        return this;
    }

    public FightGoodsViewSingleLine setInfoMargin(int left, int top, int right, int bottom){
        // New params replace the existing ones, so width becomes MATCH_PARENT and height
        // WRAP_CONTENT; margins are taken as pixels, not dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        layoutInfo.setLayoutParams(layoutParams);
        return this;
    }

    public FightGoodsViewSingleLine setMoneyMargin(int left, int top, int right, int bottom){
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(left, top, right, bottom);
        // Fresh params drop the rules from the layout file, so the BELOW rule on the separator is
        // added again to keep the price block under it.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.view_seperate);
        layoutPrice.setLayoutParams(layoutParams);
        return this;
    }

    public FightGoodsViewSingleLine setMoneyViewAttr(float firstSize, String firstColor,
                                                     float secondSize, String secondColor,
                                                     float thirdSize, String thirdColor){
        // Colors are parsed without an emptiness check, so all three must be valid color strings.
        moneyView.setAttr(firstSize, Color.parseColor(firstColor),
                secondSize, Color.parseColor(secondColor),
                thirdSize, Color.parseColor(thirdColor));
        return this;
    }
    /**
     * 设置商品数据
     */
    public void setGoodsInfo(MarketProduct value) {
        // Fills image, name with tags, price and old price, then hides the price label and strikes
        // through the old price.
        setGoods(value);

        setGoodsNameAndTag(value.getTitle(), value.getTagImgUrlList());
        // Price goes straight to MoneyView, keeping its current decimal settings instead of those
        // setPrice applies.
        moneyView.setText(value.getSale_price());
        setOldPrice(value.getHighMarketPrice());
        labelPrice.setVisibility(GONE);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * 设置促销信息
     */
    public void setGoodsInfo(MaterialInfo value) {
        // Promotion material shows only its picture: the name and price block is hidden and no
        // icon logo or tag is passed.
        layoutInfo.setVisibility(GONE);

        setGoods(value.getPictureUrl(), null, null);
    }

    /**
     * 设置商品热销信息
     */
    public void setMaskInfo(String maskTitle, String maskValue) {
        goodsMaskView.setMaskInfo(maskTitle, maskValue);
    }

    /**
     * 设置商品图片比例，按固定宽度设置高度
     */
    public void setGoodsImageRatioByWidth(int width, float ratio) {
        goodsMaskView.setGoodsImageRatioByWidth(width, ratio);
    }

    /**
     * 设置商品数据
     */
    private void setGoods(MarketProduct value) {
        goodsMaskView.setGoods(value);
    }

    /**
     * 设置商品数据，包括icon的logo与文字，活动标签
     */
    public void setGoods(String imagerUrl, String iconLogo, String iconTag) {
        goodsMaskView.setGoods(imagerUrl, iconLogo, iconTag);

    }

    /**
     * 设置集团标签
     *
     * @param size     比例
     * @param material 当前活动标签data
     */
    public void setActiveLabel(float size, DoubleEleven material) {
        goodsMaskView.setActiveLabel(size, material);
    }

    /**
     * 设置商品总量
     */
    public void setGoodsNumber(String number) {
        goodsMaskView.setGoodsNumber(number);
    }

    public void setOnTagClickListener(DoubleTxView.OnTagClickListener listener) {
        // The call is skipped when the tag view was not found in the layout; the tag setters below
        // forward without this check.
        if (doubleTxtView != null) {
            doubleTxtView.setOnTagClickListener(listener);
        }
    }

    /**
     * Each tag setter passes its value to the DoubleTxView and returns this; the int and String
     * overloads of the label setters pass their argument type through unchanged.
     */
    public FightGoodsViewSingleLine setLeftTagTxT(String leftTagTxT) {
        doubleTxtView.setLeftTagTxT(leftTagTxT);
        return this;
    }

    public FightGoodsViewSingleLine setRightTagTxt(String rightTagTxT) {
        doubleTxtView.setRightTagTxt(rightTagTxT);
        return this;
    }

    public FightGoodsViewSingleLine setLeftTagTxTSize(float leftTagTxTSize) {
        doubleTxtView.setLeftTagTxTSize(leftTagTxTSize);
        return this;
    }

    public FightGoodsViewSingleLine setRightTagTxtSize(float rightTagTxTSize) {
        doubleTxtView.setRightTagTxtSize(rightTagTxTSize);
        return this;
    }

    public FightGoodsViewSingleLine setLeftTagTxTColor(int leftTagTxTColor) {
        doubleTxtView.setLeftTagTxTColor(leftTagTxTColor);
        return this;
    }

    public FightGoodsViewSingleLine setRightTagTxtColor(int rightTagTxTColor) {
        doubleTxtView.setRightTagTxtColor(rightTagTxTColor);
        return this;
    }

    public FightGoodsViewSingleLine  setLeftBgColor(int leftBgColor) {
        doubleTxtView.setLeftBgColor(leftBgColor);
        return this;
    }

    public FightGoodsViewSingleLine setRightBgColor(int rightBgColor) {
        doubleTxtView.setRightBgColor(rightBgColor);
        return this;
    }

    public FightGoodsViewSingleLine setLeftTagLable(int leftTagLable) {
        doubleTxtView.setLeftTagLable(leftTagLable);
        return this;
    }

    public FightGoodsViewSingleLine setLeftTagLable(String leftTagLable) {
        doubleTxtView.setLeftTagLable(leftTagLable);
        return this;
    }

    public FightGoodsViewSingleLine setRightTagLable(int rightTagLable) {
        doubleTxtView.setRightTagLable(rightTagLable);
        return this;
    }

    public FightGoodsViewSingleLine setRightTagLable(String rightTagLable) {
        doubleTxtView.setRightTagLable(rightTagLable);
        return this;
    }
}
