/*
 * Click handler that opens the fortune list screen, using the wallet asset screen it holds as the
 * launching context.
 */
package com.wellatra.seltelor.module.financial.wallet;

import android.view.View;

import com.wellatra.seltelor.fortune.FortuneListActivity;

class FortuneListClickListener implements View.OnClickListener {
	final WalletAssetActivity activity;

	FortuneListClickListener(WalletAssetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FortuneListActivity.startActivity(activity);
	}
}
