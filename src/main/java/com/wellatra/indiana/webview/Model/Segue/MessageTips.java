package com.wellatra.indiana.webview.Model.Segue;

import java.io.Serializable;

/**
 * What to show the user: a dialog, a toast, or both. Either can be null.
 */
public class MessageTips implements Serializable {
    /**
     * 提示弹框
     */
    private MessageDialog dialog = null;
    /**
     * toast 提示
     */
    private String toast = null;

    /**
     * @return the dialog
     */
    public MessageDialog getDialog() {
        return dialog;
    }

    /**
     * @param dialog the dialog to set
     */
    public void setDialog(MessageDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * @return the toast
     */
    public String getToast() {
        return toast;
    }

    /**
     * @param toast the toast to set
     */
    public void setToast(String toast) {
        this.toast = toast;
    }

}
