/*
 * Broadcasts goods changes to other screens. Each send method packs only the fields that changed
 * into a new MarketProduct, stores it under EXTRA_MARKET_PRODUCT_KEY and sends it with
 * Context.sendBroadcast under one of the action strings below. Receivers must register for the
 * same action and read the extra by that key. The refresh and detail-shelves notices carry no
 * extra, so their receivers get only the action.
 */
package com.wellatra.seltelor.market.receiver;

import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ProductSku;

import java.util.List;

/***
 *
 * @Description: 与商品相关的广播通知
 */
public final class GoodsReceiverUtil {

    /**
     * Shared extra key. Every broadcast here that carries a product stores it under this name, so
     * senders and receivers must use the same string.
     */
    public static final String EXTRA_MARKET_PRODUCT_KEY = "marketProduct";

    //刷行商品信息
    public static final String REFRESH_GOODS_ACTION = "com.wellatra.seltelor.market.refresh.goods";
    //修改商品信息
    public static final String EDIT_GOODS_ACTION = "com.wellatra.seltelor.market.edit.goods";
    //删除商品
    public static final String DEL_GOODS_ACTION = "com.wellatra.seltelor.market.del.goods";
    //商品上架下架操作
    public static final String DOWN_UP_SHELVES_GOODS_ACTION = "com.wellatra.seltelor.market.downupshelves.goods";
    //修改置顶推荐的值
    public static final String CATEGORY_RECOMMEND_CHANGE_ACTION = "com.wellatra.seltelor.market.categoryrecommend.change";
    //商品详情页上架下架操作
    public static final String GOODS_DETAIL_SHELVES_ACTION = "com.wellatra.seltelor.goodsdetail.shelves";

    /**
     * 置顶推荐发生修改的时候使用
     */
    public static void sendCategoryRecommendReceiver(Context context, String wk_itemid, List<Category> category_list, String is_recommend, String is_top){
        // Only wk_itemid, the category list and the recommend and top flags are set; every other
        // field stays as the no-argument constructor leaves it.
        MarketProduct marketProduct = new MarketProduct();
        marketProduct.setWk_itemid(wk_itemid);
        marketProduct.setCategory_list(category_list);
        marketProduct.setIs_recommend(is_recommend);
        marketProduct.setIs_top(is_top);
        Intent intent = new Intent(CATEGORY_RECOMMEND_CHANGE_ACTION);
        // This putExtra overload only compiles because MarketProduct is Parcelable or
        // Serializable.
        intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
        context.sendBroadcast(intent);
    }

    /**
     * 删除商品后，通知其它页面数据及时更新
     */
    public static void sendDelGoodsReceiver(Context context, String id, String wk_itemid){
        // Only the two identifiers are set; a receiver has nothing else from this broadcast to
        // locate the deleted item.
        MarketProduct marketProduct = new MarketProduct();
        marketProduct.setId(id);
        marketProduct.setWk_itemid(wk_itemid);
        Intent intent = new Intent(DEL_GOODS_ACTION);
        intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
        context.sendBroadcast(intent);
    }

    /**
     * 商品详情和商品列表页中存在上架下架的操作，a页面上或下架完成后，b页面的数据要相应刷新
     */
    public static void sendDownUpShelvesReceiver(Context context, String id, String wk_itemid, String status, String shelves, String buy_url){
        // Both identifiers plus status, shelves and buy_url are set, each passed through exactly
        // as the caller gave it.
        MarketProduct marketProduct = new MarketProduct();
        marketProduct.setId(id);
        marketProduct.setWk_itemid(wk_itemid);
        marketProduct.setBuy_url(buy_url);
        marketProduct.setStatus(status);
        marketProduct.setShelves(shelves);
        Intent intent = new Intent(DOWN_UP_SHELVES_GOODS_ACTION);
        intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
        context.sendBroadcast(intent);
    }

    /**
     * 编辑商品修改后，列表页、详情页数据都要更新
     */
    public static void sendEditReceiver(Context context, String wk_itemid, String index_image, String title, List<ProductSku> skus){
        // The edit payload: wk_itemid identifies the item, and the cover image, title and SKU list
        // carry the new values.
        MarketProduct marketProduct = new MarketProduct();
        marketProduct.setWk_itemid(wk_itemid);
        marketProduct.setIndex_image(index_image);
        marketProduct.setTitle(title);
        marketProduct.setSku(skus);
        Intent intent = new Intent(EDIT_GOODS_ACTION);
        intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
        context.sendBroadcast(intent);
    }

    /**
     * 统一刷新页面数据
     */
    public static void sendRefreshReceiver(Context context){
        // Carries no extra, only the action.
        Intent intent = new Intent(REFRESH_GOODS_ACTION);
        context.sendBroadcast(intent);
    }

    /**
     * 商品详情页上架下架后通知
     */
    public static void sendGoodsDetailShelvesReceiver(Context context){
        Intent intent = new Intent(GOODS_DETAIL_SHELVES_ACTION);
        context.sendBroadcast(intent);
    }

}
