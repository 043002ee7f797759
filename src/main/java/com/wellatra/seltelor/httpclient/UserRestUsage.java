/*
 * Static helpers for account, login, withdrawal-account, address, push-registration, banner and
 * face-auth calls. Each method either takes a ready BaseRequest from the caller or builds one from
 * its arguments, then passes a relative path constant and a GsonHttpResponseHandler to the
 * inherited executeRequest, executeRequestSync or post. The handler carries the caller's
 * messageCode and tag together with the type to decode the reply into. Several methods read the
 * current user's wid, or token, from GlobalHolder at call time, so those calls must run after a
 * user is held there. No method keeps state between calls.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.AddressInfo;
import com.wellatra.seltelor.entities.AddressInfoParam;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.CheckMobileIsRegisterParam;
import com.wellatra.seltelor.entities.FaceSignResponse;
import com.wellatra.seltelor.entities.LogoutObject;
import com.wellatra.seltelor.entities.Model.account.BaseAccount;
import com.wellatra.seltelor.entities.Model.account.BaseWeikeLogin;
import com.wellatra.seltelor.entities.Model.account.CheckMobileResponse;
import com.wellatra.seltelor.entities.Model.account.WeikeAccount;
import com.wellatra.seltelor.entities.Model.account.WeikeLogin;
import com.wellatra.seltelor.entities.Model.account.WeikeThirdLogin;
import com.wellatra.seltelor.entities.ModifyPwdObject;
import com.wellatra.seltelor.entities.SendCodeResponse;
import com.wellatra.seltelor.entities.WithdrawResponse;
import com.wellatra.seltelor.entities.resp.CheckShopStateResp;
import com.wellatra.seltelor.entities.resp.GetImageCodeResp;
import com.wellatra.seltelor.entities.resp.PushBean;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.module.v4.entity.ActivityInfo;
import com.wellatra.seltelor.module.v4.entity.ClientToken;
import com.wellatra.seltelor.module.v4.entity.PushRequest;
import com.wellatra.seltelor.module.v4.entity.RequestActivity;
import com.wellatra.seltelor.utils.Util;

/**
 * All methods are static and reach the network only through what BaseV2RestUsage provides; the
 * class holds no instance fields.
 */
public class UserRestUsage extends BaseV2RestUsage {

	/**
	 * The V3 paths serve newLogin, mdRegister and resetPasswordByWid, while login, register and
	 * resetPwd use the V2 paths below. Switching a caller between the two variants therefore
	 * changes which server endpoint version it hits.
	 */
	private static final String V3_LOGIN_RELATIVE_URL = "/v3/account/login";
	private static final String V3_REGISTER_RELATIVE_URL = "/v3/account/register";
	private static final String V3_ACCONT_RESETPASSWORDBYWID = "/v3/account/resetPasswordByWid";



    private static final String V2_LOGIN_RELATIVE_URL = "/v2/account/login";
	private static final String V2_REGISTER_RELATIVE_URL = "/v2/account/register";
	private static final String V2_RESET_PASSWORD_RELATIVE_URL = "/v2/account/resetPassword";
	private static final String V2_EDIT_MOBILE_RELATIVE_URL = "/v2/account/editMobile";



    private static final String V2_SEND_CODE_RELATIVE_URL = "/v2/account/sendCode";
	public static final String  BIND="bind";
	public static final String  LOGIN="login";
	public static final String  LOGIN_FAILED="login_failed";
	public static final String  LOGIN_SUCCESS="login_success";
	public static final String  REGISTER="register";
	public static final String CREATE_PASSWORD = "create_password";
	public static final int THIRD_TYPE_QQ = 1;
	public static final int THIRD_TYPE_WX = 2;
	public static final int THIRD_TYPE_WB = 3;

