/*
 * Holds the editable settings of a shop as plain strings: identity (code, domains, title, logo),
 * contact data, the announcement, order timing rules, coordinates, and a postal address split into
 * country, province, city, area and street. Every value is a String, numbers and on/off switches
 * included, so any parsing or range check has to happen where the values are read. Setters store
 * values as given with no validation, and toString prints most of them for logging.
 */
package com.wellatra.indiana.entities;

/**
 * 店铺编辑对象
 */
public class ShopEditObject extends BaseEntities {



    /**
     * Unlike the fields around it, code is not printed by toString.
     */
    private String code;//店铺码
    private String domain;//店铺域名
    private String contact_phone;//联系电话
    private String personalized_domain;//自定义域名
    private String is_default_phone;//店铺列表是否显示店铺电话
    private String announcement;//公告
    /**
     * Being a String, a check such as "1".equals(announcement_status) treats null and any text
     * other than "1" as closed.
     */
    private String announcement_status;//公告开关，0关闭 1打开
    /**
     * The coordinates are text, so a value like "31.23" has to be parsed before use, and an empty
     * or malformed string fails only at that point.
     */
    private String latitude;//纬度
    private String longitude;//经度
    private String night_anti_interference;//夜间防扰
    private String title;//店铺名称
    private String wechat_id;//微信号
    private String logo;//店铺logo
    private String template_id;//店铺模板
    /**
     * Day and hour counts are text. Whoever applies them converts "7" to 7, and nothing here
     * rejects a negative or non-numeric value.
     */
    private String confirm_receipt_day;//自动确认收货字段/day
    private String order_closed_time;//自动关闭订单/hour/day
    private String rights_days;//自由购买全退
    private String shop_signs;//默认为タオ1,保证为2

    @Override
    public String toString() {
        // Builds a one-line summary by joining the fields in a fixed order, with null fields
        // printed as the word null. code and the address fields country, province, city, area and
        // street_address are not included, so they never appear in this output.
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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * domain and personalized_domain are separate fields, and setting one leaves the other
     * unchanged.
     */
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

    /**
     * Address parts sit after the main accessors. Declaration order has no effect on behavior, and
     * street_address at the end of the class completes the set.
     */
    private String country;//国家
    private String province;//省
    private String city;//市
    private String area;//区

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

    /**
     * Returns street_address, whose field is declared at the end of the class; Java lets an
     * accessor appear before the declaration it reads.
     */
    public String getStreet_address() {
        return street_address;
    }

    public void setStreet_address(String street_address) {
        this.street_address = street_address;
    }

    private String street_address;//地址
}
