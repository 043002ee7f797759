/*
 * Raises the typed quantity by one without going above maxCountNum, and writes the result back
 * through setEditTextAndSection.
 */
package com.wellatra.seltelor.view;

import android.view.View;

import com.wellatra.seltelor.utils.TextUtils;

class QuantityPlusClickListener implements View.OnClickListener {

    final QuantityView quantityView;

    QuantityPlusClickListener(QuantityView view) {
        this.quantityView = view;
    }

    @Override
    public void onClick(View v) {
        // An empty field yields minCountNum with no increment. Unparsable text becomes minCountNum
        // plus one, clamped to the maximum. Example with max 10: "9" gives 10, and "10" stays 10.
        int num = quantityView.minCountNum;
        if (!TextUtils.isEmpty(quantityView.editNumber.getText().toString())) {
            try {
                num = Integer.parseInt(quantityView.editNumber.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ++num;
            if (num > quantityView.maxCountNum) {
                num = quantityView.maxCountNum;
            }
        }
        quantityView.setEditTextAndSection(quantityView.editNumber, String.valueOf(num));
    }
}
