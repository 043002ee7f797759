/*
 * Holds the icon and label views of one menu cell plus the adapter that created it; both views
 * start null.
 */
package com.wellatra.seltelor.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class FragmentEarnMenuAdapter$ViewHolder {
	final FragmentEarnMenuAdapter adapter;
	public ImageView item_icon;
	public TextView item_label;

	public FragmentEarnMenuAdapter$ViewHolder(FragmentEarnMenuAdapter adapter) {
		this.adapter = adapter;
		item_icon = null;
		item_label = null;
	}
}
