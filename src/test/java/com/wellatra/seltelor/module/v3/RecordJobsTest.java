/*
 * Drives the receipt screens through Robolectric as a signed-in seller or cashier, and checks both
 * what each screen shows and what the store records. The list tests start GatheringRecordActivity
 * through records(), which waits for its first amount before returning. The push tests feed a cash
 * message to PushHandlerManager with receiveCashPush. They then read the posted notifications
 * through notified and the playback state of the SpeechService singleton.
 */
package com.wellatra.seltelor.module.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.OrderCashierTestBase;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.fortune.BillDetailActivity;
import com.wellatra.seltelor.fortune.ExportBillActivity;
import com.wellatra.seltelor.module.v4.MDSAssistActivity;
import com.wellatra.seltelor.module.v4.statistic.CashStatisticActivity;
import com.wellatra.seltelor.push.PushHandlerManager;
import com.wellatra.seltelor.push.rbi.RbiManager;
import com.wellatra.seltelor.push.rbi.RbiService;
import com.wellatra.seltelor.utils.DateUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Receipt records, statements, statistics and receipts read out. */
public class RecordJobsTest extends OrderCashierTestBase {

    /**
     * Starts the receipt list and waits until ¥12.50 appears, so callers assert on a list that has
     * already loaded rather than an empty one.
     */
    private static GatheringRecordActivity records() {
        GatheringRecordActivity records = start(GatheringRecordActivity.class);
        waitFor("the receipts", () -> shows(records, "¥12.50"));
        return records;
    }

    /**
     * Signs in as the seller by SMS and clears the activities the login screen started, so they
     * are not left queued when a test looks for the screen it opened.
     */
    private static void signIn() {
        shadowOf(loginBySms(SELLER_MOBILE)).clearNextStartedActivities();
    }

    @Test
    public void listsTheReceiptsAndShowsABill() {
        signIn();
        GatheringRecordActivity records = records();
        assertTrue(shows(records, "¥46.00"));
        assertTrue(shows(records, "¥30.00"));
        // Opening a row by its amount leads to the bill; R9003 appearing marks that the bill's
        // details have loaded.
        clickText(records, "¥100.00");
        BillDetailActivity bill = next(records, BillDetailActivity.class);
        waitFor("the bill", () -> shows(bill, "R9003"));
        assertTrue(shows(bill, "收款台卡"));
        assertTrue(shows(bill, "店主"));
    }

    @Test
    public void aCashierSeesOnlyHisOwnReceipts() {
        // This is the same list seen as a cashier. His ¥58.00 is there, but the seller's ¥100.00
        // receipt and the statement export entry are not.
        shadowOf(loginAsCashier()).clearNextStartedActivities();
        GatheringRecordActivity records = records();
        assertTrue(shows(records, "¥58.00"));
        assertFalse(shows(records, "¥100.00"));
        assertFalse(shows(records, "导出对账单"));
    }

    @Test
    public void mailsTheStatementOfThirtyDays() {
        signIn();
        GatheringRecordActivity records = records();
        // The top bar's right button opens the statement export.
        click(records, R.id.common_toplayout_right);
        ExportBillActivity export = next(records, ExportBillActivity.class);
        click(export, R.id.thirtyDaysTexView);
        type(export, R.id.emailEditView, "lin@example.com");
        click(export, R.id.completeTexView);
        waitFor("the statement", () -> dialogShows("对账单将发送至lin@example.com，请注意查收"));
        // The expected range is computed from today with the same DateUtil helpers: startDay is 30
        // days before, endDay is today, both in yyyy-MM-dd.
        String today = DateUtil.getNowString("yyyy-MM-dd");
        assertEquals(DateUtil.getBeforeAfterDate(today, -30), stored("statementMails", "email", "lin@example.com", "startDay"));
        assertEquals(today, stored("statementMails", "email", "lin@example.com", "endDay"));
    }

    @Test
    public void aStatementNeedsAValidMailAddress() {
        signIn();
        ExportBillActivity export = start(ExportBillActivity.class);
        // The export screen refuses this address with a toast, and no statementMails record may
        // exist for it.
        type(export, R.id.emailEditView, "lin@example");
        click(export, R.id.completeTexView);
        assertTrue(toasted("请填写正确的邮箱"));
        assertNull(stored("statementMails", "email", "lin@example", "startDay"));
    }

