package com.wellatra.indiana.icenter;

import android.content.DialogInterface;

class v implements DialogInterface.OnClickListener {
	final IndAlbumsActivity activity;

	v(IndAlbumsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
