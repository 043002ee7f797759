/*
 * Callback for the notice's tips dialog. Its next step only dismisses the dialog passed in, and it
 * holds the click listener that created it.
 */
package com.wellatra.seltelor.view.noticeView;

import android.app.Dialog;

import com.wellatra.seltelor.view.NoticesDialog;

class DialogDismissCallBack implements NoticesDialog.CallBack {
    final NoticeView.NoticeClickListener clickListener;

    DialogDismissCallBack(NoticeView.NoticeClickListener noticeClickListener) {
        clickListener = noticeClickListener;
    }

    @Override
    public void next(Dialog dialog) {
        dialog.dismiss();
    }
}
