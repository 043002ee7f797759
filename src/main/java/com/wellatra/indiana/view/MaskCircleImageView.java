/*
 * Wraps a single circular image view from the de.hdodenhof CircleImageView library; it fills the
 * frame and centre-crops its image.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Frame holding one circular image that fills it.
 */
public class MaskCircleImageView extends FrameLayout {
    private CircleImageView imageView;

    public MaskCircleImageView(Context context) {
        // Both shorter constructors chain to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public MaskCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaskCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView = new CircleImageView(context);
        imageView.setLayoutParams(parms);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView);
    }

    /**
     * Returns the same image view each time; callers set the picture on it directly.
     */
    public CircleImageView getImageView(){
        return imageView;
    }
}
