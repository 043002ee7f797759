/*
 * Holds the name text and selection icon of one drop-down row; both start null and are filled in
 * by DropDownViewAdapter.getView.
 */
package com.wellatra.indiana.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class DropDownViewAdapter$ViewHolder {

    final DropDownViewAdapter adapter;

    public TextView tv_name;
    public ImageView iv_select;

    public DropDownViewAdapter$ViewHolder(final DropDownViewAdapter adapter) {
        this.adapter = adapter;
        this.tv_name = null;
        this.iv_select = null;

    }

}
