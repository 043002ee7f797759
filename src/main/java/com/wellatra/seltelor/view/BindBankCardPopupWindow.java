/*
 * Shows a full-screen popup from the popup_bind_bank_card layout whose four clickable views all
 * report to this window's onClick. Every constructor runs init, which wires the clicks and sizes
 * the window, and show then places the window at the bottom centre. onClick passes each click on
 * to the optional listener first, then closes the window for the close and previous-step views.
 */
package com.wellatra.seltelor.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wellatra.seltelor.R;

/**
 * 绑定银行卡提交
 */
public class BindBankCardPopupWindow extends PopupWindow implements
		View.OnClickListener {
	/**
	 * Optional; when it is unset, clicks do nothing except that close and previous-step still
	 * dismiss the window.
	 */
	private BindBankCardPopupWindow$OnClickListener clickListener;

	public BindBankCardPopupWindow(Context context) {
		super(context);
		init(context);
	}

	public BindBankCardPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BindBankCardPopupWindow(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * 初始化popwindow
	 * 
	 * @param context
	 */
	private void init(Context context) {
		// Inflated with no parent, so the root's layout attributes are not applied; the window
		// size is set explicitly below instead.
		View parentView = LayoutInflater.from(context).inflate(
				R.layout.popup_bind_bank_card, null);
		parentView.findViewById(R.id.rl_unbind_card).setOnClickListener(this);
		parentView.findViewById(R.id.tv_to_change_card).setOnClickListener(this);
		parentView.findViewById(R.id.tv_close).setOnClickListener(this);
		parentView.findViewById(R.id.tv_to_prev_step).setOnClickListener(this);

		setContentView(parentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setAnimationStyle(R.style.PopuWindowAnim);
	}

	/**
	 * 在底部显示弹窗
	 * 
	 * @param v
	 */
	public void show(View v) {
		showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			// Runs before the dismiss below, so the listener still sees the window showing; unbind
			// and change-card clicks never dismiss, which leaves closing to the listener.
			clickListener.onClick(v);
		}

		// 关闭、返回上一步时关闭弹窗
		if (v.getId() == R.id.tv_close || v.getId() == R.id.tv_to_prev_step) {
			dismiss();
		}
	}

	/**
	 * 回调方法监听器
	 * 
	 * @param clickListener
	 */
	public void setClickListener(BindBankCardPopupWindow$OnClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
