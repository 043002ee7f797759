/*
 * Wraps the payment-password account endpoints: asking whether a password can be set, setting one,
 * changing it, resetting it after it is forgotten, and checking the current one. Every method
 * reads the logged-in user from GlobalHolder, copies identity fields into a fresh parameter
 * object, adds its own fields, and sends the object through executeRequest with a handler that
 * expects a String result. getUser() is dereferenced here without a null check. Each call must
 * therefore run only after a user is held in GlobalHolder.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.PaymentPassword;
import com.wellatra.indiana.utils.GlobalHolder;

/**用户设置支付密码
*  用户修改支付密码
*  用户忘记支付密码
*  用户是否可以设置支付密码
*/
public class PaymentPasswordRestUsage extends BaseV2RestUsage {

   private static final String V2_HAS_PAYMENT_PASSWORD = "/v2/account/hasPaymentPassword";
   private static final String V2_SET_PAYMENT_PASSWORD = "/v2/account/setPaymentPassword";
   private static final String V2_EDIT_PAYMENT_PASSWORD = "/v2/account/editPaymentPassword";
   private static final String V2_FORGET_PAYMENT_PASSWORD = "/v2/account/forgetPaymentPassword";
   private static final String V2_CHECK_PAYMENT_PASSWORD = "/v2/account/checkPaymentPassword";

    /**
     * 用户是否可以设置支付密码
     * @param requestCode
     * @param tag
     * @param ctx
     */
   public static void hasPaymentPassword (int requestCode, String tag, Context ctx) {
        BaseEntities params = new BaseEntities();
        // wid and shop_id, both taken from the held user, identify whose password state is
        // queried.
        params.set_wid_(GlobalHolder.getHolder().getUser().wid);
        params.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
        // The result is read as a bare String, so callers interpret the server's answer
        // themselves.
        GsonHttpResponseHandler handler = new GsonHttpResponseHandler<String>(requestCode, tag, String.class, false);
        executeRequest(ctx, V2_HAS_PAYMENT_PASSWORD, params, handler);

    }

    /**
     * 用户设置支付密码
     * @param requestCode
     * @param tag
     * @param ctx
     * @param payment_password
     */
   public static void setPaymentPassword (int requestCode, String tag, Context ctx, String payment_password,String code) {
       PaymentPassword params = new PaymentPassword();
       params.set_wid_(GlobalHolder.getHolder().getUser().wid);
       params.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
       // The new password and code are set as given; nothing here checks them for null or empty
       // values.
       params.setPayment_password(payment_password);
       params.setCode(code);
       GsonHttpResponseHandler handler = new GsonHttpResponseHandler<String>(requestCode, tag, String.class, false);
       executeRequest(ctx, V2_SET_PAYMENT_PASSWORD, params, handler);

    }

    /**
     * 用户修改支付密码
     * @param requestCode
     * @param tag
     * @param ctx
     * @param payment_password
     * @param new_payment_password

     */
   public static void editPaymentPassword (int requestCode, String tag, Context ctx, String payment_password, String new_payment_password) {
       PaymentPassword params = new PaymentPassword();
       params.set_wid_(GlobalHolder.getHolder().getUser().wid);
       params.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
       params.setPayment_password(payment_password);
       // payment_password carries the old value and new_payment_password the replacement, both
       // sent in one PaymentPassword object.
       params.setNew_payment_password(new_payment_password);
       GsonHttpResponseHandler handler = new GsonHttpResponseHandler<String>(requestCode, tag, String.class, false);
       executeRequest(ctx, V2_EDIT_PAYMENT_PASSWORD, params, handler);

    }

    /**
     * 用户忘记支付密码
     * @param requestCode
     * @param tag
     * @param ctx
     * @param identity_card
     * @param card_id
     * @param code
     * @param new_payment_password
     */
   public static void forgetPaymentPassword (int requestCode, String tag, Context ctx, String identity_card,String card_id,String code, String new_payment_password) {
       PaymentPassword params = new PaymentPassword();
       // Unlike the other four methods, no wid is set. The user is identified by shop_id together
       // with identity_card, card_id and code, and the new password is sent without the old one.
       params.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
       params.setIdentity_card(identity_card);
       params.setCard_id(card_id);
       params.setCode(code);
       params.setNew_payment_password(new_payment_password);
       GsonHttpResponseHandler handler = new GsonHttpResponseHandler<String>(requestCode, tag, String.class, false);
       executeRequest(ctx, V2_FORGET_PAYMENT_PASSWORD, params, handler);

    }

    /**
     * 检查原支付密码
     * @param requestCode
     * @param tag
     * @param ctx
     * @param payment_password
     */
   public static void checkPaymentPassword (int requestCode, String tag, Context ctx, String payment_password) {
       PaymentPassword params = new PaymentPassword();
       params.set_wid_(GlobalHolder.getHolder().getUser().wid);
       params.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
       // Sends the same fields as editPaymentPassword minus the new password; the verdict comes
       // back as the String result.
       params.setPayment_password(payment_password);
       GsonHttpResponseHandler handler = new GsonHttpResponseHandler<String>(requestCode, tag, String.class, false);
       executeRequest(ctx, V2_CHECK_PAYMENT_PASSWORD, params, handler);

    }
}