	/**
	 * The unprefixed /account and /user paths sit beside /v2 ones; when editing a method, keep the
	 * path it pairs with, since similar operations live under different prefixes.
	 */
	private static final String V2_CHECK_MOBILE_RELATIVE_URL = "/v2/account/checkMobile";
	private static final String V2_CHECK_CODE_RELATIVE_URL = "/v2/account/checkCode";
	private static final String V2_IMAGE_CHECK_CODE_RELATIVE_URL = "/v2/account/getImgCheckCode";
	private static final String V2_VERIFY_IMAGE_CHECK_CODE_RELATIVE_URL = "/v2/account/checkImgCheckCode";
	private static final String EDIT_PASSWORD_RELATIVE_URL = "/account/editPassword";
	private static final String LOGOUT_RELATIVE_URL = "/account/logout";
	private static final String CHECK_THIRD_LOGIN_RELATIVE_URL = "/account/checkThirdLogin";
	private static final String BANK_CARD_RELATIVE_URL = "/account/bankcard";
	private static final String CHECK_MOBILE_IS_REGISTER_URL = "/user/checkmobileisregistershop";
	private static final String CHECK_MOBILE_BY_WID_RELATIVE_URL = "/account/checkMobileByWid";
	private static final String CHECK_BANK_CARD_IDENTITY_URL = "/v2/account/checkBindBankCardIdentityCard";
	private static final String CHECK_RISK_IDENTITY_URL = "/v2/account/checkRiskIdentityCard";
	private static final String GET_USER_ADDRESS_ALL_URL = "/user/getuseraddressall";
	private static final String ADD_USER_ADDRESS_URL = "/user/adduseraddress";
	private static final String DELETE_USER_ADDRESS_URL = "/user/deleteuseraddress";
	private static final String EDIT_USER_ADDRESS_URL = "/user/edituseraddress";

	private static final String CHECK_MOBILE_STATUS_URL = "/account/checkmobilestatus";
	private static final String CHECK_SHOP_STATE = "/user/checkShopStatus";




	/**
	 * Public so other code can refer to the push-report path; updatePushDeviceid is the method
	 * here that posts to it.
	 */
	public static final String PUSH_PUSHID_URI="/user/reportUserInfo";

