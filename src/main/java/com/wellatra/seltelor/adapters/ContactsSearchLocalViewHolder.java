/*
 * Caches the child views of one local contact search row together with the adapter it belongs to;
 * the constructor sets only the adapter, and the view fields stay null until assigned.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

class ContactsSearchLocalViewHolder {
	final ContactsSearchLocalAdapter adapter;
	CircleImageView avatarView;
	TextView nickNameView;
	TextView titleView;
	TextView valueView;
	TextView valueSubView;
	TextView contentView;
	ImageView checkboxView;
	View titleLayout;

	ContactsSearchLocalViewHolder(ContactsSearchLocalAdapter adapter) {
		this.adapter = adapter;
	}
}
