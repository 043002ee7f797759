/*
 * Handles the back key for the upload screen. When back is released, it builds a give-up
 * confirmation dialog only if the fragment's loadingDialog field is empty. It stores the dialog
 * there and hands its buttons to GiveUpDialogListener. A released back key is always consumed;
 * other keys and key-down events return false so the view's normal handling continues.
 */
package com.webank.faceaction.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.webank.faceaction.R;
import com.webank.faceaction.ui.component.ActionDialog;

class BackKeyListener implements View.OnKeyListener {

    final UploadVideoFragment fragment;

    BackKeyListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // If a dialog is already stored, no new one is built or shown, but the press
                    // is still consumed below.
                    if(fragment.loadingDialog == null) {
                        if(fragment.getActivity() != null) {
                            fragment.loadingDialog = new ActionDialog(fragment.getActivity())
                                    .setTitle(fragment.getActivity().getString(R.String.wbcf_giveup_verify))
                                    .setContent(fragment.getActivity().getString(R.String.wbcf_giveup_verify_tips))
                                    .setPositiveText(fragment.getActivity().getString(R.String.wbcf_sure))
                                    .setNegativeText(fragment.getActivity().getString(R.String.wbcf_cancle));
                            fragment.loadingDialog.setDialogListener(new GiveUpDialogListener(this));
                            // Checked again so the dialog is never attached to an activity that is
                            // being torn down.
                            if(fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                                fragment.loadingDialog.show();
                            }
                        }
                    }
                    return true;
            }
        }
        return false;
    }
}
