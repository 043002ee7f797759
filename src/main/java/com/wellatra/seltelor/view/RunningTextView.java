/*
 * Animates a TextView's numeric text counting up from a twentieth of its value to the value
 * itself. startRunning reads and checks the current text, then starts a background thread running
 * CountRunnable. That thread waits start_delay ms, then every 30 ms sends the next value in a
 * message with what 20 to handler and adds one step, finishing with a message that carries exactly
 * maxValue. isRunning blocks a second start until the thread ends.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

/**
 *  数字跑步
 * */
@Deprecated
public class RunningTextView extends android.support.v7.widget.AppCompatTextView {

    private String text;
    private double maxValue;

    private static final int RUNNING_MESSAGE_WHAT = 20;
    private static final int DEFAULT_RUNNING_DELAY = 30;  // 默认爬升间隔时间 默认毫秒数  30 毫秒相加一次
    private static final int DEFAULT_SPLIT_COUNTS = 20; // 默认分割次数
    private static final int DEFAULT_SPLIT_VALUE = 300;

    private Context context;
    private long start_delay = 0;  // 开始爬升的延迟时间 默认毫秒数
    private long running_delay = -1;

    String leftChar = "";

    /**
     * maxValue / DEFAULT_SPLIT_COUNTS, set in startRunning.
     */
    private double splited_value = 0; // 每次步长
    private boolean isRunning;

    /**
     * Written by the counting thread and read when each message is built.
     */
    private double current_value = 0;

    /**
     * Receives the counting thread's messages; it is created with a reference to this view.
     */
    private Handler handler = new RunningTextHandler(this);

    public RunningTextView(Context context) {
        super(context);
        init(context);
    }

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RunningTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        text = getText().toString();
    }


    /**
     * Walks the string from its end and accepts it only if every char lies between '.' and '9'; an
     * empty string passes, though startRunning checks Util.isEmpty first.
     */
    public static boolean isNumeric(String str) {
        for (int i = str.length(); --i >= 0; ) {
            char c = str.charAt(i);
            if (c < '.' || c > '9') return false;
        }
        return true;
    }

    /**
     * 开始跑数字
     */
    public void startRunning() {
        L.d("开始跑步数字");
        text = getText().toString();
        L.d("开始跑步数字 Text:" + text);
        if (Util.isEmpty(text)) {
            L.d("空字符串");
            return;
        }


        if (!isNumeric(text)) {
            L.d("非法数字");
            return;
        }

        if (isRunning) {
            L.d("开始跑步数字 - 但是已经再跑了");
            return;
        }

        maxValue = Double.valueOf(text);
        L.d("开始跑步数字 maxValue:" + maxValue);

        // Zero or negative values never start a run.
        if (maxValue <= 0) {
            L.d("开始跑步数字 - because little than 0 , so return this .");
                return;
        } else {
            if (!isRunning) {
                L.d("开始跑步数字 - 启动");
                // Twenty equal steps: for 100 the step is 5, so values 5, 10 and up to 95 are
                // sent, then 100.
                splited_value = maxValue / DEFAULT_SPLIT_COUNTS;
                L.d("开始跑步数字 - 启动 splited_value：" + splited_value);
                current_value = splited_value;
                L.d("开始跑步数字 - 启动 current_value：" + current_value);

                CountRunnable countRunnable = new CountRunnable();
                Thread thread = new Thread(countRunnable);
                thread.start();
                // Set after the thread starts and cleared by the thread itself when counting ends.
                isRunning = true;
            } else {
                L.d("开始跑步数字 - 但是已经再跑了");
            }
        }

    }


    /**
     * 开始跑数字 延迟时间
     */
    public void startRunning(long start_delay) {
        // The delay stays stored, so later plain startRunning calls wait the same time.
        this.start_delay = start_delay;
        startRunning();
    }

    /**
     * 开始跑数字 延迟时间
     */
    public void startRunning(long start_delay, String leftChar) {
        this.start_delay = start_delay;
        this.leftChar = leftChar;
        startRunning();
    }

    private class CountRunnable implements Runnable {

        @Override
        public void run() {

            //set delay
            if (start_delay != 0) {
                // Sleeps on the worker thread before the first value; an interrupt prints the
                // trace and counting continues.
                try {
                    Thread.sleep(start_delay);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            while (current_value <= maxValue) {
                Message message = new Message();
                message.what = RUNNING_MESSAGE_WHAT;

                L.d("跑步进行中 当前值：" + current_value);
                // The value travels as a boxed Double in message.obj.
                message.obj = current_value;
                if (handler != null) {
                    handler.sendMessage(message);
                }

                try {
                    Thread.sleep(DEFAULT_RUNNING_DELAY);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                current_value = current_value + splited_value;

                // Clamps the last value to maxValue so the final message holds the exact target
                // despite summed floating-point steps.
                if (current_value >= maxValue) {
                    L.d("结束跑步 ：current_value: " + current_value + " maxValue:" + maxValue );
                    current_value = maxValue;
                    Message message01 = new Message();
                    message01.what = RUNNING_MESSAGE_WHAT;
                    message01.obj = current_value;
                    if (handler != null) {
                        handler.sendMessage(message01);
                    }
                    break;
                }
            }

            // Cleared by the worker thread, which lets a later startRunning begin a new run.
            isRunning = false;

        }
    }

}
