/*
 * Drives a drop-down filter panel with two attribute toggles and a row of category tags. The popup
 * is built lazily on the first showDrawDownMenu call. Pressing the confirm button notifies the
 * listener and snapshots the checked views. Any dismissal then calls resetLast, which clicks each
 * view whose state differs from that snapshot, so unconfirmed changes are rolled back. Show and
 * hide animations slide the panel vertically and turn the arrow image, with isAniming keeping them
 * from overlapping.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.view.ArrowChangeListLayout;
import com.wellatra.seltelor.view.CustomPopupWindow;
import com.wellatra.seltelor.view.tagView.TagTextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 *@ClassName OrderMenuFilterPopWindow
 *@Desc 顶部筛选框
 */
public class OrderMenuFilterPopWindow implements View.OnClickListener {

	/**
	 * Milliseconds for each slide and arrow turn; the popup's delayed dismiss uses the same 300.
	 */
	private final long ANIM_DURATION = 300;
	
	private Context context;
	private View contentView;
	
	private ArrowChangeListLayout arrowChangeListLayout;

	private TagTextView filter_attr_recommend_txt;// 是否推荐
	private TagTextView filter_attr_top_txt;// 是否置顶
	/**
	 * Both attribute toggles, so snapshot and rollback can loop over them together with the
	 * category tags.
	 */
	private TagTextView[] attrsTxtView;//需要操作的商品属性
	private OnBtnClickListener onBtnClickListener;
	
	CustomPopupWindow orderFieldPopupWindow;
	
	
	/**
	 * Snapshots of the views checked at the last confirm; resetLast compares current checked
	 * states against them.
	 */
	private List<TagTextView> selectedAttrTxtViewList = new ArrayList<>();
	private List<TagTextView> selectedCatgoryTxtViewList = new ArrayList<>();
	private List<TagTextView> selectedTypesTxtViewList = new ArrayList<TagTextView>();
	
	/**
	 * Set while a slide runs; each show or hide call made during that time is ignored rather than
	 * queued.
	 */
	boolean isAniming;
	PopupWindow.OnDismissListener onDismissListener;
	/**
	 * Chosen at construction: true turns touch modality off through reflection, while false only
	 * marks the popup outside-touchable.
	 */
	private boolean isOutSideClick;
	
	
	public OrderMenuFilterPopWindow(Context context) {
		super();
		this.context = context;
		init();
	}
	
	public OrderMenuFilterPopWindow(Context context,boolean isOutSideClick) {
		super();
		this.context = context;
		this.isOutSideClick = isOutSideClick;
		init();
	}

	private void init(){
		contentView = LayoutInflater.from(context).inflate(R.layout.dialog_filter_menu, null);
		arrowChangeListLayout = (ArrowChangeListLayout) contentView.findViewById(R.id.arrowChangeListLayout);

		filter_attr_recommend_txt = (TagTextView) contentView.findViewById(R.id.filter_attr_recommend_txt);
		filter_attr_top_txt = (TagTextView) contentView.findViewById(R.id.filter_attr_top_txt);
		attrsTxtView = new TagTextView[]{filter_attr_recommend_txt,filter_attr_top_txt};
	}
	
	public void initPopWin(List<Category> categorys) {
		// Despite its name, it holds the navigation bar height, added as bottom padding so the
		// panel's end is not hidden behind that bar. It stays 0 for a non-Activity context or a
		// device without a navigation bar.
		int statusBarheight = 0;
		if (context instanceof Activity) {
			if(Util.checkDeviceHasNavigationBar(context)){
				statusBarheight = Util.getNavigationBarHeight(context);
			}
		}
		contentView.findViewById(R.id.filter_scroll_view).setPadding(0, 0, 0, statusBarheight);
		if(categorys!= null && categorys.size()>0){
			if(arrowChangeListLayout.getTagTextViews() == null){
				arrowChangeListLayout.loadView(categorys);
			}else{
				//分类数量变化时重新加载
				if(categorys.size() != arrowChangeListLayout.getTagTextViews().length){
					arrowChangeListLayout.loadView(categorys);
				}
			}
		}else{
			// With a null or empty category list, the tag row is hidden.
			arrowChangeListLayout.setVisibility(View.GONE);
		}
		
		filter_attr_recommend_txt.setOnClickListener(this);
		filter_attr_top_txt.setOnClickListener(this);

		contentView.findViewById(R.id.filter_rest_btn).setOnClickListener(this);
		contentView.findViewById(R.id.filter_btn_view).setOnClickListener(this);
		
		// showDrawDownMenu calls this only while the popup is null, so categories passed on later
		// shows are ignored.
		orderFieldPopupWindow = new CustomPopupWindow(contentView,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		orderFieldPopupWindow.setDelayDismiss(300);
		orderFieldPopupWindow.setAnimationStyle(0);
		orderFieldPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(),(Bitmap)null));
		if(isOutSideClick){
			setPopupWindowTouchModal(orderFieldPopupWindow, false);
		}else{
			orderFieldPopupWindow.setOutsideTouchable(true);
		}
		
