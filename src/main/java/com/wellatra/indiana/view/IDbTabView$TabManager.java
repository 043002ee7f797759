/*
 * Holds one bottom tab: the ids of its container, text and icon, and its sort key. IDbTabView
 * looks up the views from those ids. The sort starts as the given constant, and stored navigation
 * data can overwrite it.
 */
package com.wellatra.indiana.view;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class IDbTabView$TabManager {
        final IDbTabView tabView;
        public int resId = 0;
        public int textResId = 0;
        public int imageResId = 0;
        public int sort = 0;
        public LinearLayout mLayout = null;
        public TextView mText = null;
        public ImageView mIcon = null;

        public IDbTabView$TabManager(IDbTabView tabView, int resId, int textResId, int imageResId, int sort) {
            this.tabView = tabView;
            this.resId = resId;
            this.sort = sort;
            this.textResId = textResId;
            this.imageResId = imageResId;
        }
    }
