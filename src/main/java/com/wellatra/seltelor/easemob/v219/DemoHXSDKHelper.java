/*
 * Holds the logged-in Easemob id and password in memory and in private SharedPreferences, plus an
 * in-memory friend map. onInit must run first to supply the application context; until then
 * getters return only cached values and setters skip saving. logout clears the password and friend
 * map before asking Easemob to log out.
 */
package com.wellatra.seltelor.easemob.v219;

import android.content.Context;
import android.content.SharedPreferences;

import com.easemob.EMCallBack;
import com.wellatra.seltelor.easemob.Easemob;

import java.util.HashMap;
import java.util.Map;

/**
 * 环信辅助类: 保存登录的环信账号密码和内存中的好友列表
 */
public class DemoHXSDKHelper {

	private static final String PREF_NAME = "hx_sdk_helper";
	private static final String KEY_HX_ID = "hxId";
	private static final String KEY_PASSWORD = "password";

	/**
	 * Set by onInit; while null, every read and write stays in memory.
	 */
	private Context appContext;
	private String hxId;
	private String password;
	private Map<String, User> contactList;

	public synchronized boolean onInit(Context context) {
		// Keeping the application context rather than the caller's avoids holding a screen alive.
		appContext = context.getApplicationContext();
		return true;
	}

	private SharedPreferences getPreferences() {
		return appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public Map<String, User> getContactList() {
		// Created lazily, so callers always get a non-null map, even after logout has set it to
		// null.
		if (contactList == null) {
			contactList = new HashMap<String, User>();
		}
		return contactList;
	}

	public void setContactList(Map<String, User> contactList) {
		this.contactList = contactList;
	}

	public String getHXId() {
		// Preferences are read only while the cached value is null, so a missing key is re-read on
		// each call.
		if (hxId == null && appContext != null) {
			hxId = getPreferences().getString(KEY_HX_ID, null);
		}
		return hxId;
	}

	public void setHXId(String hxId) {
		this.hxId = hxId;
		if (appContext != null) {
			// commit writes synchronously; storing null removes the key.
			getPreferences().edit().putString(KEY_HX_ID, hxId).commit();
		}
	}

	public String getPassword() {
		if (password == null && appContext != null) {
			password = getPreferences().getString(KEY_PASSWORD, null);
		}
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
		if (appContext != null) {
			getPreferences().edit().putString(KEY_PASSWORD, password).commit();
		}
	}

	/**
	 * 退出登录: 清空密码和好友列表
	 */
	public void logout(EMCallBack callback) {
		// Only the password is cleared, so the saved hxId survives logout.
		setPassword(null);
		setContactList(null);
		Easemob.getInstance().logout(callback);
	}
}
