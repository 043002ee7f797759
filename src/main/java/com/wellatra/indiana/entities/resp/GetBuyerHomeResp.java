/*
 * Holds home-page content as MaterialInfo values: one list under home_zhuanchang and single items
 * for several named slots, plus a special title string and a FontString refresh tip. All fields
 * start null, and the accessors pass references through unchanged, so any slot left unset reads as
 * null.
 */
package com.wellatra.indiana.entities.resp;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.entities.Model.marketing.MaterialInfo;

import java.util.ArrayList;

public class GetBuyerHomeResp  extends  BaseEntities{

    /**
     * This is the only list field. Its getter returns the stored list itself, so a caller that
     * changes the list changes this object.
     */
    private ArrayList<MaterialInfo> home_zhuanchang = null;
    private MaterialInfo pinpaiguan = null;
    private MaterialInfo yiyuangou = null;
    private MaterialInfo miaosha = null;
    private MaterialInfo tuijian =null;
    private MaterialInfo sykuaijie =null;
    private MaterialInfo pintuan =null;
    /**
     * A single MaterialInfo, like the other slots, not a list.
     */
    private MaterialInfo self_url_value = null; //首页自定义位返回值


    /**
     * Plain text, unlike refresh_tips, which uses FontString.
     */
    private String home_special_title = null; //首页专场标题
    public void setHome_special_title(String home_special_title)
    {
        this.home_special_title = home_special_title;
    }
    public String getHome_special_title()
    {
        return this.home_special_title;
    }

	public void setHome_zhuanchang(ArrayList<MaterialInfo> home_zhuanchang) {
		this.home_zhuanchang = home_zhuanchang;
	}

	public ArrayList<MaterialInfo> getHome_zhuanchang() {
		return this.home_zhuanchang;
	}

	public void setPinpaiguan(MaterialInfo pinpaiguan) {
		this.pinpaiguan = pinpaiguan;
	}

	public MaterialInfo getPinpaiguan() {
		return this.pinpaiguan;
	}

	public void setYiyuangou(MaterialInfo yiyuangou) {
		this.yiyuangou = yiyuangou;
	}

	public MaterialInfo getYiyuangou() {
		return this.yiyuangou;
	}

	public void setMiaosha(MaterialInfo miaosha) {
		this.miaosha = miaosha;
	}

	public MaterialInfo getMiaosha() {
		return this.miaosha;
	}
	public void setTuijian(MaterialInfo tuijian) {
		this.tuijian = tuijian;
	}

	public MaterialInfo getTuijian() {
		return this.tuijian;
	}

	public void setSykuaijie(MaterialInfo sykuaijie) {
		this.sykuaijie = sykuaijie;
	}

	public MaterialInfo getSykuaijie() {
		return this.sykuaijie;
	}
	
	public void setPintuan(MaterialInfo pintuan) {
		this.pintuan = pintuan;
	}

	public MaterialInfo getPintuan() {
		return this.pintuan;
	}

	public MaterialInfo getSelf_url_value() {
		return self_url_value;
	}

	public void setSelf_url_value(MaterialInfo self_url_value) {
		this.self_url_value = self_url_value;
	}
	/**
	 * Declared beside its accessors rather than with the other fields, and typed by its full
	 * package name instead of an import. Like the rest, it starts null.
	 */
	private com.wellatra.indiana.entities.Model.FontString refresh_tips = null;
    public void setRefresh_tips(com.wellatra.indiana.entities.Model.FontString refresh_tips)
    {
        this.refresh_tips = refresh_tips;
    }

    public com.wellatra.indiana.entities.Model.FontString getRefresh_tips()
    {
        return this.refresh_tips;
    }

}
