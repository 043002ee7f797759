/*
 * Carries the fields of an account request as strings, on top of the common request fields
 * inherited from BaseEntities. These are the mobile number, both passwords, a verification code, a
 * mode, third-party login identity, profile name and portrait, and device identifiers. Equality,
 * hashing and toString all cover the same twelve fields and leave out nick_name and head_portrait.
 */
package com.wellatra.indiana.entities;

/**
 * 创建通行证接口类
 * 
 */
public class AccountObject extends BaseEntities {

	private String mobile;
	private String password;// 原密码
	private String code;
	private String mode;
	private String encrypted_password;// 密码
	private String wid;
	private String is_third; // 第三方登陆标识 0：表示正常登录 1：表示第三方已验证登录
	private String nick_name;
	private String head_portrait;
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

	/**
	 * Declared after the accessors above but part of the same field set; both fields take part in
	 * equals, hashCode and toString.
	 */
	private String third_type;// 类型 1:QQ登陆 2:新浪微博登陆
	private String third_uuid;// 第三方平台唯一标识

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
	 * Compares field by field with null-safe checks, so two nulls count as equal and a null
	 * against a non-null value does not. Inherited BaseEntities fields such as the token are never
	 * compared, so requests that differ only there are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// instanceof also accepts subclasses of AccountObject, and it is false for null, so
		// equals(null) returns false.
		if (!(o instanceof AccountObject))
			return false;

		AccountObject that = (AccountObject) o;

		if (app_type != null ? !app_type.equals(that.app_type)
				: that.app_type != null)
			return false;
		if (code != null ? !code.equals(that.code) : that.code != null)
			return false;
		if (device_token != null ? !device_token.equals(that.device_token)
				: that.device_token != null)
			return false;
		if (device_uuid != null ? !device_uuid.equals(that.device_uuid)
				: that.device_uuid != null)
			return false;
		if (encrypted_password != null ? !encrypted_password
				.equals(that.encrypted_password)
				: that.encrypted_password != null)
			return false;
		if (is_third != null ? !is_third.equals(that.is_third)
				: that.is_third != null)
			return false;
		if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null)
			return false;
		if (mode != null ? !mode.equals(that.mode) : that.mode != null)
			return false;
		if (password != null ? !password.equals(that.password)
				: that.password != null)
			return false;
		if (third_type != null ? !third_type.equals(that.third_type)
				: that.third_type != null)
			return false;
		if (third_uuid != null ? !third_uuid.equals(that.third_uuid)
				: that.third_uuid != null)
			return false;
		if (wid != null ? !wid.equals(that.wid) : that.wid != null)
			return false;

		return true;
	}

	/**
	 * Folds the same twelve fields as equals in a fixed order with the multiply-by-31 step, using
	 * 0 for null, so objects equal under equals get equal hashes. For example, with only mobile
	 * set the result is mobile.hashCode() times 31 to the eleventh power, wrapping on int
	 * overflow.
	 */
	@Override
	public int hashCode() {
		int result = mobile != null ? mobile.hashCode() : 0;
		result = 31 * result + (password != null ? password.hashCode() : 0);
		result = 31 * result + (code != null ? code.hashCode() : 0);
		result = 31 * result + (mode != null ? mode.hashCode() : 0);
		result = 31
				* result
				+ (encrypted_password != null ? encrypted_password.hashCode()
						: 0);
		result = 31 * result + (wid != null ? wid.hashCode() : 0);
		result = 31 * result + (is_third != null ? is_third.hashCode() : 0);
		result = 31 * result + (third_type != null ? third_type.hashCode() : 0);
		result = 31 * result + (third_uuid != null ? third_uuid.hashCode() : 0);
		result = 31 * result + (app_type != null ? app_type.hashCode() : 0);
		result = 31 * result
				+ (device_uuid != null ? device_uuid.hashCode() : 0);
		result = 31 * result
				+ (device_token != null ? device_token.hashCode() : 0);
		return result;
	}

	/**
	 * Prints the twelve compared fields in hashCode order, each wrapped in single quotes; a null
	 * field shows as the text null inside the quotes, such as mobile='null'.
	 */
	@Override
	public String toString() {
		return "AccountObject{" + "mobile='" + mobile + '\'' + ", password='"
				+ password + '\'' + ", code='" + code + '\'' + ", mode='"
				+ mode + '\'' + ", encrypted_password='" + encrypted_password
				+ '\'' + ", wid='" + wid + '\'' + ", is_third='" + is_third
				+ '\'' + ", third_type='" + third_type + '\'' + ", third_uuid='"
				+ third_uuid + '\'' + ", app_type='" + app_type + '\''
				+ ", device_uuid='" + device_uuid + '\'' + ", device_token='"
				+ device_token + '\'' + '}';
	}
}
