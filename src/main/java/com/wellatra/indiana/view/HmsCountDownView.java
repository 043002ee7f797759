/*
 * Hours, minutes and seconds countdown view. The time is counted to an end time given in epoch
 * seconds. The minute and second digit views come from the inflated layout. The hour digit views
 * are built at run time, one for each of `limit` digits, by the setDestTime calls. start works out
 * the seconds left and replaces any running CountDownThread with a new one. Attaching the view
 * restarts the count and detaching stops it. showTime splits a count of seconds into single digits
 * and writes them into the digit views.
 */
package com.wellatra.indiana.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

import java.util.Calendar;

/**
 * 时分秒倒计时
 */
public class HmsCountDownView extends LinearLayout {
    private Context context = null;

    private LinearLayout layout_hour = null;
    private LinearLayout layout_min = null;
    private LinearLayout layout_sec = null;

    /**
     * Hour digit views, one for each of `limit` digits. This stays null until a setDestTime call
     * builds it, and showTime needs it to be built.
     */
    private TextView[] mHourTextView = null;
    /**
     * Holds minute tens, minute units, second tens and second units, in that order.
     */
    private TextView[] mTextView = new TextView[4];

    /**
     * Holds epoch seconds, because start compares it with the clock in millis divided by 1000. The
     * value 0 means no end time is set, and onAttachedToWindow then does not start.
     */
    private long mDestEndTime = 0; //设置时分秒 结束时间

    private CountDownThread mThread = null;

    /**
     * Number of hour digits: 2 by default, and 3 on the goods detail path.
     */
    private int limit = 2;
    /**
     * Holds 2dp in pixels, used by setLayoutBackground for the padding and margins of the digit
     * groups.
     */
    private int dp2Px;

    /**
     * Default kept when setTextViewBackgroundResId gets 0 or -1.
     */
    private int drawbleResId = R.drawable.bg_timer_gray;
    /**
     * Default kept when setTextViewColor gets 0 or -1.
     */
    private int textColor = getResources().getColor(R.color.black);

    public HmsCountDownView(Context context) {
        this(context, null);
    }

    public HmsCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HmsCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HmsCountDownView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        this.context = context;
        dp2Px = Util.dpToPx(context.getResources(), 2);

        // The layout is inflated with no parent and then added at full width and wrapped height.
        View view = inflate(context, R.layout.hms_count_down_view_layout, null);
        addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        layout_hour = (LinearLayout) view.findViewById(R.id.layout_hour);
        layout_min = (LinearLayout) view.findViewById(R.id.layout_min);
        layout_sec = (LinearLayout) view.findViewById(R.id.layout_sec);

        mTextView[0] = (TextView) view.findViewById(R.id.tv_min_pre);
        mTextView[1] = (TextView) view.findViewById(R.id.tv_min_post);
        mTextView[2] = (TextView) view.findViewById(R.id.tv_sec_pre);
        mTextView[3] = (TextView) view.findViewById(R.id.tv_sec_post);

