/*
 * Handles taps on a bank card row's swipe menu. BankCardSwipeMenuCreator sets the title of the
 * first menu item, and this listener reads it back to choose an action. A delete title stores the
 * card on the activity and shows a confirm dialog wired to activity.deleteBankCard. Any other
 * title opens PayPasswordSettingActivity with request code 2007.
 */
package com.wellatra.seltelor.icenter.bank;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenu;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuListView;

class BankCardMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

	final BankCardManagerActivity activity;
	
	BankCardMenuItemClickListener(BankCardManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
		if(menu != null && menu.getMenuItem(0) != null && activity.getString(R.string.delete).equals(menu.getMenuItem(0).getTitle())){
			// The card is kept on the activity because the dialog's click callback gets no row
			// position.
			activity.bankCard = activity.bankCardList.get(position);
	    	D.show(activity, activity.getString(R.string.tishi),
	    			"确定要删除银行卡？", activity.getString(R.string.queding), activity.getString(R.string.quxiao), activity.deleteBankCard);
		}else{
			if(activity.hasPassword){
				// Mode 0 is passed when a password already exists and 1 when it does not.
				PayPasswordSettingActivity.startActivityForResult(activity, 0 , 2007);
			}else{
				PayPasswordSettingActivity.startActivityForResult(activity, 1 , 2007);
			}
		}
		
		return false;
	}

}
