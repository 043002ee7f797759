/*
 * Caches the child views of one contact search row and its owning adapter; the constructor sets
 * only the adapter, leaving every view field null until assigned.
 */
package com.wellatra.seltelor.adapters;

import android.widget.ImageView;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

class ContactsSearchViewHolder {
	final ContactsSearchAdapter adapter;
	CircleImageView avatarView;
	TextView nickNameView;
	TextView titleView;
	TextView valueView;
	TextView valueSubView;
	TextView contentView;
	ImageView checkboxView;

	ContactsSearchViewHolder(ContactsSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
