package com.wellatra.seltelor.adapters;

import android.widget.ImageView;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

class bq {
	final ContactsSearchAdapter adapter;
	CircleImageView a;
	TextView b;
	TextView c;
	TextView d;
	TextView e;
	TextView f;
	ImageView g;

	bq(ContactsSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
