/*
 * Callback reporting whether the user ticked don't-remind-again on dismiss.
 */
package com.wellatra.indiana.view;

public interface TipDialog$DialogDismissListener {
    /**
     * 用户是否选择了再也不提醒
     */
    void dismiss(boolean isCheck);
}
