/*
 * Static helpers for dialogs and toasts. A single progress Dialog is kept in a static field: the
 * showProgress variants build it lazily through the getProgressDialog overloads,
 * updateProgressMessage edits its text in place, and dismissProgress or releaseDialog clear it.
 * The alert helpers build AlertDialog.Builder dialogs, and most of them return or show nothing for
 * a null context or a finishing Activity. showError keeps its dialog in a second static field, so
 * isShowingErrorDialog, dismissD and releaseDialog can reach it. Nested abstract listeners turn
 * DialogInterface button codes into named callbacks.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.wellatra.seltelor.R;

public class D {

	/**
	 * Static, so the whole app shares one progress dialog. showProgress,
	 * showProgressHorizontalLayout and showProgressLoading all fill and read it.
	 */
	private static Dialog progressDialog = null;
	/**
	 * Holds only the dialog from the latest showError call, or null when show declined to build
	 * one.
	 */
	private static AlertDialog errorDialog = null;

	public static void showProgress(Activity activity, String message) {
		// The dialog is reused if one is already stored, so a second call keeps the first Activity
		// and message. getProgressDialog returns null for a finishing Activity, and nothing is
		// shown then.
		if (progressDialog == null) {
			progressDialog = getProgressDialog(activity, message);
		}
		if(progressDialog != null && !progressDialog.isShowing()){
			try {
				// show() can throw if the owning window is gone. The exception is logged and the
				// dialog is dropped.
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
				progressDialog = null;
			}
		}
	}

	public static boolean isShowingProgressDialog(){
		boolean isShow=false;
		if(progressDialog!=null){
			isShow=progressDialog.isShowing();
		}
		return isShow;
	}

	public static void showProgressHorizontalLayout(Activity activity, String message) {
		// This path calls the four-argument builder directly, with no null or isFinishing check,
		// and its width 0 leaves the window width as it is. A failed show() is logged, but the
		// dialog stays stored.
		if (progressDialog == null) {
			progressDialog = getProgressDialog(activity, message,R.layout.dialog_square_horizontal_layout,0);
		}
		if(!progressDialog.isShowing()){
			try {
				progressDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static void updateProgressMessage(String message){
		if(progressDialog!=null){
			// The progress builder sets its message through this same id, so a stored dialog has
			// this view. With no stored dialog the call does nothing.
			TextView messageTxtView=progressDialog.findViewById(R.id.dialog_square_message);
			messageTxtView.setText(message);
		}
	}

	public static void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The field is cleared whether or not the dialog was showing.
		progressDialog = null;
	}

	public static Dialog getProgressDialog(Activity activity, String message) {
		return getProgressDialog(activity, message,true);
	}

	/**
	 * Returns null for a null or finishing Activity. Otherwise it builds from
	 * dialog_md_square_layout with width -2, which fails the builder's width > 0 test.
	 */
	public static Dialog getProgressDialog(Activity activity, String message,boolean cancelable) {
		Dialog dialog = null;
		if (activity != null && !activity.isFinishing()) {
			Util.getScreenWidth(activity);
			dialog = getProgressDialog(activity, message, R.layout.dialog_md_square_layout, -2,cancelable);
		}
		return dialog;
	}
	
	public static Dialog getProgressDialog(Activity activity, String message, int contentView, int width) {
		return getProgressDialog(activity, message, contentView, width, true);
	}
	
	/**
	 * Builds an unshown Dialog in R.style.Dialog from the given layout, which must contain
	 * dialog_square_message because setText is called on it directly. Only a positive width is
	 * copied into the window's layout attributes. cancelable governs the back key, while touches
	 * outside never cancel.
	 */
	public static Dialog getProgressDialog(Activity activity, String message, int contentView, int width,boolean cancelable) {
		Dialog dialog = new Dialog(activity, R.style.Dialog);
		dialog.setCancelable(cancelable);
		dialog.setContentView(contentView);
		if (width > 0) {
			WindowManager.LayoutParams windowParams = dialog.getWindow().getAttributes();
			windowParams.width = width;
		}
		TextView messageTxtView = (TextView) dialog.findViewById(R.id.dialog_square_message);
		messageTxtView.setText(message);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Returns null without showing when context is null or a finishing Activity, and repeats that
	 * check just before show(). Title, message and each button are added only when their text is
	 * non-empty, and the dialog cannot be cancelled.
	 */
	public static AlertDialog show(Context context, String title, String message, String buttonPositive,
			String buttonNegative, OnClickListener listener) {
		if (context == null){
			return null;
		}
		if(context instanceof Activity){
			if(((Activity) context).isFinishing()){
				return null;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		if (!Util.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!Util.isEmpty(message)) {
			builder.setMessage(message);
		}
		if (!Util.isEmpty(buttonPositive)) {
			// The buttonPositive text goes on the negative button and buttonNegative on the
			// positive one, so a listener gets BUTTON_NEGATIVE for the first text. OnCallBack and
			// OnDialogActionListener map BUTTON_NEGATIVE to their first action.
			builder.setNegativeButton(buttonPositive, listener);
		}
		if (!Util.isEmpty(buttonNegative)) {
			builder.setPositiveButton(buttonNegative, listener);
		}
		if(context instanceof Activity){
			if(((Activity) context).isFinishing()){
				return null;
			}
		}
		return builder.show();
	}

	/**
	 * Same as the six-argument show, except that cancelable sets both the back key and, after
	 * show(), cancel on outside touch.
	 */
	public static AlertDialog show(Context context, boolean cancelable,String title, String message, String buttonPositive,
			String buttonNegative, OnClickListener listener) {
		if (context == null){
			return null;
		}
		if(context instanceof Activity){
			if(((Activity) context).isFinishing()){
				return null;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(cancelable);
		if (!Util.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!Util.isEmpty(message)) {
			builder.setMessage(message);
		}
		if (!Util.isEmpty(buttonPositive)) {
			builder.setNegativeButton(buttonPositive, listener);
		}
		if (!Util.isEmpty(buttonNegative)) {
			builder.setPositiveButton(buttonNegative, listener);
		}
		if(context instanceof Activity){
			if(((Activity) context).isFinishing()){
				return null;
			}
		}
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(cancelable);
		return dialog;
	}

	public static void show(Context context, String title, String message) {
		// context must not be null here, because getResources runs before the null check in show.
		show(context, title, message, context.getResources().getString(R.string.queding), null, null);
	}

	public static void show(Context context, String title, String message, OnClickListener listener) {
		show(context, title, message, context.getResources().getString(R.string.queding), null, listener);
	}

	public static void show(Context context, String title, String message, String buttonPositive, OnClickListener listener) {
		show(context, title, message, buttonPositive, null, listener);
	}

	public static void show(Context context, String message) {
		// The tishi string becomes the title, and the queding string the only button, which lands
		// on the negative side.
		show(context, context.getResources().getString(R.string.tishi), message, context.getResources().getString(R.string.queding), null, null);
	}

	public static void showError(Context context, String message) {
		// Each call replaces the stored reference, so dismissD and releaseDialog reach only the
		// latest error dialog.
		errorDialog = show(context, context.getString(R.string.tishixinxi), message, context.getString(R.string.queding), null, null);
	}
	public static void showError(Context context, String message1,String message2) {
		// The two messages are shown on separate lines.
		errorDialog = show(context, context.getString(R.string.tishixinxi), message1+"\n"+message2, context.getString(R.string.queding), null, null);
	}
	
	public static boolean isShowingErrorDialog(){
		boolean isShow=false;
		if(errorDialog!=null){
			isShow=errorDialog.isShowing();
		}
		return isShow;
	}

	public static void show(Context context, String title, String[] messages, OnClickListener listener) {
		show(context, title, messages, false, listener);
	}

	/**
	 * There is no null or finishing check here. The listener gets the tapped item's index as
	 * which, and cancelable also decides cancel on outside touch.
	 */
	public static void show(Context context, String title, String[] messages, boolean cancelable, OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(cancelable);
		builder.setTitle(title);
		builder.setItems(messages, listener);
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(cancelable);
	}
	
	public static void showCustom(Context context, String title, String[] messages, boolean cancelable, OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(cancelable);
		// A plain TextView replaces the standard title: 20 px padding on each side, black, text
		// size 18 in sp.
		TextView titleTxtView=new TextView(context);
		titleTxtView.setPadding(20, 20, 20, 20);
		titleTxtView.setTextColor(Color.BLACK);
		titleTxtView.setTextSize(18);
		titleTxtView.setText(title);
		builder.setCustomTitle(titleTxtView);
		builder.setItems(messages, listener);
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(cancelable);
	}
	
	public static void showCenterTitle(Context context, String title, String message,String btnTxt, boolean cancelable, OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(cancelable);
		TextView titleTxtView=new TextView(context);
		titleTxtView.setPadding(20, 20, 20, 20);
		// Same custom title as the list variant of showCustom but centred; the single btnTxt
		// button is a negative button.
		titleTxtView.setGravity(Gravity.CENTER);
		titleTxtView.setTextColor(Color.BLACK);
		titleTxtView.setTextSize(18);
		titleTxtView.setText(title);
		builder.setCustomTitle(titleTxtView);
		builder.setMessage(message);
		builder.setNegativeButton(btnTxt, listener);
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(cancelable);
	}

    /**
     * Builds the buttons by hand instead of as builder items. For three texts the column is
     * button, line, button, line, button, and each line is 2 px tall. Each button's click goes to
     * DialogButtonClickListener with its index i.
     */
    public static void showCustomVerticalBtn(Context context, String title, String[] btnTxts, boolean cancelable, OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setCancelable(cancelable);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_vertical_btns, null);
        TextView titleTxtView = (TextView) dialogView.findViewById(R.id.titleTxtView);
        titleTxtView.setText(title);
        builder.setView(dialogView);
        // The dialog is created before the buttons because each button's click handler is given
        // it.
        final AlertDialog dialog = builder.create();

        LinearLayout btnsLinLay = (LinearLayout) dialogView.findViewById(R.id.btnsLinLay);
        // Clears whatever the layout itself holds in the column before the buttons are added.
        btnsLinLay.removeAllViews();
        float btnTextSize = DensityUtil.px2sp(context, DensityUtil.dp2px(context, 18));
        int btnTxtColor = context.getResources().getColor(R.color.black);


        int length = btnTxts.length;
        for (int i = 0; i < length; i++) {
            if (i != 0) {
                View lineView = new View(context);
                lineView.setBackgroundColor(context.getResources().getColor(R.color.common_line_color));
                LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        2);
                btnsLinLay.addView(lineView, lineParams);
            }
            Button btn = new Button(context);
            btn.setBackgroundColor(context.getResources().getColor(R.color.transparent2));
            btn.setTextColor(btnTxtColor);
            btn.setTextSize(btnTextSize);
            btn.setText(btnTxts[i]);
            btn.setOnClickListener(new DialogButtonClickListener(listener, dialog, i));
            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            btnsLinLay.addView(btn, btnParams);
        }
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

/*
 * 有标题 有内容 有左按钮 有右按钮 的Dialog
 */
	public static AlertDialog showCustomHorizontal(Context context, String title, String message, String negativeText,
			String positiveText, OnClickListener listener) {
		// Same null and finishing checks as show, but the title and message live in
		// dialog_horizontal_btns, and negativeText is set on the negative button.
		if (context == null){
			return null;
		}
		if(context instanceof Activity){
			if(((Activity) context).isFinishing()){
				return null;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);

		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_horizontal_btns, null);
		builder.setView(dialogView);
		TextView titleTxtView = (TextView) dialogView.findViewById(R.id.titleTxtView);
		TextView messageTxtView = (TextView) dialogView.findViewById(R.id.messageTxtView);
		View lineView = dialogView.findViewById(R.id.lineView);
		// The divider is hidden when either the title or the message is empty.
		if (Util.isEmpty(title)) {
			titleTxtView.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		} else {
			titleTxtView.setText(title);
		}
		if (Util.isEmpty(message)) {
			messageTxtView.setVisibility(View.GONE);
			lineView.setVisibility(View.GONE);
		} else {
			if (Util.isEmpty(title)) {
				// Without a title, the message's top padding grows by 25 px.
				int paddingTop=25;
				messageTxtView.setPadding(messageTxtView.getPaddingLeft(), messageTxtView.getPaddingTop()+paddingTop, messageTxtView.getPaddingRight(), messageTxtView.getPaddingBottom());
			}
			// The message is parsed as HTML, so its tags are rendered rather than shown as text.
			messageTxtView.setText(Html.fromHtml(message));
		}
		if ((!Util.isEmpty(negativeText))) {
			builder.setNegativeButton(negativeText, listener);
		}
		if ((!Util.isEmpty(positiveText))) {
			builder.setPositiveButton(positiveText, listener);
		}
		if(context instanceof Activity){
			if(((Activity) context).isFinishing()){
				return null;
			}
		}
		AlertDialog aDialog=null;
		try {
			// Exceptions from show() are printed and null is returned.
			aDialog=builder.show();
		} catch (Exception e) {
			e.printStackTrace();
		}  
		return aDialog;
	}

	public static void showSingleChoose(Context context, String title, String[] items, int index,OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		builder.setTitle(title);
		
		// index marks the preselected row. The builder does not close the dialog on a tap, so the
		// listener gets the row index as which and closing the dialog is up to it.
		builder.setSingleChoiceItems(items, index, listener);
		
		builder.show();
	}

/*
 * 有标题 有自定义View 有左按钮 有右按钮 的Dialog
 */
	public static void showCustom(Context context, String title, String message, String negativeText, String positiveText,OnClickListener listener) {
		// The message goes into the txtView of dialog_select_send as a custom view, not through
		// setMessage. Nothing is returned, and the dialog is never cancelable.
		if (context == null){
			return ;
		}
		if(context instanceof Activity){
			if(((Activity) context).isFinishing()){
				return ;
			}
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		if (!Util.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!Util.isEmpty(message)) {
			View messageView = LayoutInflater.from(context).inflate(R.layout.dialog_select_send, null);
			TextView messageTxtView=(TextView) messageView.findViewById(R.id.txtView);
			messageTxtView.setText(message);
			builder.setView(messageView);
		}
		if (!Util.isEmpty(negativeText)) {
			builder.setNegativeButton(negativeText, listener);
		}
		if (!Util.isEmpty(positiveText)) {
			builder.setPositiveButton(positiveText, listener);
		}
		// Shows for any context that is not an Activity, or for an Activity that is not finishing.
		if(!(context instanceof Activity)||(!((Activity) context).isFinishing())){
			builder.show();
		}
	}

	public static void showCopyDialog(final Context context,final String txt){
		if (context != null && !Util.isEmpty(txt)) {
            // One list item; a tap hands txt to CopyClickListener, and the list dialog is
            // cancelable.
            String[] items = new String[]{"复制"};
			show(context, null, items, true, new CopyClickListener(txt, context));
		}
	}

	public static void showProgressLoading(Activity activity, String message) {
		if (progressDialog == null) {
			// Unlike showProgress, show() is not wrapped in a try. A null dialog from a
			// finishing Activity is not shown.
			progressDialog = getProgressDialogLoading(activity, message);
		}
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Returns null for a null or finishing Activity. Otherwise it uses more_loading_center at
	 * width -2; that layout must hold dialog_square_message.
	 */
	public static Dialog getProgressDialogLoading(Activity activity, String message) {
		Dialog dialog = null;
		if (activity != null && !activity.isFinishing()) {
			dialog = getProgressDialog(activity, message, R.layout.more_loading_center, -2);
		}
		return dialog;
	}
	
	/**
	 * Dismisses both stored dialogs without the isShowing checks or try blocks of the other
	 * helpers, then clears both fields, so the next showProgress builds a new dialog.
	 */
	public static void releaseDialog(){
		if(progressDialog!=null){
			progressDialog.dismiss();
			progressDialog=null;
		}
		if(errorDialog!=null){
			errorDialog.dismiss();
			errorDialog=null;
		}
	}

	/**
	 * Duration codes for showCenter, equal to the Toast constants.
	 */
	public static final int TOAST_LENGTH_SHORT = Toast.LENGTH_SHORT;
	public static final int TOAST_LENGTH_LONG = Toast.LENGTH_LONG;

	/**
	 * A toast in the middle of the screen, moved down by yOffset pixels.
	 */
	public static void showCenter(Context context, String message, int duration, int yOffset) {
		ToastUtil.show(context, message, duration, Gravity.CENTER, 0, yOffset);
	}

	/**
	 * Dismisses the error dialog that is showing.
	 */
	public static void dismissD() {
		if (errorDialog != null) {
			errorDialog.dismiss();
			errorDialog = null;
		}
	}

	/**
	 * Listener of the two-button dialogs: the left (negative) and the right (positive) button.
	 */
	public static abstract class OnResultClick implements OnClickListener {
		public abstract void onLeftBtnClick();

		public abstract void onRightBtnClick();

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Any other which, including BUTTON_NEGATIVE, BUTTON_NEUTRAL or a list index, counts
			// as the left button. With show, the first button text is the negative one and so
			// calls onLeftBtnClick.
			if (which == DialogInterface.BUTTON_POSITIVE) {
				onRightBtnClick();
			} else {
				onLeftBtnClick();
			}
		}
	}

	/**
	 * Listener of the one-button dialogs.
	 */
	public static abstract class DClickListener implements OnClickListener {
		public abstract void onPositiveButtonClick(View v);

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// getButton(which) yields the pressed button's view; for a dialog that is not an
			// AlertDialog the callback gets null.
			View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which) : null;
			onPositiveButtonClick(button);
		}
	}

	/**
	 * Listener of the confirm dialogs of showCustom: the submit text is given first (the negative
	 * button), the cancel text second.
	 */
	public static abstract class OnCallBack implements OnClickListener {
		public abstract void submitCallBack();

		public abstract void cancelCallBack();

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Every code other than BUTTON_NEGATIVE, the positive button included, goes to
			// cancelCallBack.
			if (which == DialogInterface.BUTTON_NEGATIVE) {
				submitCallBack();
			} else {
				cancelCallBack();
			}
		}
	}

	/**
	 * Listener of show with a main and a slave action: the main text is given first (it becomes
	 * the negative button), the slave text second.
	 */
	public static abstract class OnDialogActionListener implements OnClickListener {
		public abstract void onMainAction(DialogFragment dlg);

		public abstract void onSlaveAction(DialogFragment dlg);

		@Override
		public void onClick(DialogInterface dialog, int which) {
			if (which == DialogInterface.BUTTON_NEGATIVE) {
				// Both callbacks always receive null here.
				onMainAction(null);
			} else {
				onSlaveAction(null);
			}
		}
	}
}
