/*
 * Shows a notice banner with an icon, a text view and a close button, built from a
 * MultiActionItem. setAction styles the banner from the item's first ActionItem and gives the text
 * a NoticeClickListener that carries that action's segue. The same listener class serves the close
 * button: there it animates the height to zero through CloseAnimationUpdater. On the text it
 * reports the tap, calls the outer callback, then opens a tips dialog or navigates by segue. The
 * view starts GONE and stays hidden until setAction gets an item whose first action item is
 * non-null.
 */
package com.wellatra.seltelor.view.noticeView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomerScrollView;
import com.wellatra.seltelor.view.MarqueeTextView;
import com.wellatra.seltelor.view.NoticesDialog;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;
import com.wellatra.seltelor.webview.Model.Segue.MessageDialog;

/**
 * 头部消息通告
 *
 */
public class NoticeView extends LinearLayout{

	private Context context;
	private View noticeRootView;
	private ImageView noticeImgView;
	private MarqueeTextView noticeTxtView;
	private ImageView iv_close;

	private CustomerScrollView view;  //列表scrollview
	/**
	 * Optional outer callback, run on every text tap before the dialog or navigation step. Null
	 * means no callback.
	 */
	private OnNoticeViewClickListener listener=null;
	/**
	 * Icon options: fade in over 200 ms, honour EXIF orientation, and cache in memory and on disk.
	 */
	private DisplayImageOptions displayImageOptions;

	public void setView(CustomerScrollView view) {
		this.view = view;
	}

	public NoticeView(Context context) {
		super(context);
		init(context);
	}

	public NoticeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NoticeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	public interface OnNoticeViewClickListener{
		void onClickListener();
	}

	public void setOnNoticeViewClickListener(OnNoticeViewClickListener listener){
		this.listener=listener;
	}
	
	private void init(Context context){
		// Hidden until setAction has content. The close button's listener never gets a segue, so
		// it only ever takes the close branch of onClick.
		setVisibility(View.GONE);
		this.context = context;
		noticeRootView = inflate(context, R.layout.layout_marquee_notice1, this);
		noticeImgView = (ImageView) noticeRootView.findViewById(R.id.noticeImgView);
		noticeTxtView = (MarqueeTextView) noticeRootView.findViewById(R.id.noticeTxtView);
		iv_close = (ImageView) noticeRootView.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new NoticeClickListener());

		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		noticeRootView.setLayoutParams(params);
		displayImageOptions = new DisplayImageOptions.Builder()
				.displayer(new FadeInBitmapDisplayer(200, true, true, false))
				.considerExifParams(true)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
		// Default banner colour. setAction replaces it only when the item has a non-empty bgColor;
		// otherwise the colour already shown stays.
		noticeRootView.setBackgroundColor(Color.parseColor("#ffa61b"));
	}

	/**
	 * Rebuilds the banner from the item. A null item, a null or empty action list, or a null first
	 * entry hides the view; entries after the first are ignored. Colour strings go through
	 * Color.parseColor, which throws IllegalArgumentException on a value it cannot parse.
	 */
	public void setAction(MultiActionItem multiActionItem) {
		if (multiActionItem!=null){
			// Clears the old text listener first, so an item without an action leaves the text
			// inert instead of keeping the previous segue.
			noticeTxtView.setOnClickListener(null);
			this.setVisibility(VISIBLE);
			if (multiActionItem.isHidenClose()){
				iv_close.setVisibility(View.GONE);
			}else {
				iv_close.setVisibility(View.VISIBLE);
				// The close icon is reloaded from the item's close URL every time the button is
				// shown.
				ImageLoaderUtil.display(context, multiActionItem.getCloseUrl(), iv_close);
			}
			if (!Util.isEmpty(multiActionItem.getBgColor())){
				noticeRootView.setBackgroundColor(Color.parseColor(multiActionItem.getBgColor()));
			}
			if (!Util.isEmpty(multiActionItem.getFontColor())){
				noticeTxtView.setTextColor(Color.parseColor(multiActionItem.getFontColor()));
			}
			if (multiActionItem.getActionItems()!=null&&multiActionItem.getActionItems().size()>0){
				ActionItem  actionItem = multiActionItem.getActionItems().get(0);
				if (actionItem!=null){
					if (!Util.isEmpty(actionItem.getIconUrl())){
						ImageLoaderUtil.displayImage(context, actionItem.getIconUrl(), noticeImgView, displayImageOptions);
					}
					// An empty icon URL or empty text leaves the previously shown image or text in
					// place.
					if (!Util.isEmpty(actionItem.getText())){
							noticeTxtView.setText(actionItem.getText());
					}
					if (actionItem.getAction()!=null){
						// A fresh listener per call carries this item's segue. Items with a null
						// action get no text listener at all.
						NoticeClickListener listener=new NoticeClickListener();
						listener.setSegue(actionItem.getAction().getSegue());
						noticeTxtView.setOnClickListener(listener);
					}
				}else {
					this.setVisibility(GONE);
				}
			}else {
				this.setVisibility(GONE);
			}
		}else {
			this.setVisibility(GONE);
		}
	}


	/**
	 * One class serves two views, and onClick branches on the clicked view's id. segue is set only
	 * on the text listener created in setAction, so it is null for the close button.
	 */
	class NoticeClickListener implements OnClickListener{
		// the enclosing view, used by the close animation
		final NoticeView noticeView = NoticeView.this;
		private GlobalPageSegue segue;

		public void setSegue(GlobalPageSegue segue){
			this.segue=segue;
		}

		@Override
		public void onClick(View v) {
			if(v.getId()==R.id.iv_close){
				//关闭
				IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(),
						"notice_close", "tap",null);
				// Animates the current measured height down to 0 over 500 ms. CloseAnimationUpdater
				// applies each value and hides the view at 0; the layout height is then restored, so
				// a later setAction shows the view at its own size again.
				final ViewGroup.LayoutParams back=getLayoutParams();
				// The saved value may be a layout constant such as WRAP_CONTENT rather than
				// pixels. The animation starts from getHeight(), the laid-out pixel height, so a
				// view not yet laid out (height 0) hides on its first frame.
				final int height=back.height;
				ValueAnimator anim=ValueAnimator.ofInt(getHeight(),0);
				anim.setDuration(500);
				anim.addUpdateListener(new CloseAnimationUpdater(this,back));
				anim.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						back.height=height;
					}
				});
				anim.start();
			}else{
				IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic(MdSellerApplication.getInstance().getPageName(),
						"notice", "tap",null);
				// The outer callback runs before any dialog or navigation, on every text tap.
				if (listener!=null)listener.onClickListener();
				// Tips with a dialog show a NoticesDialog. Tips without a dialog do nothing more.
				// A null segue or null tips falls through to navigation, which can therefore
				// receive a null segue.
				if (segue!=null&&segue.getTips()!=null){
					MessageDialog tips=segue.getTips().getDialog();
					if (tips!=null){
						// Casts the view's Context to Activity, so a NoticeView created with a
						// non-Activity context throws ClassCastException here.
						NoticesDialog dialog=new NoticesDialog((Activity) context,new DialogDismissCallBack(this));
						dialog.setTitleAndContent(tips.getTitle(), tips.getContent());
						dialog.show();
					}
				}else{
					// Hands the segue to the web-view controller to open the target page. It is
					// built with this view's context and a null second argument.
					WebViewNativeMethodController nativeMethodController = new WebViewNativeMethodController(context, null);
					nativeMethodController.segueAppSpecifiedPages(segue);
				}
			}
		}
	}


}
