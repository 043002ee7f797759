/*
 * Holds one process-wide instance, as a single-value enum, that builds JSON strings describing the
 * signed-in user and the app environment and keeps the parsed share settings. setShareMap must run
 * before getShareMap, getWebShare or getShareByPosition return anything but null, and each call
 * replaces the earlier settings.
 */
package com.wellatra.indiana.webview.Controller;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.database.GlobalSimpleDB;
import com.wellatra.indiana.database.model.User;
import com.wellatra.indiana.utils.ChannelUtil;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Model.Environment.AppEnvironment;
import com.wellatra.indiana.webview.Model.WebShare;
import com.wellatra.indiana.webview.Model.WebViewShare;
import com.wellatra.indiana.webview.Model.WebViewShareChannel;
import com.wellatra.indiana.webview.Model.WebViewUserInfo;

import java.util.HashMap;

public enum WebViewNativeHelperController {
    INSTANCE;

    private HashMap<String,WebViewShare> shareMap = null;
    private WebShare webShare = null;

    /**
     * Creates a new Gson for each call and parses json into the type carried by typeToken; the
     * result is cast to whatever the caller expects, with no check here.
     */
    public <T> T jsonDeserialize(String json,TypeToken typeToken){
        return new Gson().fromJson(json, typeToken.getType());
    }

    public String getInfo(Context context){
        String info = null;

        User user = GlobalHolder.getHolder().getUser();
        // Returns null unless a user exists and has a non-empty token; otherwise the user's fields
        // and the status read from GlobalSimpleDB go into a WebViewUserInfo JSON.
        if (user != null && !Util.isEmpty(user.token)) {
            int isJbhUser = GlobalSimpleDB.getJbhUserStstus(context);

            WebViewUserInfo userInfo = new WebViewUserInfo();
            userInfo.setUserStatus(isJbhUser);
            userInfo.setUuid(user.uuid);
            userInfo.setWid(user.wid);
            userInfo.setMobile(user.mobile);
            userInfo.setToken(user.token);
            userInfo.setShop_id(user.shop_id);

            info = userInfo.toJson();
        }

        return info;
    }

    public String getAppEnv(Context context){
        String env = null;

        AppEnvironment appEnvironment = new AppEnvironment();
        appEnvironment.setAppVersion(Util.getVersionName(context));
        appEnvironment.setEnvironment(IndApplication.getInstance().getConfig().getEnvironment());
        appEnvironment.setDeviceId(Util.getIMEI(context));
        appEnvironment.setServiceUUID(IndApplication.getInstance().getServiceUUID());
        appEnvironment.setChannel(ChannelUtil.getChannel(context));

        env = appEnvironment.toJson();

        return env;
    }

    public void setShareMap(String jsonShareMap){
        webShare = (WebShare) jsonDeserialize(jsonShareMap,new WebShareTypeToken(this));
        // The JSON is first read as a WebShare wrapper; if that gives no wrapper or no share map,
        // it is read again as a plain map of key to WebViewShare. webShare keeps the first result
        // either way.
        if (webShare == null || webShare.getShare() == null){
            shareMap=(HashMap<String,WebViewShare>) jsonDeserialize(jsonShareMap,new WebViewShareMapTypeToken(this));
        }else{
            shareMap=webShare.getShare();
        }
    }

    public HashMap<String,WebViewShare> getShareMap(){
        return shareMap;
    }

    public WebShare getWebShare(){
        return webShare;
    }

    public WebViewShare getShareByPosition(int position){
        String shareKey = "";
        WebViewShare mWebViewShare = null;
        if (shareMap != null){
            // The position is turned into a map key by WebViewShareChannel; null comes back when
            // no share map is set or the key has no entry.
            shareKey = WebViewShareChannel.getChannelByIndex(position);
            mWebViewShare = shareMap.get(shareKey);
        }

        return mWebViewShare;
    }
}
