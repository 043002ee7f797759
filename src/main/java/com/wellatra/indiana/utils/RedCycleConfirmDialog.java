/*
 * Shows a non-cancelable dialog whose image plays a frame animation, then closes the dialog and
 * finishes the hosting Activity. Both steps are scheduled in onWindowFocusChanged when the window
 * gains focus: the animation starts 500 ms later, and dismissal follows mDefaultDelay ms after
 * focus, 1500 by default.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.wellatra.indiana.library.R;

/**
 * 中奖确认页红包大转盘
 */
public class RedCycleConfirmDialog extends Dialog {
    
    /**
     * 红包大转盘动画默认播放时长
     */
    private int mDefaultDelay = 1500;

    /**
     * 上下文
     */
    private Context mContext = null;

    ImageView iv_red_cycle = null;

    public RedCycleConfirmDialog(Context context) {
        this(context, R.style.dialog_dist_mgr_add_goods);
    }

    public RedCycleConfirmDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_red_cycle_confirm);
        initView();
        initWindow();
    }

    /**
     * Values of zero or below are ignored, and the dialog is returned so show can be chained.
     * Example: 3000 starts the animation at 500 ms and closes the dialog at 3000 ms.
     */
    public Dialog setPlayTime(int delay) {
        if (delay > 0) {
        	mDefaultDelay = delay;
        }
        return this;
    }

    private void initWindow(){
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private void initView(){
        iv_red_cycle = (ImageView) findViewById(R.id.iv_red_cycle);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each gain of focus schedules both runnables again.
        if(hasFocus){
            iv_red_cycle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iv_red_cycle.setImageResource(R.mipmap.anim_red_cycle);
                    AnimationDrawable fa = (AnimationDrawable) iv_red_cycle.getDrawable();
                    fa.start();
                }
            }, 500);

            iv_red_cycle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                }
            }, mDefaultDelay);
        }
    }

    /**
     * Assumes the context given to the constructor is an Activity; the cast fails otherwise.
     */
    private void dismissDialog(){
        dismiss();
        ((Activity)mContext).finish();
    }

}
