/*
 * Adds to its base list view a way to hide the footer view it inherits as mFootView.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RefreshLoadMoreListView extends RefreshLoadMoreSwipeMenuListView {

    public RefreshLoadMoreListView(Context context) {
        super(context);
    }

    public RefreshLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Passing true sets the footer to GONE so it takes no space; passing false leaves its
     * visibility as it is.
     */
    public void setHiddenFooterView(boolean hide) {
        if (hide) {
            mFootView.setVisibility(View.GONE);
        }
    }
}
