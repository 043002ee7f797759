package com.wellatra.seltelor.ordermanager;

import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.TimerTask;

/**
 * from OrdersActivistActivity
 */
class FriendlyTipTimerTask extends TimerTask {

	final OrdersActivistActivity activity;
	
	FriendlyTipTimerTask(OrdersActivistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.frindlyTipTxtView != null   && activity.orderInfo != null && activity.orderInfo.getRefund_info() != null && !Util.isEmpty(activity.orderInfo.getRefund_info().getAuto_process_time())) {
			String current_time=DateUtil.getDateAfterTime(activity.orderInfo.getRefund_info().getCurrent_time(), 1L);

        if (current_time ==null) {
            activity.endFrindlyTipTimeTask();
        } else {
        	activity.orderInfo.getRefund_info().setCurrent_time(current_time);
        	String shownTxt=activity.frindlyTipTxtView.getText().toString();
        	String friendlyTipTxt=activity.orderInfo.getRefund_info().getFriendlyTipTxt();
            if (shownTxt.equals(friendlyTipTxt)) {
                activity.endFrindlyTipTimeTask();
            } else {
				activity.runOnUiThread(new FriendlyTipUpdater(this, friendlyTipTxt));
            }
        }
    } else {
        	activity.endFrindlyTipTimeTask();
    }
	}
}
