/*
 * Carries a wid, mobile number and code as plain strings and gives them value semantics. equals,
 * hashCode and toString read exactly these three fields and nothing inherited from BaseEntities.
 */
package com.wellatra.indiana.entities;

public class EditMobileObject extends BaseEntities {

    private String wid;
    private String mobile;
    private String code;

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        // Two objects are equal when all three fields match, with null equal only to null. The
        // instanceof test also admits subclasses.
        if (this == o) return true;
        if (!(o instanceof EditMobileObject)) return false;

        EditMobileObject that = (EditMobileObject) o;

        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null) return false;
        if (wid != null ? !wid.equals(that.wid) : that.wid != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with multiplier 31, counting null as 0, so objects that are equal
        // under equals hash the same. For example, all-null fields give 0.
        int result = wid != null ? wid.hashCode() : 0;
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditMobileObject{" +
                "wid='" + wid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
