/*
 * Request for a jump target, made of a route code, a map of named parameters and a short-link
 * flag. Parameters are added through one setter per key rather than a map setter.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.HashMap;

public class ToNewUrlParam extends BaseRequest {

    private int urlType;//路由编码，向特定路由跳转时使用
    private HashMap<String, String> params;//跳转参数
    private String isShortUrl;//当isShortUrl为1时，需要返回短链接  0:不需要 1：需要

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    /**
     * Returns null if none of the key setters has run yet.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    /**
     * Each key setter creates the map on first use and then puts its key. A second call for the
     * same key replaces the earlier value, and a null argument is stored as a null value.
     */
    public void setChannelInfo(String channelInfo) {
        if (params==null){
            params = new HashMap<>();
        }
        params.put("channelInfo",channelInfo);
    }

    public void setIvid(String ivid) {
        if (params==null){
            params = new HashMap<>();
        }
        params.put("ivid",ivid);
    }

    public void setQid(String qid) {
        if (params==null){
            params = new HashMap<>();
        }
        params.put("qid",qid);
    }

    public void setPhone(String phone) {
        if (params==null){
            params = new HashMap<>();
        }
        params.put("phone",phone);
    }

    public String getIsShortUrl() {
        return isShortUrl;
    }

    public void setIsShortUrl(String isShortUrl) {
        this.isShortUrl = isShortUrl;
    }
}
