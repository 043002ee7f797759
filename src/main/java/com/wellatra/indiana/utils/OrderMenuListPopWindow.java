/*
 * Shows a list of strings as a drop-down popup under an anchor view. On show, the list slides
 * down, a background view fades in and an icon turns half a turn, and the reverse plays before the
 * popup closes. The popup and its adapter are built once by initPopWindow, from the array
 * constructor or from the show overload that takes an array; the other show overloads do nothing
 * until then. A tapped row is marked selected, reported to OnItemClickListener with its text and
 * position, and closes the popup after a delay. isAniming is shared by both animations so one
 * cannot start while the other runs.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.AnimatorSet;
import com.wellatra.indiana.adapter.ListStringAdapter;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.CustomPopupWindow;
import com.wellatra.indiana.view.CustomPopupWindow$OnDismissBeforeListener;

import java.lang.reflect.Method;

/**
 * 下拉菜单
 */
public class OrderMenuListPopWindow {

	/** 菜单动画是否正在执行 */
	boolean isAniming;
	
	/** 下拉菜单动画显示时长 */
	private final long ANIM_DURATION=300;
	
	/** 下拉菜单适配器 */
	ListStringAdapter orderFieldAdapter;
	
	/** 下拉菜单弹出对话框 */
	private CustomPopupWindow orderFieldPopupWindow;
	
	private Context context;
	/** 	app menu 是否允许外部点击取消菜单   true:不允许     false:允许 **/
	private boolean isOutSideClick;
	/**
	 * 菜单item点击监听
	 */
	OnItemClickListener onItemClickListener;
	
	private PopupWindow.OnDismissListener onDismissListener;
	
	/** 菜单关联的目标对象 */
	private Object targetObj;
	
	/**
	 * Leaves the popup unbuilt, so the array-taking showDrawDownMenu must be called before any
	 * other show method has an effect.
	 */
	public OrderMenuListPopWindow(Context context){
		this.context = context;
	}
	
	/**
	 * 下拉菜单构造函数
	 * @param context 上下文
	 * @param isOutSideClick app menu 是否允许外部点击取消菜单   true:不允许     false:允许
	 */
	public OrderMenuListPopWindow(Context context,boolean isOutSideClick){
		this.context = context;
		// Read only while the popup is first built, so it affects the popup only when set before
		// that build.
		this.isOutSideClick = isOutSideClick;
	}
	
	/**
	 * 下拉菜单构造函数
	 * @param context 上下文
	 * @param useField 菜单项文字
	 */
	public OrderMenuListPopWindow(Context context,String[] useField) {
		this.context = context;
		// A null or empty array leaves the popup unbuilt, so later show calls without an array do
		// nothing.
		if (null!=useField&&0!=useField.length) {
			initPopWindow(useField);
		}
	}
		
	/**
	 * useField must be non-null if the popup is not built yet, since initPopWindow reads its
	 * length; the popup is then shown at the default 0, 2 offsets.
	 */
	public void showDrawDownMenu(View dropView,ImageView menuIcon,String[] useField){
		initPopWindow(useField);
		showDrawDownMenu(dropView, menuIcon);
	}
	
	public void showDrawDownMenu(View dropView,final ImageView menuIcon,int xOff,int yOff){
		if(null!=orderFieldPopupWindow){
			orderFieldPopupWindow.showAsDropDown(dropView,xOff,yOff);
			final ListView menuList=(ListView)orderFieldPopupWindow.getContentView().findViewById(R.id.menuListView);
			final View bgView=orderFieldPopupWindow.getContentView().findViewById(R.id.bgView);
			//必须要测量，才知道高度
			if (menuList.getMeasuredHeight()<=0) {
				ViewUtils.measureView(orderFieldPopupWindow.getContentView());
			}
			//需在列表消失之前将menu图标旋转
			orderFieldPopupWindow.setOnDismissBeforeListener(new CustomPopupWindow$OnDismissBeforeListener() {
				
				@Override
				public void onDismissBefore() {
					hiddenTopMenuAnim(menuList, menuIcon,bgView);
				}
			});
			// Runs after showAsDropDown so the views are attached; it is skipped if an animation
			// is still running or the list is already visible.
			showTopMenuAnim(menuList, menuIcon, bgView);
		}
	}
	
