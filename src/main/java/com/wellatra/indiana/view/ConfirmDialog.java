/*
 * Builds a bottom-anchored dialog with up to three action texts and a dismiss text, styled by one
 * of four style constants, and reports taps to one or both callback interfaces. The constructor
 * sizes and positions the window and registers this object as click listener on every text and on
 * the root layout. Then it applies the style. Each tap first notifies whichever callbacks are set
 * and then always dismisses the dialog, so callbacks never need to close it themselves.
 */
package com.wellatra.indiana.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

/**
 * 底部3个按钮弹窗
 * 
 */
public class ConfirmDialog implements OnClickListener {

	/**
	 * Both callback slots may be filled at once; onClick calls each non-null one, ConfirmCallback
	 * before ConfirmCallback2, and only ConfirmCallback2 receives the third button.
	 */
	private ConfirmCallback confirmCallback;
	private ConfirmCallback2 confirmCallback2;
	private RelativeLayout relativeLayout;
	private TextView frist, second, thrid, dismiss;
	private ImageView line1, line2;
	private Dialog dialog;
	private Activity activity;

	public final static int STYLE_NORMAL = 1;// 正常
	public final static int STYLE_BUTTON = 2;// button
	public final static int STYLE_THRID = 3;// 按钮样式 3个
	public final static int STYLE_ONLY = 4;// 仅仅确定

	public void setCallback(ConfirmCallback confirmCallback) {
		this.confirmCallback = confirmCallback;
	}
	
	public void setCallback2(ConfirmCallback2 confirmCallback2) {
		this.confirmCallback2 = confirmCallback2;
	}

	public ConfirmDialog(Activity activity, int style,
			ConfirmCallback confirmCallback) {
		this.activity = activity;
		this.confirmCallback = confirmCallback;

		dialog = new Dialog(activity, R.style.Dialog);
		dialog.setContentView(R.layout.common_confirm_layout);
		// A touch outside or the back key cancels the dialog without calling either callback,
		// since only onClick invokes them.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);

		Window window = dialog.getWindow();
		// Width is 95% of the screen width truncated to int, e.g. a 1080-pixel screen gives 1026,
		// and the window sits at the bottom edge.
		window.getAttributes().width = (int) (0.95 * Util.getScreenWidth(activity));
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.common_confirm_anim_style);

		relativeLayout = (RelativeLayout) dialog
				.findViewById(R.id.common_confim_layout);
		dismiss = (TextView) dialog.findViewById(R.id.common_confirm_dismiss);
		frist = (TextView) dialog.findViewById(R.id.common_confirm_frist);
		second = (TextView) dialog.findViewById(R.id.common_confirm_second);
		thrid = (TextView) dialog.findViewById(R.id.common_confirm_thrid);
		line1 = (ImageView) dialog.findViewById(R.id.common_confirm_line1);
		line2 = (ImageView) dialog.findViewById(R.id.common_confirm_line2);

		// Clicks on the root layout are handled the same way as the dismiss text.
		relativeLayout.setOnClickListener(this);
		dismiss.setOnClickListener(this);
		frist.setOnClickListener(this);
		second.setOnClickListener(this);
		thrid.setOnClickListener(this);

		setStyle(style);
	}

	/**
	 * Each branch only touches the views it names, so visibility set by an earlier call persists:
	 * STYLE_ONLY hides second and thrid, and only STYLE_THRID shows thrid and line2. second is
	 * never made visible here, and an unrecognised value changes nothing beyond making line1
	 * visible.
	 */
	public void setStyle(int style) {

		line1.setVisibility(View.VISIBLE);

		if (style == STYLE_NORMAL) {
			dismiss.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			frist.setTextColor(activity.getResources().getColor(
					R.color.common_line_color));
			second.setTextColor(activity.getResources().getColor(
					R.color.common_orange));
			dismiss.setTextSize(22);
			frist.setTextSize(15);
			second.setTextSize(22);

			// In STYLE_NORMAL the first text becomes a smaller, grey, non-interactive label: its
			// listener is removed and it is disabled, and the other styles restore both.
			frist.setOnClickListener(null);
			frist.setEnabled(false);
		}
		if (style == STYLE_BUTTON) {
			dismiss.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			frist.setTextColor(activity.getResources().getColor(
					R.color.common_orange));
			second.setTextColor(activity.getResources().getColor(
					R.color.common_orange));
			dismiss.setTextSize(22);
			frist.setTextSize(22);
			second.setTextSize(22);

			frist.setOnClickListener(this);
			frist.setClickable(true);
			frist.setEnabled(true);
		}
		if (style == STYLE_THRID) {
			dismiss.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			frist.setTextColor(activity.getResources().getColor(
					R.color.common_orange));
			second.setTextColor(activity.getResources().getColor(
					R.color.common_orange));
			thrid.setTextColor(activity.getResources().getColor(
					R.color.common_orange));
			dismiss.setTextSize(22);
			frist.setTextSize(22);
			second.setTextSize(22);
			thrid.setTextSize(22);

			line2.setVisibility(View.VISIBLE);
			thrid.setVisibility(View.VISIBLE);

			frist.setOnClickListener(this);
			frist.setClickable(true);
			frist.setEnabled(true);
		}
		if (style == STYLE_ONLY) {
			dismiss.setTextColor(activity.getResources()
					.getColor(R.color.blue));
			frist.setTextColor(activity.getResources().getColor(
					R.color.common_orange));
			dismiss.setTextSize(22);
			frist.setTextSize(22);
			second.setVisibility(View.GONE);
			thrid.setVisibility(View.GONE);

			frist.setOnClickListener(this);
			frist.setClickable(true);
			frist.setEnabled(true);
		}
	}

	/**
	 * Sets only the first and dismiss texts; second and thrid keep whatever text they had.
	 */
	public void setText(String fristText, String dismissText) {

		frist.setText(fristText);
		dismiss.setText(dismissText);

	}

	public void setText(String fristText, String secondText, String dismissText) {

		frist.setText(fristText);
		second.setText(secondText);
		dismiss.setText(dismissText);

	}

	public void setText(String fristText, String secondText, String thridText,
			String dismissText) {

		frist.setText(fristText);
		second.setText(secondText);
		thrid.setText(thridText);
		dismiss.setText(dismissText);

	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The root layout and the dismiss text both lead to the dismiss callbacks.
		if (id == R.id.common_confim_layout || id == R.id.common_confirm_dismiss) {
			if(confirmCallback != null){
			confirmCallback.dismiss();
			}
			if(confirmCallback2 != null){
				confirmCallback2.dismiss();
			}
		} else if (id == R.id.common_confirm_frist) {		
			if(confirmCallback != null){
			confirmCallback.frist();
			}
			if(confirmCallback2 != null){
				confirmCallback2.frist();
			}
		} else if (id == R.id.common_confirm_second) {
			if(confirmCallback != null){
			confirmCallback.second();
			}
			if(confirmCallback2 != null){
				confirmCallback2.second();
			}
		} else if (id == R.id.common_confirm_thrid) {
			if(confirmCallback2 != null){
			confirmCallback2.thrid();
			}
		}
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public interface ConfirmCallback {

		public void frist();
		
		public void second();
		
		public void dismiss();
		
	}

	public interface ConfirmCallback2 {

		public void frist();
		
		public void second();
		
		public void thrid();
		
		public void dismiss();
	}
}
