/*
 * Response holding one tips string, exposed only through getTips.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class CouponRecieveItemResp implements Serializable {
    private String tips;

    public String getTips() {
        return tips;
    }
}
