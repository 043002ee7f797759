/*
 * Value object carrying a timestamp string, a millisecond count and a nickname. millisecond
 * defaults to 0, and the two strings to null, until their setters run.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;

public class Calculate extends BaseObject{
	private  String  timeStamp;
	private  long  millisecond;

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public long getMillisecond() {
		return millisecond;
	}

	public void setMillisecond(long millisecond) {
		this.millisecond = millisecond;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	private String nickname;

}
