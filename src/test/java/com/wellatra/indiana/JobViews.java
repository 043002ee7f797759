package com.wellatra.indiana;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Small view helpers of the treasure job tests: dialogs the app shows, keys of its number pads. */
public final class JobViews {

    private JobViews() {
    }

    /** The message of the dialog shown last (D.show / D.showCustomHorizontal build AlertDialogs). */
    public static String dialogMessage() {
        // Null when no AlertDialog has been shown yet.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence message = dialog == null ? null : shadowOf(dialog).getMessage();
        // Gives "" rather than null when there is no dialog or message, so callers can poll with
        // equals() before any dialog exists.
        return message == null ? "" : message.toString();
    }

    /** Taps a button (AlertDialog.BUTTON_POSITIVE / _NEGATIVE) of the dialog shown last. */
    public static void clickDialog(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        dialog.getButton(which).performClick();
        // Runs main-looper tasks due within the next 16 ms, so work the click posts (such as
        // dismissing) is done before the caller checks.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** The share-quantity dialog (IndGoodsDialog) while it is shown, or null. */
    public static Dialog quantityDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The shown-dialog list also holds dismissed dialogs, hence isShowing(); the quantity
            // dialog is told apart by its btnFinish view.
            if (dialog.isShowing() && dialog.findViewById(R.id.btnFinish) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Hands the result of a finished screen to the screen that started it with the given intent. */
    public static void returnResult(Activity caller, Intent request, Activity callee) {
        // request must be the intent the caller started the callee with; the callee's code and
        // data are passed as set when it finished.
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }

    /** Taps the nearest view that handles clicks around the shown text (a row and its label). */
    public static void tapText(Activity activity, String text) {
        View view = exactText(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen", view);
        // Climbs from the label to the first ancestor with a click listener; at the root the
        // parent is no longer a View, and the root is clicked as is.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** The first shown view whose text is exactly the given one. */
    public static TextView exactText(View view, String text) {
        // Stops at a hidden or gone view, so nothing under it is matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The whole text must match: key "1" never matches "10".
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = exactText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the digits on one of the app's number pads (CustomKeyBoardView keys are TextViews). */
    public static void typeKeys(View keyboard, String digits) {
        // Each digit is looked up anew, so "11" taps the same key twice; a missing key fails with
        // that character.
        for (char c : digits.toCharArray()) {
            TextView key = exactText(keyboard, String.valueOf(c));
            assertNotNull("no key " + c, key);
            key.performClick();
        }
    }
}
