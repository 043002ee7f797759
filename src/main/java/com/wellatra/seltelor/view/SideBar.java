/*
 * Subclass of SortSiderBar that only forwards the two standard view constructors to its parent.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;

public class SideBar extends SortSiderBar {

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
