package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

class ContactsSearchLocalViewHolder {
	final ContactsSearchLocalAdapter adapter;
	CircleImageView a;
	TextView b;
	TextView c;
	TextView d;
	TextView e;
	TextView f;
	ImageView g;
	View h;

	ContactsSearchLocalViewHolder(ContactsSearchLocalAdapter adapter) {
		this.adapter = adapter;
	}
}
