/*
 * Carries an order data string and a city id for a freight request; order_data keeps the order
 * data as one opaque string rather than a structured list.
 */
package com.wellatra.seltelor.entities;

public class OrderWpFreight extends  BaseEntities{
    private String order_data;
    private String city_id;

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
