/*
 * Handles a tap on one phone button in the intro dialog. It maps the button index back to
 * outerFragment.phoneList and starts a dial for that number through PhoneUtil.
 */
package com.wellatra.seltelor.shopmamager.index;

import com.wellatra.seltelor.utils.IosAlertDialog;
import com.wellatra.seltelor.utils.PhoneUtil;
import com.wellatra.seltelor.utils.Util;

class PhoneDialItemClickListener implements IosAlertDialog.onBtnClick {

    final IntroPhoneDialogRunnable outerPhoneRunnable;

    PhoneDialItemClickListener(IntroPhoneDialogRunnable outerPhoneRunnable) {
        this.outerPhoneRunnable = outerPhoneRunnable;
    }

    @Override
    public void onClick(int index) {
        // Negative indexes are ignored and nothing is dialed for them.
        if (index >= 0) {
            String phoneNumber = outerPhoneRunnable.outerFragment.phoneList.get(index);
            // A blank entry in the list is skipped rather than passed to the dialer.
            if (!Util.isEmpty(phoneNumber)) {
                PhoneUtil.callPhoneDial(outerPhoneRunnable.outerFragment.getActivity(), phoneNumber);
            }
        }
    }
}
