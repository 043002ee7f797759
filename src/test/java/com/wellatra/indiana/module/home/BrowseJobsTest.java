/*
 * Exercises browsing from the home screen: the tab bar kept from the server, a segue and a tab
 * that filter goods by category, the draw list picking up a period that fills up, and search with
 * its fallback. Tests edit the server's store directly, under a lock on it, to shape what the app
 * loads next. fillUpPeriod fills pid 3001 and sets its draw time, and sentRequests counts requests
 * through the app's HTTP client by reflection. The last tests add a notice scroller to the window
 * by hand, and one checks by reflection that a scroller removed at once never starts.
 */
package com.wellatra.indiana.module.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.wellatra.apistub.ApiStore;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.database.GlobalSimpleDB;
import com.wellatra.indiana.httpclient.YjSellerRestClient;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.search.IndSearchActivity;
import com.wellatra.indiana.view.AutoVerticalScrollLayout;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Area H: the server's tab bar and tab segues, goods by category, new draws on the latest list, search. */
public class BrowseJobsTest extends IndianaTestBase {

    @Test
    public void tabBarComesFromTheServerAndASegueOpensACategory() {
        // Renames the third nav entry (index 2), so the test can tell the server's tab bar from
        // any other.
        synchronized (server.getStore()) {
            server.getStore().get("treasureNav").getAsJsonObject().getAsJsonArray("navList").get(2).getAsJsonObject()
                    .addProperty("title", "开奖公告");
        }
        final Activity first = start(IndianaActivity.class);
        // The first home screen only has to load and keep the tab bar; the test waits until
        // GlobalSimpleDB returns it.
        await("the tab bar to be kept", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return GlobalSimpleDB.getHomeBottomNavData(first, true) != null;
            }
        });
        // A second home screen built afterwards must show the renamed title, read from what the
        // first one kept.
        ActivityController<IndianaActivity> controller = Robolectric.buildActivity(IndianaActivity.class).setup();
        IndianaActivity home = controller.get();
        assertTrue(findText(home.getWindow().getDecorView(), "开奖公告") != null);

        // The segue names category id 2; delivered through newIntent, it must leave only that
        // category's goods, 保温杯 but not 蓝牙耳机.
        Intent segue = new Intent().putExtra("segue", new Gson().fromJson("{\"pid\":\"1\",\"cat\":{\"ids\":[\"2\"]}}",
                BaseSegueParams.class));
        controller.newIntent(segue);
        awaitText(home, "保温杯");
        assertNull(findText(home.getWindow().getDecorView(), "蓝牙耳机"));
    }

    @Test
    public void allGoodsShowsTheGoodsOfTheChosenCategory() {
        IndianaActivity home = start(IndianaActivity.class);
        home.findViewById(R.id.main_tab_buy).performClick();
        awaitText(home, "蓝牙耳机");
        // Tapping 家居生活 switches the list to that category, which holds 保温杯 and not 蓝牙耳机.
        tapRow(home, "家居生活");
        awaitText(home, "保温杯");
        assertNull(findText(home.getWindow().getDecorView(), "蓝牙耳机"));
    }

    /** A join of 47 that fills up the period of pid 3001, which is then drawn at the given time. */
    private static void fillUpPeriod(long time) {
        // Locks the store, as the other edits in this file do, so a request being served never
        // reads it mid-change.
        synchronized (server.getStore()) {
            JsonObject join = new JsonObject();
            join.addProperty("pid", "3001");
            join.addProperty("wid", "10004");
            // 47 is what 保温杯's period has left, so this single join fills it up.
            join.addProperty("count", 47);
            join.addProperty("time", System.currentTimeMillis());
            server.getStore().get("joins").getAsJsonArray().add(join);
            server.getStore().find("periods", "pid", "3001").addProperty("time", time);
        }
    }

    @Test
    public void aPeriodThatFillsUpAppearsOnTopOfTheLatestDraws() {
        IndianaActivity home = start(IndianaActivity.class);
        home.findViewById(R.id.main_tab_message).performClick();
        awaitText(home, "幸运号码：");
        assertNull(findText(home.getWindow().getDecorView(), "保温杯"));
        // The draw time is 600000 ms, ten minutes, ahead, so the filled period shows with a
        // running countdown at the top of the latest draws.
        fillUpPeriod(System.currentTimeMillis() + 600000L);
        awaitText(home, "保温杯");
        awaitText(home, "揭晓倒计时");
    }

    @Test
    public void searchFindsGoodsOrRecommendsOthers() {
        Activity search = start(IndSearchActivity.class);
        ((EditText) search.findViewById(R.id.searchEditTxt)).setText("耳机");
        search.findViewById(R.id.searchCancelBtn).performClick();
        awaitText(search, "蓝牙耳机");
        assertNull(findText(search.getWindow().getDecorView(), "保温杯"));

        search.findViewById(R.id.searchHitLinLay).performClick();
        ((EditText) search.findViewById(R.id.searchEditTxt)).setText("手机壳");
        search.findViewById(R.id.searchCancelBtn).performClick();
        awaitText(search, "没有找到“手机壳”相关的夺宝商品");
        awaitText(search, "保温杯");
    }

    /** How many requests the app's client has been given so far. */
    private static long sentRequests() throws Exception {
        // client is a private static field, read with get(null); getTaskCount of its thread pool
        // counts the tasks ever scheduled, approximately, so two readings give the requests sent
        // between them.
        Field client = YjSellerRestClient.class.getDeclaredField("client");
        client.setAccessible(true);
        return ((ThreadPoolExecutor) ((AsyncHttpClient) client.get(null)).getThreadPool()).getTaskCount();
    }

    @Test
    public void aFailedCheckOfAFinishedCountdownIsNotResentAtOnce() throws Exception {
        IndianaActivity home = start(IndianaActivity.class);
        // A draw time 2000 ms ahead lets the countdown run out within a few seconds of the test.
        fillUpPeriod(System.currentTimeMillis() + 2000L);
        home.findViewById(R.id.main_tab_message).performClick();
        awaitText(home, "保温杯");
        // From now on the server answers every draw request with an error.
        synchronized (server.getStore()) {
            server.getStore().get("periods").getAsJsonArray().add("broken");
        }
        // Once the countdown has ended and the draw check has failed, the row shows 努力开奖中.
        awaitText(home, "努力开奖中");
        long sent = sentRequests();
        // Fifty rounds of idling and 20 ms sleeps give about a second, in which fewer than 5 new
        // requests may be sent.
        for (int i = 0; i < 50; i++) {
            idle();
            Thread.sleep(20);
        }
        assertTrue("the failed check was resent at once", sentRequests() - sent < 5);
    }

    @Test
    public void aNoticeScrollerShownBeforeItsNoticesArriveWaitsForThem() throws Exception {
        IndianaActivity home = start(IndianaActivity.class);
        AutoVerticalScrollLayout notices = new AutoVerticalScrollLayout(home).setSchedule(50);
        ((ViewGroup) home.getWindow().getDecorView()).addView(notices);
        try {
            // Lets the main looper and real time both move on while the scroller has no notices;
            // stopAutoScroll in finally halts it whatever happens.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(200);
            idle();
        } finally {
            notices.stopAutoScroll();
        }
    }

    @Test
    public void aNoticeScrollerTakenOffTheScreenBeforeItStartsNeverStarts() throws Exception {
        IndianaActivity home = start(IndianaActivity.class);
        AutoVerticalScrollLayout notices = new AutoVerticalScrollLayout(home).setSchedule(50);
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        decor.addView(notices);
        // Removed right after being added, before the looper has run any of the scroller's work.
        decor.removeView(notices);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // running is private to AutoVerticalScrollLayout and is read by reflection after 100 ms of
        // looper time.
        Field running = AutoVerticalScrollLayout.class.getDeclaredField("running");
        running.setAccessible(true);
        try {
            assertFalse("the notices scroll off the screen", running.getBoolean(notices));
        } finally {
            notices.stopAutoScroll();
        }
    }
}
