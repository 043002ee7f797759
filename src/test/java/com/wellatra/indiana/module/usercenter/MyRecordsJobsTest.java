package com.wellatra.indiana.module.usercenter;

import static com.wellatra.indiana.JobViews.quantityDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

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
        Activity help = Robolectric.buildActivity(BaseWebViewActivity.class, shadowOf(home).getNextStartedActivity()).create().get();
        assertEquals(server.getBaseUrl() + "/h5/help/index.html", shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void listsMyRecordsByStatus() {
        Activity records = myRecords();
        awaitText(records, "移动电源 10000mAh");
        awaitText(records, "蓝牙耳机");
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

    @Test
    public void buyingMoreOfARunningRecordOrdersItsPeriod() {
        final Activity records = myRecords();
        tapRow(records, "追加");
        await("the quantity dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quantityDialog() != null;
            }
        });
        Dialog dialog = quantityDialog();
        awaitText(dialog.getWindow().getDecorView(), "剩余47人次");
        dialog.findViewById(R.id.btnFinish).performClick();
        await("the pay screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(records).peekNextStartedActivity() != null;
            }
        });
        assertTrue(startNext(records) instanceof IndianaPayActivity);
        assertEquals("3001", ApiStore.str(stored("payments", "wid", "10002"), "pid"));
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
        awaitText(wins, "幸运号码：" + ApiStore.str(stored("periods", "pid", "4001"), "lucky_number"));
        tapRow(wins, "电动牙刷");
        assertTrue(startNext(wins) instanceof IndianaConfirmOrderTransferActivity);
    }

    @Test
    public void myShowOffPostsAreListed() {
        signIn("13900000002");
        Activity basks = start(MyBaskActivity.class);
        awaitText(basks, "保温杯很实用，第二次中奖");
        assertTrue(findText(basks.getWindow().getDecorView(), "夺宝达人 晒 保温杯") != null);
        assertNull(findText(basks.getWindow().getDecorView(), "1970-"));
    }
}
