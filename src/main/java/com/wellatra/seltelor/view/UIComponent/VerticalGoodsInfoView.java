/*
 * Builds a product card for a waterfall grid: a GoodsMaskView for the picture and labels, then an
 * info block with name, promotion tag, a MoneyView amount, a second price and a seller count, all
 * inside rootLinLay. Every constructor ends in init, which inflates the layout and caches the
 * child views. Chainable setters then adjust text, colors and positions.
 * setGoodsInfo(MarketProduct) chooses the display by sell type: commission plus sale price for
 * types up to 1, or sale price plus a struck-through market price for type 2.
 * setGoodsInfo(MaterialInfo) hides the info block and shows only the picture.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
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
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 新店狂欢节 - 瀑布流
 */
public class VerticalGoodsInfoView extends RelativeLayout
{
    /**
     * Kept from init so later setters can convert dp to px and hand a context to ImageLoaderUtil.
     */
    private Context                    context          = null;

    private GoodsMaskView              goodsMaskView    = null; // 显示商品图片和活动标签
    private RelativeLayout             layoutInfo       = null; // 显示商品信息
    private TextView                   name             = null; // 商品名称
    private View                       seperate         = null; // 分割线，超过名称为三行则隐藏
    /**
     * Outermost LinearLayout of the inflated layout; only setRootViewBackground changes it.
     */
    private LinearLayout               rootLinLay       = null;
    private LinearLayout               layoutCommission = null;
    private TextView                   labelCommission  = null; // 佣金，非分销版/多销版隐藏
    private MoneyView                  moneyView        = null; // 价格
    /**
     * Hidden when setPromotionTagName gets an empty label. Recoloring it requires its background
     * to be a GradientDrawable.
     */
    private TextView                   promotionTag     = null; // 促销标签
    private RelativeLayout             layoutSellInfo   = null; // 最高进价、卖出数量
    private TextView                   tvPrice          = null; // 最高进价
    private TextView                   tvSells          = null; // 卖出数量，没有则隐藏

    public VerticalGoodsInfoView(Context context)
    {
        this(context, null);
    }

    public VerticalGoodsInfoView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VerticalGoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the target annotation;
     * like the other constructors it ends in init.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalGoodsInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    public void init(Context context)
    {
        this.context = context;

        // Inflating with a null root drops the layout's own root layout_* attributes, so the next
        // line attaches it with explicit MATCH_PARENT params.
        View view = inflate(context, R.layout.vertical_goods_info_view_layout, null);
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The setters below use these fields directly, so vertical_goods_info_view_layout must
        // contain each id.
        rootLinLay = (LinearLayout) view.findViewById(R.id.rootLinLay);
        goodsMaskView = (GoodsMaskView) view.findViewById(R.id.goodsMaskView);
        layoutInfo = (RelativeLayout) view.findViewById(R.id.layoutInfo);
        name = (TextView) view.findViewById(R.id.name);
        seperate = view.findViewById(R.id.seperate);
        layoutCommission = (LinearLayout) view.findViewById(R.id.layoutCommission);
        labelCommission = (TextView) view.findViewById(R.id.labelCommission);
        moneyView = (MoneyView) view.findViewById(R.id.moneyView);
        promotionTag = (TextView) view.findViewById(R.id.promotionTag);
        layoutSellInfo = (RelativeLayout) view.findViewById(R.id.layoutSellInfo);
        tvPrice = (TextView) view.findViewById(R.id.tvPrice);
        tvSells = (TextView) view.findViewById(R.id.tvSells);
    }

    /**
     * 设置商品名称最大行数，默认2行
     */
    public VerticalGoodsInfoView setGoodsNameMaxLines(int maxLines)
    {
        // Height is maxLines*20+4 dp, for example 3 lines give 64 dp. A single line gets bottom
        // gravity and a 2 dp top margin, and 0 or less is ignored.
        if (maxLines > 0)
        {
            name.setMaxLines(maxLines);
            // The inner LayoutParams type is RelativeLayout.LayoutParams, so name must sit
            // directly in a RelativeLayout.
            LayoutParams layoutParams = (LayoutParams) name.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = Util.dpToPx(context.getResources(), (maxLines * 20 + 4));
            if (maxLines == 1)
            {
                name.setGravity(Gravity.BOTTOM);
                layoutParams.setMargins(0, Util.dpToPx(context.getResources(), 2.0F), 0, 0);
            }
            else
            {
                name.setGravity(Gravity.CENTER_VERTICAL);
                layoutParams.setMargins(0, 0, 0, 0);
            }
            name.setLayoutParams(layoutParams);
        }
        return this;
    }

