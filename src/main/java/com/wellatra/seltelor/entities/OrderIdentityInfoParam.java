/*
 * Request parameter object, built on the library's BaseRequest, that carries an order number,
 * receiver name, ID number, back and front photo values, and a shop id. Each field has a plain
 * getter and setter with no validation or conversion, so values come back exactly as they were
 * set.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class OrderIdentityInfoParam extends BaseRequest {

    private String order_no;//订单号
    private String receiver_name;//收货人姓名
    private String id_num; //身份证号
    /**
     * Both photo fields are plain strings; nothing here checks their content or format before they
     * are sent.
     */
    private String photo_back;
    private String photo_front;
    private String sell_shop_id;

    public String getId_num() {
        return id_num;
    }

    public void setId_num(String id_num) {
        this.id_num = id_num;
    }

    public String getSell_shop_id() {
        return sell_shop_id;
    }

    public void setSell_shop_id(String sell_shop_id) {
        this.sell_shop_id = sell_shop_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPhoto_back() {
        return photo_back;
    }

    public void setPhoto_back(String photo_back) {
        this.photo_back = photo_back;
    }

    public String getPhoto_front() {
        return photo_front;
    }

    public void setPhoto_front(String photo_front) {
        this.photo_front = photo_front;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }
}
