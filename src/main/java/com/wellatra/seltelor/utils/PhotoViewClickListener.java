/*
 * A single tap on a pager image closes the PhotoViewPagerPopWindow that owns the adapter.
 */
package com.wellatra.seltelor.utils;

import android.view.View;

class PhotoViewClickListener implements View.OnClickListener {

    final PhotoViewPagerAdapter adapter;
    PhotoViewClickListener(PhotoViewPagerAdapter photoViewPagerAdapter) {
        adapter = photoViewPagerAdapter;
    }

    @Override
    public void onClick(View view) {
        adapter.popWindow.dismissPopWin();
    }
}
