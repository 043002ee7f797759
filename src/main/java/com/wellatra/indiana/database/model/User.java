/*
 * Serializable record of the signed-in user; haslogin treats any non-empty token as signed in.
 */
package com.wellatra.indiana.database.model;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class User implements Serializable {

	public String uuid;
	public String mobile;
	public String token;
	public String wid;
	public String shop_id;

	public User() {

	}

	public boolean haslogin() {
		return token != null && token.length() > 0;
	}
}
