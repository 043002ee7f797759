/*
 * Adds an image code to the refresh flag and mode inherited from CheckCode, so one object carries
 * the entered code together with those fields.
 */
package com.wellatra.seltelor.entities.Model.account;

/**
 * 校验验证码
 */
public class VerifyCheckCode  extends CheckCode{
	
	// 验证码
	private String imgCode = null;
	
	public String getImgCode() {
		return imgCode;
	}
	public void setImgCode(String imgCode) {
		this.imgCode = imgCode;
	}
}
