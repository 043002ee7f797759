package com.wellatra.seltelor.module.earn.adapter;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.homepage.PersonalHomeActivity;
import com.wellatra.seltelor.httpclient.EasemobRestUsage;
import com.wellatra.seltelor.utils.GoodsUtil;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * Click handler of a popular-person row: setPosition (row position), setGoodsIndex (goods index),
 * setClickType (the tapped view's id, or 3 for a goods). The avatar opens the person's home, the add button sends a friend
 * request, the shop icon opens the shop, a goods opens the goods.
 */
class PopularPersonClickListener implements View.OnClickListener {

    final PopularPersonAdapter adapter;
    private int position;
    private int goodsIndex;
    private int clickType;

    PopularPersonClickListener(PopularPersonAdapter adapter) {
        this.adapter = adapter;
    }

    void setPosition(int position) {
        this.position = position;
    }

    void setGoodsIndex(int goodsIndex) {
        this.goodsIndex = goodsIndex;
    }

    void setClickType(int clickType) {
        this.clickType = clickType;
    }

    @Override
    public void onClick(View v) {
        MaterialInfo info = adapter.getItem(position);
        if (info == null) {
            return;
        }
        // This is null when the row has no shop info, and the friend request and the home page
        // then receive a null shop id.
        String shopId = info.getShopInfo() != null ? info.getShopInfo().getShop_id() : null;
        // The goods case, 3, is checked before the view ids.
        if (clickType == 3) {
            // The goods list must exist and goodsIndex must lie inside it, because nothing here
            // checks either.
            MarketProduct goods = info.getGoodsList().get(goodsIndex);
            GoodsUtil.goGoodsDetails(goods.getShopIdStr(), goods, v.getContext());
        } else if (clickType == R.id.layout_add_friend) {
            EasemobRestUsage.addFriendWithShopId(v.getContext(), 1001, "", shopId, "");
        } else if (clickType == R.id.img_enter_shop && info.getSegue() != null) {
            new WebViewNativeMethodController(v.getContext(), null).segueAppSpecifiedPages(info.getSegue());
        } else {
            PersonalHomeActivity.startActivity(v.getContext(), shopId);
        }
    }
}
