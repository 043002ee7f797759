/*
 * Keeps the application's single in-memory UserInfo object and a stored copy of it in step.
 * Writers set fields on that shared object and then call saveUserInfoSP, which serializes the
 * whole object with Gson, Base64-encodes it and stores it under USER_INFO_KEY. getUser restores
 * the fields from that copy only while the in-memory shop_id is empty. Login details use a
 * separate key holding plain JSON.
 */
package com.wellatra.seltelor.database;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.model.UserInfo;
import com.wellatra.seltelor.entities.Model.SaveUserInfo;
import com.wellatra.seltelor.utils.Util;

/**
 * 掌柜端 取userinfo数据
 */
public class GlobalDBController {
	
	/**
	 *  保存用户信息
	 *  @param uuid
	 *  @param mobile
	 *  @param token
	 *  @param wid
	 *  @param shop_id
	 *  @param phone_region 电话区号
     */
    public static void storeUser(String uuid,String mobile, String token, String wid, String shop_id,String phone_region) {
    	// Only these six fields change. Any other fields on the shared object are saved unchanged
    	// by saveUserInfoSP.
    	MdSellerApplication.getInstance().getUserInfo().uuid = uuid;
    	MdSellerApplication.getInstance().getUserInfo().mobile = mobile;
    	MdSellerApplication.getInstance().getUserInfo().token = token;
    	MdSellerApplication.getInstance().getUserInfo().wid = wid;
    	MdSellerApplication.getInstance().getUserInfo().shop_id = shop_id;
		MdSellerApplication.getInstance().getUserInfo().phone_region = phone_region;

    	saveUserInfoSP(MdSellerApplication.getInstance().getUserInfo());
    }

	/**
	 * 取出用户信息
	 */
	public static UserInfo getUser() {
		// A non-empty shop_id is taken to mean the object is already loaded, so storage is read
		// only when Util.isEmpty reports it empty.
		if (Util.isEmpty(MdSellerApplication.getInstance().getUserInfo().shop_id)) {
			String result = GlobalSimpleDB.getString(
					MdSellerApplication.getInstance(),GlobalSimpleDB.USER_INFO_KEY);
			if (result != null && result.length() > 0) {
				try {
					   // Reverses saveUserInfoSP: Base64 with NO_WRAP, then the platform default
					   // charset, then Gson.
					   byte[] base64Bytes = Base64.decode(result.getBytes(), Base64.NO_WRAP);
		    	       result =new String(base64Bytes);
					UserInfo bb = new Gson().fromJson(result, UserInfo.class);
					// Fields are copied onto the existing instance instead of replacing it, so
					// callers already holding that reference see the restored values.
					MdSellerApplication.getInstance().getUserInfo().uuid = bb.uuid;
					MdSellerApplication.getInstance().getUserInfo().mobile = bb.mobile;
					MdSellerApplication.getInstance().getUserInfo().token = bb.token;
					MdSellerApplication.getInstance().getUserInfo().wid = bb.wid;
					MdSellerApplication.getInstance().getUserInfo().shop_id = bb.shop_id;
					MdSellerApplication.getInstance().getUserInfo().phone_region = bb.phone_region;
					MdSellerApplication.getInstance().getUserInfo().enrollType = bb.enrollType;
					MdSellerApplication.getInstance().getUserInfo().authType = bb.authType;
					MdSellerApplication.getInstance().getUserInfo().identity_card_need = bb.identity_card_need;
					MdSellerApplication.getInstance().getUserInfo().domestic_foreign = bb.domestic_foreign;
					MdSellerApplication.getInstance().getUserInfo().role = bb.role;
					MdSellerApplication.getInstance().getUserInfo().cashierId = bb.cashierId;
				} catch (Exception e) {
				}
			}
		}
		return MdSellerApplication.getInstance().getUserInfo();
	}

