/*
 * Serializable set of parameters carried with a page jump: shop, goods, order, web page, link,
 * channel, chat group and category data. Every object field starts null and log starts at 0, and
 * each is only read and written through its own getter and setter, so a consumer must null-check
 * whatever it reads. Two separate fields hold GoodsDetail objects, goodsDetail and goods, each
 * with its own accessor pair, so a value set through one is not seen through the other.
 */
package com.wellatra.indiana.webview.Model.Segue;

import java.io.Serializable;
import java.util.HashMap;

public class BaseSegueParams implements Serializable {
    /**
     * Three string ids declared together; GlobalPageSegue reads aid and shop_id through the
     * getters below.
     */
    private String shop_id = null, aid = null, pid = null;
    /**
     * Plain int, 0 by default; the setter enforces no range.
     */
    private int log = 0;
    private String goods_id = null;
    private String wp_goods_id = null;
    private String topic = null;
    /**
     * Read through getGoodsDetail and independent of the goods field below.
     */
    private GoodsDetail goodsDetail = null;
    private MdOrder order = null;
    /**
     * Web page parameters; GlobalPageSegue.getSugueWebUrl reads the url from here.
     */
    private WebParam web = null;
    /** 链接信息 */
    private HashMap<String, Object> linkInfo = null;
    /** 商品详情信息 */
    private GoodsDetail goods = null;
    /** 营销引流渠道 */
    private MkChannel mc = null;
    /** 群聊信息 */
    private  IMGroup im = null;
    /** 商品分类 */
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

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getWp_goods_id() {
        return wp_goods_id;
    }

    public void setWp_goods_id(String wp_goods_id) {
        this.wp_goods_id = wp_goods_id;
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

    /**
     * The map values are untyped Object, so readers must cast each entry themselves.
     */
    public void setLinkInfo(HashMap<String, Object> linkInfo) {
        this.linkInfo = linkInfo;
    }

    public GoodsDetail getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsDetail goodsDetail) {
        this.goodsDetail = goodsDetail;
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

    /**
     * @return the cat
     */
    public Category getCat() {
        return cat;
    }
    /**
     * @param cat the cat to set
     */
    public void setCat(Category cat) {
        this.cat = cat;
    }
}