    /**
     * 是否显示商品名称，默认显示
     */
    public VerticalGoodsInfoView needShowName(boolean flag)
    {
        if (!flag)
        {
            name.setVisibility(View.GONE);
        }
        else
        {
            name.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * 是否显示分割线，默认不显示
     */
    public VerticalGoodsInfoView needShowSeperate(boolean flag)
    {
        if (flag)
        {
            seperate.setVisibility(View.VISIBLE);
        }
        else
        {
            seperate.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 是否显示佣金，默认不显示
     */
    public VerticalGoodsInfoView needShowCommissionLayout(boolean flag)
    {
        if (flag)
        {
            layoutCommission.setVisibility(View.VISIBLE);
        }
        else
        {
            layoutCommission.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置layoutSellInfo和layoutCommission位置
     * 价格最多显示2行，layoutCommission高度24dp
     *
     * @param linesNum 价格占用了2行返回1，占用了1行返回2
     */
    public VerticalGoodsInfoView setLayoutsLines(int linesNum)
    {
        if (linesNum > 0)
        {
            // Each branch clears the rules set by the other, so repeated calls do not pile up.
            LayoutParams layoutParams = (LayoutParams) layoutSellInfo.getLayoutParams();
            // A value of 1 puts layoutSellInfo beside layoutCommission, and 2 or more put it
            // below. A value of 0 or less leaves the rules alone, but requestLayout still runs.
            if (linesNum == 1)
            {
                layoutParams.addRule(RelativeLayout.BELOW, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, layoutCommission.getId());
                layoutParams.addRule(RelativeLayout.RIGHT_OF, layoutCommission.getId());
            }
            else
            {
                layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, 0);
                layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
                layoutParams.addRule(RelativeLayout.BELOW, layoutCommission.getId());
            }
            layoutSellInfo.setLayoutParams(layoutParams);
        }
        this.requestLayout();
        return this;
    }

    /**
     * 设置商品名称，不带图标
     */
    public VerticalGoodsInfoView setGoodsName(String name)
    {
            this.name.setText(name);
        return this;
    }

    /**
     * 设置商品名称，带图标
     */
    public VerticalGoodsInfoView setGoodsNameAndTag(String name, List<String> iconTexts)
    {
        // Without tag icons the plain title is set. Otherwise ImageLoaderUtil renders the name
        // with the tag images into the same TextView.
        if (iconTexts == null || iconTexts.size() <= 0)
        {
            this.name.setText(name);
        }
        else
        {
            ImageLoaderUtil.displayGoodsTagImage(context, this.name, name, iconTexts);
        }
        return this;
    }

    /**
     * 设置佣金，格式为[价格][明： / 元] ，如：1126 明 或 1126.00 元
     */
    public VerticalGoodsInfoView setCommission(String commission)
    {
        // Sets moneyView to two decimal places with no strike-through before writing the text.
        moneyView.isNeedDecimalNum(true)
                .setDecimalNum(2)
                .isNeedStrikeThrough(false)
                .setText(commission);
        return this;
    }

    /**
     * 设置商品促销标签
     */
    public VerticalGoodsInfoView setPromotionTagName(String labelName, String colorStr)
    {

        // 没有促销标签字段隐藏促销标签
        if (!Util.isEmpty(labelName))
        {
            promotionTag.setVisibility(View.VISIBLE);
            promotionTag.setText(labelName);
        }
        else
        {
            promotionTag.setVisibility(View.GONE);
        }

        // 设置促销标签背景色和文字颜色
        if(!Util.isEmpty(colorStr))
        {
            // The cast requires promotionTag's background to be a GradientDrawable. mutate gives
            // this view its own drawable state, so the new fill does not spread to other views
            // built from the same background resource.
            GradientDrawable shape = (GradientDrawable) promotionTag.getBackground();
            shape.mutate();
            shape.setColor(Color.parseColor(colorStr)); // 设置颜色
            promotionTag.setBackgroundDrawable(shape);
            // The same parsed color is used for the fill and the text; an empty colorStr leaves
            // both unchanged.
            promotionTag.setTextColor(Color.parseColor(colorStr));

        }

        return this;
    }

    /**
     * 设置最高进价，格式为￥123456.00
     */
    public VerticalGoodsInfoView setPrice(String price)
    {
        // Empty or null prices leave the text blank; those already containing "¥" are shown as
        // given.
        String priceTxt = Util.isEmpty(price) ? "" : price;
        if (!Util.isEmpty(price) && !price.contains("¥"))
        {
            // For example, "99" is shown as "¥99".
            priceTxt = String.format("¥%s", price);
        }
        this.tvPrice.setText(priceTxt);
        return this;
    }

    /**
     * 设置某人在卖替代曾经买过描述，格式为0.1万人在卖
     */
    public VerticalGoodsInfoView setSells(String sells)
    {
        // 不少于10000时，处理为0.1万人在卖
        if (!Util.isEmpty(sells) && Integer.parseInt(sells) >= 10000)
        {
            // A non-empty sells must parse as an int, or Integer.parseInt throws
            // NumberFormatException.
            sells = MathUtil.getFormatMoney(sells);
        }
        // Empty values and counts below 10000 pass through unchanged before the suffix is added:
        // "25" gives "25人在卖".
        sells = String.format("%s人在卖", sells);
        this.tvSells.setText(sells);
        return this;
    }

    /**
     * 设置 卖出数量，非空时显示
     */
    public void setSellNum(String sellNum)
    {
        // An empty sellNum leaves tvSells' previous text and visibility as they were. Unlike
        // setSells, no suffix is added.
        if(!Util.isEmpty(sellNum))
        {
            tvSells.setText(sellNum);
            tvSells.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 设置 卖出数量 文字大小和字体颜色
     */
    public void setSellNumTextAttr(float size, String color)
    {
        // A size of 0 or less, or an empty color, leaves that attribute unchanged. A non-empty
        // color must be accepted by Color.parseColor.
        if (size > 0)
        {
            tvSells.setTextSize(size);
        }
        if (!Util.isEmpty(color))
        {
            tvSells.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置 最高进价 文字大小和字体颜色
     */
    public void setTvPriceTextAttr(float textSize, String color)
    {
        // Same rules as the seller-count setter: a non-positive size or empty color is skipped.
        if (textSize > 0)
        {
            tvPrice.setTextSize(textSize);
        }
        if (!Util.isEmpty(color))
        {
            tvPrice.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * 设置 商品名称 文字大小和字体颜色
     */
    public VerticalGoodsInfoView setGoodsNameTextAttr(float size, String color)
    {
        if (size > 0)
        {
            name.setTextSize(size);
        }

        if (!Util.isEmpty(color))
        {
            name.setTextColor(Color.parseColor(color));
        }
        return this;
    }

    /**
     * 设置 佣金 文字大小和字体颜色
     */
    public VerticalGoodsInfoView setLabelCommissionAttr(float textSize, String label, int visibility)
    {
        // label is parsed as a color for labelCommission's text. The visibility argument is
        // applied on every call.
        if (textSize > 0)
        {
            labelCommission.setTextSize(textSize);
        }
        if (!Util.isEmpty(label))
        {
            labelCommission.setTextColor(Color.parseColor(label));
        }
        labelCommission.setVisibility(visibility);
        return this;
    }

    /**
     * 设置商品信息模块的margin
     */
    public VerticalGoodsInfoView setInfoMargin(int left, int top, int right, int bottom)
    {
        // The new params replace layoutInfo's current ones entirely, with MATCH_PARENT width,
        // WRAP_CONTENT height and the given margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(left, top, right, bottom);
        layoutInfo.setLayoutParams(lp);
        return this;
    }

    /**
     * 设置佣金模块的margin
     */
    public VerticalGoodsInfoView setMoneyMargin(int left, int top, int right, int bottom)
    {
        // Fresh params carry no rules, so BELOW seperate is added again to keep layoutCommission
        // under the divider.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(left, top, right, bottom);
        lp.addRule(RelativeLayout.BELOW, R.id.seperate);
        layoutCommission.setLayoutParams(lp);
        return this;
    }

    /**
     * 设置佣金模块的字体大小和颜色
     */
    public VerticalGoodsInfoView setMoneyViewAttr(float frontTextSize, String frontColor, float rearTextSize, String rearColor, float textSize2, String colorString2)
    {
        // All three colors are parsed on every call, so each must be a valid color string.
        moneyView.setAttr(frontTextSize, Color.parseColor(frontColor), rearTextSize, Color.parseColor(rearColor), textSize2, Color.parseColor(colorString2));
        return this;
    }

    /**
     * 设置销售信息模块的隐藏和显示
     */
    public void setSellInfoVisible(boolean isVisible)
    {
        // The check only matters if the inflated layout lacks layoutSellInfo; in that case the
        // call does nothing.
        if (layoutSellInfo != null)
        {
            if (isVisible)
            {
                layoutSellInfo.setVisibility(View.VISIBLE);
            }
            else
            {
                layoutSellInfo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置root view 的背景
     */
    public void setRootViewBackground(Drawable d)
    {
        // View.setBackground exists from API 16, so older releases use setBackgroundDrawable
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            rootLinLay.setBackground(d);
        }
        else
        {
            rootLinLay.setBackgroundDrawable(d);
        }
    }
    /**
     * 设置商品信息，包括：商品名称、佣金、首件标志、售卖人数、最高进价、售卖数量
     */
    public void setGoodsInfo(MarketProduct goodsInfo)
    {
        // Makes the info block visible again, because setGoodsInfo(MaterialInfo) hides it.
        layoutInfo.setVisibility(View.VISIBLE);
        // Removes strike-through left by an earlier type-2 bind. The flag lives on tvPrice's
        // Paint, so it persists across binds.
        tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        setGoods(goodsInfo);
        setGoodsNameAndTag(goodsInfo.getTitle(), goodsInfo.getTagImgUrlList());
        // Passing null as the color keeps the tag's current background and text color.
        setPromotionTagName(goodsInfo.getPromotionTagName(),null);
        // Prefers the seller count and falls back to sales_num. Either value goes through
        // setSells, so it must be numeric when non-empty.
        if(!Util.isEmpty(goodsInfo.getSellerCount()))
            setSells(goodsInfo.getSellerCount());
        else
            setSells(goodsInfo.getSales_num());

        // 按售卖类型显示佣金或售价
        if (goodsInfo.getSellTypeInt() <= 1)
        {
            // Types 1 or lower show the commission in moneyView and the sale price in tvPrice,
            // with ¥ added when missing. Types above 2 match neither branch, so moneyView, tvPrice
            // and both visibilities keep their state from the previous bind, apart from the
            // cleared strike-through.
            moneyView.setText(goodsInfo.getCommission());
            setPrice(goodsInfo.getSale_price());
            tvSells.setVisibility(View.VISIBLE);
            labelCommission.setVisibility(View.VISIBLE);
        }
        else if (goodsInfo.getSellTypeInt() == 2)
        {
            // For type 2, moneyView shows the sale price, and tvPrice shows a market price as the
            // struck-through comparison.
            moneyView.setText(goodsInfo.getSale_price());
            // Falls back to the high market price; when both are empty tvPrice is cleared.
            if (!Util.isEmpty(goodsInfo.getMarket_price()))
            {
                setPrice(goodsInfo.getMarket_price());
            }
            else if (!Util.isEmpty(goodsInfo.getHighMarketPrice()))
            {
                setPrice(goodsInfo.getHighMarketPrice());
            }
            else
            {
                setPrice(null);
            }
            // This is the only place the flag is turned on; the reset at the top of the method
            // removes it for every other bind.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvSells.setVisibility(View.GONE);
            labelCommission.setVisibility(View.GONE);
        }

    }

    /**
     * 设置素材信息
     */
    public void setGoodsInfo(MaterialInfo materialInfo)
    {
        // Material cards hide the whole info block and show only the picture, with both extra
        // flags passed as null.
        layoutInfo.setVisibility(View.GONE);
        setGoods(materialInfo.getPictureUrl(), null, null);
    }

    /**
     * 设置角标信息
     */
    public void setMaskInfo(String content, String label)
    {
        goodsMaskView.setMaskInfo(content, label);
    }

    /**
     * 根据屏幕宽度设置商品图片宽高
     */
    public void setGoodsImageRatioByWidth(int totalWidth, float ratio)
    {
        goodsMaskView.setGoodsImageRatioByWidth(totalWidth, ratio);
    }

    /**
     * 设置商品模块信息
     */
    public void setGoods(MarketProduct goods)
    {
        // Hands the product to goodsMaskView, which draws the picture and its labels.
        goodsMaskView.setGoods(goods);
    }

    /**
     * 设置素材图片
     *
     * @param materailPictrue 图片url
     */
    public void setGoods(String materailPictrue, String isRecommend, String isPoster)
    {
        goodsMaskView.setGoods(materailPictrue, isRecommend, isPoster);
    }

    /**
     * 添加正在进行中和倒计时标志，建议高度占宽度的23%
     */
    public void setActiveLabel(float levelScale, DoubleEleven info)
    {
        goodsMaskView.setActiveLabel(levelScale, info);
    }

    /**
     * 设置坑位序号，建议高度占宽度的47%
     */
    public void setGoodsNumber(String goodsNumber)
    {
        goodsMaskView.setGoodsNumber(goodsNumber);
    }


}
