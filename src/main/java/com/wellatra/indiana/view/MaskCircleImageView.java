package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatra.indiana.library.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Circular image with an overlay view of the same size stacked on top, hidden until showMask is
 * called.
 */
public class MaskCircleImageView extends FrameLayout {
    private CircleImageView imageView;
    private View maskView;

    public MaskCircleImageView(Context context) {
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
        // One params object is shared by both children; both fill the frame.
        FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        imageView = new CircleImageView(context);
        imageView.setLayoutParams(parms);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is added first, so the mask added next draws over it.
        addView(imageView);

        maskView = new View(context);
        maskView.setLayoutParams(parms);
        maskView.setBackgroundColor(getResources().getColor(R.color.transparent_half));
        maskView.setVisibility(GONE);
        addView(maskView);
    }

    /**
     * 显示遮罩层
     * @return boolean true:成功显示 false：遮罩层已在显示
     */
    public boolean showMask(){
        boolean result = false;
        // isShown also needs every ancestor to be visible, so while this view is hidden this
        // returns true and sets the mask VISIBLE even if it already was.
        if(!maskView.isShown()){
            maskView.setVisibility(VISIBLE);
            result = true;
        }
        return result;
    }

    public void hideMask(){
        // Skipped when an ancestor is hidden, so the mask can stay VISIBLE and appear once the
        // parent shows again.
        if(maskView.isShown()){
            maskView.setVisibility(GONE);
        }
    }

    public CircleImageView getImageView(){
        return imageView;
    }
}
