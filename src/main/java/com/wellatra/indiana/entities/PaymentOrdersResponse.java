/*
 * Response for a payment order. It exposes the order's payment entries, an earn result, extra
 * order info and a detail-page URL through getters. The id number and receiver fields have setters
 * only, and they are read back solely through getOrderAddressInfo, which bundles them into an
 * AddressInfo.
 */
package com.wellatra.indiana.entities;

import java.util.List;

/**
 * 支付订单
 */
public class PaymentOrdersResponse extends BaseEntities {
    private String id_num;// 单号
    private String order_biz_detail_url;//订单详情页H5地址

    private List<PaymentOrders> datalist;
    private EarnResultResponse xinshouzhuan; //赚宝结果

    private OrderOtherInfo other_info;

    private String receiver_city;
    private String receiver_contry;
    private String receiver_mobile;
    private String receiver_name;
    private String receiver_province;
    private String receiver_address;

    public List<PaymentOrders> getDatalist() {
        return datalist;
    }

    public EarnResultResponse getXinshouzhuan() {
        return xinshouzhuan;
    }

    public String getOrder_biz_detail_url() {
        return order_biz_detail_url;
    }

    public OrderOtherInfo getOther_info() {
        return other_info;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public void setReceiver_address(String receiver_address) {
        this.receiver_address = receiver_address;
    }

    public void setReceiver_city(String receiver_city) {
        this.receiver_city = receiver_city;
    }

    public void setReceiver_contry(String receiver_contry) {
        this.receiver_contry = receiver_contry;
    }

    public void setReceiver_mobile(String receiver_mobile) {
        this.receiver_mobile = receiver_mobile;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setReceiver_province(String receiver_province) {
        this.receiver_province = receiver_province;
    }

    /**
     * Builds a fresh AddressInfo on each call by copying the current receiver fields. Unset fields
     * stay null in the result, and later setter calls do not change an AddressInfo already
     * returned.
     */
    public AddressInfo getOrderAddressInfo(){
        AddressInfo addressInfo = new AddressInfo();
        addressInfo.setProvince_name(receiver_province);
        addressInfo.setCity_name(receiver_city);
        // The receiver_contry value fills the zone name, the level below city, rather than any
        // country field.
        addressInfo.setZone_name(receiver_contry);
        addressInfo.setId_num(id_num);
        addressInfo.setReceiver(receiver_name);
        // The same receiver name is written into both the receiver and the nickname, so the two
        // always match in the returned object.
        addressInfo.setNickname(receiver_name);
        addressInfo.setMobile(receiver_mobile);
        addressInfo.setAddress(receiver_address);

        return addressInfo;
    }
}
