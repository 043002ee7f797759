package com.wellatra.indiana.entities;

/**
 * BaseEntities subclass carrying an order count string that can only be read.
 */
public class TotalMessageObj extends BaseEntities {
    private String order_count;

    public String getOrder_count() {
        return order_count;
    }
}
