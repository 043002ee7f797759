package com.webank.faceaction.ui.fragment;

import android.view.KeyEvent;

import com.webank.faceaction.ui.component.TitleBar;

/**
 * The title-bar back button of the upload page asks to give up, as the back key does.
 */
class DeleteOrderDialogListener implements TitleBar.TitleBarListener {
    final UploadVideoFragment fragment;

    DeleteOrderDialogListener(UploadVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackClick() {
        // Sends a synthetic back-key ACTION_UP to a new BackKeyListener, so both back paths share
        // one handler.
        new BackKeyListener(fragment).onKey(fragment.getView(), KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Other title-bar clicks are ignored.
     */
    @Override
    public void onOtherClick() {
    }
}
