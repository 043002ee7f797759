/*
 * Serializable record of a shop user: login names and password, social ids, nickname, head image,
 * mobile numbers, shop and link ids, status, and order totals. Every field except user_type is a
 * String. Some fields have both getter and setter. Others, such as bind_mobile, channel, password,
 * qq_num, shop_id, user_status, user_type, username, vd_openid and wechat_id, only have a setter
 * here. Code that reads the amounts or quantities must parse them from text itself.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ShopUserObject implements Serializable {
    private String address;
    private String bind_mobile;
    private String channel;
    private String ctime;
    private String head_img;
    private String link_id;
    private String mobile;
    private String nick_name;
    private String openid;
    /**
     * Order sums and totals are strings, so arithmetic on them needs an explicit parse, and a null
     * or non-numeric value has to be handled by the caller.
     */
    private String order_sum_amount;
    private String order_sum_quantity;
    private String order_total_amount;
    private String order_total_quantity;
    /**
     * Written only through setPassword; this class offers no getter for it.
     */
    private String password;
    private String qq_num;
    private String shop_id;
    private String user_id;
    private String user_status;
    /**
     * The only primitive field, so an instance whose setter was never called holds 0 rather than
     * null.
     */
    private int user_type;
    private String username;
    private String vd_openid;
    private String wechat_id;
    private String yunjie_id;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBind_mobile(String bind_mobile) {
        this.bind_mobile = bind_mobile;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public void setLink_id(String link_id) {
        this.link_id = link_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOrder_sum_amount(String order_sum_amount) {
        this.order_sum_amount = order_sum_amount;
    }

    public String getOrder_sum_quantity() {
        return order_sum_quantity;
    }

    public void setOrder_sum_quantity(String order_sum_quantity) {
        this.order_sum_quantity = order_sum_quantity;
    }

    public String getOrder_total_amount() {
        return order_total_amount;
    }

    public void setOrder_total_amount(String order_total_amount) {
        this.order_total_amount = order_total_amount;
    }

    public String getOrder_total_quantity() {
        return order_total_quantity;
    }

    public void setOrder_total_quantity(String order_total_quantity) {
        this.order_total_quantity = order_total_quantity;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setQq_num(String qq_num) {
        this.qq_num = qq_num;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVd_openid(String vd_openid) {
        this.vd_openid = vd_openid;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    public String getYunjie_id() {
        return yunjie_id;
    }

    public void setYunjie_id(String yunjie_id) {
        this.yunjie_id = yunjie_id;
    }
}