	public void showDrawDownMenu(View dropView,final ImageView menuIcon){
		// Two pixels below the anchor with no horizontal shift.
		showDrawDownMenu(dropView, menuIcon, 0, 2);
	}
	
	public void showAsDropDown(View dropView){
		ImageView menuIcon=null;
		// Only direct children are searched, and the first ImageView found becomes the rotating
		// icon; when there is none, a detached ImageView is rotated so the animation still has a
		// target.
		if(dropView instanceof ViewGroup){
			ViewGroup group=(ViewGroup)dropView;
			for(int i=0;i<group.getChildCount()&&menuIcon==null;i++){
				if(group.getChildAt(i) instanceof ImageView){
					menuIcon=(ImageView)group.getChildAt(i);
				}
			}
		}
		showDrawDownMenu(dropView, menuIcon!=null?menuIcon:new ImageView(context));
	}
	
	/**
	 * 初始化菜单View
	 */
	private void initPopWindow(String[] useField){
		if(null==orderFieldPopupWindow){
			// The context must be an Activity here, or the cast throws.
			orderFieldAdapter=new ListStringAdapter((Activity)context);
			final View dropView=LayoutInflater.from(context).inflate(R.layout.dialog_select_menu_indiana, null);
			final ListView menuList=(ListView)dropView.findViewById(R.id.menuListView);
			View bgView = dropView.findViewById(R.id.bgView);
			// Tapping the background outside the list closes the popup the same way dismissPopWin
			// does.
			bgView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dismissPopWin();
				}
			});
			menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The selection is set before the listener runs, so getSelectedPosition
					// already returns the tapped row inside the callback.
					orderFieldAdapter.setSelectedPosition(position);
					if(null!=onItemClickListener){
						onItemClickListener.onItemClick(orderFieldAdapter.getDataList().get(position), position);
					}
					if(null!=orderFieldPopupWindow){
						// delayDismiss uses the ANIM_DURATION given at build time, the same length
						// as the hide animation.
						orderFieldPopupWindow.delayDismiss();
					}
				}
			});
			// Clearing first keeps the list to exactly the entries of useField, in order.
			orderFieldAdapter.getDataList().clear();
			for(int i=0;i<useField.length;i++){
				orderFieldAdapter.getDataList().add(useField[i]);
			}
			menuList.setAdapter(orderFieldAdapter);
			
			// Built once and reused; the item list captured here does not change on later calls.
			orderFieldPopupWindow=new CustomPopupWindow(dropView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			orderFieldPopupWindow.setDelayDismiss(ANIM_DURATION);
			//设置弹出来时的动画
			orderFieldPopupWindow.setAnimationStyle(0);
			Bitmap bmp = null;
			orderFieldPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bmp));
			// With isOutSideClick true the popup is made non-touch-modal through reflection
			// instead of being set outside-touchable; with false, a touch outside the focusable
			// popup dismisses it.
			if (isOutSideClick){
				setPopupWindowTouchModal(orderFieldPopupWindow, false);
			}else{
				orderFieldPopupWindow.setOutsideTouchable(true);
			}
			orderFieldPopupWindow.setFocusable(true);
			// The listener set so far is attached here; setOnDismissListener updates it afterwards.
			orderFieldPopupWindow.setOnDismissListener(onDismissListener);	
		}
	}
	
	/**
	 * 标题菜单弹出动画
	 * @param menuList
	 * @param menuIcon
	 * @param bgView
	 */
	private void showTopMenuAnim(final ListView menuList,ImageView menuIcon,final View bgView){
		// Example: a 400 px list moves from translationY -400 to 0 while the icon turns from 0 to
		// 180 degrees and the background fades from 0 to 1, all over 300 ms; the views become
		// visible in onAnimationStart.
		if(!isAniming&&menuList.getVisibility()!=View.VISIBLE){
			AnimatorSet animSet=new AnimatorSet();
			com.nineoldandroids.animation.ObjectAnimator transAnim=com.nineoldandroids.animation.ObjectAnimator.ofFloat(menuList,"translationY",-(menuList.getMeasuredHeight()),0);
			com.nineoldandroids.animation.ObjectAnimator rotationAnim=com.nineoldandroids.animation.ObjectAnimator.ofFloat(menuIcon,"rotation",0f,180f);
			com.nineoldandroids.animation.ObjectAnimator alphaAnim=com.nineoldandroids.animation.ObjectAnimator.ofFloat(bgView,"alpha",0f,1f);
			animSet.playTogether(transAnim,rotationAnim,alphaAnim);
			animSet.setDuration(ANIM_DURATION);
			animSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
					isAniming=true;
					menuList.setVisibility(View.VISIBLE);
					bgView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
				}
				@Override
				public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
					isAniming=false;
				}

				@Override
				public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
					isAniming=true;
				}
			});
			animSet.start();
		}
	}
	
	/**
	 * 隐藏标题菜单有关动画
	 * @param menuList
	 * @param menuIcon
	 * @param bgView
	 */
	final void hiddenTopMenuAnim(final ListView menuList,ImageView menuIcon,final View bgView){
		// Mirrors the show animation; the views become INVISIBLE only in onAnimationEnd, which is
		// what lets the next show pass its visibility check.
		if(!isAniming&&menuList.getVisibility()!=View.INVISIBLE){
			AnimatorSet animSet=new AnimatorSet();
			com.nineoldandroids.animation.ObjectAnimator transAnim=com.nineoldandroids.animation.ObjectAnimator.ofFloat(menuList,"translationY",0,-(menuList.getMeasuredHeight()));
			com.nineoldandroids.animation.ObjectAnimator rotationAnim=com.nineoldandroids.animation.ObjectAnimator.ofFloat(menuIcon,"rotation",180f,0f);
			com.nineoldandroids.animation.ObjectAnimator alphaAnim=com.nineoldandroids.animation.ObjectAnimator.ofFloat(bgView,"alpha",1f,0f);
			animSet.playTogether(transAnim,rotationAnim,alphaAnim);
			animSet.setDuration(ANIM_DURATION);
			animSet.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {

				@Override
				public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
					isAniming=true;
				}
				@Override
				public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) {
				}
				@Override
				public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
					isAniming=false;
					menuList.setVisibility(View.INVISIBLE);
					bgView.setVisibility(View.INVISIBLE);
				}				
				@Override
				public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
					isAniming=false;
				}
			});
			animSet.start();
		}
	}
	
	/**
	 * 获取选中位置
	 * @return
	 */
	public int getSelectedPosition(){
		// Returns 0 before the popup is built.
		return null==orderFieldAdapter?0:orderFieldAdapter.getSelectedPosition();
	}
	
	/**
	 * 关闭下拉菜单 
	 */
	public void dismissPopWin(){
		if(null!=orderFieldPopupWindow){
			orderFieldPopupWindow.dismiss();
		}
	}
	public boolean isShowing(){
		if(null!=orderFieldPopupWindow){
			return orderFieldPopupWindow.isShowing();
		}else{
			return false;
		}
	}
	
	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
	
	public PopupWindow.OnDismissListener getOnDismissListener() {
		return onDismissListener;
	}

	public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
		if(null!=orderFieldPopupWindow){
			orderFieldPopupWindow.setOnDismissListener(onDismissListener);
		}
	}

	public Object getTargetObj() {
		return targetObj;
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public OrderMenuListPopWindow setTargetObj(Object targetObj) {
		this.targetObj = targetObj;
		return this;
	}

	/**
	 * Calls PopupWindow's non-public setTouchModal by reflection; a null window is ignored, and
	 * any lookup or invoke exception is printed and not rethrown.
	 */
	public void setPopupWindowTouchModal(PopupWindow popupWindow,boolean touchModal) {
		if(null == popupWindow) {
		     return;
		}  
		Method method;
		try {
			method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
			method.setAccessible(true);
			method.invoke(popupWindow, touchModal);
		} catch (Exception e) {
			e.printStackTrace();
		}  
	}

	/**
	 * 菜单item点击接口
	 */
	public interface OnItemClickListener{
		/**
		 * name is the tapped row's text and tag its position in the list.
		 */
		public void onItemClick(String name,int tag);
	}

}
