/*
 * Shows a vertically scrolling ticker of winner notices in a RecyclerView row. The constructor
 * adds a TextSwitcher, whose TextViews come from makeView, to the row's container. It then starts
 * a ValueAnimator whose repeats, one every 4000 ms, slide in the next winner. setData supplies the
 * winner list and shows its first entry at once, while the shared winners and repeatCount fields
 * let the animator listener pick later entries. A tap on the switcher opens the segue stored as
 * its tag and sends a "tap" statistic.
 */
package com.wellatra.indiana.module.adapter.viewholder;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.melnerix.library.net.bean.model.IndianaBean;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class VerticalNoticeHolder extends RecyclerView.ViewHolder implements View.OnClickListener, ViewSwitcher.ViewFactory {
	
	TextSwitcher tv_swtich;
	/**
	 * Replaced only by a non-empty list in setData, so binding data without winners keeps the
	 * previous list cycling.
	 */
	List<PictureInfo> winners;
	
	private Context context;
	public VerticalNoticeHolder(View itemView,Context context) {
		super(itemView);
		this.context = context;
		LinearLayout ll = (LinearLayout) itemView.findViewById(R.id.ll_content);
		ll.setBackgroundColor(Color.WHITE);
		// Full width; height is 40dp converted to pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Util.dpToPx( IndApplication.getInstance().getResources() ,  40f));
		
		// The switcher and its text views are created with the application context rather than the
		// context passed in.
		tv_swtich = new TextSwitcher(IndApplication.getInstance());
		tv_swtich.setLayoutParams(params);
		tv_swtich.setOutAnimation(IndApplication.getInstance(), R.anim.slide_out_to_top);
		tv_swtich.setInAnimation(IndApplication.getInstance(), R.anim.slide_in_from_bottom);
	
		ll.addView(tv_swtich);
		// setFactory makes the switcher create its two child views through makeView.
		tv_swtich.setFactory(this);
		
		tv_swtich.setOnClickListener(this);
		// The animated value itself is unused; the animator serves only as a timer whose repeat
		// events drive the switching. 30000 repeats of 4000 ms keep it running for about 33 hours.
		valueAnimator = ValueAnimator.ofInt(1, 0);

		valueAnimator.setRepeatCount(30000);
		valueAnimator.setDuration(4000);
	
		// each repeat switches to the next winner notice
		valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
			public void onAnimationStart(Animator animator) {
			}
			public void onAnimationRepeat(Animator arg0) {

				if (winners == null || winners.size() == 0) return;
				// repeatCount is not reset when setData binds a new list, so cycling continues
				// from the running count.
				repeatCount++;
				// repeatCount only grows, and the modulo wraps it over the current list, e.g. 7 with 3
				// winners shows index 1.
				String title = winners.get(repeatCount%winners.size()).getTitle();
				if (Util.isEmpty(title)) return;
				tv_swtich.setText(Html.fromHtml(title));
				// The tag travels with the text so the click handler opens the notice currently
				// shown. An empty title skips both, and the previous notice stays visible.
				tv_swtich.setTag(winners.get(repeatCount%winners.size()).getSegue());
			}
			public void onAnimationEnd(Animator animator) {}
			
			public void onAnimationCancel(Animator animator) {

			}
		});
		valueAnimator.start();
		itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			public void onViewAttachedToWindow(View v) {
				// Cancelling on detach stops the timer while the row is off screen. isStarted is
				// false after cancel, so reattaching restarts it.
				if (!valueAnimator.isStarted()) valueAnimator.start();
			}
			public void onViewDetachedFromWindow(View v) {
				valueAnimator.cancel();
			}
		});
	}
	/**
	 * Field initializers run before the constructor body, so this is 0 when the animator starts
	 * even though it is declared later.
	 */
	int repeatCount=0;
	
	private ValueAnimator valueAnimator;
	@Override
	public void onClick(View b) {
		Object obj = b.getTag();
		
		// The tag is null until a notice with a segue has been shown, and only a GlobalPageSegue
		// is acted on.
		if(obj != null && obj instanceof GlobalPageSegue) {
			GlobalPageSegue segue = (GlobalPageSegue)obj;
			
			// Navigation goes through WebViewNativeMethodController with a null second argument,
			// and the statistic uses the fixed page id "userannounce".
			new WebViewNativeMethodController(context, null).segueAppSpecifiedPages(segue);
			
			
			IStatistics.getInstance(IndApplication.getInstance())
			.pageStatisticWithInDianProduct(IndApplication.getInstance().getPageName(),
					"userannounce", "tap", 
					segue.getSegue().getAid(), 
					segue.getSegue().getGoods_id(), 
					segue.getSegue().getShop_id());
		}
	}
	@Override
	public View makeView() {
		TextView tv = new TextView(IndApplication.getInstance());
		tv.setTextSize(12f);
		tv.setSingleLine();
		tv.setGravity(Gravity.CENTER_VERTICAL);
		tv.setCompoundDrawablesWithIntrinsicBounds(IndApplication.getInstance().getResources().getDrawable(R.drawable.icon_star), null, null, null);
		tv.setPadding(Util.dpToPx(IndApplication.getInstance().getResources(), 9), 0, 0, 0);
		tv.setCompoundDrawablePadding(Util.dpToPx(IndApplication.getInstance().getResources(), 5));
		tv.setHeight(Util.dpToPx(IndApplication.getInstance().getResources(), 38));
		tv.setBackgroundColor(Color.WHITE);
		return tv;
	}
	public void setData(IndianaBean data) {
		// The first entry is shown right away, because the animator changes the text only on its
		// repeats.
		if(data.getWinningUserInfoList()!=null&&data.getWinningUserInfoList().size()>0){
				winners = data.getWinningUserInfoList();
		}
		
			if(winners!=null&&winners.size()>0){
				String title = winners.get(0).getTitle();
				if(!Util.isEmpty(title)){
					tv_swtich.setText(Html.fromHtml(title));
					tv_swtich.setTag(winners.get(0).getSegue());
				}
			}
		
		
	}

}
