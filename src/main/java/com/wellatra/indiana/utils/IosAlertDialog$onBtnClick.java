/*
 * Callback that receives the zero-based index of the tapped dialog button.
 */
package com.wellatra.indiana.utils;

public interface IosAlertDialog$onBtnClick {
    void onClick(int index);
}
