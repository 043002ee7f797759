/*
 * Builds the single swipe action for each bank card row: a red item 90 dp wide with white text at
 * size 16. Its title is the delete string, or the bind-change string for cards whose mention_type
 * is 4 or 5. BankCardMenuItemClickListener compares this title with the delete string to decide
 * between deleting and opening the pay-password screen.
 */
package com.wellatra.seltelor.icenter.bank;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuCreator;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuItem;

class BankCardSwipeMenuCreator implements SwipeMenuCreator {

	final BankCardManagerActivity activity;
	
	BankCardSwipeMenuCreator(BankCardManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void create(SwipeMenu menu, int index) {
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		// set item background
		deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,
				0x25)));
		// set item width
		deleteItem.setWidth(activity.dp2px(90));
		String deleteTitle = activity.getString(R.string.delete);
		deleteItem.setTitle(deleteTitle);
		// index must be a valid position in bankCardList. The check only skips the lookup when the
		// list is null or empty, and in that case the item keeps the delete title.
		if(activity.bankCardList!=null &&activity.bankCardList.size()>0){
			if(activity.bankCardList.get(index).getMention_type() == 5 || activity.bankCardList.get(index).getMention_type() == 4){
				deleteItem.setTitle(activity.getString(R.string.activity_card_bind_change));
			}
		}


		// set item title fontsize
		deleteItem.setTitleSize(16);
		// set item title font color
		deleteItem.setTitleColor(Color.WHITE);
		menu.addMenuItem(deleteItem);
		
	}

}
