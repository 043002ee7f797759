/*
 * Calls the favourites endpoints for goods and shops, and the supplier-shop follow endpoints. Some
 * methods pass a caller-built request straight through. Others build a small body: a GoodsCollect,
 * a BaseRequest with paging, or a Shop holding a supplier id. Each reply is parsed by a
 * GsonHttpResponseHandler given either a Class or a type token.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.GoodsCollect;
import com.wellatra.seltelor.entities.Model.CollectShopCancel;
import com.wellatra.seltelor.entities.Model.GoodsList;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.resp.CheckAndAttentionResp;
import com.wellatra.seltelor.entities.resp.CollectGoodsListResp;

import java.util.List;

public class CollectRestUsage extends BaseV2RestUsage {
	private final static String URL_COLLECT_SHOP_LIST = "/collect/appCollectShopList";
	private final static String URL_SUPPLIER_SHOP_ATTENTION = "/collect/appAttentionShopNum";
	private final static String URL_SUPPLIER_SHOP_ATTENTION_COLLECTION = "/collect/appCheckAndAttention";
	private final static String URL_COLLECT_SHOP_ADD = "/collect/appCollectShopAdd";
	private final static String URL_COLLECT_SHOP_CANCEL = "/collect/appCollectShopCancel";
	private final static String URL_COLLECT_GOODS_LIST = "/collect/goodsList";
	private final static String URL_COLLECT_GOODS_CANCEL = "/collect/goodsCancel";

	/**
	 * 商品收藏列表
	 */
	public static void goodsList(int requestId, String tag, Context mContext, GoodsList goodsList) {
		// Passes the caller's GoodsList as is. The handler is a raw type built from
		// CollectGoodsListResp.class.
		executeRequest(mContext, URL_COLLECT_GOODS_LIST, goodsList, new GsonHttpResponseHandler(requestId, tag, CollectGoodsListResp.class, false));
	}

	/**
	 * 取消商品收藏
	 */
	public static void cancelGoodsAttention(int requestId, String tag, Context mContext, List<GoodsCollect> del_data, String is_temp) {
		// Puts the items to drop and the is_temp flag into one GoodsCollect body. The list is
		// passed as given.
		GoodsCollect goodsCollect = new GoodsCollect();
		goodsCollect.setDel_data(del_data);
		goodsCollect.setIs_temp(is_temp);
		executeRequest(mContext, URL_COLLECT_GOODS_CANCEL, goodsCollect, new GsonHttpResponseHandler(requestId, tag, String.class, false));
	}

	/**
	 * 获得收藏列表
	 */
	public static void shopList(int requestId, String tag, Context mContext, int page_num, int page_count) {
		// Both page values are sent as strings, and page_count goes into the page_size field. For
		// example, page 2 with 20 per page becomes page_num "2" and page_size "20". The reply type
		// comes from CollectShopListRespToken.
		BaseRequest request = new BaseRequest();
		request.setPage_num(String.valueOf(page_num));
		request.setPage_size(String.valueOf(page_count));
		executeRequest(mContext, URL_COLLECT_SHOP_LIST, request, new GsonHttpResponseHandler(requestId, tag, new CollectShopListRespToken ().getType(), false));
	}

	/**
	 * 获得供应商店铺关注数
	 */
	public static void getSupplierShopAttention(int requestId, String tag, Context mContext, String shopId) {
		// The shopId argument is stored as supplier_id on a new Shop. The follow count comes back
		// as a String.
		Shop shop = new Shop();
		shop.setSupplier_id(shopId);
		executeRequest(mContext, URL_SUPPLIER_SHOP_ATTENTION,
				shop, new GsonHttpResponseHandler<String>(requestId, tag, String.class, false));
	}

	/**
	 * 查询供应商店铺关注与收藏状态
	 */
	public static void getSupplierShopAttentionAndCollection(int requestId, String tag, Context mContext, String shopId) {
		// Sends the same Shop body as getSupplierShopAttention, but parses the reply as
		// CheckAndAttentionResp.
		Shop shop = new Shop();
		shop.setSupplier_id(shopId);
		executeRequest(mContext, URL_SUPPLIER_SHOP_ATTENTION_COLLECTION,
				shop, new GsonHttpResponseHandler<CheckAndAttentionResp>(requestId, tag, CheckAndAttentionResp.class, false));
	}

	/**
	 * This method and cancelShopAttention both take a CollectShopCancel body and declare
	 * CheckAndAttentionResp. Each parses the reply through its own type token.
	 */
	public static void collectShopAttention(int requestId, String tag, Context mContext, CollectShopCancel request) {
		executeRequest(mContext, URL_COLLECT_SHOP_ADD, request, new GsonHttpResponseHandler<CheckAndAttentionResp>(requestId, tag, new CheckAndAttentionRespToken().getType(), false));
	}

	public static void cancelShopAttention(int requestId, String tag, Context mContext, CollectShopCancel request) {
		executeRequest(mContext, URL_COLLECT_SHOP_CANCEL, request, new GsonHttpResponseHandler<CheckAndAttentionResp>(requestId, tag, new CheckAndAttentionRespTokenAlt().getType(), false));
	}
}
