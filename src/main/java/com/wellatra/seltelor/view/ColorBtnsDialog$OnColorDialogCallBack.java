package com.wellatra.seltelor.view;

import android.app.Dialog;

/**
 * Both methods receive the dialog, which is dismissed once the callback returns.
 */
public interface ColorBtnsDialog$OnColorDialogCallBack {
	/**
	 * 下一步
	 * 
	 * @param dialog
	 */
	void next(Dialog dialog);

	/**
	 * 取消
	 * 
	 * @param dialog
	 */
	void cancel(Dialog dialog);
}
