/*
 * Forwards a click on a shared image to the adapter's listener, passing the path and position
 * captured when this listener was made. Nothing happens while no listener is set.
 */
package com.wellatra.seltelor.adapters;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final MultiImageShareAdapter owner;

    final String path;
    final int position;

    ImageClickListener(MultiImageShareAdapter owner, String path, int position) {
        this.owner = owner;
        this.path = path;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.ViewClick(path, position);
        }
    }
}
