/*
 * Fades a back-to-top image in and out. Once a ListView or GridView is attached, tapping the image
 * scrolls that list to its first item. showBackToTopImg and hideBackToTopImg each start a 400 ms
 * alpha animator. Each refuses to start while isAniming is set or while the view is already in the
 * target state. The force variants end the show animator and clear isAniming first, so the normal
 * call can go through.
 */
package com.wellatra.seltelor.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListView;

/**
 * 回到顶部按钮，包括隐藏与显示时候的动画效果
 */
public class BackToTopImageView extends AppCompatImageView{
    /**
     * Length in milliseconds of both fades, and also the delay used in forceShowBackToTopImg.
     */
    public static final int BACK_TO_TOP_DURATION = 400;
    /**是否正在动画中*/
    boolean isAniming;

    /** 显示动画*/
    ObjectAnimator showAlphaAnim;
    /** 隐藏动画*/
    private ObjectAnimator hiddenAlphaAnim;

    /** 列表ListView*/
    private ListView listView;
    /**网格GridView*/
    private GridView gridView;

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setGridView(GridView gridView) {
        this.gridView = gridView;
    }

    public BackToTopImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    public BackToTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public BackToTopImageView(Context context) {
        super(context);
    }

    /**
     * 显示回到顶部按钮
     */
    public void showBackToTopImg(){
        // A fade already in progress blocks a new one, so show and hide never overlap through this
        // path.
        if (isAniming){
            return;
        }

        if (getVisibility() == VISIBLE){
            return;
        }

        // The view is made visible before the fade starts so that the alpha change from 0 to 1 can
        // be seen.
        setVisibility(VISIBLE);

        showAlphaAnim = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);
        showAlphaAnim.setDuration(BACK_TO_TOP_DURATION);
        showAlphaAnim.addListener(new BackToTopShowAnimListener(this));
        showAlphaAnim.start();
    }

    /**
     * 隐藏回到顶部按钮
     */
    public void hideBackToTopImg(){
        if (isAniming){
            return;
        }

        if (getVisibility() == GONE || getVisibility() == INVISIBLE){
            return;
        }

        hiddenAlphaAnim = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);
        hiddenAlphaAnim.setDuration(BACK_TO_TOP_DURATION);
        hiddenAlphaAnim.addListener(new BackToTopHideAnimListener(this));
        hiddenAlphaAnim.start();
    }

    /**
     * 强制终止动画并隐藏
     */
    public void forceHideBackToTopImg(){
        if (getVisibility() == GONE || getVisibility() == INVISIBLE){
            return;
        }

        // Ending the show animator jumps alpha straight to 1, so the hide fade then starts from
        // full opacity.
        if (showAlphaAnim != null) {
            showAlphaAnim.end();
        }

        // The flag is cleared here because hideBackToTopImg would otherwise return at once while
        // it is set.
        isAniming = false;
        hideBackToTopImg();
    }

    /**
     * 强制停止隐藏并显示回到顶部
     */
    public void forceShowBackToTopImg(){
        if (getVisibility() == VISIBLE){
            // When already visible, no fade is started; only a task is posted, after one fade
            // length.
            this.postDelayed(new BackToTopResetRunnable(this), BACK_TO_TOP_DURATION);
        } else {
            if (showAlphaAnim != null) {
                showAlphaAnim.end();
            }

            isAniming = false;
            showBackToTopImg();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While either view is attached, every touch is consumed so that the ACTION_UP following
        // ACTION_DOWN still arrives here. If both views are set, both scroll.
        if (listView != null || gridView != null){
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listView != null){
                    listView.smoothScrollToPosition(0);
                }

                if (gridView != null){
                    gridView.smoothScrollToPosition(0);
                }
            }

            return true;
        }

        return super.onTouchEvent(event);
    }
}
