package com.wellatra.seltelor.goods;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.GoodsListInfo;
import com.wellatra.seltelor.httpclient.GlobalDefine;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import java.io.Serializable;

/**
 * Goods page of the Vker screens (opened from icenter.SaveGoodActivity). The goods arrive as an
 * entities.GoodsForegroundInfo under GlobalDefine.KEY_MALLGOODS or KEY_VKERGOODS; the page now is
 * the goods' web page, so this opens its url in BaseWebViewActivity and closes.
 */
public class GoodsMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // KEY_MALLGOODS wins. KEY_VKERGOODS is read only when the mall extra is absent.
        Serializable info = getIntent().getSerializableExtra(GlobalDefine.KEY_MALLGOODS);
        if (info == null) {
            info = getIntent().getSerializableExtra(GlobalDefine.KEY_VKERGOODS);
        }
        MarketProduct product = readProduct(info);
        // A missing product or an empty url shows the toast instead of opening the page.
        if (product != null && !Util.isEmpty(product.getUrl())) {
            BaseWebViewActivity.startActivity(this, product.getUrl(), product.getTitle(), 0);
        } else {
            ToastUtil.showCenter(this, "商品信息不存在");
        }
        // Runs in both branches, so this screen never stays open.
        finish();
    }

    /** The goods detail inside a GoodsForegroundInfo, read through its JSON form. */
    static MarketProduct readProduct(Serializable foregroundInfo) {
        // Works on any Serializable without a cast. The object is turned into a Gson tree, and its
        // "goodsListInfo" member is read back as GoodsListInfo.
        if (foregroundInfo == null) {
            return null;
        }
        // Any failure gives null. For example, a String extra becomes a JSON primitive, and
        // getAsJsonObject throws on it.
        try {
            Gson gson = new Gson();
            JsonElement listInfo = gson.toJsonTree(foregroundInfo).getAsJsonObject().get("goodsListInfo");
            // A missing member and a JSON null both give null.
            if (listInfo == null || listInfo.isJsonNull()) {
                return null;
            }
            GoodsListInfo goodsListInfo = gson.fromJson(listInfo, GoodsListInfo.class);
            return goodsListInfo == null ? null : goodsListInfo.getGoods_detail();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected int getLayoutResID() {
        // 0 means no layout resource; onCreate ends with finish().
        return 0;
    }
}
