/*
 * Lowers the typed quantity by one without going below minCountNum, and writes the result back
 * through setEditTextAndSection.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.wellatra.seltelor.utils.TextUtils;

class QuantityMinusClickListener implements View.OnClickListener {

    final QuantityView quantityView;

    QuantityMinusClickListener(QuantityView view) {
        this.quantityView = view;
    }

    @Override
    public void onClick(View v) {
        // An empty field yields minCountNum with no decrement. Unparsable text keeps minCountNum,
        // and the decrement and clamp bring it back to minCountNum. Example with min 1: "5" gives
        // 4, and "1" stays 1.
        int num = quantityView.minCountNum;
        if (!TextUtils.isEmpty(quantityView.editNumber.getText().toString())) {
            try {
                num = Integer.parseInt(quantityView.editNumber.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            --num;
            if (num < quantityView.minCountNum) {
                num = quantityView.minCountNum;
            }
        }
        quantityView.setEditTextAndSection(quantityView.editNumber, String.valueOf(num));
    }
}
