/*
 * Adds an encrypted password string to the third-party login fields. The class stores the value as
 * given and does no encryption itself.
 */
package com.wellatra.seltelor.entities.Model.account;

/**
 * @Description: 手机登陆
 */
public class Login extends BaseLoginAccount {
	// 加密后的密码
	private String encrypted_password = null;

	public String getEncrypted_password() {
		return encrypted_password;
	}

	public void setEncrypted_password(String encrypted_password) {
		this.encrypted_password = encrypted_password;
	}

}
