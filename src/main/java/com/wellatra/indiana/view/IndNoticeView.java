package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewFlipper;

/**
 * Flips through the winner notices one at a time.
 */
public class IndNoticeView extends ViewFlipper {

    /**
     * Only constructors are declared; all flipping behavior is ViewFlipper's own.
     */
    public IndNoticeView(Context context) {
        super(context);
    }

    public IndNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
