// Stand-in for the face-verification SDK's upload progress bar (com.webank.faceaction.ui.component.UploadLoadingView): a line filled up to the animated progress.
package com.webank.faceaction.ui.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.webank.faceaction.R;

public class UploadLoadingView extends View implements ValueAnimator.AnimatorUpdateListener {

    private Paint reachPaint = new Paint();
    private Paint unReachPaint = new Paint();
    private float reachHeight;
    private float unReachHeight;
    private float progress;

    public UploadLoadingView(Context context) {
        this(context, null);
    }

    public UploadLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.Styleable.WbcfUploadLoadingView);
        reachPaint.setColor(a.getColor(R.Styleable.WbcfUploadLoadingView_wbcfReachColor, context.getResources().getColor(R.Color2.wbcf_sdk_base_blue)));
        unReachPaint.setColor(a.getColor(R.Styleable.WbcfUploadLoadingView_wbcfUnReachColor, context.getResources().getColor(R.Color2.wbcf_gray_gap)));
        reachHeight = a.getDimension(R.Styleable.WbcfUploadLoadingView_wbcfReachHeight, 4 * density);
        unReachHeight = a.getDimension(R.Styleable.WbcfUploadLoadingView_wbcfUnReachHeight, 2 * density);
        a.recycle();
    }

    public void startProgress(int duration, float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(duration);
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        progress = (Float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float reached = getWidth() * progress;
        reachPaint.setStrokeWidth(reachHeight);
        unReachPaint.setStrokeWidth(unReachHeight);
        canvas.drawLine(reached, y, getWidth(), y, unReachPaint);
        canvas.drawLine(0, y, reached, y, reachPaint);
    }
}
