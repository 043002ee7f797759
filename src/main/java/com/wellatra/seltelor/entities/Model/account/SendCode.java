/*
 * Extends BaseAccount with a mode, an image code, a client IP and a pass code for a send-code
 * request.
 */
package com.wellatra.seltelor.entities.Model.account;

/**
 * 发送验证码
 */
public class SendCode  extends BaseAccount{
	
	/**
	 * Kept as a free string; this class does not check it against any set of modes.
	 */
	private String mode = null;
	
	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
	// 图形验证码
	private String imgCode = null;
	
	public String getImgCode() {
		return imgCode;
	}

	public void setImgCode(String imgCode) {
		this.imgCode = imgCode;
	}
	// 客户端 IP
	private String clientIp = null;
	

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}
	
	/**
	 * Has no explicit initializer, unlike the three fields above, but it still starts null.
	 */
	private String passCode;
	
	
	
	public String getPassCode() {
		return passCode;
	}

	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}
	
	
	



}
