/*
 * Opens BankCardDetailActivity with request code 1009 for a tapped card row, unless that card's
 * is_disable value equals 1.
 */
package com.wellatra.seltelor.icenter.bank;

import android.view.View;
import android.widget.AdapterView;

import com.wellatra.seltelor.entities.BankCard;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {

	final BankCardManagerActivity activity;
	
	BankCardItemClickListener(BankCardManagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position is used directly as an index into bankCardList, so the list must stay in step
		// with the rows the adapter shows.
		BankCard bankCard =activity.bankCardList.get(position);
		if(bankCard.getIs_disable()!= 1){
			BankCardDetailActivity.startActivityForResult(activity,1009, activity.hasPassword, bankCard);
		}
	}

}
