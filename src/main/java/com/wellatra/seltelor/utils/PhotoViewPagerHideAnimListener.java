package com.wellatra.seltelor.utils;

import android.view.View;

import com.c.a.a_2;

/**
 * Hide animation for the photo menu: invisible and not animating once it ends.
 */
class PhotoViewPagerHideAnimListener implements a_2.a_3 {

    final PhotoViewPagerPopWindow popWindow;
    final View contentView;
    PhotoViewPagerHideAnimListener(PhotoViewPagerPopWindow photoViewPagerPopWindow, View pop_dialog_menu) {
        popWindow = photoViewPagerPopWindow;
        contentView = pop_dialog_menu;
    }

    @Override
    public void a(a_2 animator) {
        popWindow.isAniming=true;
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b(a_2 animator) {
        popWindow.isAniming=false;
        contentView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void c(a_2 animator) {

    }
}
