/*
 * Describes a jump target: an int URL type, a short-link flag and a map of query parameters. Each
 * of the four named setters puts one fixed key into the map and creates the map on first use.
 */
package com.wellatra.indiana.entities;

import java.util.HashMap;

/**
 * <b>功能描述：</b> 跳转链接对象<br/>
 */
public class ToNewUrlParam extends BaseEntities{

    private int urlType;
    private HashMap<String, String> params;//参数
    private String isShortUrl;//是否为短链“1”为短链，其他：非短链

    public int getUrlType() {
        return urlType;
    }

    public void setUrlType(int urlType) {
        this.urlType = urlType;
    }

    /**
     * Returns null until one of the named setters has run. After that the same map is always
     * returned, and setting a key again replaces its earlier value.
     */
    public HashMap<String, String> getParams() {
        return params;
    }

    public void setChannelInfo(String channelInfo) {
        if (null == params) {
            params = new HashMap<>();
        }
        params.put("channelInfo", channelInfo);
    }

    public void setIvid(String ivid) {
        if (null == params) {
            params = new HashMap<>();
        }
        params.put("ivid", ivid);
    }

    public void setQid(String qid) {
        if (null == params) {
            params = new HashMap<>();
        }
        params.put("qid", qid);
    }

    public void setPhone(String phone) {
        if (null == params) {
            params = new HashMap<>();
        }
        params.put("phone", phone);
    }

    public String getIsShortUrl() {
        return isShortUrl;
    }

    public void setIsShortUrl(String isShortUrl) {
        this.isShortUrl = isShortUrl;
    }
}
