/*
 * A PhotoView subclass that adds no behaviour of its own, offering the two standard view
 * constructors, including the AttributeSet one used by layout inflation.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.wellatra.seltelor.view.photoview.PhotoView;

public class ImageTouchView extends PhotoView {

    public ImageTouchView(Context context) {
        super(context);
    }

    public ImageTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
