/*
 * Draw callback for CashierTaiCardActivity that reports the outcome of a GenOfflineImg drawing
 * through D.showCenter.
 */
package com.wellatra.seltelor.module.v4.cashier;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.GenOfflineImg;

class ActivedCurrencyTypeToken implements GenOfflineImg.IDrawListener {
    final CashierTaiCardActivity owner;

    ActivedCurrencyTypeToken(CashierTaiCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void afterDraw(String filePath) {
        // A saved file's path is passed with D.TOAST_LENGTH_LONG and -1; a null path passes the
        // qcode_save_error string with the short length and 0.
        if (filePath != null) {
            D.showCenter(owner, filePath, D.TOAST_LENGTH_LONG, -1);
        } else {
            D.showCenter(owner, owner.getString(R.string.qcode_save_error), D.TOAST_LENGTH_SHORT, 0);
        }
    }
}
