/*
 * Request parameters naming an address by address_id and wid. It also carries is_card_photo, which
 * starts as "1" until a caller changes it.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class AddressInfoParam extends BaseRequest {
    private String address_id;
    /**
     * Defaults to "1", so a request built without calling the setter still sends this value.
     */
    private String is_card_photo = "1";
    private String wid;

    public String getAddress_id() {
        return this.address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getIs_card_photo() {
        return this.is_card_photo;
    }

    public void setIs_card_photo(String is_card_photo) {
        this.is_card_photo = is_card_photo;
    }

    public String getWid() {
        return this.wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
