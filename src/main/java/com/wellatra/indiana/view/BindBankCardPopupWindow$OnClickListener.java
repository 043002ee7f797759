/*
 * Receives each click on the bank-card popup's buttons and its outside area.
 */
package com.wellatra.indiana.view;

import android.view.View;

public interface BindBankCardPopupWindow$OnClickListener {
    void onClick(View view);
}
