package com.wellatra.seltelor.ordermanager;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.wellatra.seltelor.utils.InputMethodUtil;

/**
 * from ChooseExpressCompanyActivity
 */
class ExpressDialogCancelListener implements android.view.View.OnClickListener {

    final ChooseExpressCompanyActivity activity;
    final EditText text;
    final Dialog dialog;

    ExpressDialogCancelListener(ChooseExpressCompanyActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        InputMethodUtil.hiddenSoftInput(activity, text);
        dialog.dismiss();
    }
}
