// Stand-in for the face-verification SDK's camera preview frame (com.webank.faceaction.ui.component.PreviewFrameLayout): a plain FrameLayout.
package com.webank.faceaction.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewFrameLayout extends FrameLayout {

    public PreviewFrameLayout(Context context) {
        super(context);
    }

    public PreviewFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
