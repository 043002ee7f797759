/*
 * ImageView subclass that adds nothing: both constructors only pass through, so it behaves like
 * ImageView.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomImageView extends ImageView {

    public CustomImageView(Context context) {
        super(context);
    }

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
