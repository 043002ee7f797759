/*
 * Shows a logo followed by two stacked blocks of rows, each row an icon and a one-line HTML text
 * taken in turn from the item list, and scrolls them upward on a timer. A ScheduleThread sleeps
 * for miliseconds and then sends message 0 to the handler, which runs startAnimate on the view's
 * thread. The animation moves both blocks up by the view's height in half the period. When it
 * ends, AnimListenerAdapter moves the blocks back, steps listIndex back by lines and refreshes
 * every row, so the first block takes the rows just scrolled in and the second block gets the next
 * ones. The running flag ties the thread loop to window attach and detach, and setInfo rebuilds
 * all child views.
 */
package com.wellatra.indiana.view.UIComponent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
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

import com.melnerix.library.net.bean.model.ActionItem;
import com.melnerix.library.net.bean.model.MultiActionItem;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

import java.util.List;

/**
 * 上下滚动的topText
 */
public class NoticeScrollView extends LinearLayout {
    private Context context = null;

    /**
     * The view's measured height, refreshed on each measure; it is both the offset of the waiting
     * block and the scroll distance.
     */
    int totalHeight = 0;

    private ScheduleThread scheduleThread = null;
    /**
     * Read by ScheduleThread on its own thread on each loop; clearing it ends the loop after the
     * current sleep.
     */
    boolean running = false;
    /**
     * Period between scrolls in milliseconds; it is also the delay before auto scroll starts and
     * twice the animation length.
     */
    int miliseconds = 2000;
    private AnimListenerAdapter animListenerAdapter = null;

    private ImageView ivLogo = null;
    /**
     * Two blocks of lines rows each once built; null while there is nothing to show, which
     * onLayout, startAnimate and the animation end callback check.
     */
    LinearLayout[] infoLayout = null;

    /**
     * Rows per block, read only when setInfo builds the rows, so it must be set before setInfo.
     */
    int lines = 2;

    List<ActionItem> datalist = null;

    private MultiActionItem topItem = null;

    /**
     * Position of the next item to read; getDataText advances it by one per text row and wraps at
     * the list size.
     */
    int listIndex = 0;

