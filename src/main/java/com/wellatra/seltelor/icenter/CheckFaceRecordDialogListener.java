package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.DialogInterface;

import com.seltelor.library.net.bean.model.Action;
import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

/**
 * Face-record prompt: the positive button opens the page of the second action item for a result;
 * every other case, or a page that can't be opened, finishes the tool.
 */
final class CheckFaceRecordDialogListener implements DialogInterface.OnClickListener {
    final int itemCount;
    final AuthInfoResp authInfo;
    final CheckFaceRecordTool tool;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The size check comes before get(1) and short-circuits, so a list with fewer than two
        // items never reaches the index.
        if ((which == DialogInterface.BUTTON_POSITIVE)
         && (itemCount >= 2)
         && (authInfo.getActionItems().get(1).getAction() != null)
        ) {
            WebViewNativeMethodController controller = new WebViewNativeMethodController((Context) this.tool, null);
            Action action = authInfo.getActionItems().get(1).getAction();
            // The result comes back under the tool's TASK_CHECK_FACE request code.
            if (controller.segueAppSpecifiedPagesForResult(action.getSegue(), tool.getTASK_CHECK_FACE())) {
                return;
            }
        }
        this.tool.finish();
    }

    CheckFaceRecordDialogListener(int itemCount, AuthInfoResp authInfo, CheckFaceRecordTool tool) {
        this.itemCount = itemCount;
        this.authInfo = authInfo;
        this.tool = tool;
    }
}
