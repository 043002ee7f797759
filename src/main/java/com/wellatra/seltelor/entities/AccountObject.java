/*
 * Account data object that carries profile, credential, third-party login and device fields as
 * strings, on top of the request fields inherited from BaseEntities. Beyond the accessors it
 * overrides equals, hashCode and toString, and all three are built from the same twelve fields.
 * nick_name, head_portrait and every inherited field take part in none of them. When the inherited
 * toJson is used, Gson writes the snake_case field names unchanged as JSON keys.
 */
package com.wellatra.seltelor.entities;

public class AccountObject extends BaseEntities {

    private String nick_name;
    private String head_portrait;
    private String mobile;
    private String password;
    private String code;
    private String mode;
    private String encrypted_password;
    /**
     * Separate from the inherited _wid_, which setNecessary fills; setNecessary never touches this
     * field.
     */
    private String wid;
    private String is_third;
    private String third_type;
    private String third_uuid;
    private String app_type;
    private String device_uuid;
    private String device_token;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getEncrypted_password() {
        return encrypted_password;
    }

    public void setEncrypted_password(String encrypted_password) {
        this.encrypted_password = encrypted_password;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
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

    public String getApp_type() {
        return app_type;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public String getDevice_uuid() {
        return device_uuid;
    }

    public void setDevice_uuid(String device_uuid) {
        this.device_uuid = device_uuid;
    }

    public String getDevice_token() {
        return device_token;
    }

    public void setDevice_token(String device_token) {
        this.device_token = device_token;
    }


    /**
     * Returns true when the other object is an AccountObject or a subclass and each of the twelve
     * compared fields is either equal by String.equals or null on both sides; a null on one side
     * only gives false. Because nick_name and head_portrait are skipped, two accounts that differ
     * only in them compare equal. super.equals is not called, so inherited fields such as the
     * token are not compared.
     */
    @Override
   
	public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof AccountObject) {
            AccountObject that = (AccountObject) o;

            return (app_type != null ? app_type.equals(that.app_type) : that.app_type == null)
                    && (code != null ? code.equals(that.code) : that.code == null)
                    && (device_token != null ? device_token.equals(that.device_token) : that.device_token == null)
                    && (device_uuid != null ? device_uuid.equals(that.device_uuid) : that.device_uuid == null)
                    && (encrypted_password != null ? encrypted_password.equals(that.encrypted_password) : that.encrypted_password == null)
                    && (is_third != null ? is_third.equals(that.is_third) : that.is_third == null)
                    && (mobile != null ? mobile.equals(that.mobile) : that.mobile == null)
                    && (mode != null ? mode.equals(that.mode) : that.mode == null)
                    && (password != null ? password.equals(that.password) : that.password == null)
                    && (third_type != null ? third_type.equals(that.third_type) : that.third_type == null)
                    && (third_uuid != null ? third_uuid.equals(that.third_uuid) : that.third_uuid == null)
                    && (wid != null ? wid.equals(that.wid) : that.wid == null);

        }

        return false;
    }

    /**
     * Folds the same twelve fields that equals compares with the usual 31 multiplier, using 0 for
     * a null field, so equal objects always hash alike. Example: with only mobile set, its hash h
     * is multiplied by 31 at each of the eleven later steps, giving h·31^11 wrapped to int. With
     * every field null the result is 0. Overflow wraps silently under Java int rules.
     */
    @Override
   
	public int hashCode() {
        int result = mobile != null ? mobile.hashCode() : 0;
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        result = 31 * result + (encrypted_password != null ? encrypted_password.hashCode() : 0);
        result = 31 * result + (wid != null ? wid.hashCode() : 0);
        result = 31 * result + (is_third != null ? is_third.hashCode() : 0);
        result = 31 * result + (third_type != null ? third_type.hashCode() : 0);
        result = 31 * result + (third_uuid != null ? third_uuid.hashCode() : 0);
        result = 31 * result + (app_type != null ? app_type.hashCode() : 0);
        result = 31 * result + (device_uuid != null ? device_uuid.hashCode() : 0);
        result = 31 * result + (device_token != null ? device_token.hashCode() : 0);
        return result;
    }

    /**
     * Replaces the JSON output of BaseEntities.toString with a fixed-format listing of the twelve
     * fields, printing a null field as the text null; nick_name, head_portrait and all inherited
     * fields are left out.
     */
    @Override
   
	public String toString() {
        return "AccountObject{" +
                "mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", code='" + code + '\'' +
                ", mode='" + mode + '\'' +
                ", encrypted_password='" + encrypted_password + '\'' +
                ", wid='" + wid + '\'' +
                ", is_third='" + is_third + '\'' +
                ", third_type='" + third_type + '\'' +
                ", third_uuid='" + third_uuid + '\'' +
                ", app_type='" + app_type + '\'' +
                ", device_uuid='" + device_uuid + '\'' +
                ", device_token='" + device_token + '\'' +
                '}';
    }

}
