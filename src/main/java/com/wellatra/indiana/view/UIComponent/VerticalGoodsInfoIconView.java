/*
 * Shows one goods card: a GoodsMaskView for the picture and mask, above an info block with the
 * name, a commission MoneyView, a retail price, a seller count and a shelf-status icon. init
 * inflates the layout once and stores the child views in fields. The chainable setters then change
 * text, styles, margins and RelativeLayout rules on those stored views.
 * setGoodsInfo(MarketProduct) fills every field from one product. It falls back to a default icon
 * pair when no usable group was set through setIconGroup, and it wires the icon click to the
 * listener in shelvesStatusListener. setGoodsInfo(MaterialInfo) hides the info block and shows
 * only the picture.
 */
package com.wellatra.indiana.view.UIComponent;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.DoubleEleven;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.Util;

import java.util.List;

/**
 * des: 垂直布局的商品名称、佣金、销售量、货号、上下架信息等
 */
public class VerticalGoodsInfoIconView extends RelativeLayout {
    /**
     * Kept from init for the resource lookups in setGoodsNameMaxLines and for the tag image
     * loading in setGoodsNameAndTag.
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
     * Holds two drawable ids: index 0 is shown when shelvesStatus is true and index 1 when it is
     * false. It stays null until setIconGroup or setGoodsInfo(MarketProduct) sets it.
     */
    private int[] icons = null;   //上下架icon
    private ImageView ivIcon = null;

    /**
     * Read only when the icon is clicked, so it can be set before or after a product is bound. A
     * null listener makes the click do nothing.
     */
    OnShelvesStatusListener shelvesStatusListener = null; //点击 上下架icon的回调函数

    /**
     * Chains through the two-argument constructor to the three-argument one, so this path also
     * ends in init.
     */
    public VerticalGoodsInfoIconView(Context context) {
        this(context, null);
    }

