/*
 * Holds a back-to-top button and a list counter in one inflated layout and shows one of them at a
 * time. The other is set to INVISIBLE, so the layout keeps its space. The button can be shown
 * after a 500 ms delay through a posted runnable, and the whole container can fade out. Detaching
 * from the window drops the pending runnable and ends the fade.
 */
package com.wellatra.seltelor.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.UIComponent.ListCounterView;

public class BackTopAndCounterView extends RelativeLayout {
    /**回到顶部按钮，*/
    private BackToTopImageView backToTopImgView;
    /**计数器*/
    private ListCounterView listCounterView;

    public BackTopAndCounterView(Context context) {
        super(context);
        init();
    }

    public BackTopAndCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public BackTopAndCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this, the delayed runnable could still fire after the view has left the window.
        removeCallbacks(showBackToTopRunnable);
        stopHiddenAnim();
    }

    private void init(){
        // Every constructor calls this, so both child views are found before any public method can
        // use them.
        inflate(getContext(), R.layout.layout_back_top_and_counter_view, this);
        backToTopImgView = (BackToTopImageView)findViewById(R.id.backToTopImgView);
        listCounterView = (ListCounterView)findViewById(R.id.listCounterView);
    }

    /**延迟显示回到顶部*/
    private Runnable showBackToTopRunnable = new BackTopShowRunnable(BackTopAndCounterView.this);

    /**
     * 显示计数动画
     */
    public void showListCounterAnim() {
        setVisibility(VISIBLE);
        backToTopImgView.setVisibility(INVISIBLE);
        listCounterView.showCounterView();
    }

    /**
     * 显示回到顶部动画
     */
    final void showBackToTopAnim(){
        setVisibility(VISIBLE);
        listCounterView.setVisibility(INVISIBLE);
        backToTopImgView.showBackToTopImg();
    }

    /**
     * 延时显示回到顶部按钮
     */
    public void showBackToTopAnimDelay(){
        removeCallbacks(showBackToTopRunnable);
        // Removing first keeps at most one pending show, so repeated calls restart the 500 ms wait
        // instead of stacking.
        postDelayed(showBackToTopRunnable, 500);
    }

    /**
     * 停止隐藏动画
     */
    private void stopHiddenAnim() {
        if (hiddenAlphaAnim != null) {
            hiddenAlphaAnim.end();
        }
        hiddenAlphaAnim = null;
    }

    /** 隐藏动画*/
    private ObjectAnimator hiddenAlphaAnim;
    /**是否正在动画中*/
    boolean isAniming;
    /**
     * 播放透明度到0的隐藏动画
     */
    public void hiddenAnim() {
        // 是否正在显示动画，是否是停止状态,如果是就停止了，不继续后续流程
        if (isAniming || getVisibility() == INVISIBLE) {
            return;
        }

        // The flag is set before starting, so calls arriving during the 300 ms fade return early.
        // It is separate from the isAniming field in BackToTopImageView.
        isAniming = true;
        stopHiddenAnim();
        // The fade targets the whole container, so the button and the counter fade together.
        hiddenAlphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        hiddenAlphaAnim.setDuration(300);
        hiddenAlphaAnim.addListener(new BackTopCounterAnimListener(BackTopAndCounterView.this));
        hiddenAlphaAnim.start();
    }

    public BackToTopImageView getBackTopImgView() {
        return backToTopImgView;
    }

    public ListCounterView getListCounterView() {
        return listCounterView;
    }
}
