/*
 * Makes the HTTP calls for shop staff (cashiers), staff notices, daily settlement, assistant
 * settings, hardware and broadcaster lists, and refunds. Each static method builds a body and
 * pairs it with a GsonHttpResponseHandler. The body is either a BaseRequest whose parameter map
 * holds the fields, or an entity the caller already filled. The handler parses the reply into one
 * result type and carries the caller's requestId and requestTag. The method then passes the body,
 * the handler and a path to the inherited executeRequest. loginOut goes through executeRequestSync
 * instead. loginOut and getMaterialDevice read the current user from GlobalHolder, so a user must
 * be held before either runs.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.MultiActionItem;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.AssistPageInfoObject;
import com.wellatra.seltelor.entities.CashierDaytradeInfo;
import com.wellatra.seltelor.entities.CashierModifyObject;
import com.wellatra.seltelor.entities.LogoutObject;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.seltelor.entities.RefundRequest;
import com.wellatra.seltelor.entities.resp.RefundDetail;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.module.v4.entity.Cashier;
import com.wellatra.seltelor.module.v4.entity.CheckAddCashier;
import com.wellatra.seltelor.module.v4.entity.MailRequest;
import com.wellatra.seltelor.module.v4.entity.Material;
import com.wellatra.seltelor.module.v4.entity.PeriodRequest;
import com.wellatra.seltelor.module.v4.entity.VoiceRequest;
import com.wellatra.seltelor.module.v5.Voice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CashierRestUsage extends BaseV2RestUsage {
	public static final String SELECT_REFUND_INFO = "/prettyStoreApp/orderInfoByNumber4Refund";
	// 获取店员列表
	private static final String FETCH_CASHIER_LIST = "/prettyStoreApp/shop/cashier/list";
	// 新增店员前检查新增店员配置
	private static final String CHECK_BEFORE_ADD = "/prettyStoreApp/shop/cashier/addcheck";
	// 新增店员接口
	private static final String ADD_CASHIER = "/prettyStoreApp/shop/cashier/add";
	// 获取店员详情接口
	private static final String CASHIER_DETAIL = "/prettyStoreApp/shop/cashier/detail";
	// 修改店员接口
	private static final String EDIT_CASHIER = "/prettyStoreApp/shop/cashier/edit";
	// 删除店员接口
	private static final String REMOVE_CASHIER = "/prettyStoreApp/shop/cashier/remove";

	// 店员登陆
	private static final String CASHIER_LOGIN_URL = "/prettyStoreApp/cashier/login";
	// 店员登出
	private static final String CASHIER_LOGOUT_URL = "/prettyStoreApp/cashier/logout";
	/**
	 * These refund paths are public, unlike most paths here, so code outside the class can read
	 * them. getRefundDetailInfo takes its path from the caller rather than from a constant.
	 */
	public static final String SELECT_REFUND_CHECK = "/prettyStoreApp/refundCheck";
	public static final String SELECT_REFUND_COMMIT = "/prettyStoreApp/refundCommit";

	// 获取店员公告
	private static final String CASHIER_APPNOTICE_URL = "/prettyStoreApp/cashier/appnotice";

	// 店员日结
	private static final String CASHIER_DAYTRADE_URL = "/prettyStoreApp/cashier/daytrade";

	//店员资料修改
	private static final String CASHIER_MODIFY_INFO_URL = "/prettyStoreApp/cashier/modifyInfo";

	private static final String ASSIST_PAGEINFO_URL = "/prettyStoreApp/assist/pageInfo";

	//获取硬件列表
	private static final String MATERIAL_DEVICE = "/prettyStoreApp/nameplateIntro";

	/**
	 * Sends an empty parameter map. The reply is parsed through the Type from CashierListToken,
	 * because a plain Class literal cannot describe ArrayList<Cashier> to Gson after generic
	 * erasure.
	 */
	public static void fetchCashierList(int requestId, String requestTag, Context context){
		BaseRequest baseRequest = new BaseRequest();

		Map<String, String> parameters = new HashMap<String, String>();
		baseRequest.setParameterInput(parameters);

		GsonHttpResponseHandler<ArrayList<Cashier>> responseHandler =
				new GsonHttpResponseHandler<ArrayList<Cashier>>
						(requestId,requestTag, new CashierListToken().getType());
		executeRequest(context, FETCH_CASHIER_LIST, baseRequest, responseHandler);
	}

	/**
	 * Sends no parameters and parses the reply as CheckAddCashier. Nothing here ties this call to
	 * addCashier. A caller that wants the check first must wait for this handler's reply before
	 * calling addCashier.
	 */
	public static void checkAddCashier(int requestId,String requestTag,Context context){
		BaseRequest baseRequest = new BaseRequest();

		Map<String, String> parameters = new HashMap<String, String>();
		baseRequest.setParameterInput(parameters);

		GsonHttpResponseHandler<CheckAddCashier> responseHandler =
				new GsonHttpResponseHandler<CheckAddCashier>
						(requestId,requestTag,CheckAddCashier.class);
		executeRequest(context, CHECK_BEFORE_ADD, baseRequest, responseHandler);
	}

	/**
	 * Puts the arguments under the keys nickname, cashierSn and passwd. HashMap accepts null, so a
	 * null argument is stored as a null value, and executeRequest decides how it is sent. The new
	 * staff member is parsed as a Cashier.
	 */
	public static void addCashier(int requestId,String requestTag,Context context,
								  String cashierNickName,String cashierSn,String passwd){
		BaseRequest baseRequest=new BaseRequest();

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("nickname",cashierNickName);
		parameters.put("cashierSn",cashierSn);
		parameters.put("passwd",passwd);
		baseRequest.setParameterInput(parameters);

		GsonHttpResponseHandler<Cashier> responseHandler =
				new GsonHttpResponseHandler<Cashier>
						(requestId,requestTag,Cashier.class);
		executeRequest(context, ADD_CASHIER, baseRequest, responseHandler);
	}

	/**
	 * Sends only cashierId and parses the reply as a Cashier, the same type addCashier returns.
	 */
	public static void fetchCashierDetail(int requestId,String requestTag,Context context,String cashierId){
		BaseRequest baseRequest = new BaseRequest();

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("cashierId",cashierId);
		baseRequest.setParameterInput(parameters);

		GsonHttpResponseHandler<Cashier> responseHandler =
				new GsonHttpResponseHandler<Cashier>
						(requestId,requestTag,Cashier.class);
		executeRequest(context,CASHIER_DETAIL,baseRequest,responseHandler);
	}

	/**
	 * Uses the same nickname and passwd keys as addCashier, but names the record by cashierId
	 * instead of cashierSn. The reply is kept as a raw String.
	 */
	public static void editCashier(int requestId,String requestTag,Context context,
								   String cashierId,String cashierName,String passwd){
		BaseRequest baseRequest = new BaseRequest();

		Map<String,String> parameters = new HashMap<String, String>();
		parameters.put("nickname", cashierName);
		parameters.put("cashierId",cashierId);
		parameters.put("passwd",passwd);
		baseRequest.setParameterInput(parameters);

		GsonHttpResponseHandler<String> responseHandler =
				new GsonHttpResponseHandler<String>
						(requestId,requestTag,String.class);
		executeRequest(context,EDIT_CASHIER,baseRequest,responseHandler);
	}

	/**
	 * Sends only cashierId, as fetchCashierDetail does, and keeps the reply as a String.
	 */
	public static void removeCashier(int requestId,String requestTag,Context context,String cashierId){
		BaseRequest baseRequest = new BaseRequest();

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("cashierId",cashierId);
		baseRequest.setParameterInput(parameters);

		GsonHttpResponseHandler<String> responseHandler =
				new GsonHttpResponseHandler<String>
						(requestId,requestTag,String.class);
		executeRequest(context,REMOVE_CASHIER,baseRequest,responseHandler);
	}

	/**
	 * Unlike the staff methods above, the caller builds the whole BaseRequest. The handler gets
	 * false as its fourth argument and parses a WeikeLogin.
	 */
	public static void cashierLogin(int requestId, String requestTag, Context context, BaseRequest baseRequest) {
		GsonHttpResponseHandler<WeikeLogin> responseHandler = new GsonHttpResponseHandler<WeikeLogin>(requestId, requestTag, WeikeLogin.class, false);
		executeRequest(context, CASHIER_LOGIN_URL, baseRequest, responseHandler);
	}

	/**
	 * Takes no requestId or tag, so the handler is built from a null first argument and the result
	 * type only. Loading display and the super refresh call are switched off on it. The call goes
	 * through executeRequestSync. The body holds only the cashierId of the user in GlobalHolder,
	 * so a user must be set before this runs.
	 */
	public static void loginOut(Context context) {
		LogoutObject baseRequest = new LogoutObject();
		baseRequest.setCashierId(GlobalHolder.getHolder().getUser().cashierId);
		executeRequestSync(context,CASHIER_LOGOUT_URL, baseRequest, new GsonHttpResponseHandler(null, String.class).setShowLoading(false).setIsCallSuperRefreshUI(false));
	}

	/**
	 * The body is a MarketingPageInfo with only channel set, and the reply is parsed as a
	 * MultiActionItem.
	 */
	public static void requestNoticeData(int requestId, String requestTag, Context context,String channel) {
		MarketingPageInfo info = new MarketingPageInfo();
		info.setChannel(channel);
		executeRequest(context, CASHIER_APPNOTICE_URL, info, new GsonHttpResponseHandler<MultiActionItem>(requestId, requestTag, MultiActionItem.class, false));
	}

	/**
	 * Posts an empty BaseRequest and parses the settlement reply as CashierDaytradeInfo.
	 */
	public static void requestCashierDaytrade(int requestId, String requestTag, Context context){
		executeRequest(context, CASHIER_DAYTRADE_URL, new BaseRequest(), new GsonHttpResponseHandler<CashierDaytradeInfo>(requestId, requestTag, CashierDaytradeInfo.class));
	}
	/**
	 * The caller builds the CashierModifyObject in full. The reply is kept as a String.
	 */
	public static void edit(int requestId, String requestTag, Context context, CashierModifyObject request) {
		executeRequest(context, CASHIER_MODIFY_INFO_URL, request, new GsonHttpResponseHandler<String>(requestId, requestTag,String.class,false));
	}

	/**
	 * Posts an empty BaseRequest and parses the reply as AssistPageInfoObject.
	 */
	public static void requestAssistPageInfo(int requestId, String requestTag, Context context){
		executeRequest(context, ASSIST_PAGEINFO_URL, new BaseRequest(),
				new GsonHttpResponseHandler<AssistPageInfoObject>(requestId, requestTag, AssistPageInfoObject.class));
	}
	/**
	 * The only parameter is wid, read from the user held by GlobalHolder, so a user must be set
	 * first. The reply is parsed as Material.
	 */
	public static void getMaterialDevice(int requestId, String requestTag, Context context){
		BaseRequest baseRequest=new BaseRequest();

		Map<String,String> parameters=new HashMap<>();
		parameters.put("wid", GlobalHolder.getHolder().getUser().wid);
		baseRequest.setParameterInput(parameters);

		GsonHttpResponseHandler<Material> responseHandler=
				new GsonHttpResponseHandler<Material>
						(requestId,requestTag,Material.class);
		executeRequest(context, MATERIAL_DEVICE, baseRequest, responseHandler);
	}
	/**
	 * setAssitFunction, setAssitFunction2 and setEmailCode all post to the same statementCustom
	 * path. They differ in body type: MailRequest, PeriodRequest and MailRequest. They also differ
	 * in parsed result: MailRequest here, MultiActionItem in the other two.
	 */
	public static void setAssitFunction(int requestId, String requestTag, Context context, MailRequest baseRequest) {
		executeRequest(context,
				"/prettyStoreApp/assist/statementCustom",baseRequest,
				new GsonHttpResponseHandler<>(requestId, requestTag,MailRequest.class));

	}
	public static void setAssitFunction2(int requestId, String requestTag, Context context, PeriodRequest baseRequest) {
		executeRequest(context,
				"/prettyStoreApp/assist/statementCustom",baseRequest,
				new GsonHttpResponseHandler<>(requestId, requestTag,MultiActionItem.class));

	}
	/**
	 * Posts the caller's VoiceRequest to toggleVoice and parses the reply as a Boolean.
	 */
	public static void setAssitVoice(int requestId, String requestTag, Context context, VoiceRequest baseRequest) {
		executeRequest(context,
				"/prettyStoreApp/assist/toggleVoice",baseRequest,
				new GsonHttpResponseHandler<>(requestId, requestTag,Boolean.class));

	}
	public static void setEmailCode(int requestId, String requestTag, Context context, MailRequest baseRequest) {
		executeRequest(context,
				"/prettyStoreApp/assist/statementCustom",baseRequest,
				new GsonHttpResponseHandler<>(requestId, requestTag, MultiActionItem.class));

	}


	/**
	 * The path comes in as urlLeft, so the same RefundRequest lookup can go to whatever endpoint
	 * the caller names. The reply is parsed as RefundDetail.
	 */
	public static void getRefundDetailInfo(String urlLeft, int requestId, String tag, Context context, RefundRequest request) {
		GsonHttpResponseHandler<RefundDetail> responseHandler = new GsonHttpResponseHandler<>(requestId, tag, RefundDetail.class, false);
		executeRequest(context, urlLeft, request, responseHandler);
	}

	/**
	 * Sends the caller's RefundRequest to SELECT_REFUND_COMMIT and keeps the reply as a String.
	 */
	public static void commitRefundDetailInfo(int requestId, String tag, Context context, RefundRequest request) {
		GsonHttpResponseHandler<String> responseHandler = new GsonHttpResponseHandler<>(requestId, tag, String.class);
		executeRequest(context, SELECT_REFUND_COMMIT, request, responseHandler);
	}


	//获取播报器信息
	public static void getTaiCardList(int requestId, String requestTag, Context context, BaseRequest baseRequest){
		// This method and setCashierVoiceSet both take a caller-built BaseRequest and parse a
		// Voice. They differ only in path.
		GsonHttpResponseHandler<Voice> responseHandler = new GsonHttpResponseHandler<Voice>(requestId, requestTag,Voice.class);
		executeRequest(context, "/prettyStoreApp/msgservice/cashier/getNameplateList", baseRequest, responseHandler);
	}

	public static void setCashierVoiceSet(int requestId, String requestTag, Context context, BaseRequest baseRequest){
		GsonHttpResponseHandler<Voice> responseHandler = new GsonHttpResponseHandler<Voice>(requestId, requestTag, Voice.class);
		executeRequest(context, "/prettyStoreApp/msgservice/cashier/openNameplate", baseRequest, responseHandler);
	}
}
