/*
 * Bound to one MarketProduct when created, it forwards clicks to VerticalGoodsInfoIconView's
 * shelvesStatusListener with that product. The listener is read at click time, so one set after
 * this object was created still receives the click.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.view.View;

import com.wellatra.seltelor.entities.MarketProduct;

class ShelvesIconClickListener implements View.OnClickListener
{
    final VerticalGoodsInfoIconView infoIconView;
    final MarketProduct goodsInfo;

    ShelvesIconClickListener(VerticalGoodsInfoIconView infoIconView, MarketProduct goodsInfo)
    {
        this.infoIconView = infoIconView;
        this.goodsInfo = goodsInfo;
    }

    @Override
    public void onClick(View v)
    {
        if (infoIconView.shelvesStatusListener != null)
        {
            infoIconView.shelvesStatusListener.onShelvesIconClick(goodsInfo);
        }
    }
}
