/*
 * Carries the three values of a mobile-number change, wid, mobile and code, and gives them value
 * equality. equals and hashCode both use all three fields with null-safe handling, so they stay
 * consistent for hash-based collections. toString prints all three values.
 */
package com.wellatra.seltelor.entities;

public class EditMobileObject extends BaseEntities {
    /**
     wid	string	是	用户id
     mobile	是	手机号
     code	是	验证码
     */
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
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof EditMobileObject) {
            EditMobileObject editMobileObject = (EditMobileObject) obj;
            // The fields are compared in the order code, mobile, wid; the order only decides which
            // check ends the evaluation, not the result.
            return (this.code != null ? this.code.equals(editMobileObject.code) : editMobileObject.code == null)
                    && (this.mobile != null ? this.mobile.equals(editMobileObject.mobile) : editMobileObject.mobile == null)
                    && (this.wid != null ? this.wid.equals(editMobileObject.wid) : editMobileObject.wid == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For example, all three fields null gives 0, while only wid set gives 961 times wid's
        // hash, since that hash is multiplied by 31 twice.
        int result = wid != null ? wid.hashCode() : 0;
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        // The output includes the code value in plain text.
        return "EditMobileObject{" +
                "wid='" + wid + '\'' +
                ", mobile='" + mobile + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
