/*
 * Issues search-suggestion, home navigation, article and material, feedback, QR code and
 * cashier-role requests through the inherited V3 executeRequest. Each method pairs a path with a
 * body, either the caller's or a freshly built one. It also picks a response handler whose target
 * is either a Class or, for list replies, the Type returned by a Token class's getType().
 * Suggestion and QR replies use GsonSoaHttpResponseHandler and the rest use
 * GsonHttpResponseHandler. Several cashier methods share one channelInfo path and differ only in
 * their body and expected reply type.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.HotWordsDetailRequest;
import com.seltelor.library.net.bean.model.QrcodeParam;
import com.seltelor.library.net.bean.model.SuggestByKeyWordRequest;
import com.seltelor.library.net.bean.req.GetBottomTab;
import com.wellatra.seltelor.entities.CashierChannelInfoParam;
import com.wellatra.seltelor.entities.CashierFeedbackObject;
import com.wellatra.seltelor.entities.CashierFeedbackTypeObject;
import com.wellatra.seltelor.entities.CashierInfo;
import com.wellatra.seltelor.entities.CashierStore;
import com.wellatra.seltelor.entities.CashierStoreRest;
import com.wellatra.seltelor.entities.FeedbackObject;
import com.wellatra.seltelor.entities.FeedbackTypeObject;
import com.wellatra.seltelor.entities.HomeBottomNav;
import com.wellatra.seltelor.entities.MDSellIndexParam;
import com.wellatra.seltelor.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.entities.resp.MyQrCodeResp;
import com.wellatra.seltelor.module.v4.entity.CashStatisRequest;

public class SuggestRestUsage extends BaseV3RestUsage {

	private static final String SUGGEST_BUY_KEY = "/suggest/getSuggestByKeyWord";
	private static final String HOT_WORD_DETAIL = "/suggest/getHotWordsDetail";
	private static final String BOOTOM_NAV = "/prettyStoreApp/bottomTabbar";
	/**
	 * PAGE_INFO serves both getPageInfo and getMyPageInfo, which differ only in parsing a single
	 * MaterialInfo or a list type.
	 */
	private static final String PAGE_INFO = "/prettyStoreApp/channelInfo";
	private static final String FEEDBACK_TYPE = "/prettyStoreApp/feedBackType";
	private static final String SEND_MAIL = "/prettyStoreApp/sendmail";
	private static final String QR_CODE = "/mtz/app/qrcode";
	private static final String GET_CHANNEL_INFO = "/prettyStoreApp/cashier/channelInfo";
	private static final String CASHIER_FEEDBACK = "/prettyStoreApp/cashier/feedback";
	private static final String CASHIER_FEEDBACK_TYPE = "/prettyStoreApp/cashier/feedbackType";
	private static final String CASHIER_STATISTICS = "/prettyStoreApp/cashier/stat";
	/**
	 * CASHIER_MY_INFO, CASHIER_SHOP_INFO and CASHIER_ABOUT all equal GET_CHANNEL_INFO, so four
	 * request methods reach the same path and differ only in the body and the expected reply type.
	 */
	private static final String CASHIER_MY_INFO = "/prettyStoreApp/cashier/channelInfo";
	private static final String CASHIER_SHOP_INFO = "/prettyStoreApp/cashier/channelInfo";
	private static final String CASHIER_ABOUT = "/prettyStoreApp/cashier/channelInfo";
	private static final String CASHINER_INSTAT = "/prettyStoreApp/cashier/indexStat";
	private static final String MD_SELL_INDEX = "/prettyStoreApp/shopStat/index";

	public static void getHotWordsDetail(Context context, int requestId,
			String methodId, HotWordsDetailRequest relatedSearchRequest,
			Object target) {

		// The hot-word reply is parsed into the list type from SuggestVoListToken, with
		// setIsCallSuperRefreshUI(false) set on the handler and the caller's target object
		// attached through setTargetObj.
		executeRequest(
				context,
				HOT_WORD_DETAIL,
				relatedSearchRequest,
				new GsonSoaHttpResponseHandler<>(requestId,
						methodId, new SuggestVoListToken().getType(), false).setIsCallSuperRefreshUI(false).setTargetObj(target));
	}

	/**
	 * 有关键字的联想 搜索
	 */
	public static void getSuggestByKeyWord(Context context, int requestId,
			String methodId, SuggestByKeyWordRequest searchRelatedRequest, String key) {
		// The key string is attached to the handler as its target object, separately from the
		// request body.
		executeRequest(
				context,
				SUGGEST_BUY_KEY,
				searchRelatedRequest,
				new GsonSoaHttpResponseHandler<>(requestId,
						methodId, new SuggestVoListToken2().getType(), false).setTargetObj(key));
	}
	
	public static void getHomeBottomNav(int requestCode, String methodName,
			Context context, GetBottomTab params) {
		executeRequest(context, BOOTOM_NAV,  params,
				new GsonHttpResponseHandler<HomeBottomNav>(requestCode, methodName, HomeBottomNav.class, false));
	}
	
	/** 导语 我的文章 处理 */
	public static void getPageInfo(int requestCode, String methodName,
			Context context, MarketingPageInfo params) {
		executeRequest(context, PAGE_INFO,  params,
				new GsonHttpResponseHandler<MaterialInfo>(requestCode, methodName, MaterialInfo.class, false));
	}
	
	/** 我的文章 处理 */
	public static void getMyPageInfo(int requestCode, String methodName,
			Context context, MarketingPageInfo params) {
		// Same path and body type as getPageInfo, but the reply is parsed with
		// PictureInfoListToken's type instead of as a MaterialInfo.
		executeRequest(context, PAGE_INFO,  params,
				new GsonHttpResponseHandler<>(requestCode, methodName, new PictureInfoListToken().getType(), false));
	}  
	
	
	/** 意见反馈发送 */
	public static void feedBack(Context context, int requestCode,
			String methodName, FeedbackObject params) {
		executeRequest(context, SEND_MAIL,  params,
				new GsonHttpResponseHandler<String>(requestCode, methodName, String.class, false));
	}  
	
	/** 意见反馈类型处理 */
	public static void getFeedBackType(Context context, int requestCode,
			String methodName) {
		// A fresh FeedbackTypeObject is the body, and the type list is parsed with
		// XPictureInfoListToken's type.
		executeRequest(context, FEEDBACK_TYPE,  new FeedbackTypeObject(),
				new GsonHttpResponseHandler<>(requestCode, methodName, new XPictureInfoListToken().getType(), false));
	} 
	
	/** 获取二维码 */
	public static void getQrcode(int requestCode, String methodName,
			Context context) {
		// A fresh QrcodeParam is the body, and the reply goes through the Soa handler into
		// MyQrCodeResp.
		executeRequest(context, QR_CODE,  new QrcodeParam(),
				new GsonSoaHttpResponseHandler<MyQrCodeResp>(requestCode, methodName, MyQrCodeResp.class, false));
	} 
	
	/**
	 *角色中心 导语 
	 */
	public static void getChannelInfo(int requestCode, String methodName,
			Context context, CashierChannelInfoParam params){
		executeRequest(context, GET_CHANNEL_INFO,  params,
				new GsonHttpResponseHandler<MaterialInfo>(requestCode, methodName, MaterialInfo.class, false));
	}
	
	 
	/** 角色中心， 我的信息 处理 */
	public static void getCashierMyInfo(int requestCode, String methodName,
			Context context, MarketingPageInfo params) {
		executeRequest(context, CASHIER_MY_INFO,  params,
				new GsonHttpResponseHandler<CashierInfo>(requestCode, methodName, CashierInfo.class, false));
	}
	
	/** 角色中心，  店员名片 */
	public static void getCashierShopInfo(int requestCode, String methodName,
			Context context, MarketingPageInfo params) {
		// Sent to the shared channelInfo path and parsed with PictureInfoListToken2's type.
		executeRequest(context, CASHIER_SHOP_INFO,  params,
				new GsonHttpResponseHandler<>(requestCode, methodName, new PictureInfoListToken2().getType(), false));
	}  
	
	/** 角色中心， 意见反馈类型处理 */
	public static void getCashierFeedBackType(Context context, int requestCode,
			String methodName) {
		// Cashier feedback types use their own path and body, and are parsed with
		// XPictureInfoListToken2's type.
		executeRequest(context, CASHIER_FEEDBACK_TYPE,  new CashierFeedbackTypeObject(),
				new GsonHttpResponseHandler<>(requestCode, methodName, new XPictureInfoListToken2().getType(), false));
	}  
	
	/** 角色中心 ，意见反馈发送 */
	public static void cashierFeedBack(Context context, int requestCode,
			String methodName, CashierFeedbackObject params) {
		executeRequest(context, CASHIER_FEEDBACK,  params,
				new GsonHttpResponseHandler<String>(requestCode, methodName, String.class, false));
	} 
	
	/** 角色中心，收银 */
	public static void getCashStatistic(int requestCode, String methodName,
			Context context, String type) {
		// Only the caller's type string is set on CashStatisRequest; the reply is a list typed by
		// CashStatisticItemListToken.
		CashStatisRequest params = new CashStatisRequest();
		params.setType(type);
		executeRequest(context, CASHIER_STATISTICS,  params,
				new GsonHttpResponseHandler<>(requestCode, methodName, new CashStatisticItemListToken().getType(), false));
	}  
	
	/** 角色中心，主页统计 */
	public static void getCashierInstat(Context context, int requestCode,
			String methodName) {
		executeRequest(context, CASHINER_INSTAT,  new CashierStore(),
				new GsonHttpResponseHandler<CashierStoreRest>(requestCode, methodName, CashierStoreRest.class, false));
	} 
	
	/** 角色中心，美店销量主页统计 */
	public static void getMDSellIndex(Context context, int requestCode,
			String methodName) {
		// Uses a different path and body from getCashierInstat but parses into the same
		// CashierStoreRest.
		executeRequest(context, MD_SELL_INDEX,  new MDSellIndexParam(),
				new GsonHttpResponseHandler<CashierStoreRest>(requestCode, methodName, CashierStoreRest.class, false));
	} 
	
	
	public static void getCashierAbout(int requestCode, String methodName,
			Context context){
		// Builds the channel param itself with channel "AppAbout" and sends it to
		// CASHIER_SHOP_INFO, which is the shared channelInfo path; the reply is parsed with
		// PictureInfoListToken3's type.
		CashierChannelInfoParam params = new CashierChannelInfoParam();
		params.setChannel("AppAbout");
		executeRequest(context, CASHIER_SHOP_INFO,  params,
				new GsonHttpResponseHandler<>(requestCode, methodName, new PictureInfoListToken3().getType(), false));
	}
}
