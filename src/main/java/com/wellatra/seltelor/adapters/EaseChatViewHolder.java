package com.wellatra.seltelor.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.view.git.GifView;

import de.hdodenhof.circleimageview.CircleImageView;

class EaseChatViewHolder {
	final EaseChatAdapter adapter;
	TextView a;
	CircleImageView b;
	TextView c;
	ProgressBar d;
	ImageView e;
	LinearLayout f;
	TextView g;
	LinearLayout h;
	LinearLayout i;
	TextView j;
	ImageView k;
	GifView l;
	LinearLayout m;
	ImageView n;
	TextView o;
	TextView p;
	TextView q;
	ImageView r;
	ImageView s;
	TextView t;
	TextView u;
	Button v;
	View w;
	ImageView x;
	TextView y;
	TextView z;
	TextView A;
	TextView B;
	LinearLayout C;
	RelativeLayout D;
	LinearLayout E;
	LinearLayout F;
	CircleImageView G;
	TextView H;
	TextView I;
	LinearLayout J;
	ImageView K;
	TextView L;
	TextView M;
	LinearLayout N;
	ImageView O;

	EaseChatViewHolder(EaseChatAdapter adapter) {
		this.adapter = adapter;
	}
}
