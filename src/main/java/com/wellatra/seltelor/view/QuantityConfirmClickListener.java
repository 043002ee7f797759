/*
 * Confirms the quantity typed in the dialog. It hides the keyboard, closes the dialog, clamps the
 * typed number into minCountNum to maxCountNum, and writes the result to contentEditTxt only when
 * it differs from the current value.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;

class QuantityConfirmClickListener implements View.OnClickListener {

    final QuantityView quantityView;

    QuantityConfirmClickListener(QuantityView view) {
        this.quantityView = view;
    }

    @Override
    public void onClick(View v) {
        quantityView.hiddenSoftInput(quantityView.editNumber);
        if (quantityView.alertDialog != null) {
            quantityView.alertDialog.dismiss();
        }
        // Empty input leaves the quantity unchanged; only the dialog is closed.
        if (!TextUtils.isEmpty(quantityView.editNumber.getText().toString())) {
            int finalNumInt = Integer.parseInt(quantityView.editNumber.getText().toString());
            // Example with min 1 and max 99: 0 becomes 1 without a message, 150 becomes 99 with a
            // toast, and 5 stays 5.
            if (finalNumInt < quantityView.minCountNum) {
                finalNumInt = quantityView.minCountNum;
            } else if (finalNumInt > quantityView.maxCountNum) {
                finalNumInt = quantityView.maxCountNum;
                ToastUtil.showCenterForBusiness(quantityView.getContext(), "已超过最大购买数量");
            }
            // If the clamped value equals getNumInt(), setText is skipped and contentEditTxt is
            // not rewritten.
            if (finalNumInt == quantityView.getNumInt()) {
                if (finalNumInt > quantityView.maxCountNum) {
                    ToastUtil.showCenterForBusiness(quantityView.getContext(), "已超过最大购买数量");
                }
            } else {
                quantityView.contentEditTxt.setText(String.valueOf(finalNumInt));
            }
        }
    }
}