    public VerticalGoodsInfoIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalGoodsInfoIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Needs API 21, where RelativeLayout gained the four-argument constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerticalGoodsInfoIconView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with a null root drops the layout root's own layout params, so addView below
        // supplies MATCH_PARENT for both width and height.
        View view = layoutInflater.inflate(R.layout.vertical_goods_info_icon_view_layout_indiana,
                null);
        this.addView(view, new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The lookups run once, and every setter below uses these fields without a null check, so
        // the layout must contain each of these ids.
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
     * 重新设置 商品/素材的名称的显示行数
     * @param maxLines :大于0的整数，否则不会调整大小
     * @return
     */
    public VerticalGoodsInfoIconView setGoodsNameMaxLines(int maxLines) {
        if (maxLines > 0) {
            name.setMaxLines(maxLines);
            // The cast requires name to sit directly inside a RelativeLayout in the inflated
            // layout.
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) name.getLayoutParams();
            layoutParams.width = LayoutParams.WRAP_CONTENT;

            // Worked example: the height is 20 per line plus 4, so 1 line gives 24 and 3 lines
            // give 64, and that value then goes through Util.dpToPx.
            int nameHeight = maxLines * 20 + 4;
            layoutParams.height = Util.dpToPx(context.getResources(), nameHeight);
            // A single line sits at the bottom of its box with a top margin of 2 dp. More lines
            // are centred vertically with no margins, which also clears the margin left by an
            // earlier single-line call.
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
     * 是否需要显示分割线
     * @param isNeed
     * @return
     */
    public VerticalGoodsInfoIconView needShowSeperate(boolean isNeed) {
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
    public VerticalGoodsInfoIconView needShowCommissionLayout(boolean isNeed) {
        if (isNeed) {
            layoutCommission.setVisibility(VISIBLE);
        }
        else {
            layoutCommission.setVisibility(GONE);
        }

        return this;
    }

    /**
     * Moves the sell-info block relative to the commission row. For lines of 0 or less no rule
     * changes, but requestLayout still runs.
     */
    public VerticalGoodsInfoIconView setLayoutsLines(int lines) {

        if (lines > 0) {
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) layoutSellInfo.getLayoutParams();
            // One line places the sell info to the right of the commission block, bottom-aligned
            // with it. Any other positive value places it below. Each branch clears the rules set
            // by the other, so repeated calls do not pile up.
            if (lines == 1) {
                // An anchor of 0 removes the BELOW rule that the multi-line branch adds.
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
     * 显示商品名称、标签
     * @param goodsName
     * @param imageUrlTagList
     * @return
     */
    public VerticalGoodsInfoIconView setGoodsNameAndTag(String goodsName, List<String> imageUrlTagList) {
        // A non-empty tag list hands the name and the tag URLs to
        // ImageLoaderUtil.displayGoodsTagImage, which fills name itself. A null or empty list sets
        // the plain name.
        if (imageUrlTagList != null && imageUrlTagList.size() > 0) {
            ImageLoaderUtil.displayGoodsTagImage(context, name, goodsName, imageUrlTagList);
        } else {
            name.setText(goodsName);
        }
        return this;
    }

    /**
     * 设置商品/素材的名称
     * @param goodsName
     * @return
     */
    public VerticalGoodsInfoIconView setGoodsName(String goodsName) {
        name.setText(goodsName);
        return this;
        }

    /**
     * 设置 商品佣金
     * @param commission
     * @return
     */
    public VerticalGoodsInfoIconView setCommission(String commission) {
        // Sets two decimals and no strike-through before the text. setGoodsInfo calls
        // moneyView.setText alone, so it keeps whatever configuration was applied last.
        moneyView.isNeedDecimalNum(true). setDecimalNum(2).isNeedStrikeThrough(false).setText(commission);
        return this;
    }


    /**
     * 设置商品售价
     * @param price
     * @return
     */
    public VerticalGoodsInfoIconView setPrice(String price) {
        // Adds the yuan sign only when it is missing: "59" becomes "¥59" and "¥59" stays as it is.
        // price must not be null here.
        if (!price.contains("¥")) {
            price = String.format("¥%s", price);
        }
        tvPrice.setText(price);
        return this;
    }

    /**
     * 设置在卖人数
     * @param sells
     * @return
     */
    public VerticalGoodsInfoIconView setSells(String sells) {
        tvSells.setText(sells);
        return this;
    }


    /**
     * 设置商品上下架状态icon
     * @param icons
     * @return
     */
    public VerticalGoodsInfoIconView setIconGroup(int[] icons) {
        // Only stores the array; the image changes on the next setShelvesStatusIcon or
        // setGoodsInfo(MarketProduct) call. The array needs at least two entries.
        this.icons = icons;
        return this;
    }

    /**
     * 设置商品/素材的名称的文本属性（大小、颜色）
     * @param textSize
     * @param textColor
     * @return
     */
    public VerticalGoodsInfoIconView setGoodsNameTextAttr(float textSize, String textColor) {
        // A size of 0 or less, or an empty color, leaves that attribute as it is. A non-empty
        // color must be a form that Color.parseColor accepts, such as "#333333", or it throws.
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
    public VerticalGoodsInfoIconView setLabelCommissionAttr(float textSize, String textColor, int visibility) {
        if (textSize > 0) {
            labelCommission.setTextSize(textSize);
        }
        if (!Util.isEmpty(textColor)) {
            labelCommission.setTextColor(Color.parseColor(textColor));
        }

        // Applied on every call, so callers pass View.VISIBLE, INVISIBLE or GONE even when they
        // only want to change the style.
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
    public VerticalGoodsInfoIconView setInfoMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // Replaces the params outright with MATCH_PARENT width and WRAP_CONTENT height, so any
        // size or rule set earlier on layoutInfo is lost. The margins are in pixels.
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
    public VerticalGoodsInfoIconView setMoneyMargin(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // The new params carry only the rule that places the commission row below the separator,
        // so any other rules it had are dropped. Its id is unchanged, so setLayoutsLines can still
        // anchor to it.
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
    public VerticalGoodsInfoIconView setMoneyViewAttr(float   financeTextSize, String financeTextColor,
                                                      float   sellPriceTextSize,String sellPriceTextColor,
                                                      float   mTextSize,        String mTextColor) {
        // Unlike the name and label setters, every color here goes straight to Color.parseColor,
        // so none of them may be null or empty.
        moneyView.setAttr(financeTextSize, Color.parseColor(financeTextColor),
                sellPriceTextSize, Color.parseColor(sellPriceTextColor),
                mTextSize, Color.parseColor(mTextColor));
        return this;
    }

    /**
     * 显示商品销售（佣金、零售价格、销售rmb）等信息
     * @param marketProduct
     */
    public void setGoodsInfo(final MarketProduct marketProduct) {
        //设置商品蒙层和图片
        setGoods(marketProduct);

        //设置商品名称和标签
        setGoodsNameAndTag(marketProduct.getTitle(), marketProduct.getTagImgUrlList());
        //设置分佣
        moneyView.setText(marketProduct.getCommission());
        //设置零售价
        tvPrice.setText(String.format("¥%s", marketProduct.getSale_price()));   //设置零售价
        // Counts of 10000 or more go through MathUtil.getFormatMoney. Smaller counts show as
        // given, so "9999" becomes "9999人在卖". A non-numeric count makes Integer.parseInt throw
        // NumberFormatException.
        String tempSeller = marketProduct.getSellerCount();
        if (!Util.isEmpty(tempSeller) && Integer.parseInt(tempSeller) >= 10000) {
            tempSeller = MathUtil.getFormatMoney(tempSeller);
        }
        //设置在售人数
        tvSells.setText(String.format("%s人在卖", tempSeller));

        // Defaults are filled only when no icons are set, so a group from setIconGroup survives
        // this bind and later ones.
        if (icons==null || icons.length==0) {
            icons = new int[] {R.drawable.fllb_icon_big, R.drawable.wdspk_icon1};   //设置默认的上下架图标
        }
        setShelvesStatusIcon(marketProduct.isShelvesStatus());  //设置商品状态

        // Each bind replaces the click listener, so a click always reports the product from the
        // latest setGoodsInfo call.
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shelvesStatusListener != null) {
                    shelvesStatusListener.onShelvesIconClick(marketProduct);
                }
            }
        });

    }

    /**
     * 显示营销素材类（没有佣金、零售价格、销售rmb）等信息
     * @param material
     */
    public void setGoodsInfo(MaterialInfo material) {
        // Only the picture is shown, with no mask title or color. No method in this class sets
        // layoutInfo visible again, so it stays hidden for later product binds.
        layoutInfo.setVisibility(GONE);
        setGoods(material.getPictureUrl(),null,null);
    }

    public void setMaskInfo(String maskText, String maskColor) {
        goodsMaskView.setMaskInfo(maskText, maskColor);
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

    /**
     * 设置商品状态 icon
     * @param shelvesStatus
     */
    public void setShelvesStatusIcon(boolean shelvesStatus) {
        // icons must already hold two entries, set through setIconGroup or an earlier
        // setGoodsInfo(MarketProduct). true picks index 0 and false picks index 1.
        if (shelvesStatus) {
            ivIcon.setImageResource(icons[0]);
        } else {
            ivIcon.setImageResource(icons[1]);
        }
    }

    /**
     * 商品上下架判断 监听器
     * @param shelvesStatusListener
     */
    public void setOnShelvesStatusListener(OnShelvesStatusListener shelvesStatusListener) {
        this.shelvesStatusListener = shelvesStatusListener;
    }

    /**
     * 点击上下架icon的回调
     */
    public interface OnShelvesStatusListener {
        void onShelvesIconClick(MarketProduct marketProduct);
    }
}
