/*
 * Horizontal notice bar: a logo on the left and two stacked text blocks that slide upward on a
 * timer, cycling through a list of HTML strings. setInfo builds all child views, and nothing
 * scrolls before it has run. A ScheduleThread ticks the handler, startAnimate slides both blocks
 * up by the view height, and AnimListenerAdapter resets them and calls refreshNotice, which pulls
 * the next texts through getDataText. Attaching or ending a temporary detach restarts scrolling
 * after one interval, and detaching stops it.
 */
package com.wellatra.indiana.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.ActionMultiItem;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

import java.util.List;

/**
 * 公告垂直滚动
 *
 */
public class AutoVerticalScrollLayout extends LinearLayout implements View.OnClickListener {

    private Context context = null;
    /**
     * Measured height of this view, updated on every onMeasure; used as both the slide distance
     * and the offset of block 1.
     */
    int totalHeight = 0;

    private AutoVerticalScrollLayout$ScheduleThread scheduleThread = null;
    /**
     * Written on the main thread and read by the schedule thread after each sleep.
     */
    boolean running = false;
    /**
     * The delayed start posted last on attach or at the end of a temporary detach;
     * stopAutoScroll takes it back.
     */
    private Runnable starter = null;

    /**
     * Interval between scrolls in ms; each slide lasts half of it, and a start after attach waits
     * one full interval.
     */
    int miliseconds = 2000;

    private AutoVerticalScrollLayout$AnimListenerAdapter animListenerAdapter = null;

    private ImageView ivLogo = null;

    /**
     * The two text blocks built by addInfo; null until setInfo runs.
     */
    LinearLayout[] infoLayout = null;
    /**
     * Text views per block; each scroll step advances the list by this many items.
     */
    int lines = 1;

    //显示列表
    List<String> datalist = null;
    private ActionMultiItem actionMultiItem = null;

    /**
     * Index of the next item getDataText hands out; it moves by one for every text view filled.
     */
    int listIndex = 0;

    /**
     * Created with no looper argument, so it handles messages on the constructing thread's looper.
     * startAnimate therefore runs there even though the ticks come from the schedule thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            startAnimate();
        }

    };

    public AutoVerticalScrollLayout(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoVerticalScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoVerticalScrollLayout(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Keeps the slide distance in step with the current height after any resize.
        totalHeight = getMeasuredHeight();
    }

    /**
     * After normal layout, moves block 1 down by totalHeight so it waits just below block 0, ready
     * to slide in.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (infoLayout != null && infoLayout[1] != null) {
            infoLayout[1].layout(infoLayout[1].getLeft(), infoLayout[1].getTop() + totalHeight,
                    infoLayout[1].getRight(), infoLayout[1].getBottom() + totalHeight);
        }
    }

    /**
     * Sets only the look and helper objects; the logo and text views are built later by setInfo.
     */
    public void init(Context context) {
        this.context = context;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setBackgroundColor(0xffffffff);
        scheduleThread = new AutoVerticalScrollLayout$ScheduleThread(this);

        animListenerAdapter = new AutoVerticalScrollLayout$AnimListenerAdapter(this);
        ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(linearParams);

    }

    /**
     * The logo is 72x45 dp with 12 dp side margins. Only the first icon URL is loaded, and with
     * none the image stays empty.
     */
    private void addLogo() {
        ivLogo = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                Util.dpToPx(context.getResources(), 72),
                Util.dpToPx(context.getResources(), 45));

        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(Util.dpToPx(context.getResources(), 12), 0,
                Util.dpToPx(context.getResources(), 12), 0);

        ivLogo.setLayoutParams(params);

        ivLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (actionMultiItem != null && actionMultiItem.getIconUrlList() != null
                && actionMultiItem.getIconUrlList().size() > 0) {
            ImageLoaderUtil.display(context, actionMultiItem.getIconUrlList().get(0), ivLogo);
        }
        addView(ivLogo);
    }

    /**
     * A RelativeLayout holds both blocks so they can be centered on the same vertical spot before
     * onLayout offsets block 1.
     */
    private void addContainerLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(relativeLayout);

        addInfo(relativeLayout);
    }

    private void addInfo(ViewGroup viewGroup) {

        // two stacked blocks: the visible one and the one scrolling in below it
        infoLayout = new LinearLayout[2];
        for (int i = 0; i < infoLayout.length; i++) {

            LinearLayout linearLayout = new LinearLayout(context);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);

            // Both blocks center vertically, so they overlap until onLayout pushes block 1 down.
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.VERTICAL);

            infoLayout[i] = linearLayout;
            viewGroup.addView(infoLayout[i]);
        }

    }

    private void addTextView() {
        for (int i = 0; i < infoLayout.length; i++) {
            for (int j = 0; j < lines; j++) {
                TextView textView = new TextView(context);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textView.setLayoutParams(textParams);
                textView.setSingleLine(true);
                textView.setOnClickListener(this);
                textView.setEllipsize(TextUtils.TruncateAt.END);

                textView.setTextSize(14);
                // Every line after the first in a block gets 2 dp of top padding as spacing.
                if (j > 0) {
                    textView.setPadding(0, Util.dpToPx(context.getResources(), 2), 0, 0);
                }
                textView.setText(getDataText());
                infoLayout[i].addView(textView);
            }

        }
    }

    /**
     * Parses the item at listIndex as HTML and advances the index, wrapping at the list size. With
     * a null or empty list it returns blank text and leaves the index unchanged.
     */
    private Spanned getDataText() {
        Spanned spanned = Html.fromHtml("");
        if (datalist != null && datalist.size() > 0) {
            spanned = Html.fromHtml(datalist.get(listIndex));
            listIndex = (listIndex + 1) % datalist.size();
        }
        return spanned;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Stopping first clears the flag and drops any earlier pending start, so repeated attaches
        // don't stack starts.
        stopAutoScroll();
        this.postDelayed(starter = new Runnable() {
            @Override
            public void run() {
                startAutoScroll();
            }
        }, miliseconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the loop and cancels a pending start once the view leaves the window.
        stopAutoScroll();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();

        // Same restart as on attach: cancel, then start again after one full interval.
        stopAutoScroll();
        this.postDelayed(starter = new Runnable() {
            @Override
            public void run() {
                startAutoScroll();
            }
        }, miliseconds);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        stopAutoScroll();
    }


    /**
     * Read when setInfo builds the text views and after each scroll, so it should be set before
     * setInfo.
     */
    public AutoVerticalScrollLayout setLines(int lines) {
        this.lines = lines;
        return this;
    }

    /**
     * Rebuilds from scratch in a fixed order: it clears the children, takes the text list, then
     * adds the logo, the block container and the text views. addTextView needs the blocks that
     * addContainerLayout creates.
     */
    public AutoVerticalScrollLayout setInfo(ActionMultiItem actionMultiItem) {
        this.actionMultiItem = actionMultiItem;
        removeAllViews();
        processText();
        addLogo();
        addContainerLayout();
        addTextView();
        return this;
    }

    private void processText() {
        // With a null item the previous list stays in use.
        if (actionMultiItem != null) {
            datalist = actionMultiItem.getTextList();
        }
    }

    /**
     * The thread rereads the interval before each sleep and each slide reads it for its duration,
     * so a change applies from the next tick.
     */
    public AutoVerticalScrollLayout setSchedule(int miliseconds) {
        this.miliseconds = miliseconds;
        return this;
    }

    public void startAutoScroll() {
        // The flag keeps a second loop from starting while one is marked running.
        if (!running) {
            running = true;
            if (scheduleThread != null) {
                // A Thread can be started only once, so each start creates a new one.
                scheduleThread = new AutoVerticalScrollLayout$ScheduleThread(this);
                scheduleThread.start();
            } else {
                scheduleThread.run();
            }
        }

    }

    /**
     * Clears the flag and drops a start still waiting to run. The loop sees the flag after its
     * current sleep and may still send one more tick.
     */
    public void stopAutoScroll() {
        running = false;
        removeCallbacks(starter);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Slides both blocks up together by totalHeight; block 1 ends where block 0 was.
     * AnimListenerAdapter then moves them back and refills the text. Does nothing before setInfo
     * has built the blocks.
     */
    final void startAnimate() {
        if (infoLayout == null) {
            return;
        }

        // Both animators share the same range and timing, so the blocks move as one piece. They
        // start at 0 because the end listener has reset the translation.
        ObjectAnimator animator0 = ObjectAnimator.ofFloat(infoLayout[0], "translationY", 0,
                -totalHeight);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(infoLayout[1], "translationY", 0,
                -totalHeight);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(animListenerAdapter);

        animatorSet.play(animator0).with(animator1);

        // The slide takes half the interval, for example 1000 ms of 2000, so it finishes before
        // the next tick.
        animatorSet.setDuration(miliseconds / 2);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        animatorSet.start();

    }

    final void refreshNotice() {

        for (int i = 0; i < infoLayout.length; i++) {
            int size = infoLayout[i].getChildCount();
            for (int j = 0; j < size; j++) {
                TextView textView = (TextView) infoLayout[i].getChildAt(j);
                textView.setText(getDataText());
            }
        }
    }

}
