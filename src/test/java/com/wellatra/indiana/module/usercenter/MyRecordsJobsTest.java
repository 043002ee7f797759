/*
 * Exercises the buyer's records, wins and show-off screens under Robolectric, reading outcomes
 * from the test server's store. Each test signs in first. The buy-more tests chain three helpers
 * in order: wait for the quantity dialog, set a quantity and wait for the dialog to rebuild, then
 * press order and take the pay screen. They end by checking the payment the server stored.
 */
package com.wellatra.indiana.module.usercenter;

import static com.wellatra.indiana.JobViews.quantityDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.bask.MyBaskActivity;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.ordermanager.IndianaConfirmOrderTransferActivity;
import com.wellatra.indiana.ordermanager.IndianaPayActivity;
import com.wellatra.indiana.webview.BaseWebViewActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Area R: the my page's entries, my records by status, one record's numbers, my wins and their claim, my show-off posts. */
public class MyRecordsJobsTest extends IndianaTestBase {

    /**
     * Signing in must come before `start` so the list loads this buyer's records. Waiting for a
     * known item means the first page has arrived, which every caller needs before it taps rows.
     */
    private static Activity myRecords() {
        signIn("13900000002");
        Activity records = start(MyIndRecordActivity.class);
        awaitText(records, "保温杯");
        return records;
    }

    @Test
    public void myPageEntriesOpenTheRecordsAndTheWins() {
        signIn("13900000002");
        IndianaActivity home = start(IndianaActivity.class);
        home.findViewById(R.id.main_tab_my).performClick();
        // The entries appear only once the my page has loaded, so the test waits before tapping.
        awaitText(home, "夺宝记录");
        tapRow(home, "夺宝记录");
        assertTrue(startNext(home) instanceof MyIndRecordActivity);
        tapRow(home, "中奖记录");
        assertTrue(startNext(home) instanceof WinHistoryActivity);
    }

    @Test
    public void myPageHelpCentreOpensTheHelpPage() {
        signIn("13900000002");
        IndianaActivity home = start(IndianaActivity.class);
        home.findViewById(R.id.main_tab_my).performClick();
        awaitText(home, "夺宝达人");
        tapRow(home, "帮助中心");
        // Builds the web screen from the very intent the home screen started, then checks that it
        // loaded the server's help page.
        Activity help = Robolectric.buildActivity(BaseWebViewActivity.class, shadowOf(home).getNextStartedActivity()).create().get();
        assertEquals(server.getBaseUrl() + "/h5/help/index.html", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void listsMyRecordsByStatus() {
        Activity records = myRecords();
        awaitText(records, "移动电源 10000mAh");
        awaitText(records, "蓝牙耳机");
        // The status tab filters the list. After switching, a drawn record's winner label appears
        // and the running item is gone.
        tapRow(records, "已揭晓");
        awaitText(records, "获奖者：");
        assertNull(findText(records.getWindow().getDecorView(), "保温杯"));
    }

    @Test
    public void oneRecordShowsMyNumbersOfThePeriod() {
        Activity records = myRecords();
        tapRow(records, "保温杯");
        Activity detail = startNext(records);
        assertTrue(detail instanceof MyIndDetailActivity);
        awaitText(detail, "本期参与12人次");
        awaitText(detail, "10000001");
    }

    /** The quantity dialog once it shows the text. */
    private static Dialog awaitQuantityDialog(String text) {
        // `quantityDialog` gives null until the dialog exists, so the test polls for it and then
        // waits for its content text.
        await("the quantity dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quantityDialog() != null;
            }
        });
        Dialog dialog = quantityDialog();
        awaitText(dialog.getWindow().getDecorView(), text);
        return dialog;
    }

