package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.BaseEntities;
import com.wellatra.seltelor.entities.Model.FontString;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;

import java.util.ArrayList;

/**
 * 获取买家首页内容
 * 
 */
public class GetBuyerHomeResp extends BaseEntities {

	/**
	 * The list field and every block field start null. Each home section has to be null-checked on
	 * its own.
	 */
	private ArrayList<MaterialInfo> home_zhuanchang = null; // 商品专场
	private MaterialInfo pinpaiguan = null;// 品牌馆
	private MaterialInfo yiyuangou = null;// 壹元购
	private MaterialInfo miaosha = null;// 秒杀
	private MaterialInfo tuijian = null;// 推荐
	/**
	 * Unlike sykuaijie in GetHomeInfoResp, here it is a single MaterialInfo, not a list. The two
	 * classes are not interchangeable.
	 */
	private MaterialInfo sykuaijie = null;// 快捷栏目view,上面有商品分类和快捷栏目
	private MaterialInfo pintuan = null;
	/**
	 * self_url_value has the same type as the other sections even though its name suggests a URL.
	 */
	private MaterialInfo self_url_value = null;
	private String home_special_title = null;

	/**
	 * 首页刷新提示语
	 */
	private FontString refresh_tips = null;

	/**
	 * 设置商品专场
	 * 
	 * @param home_zhuanchang
	 */
	public void setHome_zhuanchang(ArrayList<MaterialInfo> home_zhuanchang) {
		this.home_zhuanchang = home_zhuanchang;
	}

	public ArrayList<MaterialInfo> getHome_zhuanchang() {
		return this.home_zhuanchang;
	}

	/**
	 * @return the pinpaiguan
	 */
	public MaterialInfo getPinpaiguan() {
		return pinpaiguan;
	}

	/**
	 * @param pinpaiguan
	 *            the pinpaiguan to set
	 */
	public void setPinpaiguan(MaterialInfo pinpaiguan) {
		this.pinpaiguan = pinpaiguan;
	}

	/**
	 * @return the yiyuangou
	 */
	public MaterialInfo getYiyuangou() {
		return yiyuangou;
	}

	/**
	 * @param yiyuangou
	 *            the yiyuangou to set
	 */
	public void setYiyuangou(MaterialInfo yiyuangou) {
		this.yiyuangou = yiyuangou;
	}

	/**
	 * @return the miaosha
	 */
	public MaterialInfo getMiaosha() {
		return miaosha;
	}

	/**
	 * @param miaosha
	 *            the miaosha to set
	 */
	public void setMiaosha(MaterialInfo miaosha) {
		this.miaosha = miaosha;
	}

	/**
	 * @return the tuijian
	 */
	public MaterialInfo getTuijian() {
		return tuijian;
	}

	/**
	 * @param tuijian
	 *            the tuijian to set
	 */
	public void setTuijian(MaterialInfo tuijian) {
		this.tuijian = tuijian;
	}

	/**
	 * @return the sykuaijie
	 */
	public MaterialInfo getSykuaijie() {
		return sykuaijie;
	}

	/**
	 * @param sykuaijie
	 *            the sykuaijie to set
	 */
	public void setSykuaijie(MaterialInfo sykuaijie) {
		this.sykuaijie = sykuaijie;
	}

	/**
	 * @return the pintuan
	 */
	public MaterialInfo getPintuan() {
		return pintuan;
	}

	/**
	 * @param pintuan
	 *            the pintuan to set
	 */
	public void setPintuan(MaterialInfo pintuan) {
		this.pintuan = pintuan;
	}

	/**
	 * @return the self_url_value
	 */
	public MaterialInfo getSelf_url_value() {
		return self_url_value;
	}

	/**
	 * @param self_url_value
	 *            the self_url_value to set
	 */
	public void setSelf_url_value(MaterialInfo self_url_value) {
		this.self_url_value = self_url_value;
	}

	/**
	 * @return the home_special_title
	 */
	public String getHome_special_title() {
		return home_special_title;
	}

	/**
	 * @param home_special_title
	 *            the home_special_title to set
	 */
	public void setHome_special_title(String home_special_title) {
		this.home_special_title = home_special_title;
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

}
