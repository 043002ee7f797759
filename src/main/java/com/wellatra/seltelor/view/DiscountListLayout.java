/*
 * Builds a vertical list of discount rows in code, one per non-null ActionItem, each with an icon,
 * a content text, a title with a right arrow and a thin bottom line. init converts the fixed dp
 * sizes to pixels once. loadView then replaces all existing rows with new ones for the given list.
 * Each row's click listener passes that row's ActionItem to the listener set through
 * setOnDiscountClickListene.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

import java.util.List;

/**
 * 优惠券/官方活动等优惠列表
 */
public class DiscountListLayout extends LinearLayout {

	Context context;
	public DiscountListLayout(Context context) {
		this(context, null);
	}
	public DiscountListLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	public DiscountListLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	/**
	 * Pixel sizes are computed once in init from 0.5, 5 and 14 dp; dppx10 is twice the rounded 5
	 * dp value rather than its own conversion.
	 */
	private int dppx0_5;
	private int dppx5;
	private int dppx10;
	private int dppx14;
	private void init(Context context){
		this.context = context;
		dppx0_5 = Util.dpToPx(context.getResources(), 0.5f);
		dppx5 = Util.dpToPx(context.getResources(), 5);
		dppx10 = dppx5 * 2;
		dppx14 = Util.dpToPx(context.getResources(), 14);
		this.setOrientation(LinearLayout.VERTICAL);
	}
	public void loadView(List<ActionItem> actionItems){
		// A null or empty list returns before removeAllViews, so rows from an earlier call stay on
		// screen.
		if(actionItems==null || actionItems.size()==0){
			return;
		}
		this.removeAllViews();
		LayoutParams mainParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		for(int i= 0,j=actionItems.size();i<j;i++){
			ActionItem actionItem = actionItems.get(i);
			// Null entries are skipped, so the row count can be smaller than the list size.
			if(actionItem==null){
				continue;
			}
			RelativeLayout itemView = new RelativeLayout(context);
			ImageView iconIcon = new ImageView(context);
			{
				// Generated ids let the content text's RIGHT_OF and LEFT_OF rules and the
				// divider's BELOW rule refer to these views.
				iconIcon.setId(ViewUtils.generateViewId());
				RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(dppx14, dppx14);
				iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				iconParams.addRule(RelativeLayout.CENTER_VERTICAL);

                ImageLoaderUtil.displayImage(context, actionItem.getIconUrl(), iconIcon);
				itemView.addView(iconIcon, iconParams);
			}
			//title
			TextView titleTxt = new TextView(context);
			{
				titleTxt.setId(ViewUtils.generateViewId());
				titleTxt.setSingleLine(true);
				titleTxt.setText(Html.fromHtml(actionItem.getAction().getTitle()));
				titleTxt.setTextColor(getResources().getColor(R.color.main_color));
				// setTextSize with a bare number uses sp units.
				titleTxt.setTextSize(12);
				titleTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_right), null);
				titleTxt.setCompoundDrawablePadding(dppx5);

				RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				titleParams.rightMargin = dppx10;
				titleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
				itemView.addView(titleTxt, titleParams);
			}
			//content
			TextView contentTxt = new TextView(context);
			{
				contentTxt.setId(ViewUtils.generateViewId());
				contentTxt.setSingleLine(true);
				contentTxt.setText(Html.fromHtml(actionItem.getText()));
				contentTxt.setPadding(dppx10, dppx10, dppx10, dppx10);
				contentTxt.setTextColor(getResources().getColor(R.color.text_color));
				contentTxt.setTextSize(12);
				RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// The content sits between the icon and the title, so a long title narrows the
				// content, which stays on one line.
				contentParams.addRule(RelativeLayout.RIGHT_OF, iconIcon.getId());//toRightOf
				contentParams.addRule(RelativeLayout.LEFT_OF, titleTxt.getId());//toLeftOf
				contentParams.addRule(RelativeLayout.CENTER_VERTICAL);
				itemView.addView(contentTxt, contentParams);

			}
			//底部线条
			{
				// The divider is 0.5 dp high, sits 5 dp below the content text and spans the row
				// width.
				RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dppx0_5);
				params1.topMargin = dppx5;
				params1.addRule(RelativeLayout.BELOW, contentTxt.getId());
				View bottomLine = new View(context);
				bottomLine.setBackgroundColor(getResources().getColor(R.color.line_color));
				itemView.addView(bottomLine, params1);
			}
			itemView.setOnClickListener(new ItemClickListener(actionItem));
			itemView.setPadding(0, dppx5, 0, 0);
			this.addView(itemView, mainParams);
		}
	}

	/**
	 * One instance per row, holding that row's item. It reads the listener field at click time, so
	 * a listener set after loadView still receives clicks, and with no listener set a tap does
	 * nothing.
	 */
	class ItemClickListener implements OnClickListener {

		ActionItem item;
		public ItemClickListener(ActionItem item) {
			this.item = item;
		}
		@Override
		public void onClick(View v) {
			if(onDiscountClickListene!=null) onDiscountClickListene.OnDiscountClick(item);
		}
	}

	public void setOnDiscountClickListene(DiscountListLayout$OnDiscountClickListene onDiscountClickListene) {
		this.onDiscountClickListene = onDiscountClickListene;
	}

	private DiscountListLayout$OnDiscountClickListene onDiscountClickListene;
}
