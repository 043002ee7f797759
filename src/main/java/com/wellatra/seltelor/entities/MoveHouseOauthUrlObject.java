/*
 * Holds two page link strings, one for the whole-shop case and one for the single-item case. Both
 * are read and written as given, with no checks on the links.
 */
package com.wellatra.seltelor.entities;

/**
 * 认证页面获取网址
 */
public class MoveHouseOauthUrlObject extends BaseEntities
{
    //全店
    private String quandian_url;

    //单品
    private String danpin_url;

    public String getQuandian_url()
    {
        return quandian_url;
    }

    public void setQuandian_url(String quandian_url)
    {
        this.quandian_url = quandian_url;
    }

    public String getDanpin_url()
    {
        return danpin_url;
    }

    public void setDanpin_url(String danpin_url)
    {
        this.danpin_url = danpin_url;
    }
}
