/*
 * Shows a white horizontal notice bar: a logo on the left, then a vertically scrolling block of
 * one-line notices, each with a small icon. setInfo rebuilds everything from a MultiActionItem:
 * the logo, a container, and two identical stacks of rows. Slot 0 holds the visible stack and slot
 * 1 holds the next one, placed one view height below it. A background thread and the handler send
 * periodic messages. startAnimate slides both stacks up by one view height, and the end listener
 * moves them back and refills them. The refill rewinds the shared cyclic listIndex so the new
 * visible stack repeats what the incoming stack showed.
 */
package com.wellatra.seltelor.view.UIComponent;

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

import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class NoticeScrollView extends LinearLayout {

    private Context context = null;
    /**
     * Measured height of the whole view, taken in onMeasure; it is both the gap between the two
     * stacks and the scroll distance of each animation.
     */
    private int totalHeight = 0;
    private ScheduleThread scheduleThread = null;
    /**
     * Loop flag for ScheduleThread; stopAutoScroll clears it and startAutoScroll sets it.
     */
    boolean running = false;
    /**
     * Also used as the initial delay before scrolling starts; each slide animation lasts half of
     * it.
     */
    private int miliseconds = 2000; //滚动间隔（毫秒）
    private AnimListenerAdapter animListenerAdapter = null;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions = null;
    private ImageView ivLogo = null;
    private LinearLayout[] infoLayout = null; //0为正在展示的，1为下一个展示的
    private int lines = 2;

    /**
     * Taken from topItem in processText; rows read it cyclically through listIndex.
     */
    private List<ActionItem> datalist = null;
    private MultiActionItem topItem = null;

    public NoticeScrollView(Context context) {
        this(context, null);
    }

    public NoticeScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoticeScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recorded after every measure so onLayout and the animations use the current height.
        totalHeight = getMeasuredHeight();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Puts the next stack exactly one view height below the current stack's top, so a slide of
        // -totalHeight brings it to where slot 0 was.
        if(infoLayout != null && infoLayout[0] != null && infoLayout[1] != null)
            infoLayout[1].layout(infoLayout[1].getLeft(), infoLayout[0].getTop() + totalHeight, infoLayout[1].getRight(), infoLayout[0].getTop() + totalHeight + infoLayout[1].getHeight());
    }

    public void init(Context context){
        this.context = context;

        // Fade-in over 200 ms with memory and disk caching, shared by the logo and every row icon.
        displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                .considerExifParams(true).cacheInMemory(true).cacheOnDisk(true)
                .build();

        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        animListenerAdapter = new AnimListenerAdapter();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    /**
     * The logo is a fixed 79x32 dp image stretched with FIT_XY, with 12 dp left and 8 dp right
     * margins; it loads only when topItem has an icon URL.
     */
    private void addLogo(){
        ivLogo = new ImageView(context);
        LayoutParams layoutParams = new LayoutParams(Util.dpToPx(context.getResources(), 79), Util.dpToPx(context.getResources(), 32));
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(Util.dpToPx(context.getResources(), 12), 0, Util.dpToPx(context.getResources(), 8), 0);
        ivLogo.setLayoutParams(layoutParams);
        ivLogo.setScaleType(ImageView.ScaleType.FIT_XY);

        if(topItem != null && topItem.getIconUrl() != null)
            ImageLoaderUtil.displayImage(context, topItem.getIconUrl(), ivLogo, displayImageOptions);

        addView(ivLogo);
    }

    /**
     * The container wraps its width but fills the bar's height, so the vertically centred stacks
     * centre within the bar.
     */
    private void addContainerLayout() {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        LayoutParams relativeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(relativeParams);

        addView(relativeLayout);

        addInfo(relativeLayout);
    }

    /**
     * Both stacks get the same CENTER_VERTICAL rule, so they overlap until onLayout pushes slot 1
     * down.
     */
    private void addInfo(ViewGroup parent) {
        infoLayout = new LinearLayout[2]; //展现两个

        for (int i = 0; i < infoLayout.length; i++) {
            LinearLayout info = new LinearLayout(context);
            RelativeLayout.LayoutParams relativeLayoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
            info.setLayoutParams(relativeLayoutParam);
            info.setOrientation(VERTICAL);

            infoLayout[i] = info;

            parent.addView(infoLayout[i]);
        }
    }

    /**
     * Cyclic position in datalist. getDataText advances it and getUrl only reads it, and the end
     * listener rewinds it.
     */
    private int listIndex = 0;
    /**
     * Gives each stack `lines` rows. refreshNotice relies on both stacks having the same row and
     * child layout. With 2 lines, items 0 and 1 fill slot 0, items 2 and 3 fill slot 1, and
     * listIndex ends at 4 modulo the list size.
     */
    private void addLayouts() {
        //0、1，都要创建相同的个数、相同的格式
        int count = lines;
        for (int i = 0; i < infoLayout.length; i++) { //按照infoLayout的个数循环
            for(int j = 0; j < count; j++){
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(HORIZONTAL);

                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                linearParams.gravity = Gravity.CENTER_VERTICAL;
                linearLayout.setLayoutParams(linearParams);

                // The image must be added before the text: the icon reads the current item and the
                // text then advances past it, so both show the same item.
                linearLayout.addView(addImageView());
                linearLayout.addView(addTextView());
                if(j > 0)
                    linearLayout.setPadding(0, Util.dpToPx(context.getResources(), 2), 0, 0);

                infoLayout[i].addView(linearLayout);
            }
        }
    }

    /**
     * A 6 dp square icon with a 4 dp right margin, loaded from the current item without moving
     * listIndex.
     */
    private ImageView addImageView() {
        int size = Util.dpToPx(context.getResources(), 6);
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(size, size);
        linearParams.gravity = Gravity.CENTER_VERTICAL;
        linearParams.setMargins(0, 0, Util.dpToPx(context.getResources(), 4), 0);
        imageView.setLayoutParams(linearParams);
        ImageLoaderUtil.displayImage(context, getUrl(), imageView, displayImageOptions);

        return imageView;
    }

    private TextView addTextView() {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(linearParams);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(14);
        textView.setText(getDataText());
        return textView;
    }

    /**
     * Returns the current item's text parsed as HTML and steps listIndex forward, wrapping to 0
     * after the last item. An empty or null list yields an empty Spanned and leaves the index
     * alone.
     */
    private Spanned getDataText(){
        String temp = "";
        if(datalist != null && datalist.size() > 0){
            temp = datalist.get(listIndex).getText();
            listIndex = (listIndex + 1) % datalist.size();
        }

        return Html.fromHtml(temp);
    }

    /**
     * Null when there is no data; otherwise the current item's icon URL, with no change to
     * listIndex.
     */
    private String getUrl(){
        return datalist != null && datalist.size() > 0 ? datalist.get(listIndex).getIconUrl() : null;
    }

    /**
     * Attaching, or ending a temporary detach, schedules a fresh start; detaching, or starting
     * one, stops the loop.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoScrollDelay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAutoScroll();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        startAutoScrollDelay();
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        stopAutoScroll();
    }

    /**
     * Must be called before setInfo: addLayouts uses it to build the rows and the end listener
     * uses it to rewind listIndex.
     */
    public NoticeScrollView setLines(int lines){
        this.lines = lines;

        return this;
    }

    /**
     * Rebuilds the whole bar from item. With no action items it shows only the logo, stops
     * scrolling and clears the stacks so the animation code does nothing.
     */
    public NoticeScrollView setInfo(MultiActionItem item){
        this.topItem = item;

        removeAllViews();
        processText();
        addLogo();
        if(datalist != null && datalist.size() > 0){
            addContainerLayout();
            addLayouts();
            startAutoScrollDelay();
        } else {
            stopAutoScroll();
            infoLayout = null;
        }

        return this;
    }

    private void processText(){
        // A null item leaves datalist as it was.
        if(topItem != null)
            datalist = topItem.getActionItems();
    }

        /**
         * Takes effect on the next scheduled delay, thread sleep and animation.
         */
        public NoticeScrollView setSchedule(int miliseconds){
        this.miliseconds = miliseconds;

        return this;
    }

    /**
     * Receives message 1 from the delayed start and message 0 on each ScheduleThread tick.
     */
    private Handler handler = new NoticeScrollHandler(this);

    private void startAutoScrollDelay(){
        // Clears the running flag first, so any earlier thread leaves its loop before the delayed
        // start message is sent.
        stopAutoScroll();

        if(datalist != null && datalist.size() > 0)
            handler.sendEmptyMessageDelayed(1, miliseconds);
    }

    /**
     * Starts a thread only when not already running and none is held; stopAutoScroll drops the
     * reference so a later call makes a new one.
     */
    public void startAutoScroll(){
        if(!running){
            running = true;
            if(scheduleThread == null){
                scheduleThread = new ScheduleThread();
                scheduleThread.start();
            }
        }
    }

    public void stopAutoScroll(){
        running = false;
        scheduleThread = null;
    }

    public class ScheduleThread extends Thread {
        @Override
        public void run() {
           // The flag is checked only after each sleep-and-send cycle, so a thread sends its tick
           // after sleeping and exits on the next check.
           while(running){
               try {
                   sleep(miliseconds);
               } catch (InterruptedException e) {
               }

               handler.sendEmptyMessage(0);
           }
        }
    }

    /**
     * Runs only when both stacks exist. With the default 2000 ms interval, both slide up together
     * over 1000 ms with deceleration.
     */
    final void startAnimate(){
        if (infoLayout != null && infoLayout[0] != null && infoLayout[1] != null) {
            ObjectAnimator anim0 = ObjectAnimator.ofFloat(infoLayout[0], "translationY", 0f, -totalHeight);
            ObjectAnimator anim1 = ObjectAnimator.ofFloat(infoLayout[1], "translationY", 0f, -totalHeight);
            AnimatorSet animSet = new AnimatorSet();
            animSet.addListener(animListenerAdapter);
            animSet.play(anim0).with(anim1);
            animSet.setDuration(miliseconds / 2);
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.start();
        }
    }

    public class AnimListenerAdapter extends AnimatorListenerAdapter{
        @Override
        public void onAnimationEnd(Animator animation) {
            //动画结束后把两个布局移回原位，再刷新内容
            if (infoLayout == null || datalist == null || datalist.size() <= 0)
                return;
            for (int i = 0; i < infoLayout.length; i++) {
                infoLayout[i].clearAnimation();
                // After the slide each stack sits at -totalHeight; adding totalHeight restores its
                // laid-out position.
                infoLayout[i].setY(infoLayout[i].getY() + totalHeight);
            }
            // Rewinds by one stack's worth, with the +size step keeping the result non-negative.
            // With 5 items and 2 lines, the index goes from 4 to 2: slot 0 is refilled with items
            // 2 and 3, which were just on screen, and slot 1 with items 4 and 0.
            listIndex = ((listIndex - lines) % datalist.size() + datalist.size()) % datalist.size();

            refreshNotice();
        }
    }

    /**
     * Walks both stacks in order, row by row, setting each row's icon and then its text, so
     * listIndex advances once per row.
     */
    private void refreshNotice(){
        for (int i = 0; i < infoLayout.length; i++) {
            int count = infoLayout[i].getChildCount();
            for(int j = 0; j < count; j++){
                ViewGroup layout = (ViewGroup)infoLayout[i].getChildAt(j);
                for(int k = 0; k < layout.getChildCount(); k++){
                    View view = layout.getChildAt(k);
                    if(view instanceof ImageView){
                        ImageLoaderUtil.displayImage(context, getUrl(), (ImageView)view, displayImageOptions);
                    }else if(view instanceof TextView){
                        ((TextView)view).setText(getDataText());
                    }
                }
            }
        }
    }
}
