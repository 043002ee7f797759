package com.wellatra.seltelor.icenter.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;
import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAppTestBase;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.icenter.BindPhoneActivity;
import com.wellatra.seltelor.icenter.ChangeBindPhoneActivity;
import com.wellatra.seltelor.icenter.ValidBindPhoneActivity;
import com.wellatra.seltelor.icenter.ValidPhoneHolderActivity;
import com.wellatra.seltelor.user.ModifyPasswordActivty;
import com.wellatra.seltelor.user.SettingLoginPwdActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in seller's account security: change the bound phone, change the password, log out, forced re-login. */
public class AccountSecurityJobsTest extends SellerAppTestBase {

    private JsonObject seller;

    @Before
    public void signIn() {
        // Consumes the main-screen intent the login queued, so each test's startedIntent calls
        // find the screens that test opens.
        startedIntent(loginBySms(SELLER_MOBILE), VDNewMainActivity.class);
        seller = server.getStore().find("users", "mobile", SELLER_MOBILE);
    }

    private static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void changesTheBoundPhoneAfterCheckingBothPhones() {
        String newMobile = "13800000008";
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        click(security, R.id.layout_mobile_change);
        BindPhoneActivity bound = next(security, BindPhoneActivity.class);
        click(bound, R.id.btn_change);
        ValidPhoneHolderActivity oldPhone = next(bound, ValidPhoneHolderActivity.class);
        type(oldPhone, R.id.et_code, server.getSentCode(SELLER_MOBILE));
        click(oldPhone, R.id.btn_next);
        ChangeBindPhoneActivity change = next(oldPhone, ChangeBindPhoneActivity.class);
        type(change, R.id.login_phone, newMobile);
        click(change, R.id.btn_commit);
        ValidBindPhoneActivity newPhone = next(change, ValidBindPhoneActivity.class);
        type(newPhone, R.id.et_code, server.getSentCode(newMobile));
        click(newPhone, R.id.btn_next);
        waitFor("the change", () -> newMobile.equals(GlobalHolder.getHolder().getUser().mobile));
        assertEquals(newMobile, ApiStore.str(seller, "mobile"));
    }

    @Test
    public void changesTheLoginPassword() {
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        // The row's click depends on whether a password exists, so the test waits for 修改 before
        // tapping it; with 设置 shown, the same row opens the set-password screen instead.
        waitFor("the password state", () -> shows(security, "修改"));
        click(security, R.id.layout_login_pswd);
        ModifyPasswordActivty modify = next(security, ModifyPasswordActivty.class);
        type(modify, R.id.modify_pwd_old_password, ApiStore.str(seller, "password"));
        type(modify, R.id.modify_pwd_new_password, "new654321");
        click(modify, R.id.btn_commit);
        waitFor("the success dialog", () -> latestAlert() != null && latestAlert().isShowing());
        assertEquals("new654321", ApiStore.str(seller, "password"));
    }

    @Test
    public void setsALoginPasswordWhenThereIsNone() {
        JsonObject wallet = server.getStore().find("wallets", "wid", "10001");
        // Removing this field from wallet 10001 makes the page show 设置, the state in which there
        // is no login password.
        wallet.remove("login_password");
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        TextView state = (TextView) security.findViewById(R.id.tv_login_pswd);
        waitFor("the password state", () -> "设置".equals(state.getText().toString()));
        click(security, R.id.layout_login_pswd);
        // The set screen is started for a result, so its intent is taken from the for-result queue
        // and built by hand.
        Intent request = shadowOf(security).getNextStartedActivityForResult().intent;
        SettingLoginPwdActivity set = start(SettingLoginPwdActivity.class, request);
        type(set, R.id.setting_pwd, "set654321");
        click(set, R.id.settint_commit);
        waitFor("the success dialog", () -> latestAlert() != null && latestAlert().isShowing());
        // The dialog's negative button finishes the set screen; the test then hands its result
        // back by hand, and that result is what switches the row to 修改.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(set.isFinishing());
        shadowOf(security).receiveResult(request, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        assertEquals("修改", state.getText().toString());
        assertEquals("set654321", ApiStore.str(seller, "password"));
        // Setting the password also marks the wallet with login_password "1".
        assertEquals("1", ApiStore.str(wallet, "login_password"));
    }

    @Test
    public void logsOutFromTheSettings() {
        // Captured before logging out, because logging out clears the signed-in user held in
        // GlobalHolder.
        String token = GlobalHolder.getHolder().getUser().token;
        SettingActivity settings = start(SettingActivity.class);
        click(settings, R.id.tv_account_exit);
        // The exit confirmation is a custom dialog view, so its button is found by id instead of
        // through an AlertDialog button.
        ShadowDialog.getLatestDialog().findViewById(R.id.exitTexView).performClick();
        startedIntent(settings, MainLoginActivity.class);
        assertFalse(signedIn());
        assertNull(server.getStore().userOf(token));
    }

    @Test
    public void aSessionEndedElsewhereSendsTheSellerBackToLogin() {
        server.getStore().endSession(GlobalHolder.getHolder().getUser().token);
        AccountSecurityActivity security = start(AccountSecurityActivity.class);
        waitFor("the offline notice", () -> latestAlert() != null && latestAlert().isShowing());
        // The seller is already signed out while the notice is showing, before any button has been
        // pressed.
        assertFalse(signedIn());
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        startedIntent(security, MainLoginActivity.class);
    }
}
