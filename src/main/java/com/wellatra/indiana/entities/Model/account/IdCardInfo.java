/*
 * Entity for binding ID card details: wid, the ID number and the name on the card. These are
 * strings that stay null until set, and nothing here checks their format.
 */
package com.wellatra.indiana.entities.Model.account;

import com.wellatra.indiana.entities.BaseEntities;

/**
 * 描述：绑定身份证信息
 */
public class IdCardInfo extends BaseEntities {
    private String wid=null;
    private String idnum=null;
    private String idname = null;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getIdnum() {
        return idnum;
    }

    public void setIdnum(String idnum) {
        this.idnum = idnum;
    }

    public String getIdname() {
        return idname;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }
}
