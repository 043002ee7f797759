/*
 * Groups the bank card calls: listing bound domestic or international cards, reading bank config
 * and card type, binding and deleting cards, sending card codes, and reading real-name and binding
 * info. Each method posts one request bean to a fixed relative URL through executeRequest. The
 * reply is decoded by a GsonHttpResponseHandler into an entity class, a list type from a token
 * class, or a plain String. Some methods build the bean from their arguments; others pass a
 * caller-built BaseRequest straight through. sendBankCardCode also writes the current shop id into
 * the caller's bean.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.BankBean;
import com.wellatra.seltelor.entities.BankCard;
import com.wellatra.seltelor.entities.BankCardType;
import com.wellatra.seltelor.entities.SpecialBankCardObject;
import com.wellatra.seltelor.entities.resp.RealUserInfo;
import com.wellatra.seltelor.holders.GlobalHolder;

public class BankCardRestUsage extends BaseV2RestUsage {

    /*
       * 获取银行卡列表
       */
    private static final String GET_BANKCARD_LIST_URL = "/v3/account/getBindBankCardList";

    private static final String ADD_SPECIAL_BANK_CARD_URL = "/v3/account/bindBankCard";

    private static final String DELETE_BANK_CARD_URL = "/v3/account/deleteBindBankCard";

    /**
     * 获取绑定银行卡列表
     */
    private static final String GET_SPECIAL_BANK_CARD_URL = "/prettyStoreApp/financeBankcard";

    /**
     * 获取银行卡配置信息
     */
    private static final String GET_BANK_CONFIG_URL = "/v3/account/getBankConfig";

    /**
     * 绑定银行卡
     */
    private static final String ADD_BANK_CARD_URL = "/prettyStoreApp/card/bindInternalBankCard";

    /**
     * 发送银行卡验证码
     */
    private static final String SEND_BANK_CARD_CODE_URL = "/v3/account/sendBankCardCode";
    private static final String FINANCE_MODIFY_INTERNATIONAL_BANK_DETAIL = "/v3/account/modifyInternationalBankDetail";
    /**
     * 国际银行卡列表
     */
    private static final String GET_ACTIVITY_CURRENCY_LIST = "/v3/account/getActivedCurrencyList";
    /**
     * 获取银行卡信息
     */
    private static final String GET_BANK_CARD_TYPE_URL = "/v2/account/getBankCard";
    /**
     * 获取实名认证信息
     */
    private static final String GETCERTIFICATION = "/prettyStoreApp/card/getCertificationInfo";
    /**
     * 获取绑卡信息
     */
    private static final String GET_BANKCARD_INFO = "/prettyStoreApp/card/getBindCardInfo";

    /**
     * 获取国际银行卡列表
     *
     * @param what
     * @param context
     */
    public static void getBankCardCurrencyList(int what, String catch_id,
                                               Context context) {
        // Posts an empty BaseRequest and decodes the reply as the list type from
        // BankCardArrayListToken.
        executeRequest(context, GET_ACTIVITY_CURRENCY_LIST, new BaseRequest(),
                new GsonHttpResponseHandler(what, catch_id,
                        new BankCardArrayListToken().getType(), false));
    }

    /**
     * 获取银行卡配置信息
     */
    public static void getBankConfig(int what, String catch_id,
                                     Context context) {
        // query_type is fixed to "1" for this config lookup, and the reply is parsed into
        // BankCard.
        BankCardType request = new BankCardType();
        request.setQuery_type("1");
        executeRequest(context, GET_BANK_CONFIG_URL, request,
                new GsonHttpResponseHandler(what, catch_id,
                        BankCard.class, false));
    }


    /**
     * 获取国内银行卡列表
     *
     * @param context
     */
    public static void getBankCardList(int what, String catch_id,
                                       Context context) {
        // Delegates with queryType 0, which the overload leaves out of the request.
        getBankCardList(what, catch_id, context, 0);
    }

    /**
     * 获取银行卡列表
     *
     * @param what
     * @param queryType 1 国际 ，其他国内
     */
    public static void getBankCardList(int what, String catch_id,
                                       Context context, int queryType) {
        BankCardType request = new BankCardType();
        // Only the value 1 is written. Any other value, such as 0, leaves query_type unset on the
        // bean.
        if (queryType == 1) {
            request.setQuery_type(queryType + "");
        }
        // Decodes with BankCardArrayListTokenAlt, a different token class from the one
        // getBankCardCurrencyList uses.
        executeRequest(context, GET_BANKCARD_LIST_URL, request,
                new GsonHttpResponseHandler(what, catch_id,
                        new BankCardArrayListTokenAlt().getType(), false));

    }


    /**
     * @param what
     * @param context
     */
    public static void getBankCard(int what, String catch_id,
                                   Context context, String card_num) {
        // Only the card number is set on the request.
        BankCard request = new BankCard();
        request.setCard_no(card_num);
        executeRequest(context, GET_BANK_CARD_TYPE_URL, request,
                new GsonHttpResponseHandler(what, catch_id,
                        BankCard.class, false));

    }


    public static void addBankCard(int what, String catch_id,
                                   Context context, BankBean request) {

        // This is the one call in the class whose handler gets true as its last flag; the reply is
        // read as a String.
        executeRequest(context, ADD_BANK_CARD_URL, request,
                new GsonHttpResponseHandler(what, catch_id,
                        String.class, true));

    }

    public static void getBindBankCard(int what, String catch_id,
                                       Context context, BaseRequest request) {
        // The caller's BaseRequest is sent as given, and the reply is decoded into
        // SpecialBankCardObject. bindBankCard below uses the same response type.
        executeRequest(context, GET_SPECIAL_BANK_CARD_URL, request,
                new GsonHttpResponseHandler(what, catch_id,
                        SpecialBankCardObject.class, false));

    }

    public static void bindBankCard(int what, String catch_id,
                                    Context context, BaseRequest request) {
        executeRequest(context, ADD_SPECIAL_BANK_CARD_URL, request,
                new GsonHttpResponseHandler(what, catch_id,
                        SpecialBankCardObject.class, false));

    }

    /**
     * 发送银行卡验证码
     *
     * @param what
     * @param cordID
     * @param context
     * @param bankCard
     */
    public static void sendBankCardCode(int what, String cordID, Context context, BankCard bankCard) {
        // Changes the caller's bankCard by setting shop_id from the current user. A null bankCard
        // or an absent user throws NullPointerException here.
        bankCard.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        executeRequest(context, SEND_BANK_CARD_CODE_URL, bankCard,
                new GsonHttpResponseHandler(what, cordID,
                        String.class, false));
    }

    public static void deleteBankCard(int what, String catch_id,
                                      Context context, String bankId, String payPassword, int bindType) {
        // The delete request carries the card id and the payment password, with bindType stored as
        // mention_type.
        BankCard request = new BankCard();
        request.setCard_id(bankId);
        request.setPayment_password(payPassword);
        request.setMention_type(bindType);
        executeRequest(context, DELETE_BANK_CARD_URL, request,
                new GsonHttpResponseHandler(what, catch_id,
                        String.class, false));

    }

    public static void modifyInternationalBankDetail(int what, String catchId, Context context, BaseRequest requestBean) {
        // The caller's bean is posted unchanged, and a success is read as a String.
        executeRequest(context, FINANCE_MODIFY_INTERNATIONAL_BANK_DETAIL, requestBean,
                new GsonHttpResponseHandler(what, catchId,
                        String.class, false));
    }

    /**
     * 获取实名认证信息
     *
     * @param what
     * @param context
     */
    public static void getRealUserInfo(int what, String catch_id, Context context, BaseRequest baseRequest) {
        // This call and selectBankcadInfo both decode into RealUserInfo, though they call
        // different URLs.
        executeRequest(context, GETCERTIFICATION, baseRequest,
                new GsonHttpResponseHandler(what, catch_id, RealUserInfo.class, false));
    }

    /**
     * 获取绑卡信息
     *
     * @param what
     * @param context
     */
    public static void selectBankcadInfo(int what, String catch_id, Context context, BaseRequest baseRequest) {
        // Passes the caller's BaseRequest through unchanged.
        executeRequest(context, GET_BANKCARD_INFO, baseRequest,
                new GsonHttpResponseHandler(what, catch_id, RealUserInfo.class, false));
    }

}
