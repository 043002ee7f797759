package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.entities.Model.GetAdInfo;
import com.wellatra.seltelor.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.entities.resp.AidShopAuthDetailResp;
import com.wellatra.seltelor.entities.resp.SupplierInfoResp;
import com.wellatra.seltelor.entities.resp.SupplierStatusResp;

/**
 * Static helpers for the marketing endpoints. Each builds a request body and sends it through the
 * inherited executeRequest with a GsonHttpResponseHandler keyed by taskId and tag. Four of the
 * calls send a Shop that carries only the caller's aid. Two share the ad path and differ only in
 * the type the answer is parsed into.
 */
public class MarketingRestUsage extends BaseV2RestUsage {
	/**
	 * 获取广告
	 */
	public static final String URL_MDAPP_GET_AD_INFO = "/mengdianApp/v1/getAdInfo";

	/**
	 * 获取全球购店铺状态
	 */
	public static final String URL_MDAPP_STATUS = "/mengdianApp/gwh/status";

	/**
	 * 获取供货商已上架列表
	 */
	public static final String URL_MDAPP_SUPPLIER_INFO = "/mengdianApp/gwh/supplierInfo";

	/**
	 * 获取供应商名字和图片
	 */
	public static final String URL_MDAPP_SUPPLIER_CONFIRM_URL = "/mengdianApp/v1/getSupplierShopConfirmData";

	/**
	 * 获取全球购用户在商家端首页底部的按钮信息
	 */
	public static final String URL_MDAPP_BOTTOM_NAV = "/mengdianApp/gwh/getBottomNav";

	/**
	 * @param taskid
	 * @param tag
	 * @param mContext
	 * @param getAdInfo
	 */
	public static void getAdInfo(int taskid, String tag, Context mContext, GetAdInfo getAdInfo) {
		// The caller builds GetAdInfo, so the request body is entirely the caller's.
		executeRequest(mContext, URL_MDAPP_GET_AD_INFO, getAdInfo,
				new GsonHttpResponseHandler(taskid, tag, new MarketingAdvertisementListToken().getType(), false));
	}
	public static void getBrandAdInfo(int taskid, String tag, Context mContext, GetAdInfo getAdInfo) {
		// Uses the same path and body as getAdInfo; only the token type that parses the answer
		// differs, so the caller picks the method by the shape it expects back.
		executeRequest(mContext, URL_MDAPP_GET_AD_INFO, getAdInfo,
				new GsonHttpResponseHandler(taskid, tag, new CategoryBrandListToken().getType(), false));
	}

	/**
	 * 获取供应商名字和图片
	 *
	 * @param taskid
	 * @param tag
	 * @param mContext
	 * @param aid
	 */
	public static void getSupplierConfirm(int taskid, String tag, Context mContext, String aid) {
		// Only aid is set on the Shop, and its other fields stay at their defaults.
		Shop s = new Shop();
		s.setAid(aid);
		executeRequest(mContext, URL_MDAPP_SUPPLIER_CONFIRM_URL, s,
				new GsonHttpResponseHandler(taskid, tag, AidShopAuthDetailResp.class, false));
	}

	/**
	 * 获取全球购用户在商家端首页底部的按钮信息
	 *
	 * @param taskid
	 * @param tag
	 * @param mContext
	 * @param aid
	 */
	public static void getBottomNav(int taskid, String tag, Context mContext, String aid) {
		Shop s = new Shop();
		s.setAid(aid);
		executeRequest(mContext, URL_MDAPP_BOTTOM_NAV, s,
				new GsonHttpResponseHandler(taskid, tag, new ChildrenAdvertisementListToken().getType(), false));
	}

	/**
	 * 全球购店铺状态
	 *
	 * @param taskid
	 * @param tag
	 * @param mContext
	 */
	public static void getStatus(int taskid, String tag, Context mContext, String aid) {
		Shop s1 = new Shop();
		s1.setAid(aid);
		executeRequest(mContext, URL_MDAPP_STATUS, s1,
				new GsonHttpResponseHandler(taskid, tag, SupplierStatusResp.class, false));
	}

	/**
	 * 获取供货商已上架列表
	 *
	 * @param taskid
	 * @param tag
	 * @param mContext
	 */
	public static void supplierInfo(int taskid, String tag, Context mContext, String aid) {

		Shop s = new Shop();
		s.setAid(aid);
		executeRequest(mContext, URL_MDAPP_SUPPLIER_INFO, s,
				new GsonHttpResponseHandler(taskid, tag, SupplierInfoResp.class, false));
	}

	/**
	 * 小喇叭图标
	 *
	 * @param taskid
	 * @param tag
	 * @param mContext
	 */
	public static void requestNoticeData(int taskid, String tag, Context mContext,String shopid) {
		MarketingPageInfo s = new MarketingPageInfo();
		// The shop id is sent in the channel field of a MarketingPageInfo, and the path is written
		// inline rather than as a constant.
		s.setChannel(shopid);
		executeRequest(mContext, "/prettyStoreApp/appnotice", s,
				new GsonHttpResponseHandler(taskid, tag, MultiActionItem.class, false));
	}

}
