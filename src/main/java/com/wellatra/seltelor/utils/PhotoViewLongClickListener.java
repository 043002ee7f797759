/*
 * Long-press handler for one pager page, holding the page position captured when the page was
 * created.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class PhotoViewLongClickListener implements View.OnLongClickListener {

    final PhotoViewPagerAdapter adapter;
    final int position;
    PhotoViewLongClickListener(PhotoViewPagerAdapter photoViewPagerAdapter, int pos) {
        adapter = photoViewPagerAdapter;
        position = pos;
    }

    @Override
    public boolean onLongClick(View view) {
        // When there are images, the press is consumed, and if the popup's context implements
        // PhotoViewPagerPopWindow.OnLongClickListener it receives the image string at this
        // position. With no images, returning false lets the press pass on.
        if (adapter.images != null && adapter.images.size() > 0) {
            if (adapter.popWindow.context instanceof  PhotoViewPagerPopWindow.OnLongClickListener) {
                if (adapter.popWindow.context != null) {
                    ( ( PhotoViewPagerPopWindow.OnLongClickListener) adapter.popWindow.context).onLongClick((String) adapter.images.get(position));
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
