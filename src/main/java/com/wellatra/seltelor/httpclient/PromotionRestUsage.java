/*
 * Posts cart promotion calculations and region-list lookups through the inherited V3
 * executeRequest. The cart call parses its reply with GsonSoaHttpResponseHandler into
 * CartPromotionVo. The region call uses the plain GsonHttpResponseHandler and parses into
 * RegionListInfo.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.CartPromotionVo;
import com.seltelor.library.net.bean.req.CalculateCartGoodsPromotionInfo;

import com.wellatra.seltelor.entities.Model.ChooseCountryObject;
import com.wellatra.seltelor.entities.RegionListInfo;

public class PromotionRestUsage extends BaseV3RestUsage {

	private static final String COUNTRY = "/region/getRegionList";
	private static final String CALCULATE_CART_PROMOTION = "/promotion/calculateCartGoodsPromotionInfo";

	/**
	 * 购物车商品的促销计算
	 */
	public static void calculateCartGoodsPromotionInfo(Context context, int requestCode, String tag, CalculateCartGoodsPromotionInfo goodsInfo) {
		executeRequest(context, CALCULATE_CART_PROMOTION, goodsInfo,
				new GsonSoaHttpResponseHandler<CartPromotionVo>(requestCode, tag, CartPromotionVo.class, false));
	}

	public static void chooseCountryList(Context context, int cancelCode,
			String requestType) {
		// A freshly built ChooseCountryObject is the body, so the region request carries no
		// caller-supplied fields.
		executeRequest(context, COUNTRY, new ChooseCountryObject(),
				new GsonHttpResponseHandler<RegionListInfo>(cancelCode,
						requestType, RegionListInfo.class, false));
	}

}
