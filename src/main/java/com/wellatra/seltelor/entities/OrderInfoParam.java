/*
 * Order query parameters built on BaseRequest. They hold goods, buyer and seller identity filters,
 * activity, status, cancel reason, order number and a keywords value. All values are strings
 * except active_type, a boxed Integer, so it can stay null when unset rather than defaulting to 0.
 * Accessors store and return values unchanged, with no checks.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class OrderInfoParam extends BaseRequest {

    private String goods_id;
    private String wechat_id; //卖方微信号
    private String yunjie_id;//卖方云街号
    private String user_id; //买方用户id
    private String search_mobile;//账户手机/卖方微信手机
    private String search_uname; //买方账户名字/卖方微信名字
    private String aid; //活动ID，当做类型（type）
    private String status; //订单状态
    /**
     * Boxed so that null means not set, distinct from 0; unboxing a null into an int at a call
     * site throws NullPointerException.
     */
    private Integer active_type;//活动类型

    /**
     * 文本消息描述（主要用来描述取消订单信息和取消订单通知理由）
     */
    private String order_cancel_type;
    private String sell_shop_id;//买方ID
    private String sale_shop_id;//卖方ID
    private String order_no; //订单号
    /**
     * Stored as free text; the numbered categories in the note are not checked here, so any string
     * can be set.
     */
    private String keywords;//搜索关键字 1商品名称2卖方昵称3卖方微信 4买方手机号5订单号 6买方名字

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrder_cancel_type() {
        return order_cancel_type;
    }

    public void setOrder_cancel_type(String order_cancel_type) {
        this.order_cancel_type = order_cancel_type;
    }

    public String getSell_shop_id() {
        return sell_shop_id;
    }

    public void setSell_shop_id(String sell_shop_id) {
        this.sell_shop_id = sell_shop_id;
    }

    public String getSale_shop_id() {
        return sale_shop_id;
    }

    public void setSale_shop_id(String sale_shop_id) {
        this.sale_shop_id = sale_shop_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSearch_uname() {
        return search_uname;
    }

    public void setSearch_uname(String search_uname) {
        this.search_uname = search_uname;
    }

    public String getSearch_mobile() {
        return search_mobile;
    }

    public void setSearch_mobile(String search_mobile) {
        this.search_mobile = search_mobile;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getYunjie_id() {
        return yunjie_id;
    }

    public void setYunjie_id(String yunjie_id) {
        this.yunjie_id = yunjie_id;
    }

    public String getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    public Integer getActive_type() {
        return active_type;
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setActive_type(Integer active_type) {
        this.active_type = active_type;
    }
}
