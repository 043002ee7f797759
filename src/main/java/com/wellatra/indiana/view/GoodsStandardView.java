/*
 * Inflates a fixed product card and fills it from a MarketProduct: title, sale price, a
 * struck-through market price and a commission. setGoods is the entry point and runs the two
 * private fill steps in order. The market price is made invisible when the parsed sale price is
 * equal to or above it, and stays visible when either value fails to parse. The text views are
 * public fields, so callers can reach them directly after construction.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.library.R;

public class GoodsStandardView extends FrameLayout
{
    private Context context = null;
    public TextView tv_goods_name = null;
    public MoneyTextView tv_goods_price = null;
    public TextView tv_goods_market_price = null;
    public TextView tv_goods_commission = null;

    /**
     * This four-argument FrameLayout super constructor exists only from API 21, hence the
     * annotation.
     */
    @TargetApi(21)
    public GoodsStandardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public GoodsStandardView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public GoodsStandardView(Context context)
    {
        this(context, null);
    }

    public GoodsStandardView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public void init(Context context)
    {
        this.context = context;
        // Inflating with a null root ignores the layout's own root params; the explicit
        // MATCH_PARENT params on the next line are used instead.
        View view = inflate(context, R.layout.goods_standard_view_layout, null);
        addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
        // The cast assumes the view with this id in the layout is a MoneyTextView.
        tv_goods_price = (MoneyTextView) view.findViewById(R.id.tv_goods_price);
        tv_goods_market_price = (TextView) view.findViewById(R.id.tv_goods_market_price);
        tv_goods_commission = (TextView) view.findViewById(R.id.tv_goods_commission);
    }

    public void setGoodsSquare(int width)
    {
    }

    public void setGoods(MarketProduct p)
    {
        setGoodsWithLabelView(p);
        setGoodsInfo(p);
    }

    private void setGoodsWithLabelView(MarketProduct p)
    {
    }

    private void setGoodsInfo(MarketProduct p)
    {
        tv_goods_name.setText(p.getTitle());

        // Defaults to showing the market price, so a parse failure leaves it visible.
        boolean isShowMarketPricce = true;
        try
        {
            // Float.parseFloat throws on null or non-numeric text, and the catch below absorbs it.
            // Example: sale "99" and market "129" keep the market price shown; sale "129" and
            // market "99" hide it.
            float saleValue = Float.parseFloat(p.getSale_price());
            float marketValue = Float.parseFloat(p.getMarket_price());
            if (saleValue >= marketValue)
            {
                isShowMarketPricce = false;
            }
        }
        catch (Exception e)
        {
        }

        tv_goods_price.setShowMoney(p.getSale_price());

        tv_goods_market_price.setText("￥" + p.getMarket_price());
        // Applies strike-through to the market price's paint.
        tv_goods_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (!isShowMarketPricce)
        {
            // INVISIBLE rather than GONE keeps the space, so the rest of the card does not shift.
            tv_goods_market_price.setVisibility(View.INVISIBLE);
        }
        else
        {
            tv_goods_market_price.setVisibility(View.VISIBLE);
        }

        tv_goods_commission.setText("￥" + p.getCommission());
    }
}
