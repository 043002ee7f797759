/*
 * Holds one letter section of the contact list: its letter and how many contacts fall under it,
 * both fixed when it is built.
 */
package com.wellatra.seltelor.contacts;

/**
 * 拼音分组: 首字母和该组人数
 */
class GroupTitle {

	final BaseContactsActivity activity;
	private char title;
	private int count;

	GroupTitle(BaseContactsActivity activity, char title, int count) {
		this.activity = activity;
		this.title = title;
		this.count = count;
	}

	public char getTitle() {
		return title;
	}

	public int getCount() {
		return count;
	}
}
