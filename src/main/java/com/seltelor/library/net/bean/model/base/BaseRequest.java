/*
 * Generic request envelope holding the wid and token, signature, shop and cashier ids, app and
 * system identity, timestamp, channel, paging and keyword strings, page identifiers and
 * select_filed, with the business payload typed as T. setNecessary fills the wid and token from a
 * UserInfo. getShopTypeTxt maps shop type codes to display labels for subclasses, and
 * getJsonStringList turns a JSON array string into a list of strings.
 */
package com.seltelor.library.net.bean.model.base;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.wellatra.seltelor.database.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class BaseRequest<T> extends BaseObject {
    private String _sign_;
    private String _token_;
    private String _wid_;
    private String shop_id;
    /**
     * Unlike the other fields, cashierId is public, so it can also be written directly without
     * calling setCashierId.
     */
    public String cashierId;
    private String appIdentifier;
    private String BaseAppType;
    private String BaseAppVersion;
    private String SystemVersion;
    private String timeStamp;
    private String channelId;
    /**
     * The page size and number are strings, so nothing here checks that they are numeric or
     * positive.
     */
    private String page_size;
    private String page_num;
    private String keyword;
    private String pageKey;
    private String pageName;
    private String select_filed;
    /**
     * Typed by the class parameter T, so setParameterInput and getParameterInput check the payload
     * type at compile time.
     */
    private T parameterInput;

    public BaseRequest() {
    }

    public String get_sign_() {
        return _sign_;
    }

    public void set_sign_(String _sign_) {
        this._sign_ = _sign_;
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

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCashierId() {
        return cashierId;
    }

    public void setCashierId(String cashierId) {
        this.cashierId = cashierId;
    }

    public String getAppIdentifier() {
        return appIdentifier;
    }

    public void setAppIdentifier(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }

    public String getBaseAppType() {
        return BaseAppType;
    }

    public void setBaseAppType(String baseAppType) {
        this.BaseAppType = baseAppType;
    }

    public String getBaseAppVersion() {
        return BaseAppVersion;
    }

    public void setBaseAppVersion(String baseAppVersion) {
        this.BaseAppVersion = baseAppVersion;
    }

    public String getSystemVersion() {
        return SystemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.SystemVersion = systemVersion;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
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

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getSelect_filed() {
        return select_filed;
    }

    public void setSelect_filed(String select_filed) {
        this.select_filed = select_filed;
    }

    /**
     * Copies the wid and then the token from userInfo. userInfo must be non-null, or this throws
     * NullPointerException. Other fields, such as _sign_ and timeStamp, are left untouched.
     */
    public void setNecessary(UserInfo userInfo) {
        set_wid_(userInfo.wid);
        set_token_(userInfo.token);
    }

    /**
     * Each check calls equals on the string literal, so a null shop_type falls through every check
     * and yields an empty string, as does any unknown code such as "4". Codes 1 to 3 and 8 to 11
     * have labels; for example "9" returns 全球购旗舰店.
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
        if ("11".equals(shop_type))
            return "全球购专营店";
        return "";
    }

    public T getParameterInput() {
        return parameterInput;
    }

    public void setParameterInput(T parameterInput) {
        this.parameterInput = parameterInput;
    }

    /**
     * Never returns null. Null or empty input, malformed JSON (caught, with its stack trace
     * printed) and a JSON literal null all give a new empty ArrayList. For example, ["a","b"]
     * gives [a, b], while abc gives [].
     */
    public List<String> getJsonStringList(String json) {
        List<String> list = null;
        if (json != null && json.length() > 0) {
            try {
                // StringListTypeToken supplies the target type through getType, and a new Gson
                // instance is built on each call.
                list = new Gson().fromJson(json, new StringListTypeToken(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
        // Covers both the skipped parse and a parse that produced null.
        if (list == null) {
            list = new ArrayList<String>();
        }
        return list;
    }
}
