package com.wellatra.seltelor.module.v2.receipt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.ImageView;

import com.wellatra.seltelor.OrderCashierTestBase;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.module.v4.MyTaiCardActivity;
import com.wellatra.seltelor.module.v5.MIRefundDetailActivity;
import com.wellatra.seltelor.module.v5.MIRefundResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The shop owner collects money by code and refunds a receipt. */
public class ReceiptJobsTest extends OrderCashierTestBase {

    @Before
    public void signIn() {
        // Clearing the queued main screen keeps the later next-screen lookups from picking it up.
        shadowOf(loginBySms(SELLER_MOBILE)).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Keys the amount in on the real keypad and asks to collect it. */
    private static OfflineSetMoneyActivity keyIn(int... keys) {
        // Each key id is clicked in the given order, so tv_1, tv_2, tv_point, tv_5 enter 12.50.
        OfflineSetMoneyActivity keypad = start(OfflineSetMoneyActivity.class);
        for (int key : keys) {
            click(keypad, key);
        }
        click(keypad, R.id.tv_receipt);
        return keypad;
    }

    private static OfflineScanActivity scanScreen() {
        OfflineScanActivity scan = awaitNext(keyIn(R.id.tv_1, R.id.tv_2, R.id.tv_point, R.id.tv_5), OfflineScanActivity.class);
        waitFor("the pay code", () -> ((ImageView) scan.findViewById(R.id.img_qr)).getDrawable() != null);
        return scan;
    }

    @Test
    public void collectsAnAmountByItsPayCode() {
        OfflineScanActivity scan = scanScreen();
        assertTrue(shows(scan, "12.50"));
        assertTrue(shows(scan, "微信支付"));
        assertTrue(shows(scan, "支付宝"));
        // Finds the receiptPayments record whose pay_amount is 12.50 and checks that its
        // payment_status is "0".
        assertEquals("0", stored("receiptPayments", "pay_amount", "12.50", "payment_status"));
    }

    @Test
    public void anAmountOverTheShopsLimitOffersToRaiseIt() {
        // Keys in 6000, which is above the 5000.00 single-payment limit the dialog names.
        OfflineSetMoneyActivity keypad = keyIn(R.id.tv_6, R.id.tv_0, R.id.tv_0, R.id.tv_0);
        waitFor("the limit", () -> dialogShows("单笔收款不能超过5000.00元"));
        assertTrue(dialogShows("提升额度"));
        // The keypad starts no scan screen when the amount is over the limit.
        assertNull(shadowOf(keypad).peekNextStartedActivity());
    }

    @Test
    public void anUnpaidScanTimesOutAndOffersARescan() {
        OfflineScanActivity scan = scanScreen();
        scan.onScanQRCodeSuccess("134567890123456789");
        waitFor("the charge", () -> stored("receiptPayments", "qrcode", "134567890123456789", "payment_status") != null);
        // Each check moves time on by 2000 before looking again, so the wait lasts until the
        // payment times out and the rescan dialog appears.
        waitFor("the time-out", () -> {
            settle(2000);
            return dialogShows("超时，请重新扫码");
        });
        pressDialogButton("取消收款");
        assertTrue(scan.isFinishing());
    }

    @Test
    public void anInvalidPayerCodeSendsBackToTheAmount() {
        OfflineScanActivity scan = scanScreen();
        scan.onScanQRCodeSuccess("987654");
        waitFor("the refusal", () -> dialogShows("付款码无效，请顾客刷新付款码后重新扫码"));
        pressDialogButton("我知道了");
        assertNotNull(startedIntent(scan, OfflineSetMoneyActivity.class));
    }

    @Test
    public void showsTheShopsReceivingCode() {
        MyTaiCardActivity card = start(MyTaiCardActivity.class);
        waitFor("the receiving code", () -> ((ImageView) card.findViewById(R.id.img_qr)).getDrawable() != null);
        assertTrue(shows(card, "微信支付"));
        assertTrue(shows(card, "免费申领收款台卡"));
    }

    @Test
    public void aRefundIsRefusedWithoutAPaymentChannel() {
        MIRefundDetailActivity refund = start(MIRefundDetailActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MIRefundDetailActivity.class).putExtra("PAGE", "R9001"));
        waitFor("the receipt", () -> shows(refund, "¥58.00"));
        type(refund, R.id.et_refund_value, "20");
        click(refund, R.id.btn_commit);
        MIRefundResultActivity result = awaitNext(refund, MIRefundResultActivity.class);
        assertTrue(shows(result, "退款失败"));
        assertTrue(shows(result, "支付通道暂不可用，退款未受理"));
    }

    @Test
    public void aRefundMayNotExceedTheReceipt() {
        MIRefundDetailActivity refund = start(MIRefundDetailActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MIRefundDetailActivity.class).putExtra("PAGE", "R9001"));
        waitFor("the receipt", () -> shows(refund, "¥58.00"));
        // 58.01 is one cent over the ¥58.00 receipt, so the page refuses it with a toast and opens
        // no result screen.
        type(refund, R.id.et_refund_value, "58.01");
        click(refund, R.id.btn_commit);
        assertTrue(toasted("退款金额不得高于订单金额，请修改"));
        assertNull(shadowOf(refund).peekNextStartedActivity());
    }
}
