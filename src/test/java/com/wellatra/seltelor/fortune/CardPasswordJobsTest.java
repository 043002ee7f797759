/*
 * Robolectric tests of the wallet's bank-card and payment-password flows: listing, deleting and
 * re-binding cards, correcting a returned overseas withdrawal, adding an overseas card, and
 * changing, setting or resetting the payment password. Screens are chained by taking the intent
 * one screen started with startedIntent, building the next screen from that intent, and then
 * handing its result back with returnResult. verifyPassword runs that chain for the password pad.
 * Each flow is confirmed against the fake server's store records (wallets, bankCards,
 * withdrawals), and store edits are made under the store's lock. tap and dragWheel drive the card
 * form with the timing and motion a user's finger would give.
 */
package com.wellatra.seltelor.fortune;

import static com.wellatra.seltelor.fortune.WalletJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAccountTestBase;
import com.wellatra.seltelor.icenter.ChargeManageActivity;
import com.wellatra.seltelor.icenter.bank.AppendBankCardActivity;
import com.wellatra.seltelor.icenter.bank.AppendSpecialBankCardActivity;
import com.wellatra.seltelor.icenter.bank.BankCardDetailActivity;
import com.wellatra.seltelor.icenter.bank.BankCardManagerActivity;
import com.wellatra.seltelor.icenter.bank.PayPasswordSettingActivity;
import com.wellatra.seltelor.icenter.bank.PaymentPasswordTransitActivity;
import com.wellatra.seltelor.icenter.settings.PasswordEditActivity;
import com.wellatra.seltelor.icenter.settings.PasswordForgetActivity;
import com.wellatra.seltelor.icenter.settings.PasswordSettingActivity;
import com.wellatra.seltelor.module.financial.wallet.WalletViewActivity;
import com.wellatra.seltelor.module.v6.OpenBankActivity;
import com.wellatra.seltelor.view.wheelview.WheelView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CardPasswordJobsTest extends SellerAccountTestBase {

    /** The wallet's 提现银行卡 entry, once its card list and password state are in. */
    private BankCardManagerActivity openCards() {
        // false opens the wallet in its shop-home form; its 提现银行卡 entry leads to the card list.
        WalletViewActivity.startActivity(host, false);
        WalletViewActivity wallet = next(host, WalletViewActivity.class);
        click(wallet, R.id.tv_auto_with3);
        BankCardManagerActivity cards = next(wallet, BankCardManagerActivity.class);
        // The wait also needs the loading dialog closed, so later clicks never land while the list
        // is still loading. getLatestDialog is dereferenced directly, so the screen must have
        // shown a dialog by this point.
        waitFor("the cards", () -> shows(cards, "HSBC Hong Kong") && !ShadowDialog.getLatestDialog().isShowing());
        return cards;
    }

    /** Verifies the payment password on the pad the screen opened and hands the result back. */
    private static void verifyPassword(android.app.Activity from) {
        // from must already have started the pad. Building the pad from that same intent keeps its
        // request code, so returnResult can route the result back to from.
        Intent request = startedIntent(from, PayPasswordSettingActivity.class);
        PayPasswordSettingActivity pay = start(PayPasswordSettingActivity.class, request);
        keyIn(pay, PAYMENT_PASSWORD);
        waitFor("the password check", pay::isFinishing);
        returnResult(from, request, pay);
    }

    private static String payPassword() {
        // This reads the password stored on wallet 10001, so assertions check what the server
        // saved rather than what a screen shows.
        return record("wallets", "wid", "10001").get("payment_password").getAsString();
    }

    @Test
    public void bankCardsListOpenAndADeletedCardLeavesTheServer() {
        BankCardManagerActivity cards = openCards();
        assertTrue(shows(cards, "招商银行"));
        ((ListView) cards.findViewById(R.id.bank_list)).performItemClick(null, 1, 1);
        // The detail is built from the intent rather than taken with next, because the same
        // request is needed to return its result to the list.
        Intent detailRequest = startedIntent(cards, BankCardDetailActivity.class);
        BankCardDetailActivity detail = start(BankCardDetailActivity.class, detailRequest);
        assertEquals("HSBC Hong Kong", text(detail, R.id.bankNamTxt));
        assertEquals("**** 4321", text(detail, R.id.bankCardTxtView));

        click(detail, R.id.unbind_btn);
        assertEquals("确定要删除银行卡？", dialogMessage());
        // In this dialog the deletion continues after the negative button, and goes on to the
        // password check.
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        verifyPassword(detail);
        // The card must be gone from the store and the detail must be closing before its result is
        // returned to the list.
        waitFor("the deletion", () -> record("bankCards", "card_id", "C3002") == null && detail.isFinishing());
        returnResult(cards, detailRequest, detail);
        waitFor("the new list", () -> !shows(cards, "HSBC Hong Kong"));
        assertTrue(shows(cards, "招商银行"));
    }

    @Test
    public void backingOutOfARebindKeepsTheCard() {
        BankCardManagerActivity cards = openCards();
        ((ListView) cards.findViewById(R.id.bank_list)).performItemClick(null, 0, 0);
        BankCardDetailActivity detail = next(cards, BankCardDetailActivity.class);
        assertEquals("招商银行", text(detail, R.id.bankNamTxt));
        click(detail, R.id.unbind_btn);
        verifyPassword(detail);
        Intent formRequest = startedIntent(detail, AppendBankCardActivity.class);
        AppendBankCardActivity form = start(AppendBankCardActivity.class, formRequest);
        click(form, R.id.common_toplayout_left);
        assertTrue(form.isFinishing());
        returnResult(detail, formRequest, form);
        // Backing out of the form returns a result that leaves the detail open, so the card is
        // kept.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aReturnedWithdrawalGetsItsOverseasAccountCorrected() {
        WalletViewActivity.startActivity(host, false);
        WalletViewActivity wallet = next(host, WalletViewActivity.class);
        click(wallet, R.id.tv_auto_with1);
        FortuneListActivity records = next(wallet, FortuneListActivity.class);
        waitFor("the withdrawals", () -> shows(records, "人民币招商银行(尾号6789)"));
        ((ListView) records.findViewById(R.id.billListView)).performItemClick(null, 2, 0);
        Intent detailRequest = startedIntent(records, WithdrawalsDetailActivity.class);
        WithdrawalsDetailActivity detail = start(WithdrawalsDetailActivity.class, detailRequest);
        waitFor("the returned withdrawal", () -> "收款账户信息有误，请修改后重新提交".equals(text(detail, R.id.remarkTxt)));

        click(detail, R.id.commit);
        Intent transitRequest = startedIntent(detail, PaymentPasswordTransitActivity.class);
        PaymentPasswordTransitActivity transit = start(PaymentPasswordTransitActivity.class, transitRequest);
        // The transit screen opens the pad by itself; startedIntent would find nothing if
        // verifyPassword ran before that happened.
        waitFor("the password pad", () -> shadowOf(transit).peekNextStartedActivity() != null);
        verifyPassword(transit);
        returnResult(detail, transitRequest, transit);
        // Once the transit screen's result is delivered, the detail opens the overseas card form.
        Intent formRequest = startedIntent(detail, AppendSpecialBankCardActivity.class);
        AppendSpecialBankCardActivity form = start(AppendSpecialBankCardActivity.class, formRequest);
        waitFor("the form", () -> shows(form, "SWIFT代码"));
        fill(form, "开户名", "LIN XIAOMAN");
        fill(form, "银行名称", "Barclays UK");
        fill(form, "银行账号", "20325388998899");
        fill(form, "SWIFT代码", "BARCGB22");
        click(form, R.id.bt_bankcard_commit);
        waitFor("the corrected account", form::isFinishing);
        // W5002's stored status turns to 重新提交 once the corrected account is submitted.
        assertEquals("重新提交", record("withdrawals", "ww_id", "W5002").get("pay_status").getAsString());

        returnResult(detail, formRequest, form);
        // The new bank text is the bank name plus the last four digits of the account:
        // 20325388998899 gives 8899. The resubmit button is then hidden.
        waitFor("the new detail", () -> "Barclays UK(尾号8899)".equals(text(detail, R.id.bankTxt)));
        assertEquals(View.GONE, detail.findViewById(R.id.commit).getVisibility());
    }

    /** No screen opens the form without a withdrawal (the card list's 添加 goes to mainland cards): it starts as its add starter starts it. */
    @Test
    public void anOverseasCardIsAddedThroughTheFormsAddMode() {
        // The request code 1 and the payment password go straight to the form, so no pad is
        // involved here.
        AppendSpecialBankCardActivity.startActivityForResult(host, 1, PAYMENT_PASSWORD);
        AppendSpecialBankCardActivity form = next(host, AppendSpecialBankCardActivity.class);
        // In add mode the title is the append_bankcard string.
        assertEquals(form.getString(R.string.append_bankcard), text(form, R.id.titleTxtView));
        waitFor("the form", () -> shows(form, "SWIFT代码"));
        fill(form, "开户名", "LIN XIAOMAN");
        fill(form, "银行名称", "Barclays UK");
        fill(form, "银行账号", "20325388998899");
        fill(form, "SWIFT代码", "BARCGB22");
        click(form, R.id.bt_bankcard_commit);
        waitFor("the new card", form::isFinishing);
        JsonObject card = record("bankCards", "bank_name", "Barclays UK");
        // The stored number keeps only the last four digits of the account, so 20325388998899
        // becomes "**** 8899".
        assertEquals("**** 8899", card.get("card_no").getAsString());
        assertEquals("BARCGB22", card.get("swiftCode").getAsString());
    }

    /** Types into the form row with the title, as a tap then typing does. */
    private static void fill(android.app.Activity form, String title, String value) {
        // The input is looked up inside the title's parent, so each form row must hold its own
        // adapter_item_value_et.
        View row = (View) findText(form.getWindow().getDecorView(), title, true).getParent();
        EditText input = (EditText) row.findViewById(R.id.adapter_item_value_et);
        // A down and an up at (1,1) reach the field's touch handling, as a tap would, before the
        // text is set; idle then runs the work this posts.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        input.setText(value);
        idle();
    }

    /** The 支付管理 page of the card list, once it knows the seller has a payment password. */
    private ChargeManageActivity openPaymentManagement() {
        BankCardManagerActivity cards = openCards();
        // The link must already be visible, since the card list shows it before it is clicked.
        assertEquals(View.VISIBLE, cards.findViewById(R.id.myRewardTxtView).getVisibility());
        click(cards, R.id.myRewardTxtView);
        ChargeManageActivity charge = next(cards, ChargeManageActivity.class);
        // The set-password row disappearing marks the state as loaded and shows a password exists;
        // only then is the change row expected.
        waitFor("the password state", () -> charge.findViewById(R.id.layout_set).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, charge.findViewById(R.id.layout_change).getVisibility());
        return charge;
    }

    @Test
    public void changingThePaymentPasswordChecksTheOldOneFirst() {
        ChargeManageActivity charge = openPaymentManagement();
        click(charge, R.id.password_change);
        Intent editRequest = startedIntent(charge, PasswordEditActivity.class);
        PasswordEditActivity edit = start(PasswordEditActivity.class, editRequest);
        keyIn(edit, PAYMENT_PASSWORD);
        // The edit screen starting another screen is the sign that the old password was accepted.
        waitFor("the old password check", () -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent setRequest = startedIntent(edit, PasswordSettingActivity.class);
        PasswordSettingActivity set = start(PasswordSettingActivity.class, setRequest);
        assertEquals("设置新的提现密码", text(set, R.id.titleTxtView));
        keyIn(set, "246802");
        // The same screen asks twice and retitles itself between the two entries.
        assertEquals("再次确认", text(set, R.id.titleTxtView));
        keyIn(set, "246802");
        waitFor("the new password", set::isFinishing);
        assertEquals("246802", payPassword());

        returnResult(edit, setRequest, set);
        // Returning the set screen's result closes the edit screen; its own result then makes the
        // management page show the success toast.
        assertTrue(edit.isFinishing());
        returnResult(charge, editRequest, edit);
        assertTrue(toasted("提现密码重置成功"));
    }

    @Test
    public void aWrongOldPaymentPasswordGoesNoFurther() {
        ChargeManageActivity charge = openPaymentManagement();
        click(charge, R.id.password_change);
        PasswordEditActivity edit = next(charge, PasswordEditActivity.class);
        keyIn(edit, "000000");
        waitFor("the refused check", () -> toasted("支付密码错误，请重新输入"));
        // After a wrong old password nothing is started, the screen stays open and the stored
        // password is unchanged.
        assertNull(shadowOf(edit).peekNextStartedActivity());
        assertFalse(edit.isFinishing());
        assertEquals(PAYMENT_PASSWORD, payPassword());
    }

    @Test
    public void aNewPaymentPasswordMustBeTypedTwiceAlike() {
        ChargeManageActivity charge = openPaymentManagement();
        click(charge, R.id.password_change);
        PasswordEditActivity edit = next(charge, PasswordEditActivity.class);
        keyIn(edit, PAYMENT_PASSWORD);
        waitFor("the old password check", () -> shadowOf(edit).peekNextStartedActivity() != null);
        PasswordSettingActivity set = next(edit, PasswordSettingActivity.class);
        keyIn(set, "246802");
        keyIn(set, "246803");
        // Two different entries give this dialog, and the set screen stays open with the old
        // password still stored.
        assertEquals("两次输入的密码不一致，请重新输入!", dialogMessage());
        assertFalse(set.isFinishing());
        assertEquals(PAYMENT_PASSWORD, payPassword());
    }

    /** A tap after the pause a user leaves between taps (the card form drops a tap within 400 ms of the one before last). */
    private static void tap(android.app.Activity form, int id) {
        // Advancing the main looper's clock 500 ms before each click puts every tap outside that
        // 400 ms window, so taps in a row are all counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        click(form, id);
    }

    /** Drags the wheel up row by row, as a finger does, until it shows the row, and lets go. */
    private static void dragWheel(WheelView wheel, int row) {
        // Each move goes 1 pixel up, 100 ms after the one before. The loop stops once the wheel's
        // current item reaches row, or when y passes -4000 (4400 moves), so a wheel that never
        // gets there still ends the drag.
        long time = 0;
        float y = 400;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        while (wheel.getCurrentItem() < row && y > -4000) {
            time += 100;
            y -= 1;
            wheel.dispatchTouchEvent(MotionEvent.obtain(0, time, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        // The release comes 100 ms after the last move at the same point; idle then lets the wheel
        // settle and report its choice.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, time + 100, MotionEvent.ACTION_UP, 10, y, 0));
        idle();
    }

    /** The card list's 添加 for a seller with a mainland card: re-bind, password, then the form with the bound card's number. */
    private AppendBankCardActivity openRebindForm() {
        BankCardManagerActivity cards = openCards();
        click(cards, R.id.append_btn);
        // A seller who already has a mainland card gets this dialog instead of a blank form. The
        // positive button leads to the password and then to the re-bind form.
        assertEquals("您已绑定过中国大陆银行卡，如需更换，请直接换绑", dialogMessage());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        verifyPassword(cards);
        AppendBankCardActivity form = next(cards, AppendBankCardActivity.class);
        assertEquals("换绑银行卡", text(form, R.id.common_toplayout_title));
        // The wait needs both the bound card's number and its holder, which the form fills in
        // after opening.
        waitFor("the bound card's number and holder", () -> "6225 8800 0000 6789".equals(text(form, R.id.bankCardNoEditTxt))
                && "林小满".equals(text(form, R.id.cardHolderEditTxt)));
        return form;
    }

    /** Types another card number on the form's keyboard and taps 下一步. */
    private static void enterCardNumber(AppendBankCardActivity form, String number) {
        // Each step uses tap so that the clear, the typed digits and 下一步 stay apart in time.
        tap(form, R.id.clearContentImageView);
        keyIn(form, number);
        tap(form, R.id.nextBtn);
    }

    @Test
    public void theMainlandCardIsReboundToANewCardAtTheChosenBranch() {
        AppendBankCardActivity form = openRebindForm();
        enterCardNumber(form, "6225881234567890");
        // The bank name comes from the new number, while the holder name stays as prefilled.
        waitFor("the card's bank", () -> "招商银行".equals(text(form, R.id.bankNameTxtView)));
        assertEquals("林小满", text(form, R.id.cardHolderEditTxt));

        tap(form, R.id.open_region);
        // Row 2 of the province wheel, with the wheels that follow at their defaults, gives "浙江省
        // 杭州市 上城区".
        dragWheel((WheelView) form.findViewById(R.id.provinceWheelView), 2);
        assertEquals("浙江省 杭州市 上城区", text(form, R.id.open_region));
        tap(form, R.id.tv_ok_select);
        tap(form, R.id.open_branch_bank);
        Intent branchRequest = startedIntent(form, OpenBankActivity.class);
        OpenBankActivity branches = start(OpenBankActivity.class, branchRequest);
        waitFor("the branches", () -> shows(branches, "招商银行杭州文三路支行"));
        clickText(branches, "招商银行杭州文三路支行");
        // Picking a branch and returning the result fills the branch field that the final step
        // needs.
        returnResult(form, branchRequest, branches);
        assertEquals("招商银行杭州文三路支行", text(form, R.id.open_branch_bank));

        tap(form, R.id.nextBtn);
        waitFor("the new card", form::isFinishing);
        JsonObject card = record("bankCards", "enc_card_no", "6225881234567890");
        assertEquals("308331012345", card.get("subbranchNo").getAsString());
        assertEquals("林小满", card.get("account_name").getAsString());
        // The new card is stored with the chosen branch's number, and the old card C3001 is
        // removed, so a re-bind replaces the card.
        assertNull(record("bankCards", "card_id", "C3001"));
    }

    @Test
    public void onlyADebitCardTheServerKnowsPassesTheFirstStep() {
        AppendBankCardActivity form = openRebindForm();
        enterCardNumber(form, "6011000000001234");
        // An unknown number and a credit card get different toasts; after both the bank name stays
        // empty and no screen is started.
        waitFor("the unknown card's refusal", () -> toasted("暂不支持该银行卡，请更换其他银行卡"));
        enterCardNumber(form, "6221550000001234");
        waitFor("the credit card's refusal", () -> toasted("很抱歉，该业务不支持信用卡"));
        assertEquals("", text(form, R.id.bankNameTxtView));
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void aFirstPaymentPasswordIsSetWithTheSmsCode() {
        synchronized (server.getStore()) {
            // Without payment_password the management page shows the set row and hides the change
            // row, as the wait below checks.
            record("wallets", "wid", "10001").remove("payment_password");
        }
        BankCardManagerActivity cards = openCards();
        click(cards, R.id.myRewardTxtView);
        ChargeManageActivity charge = next(cards, ChargeManageActivity.class);
        waitFor("the password state", () -> charge.findViewById(R.id.layout_change).getVisibility() == View.GONE);
        click(charge, R.id.layout_set);
        Intent setRequest = startedIntent(charge, PasswordSettingActivity.class);
        PasswordSettingActivity set = start(PasswordSettingActivity.class, setRequest);
        assertEquals("设置提现密码", text(set, R.id.titleTxtView));
        keyIn(set, "246802");
        keyIn(set, "246802");
        // After the two matching entries the same screen moves on to an identity step that takes
        // an SMS code.
        assertEquals("核实身份", text(set, R.id.titleTxtView));
        click(set, R.id.tv_get_code);
        // The fake server records the code it sends to the seller's number, and the test then keys
        // in that code.
        waitFor("the SMS code", () -> server.getSentCode(SELLER_MOBILE) != null);
        keyIn(set, server.getSentCode(SELLER_MOBILE));
        waitFor("the password", set::isFinishing);
        assertEquals("246802", payPassword());

        returnResult(charge, setRequest, set);
        assertTrue(toasted("提现密码设置成功"));
    }

    @Test
    public void aForgottenPaymentPasswordIsResetWithTheSmsCode() {
        ChargeManageActivity charge = openPaymentManagement();
        click(charge, R.id.password_forget);
        Intent forgetRequest = startedIntent(charge, PasswordForgetActivity.class);
        PasswordForgetActivity forget = start(PasswordForgetActivity.class, forgetRequest);
        // The forget screen asks for the code as it opens, with no tap, so the test waits for the
        // server to record it.
        waitFor("the SMS code", () -> server.getSentCode(SELLER_MOBILE) != null);
        keyIn(forget, server.getSentCode(SELLER_MOBILE));
        click(forget, R.id.nextBtn);
        Intent setRequest = startedIntent(forget, PasswordSettingActivity.class);
        PasswordSettingActivity set = start(PasswordSettingActivity.class, setRequest);
        keyIn(set, "864200");
        keyIn(set, "864200");
        waitFor("the new password", set::isFinishing);
        assertEquals("864200", payPassword());

        returnResult(forget, setRequest, set);
        // The set screen's result closes the forget screen, and the forget screen's result makes
        // the management page show the reset toast.
        assertTrue(forget.isFinishing());
        returnResult(charge, forgetRequest, forget);
        assertTrue(toasted("提现密码重置成功"));
    }

    /** A cash message's bind-card request opens the card form once the payment password is verified. */
    @Test
    public void aVerifiedPasswordOpensTheBindCardForm() {
        // The bind-card action with a null second argument makes the transit screen open the pad
        // by itself.
        PaymentPasswordTransitActivity.startActivity(host, null, PaymentPasswordTransitActivity.ACTION_BIND_BANK_CARD);
        PaymentPasswordTransitActivity transit = next(host, PaymentPasswordTransitActivity.class);
        waitFor("the password pad", () -> shadowOf(transit).peekNextStartedActivity() != null);
        verifyPassword(transit);
        Intent formRequest = startedIntent(transit, AppendBankCardActivity.class);
        AppendBankCardActivity form = start(AppendBankCardActivity.class, formRequest);
        // The transit screen stays open while the form is up, and finishes only once the form's
        // result comes back.
        assertFalse(transit.isFinishing());
        click(form, R.id.common_toplayout_left);
        returnResult(transit, formRequest, form);
        assertTrue(transit.isFinishing());
    }
}
