/*
 * Rotating notice bar: a logo from the first icon URL of an ActionMultiItem, then two stacked text
 * layers that take turns sliding up by one bar height. setInfo builds the views from the item's
 * text list, and each TextView takes the next entry through getDataText, which advances listIndex
 * and wraps around. Attaching posts a delayed starter, and detaching removes it and clears
 * running. While running is set, ScheduleThread sends empty messages to handler every miliseconds.
 * startAnimate slides both layers up, and AnimListenerAdapter then moves them back and refills the
 * texts.
 */
package com.wellatra.seltelor.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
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

import com.seltelor.library.net.bean.model.ActionMultiItem;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 上下滚动的LinearLayout
 */
public class AutoVerticalScrollLayout extends LinearLayout implements View.OnClickListener {
	private Context context = null;
	/**
	 * Measured height of the whole bar. It is the offset that parks the second layer below the
	 * first and also the slide distance.
	 */
	private int totalHeight = 0;
	private ScheduleThread scheduleThread = null;
	/**
	 * Keeps ScheduleThread looping. After stopAutoScroll clears it, the thread finishes its
	 * current sleep, sends one more message and exits.
	 */
	boolean running = false;
	// The delayed start posted last on attach or at the end of a temporary detach; stopAutoScroll
	// takes it back.
	private Runnable starter = null;
	/**
	 * Interval in ms between scroll steps; the slide itself takes half of it.
	 */
	private int miliseconds = 2000;
	private AnimListenerAdapter animListenerAdapter = null; 
	private LinearLayout []infoLayout = null;
	/**
	 * Number of TextViews per layer, which is also how far listIndex steps back after each slide.
	 */
	private int lines = 1;
	private Handler handler = new AutoVerticalScrollHandler(this);
	private List<String> datalist = null;
	private ActionMultiItem actionMultiItem = null;
	/**
	 * Index of the next datalist entry to hand out. getDataText moves it forward and the animation
	 * end moves it back by lines.
	 */
	private int listIndex = 0;

	public AutoVerticalScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(21)
	public AutoVerticalScrollLayout(Context context, AttributeSet attrs,
			int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	public AutoVerticalScrollLayout(Context context) {
		this(context, null);
	}

	public AutoVerticalScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		totalHeight = getMeasuredHeight();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		//测量信息的位置
		if(infoLayout!=null && infoLayout[1]!= null){
			// After the normal layout pass both layers sit in the same centered place. The second
			// one is shifted down by the bar height so it waits just below the visible area.
			infoLayout[1].layout(infoLayout[1].getLeft(), infoLayout[1].getTop()+totalHeight,
					infoLayout[1].getRight(), infoLayout[1].getBottom()+totalHeight);
		}
		
	}

	public void init(Context context) {
		this.context = context; 
		setOrientation(HORIZONTAL);
		setBackgroundColor(Color.WHITE);
		scheduleThread = new ScheduleThread(); 
		animListenerAdapter = new AnimListenerAdapter(); 
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	/**
	 * 添加标签栏logo
	 */
	private void addLogo(){
		ImageView logo = new ImageView(context);
		// The logo is 72 by 45 dp with 12 dp on each side, vertically centered in the bar.
		LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(Util.dpToPx(context.getResources(), 72), Util.dpToPx(context.getResources(), 45));
		logoParams.gravity = Gravity.CENTER_VERTICAL;
		logoParams.setMargins(Util.dpToPx(context.getResources(), 12), 0, Util.dpToPx(context.getResources(), 12), 0);
		logo.setLayoutParams(logoParams);
		logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Without icons the logo stays empty but still takes its space.
		if(actionMultiItem!=null && actionMultiItem.getIconUrlList()!=null && actionMultiItem.getIconUrlList().size()>0){ 
			ImageLoaderUtil.display(context, actionMultiItem.getIconUrlList().get(0), logo);
		}
		addView(logo);
	}
	
	/**
	 * 设置标签主体layout
	 */
	private void addContainerLayout(){
		RelativeLayout containerLayout = new RelativeLayout(context);
		containerLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(containerLayout);
		addInfo(containerLayout);
	}
	
	private void addInfo(ViewGroup parent){
		// 两个信息层交替上下滚动
		infoLayout = new LinearLayout[2];
		// Both layers get the same rules, so they overlap until onLayout moves the second one
		// down.
		for(int i=0; i<infoLayout.length; i++){
			infoLayout[i] = new LinearLayout(context);
			RelativeLayout.LayoutParams infoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			infoLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
			infoLayout[i].setLayoutParams(infoLayoutParams);
			infoLayout[i].setOrientation(VERTICAL);
			parent.addView(infoLayout[i]);
		}
	}
	
	private void addTextView(){
		for(int i=0; i<infoLayout.length;i++){
			for(int j=0; j<lines; j++){
				TextView textView = new TextView(context);
				textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				textView.setSingleLine(true);
				textView.setOnClickListener(this);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setTextSize(14);
				// Lines after the first get 2 dp of top padding.
				if(j>0){
					textView.setPadding(0, Util.dpToPx(context.getResources(), 2), 0, 0);
				}
				textView.setText(getDataText());
				infoLayout[i].addView(textView);
			}
		}
	}
	
	private Spanned getDataText(){
		// With no text this stays an empty Spanned and listIndex stays put.
		Spanned span = Html.fromHtml("");
		if(datalist!=null && datalist.size()>0){
			span = Html.fromHtml(datalist.get(listIndex));
			listIndex = ((listIndex+1)%datalist.size());
		}
		return span;
	}

	@Override
	public void onClick(View v) {
		
	}

	/**
	 * view与window绑定时的监听
	 */
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// Any pending starter is removed first, so repeated attaches leave only one posted.
		stopAutoScroll();
		postDelayed(starter = new AutoVerticalScrollStarter(this), miliseconds);
	}