		orderFieldPopupWindow.setFocusable(true);
		orderFieldPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				if(onDismissListener!=null){
					onDismissListener.onDismiss();
				}
				// Runs on every dismissal, including after confirm; there it finds nothing to undo
				// because the snapshot was just taken.
				resetLast();
			}
		});
		
	}
	
	public void showDrawDownMenu(View parent,final ImageView changeImageView,List<Category> categorys){
		if(contentView != null){
			if(orderFieldPopupWindow ==null){
				initPopWin(categorys);
			}
			orderFieldPopupWindow.showAsDropDown(parent, 0, 2);
			// An unmeasured layout would give the slide a height of 0, so the content is measured
			// first.
			if(arrowChangeListLayout.getMeasuredHeight() <=0){
				ViewUtils.measureView(orderFieldPopupWindow.getContentView());
			}
				
			orderFieldPopupWindow.setOnDismissBeforeListener(new OrderMenuFilterDismissBeforeListener(this, changeImageView));
			
			showTopMenuAnim(orderFieldPopupWindow.getContentView().findViewById(R.id.filter_scroll_view),changeImageView);
		}
	}
	
	private void showTopMenuAnim(final View targetView,final ImageView changeImageView){
		// Also skipped when the panel is already visible, so repeated shows don't restart the
		// slide.
		if (isAniming || targetView.getVisibility() == View.VISIBLE) {
			return;
		}
		final AnimatorSet set = new AnimatorSet();
		// The panel slides from one full height above its place down to 0 while the arrow turns
		// from 0 to 180 degrees; visibility is switched on in onAnimationStart.
		set.playTogether(
				ObjectAnimator.ofFloat(targetView, "translationY", -targetView.getMeasuredHeight(), 0),
				ObjectAnimator.ofFloat(changeImageView, "rotation", 0, 180));
		set.setDuration(ANIM_DURATION);
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				targetView.setVisibility(View.VISIBLE);
				isAniming = true;
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				isAniming = false;
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		set.start();
	}
	
	private void showTopMenuAnim(final View targetView){
		if (isAniming || targetView.getVisibility() == View.VISIBLE) {
			return;
		}
		final AnimatorSet set = new AnimatorSet();
		// No animators are added; the set is used only for its listener, which switches visibility
		// and isAniming.
		set.setDuration(ANIM_DURATION);
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				targetView.setVisibility(View.VISIBLE);
				isAniming = true;
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				isAniming = false;
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		set.start();
	}

	final void hiddenTopMenuAnim(final View targetView,final ImageView changeImageView){
		if (isAniming || targetView.getVisibility() == View.INVISIBLE) {
			return;
		}
		final AnimatorSet set = new AnimatorSet();
		// Reverse of the show animation; the panel becomes INVISIBLE only in onAnimationEnd, so it
		// stays drawn while sliding up.
		set.playTogether(
				ObjectAnimator.ofFloat(targetView, "translationY", 0, -targetView.getMeasuredHeight()),
				ObjectAnimator.ofFloat(changeImageView, "rotation", 180, 0));
		set.setDuration(ANIM_DURATION);
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				isAniming = true;
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				targetView.setVisibility(View.INVISIBLE);
				isAniming = false;
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		set.start();
	}
	
	private void hiddenTopMenuAnim(final View targetView){
		if (isAniming || targetView.getVisibility() == View.INVISIBLE) {
			return;
		}
		final AnimatorSet set = new AnimatorSet();
		set.setDuration(ANIM_DURATION);
		set.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator arg0) {
				isAniming = true;
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				targetView.setVisibility(View.INVISIBLE);
				isAniming = false;
			}

			@Override
			public void onAnimationCancel(Animator arg0) {
			}
		});
		set.start();
	}

	public void dismissPopWin(){
		if(orderFieldPopupWindow != null){
			orderFieldPopupWindow.dismiss();
		}
	}
	/**
	 * 取消后重置为上次的状态
	 */
	final void resetLast() {
		if (attrsTxtView != null) {
			for (TagTextView txyView : attrsTxtView) {
				// performClick is used instead of setChecked so each view's own click handling
				// runs. For example, if recommend was unchecked at confirm and then checked and
				// dismissed, the comparison is false against true and one click unchecks it.
				if(selectedAttrTxtViewList.contains(txyView) != txyView.isChecked()){
					txyView.performClick();
				}
			}
		}
		if (arrowChangeListLayout != null && arrowChangeListLayout.getTagTextViews() != null) {
			for (TagTextView txyView : arrowChangeListLayout.getTagTextViews()) {
				if(selectedCatgoryTxtViewList.contains(txyView) != txyView.isChecked()){
					txyView.performClick();
				}
			}
		}
	}
	
	/**
	 * 获取选中的分类
	 * @return
	 */
	public List<String> getCategoryIds(){
		// Returns an empty list rather than null when the tag layout is missing.
		return arrowChangeListLayout != null ? arrowChangeListLayout.getCategoryIds() : new ArrayList<String>();
	}

	public boolean isRecommend() {
		return filter_attr_recommend_txt.isChecked();
	}

	public boolean isTop() {
		return filter_attr_top_txt.isChecked();

	}
	
	public boolean isShowing(){
		return orderFieldPopupWindow != null ? orderFieldPopupWindow.isShowing() : false;
	}
	
	public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
		this.onBtnClickListener = onBtnClickListener;
	}
	
	public interface OnBtnClickListener {
		public void onBtnClick();
	}
	
	public void setOnDismissListener(
			PopupWindow.OnDismissListener onDismissListener) {
		this.onDismissListener = onDismissListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.filter_btn_view:
			//先提交所选
			if(onBtnClickListener != null){
				onBtnClickListener.onBtnClick();
			}
			//后存储本次提交
			setSelectedTxtView();
			// Dismissing only after the snapshot is stored matters: the dismiss listener calls
			// resetLast, which would otherwise roll back the choices just confirmed.
			dismissPopWin();
			break;
		case R.id.filter_attr_recommend_txt:
			if (filter_attr_recommend_txt.isChecked()) {
				filter_attr_recommend_txt.setChecked(false);
			} else {
				filter_attr_recommend_txt.setChecked(true);
			}
			break;

		case R.id.filter_attr_top_txt:
			if (filter_attr_top_txt.isChecked()) {
				filter_attr_top_txt.setChecked(false);
			} else {
				filter_attr_top_txt.setChecked(true);
			}
			break;
			
		case R.id.filter_rest_btn:
			// Reset only clears the current checks; the snapshot is untouched, so dismissing
			// without confirm restores the earlier choices.
			filter_attr_recommend_txt.setChecked(false);
			filter_attr_top_txt.setChecked(false);
			arrowChangeListLayout.resetTagViews();
			break;
		}
	}

	/**
	 * 保存本次确认的筛选条件
	 * 
	 */
	public void setSelectedTxtView() {
		selectedTypesTxtViewList.clear();
		selectedAttrTxtViewList.clear();
		if (attrsTxtView != null) {
			for (TagTextView txyView : attrsTxtView) {
				if (txyView.isChecked()) {
					selectedAttrTxtViewList.add(txyView);
				}
			}
		}
		selectedCatgoryTxtViewList.clear();
		if (arrowChangeListLayout != null && arrowChangeListLayout.getTagTextViews() != null) {
			for (TagTextView txyView : arrowChangeListLayout.getTagTextViews()) {
				if(txyView.isChecked()){
					selectedCatgoryTxtViewList.add(txyView);
				}
			}
		}
	}

	public boolean isCheckedItems() {
		// Reads the current checked states, not the confirmed snapshot.
		return filter_attr_recommend_txt.isChecked() || filter_attr_top_txt.isChecked()|| (getCategoryIds() != null && getCategoryIds().size()>0);
	}

	/**
	 * 返回指向商品属性控件
	 * @return 
	 */
	public TagTextView[] getAttrsTxtView() {
		return attrsTxtView;
	}

	public TagTextView[] getCategoryTxtView() {
		return arrowChangeListLayout != null ? arrowChangeListLayout.getTagTextViews() : null;
	}
	
	public void setPopupWindowTouchModal(PopupWindow popupWindow,boolean touchModal) {
	    if(null == popupWindow) {    
	        return;    
	    }    
	    try {    
	        // setTouchModal is looked up by name on PopupWindow through reflection; if the lookup
	        // or the call fails, the exception is printed and the window keeps its default.
	        Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class); 
	        method.setAccessible(true);
	        method.invoke(popupWindow, touchModal);    
	    } catch (Exception e) {    
	    		e.printStackTrace();
	    }    
	}
	
	
}
