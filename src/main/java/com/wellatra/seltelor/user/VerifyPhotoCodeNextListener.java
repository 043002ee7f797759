/*
 * Validates the form before the reset flow starts. mPhone must pass Util.isValidPhone and the
 * picture code must not be empty; each failure shows its own error and sends nothing.
 */
package com.wellatra.seltelor.user;

import android.view.View;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.Util;

class VerifyPhotoCodeNextListener implements View.OnClickListener {
    VerifyPhotoCodeNextListener(VerifyPhotoCodeActivity verifyPhotoCodeActivity){
        this.verifyPhotoCodeActivity=verifyPhotoCodeActivity;
    }
    final VerifyPhotoCodeActivity verifyPhotoCodeActivity;

    public void onClick(View v) {
        // This checks mPhone, not the text currently in the phone field.
        if (!Util.isValidPhone(verifyPhotoCodeActivity.mPhone)) {
            D.showError(verifyPhotoCodeActivity, verifyPhotoCodeActivity.getString(R.string.qingshuru11weizhengqudeshoujihaoma));
            return;
        }
        if (Util.isEmpty(verifyPhotoCodeActivity.security_code_edit.getText().toString())) {
            D.showError(verifyPhotoCodeActivity, verifyPhotoCodeActivity.getString(R.string.yanzhengmabunengweikong));
            return;
        }

        //检测手机是否已经注册
        verifyPhotoCodeActivity.checkMobile();
    }
}
