/*
 * Common base for request and response entities: the user id and token, a signature, paging and
 * keyword fields, client type and versions, shop id, and app and channel identifiers, all as
 * strings. It also has two transient ints for local use only. setNecessary copies credentials from
 * a stored User. Two helpers let subclasses parse a JSON string array without failing and map a
 * shop type code to a display label.
 */
package com.wellatra.indiana.entities;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.database.model.User;
import com.wellatra.indiana.utils.L;
import com.wellatra.indiana.utils.Util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BaseEntities implements Serializable {
	// _id和_value仅本地使用，服务器返回json数据时没有，因此json转对象时需要transient标识
	private transient int _id;
	private transient int _value;

	private String _wid_;
	// web接口密钥
	private String _token_;
	private String _sign_;

	private String pageKey;
	private String pageName;

	private String shop_id;

	private String select_filed;

	private String BaseAppType; // 端类型：安卓端：1 IOS端：2 微信端：3
	private String BaseAppVersion; // APP版本
	private String SystemVersion; // 手机系统版本

	// 分页参数，如果有加载更多功能的接口，必须填写page_num、page_size参数
	private String page_num;// 第几页
	private String page_size;// 每页显示个数

	private String keyword;// 关键字

	private String appIdentifier;// 应用标识

	private String channelId;
	
	public String getAppIdentifier() {
		return appIdentifier;
	}

	public void setAppIdentifier(String appIdentifier) {
		this.appIdentifier = appIdentifier;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * Copies the user's wid and token into the request, so call it before the request is sent; a
	 * null user throws NullPointerException.
	 */
	public void setNecessary(User user) {
		set_wid_(user.wid);
		set_token_(user.token);
	}

	public String getShop_id() {
		return shop_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public String getBaseAppType() {
		return BaseAppType;
	}

	public void setBaseAppType(String baseAppType) {
		BaseAppType = baseAppType;
	}

	public String getBaseAppVersion() {
		return BaseAppVersion;
	}

	public void setBaseAppVersion(String baseAppVersion) {
		BaseAppVersion = baseAppVersion;
	}

	public String getSystemVersion() {
		return SystemVersion;
	}

	public void setSystemVersion(String systemVersion) {
		SystemVersion = systemVersion;
	}

	public BaseEntities() {

	}

	/**
	 * Sets only the local transient id and value; every serialized field stays null.
	 */
	public BaseEntities(int id, int value) {
		this._id = id;
		this._value = value;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public int get_value() {
		return _value;
	}

	public void set_value(int _value) {
		this._value = _value;
	}

	public String get_sign_() {
		return _sign_;
	}

	public void set_sign_(String _sign_) {
		this._sign_ = _sign_;
	}

	public String getSelect_filed() {
		return select_filed;
	}

	public void setSelect_filed(String select_filed) {
		this.select_filed = select_filed;
	}

	public String get_token_() {
		return _token_;
	}

	public void set_token_(String _token_) {
		this._token_ = _token_;
	}

	public String get_wid_() {
		return _wid_;
	}

	public void set_wid_(String _wid_) {
		this._wid_ = _wid_;
	}

	public String getPage_size() {
		return page_size;
	}

	public void setPage_size(String page_size) {
		this.page_size = page_size;
	}

	public String getPage_num() {
		return page_num;
	}

	public void setPage_num(String page_num) {
		this.page_num = page_num;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getPageKey() {
		return pageKey;
	}

	public void setPageKey(String pageKey) {
		this.pageKey = pageKey;
	}

	/**
	 * Never returns null. Input that Util.isEmpty treats as empty gives a new empty list.
	 * Malformed JSON is logged and also gives an empty list.
	 */
	public List<String> getJsonStringList(String str) {
		List<String> list = null;
		if (Util.isEmpty(str)) {
			list = new ArrayList<String>();
			return list;
		}
		// Only JsonSyntaxException is caught here; any other runtime exception from Gson
		// propagates to the caller.
		try {
			// The anonymous TypeToken subclass keeps List<String> as the target type, which a
			// class literal cannot express because of generic erasure.
			list = new Gson().fromJson(str,
					new TypeToken<List<String>>() {
					}.getType());
		} catch (JsonSyntaxException e) {
			L.v(e.getMessage());
		}

		// Covers both the caught parse failure, where list is still null, and a JSON null literal,
		// for which Gson returns null.
		if (list == null) {
			list = new ArrayList<String>();
		}

		return list;
	}

	/**
	 * Maps a shop type code to a display label. 1 to 3 give the flagship, exclusive and specialty
	 * store labels, 8 gives the plain global-purchase label, and 9 to 11 give the global-purchase
	 * forms of the first three. Null, 4 to 7 and any other text return an empty string; matching
	 * uses equals, so 01 also gives empty.
	 */
	protected String getShopTypeTxt(String type) {
		if ("1".equals(type)) {
			return "旗舰店";

		} else if ("2".equals(type)) {
			return "专卖店";
		} else if ("3".equals(type)) {
			return "专营店";
		} else if ("8".equals(type)) {
			return "全球购";
		} else if ("9".equals(type)) {
			return "全球购旗舰店";
		} else if ("10".equals(type)) {
			return "全球购专卖店";
		} else if ("11".equals(type)) {
			return "全球购专营店";
		}
		return "";
	}
}
