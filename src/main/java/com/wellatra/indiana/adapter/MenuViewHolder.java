/*
 * Holds the icon, label and new-message count views of one MoreMenuListAdapter row, along with its
 * adapter.
 */
package com.wellatra.indiana.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder {
    final MoreMenuListAdapter adapter;
    ImageView iconImgView;
    TextView menuTxtView;
    TextView newMsgCountTxtView;

    MenuViewHolder(MoreMenuListAdapter adapter) {
        this.adapter = adapter;
    }
}
