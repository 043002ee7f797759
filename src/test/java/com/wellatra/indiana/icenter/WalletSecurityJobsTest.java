/*
 * Drives the wallet security screens under Robolectric and checks what reaches the server's store.
 * Each test opens a screen, types digits on its custom key pad, and uses await to wait for
 * asynchronous answers. startNext follows each screen to the one it opened, and returnResult hands
 * a finished screen's result back to its caller. Every test runs as the user signed in by the
 * @Before method unless it signs in another number. Tests that need an account with no payment
 * password call withoutPaymentPassword before opening any screen.
 */
package com.wellatra.indiana.icenter;

import static com.wellatra.indiana.JobViews.clickDialog;
import static com.wellatra.indiana.JobViews.dialogMessage;
import static com.wellatra.indiana.JobViews.tapText;
import static com.wellatra.indiana.JobViews.returnResult;
import static com.wellatra.indiana.JobViews.typeKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.icenter.bank.IndAppendBankCardActivity;
import com.wellatra.indiana.icenter.bank.IndBankCardDetailActivity;
import com.wellatra.indiana.icenter.bank.IndBankCardManagerActivity;
import com.wellatra.indiana.icenter.bank.IndPayPasswordSettingActivity;
import com.wellatra.indiana.icenter.settings.AccountSecurityActivity;
import com.wellatra.indiana.icenter.settings.CheckNameAuthActivity;
import com.wellatra.indiana.icenter.settings.NameAuthActivity;
import com.wellatra.indiana.icenter.settings.PasswordEditActivity;
import com.wellatra.indiana.icenter.settings.PasswordForgetActivity;
import com.wellatra.indiana.icenter.settings.PasswordSettingActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.SplitBoxEditText;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Area W: security centre, payment password, bank cards, withdrawal account and real name. */
public class WalletSecurityJobsTest extends IndianaTestBase {

    /**
     * The current payment password the tests type when a screen checks the old one; those checks
     * are expected to pass with it.
     */
    private static final String PASSWORD = "246810";

    /**
     * Runs before every test, so each screen acts for this mobile number's account; one test then
     * signs in a second number.
     */
    @Before
    public void signInTheUser() {
        signIn("13900000004");
    }

    /**
     * The lookup and deepCopy run while holding the store's monitor, so the returned record is a
     * snapshot that later store writes cannot change; a null result lets tests assert that a
     * record was deleted.
     */
    private static JsonObject record(String list, String field, String value) {
        synchronized (server.getStore()) {
            JsonObject found = server.getStore().find(list, field, value);
            return found == null ? null : found.deepCopy();
        }
    }

