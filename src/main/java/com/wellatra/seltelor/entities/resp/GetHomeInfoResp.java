/*
 * Gathers the sections of the home page into one object: lists of MarketingAdvertisement for the
 * special zones, recommendations and quick columns, single advertisements for the other slots, one
 * AssemblyMarketing venue, a special title string and a FontString refresh tip. Each field starts
 * null and is only read or replaced through its own getter and setter, with no checks, so a
 * section absent from the data stays null. It shares most field names with GetBuyerHomeResp, but
 * here the slots hold MarketingAdvertisement rather than MaterialInfo, and tuijian and sykuaijie
 * are lists rather than single items.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.BaseEntities;
import com.wellatra.seltelor.entities.Model.FontString;
import com.wellatra.seltelor.entities.Model.marketing.AssemblyMarketing;
import com.wellatra.seltelor.entities.Model.marketing.MarketingAdvertisement;

import java.util.ArrayList;

/**
 * 获取首页所有内容资料
 */
public class GetHomeInfoResp extends BaseEntities {

	/**
	 * The list fields hold many entries per section while the single fields hold one advertisement
	 * each; callers must handle both a null list and an empty one.
	 */
	private ArrayList<MarketingAdvertisement> home_zhuanchang = null; // 商品专场
	private ArrayList<MarketingAdvertisement> tuijian = null;// 猜你喜欢
	private MarketingAdvertisement quanqiugou = null;// 全球购
	private MarketingAdvertisement pinpaiguan = null;// 品牌馆
	private MarketingAdvertisement yiyuangou = null;// 壹元购
	private MarketingAdvertisement miaosha = null;// 秒杀
	/**
	 * The only field typed as AssemblyMarketing rather than as an advertisement, so it is read
	 * differently from the slots around it.
	 */
	private AssemblyMarketing home_eleven_venue = null;// 11.11专场
	private MarketingAdvertisement self_url_value = null;
	private String home_special_title = null;// 11.11标题

	private ArrayList<MarketingAdvertisement> sykuaijie = null;// 快捷栏目,上面有商品分类和快捷栏目
	private FontString refresh_tips = null;// 首页刷新提示语
	private MarketingAdvertisement pintuan = null;// 拼团

	public ArrayList<MarketingAdvertisement> getHome_zhuanchang() {
		return home_zhuanchang;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through the getter.
	 */
	public void setHome_zhuanchang(
			ArrayList<MarketingAdvertisement> home_zhuanchang) {
		this.home_zhuanchang = home_zhuanchang;
	}

	public ArrayList<MarketingAdvertisement> getTuijian() {
		return tuijian;
	}

	/**
	 * Replaces the whole recommendation list at once; no method adds or removes single entries.
	 */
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

	/**
	 * @return the self_url_value
	 */
	public MarketingAdvertisement getSelf_url_value() {
		return self_url_value;
	}

	/**
	 * @param self_url_value
	 *            the self_url_value to set
	 */
	public void setSelf_url_value(MarketingAdvertisement self_url_value) {
		this.self_url_value = self_url_value;
	}

	public String getHome_special_title() {
		return home_special_title;
	}

	public void setHome_special_title(String home_special_title) {
		this.home_special_title = home_special_title;
	}

	/**
	 * 获取快捷栏目
	 */
	public ArrayList<MarketingAdvertisement> getSykuaijie() {
		return sykuaijie;
	}

	/**
	 * 设置快捷栏目
	 *
	 * @param sykuaijie
	 */
	public void setSykuaijie(ArrayList<MarketingAdvertisement> sykuaijie) {
		this.sykuaijie = sykuaijie;
	}

	/**
	 * 获取刷新提示语
	 *
	 * @return
	 */
	public FontString getRefresh_tips() {
		return refresh_tips;
	}

	/**
	 * 设置刷新提示语
	 *
	 * @param refresh_tips
	 */
	public void setRefresh_tips(FontString refresh_tips) {
		this.refresh_tips = refresh_tips;
	}

	/**
	 * 获取拼团
	 *
	 * @return
	 */
	public MarketingAdvertisement getPintuan() {
		return pintuan;
	}

	/**
	 * 设置拼团
	 *
	 * @param pintuan
	 */
	public void setPintuan(MarketingAdvertisement pintuan) {
		this.pintuan = pintuan;
	}
}
