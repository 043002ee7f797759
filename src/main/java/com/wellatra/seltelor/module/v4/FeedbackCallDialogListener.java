/*
 * Acts on the feedback-call dialog. The negative button only finishes CFeedbackActivity. The
 * positive one opens the dialer with the customer_service_phone string and then finishes the
 * activity. Any other button does nothing.
 */
package com.wellatra.seltelor.module.v4;

import android.content.DialogInterface;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.PhoneUtil;

/**
 * 拨打反馈电话监听器.
 */
class FeedbackCallDialogListener
implements DialogInterface.OnClickListener {
    final CFeedbackActivity activity;

    FeedbackCallDialogListener(final CFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            activity.finish();
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            //拨打电话
            PhoneUtil.callPhoneDial(activity, activity.getString(R.string.customer_service_phone));
            activity.finish();
        }
    }
}
