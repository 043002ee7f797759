/*
 * Holds the mobile number being checked, whether a verification code was sent, and third-party
 * details (is_third, third_type, third_uuid). equals, hashCode and toString all use only mobile
 * and the three third-party fields, and ignore is_send.
 */
package com.wellatra.indiana.entities;

public class CheckMobileObject  extends BaseEntities{

	/**
	 * The two is_send values described in the field's own doc.
	 */
	public static final String IS_SEND_FALSE = "0";
	public static final String IS_SEND_TRUE = "1";
	/**
	 * 是否已经发送验证码 1：已发送验证码 0：未发送验证码
	 */
	private String is_send;
	private String mobile;
	private String is_third;
	private String third_type;
	private String third_uuid;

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

	/**
	 * Compares field by field with null-safe checks, so two nulls match. Objects that differ only
	 * in is_send are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CheckMobileObject)) return false;

		CheckMobileObject that = (CheckMobileObject) o;

		if (is_third != null ? !is_third.equals(that.is_third) : that.is_third != null) return false;

		if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null) return false;
		if (third_type != null ? !third_type.equals(that.third_type) : that.third_type != null)
			return false;
		if (third_uuid != null ? !third_uuid.equals(that.third_uuid) : that.third_uuid != null)
			return false;

		return true;
	}

	/**
	 * Combines the same four fields as equals with the usual multiplier 31, counting null as 0, so
	 * equal objects hash alike; all four null gives 0.
	 */
	@Override
	public int hashCode() {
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
