/*
 * Toggles one photo's selection when its marker is tapped: the path is added to or removed from
 * the adapter's shared selectedList, and the marker icon is switched to match. When the adapter's
 * context is an IndAlbumsActivity, its changeTitle result decides whether the new state stands. A
 * false result undoes the change by removing the path and showing the unselected icon.
 */
package com.wellatra.indiana.adapter;

import android.view.View;
import android.widget.ImageView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.icenter.IndAlbumsActivity;

class AlbumItemClickListener implements View.OnClickListener {
    final AlbumsListAdapter owner;

    final String str;
    final ImageView img;

    AlbumItemClickListener(AlbumsListAdapter owner, String str, ImageView img) {
        this.owner = owner;
        this.str = str;
        this.img = img;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectedList.contains(str)) {
            owner.selectedList.remove(str);
            img.setImageResource(R.drawable.icon_unselected_gray);
        } else {
            owner.selectedList.add(str);
            img.setImageResource(R.drawable.icon_selected_red);
        }
        // Outside IndAlbumsActivity the toggle always stands.
        boolean chupdateTitle = true;
        if (owner.context instanceof IndAlbumsActivity) {
            chupdateTitle = ((IndAlbumsActivity)(owner.context)).changeTitle();
        }
        if (!chupdateTitle) {
            owner.selectedList.remove(str);
            img.setImageResource(R.drawable.icon_unselected_gray);
        }
    }
}
