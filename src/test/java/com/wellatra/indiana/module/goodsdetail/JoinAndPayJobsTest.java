/*
 * Walks a signed-in buyer through joining 保温杯's running period (pid 3001), the pay screen and the
 * pay result, asserting both on the screens and on the payments and joins kept in the store.
 * Screens are chained by hand: a tap makes one activity start the next, startNext builds it, and
 * returnResult hands a finished screen's result back to the one that asked. openQuantityDialog,
 * order and joinOnce form the shared path to the pay screen, and openResult reaches the result
 * page through the segue controller. In every test that pays, the payment's paid field is checked
 * to stay "false". The last test drives PaySuccessAdapter directly to check that a reused row
 * drops the numbers of the goods it showed before.
 */
package com.wellatra.indiana.module.goodsdetail;

import static com.wellatra.indiana.JobViews.quantityDialog;
import static com.wellatra.indiana.JobViews.returnResult;
import static com.wellatra.indiana.JobViews.typeKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.response.DuoBaoDetail;
import com.wellatra.apistub.ApiStore;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.icenter.bank.IndAppendBankCardActivity;
import com.wellatra.indiana.icenter.bank.IndPayPasswordSettingActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.PaySuccessAdapter;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.module.usercenter.MyIndRecordActivity;
import com.wellatra.indiana.ordermanager.IndPayResultActivity;
import com.wellatra.indiana.ordermanager.IndianaPayActivity;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area P: joining a draw, paying for it (the pay stand-ins answer unpaid) and the pay result. */
public class JoinAndPayJobsTest extends IndianaTestBase {

    /**
     * Runs before every test, so each one starts signed in as this buyer; a test that needs
     * another account signs in again over it.
     */
    @Before
    public void signInTheBuyer() {
        signIn("13900000002");
    }

