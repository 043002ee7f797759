/*
 * Request object for editing a shop's settings: name, logo, template, order and after-sale timing,
 * sign and announcement options, domains and phone, a postal address and coordinates. Every value,
 * numeric ones included, is a String set independently through its own setter. No setter parses,
 * trims or checks limits, so whatever the caller stores is held unchanged. Fields left unset stay
 * null, and toString prints most of them for logging.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ShopEditObject extends BaseRequest {
    private String title;//String(Max:20) 店铺名称
    private String wechat_id;//String(Max:20) 微信号
    private String logo;//String(Max:200) logo
    private String template_id;//String(Max:20) 店铺模板编号
    /**
     * The numeric settings from here down are held as text, so a caller passing 7 days must store
     * "7". A value outside the documented range, such as "1441" for the closing time, is kept as
     * given because nothing here validates it.
     */
    private String confirm_receipt_day;//Integer 确认收货时间（可选的值：5、7、9、14、21、30）
    private String order_closed_time;//Integer(Min:1,Max:1440) 订单关闭时间
    private String rights_days;//Integer(Min:0,Max:14) 售后天数

    /**
     * Flag-like settings are also strings, so "1" and "01" are distinct values to this class; the
     * exact digits listed are what must be stored.
     */
    private String shop_signs;//Integer(Min:1,Max:2) 招牌显示（1：logo和店铺名称；2：logo或者店铺名称）
    private String night_anti_interference;//Integer(Max:2) 夜间防打扰 (0：未选中,1：选中）
    private String announcement;//String(Max:18) 店铺公告内容
    private String announcement_status;//Integer(Max:1) 店铺公告状态非必传 (0：关闭,1：开启）


    /**
     * The domain, code and phone group is set separately from the basic settings; toString prints
     * domain, contact_phone, personalized_domain and is_default_phone but never code.
     */
    private String domain;//String 微信域名设置
    private String code;//String 验证码
    private String contact_phone;//String(Max:20) 联系电话
    private String personalized_domain;//String 个性化域名
    private String is_default_phone;//Integer(Max:1)非必传 是否默认看号码（0：未选默认，1：选中默认）
    //区域修改
    private String country;// 国家
    private String province;//省
    private String city;// 市
    private String area;//区
    private String street_address;//街道地址

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public String getPersonalized_domain() {
        return personalized_domain;
    }

    public void setPersonalized_domain(String personalized_domain) {
        this.personalized_domain = personalized_domain;
    }

    public String getIs_default_phone() {
        return is_default_phone;
    }

    public void setIs_default_phone(String is_default_phone) {
        this.is_default_phone = is_default_phone;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public String getAnnouncement_status() {
        return announcement_status;
    }

    public void setAnnouncement_status(String announcement_status) {
        this.announcement_status = announcement_status;
    }

    /**
     * The coordinates are declared after the first accessors but are ordinary instance fields.
     * They stay strings, e.g. "31.2304", so precision is whatever text the caller supplies.
     */
    private String latitude;//String(Max:50) 纬度
    private String longitude;//String(Max:50) 经度

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNight_anti_interference() {
        return night_anti_interference;
    }

    public void setNight_anti_interference(String night_anti_interference) {
        this.night_anti_interference = night_anti_interference;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWechat_id() {
        return wechat_id;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getConfirm_receipt_day() {
        return confirm_receipt_day;
    }

    public void setConfirm_receipt_day(String confirm_receipt_day) {
        this.confirm_receipt_day = confirm_receipt_day;
    }

    public String getOrder_closed_time() {
        return order_closed_time;
    }

    public void setOrder_closed_time(String order_closed_time) {
        this.order_closed_time = order_closed_time;
    }

    public String getRights_days() {
        return rights_days;
    }

    public void setRights_days(String rights_days) {
        this.rights_days = rights_days;
    }

    public String getShop_signs() {
        return shop_signs;
    }

    public void setShop_signs(String shop_signs) {
        this.shop_signs = shop_signs;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getStreet_address() {
        return street_address;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    /**
     * Builds a readable dump for logs by string concatenation; null fields appear as null inside
     * quotes, e.g. title='null'.
     */
    @Override
    public String toString() {
        // The dump stops at longitude: code and the five address fields are not included, so an
        // edit that only touches the address prints with those changes invisible.
        return "ShopEditObject{" +
                "title='" + title + '\'' +
                ", wechat_id='" + wechat_id + '\'' +
                ", logo='" + logo + '\'' +
                ", template_id='" + template_id + '\'' +
                ", confirm_receipt_day='" + confirm_receipt_day + '\'' +
                ", order_closed_time='" + order_closed_time + '\'' +
                ", rights_days='" + rights_days + '\'' +
                ", shop_signs='" + shop_signs + '\'' +
                ", night_anti_interference='" + night_anti_interference + '\'' +
                ", announcement='" + announcement + '\'' +
                ", announcement_status='" + announcement_status + '\'' +
                ", domain='" + domain + '\'' +
                ", contact_phone='" + contact_phone + '\'' +
                ", personalized_domain='" + personalized_domain + '\'' +
                ", is_default_phone='" + is_default_phone + '\'' +
                ", latitude='" + latitude + '\'' +
                ", longitude='" + longitude + '\'' +
                '}';
    }
}
