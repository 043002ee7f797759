/*
 * Carries a mobile-number check request with an optional third-party identity and gives it value
 * equality. equals and hashCode both use mobile, is_third, third_type and third_uuid but not
 * is_send, so two requests that differ only in the send flag compare equal and hash alike. This
 * keeps the two methods consistent for hash-based collections. toString also leaves out is_send.
 */
package com.wellatra.seltelor.entities;

public class CheckMobileObject extends BaseEntities {

    /**
     是否发送短信  取值 IS_SEND_TRUE / IS_SEND_FALSE
     */
    private String is_send;
    private String mobile;
    private String is_third;
    private String third_type;
    private String third_uuid;
    /**
     * Only these two values are defined for is_send, and setIs_send does not check that one of
     * them is used.
     */
    public static final String IS_SEND_TRUE = "1";
    public static final String IS_SEND_FALSE = "0";

    public String getIs_send() {
        return is_send;
    }

    public void setIs_send(String is_send) {
        this.is_send = is_send;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIs_third() {
        return is_third;
    }

    public void setIs_third(String is_third) {
        this.is_third = is_third;
    }

    public String getThird_type() {
        return third_type;
    }

    public void setThird_type(String third_type) {
        this.third_type = third_type;
    }

    public String getThird_uuid() {
        return third_uuid;
    }

    public void setThird_uuid(String third_uuid) {
        this.third_uuid = third_uuid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj instanceof CheckMobileObject) {
            CheckMobileObject checkMobileObject = (CheckMobileObject) obj;
            // Each field is compared null-safely, so two nulls match and a null never matches a
            // non-null value.
            return (this.is_third != null ? this.is_third.equals(checkMobileObject.is_third)
                    : checkMobileObject.is_third == null)
                    && (this.mobile != null ? this.mobile.equals(checkMobileObject.mobile) : checkMobileObject.mobile == null)
                    && (this.third_type != null ? this.third_type.equals(checkMobileObject.third_type) : checkMobileObject.third_type == null)
                    && (this.third_uuid != null ? this.third_uuid.equals(checkMobileObject.third_uuid) : checkMobileObject.third_uuid == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash starts from mobile and folds in the other fields with the usual 31 multiplier.
        // A null field contributes 0, so an object whose four compared fields are all null hashes
        // to 0.
        int result = mobile != null ? mobile.hashCode() : 0;
        result = 31 * result + (is_third != null ? is_third.hashCode() : 0);
        result = 31 * result + (third_type != null ? third_type.hashCode() : 0);
        result = 31 * result + (third_uuid != null ? third_uuid.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        return "CheckMobileObject{" +
                "mobile='" + mobile + '\'' +
                ", is_third='" + is_third + '\'' +
                ", third_type='" + third_type + '\'' +
                ", third_uuid='" + third_uuid + '\'' +
                '}';
    }
}