        text_hour_point = (TextView) view.findViewById(R.id.text_hour_point);
        text_min_point = (TextView) view.findViewById(R.id.text_min_point);
    }

    /**
     * Every side gets 2dp padding on the goods detail path and 4dp otherwise. Only digits after
     * the first get a 2dp left margin.
     */
    private TextView getTextView(boolean isGoodsDetail, boolean showLeftMargin) {
        int defaultW = 2;
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (showLeftMargin) {
            lp.setMargins(Util.dpToPx(context.getResources(), defaultW), 0, 0, 0);
        }
        textView.setLayoutParams(lp);
        textView.setPadding(
                Util.dpToPx(context.getResources(), isGoodsDetail ? defaultW : 4),
                Util.dpToPx(context.getResources(), isGoodsDetail ? defaultW : 4),
                Util.dpToPx(context.getResources(), isGoodsDetail ? defaultW : 4),
                Util.dpToPx(context.getResources(), isGoodsDetail ? defaultW : 4)
        );
        textView.setText("0");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.bg_black_round);
        return textView;
    }

    private void addHourTextView(boolean isGoodsDetail) {
        // Old digits are removed first, so repeated setDestTime calls do not pile up views.
        layout_hour.removeAllViews();
        mHourTextView = new TextView[limit];
        for (int i = 0; i < limit; i++) {
            mHourTextView[i] = getTextView(isGoodsDetail, i > 0);
            layout_hour.addView(mHourTextView[i]);
        }
    }


    /**
     *  设置倒计时截止时间
     * @param destTime
     */
    public void setDestTime(long destTime) {
        setDestTime(destTime, 2);
    }

    /**
     * 设置时分秒 结束时间
     *
     * @param destTime 设置时分秒 结束时间
     * @param limit    小时的显示位数
     */
    public void setDestTime(long destTime, int limit) {
        // limit must be set before addHourTextView, because it sizes the digit array from it.
        this.limit = limit;
        addHourTextView(false);
        this.mDestEndTime = destTime;
        start();
    }

    /**
     * 设置时分秒 结束时间  只供商品详情页面使用
     *
     * @param destTime 设置时分秒 结束时间
     */
    public void setDestTimeGoodsDetail(long destTime,int textViewColor,int layoutbackId) {
        // Three hour digits with the tighter 2dp padding. The colours, the orange separators and
        // the group backgrounds are then applied to these new views before counting starts.
        int defaultLimit = 3;
        limit = defaultLimit;
        addHourTextView(true);
        this.mDestEndTime = destTime;
        setTextViewColor(textViewColor);
        setPointViewColor();
        setLayoutBackground(layoutbackId);
        start();
    }

    /**
     * start
     */
    public void start() {
        Calendar calendar = Calendar.getInstance();
        // Converts the clock to whole seconds so it matches mDestEndTime.
        long timeMillis = calendar.getTimeInMillis() / 1000; //s级别
        long countDownTime = mDestEndTime - timeMillis;
        // An end time at or before now starts nothing.
        if (countDownTime <= 0) {
            return;
        }
        // Cancels any running thread first, so only one thread counts at a time.
        stop();
        if (mThread == null) {
            mThread = new CountDownThread(this, countDownTime);
            mThread.start();
        }
    }

    /**
     * stop
     */
    public void stop() {
        if (mThread != null) {
            mThread.cancel();
            Thread t = mThread;
            // The field is cleared before the interrupt, so a start that follows sees no thread.
            mThread = null;
            t.interrupt();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mDestEndTime > 0) {
            // Recomputes the seconds left from the current clock, so the display is right again
            // after the view was detached.
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    Handler mHandler = new CountDownHandler(this);

    /**
     * Example with limit 3 and time 45296 (12h 34m 56s): the hours are 12. The hundreds digit is 0
     * and is hidden. The tens digit shows 1 and the last digit shows 2. The minutes show 3 and 4,
     * and the seconds show 5 and 6.
     */
    final void showTime(long time) {
        if (time == 0){
            if (context instanceof HmsCountDownView$ICountListener){
                if (context != null){
                    ((HmsCountDownView$ICountListener)context).onFinish();
                }
            }
        }
        long hourLong =  time / 3600;
        //得到时的最高位，如时间为多位数，则需要计算出最高位是那一位
        int index = 1;
        // index ends as 10^(length-1), the place value of the leftmost hour digit; for 3 digits it
        // is 100.
        for (int i = 1; i < mHourTextView.length; i++) {
            index = index * 10;
        }
        //最高位的余数
        long hTime = hourLong % (index * 10);
        for(int i = 0; i < mHourTextView.length - 1; i++){
            //数字为0，并且时间长度大于3的剔除最高位
            long temp = hTime / index;
            // Only positions before the last two can be hidden, so the tens digit always shows,
            // even when it is 0. A hidden digit becomes visible again once it is non-zero.
            if( temp == 0 && mHourTextView.length - i > 2){
                mHourTextView[i].setVisibility(GONE);
            } else {
                mHourTextView[i].setText(String.valueOf(temp));
                mHourTextView[i].setVisibility(VISIBLE);
                LayoutParams lp = (LayoutParams) mHourTextView[i].getLayoutParams();
                lp.setMargins(0, 0, 0, 0);
            }
            hTime = hTime - (temp * index);
            index = index / 10;
        }
        //处理时间最后一位
        mHourTextView[mHourTextView.length - 1].setText(String.valueOf(time / 3600 % 10));
        //分
        mTextView[0].setText(String.valueOf(time % 3600 / 60 / 10));
        mTextView[1].setText(String.valueOf(time % 3600 / 60 % 10));
        //秒
        mTextView[2].setText(String.valueOf(time % 60 / 10));
        mTextView[3].setText(String.valueOf(time % 60 % 10));
    }




    private TextView text_hour_point = null;
    private TextView text_min_point = null;

    private void setPointViewColor() {
        int textColor = getResources().getColor(R.color.common_orange);
        text_hour_point.setTextColor(textColor);
        text_min_point.setTextColor(textColor);
    }

    /**
     * 设置文字颜色
     */
    public void setTextViewColor(int dayColor) {
        // dayColor is a colour resource id. The values 0 and -1 keep the colour already stored.
        if (dayColor == -1 || dayColor == 0) {
        } else {
            textColor = getResources().getColor(dayColor);
        }

        for (int i = 0; i < mTextView.length; i++) {
            mTextView[i].setTextColor(textColor);
        }
        if (mHourTextView != null) {
            for (int i = 0; i < mHourTextView.length; i++) {
                mHourTextView[i].setTextColor(textColor);
            }
        }
    }

    /**
     * 设置TextView的 背景资源文件
     */
    public void setTextViewBackgroundResId(int drawbleSourceId) {
        if (drawbleSourceId == -1 || drawbleSourceId == 0) {
        } else {
            drawbleResId = drawbleSourceId;
        }

        for (int i = 0; i < mTextView.length; i++) {
            mTextView[i].setBackgroundResource(drawbleResId);
        }

        if (mHourTextView != null) {
            for (int i = 0; i < mHourTextView.length; i++) {
                mHourTextView[i].setBackgroundResource(drawbleResId);
            }
        }
    }

    private void setLayoutBackground(int backgroundres) {
        // The digits lose their own background and padding and get text size 12. The background
        // resource goes on the three groups, which are spaced 2dp apart.
        int color = getResources().getColor(R.color.transparent);
        for (int i = 0; i < mTextView.length; i++) {
            mTextView[i].setBackgroundColor(color);
            mTextView[i].setPadding(0, 0, 0, 0);
            mTextView[i].setTextSize(12);
        }

        if (mHourTextView != null) {
            for (int i = 0; i < mHourTextView.length; i++) {
                mHourTextView[i].setBackgroundColor(color);
                mHourTextView[i].setPadding(0, 0, 0, 0);
                mHourTextView[i].setTextSize(12);
            }
        }


        layout_hour.setBackgroundResource(backgroundres);
        layout_min.setBackgroundResource(backgroundres);
        layout_sec.setBackgroundResource(backgroundres);

        layout_hour.setPadding(dp2Px, dp2Px, dp2Px, dp2Px);
        layout_min.setPadding(dp2Px, dp2Px, dp2Px, dp2Px);
        layout_sec.setPadding(dp2Px, dp2Px, dp2Px, dp2Px);

        // These change the existing layout params of the groups in place: hours get a right
        // margin, minutes get both margins and seconds get a left margin.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_hour.getLayoutParams();
        lp.rightMargin = dp2Px;

        lp = (LinearLayout.LayoutParams) layout_min.getLayoutParams();
        lp.leftMargin = dp2Px;
        lp.rightMargin = dp2Px;

        lp = (LinearLayout.LayoutParams) layout_sec.getLayoutParams();
        lp.leftMargin = dp2Px;
    }
}
