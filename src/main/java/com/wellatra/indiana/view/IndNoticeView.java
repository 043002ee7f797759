package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.wellatra.indiana.module.adapter.NoticeAdapter;

/**
 * Shows the winner notices of a NoticeAdapter one at a time, flipping to the next every few
 * seconds.
 */
public class IndNoticeView extends ViewFlipper {

    private static final int FLIP_INTERVAL = 3000;

    public IndNoticeView(Context context) {
        super(context);
        setFlipInterval(FLIP_INTERVAL);
    }

    public IndNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
    }

    public void setAdapter(NoticeAdapter adapter) {
        stopFlipping();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(this);
            adapter.setItem(item, adapter.getItem(i));
            addView(item);
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
