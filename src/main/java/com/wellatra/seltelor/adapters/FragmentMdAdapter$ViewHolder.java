/*
 * Holds the icon, label, red-package image and 'new' badge views of one menu row, plus the adapter
 * that created it; all views start null.
 */
package com.wellatra.seltelor.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class FragmentMdAdapter$ViewHolder {
	final FragmentMdAdapter adapter;
	public ImageView item_icon;
	public TextView item_label;
	public ImageView item_e_red_package;
	public TextView item_e_red_new;

	public FragmentMdAdapter$ViewHolder(FragmentMdAdapter adapter) {
		this.adapter = adapter;
		item_icon = null;
		item_label = null;
		item_e_red_package = null;
		item_e_red_new = null;
	}
}
