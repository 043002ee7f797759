package com.wellatra.seltelor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStubServer;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.view.ISwipeMenuListview.SwipeMenuLayout;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the wallet, message, settings and web-page job tests: the seller signs in through the
 * login screen before each test; the steps these screens repeat (their number keyboard, the
 * results they hand back, their dialogs) are here.
 * A tall screen lets the lists lay out all their rows.
 */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class SellerAccountTestBase extends SellerAppTestBase {

    protected static final String PAYMENT_PASSWORD = "135790";

    /** The screen open after signing in; starters that need an activity start from it. */
    protected Activity host;

    /** Each test starts from the data file's records: these jobs change them (cards, bills, passwords). */
    @Before
    public void signIn() throws Exception {
        int port = server.getPort();
        server.stop();
        // A new server on the old port keeps the app's configured base URL valid and reloads the
        // data file, dropping what earlier tests changed.
        server = new ApiStubServer(port, ApiStubServer.DEFAULT_DATA_FILE).start();
        host = loginBySms(SELLER_MOBILE);
        // This drains the intent the login left, so later reads of host's started screens see only
        // what the test caused.
        shadowOf(host).getNextStartedActivity();
    }

    /**
     * Starts the app as the signed-in seller starts it (the launcher loads the tab bar, then opens
     * the main screen) and shows the tab with the title (小店, 消息, 我的...).
     */
    protected VDNewMainActivity openTab(String title) {
        GlobalSimpleDB.store(host, "FIRST_LAUNCH", false);
        SplashActivity splash = start(SplashActivity.class);
        waitFor("the tab bar's data", () -> GlobalSimpleDB.getHomeBottomNavData(splash) != null);
        waitFor("the launcher's jump", () -> {
            // Each poll moves the main looper on a second, so the launcher's delayed jump comes
            // due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        VDNewMainActivity main = next(splash, VDNewMainActivity.class);
        // Tabs are built from the loaded data, so the title is awaited before it is clicked.
        waitFor("the tab " + title, () -> shows(main, title));
        clickText(main, title);
        return main;
    }

    /** Types the digits on the screen's own number keyboard. */
    protected static void keyIn(Activity activity, String digits) {
        View keyboard = activity.findViewById(R.id.customKeyBoardView);
        for (char digit : digits.toCharArray()) {
            // Each digit is looked up as a key with that exact text; a digit the keyboard lacks
            // fails the assert.
            TextView key = findText(keyboard, String.valueOf(digit), true);
            assertNotNull("no key " + digit, key);
            key.performClick();
            idle();
        }
    }

    /** Clicks the item of the swipe menu of the list row that shows the text (what a swipe then a tap does). */
    protected static void clickSwipeMenu(Activity activity, String rowText, int item) {
        View view = findText(activity.getWindow().getDecorView(), rowText, false);
        assertNotNull("no row shows " + rowText, view);
        // The row must sit in a SwipeMenuLayout, or the climb runs past the root and fails.
        while (!(view instanceof SwipeMenuLayout)) {
            view = (View) view.getParent();
        }
        ((ViewGroup) ((ViewGroup) view).getChildAt(1)).getChildAt(item).performClick();
        idle();
    }

    /** Clicks the list row that shows the text, as a tap on the row does. */
    protected static void clickRow(Activity activity, String rowText) {
        clickRow(activity.getWindow().getDecorView(), rowText);
    }

    protected static void clickRow(View root, String rowText) {
        View view = row(root, rowText);
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** The list row (the adapter view's child) that shows the text. */
    protected static View row(Activity activity, String rowText) {
        return row(activity.getWindow().getDecorView(), rowText);
    }

    protected static View row(View root, String rowText) {
        View view = findText(root, rowText, true);
        assertNotNull("no row shows " + rowText, view);
        // Unlike rowOf in the order base, this stops only at an AdapterView.
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Hands the result the finished screen set to the screen that started it with the request. */
    protected static void returnResult(Activity parent, Intent request, Activity child) {
        // The request must be the intent the parent started for a result, or no request code can
        // be matched.
        shadowOf(parent).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    protected static AlertDialog latestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no dialog shown", dialog);
        return dialog;
    }

    /** Clicks a button of the dialog shown last. */
    protected static void clickDialog(int which) {
        // getButton gives null for a button the dialog lacks, which fails here.
        latestDialog().getButton(which).performClick();
        idle();
    }

    protected static String dialogMessage() {
        return shadowOf(latestDialog()).getMessage().toString();
    }

    protected static boolean toasted(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** A record of the stand-in server, e.g. record("bankCards", "card_id", "C3002"). */
    protected static JsonObject record(String name, String field, String value) {
        synchronized (server.getStore()) {
            return server.getStore().find(name, field, value);
        }
    }
}
