/*
 * Static wrappers for marketing and home-page requests: home info, bottom navigation, start and
 * banner ads, supplier status and info, accounts, page info and notices. Each method wraps its
 * parameters in an entity and hands it, with a relative path and a GsonHttpResponseHandler tagged
 * by taskId and identification, to the inherited executeRequest; results reach the caller through
 * that handler, not a return value. Several endpoints are shared. Three ad methods hit the same ad
 * URL, and getPageInfo and getBuyerInfo share the page-info URL; each of these pairs or groups
 * differs only in the response type it parses or a fixed code it sends.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.melnerix.library.net.bean.model.MultiActionItem;
import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.HomeBottomNav;
import com.wellatra.indiana.entities.Model.GetAdInfo;
import com.wellatra.indiana.entities.Model.GetStartAd;
import com.wellatra.indiana.entities.Model.marketing.AccountList;
import com.wellatra.indiana.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.indiana.entities.Shop;
import com.wellatra.indiana.entities.resp.AccountListResp;
import com.wellatra.indiana.entities.resp.AidShopAuthDetailResp;
import com.wellatra.indiana.entities.resp.GetBuyerHomeResp;
import com.wellatra.indiana.entities.resp.MarketingGetPageInfoResp;
import com.wellatra.indiana.entities.resp.SupplierInfoResp;
import com.wellatra.indiana.entities.resp.SupplierStatusResp;

/**
 * 
 *Description:  营销模块相关接口
 */
public class MarketingRestUsage extends BaseV2RestUsage{
	
	/**
	 * Two bottom-navigation paths exist: getHomeBottomNav uses this one with no parameters, while
	 * getBottomNav uses URL_MDAPP_BOTTOM_NAV and sends an aid.
	 */
	private static final String URL_MDAPP_GUIDE_LIST = "/mengdianApp/getBottomNav";
	private static final String URL_MDAPP_GET_HOMEINFO = "/mengdianApp/v3/getHomeInfo";
	private static final String URL_MDAPP_PAGEINFO = "/mengdianApp/getPageInfo";
	private static final String NOTICE_RELATIVE_URL = "/mengdianApp/declaration";
	private static final String URL_MDAPP_GET_STARTED = "/mengdianApp/v1/getStartAd";
	private static final String URL_MDAPP_GET_AD_INFO = "/mengdianApp/v1/getAdInfo";
	
	private static final String URL_MDAPP_SUPPLIER_CONFIRM_URL = "/mengdianApp/v1/getSupplierShopConfirmData";
	private static final String URL_MDAPP_RED_PACKAGE_STATUS = "/mengdianApp/v2/getRedPackageStatus";
	
	private static final String URL_MDAPP_HOME_POP = "/mengdianApp/v3/getHomePopup";
	
	private static final String URL_MDAPP_BOTTOM_NAV = "/mengdianApp/gwh/getBottomNav";
	private static final String URL_MDAPP_STATUS = "/mengdianApp/gwh/status";
	private static final String URL_MDAPP_SUPPLIER_INFO = "/mengdianApp/gwh/supplierInfo";
	private static final String URL_MDAPP_ACCOUNT_LIST = "/mengdianApp/gwh/accountList";
	
	public static void getHomeInfo(int taskId,String identification, Context context){
		// An empty BaseEntities serves as the body for calls that take no parameters, as also in
		// getHomeBottomNav, getRedPackageStatus and getHomePop.
		executeRequest(context,URL_MDAPP_GET_HOMEINFO, new BaseEntities(), new GsonHttpResponseHandler(taskId,identification, new HomeInfoType().getType(),false));
	}
	
	public static void getHomeBottomNav(int taskId,String identification, Context context){
		executeRequest(context,URL_MDAPP_GUIDE_LIST, new BaseEntities(), new GsonHttpResponseHandler(taskId,identification, HomeBottomNav.class,false));
	}
	
	public static void getStarted(int taskId,String identification, Context context,GetStartAd getStartAd){
		// The caller builds the GetStartAd itself; it is passed through unchanged.
		executeRequest(context,URL_MDAPP_GET_STARTED, getStartAd, new GsonHttpResponseHandler(taskId,identification, new StartedAdType().getType(),false));
	}
	
	public static void getAdInfo(int taskId,String identification, Context context,GetAdInfo getAdInfo){
		// Same endpoint and input type as getBrandAdInfo; only the response Type differs, so the
		// caller picks the method that matches the ad format it expects.
		executeRequest(context,URL_MDAPP_GET_AD_INFO, getAdInfo, new GsonHttpResponseHandler(taskId,identification, new AdInfoType().getType(),false));
	}
	
