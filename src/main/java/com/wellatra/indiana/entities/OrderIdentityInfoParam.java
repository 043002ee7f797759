/*
 * Carries the parameters that attach identity data to an order: the order number and selling shop,
 * the receiver's name and ID number, and front and back photo references, all as strings with
 * plain getters and setters.
 */
package com.wellatra.indiana.entities;

public class OrderIdentityInfoParam extends BaseEntities {
    private String sell_shop_id;
    private String order_no;
    /**
     * No field is checked. Setters store values as given, including null, and photo fields keep
     * whatever text form the caller sets.
     */
    private String photo_back;
    private String photo_front;
    private String receiver_name;
    private String id_num;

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
