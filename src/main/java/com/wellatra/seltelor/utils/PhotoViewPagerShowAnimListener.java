package com.wellatra.seltelor.utils;

import android.view.View;

import com.c.a.a_2;

/**
 * Show animation for the photo menu: visible at start, flag cleared at end.
 */
class PhotoViewPagerShowAnimListener implements a_2.a_3 {

    final PhotoViewPagerPopWindow popWindow;
    final View contentView;
    PhotoViewPagerShowAnimListener(PhotoViewPagerPopWindow photoViewPagerPopWindow, View pop_dialog_menu) {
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
    }

    @Override
    public void c(a_2 animator) {

    }
}