    /**
     * Gives a plain set-up Activity to act as the caller of the static start helpers, so a screen
     * can be opened without its usual parent screen.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Only peeks at the pending started activity, without taking it, so the following startNext
     * can still pick it up.
     */
    private static void awaitStarted(final Activity from) {
        await(from.getClass().getSimpleName() + " to open the next screen", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
    }

    /**
     * Used where the screen finishes only after an asynchronous reply, so a direct isFinishing
     * check could run too early.
     */
    private static void awaitFinish(final Activity activity) {
        await(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * Matches only the latest toast, so an earlier toast with the same text does not count.
     */
    private static void awaitToast(final String text) {
        await("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Every password and code in these tests goes through the screen's customKeyBoardView rather
     * than setting the text directly.
     */
    private static void typeOnPad(Activity screen, String digits) {
        typeKeys(screen.findViewById(R.id.customKeyBoardView), digits);
    }

    /**
     * Old password checked, new password typed twice, then the wallet record and the success toast
     * are checked.
     */
    @Test
    public void securityCentreChangesThePaymentPasswordAfterCheckingTheOldOne() {
        final Activity security = start(AccountSecurityActivity.class);
        awaitText(security, "更换绑定手机(尾号0004)");
        await("the payment password row", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "重置".equals(((TextView) security.findViewById(R.id.tv_pay_pwd)).getText().toString());
            }
        });
        security.findViewById(R.id.layout_pay_pwd).performClick();
        // The intent is captured before startNext so that returnResult can later deliver the
        // result to the screen that asked for it.
        Intent checking = shadowOf(security).peekNextStartedActivity();
        Activity check = startNext(security);
        assertTrue(check instanceof PasswordEditActivity);
        typeOnPad(check, PASSWORD);
        // The old password is checked asynchronously, so the next screen appears only after the
        // answer arrives.
        awaitStarted(check);
        Intent setting = shadowOf(check).peekNextStartedActivity();
        Activity newPassword = startNext(check);
        assertTrue(newPassword instanceof PasswordSettingActivity);
        typeOnPad(newPassword, "135246");
        // The second entry is the confirmation of the first.
        typeOnPad(newPassword, "135246");
        awaitFinish(newPassword);
        assertEquals("135246", ApiStore.str(record("wallets", "wid", "10004"), "payment_password"));

        // Results flow back innermost first: the setting screen's result reaches the check screen,
        // which finishes, and then the check screen's result reaches the security centre, which
        // shows the toast.
        returnResult(check, setting, newPassword);
        assertTrue(check.isFinishing());
        returnResult(security, checking, check);
        assertEquals("支付密码重置成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Deletes the field under the store's monitor; it must run before the screen's first query so
     * the screen sees an account without a payment password.
     */
    private static void withoutPaymentPassword() {
        synchronized (server.getStore()) {
            server.getStore().find("wallets", "wid", "10004").remove("payment_password");
        }
    }

    /** Taps the screen's "get code" button and types the code the stand-in sent to the phone on its pad. */
    private static void typeSentCode(Activity screen, int sendButton, final String mobile) {
        screen.findViewById(sendButton).performClick();
        // The code is sent asynchronously, and getSentCode stays null until then, so the pad is
        // typed only after it exists.
        await("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getSentCode(mobile) != null;
            }
        });
        typeOnPad(screen, server.getSentCode(mobile));
    }

    @Test
    public void setsTheFirstPaymentPasswordWithTheSmsCode() {
        withoutPaymentPassword();
        Activity security = start(AccountSecurityActivity.class);
        // The screen's query shows a dialog while it waits; once that dialog is gone the answer is
        // in and the row can be tapped.
        await("the payment password answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        security.findViewById(R.id.layout_pay_pwd).performClick();
        Intent setting = shadowOf(security).peekNextStartedActivity();
        Activity password = startNext(security);
        assertTrue(password instanceof PasswordSettingActivity);
        typeOnPad(password, "135246");
        typeOnPad(password, "135246");
        // With no password set yet, two matching entries lead to the identity check step, which
        // needs the SMS code.
        assertEquals("核实身份", ((TextView) password.findViewById(R.id.titleView)).getText().toString());
        typeSentCode(password, R.id.sendCodeBtn, "13900000004");
        awaitFinish(password);
        assertEquals("135246", ApiStore.str(record("wallets", "wid", "10004"), "payment_password"));
        returnResult(security, setting, password);
        assertEquals("支付密码设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetsAForgottenPaymentPasswordWithTheSmsCode() {
        // The check screen is opened straight from a bare host, so this test does not depend on
        // the security centre.
        Activity from = host();
        PasswordEditActivity.startActivityForResult(from, 1, false, null);
        Activity check = startNext(from);
        check.findViewById(R.id.payPasswordForget).performClick();
        Intent forgetting = shadowOf(check).peekNextStartedActivity();
        Activity forget = startNext(check);
        assertTrue(forget instanceof PasswordForgetActivity);
        typeSentCode(forget, R.id.sendCodeBtn, "13900000004");
        forget.findViewById(R.id.nextBtn).performClick();
        Intent setting = shadowOf(forget).peekNextStartedActivity();
        Activity password = startNext(forget);
        typeOnPad(password, "135246");
        typeOnPad(password, "135246");
        awaitFinish(password);
        assertEquals("135246", ApiStore.str(record("wallets", "wid", "10004"), "payment_password"));

        // Returned in the same innermost-first order as above, after which the check screen is
        // expected to finish.
        returnResult(forget, setting, password);
        returnResult(check, forgetting, forget);
        assertTrue(check.isFinishing());
    }

    /** Types the new password twice on the setting screen the reset opened; it finishes once the stand-in took it. */
    private static void setNewPassword(Activity forget) {
        awaitStarted(forget);
        Activity password = startNext(forget);
        assertTrue(password instanceof PasswordSettingActivity);
        typeOnPad(password, "135246");
        typeOnPad(password, "135246");
        awaitFinish(password);
    }

    @Test
    public void resetsAForgottenPaymentPasswordWithTheBoundCardsNumber() {
        Activity security = start(AccountSecurityActivity.class);
        await("the security centre's answers", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        security.findViewById(R.id.layout_pay_pwd).performClick();
        Activity check = startNext(security);
        check.findViewById(R.id.payPasswordForget).performClick();
        Activity forget = startNext(check);
        // The forget screen lists the bound card by bank name and last four digits.
        assertTrue(findText(forget.getWindow().getDecorView(), "工商银行(5678)") != null);
        EditText number = (EditText) forget.findViewById(R.id.bankCardEditTxt);
        // A number that does not match the bound card comes first; the test then checks that no
        // next screen was opened.
        number.setText("6222020012340000");
        forget.findViewById(R.id.nextBtn).performClick();
        await("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // A null peek after the dialog closes means the wrong number was refused.
        assertTrue(shadowOf(forget).peekNextStartedActivity() == null);
        number.setText("6222020012345678");
        forget.findViewById(R.id.nextBtn).performClick();
        setNewPassword(forget);
        assertEquals("135246", ApiStore.str(record("wallets", "wid", "10004"), "payment_password"));
    }

    @Test
    public void resetsAForgottenPaymentPasswordWithTheRecordedIdNumber() {
        // Switches to a second account, whose wallet record has wid 10001 instead of 10004.
        signIn("13800000001");
        Activity from = host();
        PasswordForgetActivity.startActivityForResult(from, 1, true, null);
        Activity forget = startNext(from);
        // On this path an ID number is typed on the pad rather than an SMS code.
        typeOnPad(forget, "330106199001011234");
        forget.findViewById(R.id.nextBtn).performClick();
        setNewPassword(forget);
        assertEquals("135246", ApiStore.str(record("wallets", "wid", "10001"), "payment_password"));
    }

    @Test
    public void addsABankCardWithItsSmsCodeAfterSettingThePaymentPassword() {
        withoutPaymentPassword();
        final Activity manager = start(IndBankCardManagerActivity.class);
        await("the payment password answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The add button becomes clickable only after the payment password answer arrives,
                // so the click is not lost.
                return manager.findViewById(R.id.append_btn).isClickable();
            }
        });
        manager.findViewById(R.id.append_btn).performClick();
        Intent setting = shadowOf(manager).peekNextStartedActivity();
        Activity password = startNext(manager);
        typeOnPad(password, "135246");
        typeOnPad(password, "135246");
        typeSentCode(password, R.id.sendCodeBtn, "13900000004");
        awaitFinish(password);
        // Once the password screen's result is returned, the manager goes on to open the add-card
        // screen, which the next peek captures.
        returnResult(manager, setting, password);

        Intent adding = shadowOf(manager).peekNextStartedActivity();
        Activity append = startNext(manager);
        assertTrue(append instanceof IndAppendBankCardActivity);
        typeOnPad(append, "6225881234567890");
        append.findViewById(R.id.nextBtn).performClick();
        // The masked number appearing shows that the card number step was accepted.
        awaitText(append, "6225 **** **** 7890");
        ((EditText) append.findViewById(R.id.cardHolderEditTxt_)).setText("周幸运");
        ((EditText) append.findViewById(R.id.idEditTxt_)).setText("33010619900101123X");
        ((EditText) append.findViewById(R.id.phoneNumEditTxt_)).setText("13900000004");
        append.findViewById(R.id.sendCodeBtn_).performClick();
        await("the card's SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getSentCode("13900000004") != null;
            }
        });
        ((EditText) append.findViewById(R.id.codeEditTxt_)).setText(server.getSentCode("13900000004"));
        ((CheckBox) append.findViewById(R.id.termCheckBox_)).setChecked(true);
        append.findViewById(R.id.nextBtn).performClick();
        awaitFinish(append);
        // The new card is looked up by its full account number to confirm that the entered holder
        // name was stored.
        assertEquals("周幸运", ApiStore.str(record("bankCards", "account", "6225881234567890"), "account_name"));
        returnResult(manager, adding, append);
        awaitText(manager, "7890");
    }

    @Test
    public void deletesABankCardWithThePaymentPassword() {
        Activity manager = start(IndBankCardManagerActivity.class);
        awaitText(manager, "**** **** **** 5678");
        ListView cards = (ListView) manager.findViewById(R.id.bank_list);
        // Clicks the list row at position 1 with that row's own item id, as a user tap would.
        cards.performItemClick(cards.getChildAt(1), 1, cards.getItemIdAtPosition(1));
        Activity detail = startNext(manager);
        assertTrue(detail instanceof IndBankCardDetailActivity);
        awaitText(detail, "工商银行");
        detail.findViewById(R.id.unbind_btn).performClick();
        assertEquals("确定要删除银行卡？", dialogMessage());
        // Confirming the delete dialog opens the password screen instead of deleting right away.
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        Intent asking = shadowOf(detail).peekNextStartedActivity();
        Activity password = startNext(detail);
        assertTrue(password instanceof IndPayPasswordSettingActivity);
        typeOnPad(password, PASSWORD);
        awaitFinish(password);

        returnResult(detail, asking, password);
        awaitFinish(detail);
        // The card record is gone from the store, and the detail screen's result reports the
        // delete action to its caller.
        assertTrue(record("bankCards", "card_id", "C3101") == null);
        assertEquals("delete", shadowOf(detail).getResultIntent().getStringExtra("action"));
    }

    @Test
    public void aWrongPaymentPasswordIsClearedForAnotherTry() {
        Activity from = host();
        IndPayPasswordSettingActivity.startActivityForResult(from, 0, 1);
        final Activity password = startNext(from);
        // Typing a wrong six-digit password should empty the boxes and leave the screen open for
        // another try.
        typeOnPad(password, "111111");
        await("the boxes to clear", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((SplitBoxEditText) password.findViewById(R.id.splitBoxEditTxt)).getText().length() == 0;
            }
        });
        assertFalse(password.isFinishing());
    }

    @Test
    public void bindsAnAlipayWithdrawalAccount() {
        Activity from = host();
        // The binding screen is given the current payment password.
        BindBankCardActivity.startActivityForResult(from, 1, null, PASSWORD);
        Activity bind = startNext(from);
        awaitText(bind, "支付宝");
        tapText(bind, "支付宝");
        ((EditText) bind.findViewById(R.id.aliPayNoEditTxt)).setText("lucky@example.com");
        ((EditText) bind.findViewById(R.id.aliPayNameEditTxt)).setText("周幸运");
        bind.findViewById(R.id.saveBtn).performClick();
        awaitFinish(bind);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        JsonObject account = record("bankCards", "account", "lucky@example.com");
        // The store must mark the new account as a withdrawal account and keep the entered name.
        assertEquals("1", ApiStore.str(account, "is_withdraw"));
        assertEquals("周幸运", ApiStore.str(account, "account_name"));
    }

    @Test
    public void realNameGateVerifiesTheNameAndThenRunsTheGatedStep() {
        // A one-element array lets the anonymous Runnable set a flag the test can read afterwards.
        final boolean[] ran = {false};
        Activity from = host();
        CheckNameAuthActivity.startActivity(from, new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        Activity gate = startNext(from);
        await("the not-verified tip", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogMessage().contains("实名认证");
            }
        });
        // The negative button of this tip opens the name verification screen, captured by the next
        // peek.
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        Intent verifying = shadowOf(gate).peekNextStartedActivity();
        final Activity name = startNext(gate);
        assertTrue(name instanceof NameAuthActivity);
        ((EditText) name.findViewById(R.id.et_name)).setText("周幸运");
        ((EditText) name.findViewById(R.id.et_id)).setText("33010619900101123X");
        name.findViewById(R.id.tv_commit).performClick();
        await("the verified result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for RESULT_OK, since verification replies asynchronously.
                return shadowOf(name).getResultCode() == Activity.RESULT_OK;
            }
        });
        assertEquals("33010619900101123X", ApiStore.str(record("users", "wid", "10004"), "idNo"));
        // Returning the verification result to the gate runs the gated Runnable and finishes the
        // gate.
        returnResult(gate, verifying, name);
        assertTrue(ran[0]);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void anInvalidIdNumberIsRefusedOnTheScreen() {
        Activity name = start(NameAuthActivity.class);
        ((EditText) name.findViewById(R.id.et_name)).setText("周幸运");
        ((EditText) name.findViewById(R.id.et_id)).setText("3301061990");
        // The too-short ID number is refused on the screen itself with a toast, and the user
        // record keeps no idNo.
        name.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入您的可用的身份证号码的格式", ShadowToast.getTextOfLatestToast());
        assertTrue(ApiStore.str(record("users", "wid", "10004"), "idNo") == null);
    }

    @Test
    public void mismatchedNewPaymentPasswordsAreNotSetAndBothAreTypedAgain() {
        withoutPaymentPassword();
        Activity from = host();
        IndPayPasswordSettingActivity.startPayPasswordSetting(from, 1);
        Activity password = startNext(from);
        typeOnPad(password, "135246");
        typeOnPad(password, "111111");
        // Mismatched entries raise a dialog; after it is confirmed, both entries are typed again
        // from the start.
        assertEquals("两次输入的密码不一致，请重新输入!", dialogMessage());
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        typeOnPad(password, "135246");
        typeOnPad(password, "135246");
        typeSentCode(password, R.id.sendCodeBtn, "13900000004");
        awaitFinish(password);
        assertEquals("135246", ApiStore.str(record("wallets", "wid", "10004"), "payment_password"));
    }
}