    @Test
    public void showsTheIncomeOfTheWeekAndTheChannelsOfTheMonth() {
        signIn();
        CashStatisticActivity statistic = start(CashStatisticActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CashStatisticActivity.class).putExtra(CashStatisticActivity.KEY_TYPE, 3));
        waitFor("the week's income", () -> shows(statistic, "¥216.50"));
        clickText(statistic, "最近一月");
        waitFor("the month's income", () -> shows(statistic, "¥246.50"));
        // The channel tab is clicked by its text in the whole window's decor view. Its two channel
        // amounts, ¥204.00 and ¥42.50, add up to the month's ¥246.50 shown before.
        clickIn(statistic.getWindow().getDecorView(), "渠道统计");
        assertTrue(shows(statistic, "¥204.00"));
        assertTrue(shows(statistic, "¥42.50"));
    }

    /** A cash push as the push channels deliver it: the text and the sounds that read the amount out. */
    private static void receiveCashPush(String id) {
        // The message carries the id, the notification text in c and, under s.segue.linkInfo.tty,
        // seven sound names. The read-out test expects one media player per name, hence its count
        // of 7.
        PushHandlerManager.getInstance().handleNewMessage("getui", RuntimeEnvironment.getApplication(),
                "{\"messageId\":\"" + id + "\",\"t\":1,\"c\":\"收款到账 12.50 元\",\"s\":{\"segue\":{\"linkInfo\":"
                        + "{\"tty\":[\"type_1\",\"t_1\",\"t_t\",\"t_2\",\"t_dot\",\"t_5\",\"t_y\"]}}}}");
        // Lets the main looper run the handling the message queued before the caller checks
        // notifications or playback.
        idle();
    }

    /**
     * Compares the android.text extra of each notification the NotificationManager shadow holds;
     * String.valueOf turns a missing text into "null" instead of throwing.
     */
    private static boolean notified(String text) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> text.equals(String.valueOf(n.extras.getCharSequence("android.text"))));
    }

    @Test
    public void readsAReceivedPaymentOut() {
        signIn();
        // Every clip a media player loads lasts 300 ms with no preparation delay, so seven clips
        // play in 2100 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        receiveCashPush("C9001");
        assertTrue(notified("收款到账 12.50 元"));
        SpeechService speech = SpeechService.getInstance();
        assertTrue(speech.isPlaying);
        assertEquals(7, speech.mediaPlayers.size());
        // 2500 ms covers the 7 × 300 = 2100 ms of playback, after which the service is expected to
        // stop and hold no players.
        settle(2500);
        assertFalse(speech.isPlaying);
        assertTrue(speech.mediaPlayers.isEmpty());
    }

    @Test
    public void theReceiptsOfACashPushAreUploaded() {
        signIn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        receiveCashPush("C9003");
        // The upload service is started only once the push has been stored locally (getDbiCount
        // above zero), so it has a receipt to send.
        waitFor("the stored receipt", () -> RbiManager.getInstance().getDbiCount() > 0);
        ServiceController<RbiService> upload = Robolectric.buildService(RbiService.class).create().startCommand(0, 1);
        // The upload shows in the pushReceipts record for message C9003: field e becomes "des",
        // and pType keeps the channel name the push came through.
        waitFor("the uploaded receipt", () -> "des".equals(stored("pushReceipts", "mId", "C9003", "e")));
        assertEquals("getui", stored("pushReceipts", "mId", "C9003", "pType"));
        // Stops the service and lets its pending work run out before the test ends.
        upload.destroy();
        settle(2500);
    }

    @Test
    public void theVoiceSwitchSilencesReceivedPayments() {
        signIn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        MDSAssistActivity assist = start(MDSAssistActivity.class);
        ((SwitchButton) assist.findViewById(R.id.switch_button)).toggle();
        settle(500);
        receiveCashPush("C9002");
        assertTrue(notified("收款到账 12.50 元"));
        // The notification is still posted, but no player is created and nothing plays.
        assertFalse(SpeechService.getInstance().isPlaying);
        assertTrue(SpeechService.getInstance().mediaPlayers.isEmpty());
    }
}
