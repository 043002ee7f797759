/*
 * Drives the app's goods-detail screens end to end under Robolectric. Each test starts from the
 * home screen or the draw list and asserts on text the screens render from the stored data.
 * openRunningPeriod is the shared entry: it opens 蓝牙耳机's running period and waits until the
 * remaining count shows, so the test's next tap finds the page loaded. Expected values for drawn
 * period 1001 come back from the store through drawnPeriod and nickname rather than being written
 * as literals, so the assertions follow whatever the store holds. One test reaches private state
 * by reflection to check that a banner detached from its window never starts turning.
 */
package com.wellatra.indiana.module.goodsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.apistub.ApiStore;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.bask.BaskActivity;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.view.UIComponent.Banner.BannerView;
import com.wellatra.indiana.view.UIComponent.Banner.CycleViewPager;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Area G: a period's page, switching periods, its records, a participant's numbers, the draw's calculation, show-offs. */
public class GoodsPeriodJobsTest extends IndianaTestBase {

    /** The page of 蓝牙耳机's running period 2, opened by tapping its row on the home list. */
    private static Activity openRunningPeriod() {
        IndianaActivity home = start(IndianaActivity.class);
        awaitText(home, "价值¥199");
        // The home row is picked by its price text, the same text awaited just before, so the tap
        // lands only after the list has loaded.
        tapRow(home, "价值¥199");
        Activity detail = startNext(home);
        assertTrue(detail instanceof IndGoodsDetailActivity);
        // Waiting for 剩余149人次 means the period's numbers have arrived: with 总需199人次 and 已参与50人次 on
        // the same page, 199 - 50 = 149 entries are left.
        awaitText(detail, "剩余149人次");
        return detail;
    }

    private static JsonObject drawnPeriod() {
        JsonObject period = stored("periods", "pid", "1001");
        // Fails the test early if period 1001 has not been drawn, since lucky_number, winner_wid
        // and winner_count are read from it later.
        assertTrue(period.has("lucky_number"));
        return period;
    }

    private static String nickname(String wid) {
        return ApiStore.str(stored("users", "wid", wid), "nickname");
    }

    @Test
    public void switchesToAnotherPeriod() {
        Activity detail = openRunningPeriod();
        // Tapping the title bar starts the period picker for a result; the picker is then built by
        // hand from that request's intent, so its result can be handed back with receiveResult.
        detail.findViewById(R.id.tvTopBarTitle).performClick();
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        Activity picker = start(SelectPeriodActivity.class, request.intent);
        awaitText(picker, "第2期(进行中)");
        tapRow(picker, "第1期");
        // Choosing a row must finish the picker at once; only then are its result code and intent
        // read and passed back to the detail page.
        assertTrue(picker.isFinishing());
        shadowOf(detail).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        JsonObject drawn = drawnPeriod();
        // After switching to period 1, the page offers a way back to the running period 2 and
        // shows the stored lucky number.
        awaitText(detail, "前往第2期");
        awaitText(detail, "幸运号码：" + ApiStore.str(drawn, "lucky_number"));
    }

