package com.wellatra.seltelor.ordermanager;

/**
 * from FriendlyTipTimerTask
 */
class FriendlyTipUpdater implements Runnable {

	final FriendlyTipTimerTask owner;
	final String text;
	
	FriendlyTipUpdater(FriendlyTipTimerTask owner, String text){
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void run() {
		owner.activity.frindlyTipTxtView.setText(text);
	}
}
