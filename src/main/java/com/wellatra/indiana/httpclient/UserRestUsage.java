/*
 * Wraps the account, withdrawal, risk-check and address endpoints as static calls on the inherited
 * request helpers. Each method fills a request entity, either passed in or built from local
 * values, and sends it with executeRequest, executeRequestSync or post to one of the relative URL
 * constants. The response type of each call is fixed by the GsonHttpResponseHandler it creates,
 * through a class or a type token; a few methods take a caller-built handler instead. Many methods
 * read the current user's wid from GlobalHolder, and only bankCard, bindBankcard and bindAliPay
 * check that user for null first.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.AddressInfoParam;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.entities.CheckMobileIsRegisterParam;
import com.wellatra.indiana.entities.LogoutObject;
import com.wellatra.indiana.entities.Model.account.BaseWeikeLogin;
import com.wellatra.indiana.entities.Model.account.IdCardInfo;
import com.wellatra.indiana.entities.Model.account.WeikeAccount;
import com.wellatra.indiana.entities.Model.account.WeikeLogin;
import com.wellatra.indiana.entities.Model.account.WeikeThirdLogin;
import com.wellatra.indiana.entities.ModifyPwdObject;
import com.wellatra.indiana.entities.SendCodeResponse;
import com.wellatra.indiana.entities.WithdrawParam;
import com.wellatra.indiana.entities.WithdrawResponse;
import com.wellatra.indiana.entities.resp.GetImageCodeResp;
import com.wellatra.indiana.utils.GlobalHolder;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"UnusedDeclaration", "UnnecessaryLocalVariable"})
public class UserRestUsage extends BaseV2RestUsage {
	// These are relative paths passed to the inherited request helpers; the versioned ones carry
	// their version in the path. Some are shared: V2_BIND_BANK_CARD_RELATIVE_URL serves both
	// bindBankcard and bindAliPay, and GET_RISK_INFO_URL serves all three getRiskInfo variants.
	private static final String CHECK_MOBILE_BY_WID_RELATIVE_URL = "/account/checkMobileByWid";

	private static final String LOGOUT_RELATIVE_URL = "/account/logout";

    private static final String EDIT_PASSWORD_RELATIVE_URL = "/account/editPassword";

    private static final String CHECK_THIRD_LOGIN_RELATIVE_URL = "/account/checkThirdLogin";

    private static final String V2_CHECK_MOBILE_RELATIVE_URL = "/v2/account/checkMobile";

    private static final String V2_LOGIN_RELATIVE_URL = "/v2/account/login";

    private static final String V3_LOGIN_RELATIVE_URL = "/v3/account/login";

    private static final String V2_SEND_CODE_RELATIVE_URL = "/v2/account/sendCode";

    private static final String V2_CHECK_CODE_RELATIVE_URL = "/v2/account/checkCode";

    private static final String V2_REGISTER_RELATIVE_URL = "/v2/account/register";

    private static final String V2_EDIT_MOBILE_RELATIVE_URL = "/v2/account/editMobile";

    private static final String V2_RESET_PASSWORD_RELATIVE_URL = "/v2/account/resetPassword";

    private static final String V2_IMAGE_CHECK_CODE_RELATIVE_URL = "/v2/account/getImgCheckCode";

    private static final String V2_VERIFY_IMAGE_CHECK_CODE_RELATIVE_URL = "/v2/account/checkImgCheckCode";

    public static final int THIRD_TYPE_QQ = 1;
    public static final int THIRD_TYPE_WX = 2;
    public static final int THIRD_TYPE_WB = 3;

    public static final String IS_THIRD_TRUE = "1";
    public static final String IS_THIRD_FALSE = "0";

    public static final String REGISTER = "register";
    public static final String LOGIN = "login";
    public static final String BIND = "bind";
    public static final String CREATE_PASSWORD = "create_password";

    private static final String BANK_CARD_RELATIVE_URL = "/account/bankcard";
    private static final String V2_BIND_BANK_CARD_RELATIVE_URL = "/v2/account/bindBankcard";
    private static final String GET_WITHDRAW_LIST_RELATIVE_URL = "/account/getWithdrawList";

    private static final String V2_ADD_WITHDRAW_BANK_CARD_URL = "/v2/account/addWithdrawBankCard";
    private static final String CHECK_RISK_IDENTITY_URL = "/v2/account/checkRiskIdentityCard";
    private static final String CHECK_BANK_CARD_IDENTITY_URL = "/v2/account/checkBindBankCardIdentityCard";
    private static final String V2_ADD_WITHDRAW_ALIPAY_URL = "/v2/account/addWithdrawAlipay";

    public static final String LOGIN_SUCCESS = "login_success";
    public static final String LOGIN_FAILED = "login_failed";
    private static final String CHECK_RISK_INFO_URL = "/account/checkRisk";
    private static final String GET_RISK_INFO_URL = "/account/getRiskInfo";

    /**
     * 姓名认证实名制错误码
     */
    public static final String NAME_AUTH_CERTIFIED_CODE = "201001";

    /**
     * 登录
     *
     * @param requestId       请求ID
     * @param requestTag      请求标签
     * @param context         上下文
     * @param requestEntity2check 登录参数
     */
    public static void newLogin(int requestId, String requestTag, Context context, Object requestEntity2check) {
        // Posts the caller's entity unchanged to the v3 login path and decodes the reply into
        // WeikeLogin, the same model that login uses on the v2 path.
        executeRequest(context, V3_LOGIN_RELATIVE_URL, requestEntity2check, new GsonHttpResponseHandler(requestId,
                requestTag, WeikeLogin.class));
    }


    /**
     * 根据wid验证手机号
     * @param requestId       请求ID
     * @param requestTag      请求标签
     * @param context         上下文
     * @param requestEntity2check 请求参数
     */
    public static void checkMobileByWid(int requestId, String requestTag, Context context, Object requestEntity2check) {
        // The response type is plain Object, so no specific model is requested for this check.
        executeRequest(context, CHECK_MOBILE_BY_WID_RELATIVE_URL, requestEntity2check, new GsonHttpResponseHandler(requestId,
                requestTag, Object.class));
    }

    /**
     * 验证第三方登录
     * @param requestId       请求ID
     * @param requestTag      请求标签
     * @param context         上下文
     * @param requestEntity2check 登录参数
     */
    public static void checkThirdLogin(int requestId, String requestTag, Context context, Object requestEntity2check) {
        // Decodes into WeikeThirdLogin rather than WeikeLogin; the entity is sent exactly as the
        // caller built it.
        executeRequest(context, CHECK_THIRD_LOGIN_RELATIVE_URL, requestEntity2check, new GsonHttpResponseHandler(requestId,
                requestTag, WeikeThirdLogin.class));
    }

    // Uses post with the caller's JsonHttpResponseHandler instead of building a Gson handler;
    // logoutSync is the variant that builds its own entity.
    public static void logout(Context context, LogoutObject requestEntity2check, JsonHttpResponseHandler asyncHttpResponseHandler) {
        post(context, LOGOUT_RELATIVE_URL, requestEntity2check, asyncHttpResponseHandler);
    }

    // Fills the logout entity from the held user, writing the same wid through both setWid and
    // set_wid_ and adding its token. A null user from GlobalHolder throws NullPointerException
    // before anything is sent. The handler is constructed with null and String.class, with
    // setShowLoading and setIsCallSuperRefreshUI both given false.
    public static void logoutSync(Context context) {
        LogoutObject logoutObject = new LogoutObject();
        logoutObject.setWid(GlobalHolder.getHolder().getUser().wid);
        logoutObject.set_wid_(GlobalHolder.getHolder().getUser().wid);
        logoutObject.set_token_(GlobalHolder.getHolder().getUser().token);
        executeRequestSync(context, LOGOUT_RELATIVE_URL, logoutObject, new GsonHttpResponseHandler(
                null, String.class).setShowLoading(false).setIsCallSuperRefreshUI(false));


    }

    /**
     * 修改密码请求
     * @param context
     * @param requestEntity2check:ModifyPwdObject
     * @param asyncHttpResponseHandler
     */
    public static void modifyPwd(Context context, ModifyPwdObject requestEntity2check, JsonHttpResponseHandler asyncHttpResponseHandler) {
        // Sent with post, like logout, so the caller's handler receives the reply as JSON.
        post(context, EDIT_PASSWORD_RELATIVE_URL, requestEntity2check, asyncHttpResponseHandler);
    }

    public static void bind2(Context context, long wid, String mobile, long code, JsonHttpResponseHandler asyncHttpResponseHandler) {

    }

    // Reads data.mode from a response: {"data":{"mode":"bind"}} gives "bind". It returns null when
    // json is null or when data or mode is missing or data is not an object, because getJSONObject
    // and getString then throw JSONException, which is caught and printed.
    public static String parseMode(JSONObject json) {
        String str = null;
        if(json != null){
            try{
                JSONObject obj = json.getJSONObject("data");
                str = obj.getString("mode");
            }catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    // With no held user, wid stays unset and the request is still sent. The reply is decoded as
    // BankCard, the same class used for the request.
    public static void bankCard(int requestId, String requestTag, Context context) {
        BankCard bankCard = new BankCard();
        if(GlobalHolder.getHolder().getUser() != null){
            bankCard.setWid(GlobalHolder.getHolder().getUser().wid);
        }

        executeRequest(context, BANK_CARD_RELATIVE_URL, bankCard, new GsonHttpResponseHandler(requestId, requestTag,
                BankCard.class, false));
    }

    // Shares its URL with bindAliPay, and mention_type is the field that tells the two apart. The
    // wid is set only when a user is held.
    public static void bindBankcard(int requestId, String requestTag, Context context, String account_num,
                                    String bank, String bank_name, String account_name, String code ) {
        BankCard bankCard = new BankCard();
        if(GlobalHolder.getHolder().getUser() != null){
            bankCard.setWid(GlobalHolder.getHolder().getUser().wid);
        }

        bankCard.setAccount_num(account_num);
        bankCard.setMention_type("0"); // 0: bank card
        bankCard.setBank(bank);
        bankCard.setBank_name(bank_name);
        bankCard.setAccount_name(account_name);
        bankCard.setCode(code);
        executeRequest(context, V2_BIND_BANK_CARD_RELATIVE_URL, bankCard, new GsonHttpResponseHandler(requestId, requestTag,
                String.class, false));
    }

    // Unlike bankCard, this reads wid without a null check, so it throws NullPointerException when
    // GlobalHolder holds no user.
    public static void getWithdrawList(int requestId, String requestTag, Context context) {
        WithdrawParam params = new WithdrawParam();
        params.setWid(GlobalHolder.getHolder().getUser().wid);
        executeRequest(context, GET_WITHDRAW_LIST_RELATIVE_URL, params, new GsonHttpResponseHandler(requestId, requestTag,
                WithdrawResponse.class, false));
    }

    // Sets neither wid nor mention_type. A payment password takes the place of the verification
    // code, and the request goes to V2_ADD_WITHDRAW_BANK_CARD_URL rather than the shared bind URL.
    public static void v2BindBankcard(int requestId, String requestTag, Context context, String account_num,
                                      String bank, String bank_name, String account_name, String payment_password) {
        BankCard bankCard = new BankCard();
        bankCard.setAccount_num(account_num);
        bankCard.setAccount_name(account_name);
        bankCard.setBank(bank);
        bankCard.setBank_name(bank_name);
        bankCard.setPayment_password(payment_password);
        executeRequest(context, V2_ADD_WITHDRAW_BANK_CARD_URL, bankCard, new GsonHttpResponseHandler(requestId, requestTag,
                String.class, false));
    }

    // Only setIdentity_card is called on the BankCard entity, so no wid is attached.
    public static void checkRiskIdentity(int requestId, String requestTag, Context context, String identity_card) {
        BankCard bankCard = new BankCard();
        bankCard.setIdentity_card(identity_card);
        executeRequest(context, CHECK_RISK_IDENTITY_URL, bankCard, new GsonHttpResponseHandler(requestId, requestTag,
                String.class, false));
    }

    // Pairs the card id with the identity card number; as in checkRiskIdentity, no wid is set.
    public static void checkBnakCardIdentity(int requestId, String requestTag, Context context, String cardId, String identity_card) {
        BankCard bankCard = new BankCard();
        bankCard.setIdentity_card(identity_card);
        bankCard.setCard_id(cardId);
        executeRequest(context, CHECK_BANK_CARD_IDENTITY_URL, bankCard, new GsonHttpResponseHandler(requestId, requestTag,
                String.class, false));
    }

    // Sends to the same URL as bindBankcard with mention_type "1", and fills the Alipay fields
    // instead of the bank fields.
    public static void bindAliPay(int requestId, String requestTag, Context context, String alipay_name,
                                  String alipay_account, String code) {
        BankCard bankCard = new BankCard();
        if(GlobalHolder.getHolder().getUser() != null){
            bankCard.setWid(GlobalHolder.getHolder().getUser().wid);
        }
        bankCard.setMention_type("1"); // 1: Alipay
        bankCard.setAlipay_account(alipay_account);
        bankCard.setAlipay_name(alipay_name);
        bankCard.setCode(code);
        executeRequest(context, V2_BIND_BANK_CARD_RELATIVE_URL, bankCard, new GsonHttpResponseHandler(requestId, requestTag,
                String.class, false));
    }

    // Sends a payment password and no wid to V2_ADD_WITHDRAW_ALIPAY_URL, mirroring v2BindBankcard
    // for the Alipay account.
    public static void v2BindAliPay(int requestId, String requestTag, Context context, String alipay_name,
                                  String alipay_account, String payment_password) {
        BankCard bankCard = new BankCard();
        bankCard.setAlipay_account(alipay_account);
        bankCard.setAlipay_name(alipay_name);
        bankCard.setPayment_password(payment_password);
        executeRequest(context, V2_ADD_WITHDRAW_ALIPAY_URL, bankCard, new GsonHttpResponseHandler(requestId, requestTag,
                String.class, false));
    }

    /**
     * 获取用户地址列表
     *
     * @param requestId
     * @param requestTag
     * @param context
     */

    private static final String GET_USER_ADDRESS_ALL_URL = "/user/getuseraddressall";

    // The response type comes from the UserAddressAllType token, which allows a generic list type to be
    // parsed.
    public static void getUserAddressAll(int requestId, String requestTag, Context context) {
        // Only wid is filled in, and it is read without a null check on the held user.
        AddressInfoParam addressInfoParam = new AddressInfoParam();
        addressInfoParam.setWid(GlobalHolder.getHolder().getUser()
                .wid);
        executeRequest(context, GET_USER_ADDRESS_ALL_URL, addressInfoParam,
                new GsonHttpResponseHandler(requestId, requestTag, new UserAddressAllType()
                        .getType(), false));
    }

    /**
     * 获取用户具体地址
     *
     * @param requestId
     * @param requestTag
     * @param context
     * @param address_id
     */
    private static final String GET_USER_ADDRESS_BY_ID_URL = "/user/getuseraddressbyid";

    // Sends address_id to GET_USER_ADDRESS_BY_ID_URL and expects a single AddressInfo back.
    public static void getUserAddressById(int requestId, String requestTag,
                                          Context context, String address_id) {
        AddressInfoParam addressInfoParam = new AddressInfoParam();
        addressInfoParam.setAddress_id(address_id);
        // The wid comes from the held user, not from the caller, so an id is always sent together
        // with the current user's wid.
        addressInfoParam.setWid(GlobalHolder.getHolder().getUser().wid);
        executeRequest(context, GET_USER_ADDRESS_BY_ID_URL, addressInfoParam,
                new GsonHttpResponseHandler(requestId, requestTag,
                        AddressInfo.class, false));
    }

    /**
     * 添加地址
     */
    private static final String ADD_USER_ADDRESS_URL = "/user/adduseraddress";

    public static void addUserAddress(int requestId, String requestTag,
                                      Context context, AddressInfo addressInfo) {
        // Overwrites the wid on the caller's own AddressInfo with the held user's before sending.
        // Unlike the delete and edit calls, this one decodes the reply through the
        // AddUserAddressType token and passes no false flag to the handler.
        addressInfo.setWid(GlobalHolder.getHolder().getUser().wid);
        executeRequest(context, ADD_USER_ADDRESS_URL, addressInfo,
                new GsonHttpResponseHandler(requestId, requestTag,
                        new AddUserAddressType().getType()));
    }

    /**
     * 删除地址
     */
    private static final String DELETE_USER_ADDRESS_URL = "/user/deleteuseraddress";

    public static void deleteUserAddress(int requestId, String requestTag,
                                         Context context, AddressInfo addressInfo) {
        // Also overwrites wid on the caller's AddressInfo; the reply is taken as a String.
        addressInfo.setWid(GlobalHolder.getHolder().getUser().wid);
        executeRequest(context, DELETE_USER_ADDRESS_URL, addressInfo,
                new GsonHttpResponseHandler(requestId, requestTag,
                        String.class));
    }

    /**
     * 修改地址
     */
    private static final String EDIT_USER_ADDRESS_URL = "/user/edituseraddress";

    // Sends the same request as editUserAddressNoProgress; the two differ only in the extra false
    // passed to the handler constructor there.
    public static void editUserAddress(int requestId, String requestTag,
                                       Context context, AddressInfo addressInfo) {
        addressInfo.setWid(GlobalHolder.getHolder().getUser().wid);
        executeRequest(context, EDIT_USER_ADDRESS_URL, addressInfo,
                new GsonHttpResponseHandler(requestId, requestTag,
                        String.class));
    }
    // The false fourth argument is the only change from editUserAddress.
    public static void editUserAddressNoProgress(int requestId, String requestTag,
            Context context, AddressInfo addressInfo) {
        addressInfo.setWid(GlobalHolder.getHolder().getUser().wid);
        executeRequest(context, EDIT_USER_ADDRESS_URL, addressInfo,
                new GsonHttpResponseHandler(requestId, requestTag,
                        String.class,false));
    }

    /*
     * 检查手机号是否已被注册
     */
    private static final String CHECK_MOBILE_IS_REGISTER_URL = "/user/checkmobileisregistershop";

    // Synchronous, with a caller-built handler. The mobile array goes into the entity through
    // setIds together with validType, so one request can carry several numbers.
    public static void checkMobileRegisterSync(Context context, String[] mobile,
                                           String validType, GsonHttpResponseHandler responseHandler) {
        CheckMobileIsRegisterParam params = new CheckMobileIsRegisterParam();
        params.setValidType(validType);
        params.setIds(mobile);
        executeRequestSync(context, CHECK_MOBILE_IS_REGISTER_URL, params, responseHandler);
    }

    // Sends only the held user's wid inside an IdCardInfo and decodes the reply into that same
    // class. setIsCallSuperRefreshUI gets false, while loading is left at the handler's default.
    public static void getRiskInfo(int requestId, String requestTag, Context context) {
        IdCardInfo idCardInfo = new IdCardInfo();
        idCardInfo.setWid(GlobalHolder.getHolder().getUser().wid);
        executeRequest(context, GET_RISK_INFO_URL, idCardInfo, new GsonHttpResponseHandler(requestId, requestTag,
                        IdCardInfo.class).setIsCallSuperRefreshUI(false));
    }

    // Same request and decoding as getRiskInfo, with setShowLoading(false) added.
    public static void getRiskInfoNoTip(int requestId, String requestTag, Context context) {
        IdCardInfo idCardInfo = new IdCardInfo();
        idCardInfo.setWid(GlobalHolder.getHolder().getUser().wid);
        executeRequest(context, GET_RISK_INFO_URL, idCardInfo, new GsonHttpResponseHandler(requestId, requestTag,
                IdCardInfo.class).setShowLoading(false).setIsCallSuperRefreshUI(false));
    }

    // This overload takes a ready handler, so the caller chooses the decoding type and flags while
    // the entity is still built from the held user.
    public static void getRiskInfoNoTip(Context context, GsonHttpResponseHandler responseHandler) {
        IdCardInfo idCardInfo = new IdCardInfo();
        idCardInfo.setWid(GlobalHolder.getHolder().getUser().wid);
        executeRequest(context, GET_RISK_INFO_URL, idCardInfo, responseHandler);
    }

    // The caller's entity goes through unchanged, and the reply is taken as a String.
    public static void checkRisk(int requestId, String requestTag, Context context, Object requestEntity2check) {
        executeRequest(context, CHECK_RISK_INFO_URL, requestEntity2check, new GsonHttpResponseHandler(requestId,
                requestTag, String.class));
    }

    /**
     * 验证手机号
     */
    public static void checkMobile(int requestId, String requestTag, Context context,
            Object requestEntity2check) {
        // Decodes into WeikeAccount, the same model that checkCode returns.
        executeRequest(context, V2_CHECK_MOBILE_RELATIVE_URL, requestEntity2check,
                new GsonHttpResponseHandler(requestId, requestTag,
                        WeikeAccount.class));
    }

    /**
     * 账户密码登录
     */
    public static void login(int requestId, String requestTag, Context context,
            Object requestEntity2check) {
        // Posts to the v2 login path; newLogin is the v3 counterpart with the same response model.
        executeRequest(context, V2_LOGIN_RELATIVE_URL, requestEntity2check,
                new GsonHttpResponseHandler(requestId, requestTag,
                        WeikeLogin.class));
    }

    /**
     * 发送验证码
     */
    public static void sendCode(int requestId, String requestTag, Context context,
            Object requestEntity2check) {
        // The only call here that registers an error class: SendCodeResponse goes to
        // setErrorClazz, while the success reply is taken as a String.
        executeRequest(context, V2_SEND_CODE_RELATIVE_URL, requestEntity2check,
                new GsonHttpResponseHandler(requestId, requestTag,
                        String.class).setErrorClazz(SendCodeResponse.class));
    }

    /**
     * 校验验证码
     */
    public static void checkCode(int requestId, String requestTag, Context context,
            Object requestEntity2check) {
        // Returns WeikeAccount, matching checkMobile, so both steps of the mobile check share one
        // model.
        executeRequest(context, V2_CHECK_CODE_RELATIVE_URL, requestEntity2check,
                new GsonHttpResponseHandler(requestId, requestTag,
                        WeikeAccount.class));
    }

    /**
     * 注册新帐号
     */
    public static void register(int requestId, String requestTag, Context context,
            Object requestEntity2check) {
        // Decodes into WeikeLogin, the same model as login and newLogin.
        executeRequest(context, V2_REGISTER_RELATIVE_URL, requestEntity2check,
                new GsonHttpResponseHandler(requestId, requestTag,
                        WeikeLogin.class));
    }

    /**
     * 重置密码
     */
    public static void resetPwd(int requestId, String requestTag, Context context,
            Object requestEntity2check) {
        // Decodes into BaseWeikeLogin rather than WeikeLogin, unlike register and the login calls.
        executeRequest(context, V2_RESET_PASSWORD_RELATIVE_URL, requestEntity2check,
                new GsonHttpResponseHandler(requestId, requestTag,
                        BaseWeikeLogin.class));
    }

    /**
     * 修改手机号
     */
    public static void editMobile(int requestId, String requestTag, Context context,
            Object requestEntity2check) {
        // The caller's entity is sent as built, and the reply is taken as a String.
        executeRequest(context, V2_EDIT_MOBILE_RELATIVE_URL, requestEntity2check,
                new GsonHttpResponseHandler(requestId, requestTag,
                        String.class));
    }

    /**
     * 获取图形验证码
     */
    public static void getImageCode(int requestId, String requestTag, Context context,
            Object requestEntity2check) {
        // The reply is decoded into GetImageCodeResp; verifyImageCode is the call that sends the
        // user's answer back.
        executeRequest(context, V2_IMAGE_CHECK_CODE_RELATIVE_URL, requestEntity2check,
                new GsonHttpResponseHandler(requestId, requestTag,
                        GetImageCodeResp.class));
    }

    /**
     * 校验图形验证码
     */
    public static void verifyImageCode(int requestId, String requestTag, Context context,
            Object requestEntity2check) {
        // The reply is taken as a String, like the other verification-only calls.
        executeRequest(context, V2_VERIFY_IMAGE_CHECK_CODE_RELATIVE_URL, requestEntity2check,
                new GsonHttpResponseHandler(requestId, requestTag,
                        String.class));
    }



}