    @Test
    public void showsTheCountdownOfAFullPeriodWaitingForItsDraw() {
        IndianaActivity home = start(IndianaActivity.class);
        // The tab with id main_tab_message holds the list of draws, where a full period shows its
        // countdown.
        home.findViewById(R.id.main_tab_message).performClick();
        awaitText(home, "揭晓倒计时");
        tapRow(home, "揭晓倒计时");
        Activity detail = startNext(home);
        assertTrue(detail instanceof IndGoodsDetailActivity);
        awaitText(detail, "移动电源 10000mAh");
        final TextView minutes = (TextView) detail.findViewById(R.id.tvResultMinute);
        // The countdown fields fill in only after the period loads, so the test polls until the
        // minutes view is shown and has text.
        await("the countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return minutes.isShown() && minutes.getText().length() > 0;
            }
        });
        LinearLayout row = (LinearLayout) minutes.getParent();
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
        StringBuilder shown = new StringBuilder();
        // Every child of the row is cast to TextView, so a non-text child would fail the test with
        // a ClassCastException.
        for (int i = 0; i < row.getChildCount(); i++) {
            shown.append(((TextView) row.getChildAt(i)).getText());
        }
        // Read left to right, the row's texts must give minutes, " : ", seconds, " : ",
        // milliseconds, which checks both the order of the fields and their separators.
        assertEquals(minutes.getText() + " : " + ((TextView) detail.findViewById(R.id.tvResultSecond)).getText() + " : "
                + ((TextView) detail.findViewById(R.id.tvResultMillSecond)).getText(), shown.toString());
    }

    @Test
    public void listsTheParticipationRecordsOfThePeriod() {
        Activity detail = openRunningPeriod();
        detail.findViewById(R.id.btnAllRecord).performClick();
        Activity records = startNext(detail);
        assertTrue(records instanceof AttendRecordActivity);
        awaitText(records, "幸运星");
        // 参与了50人次 matches the 已参与50人次 shown on the running page.
        awaitText(records, "参与了50人次");
    }

    @Test
    public void showsARunningPeriodWithThePreviousWinnerAndAllTheirNumbers() {
        Activity detail = openRunningPeriod();
        awaitText(detail, "总需199人次");
        awaitText(detail, "已参与50人次");
        assertTrue(findText(detail.getWindow().getDecorView(), "立即夺宝") != null);
        JsonObject drawn = drawnPeriod();
        awaitText(detail, nickname(ApiStore.str(drawn, "winner_wid")));
        awaitText(detail, "幸运号码：" + ApiStore.str(drawn, "lucky_number"));
        // The previous winner's view opens all of that winner's numbers; the new screen must name
        // the winner with their winner_count and list the lucky number among them.
        detail.findViewById(R.id.tvShowPreUserPhone).performClick();
        Activity numbers = startNext(detail);
        assertTrue(numbers instanceof ViewAllNumActivity);
        awaitText(numbers, nickname(ApiStore.str(drawn, "winner_wid")) + "本期共参与" + ApiStore.str(drawn, "winner_count") + "人次");
        awaitText(numbers, ApiStore.str(drawn, "lucky_number"));
    }

    @Test
    public void showsHowTheWinningNumberWasComputed() {
        Activity detail = openRunningPeriod();
        awaitText(detail, "幸运号码：");
        detail.findViewById(R.id.btnCalculateDetail2).performClick();
        Activity calc = startNext(detail);
        assertTrue(calc instanceof CalcIndDetailActivity);
        JsonObject drawn = drawnPeriod();
        // The calculation screen's sum must end with + 10000001 and equal the stored lucky number.
        awaitText(calc, "+ 10000001 = " + ApiStore.str(drawn, "lucky_number"));
        awaitText(calc, "幸运星");
    }

    @Test
    public void showsTheShowOffPostsOfTheGoods() {
        Activity detail = openRunningPeriod();
        detail.findViewById(R.id.btnShareGoods).performClick();
        Activity basks = startNext(detail);
        assertTrue(basks instanceof BaskActivity);
        awaitText(basks, "耳机音质很好，1块钱中了，开心！");
        // The expected time is the stored time of goods T1's post, formatted as yyyy-MM-dd HH:mm,
        // so it follows the store.
        awaitText(basks, ApiStore.format(ApiStore.num(stored("basks", "goods_id", "T1"), "time"), "yyyy-MM-dd HH:mm"));
    }

    @Test
    public void aBannerTakenOffThePageBeforeItTurnsNeverTurns() throws Exception {
        Activity detail = openRunningPeriod();
        BannerView banner = (BannerView) detail.findViewById(R.id.bannerView);
        // Two pictures give the banner more than one page, the case in which it could turn on its
        // own.
        banner.setDefaultAdapter(Arrays.asList(new PictureInfo(), new PictureInfo()));
        ((ViewGroup) banner.getParent()).removeView(banner);
        // The banner is detached before the main looper runs three seconds of posted work, so any
        // turn it had scheduled would have run by now.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        CycleViewPager pager = (CycleViewPager) findView(banner, CycleViewPager.class);
        // running is private to CycleViewPager and is read by reflection; stopAutoScroll in
        // finally halts the pager even when the assertion fails, so no scroll outlives the test.
        Field running = CycleViewPager.class.getDeclaredField("running");
        running.setAccessible(true);
        try {
            assertFalse("the banner turns off the page", running.getBoolean(pager));
        } finally {
            pager.stopAutoScroll();
        }
    }
}
