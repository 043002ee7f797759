/*
 * Holds the avatar, name, certification line and add-button views of one search result row, with a
 * link to its adapter; all views start null.
 */
package com.wellatra.seltelor.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public class FriendSearchAdapter$ViewHolder {
    final FriendSearchAdapter adapter;
    public ImageView iv_user_icon;
    public TextView nameTxtView;
    public TextView nickNameTextView;
    public TextView inviteBtn;

    public FriendSearchAdapter$ViewHolder(FriendSearchAdapter adapter) {
        this.adapter = adapter;
        iv_user_icon = null;
        nameTxtView = null;
        nickNameTextView = null;
        inviteBtn = null;
    }
}
