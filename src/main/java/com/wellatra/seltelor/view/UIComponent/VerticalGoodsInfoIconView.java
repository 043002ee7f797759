/*
 * Builds a product card for a waterfall grid: a GoodsMaskView for the picture and activity labels,
 * then an info block with name, commission, price and seller count, plus a tappable icon that
 * follows the product's shelves status. Every constructor ends in init, which inflates the layout
 * and caches the child views. Callers style the card with the chainable setters, which return
 * this, and then bind data through a setGoodsInfo overload. setGoodsInfo(MarketProduct) also picks
 * the icon from isShelvesStatus and attaches a ShelvesIconClickListener built from this view and
 * the product.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public class VerticalGoodsInfoIconView extends RelativeLayout
{
    /**
     * Kept from init so later setters can convert dp to px and hand a context to ImageLoaderUtil.
     */
    private Context                    context          = null;

    private GoodsMaskView              goodsMaskView    = null; // 显示商品图片和活动标签
    private RelativeLayout             layoutInfo       = null; // 显示商品信息
    private TextView                   name             = null; // 商品名称
    private View                       seperate         = null; // 分割线，超过名称为三行则隐藏
    private LinearLayout               layoutCommission = null;
    private TextView                   labelCommission  = null; // 佣金，非分销版/多销版隐藏
    private MoneyView                  moneyView        = null; // 价格
    private RelativeLayout             layoutSellInfo   = null; // 最高进价、卖出数量
    private TextView                   tvPrice          = null; // 最高进价
    private TextView                   tvSells          = null; // 卖出数量，没有则隐藏
    /**
     * Drawable ids for the shelves icon: index 0 is shown when the status is true, index 1 when it
     * is false. It stays null until setIconGroup or setGoodsInfo fills it.
     */
    private int[]                      icons            = null;
    private ImageView                  ivIcon           = null;

    /**
     * MarketProduct.shelvesStatus字段为true或false, 图标显示隐藏
     */
    OnShelvesStatusListener            shelvesStatusListener = null;

    /**
     * Callback for a tap on the shelves icon, given the bound product; it is registered through
     * setOnShelvesStatusListener and kept in the package-visible shelvesStatusListener field.
     */
    public interface OnShelvesStatusListener
    {
        public void onShelvesIconClick(MarketProduct product);
    }

    public VerticalGoodsInfoIconView(Context context)
    {
        this(context, null);
    }

    public VerticalGoodsInfoIconView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VerticalGoodsInfoIconView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * The four-argument super constructor exists only from API 21, hence the target annotation;
     * like the other constructors it ends in init.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalGoodsInfoIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    public void init(Context context)
    {
        this.context = context;

        // Inflating with a null root drops the layout's own root layout_* attributes, so the next
        // line attaches it with explicit MATCH_PARENT params.
        View view = inflate(context, R.layout.vertical_goods_info_icon_view_layout, null);
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The setters below use these fields directly, so vertical_goods_info_icon_view_layout
        // must contain every one of these ids.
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
        ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
    }

    /**
     * 设置商品名称最大行数，默认2行
     */
    public VerticalGoodsInfoIconView setGoodsNameMaxLines(int maxLines)
    {
        // Counts of 0 or less change nothing. The height is maxLines*20+4 dp, so 2 lines give 44
        // dp. One line gives 24 dp, with the text pinned to the bottom and a 2 dp top margin. Two
        // or more lines are centred vertically with no margin.
        if (maxLines > 0)
        {
            name.setMaxLines(maxLines);
            // The inner LayoutParams type is RelativeLayout.LayoutParams, so this cast requires
            // name to sit directly in a RelativeLayout.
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
     * 是否显示分割线，默认不显示
     */
    public VerticalGoodsInfoIconView needShowSeperate(boolean flag)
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
    public VerticalGoodsInfoIconView needShowCommissionLayout(boolean flag)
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
    public VerticalGoodsInfoIconView setLayoutsLines(int linesNum)
    {
        // Passing 0 as an anchor removes a RelativeLayout rule, so each branch first clears the
        // rules the other branch sets. With 1, layoutSellInfo goes right of layoutCommission,
        // bottom-aligned with it. With 2 or more, it is stacked below layoutCommission. With 0 or
        // less the rules stay as they are, but a layout is still requested.
        if (linesNum > 0)
        {
            LayoutParams layoutParams = (LayoutParams) layoutSellInfo.getLayoutParams();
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
     * 设置商品名称，带图标
     */
    public VerticalGoodsInfoIconView setGoodsNameAndTag(String name, List<String> iconTexts)
    {
        // Without tag icons the plain title is set. Otherwise ImageLoaderUtil renders the name
        // together with the tag images into the same TextView.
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

    public VerticalGoodsInfoIconView setGoodsName(String name)
    {
            this.name.setText(name);
        return this;
    }

    /**
     * 设置佣金，格式为[价格][明： / 元] ，如：1126 明 或 1126.00 元
     */
    public VerticalGoodsInfoIconView setCommission(String commission)
    {
        // Sets moneyView to two decimal places with no strike-through before writing the text.
        moneyView.isNeedDecimalNum(true)
                .setDecimalNum(2)
                .isNeedStrikeThrough(false)
                .setText(commission);
        return this;
    }

    /**
     * 设置价格，格式为￥123456.00
     */
    public VerticalGoodsInfoIconView setPrice(String price)
    {
        // price must be non-null. The currency sign is added only when it is missing: "99" becomes
        // "¥99", while "¥99" is shown unchanged.
        String priceTxt = price;
        if (!price.contains("¥"))
        {
            priceTxt = String.format("¥%s", price);
        }
        this.tvPrice.setText(priceTxt);
        return this;
    }

    /**
     * 设置卖出数量
     */
    public VerticalGoodsInfoIconView setSells(String sells)
    {
        this.tvSells.setText(sells);
        return this;
    }

    /**
     * show icon for ON/OFF status
     */
    public VerticalGoodsInfoIconView setIconGroup(int[] icons)
    {
        this.icons = icons;
        return this;
    }


    /**
     * 设置 商品名称 文字大小和字体颜色
     */
    public VerticalGoodsInfoIconView setGoodsNameTextAttr(float size, String color)
    {
        // A size of 0 or less, or an empty color, leaves that attribute unchanged. A non-empty
        // color must be a string Color.parseColor accepts, or it throws IllegalArgumentException.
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
    public VerticalGoodsInfoIconView setLabelCommissionAttr(float textSize, String label, int visibility)
    {
        // label is parsed as a color for labelCommission's text. The visibility argument is
        // applied on every call, whatever the other arguments are.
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
    public VerticalGoodsInfoIconView setInfoMargin(int left, int top, int right, int bottom)
    {
        // The new params replace layoutInfo's current ones entirely, with MATCH_PARENT width and
        // WRAP_CONTENT height plus the given margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(left, top, right, bottom);
        layoutInfo.setLayoutParams(lp);
        return this;
    }

    /**
     * 设置佣金模块的margin
     */
    public VerticalGoodsInfoIconView setMoneyMargin(int left, int top, int right, int bottom)
    {
        // Fresh params carry no rules, so BELOW seperate is added again to keep layoutCommission
        // under the divider. Rules that setLayoutsLines put on layoutSellInfo refer to
        // layoutCommission's id and are unaffected.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(left, top, right, bottom);
        lp.addRule(RelativeLayout.BELOW, R.id.seperate);
        layoutCommission.setLayoutParams(lp);
        return this;
    }

    /**
     * 设置佣金模块的字体大小和颜色
     */
    public VerticalGoodsInfoIconView setMoneyViewAttr(float frontTextSize, String frontColor, float rearTextSize, String rearColor, float textSize2, String colorString2)
    {
        // All three colors are parsed on every call, so each must be a valid color string.
        moneyView.setAttr(frontTextSize, Color.parseColor(frontColor), rearTextSize, Color.parseColor(rearColor), textSize2, Color.parseColor(colorString2));
        return this;
    }
    /**
     * 设置商品信息，包括：商品名称、佣金、首件标志、售卖人数、最高进价、售卖数量
     */
    public void setGoodsInfo(MarketProduct goodsInfo)
    {
        // The picture and mask are bound first, then the name and tags. The commission goes
        // straight into moneyView, which keeps whatever formatting was configured earlier, because
        // setCommission is not called here.
        setGoods(goodsInfo);
        setGoodsNameAndTag(goodsInfo.getTitle(), goodsInfo.getTagImgUrlList());
        moneyView.setText(goodsInfo.getCommission());

        // Unlike setPrice, this always prefixes ¥, even when the sale price already contains one.
        String price = String.format("¥%s", goodsInfo.getSale_price());
        tvPrice.setText(price);

        String sells = goodsInfo.getSellerCount();
        // A non-empty seller count must parse as an int, or Integer.parseInt throws. Counts of
        // 10000 or more go through MathUtil.getFormatMoney, and smaller ones are shown as is: "25"
        // gives "25人在卖".
        if (!Util.isEmpty(sells) && Integer.parseInt(sells) >= 10000)
        {
            sells = MathUtil.getFormatMoney(sells);
        }
        String msg = String.format("%s人在卖", sells);
        tvSells.setText(msg);


        // The default pair is used only when setIconGroup supplied nothing, so custom icons must
        // be set before this call.
        if(icons==null || icons.length==0)
            icons = new int[]{R.drawable.wdspk_icon,R.drawable.wdspk_icon1};
        boolean mShelvesStatus = goodsInfo.isShelvesStatus();
        setShelvesStatusIcon(mShelvesStatus);
        // Each bind attaches a new listener that replaces the previous one, so a tap always refers
        // to the product bound last.
        ivIcon.setOnClickListener(new ShelvesIconClickListener(this, goodsInfo));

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
    private void setGoods(MarketProduct goods)
    {
        goodsMaskView.setGoods(goods);
    }

    /**
     * 设置素材图片
     *
     * @param materailPictrue 图片url
     */
    public void setGoods(String materailPictrue, String isRecommend, String isP３DPoster)
    {
        goodsMaskView.setGoods(materailPictrue, isRecommend, isP３DPoster);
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

    /**
     * icons must already hold at least two ids, from setIconGroup or from setGoodsInfo's default;
     * true selects icons[0] and false selects icons[1].
     */
    public void setShelvesStatusIcon(boolean status)
    {
        if (status)
        {
            ivIcon.setImageResource(icons[0]);
        }
        else
        {
            ivIcon.setImageResource(icons[1]);
        }
    }

    public void setOnShelvesStatusListener(OnShelvesStatusListener listener)
    {
        this.shelvesStatusListener = listener;
    }
}
