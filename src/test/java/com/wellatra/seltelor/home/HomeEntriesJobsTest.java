/*
 * Robolectric tests that drive the shop home's entry points and two notice widgets against the
 * stub server whose store the base class exposes. Six of the eight tests open a tab of the main
 * screen, wait until the store's home content is on screen, tap an entry and then check the screen
 * that tap started. The two tests that change the store do so in a block synchronized on the
 * store, before the tab opens, so the screen's first requests already see the change.
 */
package com.wellatra.seltelor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAccountTestBase;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.module.financial.wallet.WalletViewActivity;
import com.wellatra.seltelor.module.v4.CashierManageActivity;
import com.wellatra.seltelor.statistics.StatisticsMainActivity;
import com.wellatra.seltelor.view.scrollnoticeview.VerticalScrollNoticeView;
import com.wellatra.seltelor.view.scrollnoticeview.adapter.ScNoticeViewAdapter;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class HomeEntriesJobsTest extends SellerAccountTestBase {

    @Test
    public void monthIncomeOpensTheShopStatistics() {
        VDNewMainActivity main = openTab("小店");
        waitFor("the shop home", () -> shows(main, "林记小店"));
        click(main, R.id.layout_home_month_income);
        StatisticsMainActivity statistics = next(main, StatisticsMainActivity.class);
        // The header carries the shop's income total, which only appears after the statistics
        // reply, so it is waited for before the 30-day range label is asserted.
        waitFor("the income chart", () -> shows(statistics, "店铺收入（共340.50元）"));
        assertTrue(shows(statistics, "30天"));
    }

    @Test
    public void monthSalesOpensTheOrderChart() {
        VDNewMainActivity main = openTab("小店");
        waitFor("the shop home", () -> shows(main, "林记小店"));
        click(main, R.id.layout_home_month_sales);
        StatisticsMainActivity statistics = next(main, StatisticsMainActivity.class);
        waitFor("the order chart", () -> shows(statistics, "订单共2"));
    }

    @Test
    public void todaysVisitorsOpenTheVisitorChart() {
        VDNewMainActivity main = openTab("小店");
        waitFor("the shop home", () -> shows(main, "林记小店"));
        click(main, R.id.layout_home_daily_visit);
        StatisticsMainActivity statistics = next(main, StatisticsMainActivity.class);
        // getLineData stays null until the chart has been given data, so the wait also guards the
        // dereference on the next line.
        LineChart chart = (LineChart) statistics.findViewById(R.id.linechart);
        waitFor("the visitor chart", () -> chart.getLineData() != null);
        // Adds up one value per point of the chart's line data and expects exactly 4; the delta of
        // 0 allows no rounding difference.
        assertEquals(4, chart.getLineData().a(0).h().stream().mapToDouble(point -> point.a()).sum(), 0);
    }

    @Test
    public void aMenuEntryWithoutAPageStaysOnTheShopHome() {
        // Appends a menu entry that has only a title and no target to the first channel's nested
        // materialList; the lock keeps the server from reading the list while it changes.
        synchronized (server.getStore()) {
            server.getStore().keyed("channels", "SellerShop").getAsJsonObject().getAsJsonArray("materialList").get(0)
                    .getAsJsonObject().getAsJsonArray("materialList").add(JsonParser.parseString("{\"title\": \"敬请期待\"}"));
        }
        VDNewMainActivity main = openTab("小店");
        waitFor("the menu", () -> shows(main, "敬请期待"));
        clickRow(main, "敬请期待");
        // No started activity and a main screen that is not finishing together show that the tap
        // neither navigated nor closed anything.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theCashierMenuOpensTheCashierAccounts() {
        VDNewMainActivity main = openTab("收银");
        waitFor("the cashier menu", () -> shows(main, "收银员管理"));
        // Lets pending replies settle before the tap, so the row is tapped with its loaded state
        // rather than mid-load.
        waitForAnswers();
        clickRow(main, "收银员管理");
        // The cashier entry first runs the auth-state check screen, and the cashier list is only
        // taken from main after that check has finished.
        waitFor("the shop's auth state", next(main, CheckAuthStateTool.class)::isFinishing);
        CashierManageActivity cashiers = next(main, CashierManageActivity.class);
        waitFor("the cashiers", () -> shows(cashiers, "王收银"));
    }

    @Test
    public void theWalletNoticeScrollsAndOpensItsExplanation() {
        // Starts the wallet straight from the base class's host activity rather than through a
        // home tab.
        WalletViewActivity.startActivity(host, false);
        WalletViewActivity wallet = next(host, WalletViewActivity.class);
        waitFor("the notice", () -> shows(wallet, "提现手续费限时全免"));
        clickText(wallet, "提现手续费限时全免");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The explanation lives in the dialog's own window, so it is searched under that decor
        // view and not under the wallet's.
        assertNotNull(findText(dialog.getWindow().getDecorView(), "本月提现免收手续费，到账时间不变", true));
    }

    @Test
    public void theCashierTabShowsTheShopsRedPacketOnce() {
        // A popup record for shop 20001 is added before the tab opens, so the cashier tab's popup
        // request finds it.
        JsonObject popup = new JsonObject();
        popup.addProperty("shop_id", "20001");
        popup.add("detail", JsonParser.parseString("{\"homePopupDay\": {\"title\": \"8.88\", \"symbol\": \"¥\","
                + " \"subtitle\": \"查看红包\", \"descript\": \"开店红包已到账\"}}"));
        synchronized (server.getStore()) {
            server.getStore().get("popups").getAsJsonArray().add(popup);
        }
        VDNewMainActivity main = openTab("收银");
        // Both checks are needed: getLatestDialog can be null or an earlier dialog, so the red
        // packet's own text must be found in it.
        waitFor("the red packet", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开店红包已到账", true) != null);
        Dialog red = ShadowDialog.getLatestDialog();
        red.findViewById(R.id.coloseBtnView).performClick();
        idle();
        assertFalse(red.isShowing());
        // After the close, the popup object in the store must have gained shown_day, which marks
        // it as already seen.
        assertTrue(popup.has("shown_day"));
    }

    @Test
    public void aNoticeSetUpWithoutRollingStaysStillWhenStarted() {
        ScNoticeViewAdapter adapter = new ScNoticeViewAdapter(host);
        // Two empty MaterialInfo items give the notice view something it could rotate between.
        adapter.setDatas(Arrays.asList(new MaterialInfo(), new MaterialInfo()));
        VerticalScrollNoticeView notice = new VerticalScrollNoticeView(host);
        host.addContentView(notice, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        notice.setAdapter(adapter);
        notice.start();
        // Advancing five seconds of main-looper time gives any rolling timer the chance to run;
        // the view must still hold one child at translationY 0, so start() alone did not animate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, notice.getChildCount());
        assertEquals(0, notice.getChildAt(0).getTranslationY(), 0);
    }
}
