/*
 * Builds in code a vertical LinearLayout with a coloured background, an icon and a large white
 * line of text. When attached to a window it shows the loaded title followed by a seconds count,
 * and two seconds later a Handler message replaces that text with the title alone. isSetTimer lets
 * the timer start only once per instance. Detaching removes the pending message so it cannot run
 * after the view is gone.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

public class ReceiveGuideTaskLayout extends LinearLayout {

    private boolean isSetTimer;

    public ReceiveGuideTaskLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ReceiveGuideTaskLayout(Context context) {
        this(context, null);
    }

    public ReceiveGuideTaskLayout(Context context, AttributeSet attrs) {
        // attrs is passed on here, so XML attributes set on this view apply.
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        // The title must be read here, before the Handler can use it in handleMessage.
        title = context.getString(R.string.renwulingquchenggong);
        setBackgroundColor(getResources().getColor(R.color.transparent_deep));
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.icon_renling);
        LinearLayout.LayoutParams imageLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The icon sits 150dp below the top with a 10dp gap above the text, and Util.dpToPx
        // converts these dp values for the screen.
        imageLayout.setMargins(0, Util.dpToPx(getResources(), 150f), 0, Util.dpToPx(getResources(), 10f));
        addView(imageView, imageLayout);

        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setTextSize(22);
        mTextView.setLineSpacing(8f, 1.2f);
        LayoutParams textLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(mTextView, textLayout);

        // 空实现，仅消费点击事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * The Handler is created on the thread running the constructor, normally the UI thread, so
     * handleMessage may touch mTextView directly. Any message it gets, whatever its code, sets the
     * plain title.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mTextView.setText(title);
        }
    };

    String title;
    TextView mTextView;

    public interface OnTimerOverListener {
        void timerOver();
    }

    public void startViewTimer(int count) {
        // Once a timer has started, later calls are ignored, even after it has fired.
        if (!isSetTimer) {
            isSetTimer = true;
            this.count = count;
            // With count 2 the text reads as the title followed by "2S". count itself is not
            // lowered afterwards.
            mTextView.setText(title + count + "S");
            // TIMER_DURATION * 2 gives a 2000 ms delay before the message with code 200 arrives.
            handler.sendEmptyMessageDelayed(200, TIMER_DURATION * 2);
        }
    }

    int count;
    int TIMER_DURATION = 1000;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attach asks for a 2-second display, but isSetTimer lets only the first one take
        // effect.
        startViewTimer(2);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending message with code 200 so the text update cannot run after detach,
        // then drops the Handler reference.
        if (handler != null) {
            handler.removeMessages(200);
            handler = null;
        }
    }
}
