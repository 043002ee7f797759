/*
 * Logs a bankcard/pay/tap event through IStatistics and then opens ChargeManageActivity from the
 * bank card manager screen.
 */
package com.wellatra.seltelor.icenter.bank;

import android.view.View;

import com.wellatra.seltelor.icenter.ChargeManageActivity;
import com.wellatra.seltelor.istatistics.IStatistics;

class ChargeButtonClickListener implements View.OnClickListener{

	final BankCardManagerActivity activity;
	
	ChargeButtonClickListener(BankCardManagerActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		IStatistics.getInstance(activity).pageStatistic("bankcard","pay","tap");
		ChargeManageActivity.startActivity(activity);
	}

}