	/**
	 * The caller builds the request body; the reply decodes to Object.class, so no entity type is
	 * imposed on the result.
	 */
	public static void checkMobileByWid(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, CHECK_MOBILE_BY_WID_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, Object.class));
	}

	/**
	 * Decodes the reply as WeikeThirdLogin; the caller builds the request body.
	 */
	public static void checkThirdLogin(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, CHECK_THIRD_LOGIN_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, WeikeThirdLogin.class));
	}

	/**
	 * Wraps the mobile array and validType into a CheckMobileIsRegisterParam. It sends through
	 * executeRequestSync with the caller's own handler, so decoding and loading behaviour are
	 * whatever that handler was set up with.
	 */
	public static void checkMobileRegisterSync(Context context, String[] mobile, String validType, GsonHttpResponseHandler responseHandler) {
		CheckMobileIsRegisterParam params = new CheckMobileIsRegisterParam();
		params.setValidType(validType);
		params.setIds(mobile);
		executeRequestSync(context, CHECK_MOBILE_IS_REGISTER_URL, params, responseHandler);
	}

	/**
	 * The user's wid goes into both the wid and _wid_ fields, along with the token; all three
	 * reads need getUser() to be non-null. The handler gets a null first argument and has loading
	 * display and the superclass UI refresh turned off.
	 */
	public static void logoutSync(Context context) {
		LogoutObject reqObj = new LogoutObject();
		reqObj.setWid(GlobalHolder.getHolder().getUser().wid);
		reqObj.set_wid_(GlobalHolder.getHolder().getUser().wid);
		reqObj.set_token_(GlobalHolder.getHolder().getUser().token);
		executeRequestSync(context, LOGOUT_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(null, String.class).setShowLoading(false).setIsCallSuperRefreshUI(false));
	}

	/**
	 * Unlike the other methods, this uses post with a handler supplied by the caller, so the reply
	 * type is chosen by that handler rather than here.
	 */
	public static void modifyPwd(Context context, ModifyPwdObject reqObj, CustomResponseHandler handler) {
		post(context, EDIT_PASSWORD_RELATIVE_URL, reqObj, handler);
	}

	/**
	 * The only method here that checks getUser() for null; when no user is held, the BankCard
	 * request goes out without _wid_ rather than failing. The reply decodes back into BankCard.
	 */
	public static void bankCard(int messageCode, String tag, Context context) {
		BankCard reqObj = new BankCard();
		if (GlobalHolder.getHolder().getUser() != null)
			reqObj.set_wid_(GlobalHolder.getHolder().getUser().wid);
		executeRequest(context, BANK_CARD_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode,tag,BankCard.class,false));
	}

	/**
	 * Withdrawal-account paths; the v2 add endpoints take a payment password in the body.
	 */
	private static final String GET_WITHDRAW_LIST_RELATIVE_URL = "/account/getWithdrawList";
	private static final String V2_ADD_WITHDRAW_BANK_CARD_URL = "/v2/account/addWithdrawBankCard";
	private static final String V2_ADD_WITHDRAW_ALIPAY_URL = "/v2/account/addWithdrawAlipay";

	/**
	 * 提现账户列表
	 */
	public static void getWithdrawList(int requestId, String requestTag, Context context) {
		// Sends an empty BaseRequest, so the request carries no fields set by this method; the
		// reply decodes into WithdrawResponse.
		executeRequest(context, GET_WITHDRAW_LIST_RELATIVE_URL, new BaseRequest(), new GsonHttpResponseHandler(requestId, requestTag,
				WithdrawResponse.class, false));
	}

	/**
	 * 绑定提现银行卡，以支付密码确认
	 */
	public static void v2BindBankcard(int requestId, String requestTag, Context context, String account_num,
									  String bank, String bank_name, String account_name, String payment_password) {
		// BankCard is reused as the request body; only the five card and password fields are set,
		// so other fields stay at their defaults.
		BankCard bankCard = new BankCard();
		bankCard.setAccount_num(account_num);
		bankCard.setAccount_name(account_name);
		bankCard.setBank(bank);
		bankCard.setBank_name(bank_name);
		bankCard.setPayment_password(payment_password);
		executeRequest(context, V2_ADD_WITHDRAW_BANK_CARD_URL, bankCard, new GsonHttpResponseHandler(requestId, requestTag,
				String.class, false));
	}

	/**
	 * 绑定提现支付宝，以支付密码确认
	 */
	public static void v2BindAliPay(int requestId, String requestTag, Context context, String alipay_name,
									String alipay_account, String payment_password) {
		// Same BankCard body as v2BindBankcard, but only the two alipay fields and the payment
		// password are set before posting to the alipay path.
		BankCard bankCard = new BankCard();
		bankCard.setAlipay_account(alipay_account);
		bankCard.setAlipay_name(alipay_name);
		bankCard.setPayment_password(payment_password);
		executeRequest(context, V2_ADD_WITHDRAW_ALIPAY_URL, bankCard, new GsonHttpResponseHandler(requestId, requestTag,
				String.class, false));
	}

	/**
	 * Only identity_card is set on a fresh BankCard; the reply decodes as a String.
	 */
	public static void checkRiskIdentity(int messageCode, String tag, Context context, String identityCard){
		BankCard bankCard = new BankCard();
		bankCard.setIdentity_card(identityCard);
		executeRequest(context,CHECK_RISK_IDENTITY_URL,bankCard,new GsonHttpResponseHandler(messageCode,tag,String.class,false));
	}
	/**
	 * Sends card_id and identity_card together in one BankCard body to the bank-card identity
	 * check; the reply decodes as a String.
	 */
	public static void checkBnakCardIdentity(int messageCode, String tag, Context context,String card_id, String identityCard){
		BankCard bankCard = new BankCard();
		bankCard.setIdentity_card(identityCard);
		bankCard.setCard_id(card_id);
		executeRequest(context,CHECK_BANK_CARD_IDENTITY_URL,bankCard,new GsonHttpResponseHandler(messageCode,tag,String.class,false));
	}

	/**
	 * A Class literal cannot express List<AddressInfo>, so AddressInfoListToken's getType()
	 * supplies the generic type. wid comes from the held user, which must be non-null.
	 */
	public static void getUserAddressAll(int messageCode, String tag, Context context){
		AddressInfoParam addressInfo = new AddressInfoParam();
		addressInfo.setWid(GlobalHolder.getHolder().getUser().wid);
		executeRequest(context,GET_USER_ADDRESS_ALL_URL,addressInfo,new GsonHttpResponseHandler(messageCode,tag,new AddressInfoListToken().getType(),false));
	}

	/**
	 * The caller's AddressInfo is modified in place: its wid is overwritten with the current
	 * user's before sending. The reply decodes as a Map<String, String> through StringMapToken.
	 */
	public static void addUserAddress(int messageCode,String tag,Context context,AddressInfo addressInfo){
		addressInfo.setWid(GlobalHolder.getHolder().getUser().wid);
		executeRequest(context,ADD_USER_ADDRESS_URL,addressInfo,new GsonHttpResponseHandler(messageCode,tag,new StringMapToken().getType()));
	}

	/**
	 * Like add and edit, this overwrites the wid on the caller's object before sending.
	 */
	public static void deleteUserAddress(int messageCode,String tag,Context context,AddressInfo info){
		info.setWid(GlobalHolder.getHolder().getUser().wid);
		executeRequest(context,DELETE_USER_ADDRESS_URL,info ,new GsonHttpResponseHandler(messageCode,tag,String.class));
	}
	/**
	 * editUserAddress and editUserAddressNoProgress hit the same path with the same body; they
	 * differ only in the fourth handler argument, false here and left to the three-argument
	 * constructor in the other.
	 */
	public static void editUserAddress(int messageCode,String tag,Context context,AddressInfo info){
		info.setWid(GlobalHolder.getHolder().getUser().wid);
		executeRequest(context,EDIT_USER_ADDRESS_URL,info,new GsonHttpResponseHandler(messageCode,tag,String.class));
	}
	public static void editUserAddressNoProgress(int messageCode,String tag,Context context,AddressInfo info){
		info.setWid(GlobalHolder.getHolder().getUser().wid);
		executeRequest(context,EDIT_USER_ADDRESS_URL,info,new GsonHttpResponseHandler(messageCode,tag,String.class,false));
	}
	/**
	 * Decodes into WeikeAccount, the same reply type as checkCode.
	 */
	public static void checkMobile(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, V2_CHECK_MOBILE_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, WeikeAccount.class));
	}

	/**
	 * Uses the V2 login path; newLogin sends the same kind of body to the V3 path and decodes the
	 * same WeikeLogin type.
	 */
	public static void login(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, V2_LOGIN_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, WeikeLogin.class));
	}

	/**
	 * A successful reply decodes as a String, while setErrorClazz makes error replies decode as
	 * SendCodeResponse. The overload below passes the caller's showProgress flag as the fourth
	 * handler argument.
	 */
	public static void sendCode(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, V2_SEND_CODE_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, String.class).setErrorClazz(SendCodeResponse.class));
	}
	public static void sendCode(int messageCode, String tag, Context context, BaseRequest reqObj,boolean showProgress) {
		executeRequest(context, V2_SEND_CODE_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, String.class,showProgress).setErrorClazz(SendCodeResponse.class));
	}

	/**
	 * Verifies a code on the V2 path and decodes into WeikeAccount.
	 */
	public static void checkCode(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, V2_CHECK_CODE_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, WeikeAccount.class));
	}

	/**
	 * register and mdRegister differ only in path, V2 against V3; both decode into WeikeLogin.
	 */
	public static void register(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, V2_REGISTER_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, WeikeLogin.class));
	}

	public static void mdRegister(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, V3_REGISTER_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, WeikeLogin.class));
	}



	/**
	 * Decodes into BaseWeikeLogin, not the WeikeLogin used by login and register.
	 */
	public static void resetPwd(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, V2_RESET_PASSWORD_RELATIVE_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, BaseWeikeLogin.class));
	}

	/**
	 * Posts the caller's body to the V2 edit-mobile path; the reply decodes as a String.
	 */
	public static void editMobile(int messageCode,String tag,Context context,BaseRequest reqObj){
		executeRequest(context,V2_EDIT_MOBILE_RELATIVE_URL,reqObj,new GsonHttpResponseHandler(messageCode,tag,String.class ));
	}
	/**
	 * getImageCode fetches into GetImageCodeResp; verifyImageCode posts to the separate check path
	 * and decodes a String.
	 */
	public static void  getImageCode(int messageCode, String tag, Context context, BaseRequest reqObj){
		executeRequest(context,V2_IMAGE_CHECK_CODE_RELATIVE_URL,reqObj,new GsonHttpResponseHandler(messageCode,tag,GetImageCodeResp.class ));
	}
	public static void  verifyImageCode(int messageCode, String tag, Context context, BaseRequest reqObj){
		executeRequest(context,V2_VERIFY_IMAGE_CHECK_CODE_RELATIVE_URL,reqObj,new GsonHttpResponseHandler(messageCode,tag,String.class ));
	}

	/**
	 * V3 counterpart of login, with the same WeikeLogin reply type.
	 */
	public static void newLogin(int messageCode, String tag, Context context, BaseRequest reqObj){
		executeRequest(context,V3_LOGIN_RELATIVE_URL,reqObj,new GsonHttpResponseHandler(messageCode,tag,WeikeLogin.class));

	}


	/**
	 * Decodes into CheckMobileResponse and passes false as the fourth handler argument.
	 */
	public static void checkMobileStatus(int messageCode, String tag, Context context, BaseRequest reqObj) {
		executeRequest(context, CHECK_MOBILE_STATUS_URL, reqObj, new GsonHttpResponseHandler(messageCode, tag, CheckMobileResponse.class,false));
	}

	/**
	 * Only the password is set on the BaseAccount; this method adds no wid or token, despite the
	 * path name.
	 */
	public static void resetPasswordByWid(int messageCode,String tag ,Context context,String newPwd){
		BaseAccount  account = new BaseAccount();
		account.setPassword(newPwd);
		executeRequest(context,V3_ACCONT_RESETPASSWORDBYWID,account,new GsonHttpResponseHandler(messageCode,tag,Object.class));
	}

	/**
	 * Puts the shop id on a plain BaseRequest and decodes the reply into CheckShopStateResp.
	 */
	public static void checkShopState(int messageCode,String tag ,Context context,String shopId){
		BaseRequest request = new BaseRequest();
		request.setShop_id(shopId);
		executeRequest(context,CHECK_SHOP_STATE,request,new GsonHttpResponseHandler(messageCode,tag,CheckShopStateResp.class));
	}

	/**
	 * Each of the three ids is copied into the ClientToken only when Util.isEmpty rejects it, so
	 * passing just pushId yields a token with only pushid set. deviceSn is read from
	 * GlobalSimpleDB through the application instance, not the passed context, and is set only
	 * when that stored value is non-empty. setTargetObj attaches the caller's target int to the
	 * handler.
	 */
	public static void updatePushDeviceid(int messageCode,String tag ,Context context,String xmId,String pushId,String huaweiId ,int target){
		PushRequest request = new PushRequest();

		ClientToken clientToken = new ClientToken();
		if (!Util.isEmpty(pushId)) {
			clientToken.setPushid(pushId);
		}
		if (!Util.isEmpty(xmId)) {
			clientToken.setXiaomi(xmId);
		}
		if (!Util.isEmpty(huaweiId)) {
			clientToken.setHuawei(huaweiId);
		}
		request.setmClientId(clientToken);
		if (!Util.isEmpty(GlobalSimpleDB.getPushIdByDevice(MdSellerApplication.getInstance()))) {
			request.deviceSn = GlobalSimpleDB.getPushIdByDevice(MdSellerApplication.getInstance());
		}
		executeRequest(context, PUSH_PUSHID_URI, request, new GsonHttpResponseHandler(messageCode, tag, PushBean.class,false).setTargetObj(target));
	}

	/**
	 * Public path for the banner material list that getSellerActivity requests.
	 */
	public static final String GET_ACTIVITY_URL = "/prettyStoreApp/adPositionMaterialList";

	/**
	 * 获取卖家端Banner
	 */
	public static void getSellerActivity(int messageCode,String tag ,Context context,int index){
		// The material code is fixed to the literal "BusinessActivities", and index is passed
		// straight through as the page number. The reply decodes into ActivityInfo.
		RequestActivity req = new RequestActivity();
		req.setCode("BusinessActivities");
		req.setPage(index);
		executeRequest(context,GET_ACTIVITY_URL,req,new GsonHttpResponseHandler(messageCode,tag,ActivityInfo.class));

	}

	/**
	 * Face-auth paths: the login path issues a sign, and the check path verifies it.
	 */
	public static final String GET_FACE_URL = "/faceAuth/login";
	public static final String GET_FACE_CHECK_URL = "/faceAuth/check";

	/**
	 * Sends an empty BaseRequest and decodes the sign into FaceSignResponse.
	 */
	public static void getFaceSign(int messageCode,String tag ,Context context){
		BaseRequest req = new BaseRequest();
		executeRequest(context,GET_FACE_URL,req,new GsonHttpResponseHandler(messageCode,tag,FaceSignResponse.class));

	}

	/**
	 * Takes the same FaceSignResponse type that getFaceSign decodes and sends it as the request
	 * body; the reply decodes as a Boolean.
	 */
	public static void pushFaceSign(int messageCode, String tag, Context context,
			FaceSignResponse signResponse) {
		executeRequest(context, GET_FACE_CHECK_URL, signResponse,
					   new GsonHttpResponseHandler(messageCode, tag, Boolean.class, false));
	}
}
