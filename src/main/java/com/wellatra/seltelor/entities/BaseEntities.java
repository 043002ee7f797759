/*
 * Common base for request objects. It holds the signature, token, wid, device, app version and
 * paging fields that subclasses send. setNecessary copies the current user's wid and token into
 * the object. toJson serializes every non-transient field of the runtime class, including subclass
 * fields, and toString returns that same JSON. Two helpers serve subclasses: one parses a JSON
 * string array into a list, and the other maps a shop type code to a display label.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.wellatra.seltelor.database.model.UserInfo;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.ArrayList;
import java.util.List;

public class BaseEntities extends BaseObject {
	/**
	 * Transient, so both Gson's default exclusion and Java serialization leave _id and _value out
	 * of the output.
	 */
	private transient int _id;
	private transient int _value;
	
	/**   业务API签名 */
    private String _sign_;
    private String select_filed;
    private String _token_;
    protected String _wid_;
	
    private String pageName;
    private String deviceType;
    private String deviceMake;
    private String channelId;
    
    private String page_size;
    private String page_num;
    private String keyword;
    private String pageKey;
	private String appIdentifier;
	private String BaseAppVersion;
	private String SystemVersion;
	private String BaseAppType;
	
	public String getChannelId() {
		return channelId;
	}
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public String getDeviceMake() {
		return deviceMake;
	}
	
	public void setDeviceMake(String deviceMake) {
		this.deviceMake = deviceMake;
	}
	
	public String getDeviceType() {
		return deviceType;
	}
	
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getPageName() {
		return pageName;
	}
	
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	
	/**
	 * Reads wid and token directly from userInfo, so a null userInfo throws NullPointerException;
	 * any value set earlier through set_wid_ or set_token_ is overwritten.
	 */
	public void setNecessary(UserInfo userInfo) {
        set_wid_(userInfo.wid);
        set_token_(userInfo.token);
    }
	protected String shop_id;
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	
	public String getBaseAppType() {
		return BaseAppType;
	}

	public void setBaseAppType(String type) {
		this.BaseAppType = type;
	}

	public String getBaseAppVersion() {
		return BaseAppVersion;
	}

	public void setBaseAppVersion(String version) {
		this.BaseAppVersion = version;
	}

	public String getSystemVersion() {
		return SystemVersion;
	}

	public void setSystemVersion(String sys_version) {
		this.SystemVersion = sys_version;
	}
	

	public BaseEntities() {
	}
	
	public BaseEntities(int _id, int _value) {
		this._id = _id;
		this._value = _value;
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
	
	public String getAppIdentifier() {
		return appIdentifier;
	}

	public void setAppIdentifier(String appIdentifier) {
		this.appIdentifier = appIdentifier;
	}
	
	/**
	 * Never returns null. Input that Util.isEmpty reports as empty, the JSON literal null and
	 * malformed JSON all give a new empty list. Example: ["a","b"] yields a list of a and b, while
	 * a truncated array raises JsonSyntaxException, which is logged and replaced by an empty list.
	 * No other exception type is caught.
	 */
	public List<String> getJsonStringList(String json) {
		List<String> stringList;
		if (Util.isEmpty(json)) {
			stringList = new ArrayList<String>();
		} else {
			stringList = null;
			StringListTypeToken typeToken = null;
			try {
				typeToken = new StringListTypeToken(this);
				stringList = (List<String>) new Gson().fromJson(json,
						typeToken.getType());
			} catch (JsonSyntaxException e) {
				L.v(e.getMessage());
			}
			if (stringList == null)
				stringList = new ArrayList<String>();
		}
		return stringList;
	}
	
	/**
	 * Maps shop type codes 1, 2, 3, 8, 9, 10 and 11 to their Chinese display labels by exact
	 * string match; any other code, including null, gives an empty string. Example: "9" returns
	 * 全球购旗舰店 and "4" returns "".
	 */
	protected String getShopTypeTxt(String shop_type) {
		if ("1".equals(shop_type))
			return "旗舰店";
		if ("2".equals(shop_type))
			return "专卖店";
		if ("3".equals(shop_type))
			return "专营店";
		if ("8".equals(shop_type))
			return "全球购";
		if ("9".equals(shop_type))
			return "全球购旗舰店";
		if ("10".equals(shop_type))
			return "全球购专卖店";
		if ("11".equals(shop_type)) {
			return "全球购专营店";
		}
		return "";
	}

	/**
	 * HTML escaping is turned off, so characters such as <, > and & appear literally instead of as
	 * unicode escapes; Gson's defaults still drop null and transient fields. A new Gson is built
	 * on every call.
	 */
	@Override
	public String toJson() {
		return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
	}

	@Override
	public String toString() {
		return toJson();
	}
	 
	
	public String cashierId;
	
	public String getCashierId() {
		return cashierId;
	}

	public void setCashierId(String cashierId) {
		this.cashierId = cashierId;
	}
}
