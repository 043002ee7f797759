/*
 * Static helpers that build and show AlertDialogs. Every method that shows a dialog checks canShow
 * first, returning null or doing nothing when the context is null or a finishing Activity. The
 * String-button show is the core that most overloads call, filling in the title or button text
 * from resources. showCustomHorizontal instead sends its button taps to a DoActionI. The nested
 * listener classes turn DialogInterface button codes into simpler callbacks.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.Html;

import com.wellatra.indiana.library.R;

/**
 * 对话框
 */
public class D {

	private static Dialog progressDialog = null;

	/**
	 * False for null and for an Activity that is finishing; any context that is not an Activity
	 * passes.
	 */
	private static boolean canShow(Context context) {
		return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
	}

	/**
	 * The first button text is the positive button, the second the negative one; a null or empty
	 * text leaves its button out. Null when the context cannot show a dialog.
	 */
	public static AlertDialog show(Context context, String title, String message, String buttonPositive,
			String buttonNegative, OnClickListener listener) {
		if (!canShow(context)) {
			return null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Not cancelable, so the back key does not close it; it closes only through a button.
		builder.setCancelable(false);
		if (!Util.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!Util.isEmpty(message)) {
			builder.setMessage(message);
		}
		if (!Util.isEmpty(buttonPositive)) {
			// Both buttons share one listener, which tells them apart by which: BUTTON_POSITIVE or
			// BUTTON_NEGATIVE.
			builder.setPositiveButton(buttonPositive, listener);
		}
		if (!Util.isEmpty(buttonNegative)) {
			builder.setNegativeButton(buttonNegative, listener);
		}
		return builder.show();
	}

	public static AlertDialog show(Context context, String title, String message, int buttonPositive,
			int buttonNegative, OnClickListener listener) {
		return show(context, title, message, context.getString(buttonPositive), context.getString(buttonNegative), listener);
	}

	public static void show(Context context, String title, String message, String buttonPositive, OnClickListener listener) {
		show(context, title, message, buttonPositive, null, listener);
	}

	public static void show(Context context, String title, String message, OnClickListener listener) {
		// The default button text comes from R.string.queding.
		show(context, title, message, context.getString(R.string.queding), null, listener);
	}

	public static void show(Context context, String title, String message) {
		show(context, title, message, context.getString(R.string.queding), null, null);
	}

	/**
	 * A list of items; the listener gets the index of the item tapped.
	 */
	public static void show(Context context, String title, String[] items, boolean cancelable, OnClickListener listener) {
		if (!canShow(context)) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// cancelable governs the back key here and, after show, outside touches;
		// setCanceledOnTouchOutside needs the created dialog, hence its place after show.
		builder.setCancelable(cancelable);
		builder.setTitle(title);
		builder.setItems(items, listener);
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(cancelable);
	}

	public static void show(Context context, String title, String[] items, OnClickListener listener) {
		show(context, title, items, false, listener);
	}

	public static void showError(Context context, String message) {
		show(context, context.getString(R.string.tishi), message, context.getString(R.string.queding), null, null);
	}

	public static void showError(Context context, String message1, String message2) {
		showError(context, message1 + "\n" + message2);
	}

	public static void showAlert(Context context, String title, String message) {
		show(context, title, message, context.getString(R.string.queding), null, null);
	}

	/**
	 * 有标题 有内容 有左按钮 有右按钮 的Dialog
	 */
	public static void showCustom(Context context, String title, String message, String negativeText,
			String positiveText, OnClickListener listener) {
		// The argument order differs from show: negativeText comes first here but still becomes
		// the negative button.
		show(context, title, message, positiveText, negativeText, listener);
	}

	/**
	 * 有标题 有内容 的横排按钮Dialog: the first text confirms (doSure), the second cancels (doLeft);
	 * the message may hold HTML.
	 */
	public static AlertDialog showCustomHorizontal(Context context, String title, String message, String sureText,
			String cancelText, final DoActionI listener) {
		if (!canShow(context)) {
			return null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setCancelable(false);
		if (!Util.isEmpty(title)) {
			builder.setTitle(title);
		}
		if (!Util.isEmpty(message)) {
			builder.setMessage(Html.fromHtml(message));
		}
		// A one-slot holder, so that listeners created before the dialog exists can pass it on;
		// they run only after builder.show has filled the slot.
		final AlertDialog[] shown = new AlertDialog[1];
		OnClickListener buttonListener = new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (listener == null) {
					return;
				}
				if (which == DialogInterface.BUTTON_POSITIVE) {
					listener.doSure(shown[0]);
				} else {
					// Any code other than positive, that is the negative button, goes to doLeft.
					listener.doLeft(shown[0]);
				}
			}
		};
		if (!Util.isEmpty(sureText)) {
			builder.setPositiveButton(sureText, buttonListener);
		}
		if (!Util.isEmpty(cancelText)) {
			builder.setNegativeButton(cancelText, buttonListener);
		}
		// Fires on every dismissal, including after either button, so doDismiss follows doSure or
		// doLeft.
		builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) {
					listener.doDismiss(shown[0]);
				}
			}
		});
		shown[0] = builder.show();
		return shown[0];
	}

	public static void closeDialog(DialogInterface dialog) {
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	/**
	 * Dismisses the shared dialog only while it is showing, then clears the reference in either
	 * case.
	 */
	public static void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

	/**
	 * A DialogInterface listener that only needs to know a button was tapped.
	 */
	public static abstract class IOnClickListener implements OnClickListener {

		public abstract void onClickListener();

		@Override
		public void onClick(DialogInterface dialog, int which) {
			onClickListener();
		}
	}

	/**
	 * Tells which of the two buttons of show(...) was tapped: the first text is the left one, the
	 * second the right one.
	 */
	public static abstract class OnButtonClickListener implements OnClickListener {
		public static final int OnButtonLeftClick = 0;
		public static final int OnButtonRightClick = 1;

		public abstract void onButtonClick(int button);

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Negative becomes right (1); positive and any other code, such as an item index from
			// the list dialog, become left (0).
			onButtonClick(which == DialogInterface.BUTTON_NEGATIVE ? OnButtonRightClick : OnButtonLeftClick);
		}
	}

	/**
	 * The horizontal dialog's confirm runs onConfirm; either button closes the dialog.
	 */
	public static abstract class CustomHorizontalListener implements DoActionI {
		protected Context context;

		public CustomHorizontalListener(Context context) {
			this.context = context;
		}

		public abstract void onConfirm();

		@Override
		public void doSure(Dialog dialog) {
			// Closes first, so onConfirm runs with the dialog already gone.
			closeDialog(dialog);
			onConfirm();
		}

		@Override
		public void doLeft(Dialog dialog) {
			closeDialog(dialog);
		}

		/**
		 * Empty: showCustomHorizontal calls only doSure, doLeft and doDismiss.
		 */
		@Override
		public void doRight(Dialog dialog) {
		}

		@Override
		public void doDismiss(Dialog dialog) {
		}
	}
}
