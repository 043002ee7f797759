/*
 * Click listener for one tab of the tab card: it clears the selected state of every child view,
 * selects its own text view, then reports its tag and position to the item listener.
 */
package com.wellatra.seltelor.view;

import android.view.View;
import android.widget.TextView;

/**
 * TabCardView
 * 点击监听
 * 
 */
class TabCardItemClickListener implements View.OnClickListener {
	final TabCardView tabCard;
	final TextView textView;
	final String itemTag;
	final int position;

	TabCardItemClickListener(final TabCardView tabCard, final TextView textView,
			final String tag, final int position) {
		this.tabCard = tabCard;
		this.textView = textView;
		this.itemTag = tag;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Deselecting all children first means that, among them, only this tab's text view stays
		// selected after the click.
		int count = tabCard.getChildCount();
		for (int i = 0; i < count; i++) {
			tabCard.getChildAt(i).setSelected(false);
		}
		textView.setSelected(true);
		
		if(tabCard.itemClickListener != null) {
			tabCard.itemClickListener.itemClick(itemTag, position);
		}
	}
}
