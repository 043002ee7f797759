/*
 * Receives item taps from a MoreMenuListPopWindow on the account security screen; the id, text and
 * position it receives are ignored.
 */
package com.wellatra.seltelor.icenter.settings;

import com.wellatra.seltelor.utils.MoreMenuListPopWindow;

class AccountSecurityMenuItemListener implements MoreMenuListPopWindow.OnItemClickListener {
    final AccountSecurityActivity activity;

    AccountSecurityMenuItemListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int id, String text, int position) {
    }
}
