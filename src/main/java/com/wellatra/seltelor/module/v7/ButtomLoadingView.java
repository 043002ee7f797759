/*
 * Bottom footer for a pull-to-load-more refresh layout, driven by the layout library through the
 * IBottomView callbacks. While the user pulls and after release, it shows one of two things: an
 * end-of-list message with the spinner hidden, or a prompt with a frame-by-frame spinner that
 * startAnim starts. noMore only sets a flag that the pull callbacks read, so it must be called
 * before the next pull to change what is shown.
 */
package com.wellatra.seltelor.module.v7;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.wellatra.seltelor.R;

public class ButtomLoadingView extends LinearLayout implements IBottomView {
    ImageView imageview; // 进度控件
    /**
     * Set through noMore; when true, both pull callbacks show "到底了~" (reached the bottom) and hide
     * the spinner instead of the prompt.
     */
    private boolean isNoMore = false;
    private TextView tv_loading;

    public ButtomLoadingView(Context context) {
        this(context, null);
    }

    public ButtomLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtomLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.buttom_loading_layout, this);
        this.setOrientation(HORIZONTAL);
        this.setHorizontalGravity(4);
        imageview = (ImageView) findViewById(R.id.img_loading);
        tv_loading = (TextView) findViewById(R.id.tv_loading);
        // The drawable has to be an AnimationDrawable, because startAnim casts getDrawable() to
        // that type before starting it.
        imageview.setImageResource(R.drawable.anim_loading_view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingUp(float fraction, float maxHeadHeight, float headHeight) {
        // While dragging, the prompt reads "pull up to load more"; onPullReleasing switches it to
        // "loading" with the same visibility rules.
        if (isNoMore) {
            tv_loading.setText("到底了~");
            imageview.setVisibility(View.GONE);
        } else {
            tv_loading.setText("上拉加载更多");
            imageview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        AnimationDrawable drawable = (AnimationDrawable) imageview.getDrawable();
        drawable.start();
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        if (isNoMore) {
            tv_loading.setText("到底了~");
            imageview.setVisibility(View.GONE);
        } else {
            tv_loading.setText("加载中");
            imageview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }

    public void noMore(boolean isNoMore) {
        this.isNoMore = isNoMore;
    }

    @Override
    protected void onDetachedFromWindow() {
        imageview.clearAnimation();
        super.onDetachedFromWindow();
    }
}
