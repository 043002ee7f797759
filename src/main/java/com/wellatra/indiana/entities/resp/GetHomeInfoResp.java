/*
 * Holds home-page content as MarketingAdvertisement values: three lists (home_zhuanchang, tuijian
 * and sykuaijie), single items for the other named slots, an AssemblyMarketing under
 * home_eleven_venue, a title string and a FontString refresh tip. Each field starts null, and the
 * accessors store and return references as given. Unlike GetBuyerHomeResp, tuijian and sykuaijie
 * are lists here rather than single items, so code moving between the two classes must change how
 * it reads them.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.Model.marketing.AssemblyMarketing;
import com.wellatra.indiana.entities.Model.marketing.MarketingAdvertisement;

import java.util.ArrayList;

public class GetHomeInfoResp extends  BaseEntities{

	private ArrayList<MarketingAdvertisement> home_zhuanchang = null;
	/**
	 * This is a list here, so callers must check for null and for an empty list before picking an
	 * entry.
	 */
	private ArrayList<MarketingAdvertisement> tuijian =null;

    private MarketingAdvertisement quanqiugou =null;
    private MarketingAdvertisement pinpaiguan = null;
    private MarketingAdvertisement yiyuangou = null;
    private MarketingAdvertisement miaosha = null;
    /**
     * The only field typed AssemblyMarketing rather than MarketingAdvertisement.
     */
    private AssemblyMarketing home_eleven_venue = null;
    private MarketingAdvertisement self_url_value = null; //首页自定义位返回值

    private String home_special_title = null; //首页专场标题
    /**
     * Declared apart from the other list fields but, like them, null until set. An empty list and
     * null are distinct states.
     */
    private ArrayList<MarketingAdvertisement> sykuaijie =null;
    /**
     * Referenced by its full package name rather than imported. It is the same FontString type as
     * in GetBuyerHomeResp.
     */
    private com.wellatra.indiana.entities.Model.FontString refresh_tips = null;
    /**
     * A single item, unlike the list-typed tuijian and sykuaijie.
     */
    private MarketingAdvertisement pintuan =null;

    public void setHome_special_title(String home_special_title)
    {
        this.home_special_title = home_special_title;
    }
    public String getHome_special_title()
    {
        return this.home_special_title;
    }

    /**
     * Returns the stored list without copying, so edits through the returned reference change this
     * object.
     */
    public ArrayList<MarketingAdvertisement> getHome_zhuanchang() {
        return home_zhuanchang;
    }

    public void setHome_zhuanchang(ArrayList<MarketingAdvertisement> home_zhuanchang) {
        this.home_zhuanchang = home_zhuanchang;
    }

    public ArrayList<MarketingAdvertisement> getTuijian() {
        return tuijian;
    }

    public void setTuijian(ArrayList<MarketingAdvertisement> tuijian) {
        this.tuijian = tuijian;
    }

    public MarketingAdvertisement getQuanqiugou() {
        return quanqiugou;
    }

    public void setQuanqiugou(MarketingAdvertisement quanqiugou) {
        this.quanqiugou = quanqiugou;
    }

    public MarketingAdvertisement getPinpaiguan() {
        return pinpaiguan;
    }

    public void setPinpaiguan(MarketingAdvertisement pinpaiguan) {
        this.pinpaiguan = pinpaiguan;
    }

    public MarketingAdvertisement getYiyuangou() {
        return yiyuangou;
    }

    public void setYiyuangou(MarketingAdvertisement yiyuangou) {
        this.yiyuangou = yiyuangou;
    }

    public MarketingAdvertisement getMiaosha() {
        return miaosha;
    }

    public void setMiaosha(MarketingAdvertisement miaosha) {
        this.miaosha = miaosha;
    }

    public AssemblyMarketing getHome_eleven_venue() {
        return home_eleven_venue;
    }

    public void setHome_eleven_venue(AssemblyMarketing home_eleven_venue) {
        this.home_eleven_venue = home_eleven_venue;
    }

    public MarketingAdvertisement getSelf_url_value() {
        return self_url_value;
    }

    public void setSelf_url_value(MarketingAdvertisement self_url_value) {
        this.self_url_value = self_url_value;
    }

    public ArrayList<MarketingAdvertisement> getSykuaijie() {
        return sykuaijie;
    }

    public void setSykuaijie(ArrayList<MarketingAdvertisement> sykuaijie) {
        this.sykuaijie = sykuaijie;
    }

    public void setRefresh_tips(com.wellatra.indiana.entities.Model.FontString refresh_tips)
    {
        this.refresh_tips = refresh_tips;
    }
    public com.wellatra.indiana.entities.Model.FontString getRefresh_tips()
    {
        return this.refresh_tips;
    }

    public MarketingAdvertisement getPintuan() {
        return pintuan;
    }

    public void setPintuan(MarketingAdvertisement pintuan) {
        this.pintuan = pintuan;
    }
}