    /** Opens the quantity dialog on 保温杯's page (its running period). Returns the page. */
    private static Activity openQuantityDialog() {
        IndianaActivity home = start(IndianaActivity.class);
        awaitText(home, "价值¥59");
        tapRow(home, "价值¥59");
        Activity detail = startNext(home);
        // The 47 entries left here are the cap that the quantity tests rely on.
        awaitText(detail, "剩余47人次");
        detail.findViewById(R.id.btnNowParty).performClick();
        // The dialog appears only after the tap is handled, so the test polls quantityDialog until
        // it returns one.
        await("the quantity dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quantityDialog() != null;
            }
        });
        Dialog dialog = quantityDialog();
        // Waiting for 包尾 means the dialog's quick choices are drawn; the dialog must also repeat
        // the page's 47 left.
        awaitText(dialog.getWindow().getDecorView(), "包尾");
        assertTrue(findText(dialog.getWindow().getDecorView(), "剩余47人次") != null);
        return detail;
    }

    /** Orders the quantity the dialog shows. Returns the pay screen. */
    private static Activity order(Activity detail) {
        // Confirming orders whatever quantity the dialog holds at that moment; awaitStarted then
        // waits until the page has asked for the pay screen before startNext builds it.
        quantityDialog().findViewById(R.id.btnFinish).performClick();
        awaitStarted(detail);
        Activity pay = startNext(detail);
        assertTrue(pay instanceof IndianaPayActivity);
        return pay;
    }

    /** Joins 保温杯's running period from its page: the quantity dialog, then the order. Returns the pay screen. */
    private static Activity joinOnce() {
        return order(openQuantityDialog());
    }

    /** Waits for the screen to open the next one; returns the intent it started. */
    private static Intent awaitStarted(final Activity from) {
        // Polls peekNextStartedActivity, which looks without taking, so the intent is still there
        // afterwards for startNext or returnResult.
        await(from.getClass().getSimpleName() + " to open the next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(from).peekNextStartedActivity();
    }

    /** Opens the pay result of the payment the way the pay flow's result segue opens it. */
    private static Activity openResult(Activity from, String paymentNo) {
        // paymentNo is pasted into the JSON text as it is, so it must hold no quote or backslash;
        // dest PaySuccessActivity names the result page to open.
        GlobalPageSegue segue = new com.google.gson.Gson().fromJson("{\"dest\":\"PaySuccessActivity\",\"segue\":{\"linkInfo\":"
                + "{\"paymentNo\":\"" + paymentNo + "\"}}}", GlobalPageSegue.class);
        // segueAppSpecifiedPages must report the segue as handled; otherwise no result screen
        // would be started.
        assertTrue(new WebViewNativeMethodController(from, null).segueAppSpecifiedPages(segue));
        Activity result = startNext(from);
        assertTrue(result instanceof IndPayResultActivity);
        return result;
    }

    @Test
    public void joiningADrawCreatesAnUnpaidOrderForTheChosenQuantity() {
        // With the dialog left untouched, the order is for one entry.
        joinOnce();
        JsonObject payment = stored("payments", "wid", "10002");
        assertEquals("3001", ApiStore.str(payment, "pid"));
        assertEquals(1, ApiStore.num(payment, "quantity"));
        assertEquals("false", ApiStore.str(payment, "paid"));
        // The existing join of pid 3001 still counts 12, so an unpaid order adds no entries to the
        // period.
        assertEquals(12, ApiStore.num(stored("joins", "pid", "3001"), "count"));
    }

    @Test
    public void aChosenOrTypedQuantityStaysCappedAtWhatIsLeftAndIsOrdered() {
        Activity detail = openQuantityDialog();
        Dialog dialog = quantityDialog();
        View quantity = dialog.findViewById(R.id.contentEditTxt);
        // The choice tagged "10" sets 10; typing 100 is then cut back to the 47 left, and ordering
        // sends 47, not 100.
        dialog.getWindow().getDecorView().findViewWithTag("10").performClick();
        awaitText(quantity, "10");
        ((EditText) quantity).setText("100");
        awaitText(quantity, "47");
        order(detail);
        assertEquals(47, ApiStore.num(stored("payments", "wid", "10002"), "quantity"));
    }

    @Test
    public void weChatPayCannotBeSentHereAndTheDrawStaysUnpaid() {
        Activity pay = joinOnce();
        awaitText(pay, "微信支付");
        // Tapping WeChat Pay must end in a toast ending in -100, while the pay screen stays open.
        tapRow(pay, "微信支付");
        await("the pay error", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "发起支付异常 -100".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(pay.isFinishing());
        assertEquals("false", ApiStore.str(stored("payments", "wid", "10002"), "paid"));
    }

    @Test
    public void theResultPageOfAnUnpaidDrawSaysItFailedAndLeadsToTheRecords() {
        Activity pay = joinOnce();
        // The payment number comes from the buyer's stored payment, so the result page is asked
        // about this same unpaid order.
        Activity result = openResult(pay, ApiStore.str(stored("payments", "wid", "10002"), "payment_no"));
        awaitText(result, "夺宝失败");
        tapRow(result, "查看夺宝记录");
        assertTrue(startNext(result) instanceof MyIndRecordActivity);
    }

    @Test
    public void theResultPageOfAPaidDrawListsTheGoodsAndTheNumbersDrawn() {
        // A bare activity is enough to start from, since no order is made here; payment 7000001
        // already in the store leads to number 10000050 for 蓝牙耳机's period 2.
        Activity result = openResult(Robolectric.buildActivity(Activity.class).setup().get(), "7000001");
        awaitText(result, "10000050");
        assertTrue(findText(result.getWindow().getDecorView(), "蓝牙耳机") != null);
        assertTrue(findText(result.getWindow().getDecorView(), "期号：第2期") != null);
    }

    @Test
    public void bankCardPayAddsTheCardSendsItsCodeAndTheConfirmedDrawStaysUnpaid() {
        // Signs in a different account than signInTheBuyer did; its payment is later found by
        // card_phone.
        signIn("13900000004");
        final Activity pay = joinOnce();
        awaitText(pay, "银行卡支付");
        tapRow(pay, "银行卡支付");
        // The intent is kept so the password screen's result can be passed back to the pay screen
        // with returnResult.
        Intent asking = awaitStarted(pay);
        final Activity password = startNext(pay);
        assertTrue(password instanceof IndPayPasswordSettingActivity);
        typeKeys(password.findViewById(R.id.customKeyBoardView), "246810");
        // Six digits typed on the password screen's keyboard must finish it before its result is
        // returned.
        awaitFinish(password);
        returnResult(pay, asking, password);
        // The intent is peeked before startNext so it is still at hand when the card screen's
        // result goes back.
        Intent adding = shadowOf(pay).peekNextStartedActivity();
        Activity card = startNext(pay);
        assertTrue(card instanceof IndAppendBankCardActivity);
        // The card screen must receive the password typed before as its paymentPassword extra.
        assertEquals("246810", card.getIntent().getStringExtra("paymentPassword"));
        typeKeys(card.findViewById(R.id.customKeyBoardView), "6225881234567890");
        card.findViewById(R.id.nextBtn).performClick();
        // After the first next, the card number is shown masked, keeping only its first and last
        // four digits.
        awaitText(card, "6225 **** **** 7890");
        ((EditText) card.findViewById(R.id.cardHolderEditTxt_)).setText("周幸运");
        ((EditText) card.findViewById(R.id.idEditTxt_)).setText("33010619900101123X");
        ((EditText) card.findViewById(R.id.phoneNumEditTxt_)).setText("13900000004");
        // Sending the code makes the server hold one for the card's phone; awaitSentCode reads it
        // so it can be typed in, and the terms box is ticked before the final next.
        card.findViewById(R.id.sendCodeBtn_).performClick();
        ((EditText) card.findViewById(R.id.codeEditTxt_)).setText(awaitSentCode());
        ((CheckBox) card.findViewById(R.id.termCheckBox_)).setChecked(true);
        card.findViewById(R.id.nextBtn).performClick();
        awaitFinish(card);
        returnResult(pay, adding, card);
        // Back on the pay screen, the added card must be shown with its last four digits, along
        // with its phone.
        awaitText(pay, "招商银行(7890)");
        assertTrue(findText(pay.getWindow().getDecorView(), "13900000004") != null);
        // A second code is sent and typed in through the pay screen's own keyboard to confirm the
        // payment.
        pay.findViewById(R.id.sendCodeBtn).performClick();
        typeKeys(pay.findViewById(R.id.customKeyBoardView), awaitSentCode());
        // The condition holds once the server no longer has a code for the phone and the latest
        // dialog has closed; after that the pay screen must still be open, have started nothing
        // and leave the payment unpaid.
        await("the bank's refusal of the confirmed code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getSentCode("13900000004") == null && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertFalse(pay.isFinishing());
        assertTrue(shadowOf(pay).peekNextStartedActivity() == null);
        assertEquals("false", ApiStore.str(stored("payments", "card_phone", "13900000004"), "paid"));
    }

    /**
     * Polls until the activity reports isFinishing, which the card and password screens must reach
     * before their results are read.
     */
    private static void awaitFinish(final Activity activity) {
        await(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /** The SMS code the stand-in sent to the card's phone. */
    private static String awaitSentCode() {
        // Polls until the server holds a code for the card's phone, then returns it; the bank card
        // test calls it twice, once for the card and once for the payment.
        await("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getSentCode("13900000004") != null;
            }
        });
        return server.getSentCode("13900000004");
    }

    @Test
    public void aResultRowReusedForGoodsWithoutNumbersShowsNoNumbers() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter is fed directly through getmPayDetails: a first detail with one number, then
        // a second whose periods list is never set.
        PaySuccessAdapter adapter = new PaySuccessAdapter(screen);
        PictureInfo number = new PictureInfo();
        number.setTitle("10000050");
        DuoBaoDetail drawn = new DuoBaoDetail();
        drawn.setPeriodsList(new ArrayList<PictureInfo>());
        drawn.getPeriodsList().add(number);
        adapter.getmPayDetails().add(drawn);
        adapter.getmPayDetails().add(new DuoBaoDetail());
        ListView list = new ListView(screen);
        // Row 0 is built without a view to reuse, and its number grid holds the single number.
        View row = adapter.getView(0, null, list);
        assertEquals(1, ((AdapterView<?>) row.findViewById(R.id.gv_num)).getCount());
        // Row 1 is built on row 0's view, as a list does when it recycles rows; the grid must then
        // be empty instead of still showing 10000050.
        adapter.getView(1, row, list);
        assertEquals(0, ((AdapterView<?>) row.findViewById(R.id.gv_num)).getCount());
    }
}
