/*
 * Pairs a city id with order data, both strings, as a plain bean with getters and setters. No
 * parsing or validation is done.
 */
package com.wellatra.indiana.entities;

public class OrderWpFreight extends BaseEntities {
    private String city_id;
    private String order_data;

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getOrder_data() {
        return order_data;
    }

    public void setOrder_data(String order_data) {
        this.order_data = order_data;
    }
}
