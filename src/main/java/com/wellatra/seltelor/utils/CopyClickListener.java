/*
 * Dialog item handler that copies a captured string to the clipboard when the first item (index 0)
 * is chosen, using the given context.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.content.DialogInterface;

final class CopyClickListener implements android.content.DialogInterface.OnClickListener {
    final String text;
    final Context context;

    CopyClickListener(String s, Context context1) {
        text = s;
        context = context1;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // Only which == 0 copies and shows a fixed centered toast. Any other index skips straight
        // to closing.
        switch (i) {
            case 0:
                ClipBoardUtil.copy(text, context);
                ToastUtil.showCenterForBusiness(context, "\u590D\u5236\u6210\u529F");
                break;
        }
        // Outside the switch, so the dialog closes after any choice.
        dialoginterface.dismiss();
    }
}
