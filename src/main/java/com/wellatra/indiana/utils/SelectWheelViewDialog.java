/*
 * Shows a full-screen dialog with one non-cyclic wheel fed by a caller-supplied WheelAdapter, and
 * reports the choice through OnSelectWheelListener. The Dialog is built on the first showDialog
 * and reused by later calls until dismissDialog clears it, after which the next showDialog builds
 * it again. The adapter may be set before or after showing.
 */
package com.wellatra.indiana.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.wheelview.IndianaWheelView;
import com.wellatra.indiana.view.wheelview.adapter.WheelAdapter;

public class SelectWheelViewDialog {
	private Context context;
	private Dialog selectWheelViewDialog;
	IndianaWheelView selectWheelView;
	WheelAdapter wheelAdapter;
	public interface OnSelectWheelListener {
		void ok(WheelAdapter wheelAdapter,int selectIndex,String selectObjectStr);
	}
	OnSelectWheelListener onSelectWheelListener;
	public SelectWheelViewDialog(Context context) {
		this.context = context;
	}
	public void showDialog() {
		// Built only once; repeated shows reuse the same Dialog and wheel, so the last selection
		// is kept.
		if (selectWheelViewDialog==null) {
			selectWheelViewDialog = new Dialog(context,R.style.DialogPushUpInAnimStyle);
			selectWheelViewDialog.setCanceledOnTouchOutside(true);
			// The back key cannot cancel; taps around the panel land on the full-screen bgView and
			// go to its own listener.
			selectWheelViewDialog.setCancelable(false);
			Window window = selectWheelViewDialog.getWindow();
			window.setContentView(R.layout.dialog_select_wheel_view);
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			window.findViewById(R.id.bgView).setOnClickListener(new SelectWheelBgViewClickListener(this));
			selectWheelView = (IndianaWheelView) window.findViewById(R.id.selectWheelView);
			selectWheelView.setCyclic(false);
			// Applies whatever adapter setWheelAdapter stored, which is null if none was set yet.
			selectWheelView.setAdapter(wheelAdapter);
			Button okbtn = (Button) window.findViewById(R.id.bottomOkBtn);
			Button cancelBtn = (Button) window.findViewById(R.id.bottomCancelBtn);
			cancelBtn.setOnClickListener(new SelectWheelCancelClickListener(this));
			okbtn.setOnClickListener(new SelectWheelOkClickListener(this));
		}
		selectWheelViewDialog.show();
	}
	
	public void dismissDialog() {
		if (selectWheelViewDialog != null) {
			selectWheelViewDialog.dismiss();
			// Clearing the reference makes the next showDialog build a fresh Dialog and wheel.
			selectWheelViewDialog=null;
		}
	}
	public WheelAdapter getWheelAdapter() {
		return wheelAdapter;
	}
	public void setWheelAdapter(WheelAdapter wheelAdapter) {
		// Stored so a later build in showDialog uses it; if a wheel already exists it gets the
		// adapter right away, and selectWheelView still points to the old wheel after
		// dismissDialog, so that wheel receives it too.
		this.wheelAdapter = wheelAdapter;
		if (selectWheelView!=null) {
			selectWheelView.setAdapter(wheelAdapter);
		}
	}
	public OnSelectWheelListener getOnSelectWheelListener() {
		return onSelectWheelListener;
	}
	public void setOnSelectWheelListener(OnSelectWheelListener onSelectWheelListener) {
		this.onSelectWheelListener = onSelectWheelListener;
	}
	
}
