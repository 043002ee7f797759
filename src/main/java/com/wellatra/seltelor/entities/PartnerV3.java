/*
 * Partner record read through getters, with status as the one field that also has a setter. It
 * holds apply messages, apply time and id, attrs, image url, imucId, nickname, phone user name and
 * shop id as strings, plus a master flag and int statusInt and type.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class PartnerV3 implements Serializable {
    private List<String> applyMgs;
    private String applyTime;
    private String attrApplyId;
    private String attrs;
    private String imgUrl;
    private String imucId;
    private boolean master;
    private String nickName;
    private String phoneUserName;
    private String shopId;
    /**
     * Separate from statusInt; setStatus changes only this string, so the two can differ after a
     * local update.
     */
    private String status;
    private int statusInt;
    private int type;

    public List<String> getApplyMgs() {
        return applyMgs;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getAttrApplyId() {
        return attrApplyId;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImucId() {
        return imucId;
    }

    public boolean isMaster() {
        return master;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoneUserName() {
        return phoneUserName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getStatusInt() {
        return statusInt;
    }

    public int getType() {
        return type;
    }
}
