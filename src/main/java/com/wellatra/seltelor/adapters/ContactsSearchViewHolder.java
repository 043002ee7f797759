package com.wellatra.seltelor.adapters;

import android.widget.ImageView;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

class ContactsSearchViewHolder {
	final ContactsSearchAdapter adapter;
	CircleImageView a;
	TextView b;
	TextView c;
	TextView d;
	TextView e;
	TextView f;
	ImageView g;

	ContactsSearchViewHolder(ContactsSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
