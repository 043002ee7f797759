/*
 * Serializable bag of navigation-target parameters, covering shop, share, order, web page, goods,
 * channel, IM group and category, that turns itself into JSON with Gson. HTML escaping is left
 * off, so characters such as < and & stay literal in the output.
 */
package com.wellatra.seltelor.webview.Model.Segue;

import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Java serialization also writes every non-null nested member, so each referenced type must itself
 * be serializable.
 */
public class BaseSegueParams implements Serializable {

	private String shop_id = null; 	// 跳转动作目标所处微店
	private String aid = null; 	// : 分享赚佣金的唯一标识id
	private String pid = null; 	// : 商品的推荐人pid
	private int log = 0;	// 页面是否为框架登录页，log(1-need,0-no,default 0)
	private String topic = null; 	// 专辑id, 各种专辑的标记
	private MdOrder order = null; 	// 订单信息
	private WebParam web = null; 	// webview参数（标题，地址等）
	/**
	 * Values are plain Objects, so their JSON form depends on their runtime types.
	 */
	private HashMap<String, Object> linkInfo = null;	// 混合专辑的对应id
	private GoodsDetail goods = null; 	// 商品的详细信息
	private MkChannel mc = null; 	// 营销渠道的入口及返回信息
	private IMGroup im = null;	// IM组的信息
	private Category cat = null;
	
	public String getShop_id() {
		return shop_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public String getAid() {
		return aid;
	}
	public void setAid(String aid) {
		this.aid = aid;
	}
	public String getPid() {
		return pid;
	}
	public void setPid(String pid) {
		this.pid = pid;
	}
	public int getLog() {
		return log;
	}
	public void setLog(int log) {
		this.log = log;
	}
	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public MdOrder getOrder() {
		return order;
	}
	public void setOrder(MdOrder order) {
		this.order = order;
	}
	public WebParam getWeb() {
		return web;
	}
	public void setWeb(WebParam web) {
		this.web = web;
	}
	public HashMap<String, Object> getLinkInfo() {
		return linkInfo;
	}

	public void setLinkInfo(HashMap<String, Object> linkInfo) {
		this.linkInfo = linkInfo;
	}
	public GoodsDetail getGoods() {
		return goods;
	}
	public void setGoods(GoodsDetail goods) {
		this.goods = goods;
	}
	public MkChannel getMc() {
		return mc;
	}
	public void setMc(MkChannel mc) {
		this.mc = mc;
	}
	public IMGroup getIm() {
		return im;
	}
	public void setIm(IMGroup im) {
		this.im = im;
	}
	
	
	public Category getCat() {
		return cat;
	}
	public void setCat(Category cat) {
		this.cat = cat;
	}
	/**
	 * Builds a new Gson on each call; by default Gson omits null fields, so unset members do not
	 * appear in the JSON.
	 */
	public String toJson() {
		return new GsonBuilder().disableHtmlEscaping().create().toJson(this);
	} 
	/**
	 * Delegates to toJson, so logging an instance serializes the whole nested tree.
	 */
	@Override
	public String toString() {
		return toJson();
	}
}
