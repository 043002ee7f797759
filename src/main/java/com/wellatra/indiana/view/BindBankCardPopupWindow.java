/*
 * Full-screen popup with bank-card options that slides up from the bottom. Clicks on its choose,
 * add-other, cancel and outside views all go to the listener set by setClickListener. Cancel and
 * outside clicks then also dismiss the popup.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.wellatra.indiana.library.R;

public class BindBankCardPopupWindow extends PopupWindow
		implements View.OnClickListener {

	private BindBankCardPopupWindow$OnClickListener clickListener;

	public BindBankCardPopupWindow(Context context) {
		super(context);
		init(context);
	}

	public BindBankCardPopupWindow(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public BindBankCardPopupWindow(Context context,
			AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Inflates the layout with no parent, wires the four clickable views to this popup, and sizes
	 * the window to fill its parent.
	 */
	private void init(Context mContext) {
		View contentView = LayoutInflater.from(mContext)
				.inflate(R.layout.popupwind_bind_card, null);

		contentView.findViewById(R.id.choose_btn).setOnClickListener(this);
		contentView.findViewById(R.id.add_other_btn).setOnClickListener(this);
		contentView.findViewById(R.id.cancel_btn).setOnClickListener(this);
		contentView.findViewById(R.id.outside_view).setOnClickListener(this);

		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setOutsideTouchable(true);
		setFocusable(true);

		setBackgroundDrawable(new ColorDrawable(0x00000000));
		setAnimationStyle(R.style.AnimationPushUpInDialog);
	}

	/**
	 * Places the popup at the bottom center of the window that holds anchor; the offsets are zero.
	 */
	public void show(View anchor) {
		showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * The listener runs before dismiss, so it also sees cancel and outside clicks. The choose and
	 * add-other buttons leave closing to the caller.
	 */
	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			clickListener.onClick(v);
		}
		if (v.getId() == R.id.cancel_btn || v.getId() == R.id.outside_view) {
			dismiss();
		}
	}

	public void setClickListener(BindBankCardPopupWindow$OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

}
