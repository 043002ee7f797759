/*
 * Holds contact details on top of BaseRequest: a wp_aid, a binding flag, a list of customer
 * service entries and a list of contact strings, each with plain accessors.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class ContactInfo extends BaseRequest {

    private String wp_aid;

    public String getWp_aid() {
        return wp_aid;
    }

    public void setWp_aid(String wp_aid) {
        this.wp_aid = wp_aid;
    }

    private String is_bind;
    private List<ShopCustomerServices> customer_sevice_info;

    private List<String> contact;


    public String getIs_bind() {
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public List<ShopCustomerServices> getCustomer_sevice_info() {
        return customer_sevice_info;
    }

    public void setCustomer_sevice_info(
            List<ShopCustomerServices> customer_sevice_info) {
        this.customer_sevice_info = customer_sevice_info;
    }

    public List<String> getContact() {
        return contact;
    }

    public void setContact(List<String> contact) {
        this.contact = contact;
    }

    /**
     * Only the exact string "1" counts as bound; null, "0" or "true" give false.
     */
    public boolean isBindCustomer() {
        return "1".equals(is_bind);
    }
}
