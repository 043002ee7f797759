/*
 * Keeps the share settings that arrive as JSON and builds JSON strings that describe the signed-in
 * user and the app environment. As an enum with a single constant, it holds shareMap and webShare
 * in one instance for the whole process. setShareMap or setWebShare fill them, getShareByPosition
 * reads from the map, and releaseShare empties both. jsonDeserialize is the shared Gson parser,
 * which NotificationCenterController also uses.
 */
package com.wellatra.seltelor.webview.Controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.model.UserInfo;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.ChannelUtil;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Environment.AppEnvironment;
import com.wellatra.seltelor.webview.Model.WebShare;
import com.wellatra.seltelor.webview.Model.WebViewShare;
import com.wellatra.seltelor.webview.Model.WebViewShareChannel;
import com.wellatra.seltelor.webview.Model.WebViewUserInfo;

import java.util.HashMap;

public enum WebViewNativeHelperController {
    INSTANCE;

    /**
     * Share settings keyed by string; null until setShareMap runs and again after releaseShare.
     */
    private HashMap<String, WebViewShare> shareMap = null;
    private WebShare webShare=null;
    /**
     * Creates a new Gson on each call. On any parse failure it prints the stack trace and returns
     * null, so callers must handle null. The result is cast, unchecked, to whatever T the caller
     * expects.
     */
    public <T extends Object> T jsonDeserialize(String json, TypeToken typeToken) {
        T t = null;
        Gson gson = null;
        try {
            gson = new Gson();
            t = gson.fromJson(json, typeToken.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public String getInfo(Context context) {
        String result = null;
        UserInfo userInfo = GlobalHolder.getHolder().getUser();
        // Returns null unless a user exists with a non-empty token; only uuid, wid, mobile, token
        // and shop_id are copied into the JSON.
        if (userInfo != null && !Util.isEmpty(userInfo.token)) {
            WebViewUserInfo viewUserInfo = new WebViewUserInfo();
            viewUserInfo.setUuid(userInfo.uuid);
            viewUserInfo.setWid(userInfo.wid);
            viewUserInfo.setMobile(userInfo.mobile);
            viewUserInfo.setToken(userInfo.token);
            viewUserInfo.setShop_id(userInfo.shop_id);
            result = viewUserInfo.toJson();
        }
        return result;
    }

    public String getAppEnv(Context context) {
        String result = null;
        // Collects the version name, configured environment, device ID, service UUID and channel
        // into one JSON string on every call; nothing is cached.
        AppEnvironment appEnvironment = new AppEnvironment();
        appEnvironment.setAppVersion(Util.getVersionName(context));
        appEnvironment.setEnvironment(MdSellerApplication.getInstance().getConfig().getEnvironment());
        appEnvironment.setDeviceId(Util.getIMEI(context));
        appEnvironment.setServiceUUID(MdSellerApplication.getInstance().getServiceUUID());
        appEnvironment.setChannel(ChannelUtil.getChannel());
        result = appEnvironment.toJson();
        return result;
    }

    public void setShareMap(String json) {
        // Tries the wrapped WebShare form first and keeps that object in webShare even when it has
        // no share map. If it has none, the same JSON is parsed again as a bare map of
        // WebViewShare by key.
        webShare = jsonDeserialize(json,new WebShareTypeToken(this));
        if(webShare!=null&&webShare.getShare()!=null)
            shareMap =webShare.getShare();
        else
        shareMap = jsonDeserialize(json, new WebViewShareMapTypeToken(this));
    }

    public HashMap<String, WebViewShare> getShareMap() {
        return shareMap;
    }

    public void setWebShare(WebShare webShare) {
        this.webShare = webShare;
    }

    public WebShare getWebShare() {
        return webShare;
    }

    public WebViewShare getShareByPosition(int position) {
        if (shareMap != null){
            // The position is turned into a channel key by WebViewShareChannel.getChannelByIndex.
            // The result is null when no map is set or nothing is stored under that key.
            return shareMap.get(WebViewShareChannel.getChannelByIndex(position));
        }
        return null;
    }

    public void releaseShare() {
        // Clears both share fields and resets the share button through ShareUtil.setShareBtn(0),
        // so getShareByPosition returns null until setShareMap runs again.
        this.webShare = null;
        this.shareMap = null;
        ShareUtil.setShareBtn(0);
    }

}