	/**
	 * view与window解绑时的监听
	 */
	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		stopAutoScroll();
	}

	public void onFinishTemporaryDetach()
	{
		super.onFinishTemporaryDetach();
		stopAutoScroll();
		postDelayed(starter = new AutoVerticalScrollRunnable(this), miliseconds);
	}

	public void onStartTemporaryDetach()
	{
		super.onStartTemporaryDetach();
		stopAutoScroll();
	}
	
	/**
	 * 
	 * @param lines 可设置行数
	 * @return
	 */
	public AutoVerticalScrollLayout setLines(int lines){
		this.lines = lines;
		return this;
	}
	
	/**
	 * 设置数据源
	 * @param actionMultiItem
	 * @return
	 */
	public AutoVerticalScrollLayout setInfo(ActionMultiItem actionMultiItem){
		this.actionMultiItem = actionMultiItem; 
		// Each call replaces the logo and both layers. processText runs first so that addTextView
		// reads the new list, and addTextView must follow addContainerLayout, which creates
		// infoLayout.
		removeAllViews();
		processText();
		addLogo();
		addContainerLayout();
		addTextView();
		return this;
	}
	
	private void processText(){
		if(actionMultiItem!=null){
			datalist = actionMultiItem.getTextList();
		}
	}

	/**
	 * 设置间隔时间的长短
	 * 
	 * @param miliseconds
	 * @return
	 */
	public AutoVerticalScrollLayout setSchedule(int miliseconds) {
		// Takes effect on the next sleep and the next animation, because both read the field each
		// time.
		this.miliseconds = miliseconds;
		return this;
	}

	/**
	 * 开始线程，触发计时事件
	 */
	public void startAutoScroll() {
		if (!running) {
			running = true;
			if (scheduleThread != null) {
				scheduleThread = new ScheduleThread();
				scheduleThread.start();
			} else {
				scheduleThread.run();
			}
		}
	}

	public void stopAutoScroll() {
		this.running = false;
		// Also removes the posted starter, so a start that is still waiting is dropped.
		removeCallbacks(starter);
	}

	/**
	 * 开始运行动画
	 */
	final void startAnimate() { 
		if(infoLayout==null){
			return;
		}
		// Both layers move up by the bar height: the first leaves the view and the second takes
		// its place.
		ObjectAnimator animator = ObjectAnimator.ofFloat(infoLayout[0], "translationY", 0.0F, -totalHeight);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(infoLayout[1], "translationY", 0.0F, -totalHeight);
		AnimatorSet set = new AnimatorSet();
		set.addListener(animListenerAdapter);
		set.play(animator).with(animator2);
		// Half the interval, so each new text stands still for roughly the other half.
		set.setDuration(miliseconds/2);
		set.setInterpolator(new DecelerateInterpolator());
		set.start();
	}

	/**
	 * 线程定时器
	 */
	public class ScheduleThread extends Thread {  
		public void run() {
			while (running) {
				try {
					sleep(miliseconds);
				} catch (InterruptedException e) {
				}
				// Only sends an empty message 0 to handler; no view work runs on this thread.
				handler.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * animationAdapter，执行动画结束事件
	 */
	public class AnimListenerAdapter extends AnimatorListenerAdapter {
		public void onAnimationEnd(Animator animation) { 
			for(int i=0; i<infoLayout.length; i++){
				infoLayout[i].clearAnimation();
				// With setY this brings translationY back to 0, so both layers return to the
				// places set in onLayout.
				infoLayout[i].setY(infoLayout[i].getY()+totalHeight);
			} 
			// Moves the index back by one layer's worth of lines. The top layer then shows what
			// the lower layer showed, and the lower layer gets new text. Example: with 5 items,
			// lines 1 and index 2, the index becomes 1. With no text the index stays.
			if(datalist!=null && datalist.size()>0){
				listIndex = (((listIndex-lines)%datalist.size()+datalist.size())%datalist.size());
			}
			refreshNotice(); 
		}
	}

	/**
	 * 循环actionList信息，刷新显示信息
	 */
	private void refreshNotice() {
		// Refills every TextView in order, first layer then second, starting from listIndex.
		for(int i=0; i<infoLayout.length;i++){
			int childCount = infoLayout[i].getChildCount();
			for(int j=0; j<childCount; j++){
				TextView textView = (TextView)infoLayout[i].getChildAt(j);
				textView.setText(getDataText());
			}
		}
	}

}
