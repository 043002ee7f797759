/*
 * Sends payment-password requests for the logged-in user: checking whether a login or payment
 * password exists, and setting, changing, resetting and verifying one. Each static method fills a
 * request bean, mostly with the wid and shop id of GlobalHolder's current user. It then hands that
 * bean, a relative path and a GsonHttpResponseHandler to the inherited executeRequest. No method
 * returns a result; the caller's requestId and methodId go into the handler unchanged.
 */
package com.wellatra.seltelor.httpclient;

import android.content.Context;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.entities.PaymentPassword;
import com.wellatra.seltelor.holders.GlobalHolder;

public class PaymentPasswordRestUsage extends BaseV2RestUsage {

	/**
	 * Paths are relative; all of them carry the /v2 prefix except V2_HAS_PASSWORD.
	 */
	private static final String V2_SET_PAYMENT_PASSWORD = "/v2/account/setPaymentPassword";
	private static final String V2_EDIT_PAYMENT_PASSWORD = "/v2/account/editPaymentPassword";
	private static final String V2_FORGET_PAYMENT_PASSWORD = "/v2/account/forgetPaymentPassword";
	private static final String V2_CHECK_PAYMENT_PASSWORD = "/v2/account/checkPaymentPassword";
	private static final String V2_HAS_PASSWORD = "/account/hasPasswordByWid";
	private static final String V2_HAS_PAYMENT_PASSWORD = "/v2/account/hasPaymentPassword";

	/**
	 * Asks whether the user has a password, keyed by wid and shop id; the reply is parsed as an
	 * Integer, while every other call here expects a String.
	 */
	public static void hasPassword(int requestId, String methodId, Context context){
		BaseRequest baseRequest = new BaseRequest();
		// Every method in this class reads getUser() without a null check, so a user must already
		// be set in GlobalHolder before any of them is called.
		baseRequest.set_wid_(GlobalHolder.getHolder().getUser().wid);
		baseRequest.setShop_id(GlobalHolder.getHolder().getUser().shop_id);

		executeRequest(context, V2_HAS_PASSWORD, baseRequest,
				new GsonHttpResponseHandler<Integer>(requestId, methodId,
						Integer.class, false));
	}
	
	public static void hasPaymentPassword(int requestId, String methodId,
			Context context) {
		BaseRequest baseRequest = new BaseRequest();
		baseRequest.set_wid_(GlobalHolder.getHolder().getUser().wid);
		baseRequest.setShop_id(GlobalHolder.getHolder().getUser().shop_id);

		executeRequest(context, V2_HAS_PAYMENT_PASSWORD, baseRequest,
				new GsonHttpResponseHandler<String>(requestId, methodId,
						String.class, false));
	}

	public static void setPaymentPassword(int requestId, String methodId,
			Context context, String newPassword, String code) {

		PaymentPassword baseRequest = new PaymentPassword();
		baseRequest.set_wid_(GlobalHolder.getHolder().getUser().wid);
		baseRequest.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		// The new password travels in payment_password, with the caller's code set beside it.
		baseRequest.setPayment_password(newPassword);
		baseRequest.setCode(code);

		executeRequest(context, V2_SET_PAYMENT_PASSWORD, baseRequest,
				new GsonHttpResponseHandler<String>(requestId, methodId,
						String.class, false));

	}

	public static void editPaymentPassword(int requestId, String methodId,
			Context context, String oldPassword, String newPassword) {

		PaymentPassword paymentPassword = new PaymentPassword();
		paymentPassword.set_wid_(GlobalHolder.getHolder().getUser().wid);
		paymentPassword.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		// The current password goes in payment_password and the replacement in
		// new_payment_password, so swapping these two setters would send the passwords in reversed
		// roles.
		paymentPassword.setPayment_password(oldPassword);
		paymentPassword.setNew_payment_password(newPassword);

		executeRequest(context, V2_EDIT_PAYMENT_PASSWORD, paymentPassword,
				new GsonHttpResponseHandler<String>(requestId, methodId,
						String.class, false));
	}

	public static void forgetPaymentPassword(int requestId, String methodId,
			Context context, String identity_card, String card_id,
			String code, String new_payment_password) {

		PaymentPassword baseRequest = new PaymentPassword();
		// Unlike the other calls, no wid is set; only the shop id comes from the current user, and
		// the identity card, card id, code and new password all come from the caller.
		baseRequest.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		baseRequest.setIdentity_card(identity_card);
		baseRequest.setCard_id(card_id);
		baseRequest.setCode(code);
		baseRequest.setNew_payment_password(new_payment_password);

		executeRequest(context, V2_FORGET_PAYMENT_PASSWORD, baseRequest,
				new GsonHttpResponseHandler<String>(requestId, methodId,
						String.class, false));
	}

	public static void checkPaymentPassword(int requestId, String methodId,
			Context context, String payment_password) {

		PaymentPassword baseRequest = new PaymentPassword();
		baseRequest.set_wid_(GlobalHolder.getHolder().getUser().wid);
		baseRequest.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		// The entered password is sent in payment_password, and the outcome comes back as a String
		// through the handler.
		baseRequest.setPayment_password(payment_password);

		executeRequest(context, V2_CHECK_PAYMENT_PASSWORD, baseRequest,
				new GsonHttpResponseHandler<String>(requestId, methodId,
						String.class, false));
	}

}
