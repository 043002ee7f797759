/*
 * Builds the app's runtime settings at startup. globalConfig strips the environment suffix from
 * the package name and uses the result twice: to choose a statistics type, and to find the
 * generated BuildConfig class. getBuildConfigValue then reads the endpoint URLs, a debug flag and
 * the push credentials from that class's public static fields by reflection. A non-empty
 * indiana.api.base system property swaps the scheme and host of all six endpoints, and a non-empty
 * environment turns on StrictMode logging. Until globalConfig runs, the getters return null or
 * false.
 */
package com.melnerix.library.net;

import android.content.Context;
import android.os.StrictMode;
import android.support.annotation.Nullable;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.tencent.android.tpush.XGPushConfig;
import com.wellatra.indiana.utils.Util;

import java.lang.reflect.Field;

public class AppBuildConfig extends BaseObject{


    /**
     * Package name with the environment suffix removed. getBuildConfigValue builds the BuildConfig
     * class name from it, so it must be set before any lookup.
     */
    private String applicationId = null;

    /**
     * For the app recognized by Util.isIndianaApp this is the last dot-separated segment of
     * applicationId; otherwise it is the fixed value mdapp.
     */
    private String statType = null;

    private String base_url = null;

    private String hbase_url = null;

    private String community_url = null;
    /**
     *  运气助力
     */
    private String fortune_help_url = null;

    /**
     *  推送日志访问接口
     */
    private String push_statistic_url = null;

    /**
     *  埋点接口
     */
    private String i_statistic_url = null;

    private boolean debugMode = false;


    private String environment = null;

    /**
     * globalConfig fills neither this field nor suffix_string nor wxPayAPPID; each holds only what
     * its setter stores, and null before that.
     */
    private String imgReleaseBaseUrl = null;

    private String suffix_string  = null;

    private String wxPayAPPID = null;

    public void globalConfig(Context context, String environment) {

        this.environment = environment;
        this.applicationId = context.getPackageName();


        // An empty environment replaces the empty string with itself, which leaves the name
        // unchanged. Otherwise every occurrence of a dot plus the environment is removed, so
        // a.b.shop.dev with environment dev becomes a.b.shop.
        applicationId = applicationId.replace(environment.equals("") ? environment : "." + environment, "");
        if (Util.isIndianaApp(context)) {
            // lastIndexOf returns -1 when there is no dot, so the +1 starts the substring at 0 and
            // the whole id is kept. For a.b.shop the result is shop.
            statType = applicationId.substring(applicationId.lastIndexOf(".") + 1, applicationId.length());
        }
        else {
            statType = "mdapp";
        }

        // Each lookup returns null when the field is absent or reflection fails, so a missing
        // constant leaves its URL null.
        base_url = (String)getBuildConfigValue("BASE_URL");
        hbase_url = (String)getBuildConfigValue("H5_BASE_URL");
        community_url = (String)getBuildConfigValue("COMMUNITY_BASE_URL");
        fortune_help_url = (String)getBuildConfigValue("FORTUNE_BASE_URL");
        push_statistic_url = (String)getBuildConfigValue("PUSH_STATISTIC_BASE_URL");
        i_statistic_url = (String)getBuildConfigValue("STATISTIC_BASE_URL");
        // 接口替身地址: -Dindiana.api.base=http://127.0.0.1:<port> 替换以上各地址的主机
        String apiBase = System.getProperty("indiana.api.base");
        if (apiBase != null && !"".equals(apiBase)) {
            base_url = base_url.replaceFirst("^https?://[^/]+", apiBase);
            hbase_url = hbase_url.replaceFirst("^https?://[^/]+", apiBase);
            community_url = community_url.replaceFirst("^https?://[^/]+", apiBase);
            fortune_help_url = fortune_help_url.replaceFirst("^https?://[^/]+", apiBase);
            push_statistic_url = push_statistic_url.replaceFirst("^https?://[^/]+", apiBase);
            i_statistic_url = i_statistic_url.replaceFirst("^https?://[^/]+", apiBase);
        }
        // The cast unboxes into the primitive field, so DEBUG_MODE must be present as a boolean
        // constant.
        debugMode = (Boolean) getBuildConfigValue("DEBUG_MODE");

        // The access id is read as a Long and the key as a String, and both are registered with
        // XGPushConfig for this context.
        XGPushConfig.setAccessId(context, (Long)getBuildConfigValue("XGPUSH_ID"));
        XGPushConfig.setAccessKey(context, (String)getBuildConfigValue("XGPUSH_KEY"));

        // Only a non-empty environment gets StrictMode. detectAll with penaltyLog writes every
        // detectable thread and VM violation to the log and lets the app keep running.
        if (!"".equals(environment)) {
            //避免主线程中做IO操作
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build()
            );
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build()
            );
        }



    }

    /**
     * Reads a field of applicationId + ".BuildConfig". getField sees only public fields, and
     * get(null) works only for static ones. Any exception, including a missing class or field, is
     * printed and the method returns null.
     */
    @Nullable
    private Object getBuildConfigValue(String key) {
        Object value = null;
        try {
            Class<?> buildConfigClz = Class.forName(applicationId+".BuildConfig");
            Field debugField = buildConfigClz.getField(key);
            value = debugField.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getStatType() {
        return statType;
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }

    public String getBase_url() {
        return base_url;
    }

    public void setBase_url(String base_url) {
        this.base_url = base_url;
    }

    public String getHbase_url() {
        return hbase_url;
    }

    public void setHbase_url(String hbase_url) {
        this.hbase_url = hbase_url;
    }

    public String getCommunity_url() {
        return community_url;
    }

    public void setCommunity_url(String community_url) {
        this.community_url = community_url;
    }

    public String getFortune_help_url() {
        return fortune_help_url;
    }

    public void setFortune_help_url(String fortune_help_url) {
        this.fortune_help_url = fortune_help_url;
    }

    public String getPush_statistic_url() {
        return push_statistic_url;
    }

    public void setPush_statistic_url(String push_statistic_url) {
        this.push_statistic_url = push_statistic_url;
    }

    public String getI_statistic_url() {
        return i_statistic_url;
    }

    public void setI_statistic_url(String i_statistic_url) {
        this.i_statistic_url = i_statistic_url;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getImgReleaseBaseUrl() {
        return imgReleaseBaseUrl;
    }

    public void setImgReleaseBaseUrl(String imgReleaseBaseUrl) {
        this.imgReleaseBaseUrl = imgReleaseBaseUrl;
    }

    public String getSuffix_string() {
        return suffix_string;
    }

    public void setSuffix_string(String suffix_string) {
        this.suffix_string = suffix_string;
    }

    public String getWxPayAPPID() {
        return wxPayAPPID;
    }

    public void setWxPayAPPID(String wxPayAPPID) {
        this.wxPayAPPID = wxPayAPPID;
    }
}