    /** Types the quantity and waits for the dialog's reload (it builds its share buttons anew). */
    private static void typeQuantity(Dialog dialog, String quantity) {
        final View root = dialog.getWindow().getDecorView();
        // Keeps the current share button tagged 10. Typing rebuilds the buttons, so a different
        // view with that tag marks the reload.
        final View ten = root.findViewWithTag("10");
        ((EditText) dialog.findViewById(R.id.contentEditTxt)).setText(quantity);
        await("the dialog's reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return root.findViewWithTag("10") != ten;
            }
        });
    }

    /** Orders what the dialog shows; returns the pay screen. */
    private static Activity order(Dialog dialog, final Activity from) {
        dialog.findViewById(R.id.btnFinish).performClick();
        // The pay screen starts after a server reply. Peeking leaves the intent in place for
        // `startNext` to take.
        await("the pay screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return startNext(from);
    }

    @Test
    public void buyingMoreOfARunningRecordOrdersItsPeriod() {
        // A second running record: the buyer has 1 share of 蓝牙耳机's period 2 too (listed last).
        JsonObject join = new JsonObject();
        join.addProperty("pid", "1002");
        join.addProperty("wid", "10002");
        join.addProperty("count", 1);
        // Adds the join straight into the store under its lock, so the records list shows a second
        // running record for this buyer.
        synchronized (server.getStore()) {
            server.getStore().get("joins").getAsJsonArray().add(join);
        }
        final Activity records = myRecords();
        tapRow(records, "追加");
        // The time of the first 追加 tap, used later to wait out the double-tap guard.
        final long tapped = System.currentTimeMillis();
        Dialog dialog = awaitQuantityDialog("剩余47人次");
        TextView quantity = (TextView) dialog.findViewById(R.id.contentEditTxt);
        // The 10 button fills the field with 10. Typing 8 then replaces it, and the helper waits
        // for the rebuild before the test checks the field.
        dialog.getWindow().getDecorView().findViewWithTag("10").performClick();
        awaitText(quantity, "10");
        typeQuantity(dialog, "8");
        assertEquals("8", quantity.getText().toString());
        assertTrue(order(dialog, records) instanceof IndianaPayActivity);
        JsonObject payment = stored("payments", "wid", "10002");
        // The payment is for period 3001 and carries the typed 8, not the 10 chosen earlier.
        assertEquals("3001", ApiStore.str(payment, "pid"));
        assertEquals(8, ApiStore.num(payment, "quantity"));
        // Climbs from the second record's remaining-count text to the nearest ancestor that also
        // holds a 追加, so the tap lands on that row and not the first.
        View row = findText(records.getWindow().getDecorView(), "剩余148人次");
        while (findText(row, "追加") == null) {
            row = (View) row.getParent();
        }
        // The list ignores a 追加 tapped within 500 ms of the one before (Util.isFastDoubleClick).
        await("the double-tap guard", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() - tapped >= 500;
            }
        });
        tapRow(row, "追加");
        dialog = awaitQuantityDialog("剩余148人次");
        // The second dialog opens at 1 share, so nothing from the first order carries over.
        assertEquals("1", ((TextView) dialog.findViewById(R.id.contentEditTxt)).getText().toString());
    }

    @Test
    public void buyingMoreFromARecordsNumbersOrdersTheChosenQuantity() {
        Activity records = myRecords();
        tapRow(records, "保温杯");
        Activity detail = startNext(records);
        awaitText(detail, "追加");
        tapRow(detail, "追加");
        Dialog dialog = awaitQuantityDialog("剩余47人次");
        // Nothing is typed here, so the 10 button's value is what gets ordered.
        dialog.getWindow().getDecorView().findViewWithTag("10").performClick();
        awaitText(dialog.findViewById(R.id.contentEditTxt), "10");
        assertTrue(order(dialog, detail) instanceof IndianaPayActivity);
        JsonObject payment = stored("payments", "wid", "10002");
        assertEquals("3001", ApiStore.str(payment, "pid"));
        assertEquals(10, ApiStore.num(payment, "quantity"));
    }

    @Test
    public void aDrawnRecordOpensItsNumbers() {
        Activity records = myRecords();
        awaitText(records, "电动牙刷");
        tapRow(records, "电动牙刷");
        Activity detail = startNext(records);
        assertTrue(detail instanceof MyIndDetailActivity);
        awaitText(detail, "本期参与10人次");
    }

    @Test
    public void myWinsClaimThePrize() {
        signIn("13900000002");
        Activity wins = start(WinHistoryActivity.class);
        awaitText(wins, "电动牙刷");
        // Reads period 4001's lucky number from the store, so the check follows the data rather
        // than a fixed value.
        awaitText(wins, "幸运号码：" + ApiStore.str(stored("periods", "pid", "4001"), "lucky_number"));
        tapRow(wins, "电动牙刷");
        // Tapping a win opens the order confirmation screen, where the prize is claimed.
        assertTrue(startNext(wins) instanceof IndianaConfirmOrderTransferActivity);
    }

    @Test
    public void myShowOffPostsAreListed() {
        signIn("13900000002");
        Activity basks = start(MyBaskActivity.class);
        awaitText(basks, "保温杯很实用，第二次中奖");
        assertTrue(findText(basks.getWindow().getDecorView(), "夺宝达人 晒 保温杯") != null);
        // A date starting with 1970- would mean a zero timestamp; no post may show one.
        assertNull(findText(basks.getWindow().getDecorView(), "1970-"));
    }
}
