/*
 * Static calls for the bank card endpoints under /v2/account. Each method builds a request bean (a
 * BankCard, or an empty BaseEntities for the list) and passes it to executeRequest. The
 * GsonHttpResponseHandler is given the type the response is read into: a card list, a single
 * BankCard, a PayMethod after binding, or a String for the code and unbind calls.
 */
package com.wellatra.indiana.httpclient;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.entities.BankCard;
import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.PayMethod;
import com.wellatra.indiana.utils.GlobalHolder;

import java.util.ArrayList;

public class BankCardRestUsage extends BaseV2RestUsage {
	// 获取绑定的银行卡列表
	private static final String GET_BANK_CARD_LIST_URL = "/v2/account/getBindBankCardList";
	// 根据卡号获取银行卡种类信息     
	private static final String GET_BANK_CARD_TYPE_URL = "/v2/account/getBankCard";
	// 添加一张新卡
	private static final String ADD_BANK_CARD_URL = "/v2/account/addBindBankCard";
	// 添加新卡之前获取验证码
	private static final String SEND_BANK_CARD_CODE_URL = "/v2/account/sendBankCardCode";    
	//删除绑定银行卡
	private static final String DELETE_BANK_CARD_URL = "/v2/account/deleteBindBankCard";
	
	
	/**
	 * 获取银行卡列表信息
	 * @param task_id
	 * @param object
	 * @param context
	 */
	public static void getBankCardList(int task_id, String object, Context context){
		// An anonymous TypeToken subclass is needed because a Class literal cannot carry the
		// generic ArrayList<BankCard> type, which is lost to erasure.
		executeRequest(context, GET_BANK_CARD_LIST_URL, new BaseEntities(),
				new GsonHttpResponseHandler(task_id, object, new TypeToken<ArrayList<BankCard>>() {}.getType(),false));
	}
	
	/**
	 * 根据卡号获取银行卡种类信息
	 * @param task_id
	 * @param object
	 * @param context
	 * @param card_no
	 */
	public static void getBankCard(int task_id, String object, Context context, String card_no){
		// Only the card number is set, so the lookup is keyed on that value alone.
		BankCard bean = new BankCard();
		bean.setCard_no(card_no);
		executeRequest(context, GET_BANK_CARD_TYPE_URL, bean, 
				new GsonHttpResponseHandler(task_id, object, BankCard.class,false  ));
	}
	
	
	
	/**
	 * 绑定一张银行卡
	 * @param task_id
	 * @param object
	 * @param context
	 * @param bean
	 */
	public static void addBankCard(int task_id, String object, Context context, BankCard bean){
		// The caller's bean is changed in place, and its shop_id is overwritten with the current
		// user's. Both bean and getUser() must be non-null, or this line throws
		// NullPointerException.
		bean.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		executeRequest(context, ADD_BANK_CARD_URL, bean, new GsonHttpResponseHandler(task_id, object, PayMethod.class ,false)  );
	}
	
	/**
	 * 绑定一张银行卡  从获取验证码开始
	 * @param task_id
	 * @param object
	 * @param context
	 * @param bean
	 */
	public static void sendBankCardCode(int task_id, String object, Context context, BankCard bean){
		// This fills shop_id in the same way as addBankCard, so a bean reused across both calls
		// carries the same shop_id.
		bean.setShop_id(GlobalHolder.getHolder().getUser().shop_id);
		executeRequest(context, SEND_BANK_CARD_CODE_URL, bean ,
				new GsonHttpResponseHandler(task_id, object, String.class,false ) 
				);
	}
	
	/**
	 * 删除绑定银行卡  只是解绑
	 * @param task_id
	 * @param object
	 * @param context
	 * @param card_id
	 * @param payment_password
	 */
	public static void deleteBankCard(int task_id, String object, Context context,String card_id, String payment_password){
		// Only card_id and payment_password are sent; unlike the add path, no shop_id is set.
		BankCard bean = new BankCard();
		bean.setCard_id(card_id);
		bean.setPayment_password(payment_password);
		executeRequest(context, DELETE_BANK_CARD_URL, bean, new GsonHttpResponseHandler(task_id, object, String.class ,false) );
	}
	
	
	
	

}
