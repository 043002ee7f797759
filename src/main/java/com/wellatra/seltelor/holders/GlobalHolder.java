/*
 * Keeps one shared instance that gives access to the signed-in user and handles sign-out. The user
 * is re-read from GlobalDBController on each getUser call, and hasSignIn is based on that fresh
 * read. SingOut first sends a push-ID clearing request, then deletes the stored user info, clears
 * the user object, empties every message and search-history table, and unregisters push.
 */
package com.wellatra.seltelor.holders;

import com.vendor.library.core.ActivedCurrencyTypeToken;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.database.model.UserInfo;
import com.wellatra.seltelor.database.operation.CashMessageContentOperation;
import com.wellatra.seltelor.database.operation.CashMessageImgOperation;
import com.wellatra.seltelor.database.operation.CashMessageOperation;
import com.wellatra.seltelor.database.operation.GoodsMessageContentOperation;
import com.wellatra.seltelor.database.operation.GoodsMessageImgOperation;
import com.wellatra.seltelor.database.operation.GoodsMessageOperation;
import com.wellatra.seltelor.database.operation.OrderMessageContentOperation;
import com.wellatra.seltelor.database.operation.OrderMessageImgOperation;
import com.wellatra.seltelor.database.operation.OrderMessageOperation;
import com.wellatra.seltelor.database.operation.SearchHistoryOperation;
import com.wellatra.seltelor.httpclient.UserRestUsage;
import com.wellatra.seltelor.push.PushSDKManager;
import com.wellatra.seltelor.utils.Util;

/**
 * 存放全局信息的
 */
public class GlobalHolder {
	
	private static GlobalHolder holder;
	
	/**
	 * Overwritten by every getUser call, so it only mirrors the last database read.
	 */
	private UserInfo user;
	
	public boolean hasSignIn(){
		// Signed in only when the freshly read user's token is non-empty by Util.isEmpty.
		return getUser()==null || Util.isEmpty(getUser().token)?false:true;
	}
	
	public UserInfo getUser(){
		
		// A placeholder UserInfo is substituted when the database returns null, so getUser never
		// returns null.
		user = GlobalDBController.getUser();
		if(user==null){
			user = new UserInfo();
		}
		
		return user;
		
	}
	
	public void updateMobile(String old_mobile, String new_mobile){
		GlobalDBController.updateUser(old_mobile, new_mobile);
		
	}
	//退出登录
	public void SingOut(){
	    // The push-ID clearing request is issued before the stored user info is deleted below.
	    UserRestUsage.updatePushDeviceid(50000,"clearPushIds",
	                MdSellerApplication.getInstance(), "0", "0", "0",0);
		GlobalDBController.deleteUserInfoSP();
		// getUser re-reads the database after the delete above, so clearData acts on whatever that
		// read returns.
		getUser().clearData();
		new CashMessageOperation().clearTable();
		new CashMessageContentOperation().clearTable();
		new CashMessageImgOperation().clearTable();
		new GoodsMessageOperation().clearTable();
		new GoodsMessageContentOperation().clearTable();
		new GoodsMessageImgOperation().clearTable();
		new OrderMessageOperation().clearTable();
		new OrderMessageContentOperation().clearTable();
		new OrderMessageImgOperation().clearTable();
		// The token is cleared only when it reports itself active.
		if(ActivedCurrencyTypeToken.getInstance().isActived())
			ActivedCurrencyTypeToken.getInstance().clear();
		PushSDKManager.getInstance().unRegisterPush(MdSellerApplication.getInstance());
		new SearchHistoryOperation().clearTable();
	}
	
	public static void setHolder(GlobalHolder holder) {
		// Replaces the shared instance; passing null makes the next getHolder call create a new
		// one.
		GlobalHolder.holder = holder;
	}

	private GlobalHolder() {
	}

	/**
	 * 懒加载的单例
	 */
	public static GlobalHolder getHolder() {
		// Creates the instance on the first call; later calls return the same object until
		// setHolder replaces it.
		if (holder == null) {
			holder = new GlobalHolder();
		}
		return holder;
	}

}
