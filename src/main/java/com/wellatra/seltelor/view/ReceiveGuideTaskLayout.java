/*
 * Guide overlay with a finger image and a countdown caption that removes itself from its parent
 * when the count runs out. Attaching to a window starts a two-second countdown. A Handler then
 * posts message 200 to itself once a second, lowering the count and rewriting the caption as the
 * title, then the seconds, then "S". Detaching drops any pending message and nulls the handler.
 * The isSetTimer flag lets only the first start take effect.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.Util;

/**
 * 引导提示层，倒计时结束后自动移除
 */
public class ReceiveGuideTaskLayout extends LinearLayout {
    TextView mTextView;
    /**
     * Tick interval in milliseconds; the first tick waits twice this long.
     */
    int TIMER_DURATION = 1000;
    int count;
    String title;
    /**
     * Set by the first startViewTimer call, so later calls, including the one made on each
     * reattach, do not restart the countdown.
     */
    private boolean isSetTimer;

    public ReceiveGuideTaskLayout(Context context) {
        this(context, null);
    }

    public ReceiveGuideTaskLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveGuideTaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        title = context.getString(R.string.receive_guide_imgs_tip);
        setBackgroundColor(getResources().getColor(R.color.transparent80));
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.guide_finger_icon);
        LinearLayout.LayoutParams imgParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margins are converted from dp, so on any screen density the finger sits 150 dp below
        // the top with 10 dp between it and the caption.
        imgParams.setMargins(0, Util.dpToPx(getResources(), 150), 0, Util.dpToPx(getResources(), 10));
        addView(imageView, imgParams);

        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(22);
        mTextView.setLineSpacing(8, 1.2f);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mTextView, params);

        // 拦截点击事件，避免传递到下层视图
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    // The caption counts down to zero, and the overlay is removed one tick later.
                    // With two seconds the caption shows 2S, then 1S at 2000 ms, then 0S at 3000
                    // ms, and removal follows at about 4000 ms.
                    if (count >= 1) {
                        count--;
                        mTextView.setText(title + count + "S");
                        handler.sendEmptyMessageDelayed(200, TIMER_DURATION);
                    } else {
                        // Removal only happens while the overlay still has a parent.
                        ViewGroup vg = (ViewGroup) getParent();
                        if(vg != null) {
                            vg.removeView(ReceiveGuideTaskLayout.this);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startViewTimer(2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(handler != null) {
            // Clearing the pending tick keeps the countdown from touching the view after it leaves
            // the window.
            handler.removeMessages(200);
            handler = null;
        }
    }

    /**
     * 开始倒计时
     * @param seconds 倒计时秒数
     */
    public void startViewTimer(int seconds) {
        if(!isSetTimer) {
            isSetTimer = true;
            count = seconds;
            mTextView.setText(title + count + "S");
            handler.sendEmptyMessageDelayed(200, TIMER_DURATION * 2);
        }
    }

    public interface OnTimerOverListener {
        void timerOver();
    }
}
