/*
 * Robolectric tests of the wallet screens: the balance and settlement views, the balance refresh
 * on resume, bill deletion, withdrawal records and their detail, the withdraw page's refusals,
 * auto withdrawals and the overseas fee breakdown. openWallet opens the wallet and waits for a
 * loaded amount. openWithdraw goes from the wallet's 提现 entry through the transfer screen and the
 * auth check. Store edits are made under the store's lock, and each result is checked against both
 * screen text and store records. The package-level text helper is also imported by
 * CardPasswordJobsTest.
 */
package com.wellatra.seltelor.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAccountTestBase;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.icenter.bank.PayPasswordSettingActivity;
import com.wellatra.seltelor.module.financial.wallet.WalletViewActivity;
import com.wellatra.seltelor.module.v6.AutoBillsActivity;
import com.wellatra.seltelor.module.v6.DailyBillsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class WalletJobsTest extends SellerAccountTestBase {

    /** Opens the wallet as the shop home (false) or the cashier tab (true) opens it. */
    private WalletViewActivity openWallet(boolean cashierView) {
        WalletViewActivity.startActivity(host, cashierView);
        WalletViewActivity wallet = next(host, WalletViewActivity.class);
        // A dot in the amount is taken as the sign that the balance has loaded.
        waitFor("the wallet", () -> text(wallet, R.id.tv_money_amount).contains("."));
        return wallet;
    }

    /**
     * The id must name a TextView (an EditText qualifies); any other view fails the cast, and a
     * missing id fails on null.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The auth check in between passes for the verified shop and runs the screen's callback. */
    private static void passAuthCheck(Activity from) {
        // from opens the auth-check screen, and its finishing marks the check as passed.
        CheckAuthStateTool check = next(from, CheckAuthStateTool.class);
        waitFor("the auth check", check::isFinishing);
    }

    @Test
    public void walletShowsTheBalanceAndTheSettlementView() {
        WalletViewActivity wallet = openWallet(false);
        assertEquals("356.80", text(wallet, R.id.tv_money_amount));
        assertEquals("88.00", text(wallet, R.id.tv_wait_yes));
        assertEquals("1288.50", text(wallet, R.id.tv_total_salary));

        // The rb_one tab switches the same three fields to the settlement figures.
        click(wallet, R.id.rb_one);
        assertEquals("70.50", text(wallet, R.id.tv_money_amount));
        assertEquals("146.00", text(wallet, R.id.tv_wait_yes));
        assertEquals("216.50", text(wallet, R.id.tv_total_salary));
    }

    @Test
    public void theBalanceIsFreshWhenTheWalletComesBack() {
        WalletViewActivity.startActivity(host, false);
        // The wallet is built through an ActivityController from the intent host started, so the
        // test can pause and resume it.
        ActivityController<WalletViewActivity> screen = Robolectric.buildActivity(WalletViewActivity.class,
                startedIntent(host, WalletViewActivity.class)).setup();
        WalletViewActivity wallet = screen.get();
        waitFor("the wallet", () -> "356.80".equals(text(wallet, R.id.tv_money_amount)));
        screen.pause();
        synchronized (server.getStore()) {
            // record returns the live store object, so this edit changes what the server serves;
            // resume must fetch again to show 456.80.
            record("wallets", "wid", "10001").getAsJsonObject("balances").addProperty("cleanAmount", "456.80");
        }
        screen.resume();
        waitFor("the new balance", () -> "456.80".equals(text(wallet, R.id.tv_money_amount)));
    }

    @Test
    public void allBillsListAndADeletedBillIsGoneFromTheServer() {
        click(openWallet(false), R.id.tv_auto_with2);
        FortuneListActivity bills = next(host, FortuneListActivity.class);
        waitFor("the newest bill", () -> shows(bills, "订单收入 O8001"));
        assertEquals("全部账单", text(bills, R.id.fortunelist_toplayout_title));

        // Menu index 0 on the swiped row deletes the bill; the wait checks both the store and the
        // list.
        clickSwipeMenu(bills, "订单收入 O8001", 0);
        waitFor("the deleted bill", () -> record("bills", "order_no", "O8001") == null && !shows(bills, "订单收入 O8001"));
        assertTrue(shows(bills, "扫码收款 R9003"));
    }

    @Test
    public void withdrawalRecordsOpenTheirDetail() {
        WalletViewActivity wallet = openWallet(false);
        click(wallet, R.id.tv_auto_with1);
        FortuneListActivity records = next(wallet, FortuneListActivity.class);
        waitFor("the withdrawals", () -> shows(records, "人民币招商银行(尾号6789)"));
        assertEquals("提现记录", text(records, R.id.fortunelist_toplayout_title));

        ListView list = (ListView) records.findViewById(R.id.billListView);
        // Position 1 opens W5001, the withdrawal whose figures are checked below.
        list.performItemClick(null, 1, 0);
        WithdrawalsDetailActivity detail = next(records, WithdrawalsDetailActivity.class);
        waitFor("the detail", () -> "W5001".equals(text(detail, R.id.wwIDTxt)));
        assertEquals("200.0", text(detail, R.id.amountTxt));
        assertEquals("已到账", text(detail, R.id.statusTxt));
        assertEquals("招商银行(尾号6789)", text(detail, R.id.bankTxt));
    }

    /** The wallet's 提现 entry up to the withdraw page, once it shows the bank card. */
    private WithdrawCashActivity openWithdraw() {
        click(openWallet(false), R.id.completeTexView);
        FortuneWithdrawTransferActivity transfer = next(host, FortuneWithdrawTransferActivity.class);
        passAuthCheck(transfer);
        WithdrawCashActivity withdraw = next(transfer, WithdrawCashActivity.class);
        waitFor("the bank card", () -> text(withdraw, R.id.withdrawCashAccountTxtView).contains("招商银行 (尾号6789)"));
        return withdraw;
    }

    @Test
    public void withdrawingToTheBankIsRefusedAndMovesNoMoney() {
        WithdrawCashActivity withdraw = openWithdraw();
        // The withdraw page shows the balance without the trailing zero: 356.80 appears as "¥
        // 356.8".
        assertEquals("¥ 356.8", text(withdraw, R.id.withdrawCashAmountTxtView));

        type(withdraw, R.id.withdrawCashEditTxt, "100");
        click(withdraw, R.id.okBtn);
        passAuthCheck(withdraw);
        waitFor("the password pad", () -> shadowOf(withdraw).peekNextStartedActivity() != null);
        Intent payRequest = startedIntent(withdraw, PayPasswordSettingActivity.class);
        PayPasswordSettingActivity pay = start(PayPasswordSettingActivity.class, payRequest);
        keyIn(pay, PAYMENT_PASSWORD);
        waitFor("the password check", pay::isFinishing);
        returnResult(withdraw, payRequest, pay);

        JsonObject wallet = record("wallets", "wid", "10001");
        // wallet is the live store record, so the wait sees the "applications" entry when the
        // server adds it.
        waitFor("the refusal", () -> wallet.has("applications") && toasted("银行通道暂不可用，提现未受理"));
        assertEquals("refused", wallet.getAsJsonArray("applications").get(0).getAsJsonObject().get("state").getAsString());
        assertEquals("356.80", wallet.getAsJsonObject("balances").get("cleanAmount").getAsString());
        // The success dialog's button is missing and the page stays open, and the balance stays at
        // 356.80.
        assertNull("no success dialog", withdraw.getWindow().getDecorView().findViewById(R.id.CheckCashBtn));
        assertFalse(withdraw.isFinishing());
    }

    @Test
    public void autoWithdrawalsOpenTheirDailyBills() {
        // In the cashier form the same tv_auto_with1 entry opens the auto-withdrawal list instead
        // of the withdrawal records.
        WalletViewActivity wallet = openWallet(true);
        click(wallet, R.id.tv_auto_with1);
        AutoBillsActivity auto = next(wallet, AutoBillsActivity.class);
        waitFor("the auto withdrawals", () -> shows(auto, "自动提现至招商银行(尾号6789)"));
        assertTrue(shows(auto, "146.00"));

        View title = findText(auto.getWindow().getDecorView(), "自动提现至招商银行(尾号6789)", true);
        ((View) title.getParent()).findViewById(R.id.rl_parent).performClick();
        DailyBillsActivity daily = next(auto, DailyBillsActivity.class);
        waitFor("the daily bills", () -> shows(daily, "扫码收款 R9003") && shows(daily, "扫码收款 R9004"));
        assertTrue(shows(daily, "100.00"));
    }

    @Test
    public void aBalanceBelowTheMinimumCannotBeWithdrawn() {
        synchronized (server.getStore()) {
            // A minimum of 500.00 is above the 356.80 balance, so the transfer screen refuses
            // before any check.
            record("wallets", "wid", "10001").addProperty("min_money", "500.00");
        }
        click(openWallet(false), R.id.completeTexView);
        FortuneWithdrawTransferActivity transfer = next(host, FortuneWithdrawTransferActivity.class);
        waitFor("the refusal", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("账户余额必须≥500.00 才能申请提现", dialogMessage());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        // The dialog's negative button closes the transfer screen, and no withdraw page is
        // started.
        assertTrue(transfer.isFinishing());
        assertNull(shadowOf(transfer).peekNextStartedActivity());
    }

    @Test
    public void anAmountAboveTheBalanceIsRefusedBeforeAnyCheck() {
        WithdrawCashActivity withdraw = openWithdraw();
        type(withdraw, R.id.withdrawCashEditTxt, "400");
        click(withdraw, R.id.okBtn);
        // 400 exceeds 356.8, so the page refuses with a toast before the auth check, and nothing
        // is started.
        assertTrue(toasted("当前最高可提现金额为356.8元，请重新输入申请提现金额。"));
        assertNull(shadowOf(withdraw).peekNextStartedActivity());
    }

    @Test
    public void anOverseasWithdrawalShowsTheFeeBesideTheExchangeRate() {
        synchronized (server.getStore()) {
            // Removing C3001 leaves the HSBC card C3002, with a stored exchange rate, as the
            // withdrawal account.
            server.getStore().remove("bankCards", record("bankCards", "card_id", "C3001"));
            record("bankCards", "card_id", "C3002").addProperty("exchange_rate", "1 HKD = 0.92 CNY");
        }
        // The transfer screen is started directly with the balance "356.80" and the value 2.
        FortuneWithdrawTransferActivity.startActivity(host, "356.80", 2);
        FortuneWithdrawTransferActivity transfer = next(host, FortuneWithdrawTransferActivity.class);
        passAuthCheck(transfer);
        WithdrawCashActivity withdraw = next(transfer, WithdrawCashActivity.class);
        waitFor("the overseas breakdown", () -> withdraw.findViewById(R.id.ll_fee_layout).getVisibility() == View.VISIBLE);
        // The fee layout becomes visible once the overseas figures load; the rate line shows the
        // stored rate as it stands.
        assertEquals("¥ 0.00", text(withdraw, R.id.withdrawCashIntlAmountTxtView));
        assertEquals("1 HKD = 0.92 CNY", text(withdraw, R.id.withdrawCashExchangeRateTxtView));
    }
}
