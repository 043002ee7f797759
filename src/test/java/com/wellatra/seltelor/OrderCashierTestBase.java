package com.wellatra.seltelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;

import java.time.Duration;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the order, customer and cashier job tests repeat; a tall screen lays out every row of a list page. */
@Config(qualifiers = "h8000dp")
public abstract class OrderCashierTestBase extends SellerAppTestBase {

    /** The screen the activity started for a result (asserted to be the given one), built and resumed. */
    protected static <T extends Activity> T nextForResult(Activity from, Class<T> expected) {
        // This returns null when nothing was started for a result; the call also consumes what it
        // returns.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull(from.getClass().getSimpleName() + " started nothing for a result", started);
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return start(expected, started.intent);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    protected static void returnResult(Activity from, Activity finished) {
        // The request is the finished screen's own intent, which it was started with, so it
        // matches the intent the starter sent.
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** Clicks the shown view under root whose whole text is the given one (or its nearest clickable parent, e.g. a tab). */
    protected static void clickIn(View root, String text) {
        View view = findText(root, text, true);
        assertNotNull("nothing shows " + text, view);
        // This climbs to the nearest parent that reacts to clicks, stopping at the window's root,
        // which is clicked even if it does not react.
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The row of a list (the list's child) that shows the text. */
    protected static View rowOf(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text, false);
        assertNotNull("nothing shows " + text, view);
        // The text must lie inside a list; otherwise the climb passes the decor view and the cast
        // fails.
        while (!(view.getParent() instanceof AdapterView) && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Runs what the main looper has due within the given time (animations, delayed posts). */
    protected static void settle(long millis) {
        // idleFor moves the looper clock forward, so posts delayed by up to millis run, not just
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the row of a list that shows the text (the list's item click). */
    protected static void clickRow(Activity activity, String text) {
        View row = rowOf(activity, text);
        // Only AdapterView rows can be clicked here; rowOf also stops at RecyclerView rows, and
        // this cast rejects them.
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Whether the latest dialog is showing and holds the text. */
    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A missing or hidden dialog gives false rather than an error.
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text, false) != null;
    }

    protected static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Presses the button of the latest alert dialog that shows the text. */
    protected static void pressDialogButton(String text) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The buttons are tried in this order and the first whose text matches is pressed; with no
        // match, any view in the dialog showing the text is clicked.
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && text.contentEquals(dialog.getButton(which).getText())) {
                dialog.getButton(which).performClick();
                idle();
                return;
            }
        }
        clickIn(dialog.getWindow().getDecorView(), text);
    }

    /** Chooses an item of the latest list dialog. */
    protected static void chooseDialogItem(String text) {
        ShadowAlertDialog dialog = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog());
        CharSequence[] items = dialog.getItems();
        for (int i = 0; i < items.length; i++) {
            if (text.contentEquals(items[i])) {
                dialog.clickOnItem(i);
                idle();
                return;
            }
        }
        throw new AssertionError("no dialog item " + text);
    }

    /** A field of a record the stand-in holds (as it stands now). */
    protected static String recorded(String list, String id, String field) {
        // Orders are keyed by order_id and every other list by user_id.
        return stored(list, list.equals("orders") ? "order_id" : "user_id", id, field);
    }

    /** A field of the first record of the list whose key field has the value (null if there is none). */
    protected static String stored(String list, String keyField, String key, String field) {
        ApiStore store = server.getStore();
        // The read holds the store's lock, the same one the other store readers here take.
        synchronized (store) {
            return ApiStore.str(store.find(list, keyField, key), field);
        }
    }

    /** Waits until the activity starts the given screen (after a server reply), then starts it. */
    protected static <T extends Activity> T awaitNext(Activity from, Class<T> expected) {
        // peek leaves the intent in place, so next() still finds it.
        waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    /** A field of an order's refund as the stand-in holds it. */
    protected static String recordedRefund(String orderId, String field) {
        ApiStore store = server.getStore();
        synchronized (store) {
            // A missing refund object passes null on to str; an unknown order fails here instead.
            return ApiStore.str(store.find("orders", "order_id", orderId).getAsJsonObject("refund"), field);
        }
    }
}
