/*
 * Exposes the tagView flow layout in this package with the same two constructors and no behaviour
 * of its own.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends com.wellatra.seltelor.view.tagView.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