	public static void getBrandAdInfo(int taskId,String identification, Context context,GetAdInfo getAdInfo){
		executeRequest(context,URL_MDAPP_GET_AD_INFO, getAdInfo, new GsonHttpResponseHandler(taskId,identification, new BrandAdInfoType().getType(),false));
	}
	
	public static void getMdRecomAdInfo(int taskId,String identification, Context context){
		GetAdInfo getAdInfo = new GetAdInfo();
		// Like getAdInfo, but the caller cannot choose the code, which is fixed here, and the
		// response is parsed with MdRecomAdInfoType.
		getAdInfo.setCode("mddptuijian");
		executeRequest(context,URL_MDAPP_GET_AD_INFO, getAdInfo, new GsonHttpResponseHandler(taskId,identification, new MdRecomAdInfoType().getType(),false));
	}
	
	public static void getSupplierConfirm(int taskId,String identification, Context context,String aid){
		// The Shop entity carries only the aid; getBottomNav, getStatus and supplierInfo build the
		// same one-field body for their own endpoints.
		Shop shop=new Shop();
		shop.setAid(aid);
		executeRequest(context,URL_MDAPP_SUPPLIER_CONFIRM_URL, shop, new GsonHttpResponseHandler(taskId,identification, AidShopAuthDetailResp.class,false));
	}
	
	public static void getRedPackageStatus(int taskId,String identification, Context context){
		executeRequest(context,URL_MDAPP_RED_PACKAGE_STATUS, new BaseEntities(), new GsonHttpResponseHandler(taskId,identification, new RedPackageStatusType().getType(),false));
	}
	
	public static void getHomePop(int taskId,String identification, Context context){
		executeRequest(context,URL_MDAPP_HOME_POP, new BaseEntities(), new GsonHttpResponseHandler(taskId,identification, new HomePopType().getType(),false));
	}
	
	public static void getBottomNav(int taskId,String identification, Context context,String aid){
		Shop shop=new Shop();
		shop.setAid(aid);
		// Parsed with the reflective Type from BottomNavType, whereas getHomeBottomNav parses into
		// the HomeBottomNav class.
		executeRequest(context,URL_MDAPP_BOTTOM_NAV, shop, new GsonHttpResponseHandler(taskId,identification, new BottomNavType().getType(),false));
	}
	
	public static void getStatus(int taskId,String identification, Context context,String aid){
		Shop shop=new Shop();
		shop.setAid(aid);
		// The status result is parsed straight into SupplierStatusResp as a Class rather than a
		// reflective Type.
		executeRequest(context,URL_MDAPP_STATUS, shop, new GsonHttpResponseHandler(taskId,identification, SupplierStatusResp.class,false));
	}
	
	public static void supplierInfo(int taskId,String identification, Context context,String aid){
		Shop shop=new Shop();
		shop.setAid(aid);
		executeRequest(context,URL_MDAPP_SUPPLIER_INFO, shop, new GsonHttpResponseHandler(taskId,identification, SupplierInfoResp.class,false));
	}
	
	public static void accountList(int taskId, String identification,Context context,AccountList accountList){
		// The caller-built AccountList is sent as is; paging or filtering lives in that object,
		// not in this method.
		executeRequest(context, URL_MDAPP_ACCOUNT_LIST, accountList, new GsonHttpResponseHandler(taskId,identification, AccountListResp.class,false));
	}
	
	public static void getPageInfo(int taskId,String identification,Context context,MarketingPageInfo marketingPageInfo){
		// Same URL as getBuyerInfo with the same input type; this one parses into
		// MarketingGetPageInfoResp, that one into GetBuyerHomeResp.
		executeRequest(context,URL_MDAPP_PAGEINFO, marketingPageInfo, new GsonHttpResponseHandler(taskId,identification, MarketingGetPageInfoResp.class,false));
	}
	
	public static void getBuyerInfo(int taskId,String identification,Context context,MarketingPageInfo marketingPageInfo){
		executeRequest(context,URL_MDAPP_PAGEINFO, marketingPageInfo, new GsonHttpResponseHandler(taskId,identification, GetBuyerHomeResp.class,false));
	}
	
	public static void requestNoticeData(int taskId,String identification,Context context,String channels){
		MarketingPageInfo info=new MarketingPageInfo();
		// The channels argument is copied into the channel field of an otherwise empty
		// MarketingPageInfo.
		info.setChannel(channels);
		// The response is parsed into MultiActionItem, a type from the external library rather
		// than this app's entities.
		executeRequest(context,NOTICE_RELATIVE_URL, info, new GsonHttpResponseHandler(taskId,identification,MultiActionItem.class, false));
	}
}