	/**
	 * 更新手机区号和手机号
	 * @param phone_region
	 * @param mobile
	 */
	public static void updateUser(String phone_region,String mobile){
		if(MdSellerApplication.getInstance().getUserInfo()!=null) {
			MdSellerApplication.getInstance().getUserInfo().phone_region = phone_region;
			MdSellerApplication.getInstance().getUserInfo().mobile = mobile;
			// The whole object is rewritten, so unsaved changes to other fields are persisted as
			// well.
			saveUserInfoSP(MdSellerApplication.getInstance().getUserInfo());
		}
	}

	/**
	 * 更新用户认证信息
	 * @param enrollType
	 * @param identity_card_need
     */
	public static void updateAuth(String authType,String enrollType,String identity_card_need,int domestic_foreign){
		if(MdSellerApplication.getInstance().getUserInfo()!=null) {
			MdSellerApplication.getInstance().getUserInfo().enrollType = enrollType;
			MdSellerApplication.getInstance().getUserInfo().identity_card_need = identity_card_need;
			MdSellerApplication.getInstance().getUserInfo().authType = authType;
			MdSellerApplication.getInstance().getUserInfo().domestic_foreign = domestic_foreign;

			saveUserInfoSP(MdSellerApplication.getInstance().getUserInfo());
		}
	}
    /**
	 * 存储user信息
	 * @param info
	 */
	public static void saveUserInfoSP(UserInfo info){
		// Every field of the object goes into the JSON, and the Base64 text is what getUser
		// decodes.
		String str = new Gson().toJson(info);
		byte[] base64Bytes = Base64.encode(str.getBytes(), Base64.NO_WRAP);
		String result = new String(base64Bytes);
		GlobalSimpleDB.store(MdSellerApplication.getInstance().getApplicationContext(),
				GlobalSimpleDB.USER_INFO_KEY, result );
	}
	/**
	 * 清除user信息
	 */
	public static void deleteUserInfoSP(){
		// Only the stored copy is removed. The in-memory object keeps its fields, so getUser still
		// returns them while shop_id stays non-empty.
		GlobalSimpleDB.getEditor(MdSellerApplication.getInstance())
				  .remove(GlobalSimpleDB.USER_INFO_KEY).commit();
	}

	/**
	 * 登录后，保存一些登陆时的信息
	 * @param mobile
	 * @param phone
	 * @param cashierSn
     */
	public static void saveUserInfo(String mobile, String phone, String cashierSn, String phoneRegion, String country) {
		SaveUserInfo info = new SaveUserInfo();
		info.setMobile(mobile);
		info.setPhone(phone);
		info.setCashierSn(cashierSn);
		info.setPhone_region(phoneRegion);
		info.setCountry(country);
		 // Stored as whatever SaveUserInfo.toJson produces; getUserInfo reads it back with Gson.
		 GlobalSimpleDB.store(
				 MdSellerApplication.getInstance().getApplicationContext(),
				 GlobalSimpleDB.SAVE_LOGIN_INFO, info.toJson() );
	}

	// 获取用户信息
	public static SaveUserInfo getUserInfo() {
		SaveUserInfo saveUserInfo;
		String result = GlobalSimpleDB.getString(MdSellerApplication.getInstance(), GlobalSimpleDB.SAVE_LOGIN_INFO);
		// Never returns null: a missing value or a parse failure gives a new empty SaveUserInfo.
		if (result != null && result.length() > 0) {
			try {
				saveUserInfo = new Gson().fromJson(result,SaveUserInfo.class);
			} catch (Exception e) {
				saveUserInfo = new SaveUserInfo();
			}
		} else {
			saveUserInfo = new SaveUserInfo();
		}

		return saveUserInfo;
	}

	/**
	 * 保存余额无限期关闭的按钮
	 */
	public static void saveLimitCloseForever(Context con) {
		// Once written, the flag stays true; this class has no call that resets it.
		GlobalSimpleDB.store(con,GlobalSimpleDB.KEY_IS_LIMIT_NOTICE_CLOSE, true);
	}

	public static boolean isLimitCloseForever(Context con) {
		// Defaults to false until saveLimitCloseForever has run.
		return GlobalSimpleDB.getBoolean(con,GlobalSimpleDB.KEY_IS_LIMIT_NOTICE_CLOSE, false);
	}

}
