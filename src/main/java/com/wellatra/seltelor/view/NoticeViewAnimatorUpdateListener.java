/*
 * Shrinks or grows the notice's outer view from an integer animation by applying each animated
 * value as its height. When the value reaches 0, the view is hidden, its tag is set to false, and
 * the application-wide isTaiNoticeClose flag is raised.
 */
package com.wellatra.seltelor.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.application.MdSellerApplication;

class NoticeViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final ViewGroup.LayoutParams params;
	final NoticeView2.NoticeClickListener noticeView;

	NoticeViewAnimatorUpdateListener(NoticeView2.NoticeClickListener noticeView, ViewGroup.LayoutParams params){
		this.noticeView = noticeView;
		this.params = params;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animator) {
		int val = (Integer) animator.getAnimatedValue();
		// At 0 the height is not applied; the view goes GONE instead.
		if(val == 0){
			noticeView.outerView.setVisibility(View.GONE);
			noticeView.outerView.setTag(false);
			MdSellerApplication.isTaiNoticeClose = true;
		}else{
			// Setting the params again makes the view lay out with the new height on each frame.
			params.height = val;
			noticeView.outerView.setLayoutParams(params);
		}
	}

}
