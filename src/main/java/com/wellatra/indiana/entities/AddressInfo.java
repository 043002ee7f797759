/*
 * Data holder for a delivery address: receiver, mobile, province, city and zone with their names,
 * an ID number with front and back ID photo fields, and a default flag. Some fields can only be
 * set here (nickname, wid), codeIdName can only be read, and bank is a public field.
 */
package com.wellatra.indiana.entities;

public class AddressInfo extends BaseEntities {
    private String address;
    private String address_id;
    private String city;
    private String city_name;
    private String codeIdName;
    private String id_num;
    private String IDPhotoBack;
    private String IDPhotoFront;
    private String is_default;
    private String mobile;
    private String nickname;
    private String province;
    private String province_name;
    private String receiver;
    private String wid;
    private String zone;
    private String zone_name;
    public String bank;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getCodeIdName() {
        return codeIdName;
    }

    /**
     * Only the exact text "1" counts as default; calling equals on the constant gives false for a
     * null flag instead of throwing.
     */
    public boolean isDefault() {
        return "1".equals(is_default);
    }

    public String getId_num() {
        return id_num;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public String getIDPhotoBack() {
        return IDPhotoBack;
    }

    public void setIDPhotoBack(String IDPhotoBack) {
        this.IDPhotoBack = IDPhotoBack;
    }

    public String getIDPhotoFront() {
        return IDPhotoFront;
    }

    public void setIDPhotoFront(String IDPhotoFront) {
        this.IDPhotoFront = IDPhotoFront;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getZone_name() {
        return zone_name;
    }

    public void setZone_name(String zone_name) {
        this.zone_name = zone_name;
    }
}
