package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import de.hdodenhof.circleimageview.CircleImageView;

class bs {
	final ContactsSearchLocalAdapter adapter;
	CircleImageView a;
	TextView b;
	TextView c;
	TextView d;
	TextView e;
	TextView f;
	ImageView g;
	View h;

	bs(ContactsSearchLocalAdapter adapter) {
		this.adapter = adapter;
	}
}
