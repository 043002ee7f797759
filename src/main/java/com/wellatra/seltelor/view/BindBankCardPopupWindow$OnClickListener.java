/*
 * Callback that receives each click the bank card popup forwards.
 */
package com.wellatra.seltelor.view;

import android.view.View;

/**
 * 监听多个控件事件
 */
public interface BindBankCardPopupWindow$OnClickListener {
	public void onClick(View view);
}
