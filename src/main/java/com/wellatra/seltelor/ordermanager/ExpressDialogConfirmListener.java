package com.wellatra.seltelor.ordermanager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.ExpressInfo;
import com.wellatra.seltelor.utils.InputMethodUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * from ChooseExpressCompanyActivity
 */
class ExpressDialogConfirmListener implements android.view.View.OnClickListener {

    final ChooseExpressCompanyActivity activity;
    final EditText text;
    final Dialog dialog;

    ExpressDialogConfirmListener(ChooseExpressCompanyActivity activity, EditText text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (Util.isEmpty(text.getText().toString().trim())) {
            ToastUtil.showCenterForBusiness(activity, activity.getString(R.string.hint_express));
        } else {
            ExpressInfo info = new ExpressInfo();
            info.setSeleted_position(-1);
            info.setExpress_code(null);
            info.setExpress_title(text.getText().toString());
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("expressTitle", info));
            InputMethodUtil.hiddenSoftInput(activity, text);
            dialog.dismiss();
            activity.finish();
        }
    }
}
