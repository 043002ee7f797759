/*
 * Passes the clicked view's Integer tag, its position, to ScrollGoodsView's goods listener when
 * one is set.
 */
package com.wellatra.seltelor.view.UIComponent;

import android.view.View;

class ScrollGoodsClickListener implements View.OnClickListener
{
    final ScrollGoodsView goodsView;

    ScrollGoodsClickListener(ScrollGoodsView goodsView)
    {
        this.goodsView = goodsView;
    }

    @Override
    public void onClick(View v)
    {
        if (goodsView.listener != null)
        {
            goodsView.listener.onGoodsItemClick((Integer) v.getTag());
        }
    }
}
