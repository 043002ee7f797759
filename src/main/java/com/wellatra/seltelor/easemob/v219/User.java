/*
 * A friend entry with a fixed username and an optional nickname.
 */
package com.wellatra.seltelor.easemob.v219;

/**
 * 好友
 */
public class User {

	private String username;
	/**
	 * Null until setNick is called.
	 */
	private String nick;

	public User(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}
}
