/*
 * Shows or hides the soft keyboard through InputMethodManager, either for a given view or for
 * whichever view in the activity holds focus.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtil {

	/**显示输入法*/
	public static void showSoftInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(activity.getCurrentFocus(), 0);
	}

	public static void showSoftInput(Activity activity, View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_FORCED keeps the keyboard open until it is hidden explicitly.
			imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}
	}

	/**隐藏输入法*/
	public static void hiddenSoftInput(Activity activity, View view) {
		// With no view given, it falls back to the activity's focused view.
		if (view == null) {
			hiddenSoftInput(activity);
			return;
		}
		// A view that is not attached to a window has no token, and the hide call needs one.
		if (view.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**隐藏输入法*/
	public static void hiddenSoftInput(Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves on screen a keyboard that the user opened explicitly.
		if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null)
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