    /**
     * Created without a Looper, so it binds to the thread that builds the view, and animation and
     * row updates run there rather than on ScheduleThread.
     */
    Handler handler = new Handler(){
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    startAnimate();
                    break;
                case 1:
                    refreshNotice();
                    break;
                default:
                    break;
            }
        };
    };

    public NoticeScrollView(Context context) {
        this(context,null);
    }

    public NoticeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoticeScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        totalHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The second block is placed the measured height below the first after each layout pass,
        // so it waits out of view, just below the first.
        if(infoLayout != null && infoLayout[0] != null && infoLayout[1] != null) {
            // Example: with a height of 50px and the first block at top 10, the second is moved to
            // top 60.
            int top = infoLayout[0].getTop() + totalHeight;
            infoLayout[1].layout(
                    infoLayout[1].getLeft(),
                    top,
                    infoLayout[1].getRight(),
                    top + infoLayout[1].getHeight()
            );
        }
    }

    public void init(Context context) {
        this.context = context;
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        scheduleThread = new ScheduleThread(this);
        animListenerAdapter = new AnimListenerAdapter(this);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void addLogo() {
        ivLogo = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(
                Util.dpToPx(context.getResources(), 79),
                Util.dpToPx(context.getResources(), 32)
        );
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(Util.dpToPx(context.getResources(), 12), 0, Util.dpToPx(context.getResources(), 8), 0);
        ivLogo.setLayoutParams(layoutParams);
        ivLogo.setScaleType(ImageView.ScaleType.FIT_XY);

        // The icon is only requested when the top item has a URL.
        if(topItem != null && topItem.getIconUrl() != null) {
            ImageLoaderUtil.display(context, topItem.getIconUrl(), ivLogo);
        }

        addView(ivLogo);
    }

    private void addContainerLayout() {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(layout);

        addInfo(layout);
    }

    /**
     * Both blocks sit in one RelativeLayout, centred vertically, so they overlap until onLayout
     * pushes the second one down.
     */
    private void addInfo(ViewGroup container) {
        infoLayout = new LinearLayout[2];
        for(int i = 0;i < 2; ++i) {
            LinearLayout linearLayout = new LinearLayout(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            linearLayout.setLayoutParams(layoutParams);

            linearLayout.setOrientation(LinearLayout.VERTICAL);

            infoLayout[i] = linearLayout;

            container.addView(infoLayout[i]);
        }
    }


    private void addLayouts() {
        for(int j = 0; j < infoLayout.length; ++j) {
            for(int i = 0;i < lines; ++i) {
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(HORIZONTAL);

                LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                linearLayout.setLayoutParams(layoutParams);

                linearLayout.addView(addImageView());
                linearLayout.addView(addTextView());

                // Rows after the first get 2dp of top padding to space them apart.
                if(i > 0) {
                    linearLayout.setPadding(0, Util.dpToPx(context.getResources(), 2), 0, 0);
                }

                infoLayout[j].addView(linearLayout);
            }
        }
    }

    private ImageView addImageView() {
        int imageWidth = Util.dpToPx(context.getResources(),6);
        ImageView iv = new ImageView(context);

        LinearLayout.LayoutParams layoutParams = new LayoutParams(imageWidth, imageWidth);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(0, 0, Util.dpToPx(context.getResources(), 4), 0);
        iv.setLayoutParams(layoutParams);
        ImageLoaderUtil.display(context, getUrl(), iv);
        return iv;
    }

    private TextView addTextView() {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(14f);
        textView.setText(getDataText());
        return textView;
    }

    /**
     * Item text is parsed as HTML, so markup in it is rendered; a null or empty list gives empty
     * text and leaves listIndex unchanged.
     */
    private Spanned getDataText(){
        Spanned spanned = Html.fromHtml("");
        if(datalist  != null && datalist.size() > 0){
            spanned = Html.fromHtml(datalist.get(listIndex).getText());
            listIndex = (listIndex+1)%datalist.size();
        }
        return spanned;
    }

    private String getUrl(){
        if(datalist  != null && datalist.size() > 0){
            return datalist.get(listIndex).getIconUrl();
        }else
            return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopAutoScroll();
        postDelayed(new Runnable()
        {
            public void run()
            {
                startAutoScroll();
            }

        }, miliseconds);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the flag lets the thread loop end, so no more scroll messages are sent while
        // the view is off the window.
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        stopAutoScroll();
        postDelayed(new Runnable()
        {
            public void run()
            {
                startAutoScroll();
            }

        }, miliseconds);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        stopAutoScroll();
    }

    public NoticeScrollView setLines(int lines){
        this.lines = lines;
        return this;
    }

    /**
     * A new item first removes the old logo and blocks. With no items only the logo is shown, and
     * infoLayout is set to null so the layout and animation callbacks do nothing.
     */
    public NoticeScrollView setInfo(MultiActionItem topItem){
        this.topItem = topItem;
        removeAllViews();
        processText();
        addLogo();
        if(datalist == null || datalist.size() <= 0) {
            stopAutoScroll();
            infoLayout = null;
            return this;
        }
        addContainerLayout();
        addLayouts();
        // Scrolling restarts after one period, as on attach.
        stopAutoScroll();
        postDelayed(new Runnable()
        {
            public void run()
            {
                startAutoScroll();
            }
        }, miliseconds);
        return this;
    }

    private void processText() {
        if(topItem != null)
            datalist = topItem.getActionItems();
    }

    /**
     * The thread reads miliseconds on each loop, so a new period applies from its next sleep, and
     * the next animation uses half of it.
     */
    public NoticeScrollView setSchedule(int miliseconds){
        this.miliseconds = miliseconds;
        return this;
    }

    /**
     * A Thread can be started only once, so each start creates a new ScheduleThread; the running
     * check keeps a second loop from starting while one runs.
     */
    public void startAutoScroll(){
        if (!running){
            running = true;
            if(scheduleThread != null){
                scheduleThread = new ScheduleThread(this);
                scheduleThread.start();
            }else
                scheduleThread.run();
        }
    }

    public void stopAutoScroll(){
        running = false;
    }

    final void startAnimate() {
        if(infoLayout == null || infoLayout[0] == null
                || infoLayout[1] == null)
            return;
        // Both blocks move up by the full height together, so the first leaves through the top as
        // the second arrives in its place.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(infoLayout[0], "translationY", new float[]{0.0F, -totalHeight});
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(infoLayout[1], "translationY", new float[]{0.0F, -totalHeight});

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(animListenerAdapter);
        animatorSet.play(objectAnimator).with(objectAnimator2);
        // Half the period: with the default 2000 ms each scroll takes 1000 ms, and the rows then
        // rest until the next message.
        animatorSet.setDuration(miliseconds/2);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Walks every row of both blocks in order. Each icon gets the item at listIndex, then the text
     * gets that item and advances the index, so consecutive rows show consecutive items.
     */
    final void refreshNotice() {
        for (int j = 0; j < infoLayout.length; ++j) {
            int count = infoLayout[j].getChildCount();
            for (int i = 0; i < count; i++) {
                ViewGroup child = (ViewGroup) infoLayout[j].getChildAt(i);
                for (int k = 0; k < child.getChildCount(); k++) {
                    View child2 = child.getChildAt(k);
                    if(child2 instanceof ImageView)
                        ImageLoaderUtil.display(context, getUrl(), (ImageView) child2);
                    else if(child2 instanceof TextView) {
                        ((TextView) child2).setText(getDataText());
                    }
                }
            }
        }
    }

    public static class AnimListenerAdapter extends AnimatorListenerAdapter {
        final NoticeScrollView scrollView;

        public AnimListenerAdapter(NoticeScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (scrollView.infoLayout == null || scrollView.datalist == null || scrollView.datalist.size() <= 0)
                return;
            for (int i = 0; i < scrollView.infoLayout.length; i++) {
                scrollView.infoLayout[i].clearAnimation();
                // setY with the current Y plus the height cancels the -totalHeight translation,
                // putting both blocks back where layout placed them.
                scrollView.infoLayout[i].setY(scrollView.infoLayout[i].getY() + scrollView.totalHeight);
            }
            // Step the index back so the refreshed rows continue from the lines just shown
            int size = scrollView.datalist.size();
            scrollView.listIndex = ((scrollView.listIndex - scrollView.lines) % size + size) % size;
            scrollView.refreshNotice();
        }
    }

    public static class ScheduleThread extends Thread{
        final NoticeScrollView scrollView;

        public ScheduleThread(NoticeScrollView scrollView) {
            this.scrollView = scrollView;
        }

        @Override
        public void run() {
            // Each pass sleeps first and then asks for an animation; an interrupt only cuts the
            // sleep short.
            while(scrollView.running){
                try {
                    sleep(scrollView.miliseconds);
                } catch (InterruptedException e) {
                }

                // The handler runs startAnimate on the view's thread, because views and animators
                // are not touched from this thread.
                scrollView.handler.sendEmptyMessage(0);
            }
        }
    }
}
