/*
 * Drives the seller app's login screens under Robolectric against the test server of
 * SellerAppTestBase. Each test checks that a route either leaves the user signed in and starts the
 * home screen, or shows an error toast and leaves the user signed out. A flow moves from screen to
 * screen: the type and click helpers act on one screen, next picks up the screen it opened, and
 * waitFor holds the flow until a named condition is met. The server's store supplies the seller's
 * password and is read back to check new accounts and shops. The WeChat tests set the
 * sharesdk.account system property, which the ShareSDK Platform stub reads to decide whether a
 * sign-in completes.
 */
package com.wellatra.seltelor.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;
import com.wellatra.seltelor.MDSCashierLoginActivity;
import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAppTestBase;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.home.VDNewMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Signing in from the login screen: password, country, register, SMS sign-in of a new phone, forgotten password, WeChat (failing, and binding a phone), cashier login errors. */
public class LoginJobsTest extends SellerAppTestBase {

    /**
     * Finds the record in the store's users collection whose mobile field equals the given number.
     */
    private static JsonObject account(String mobile) {
        return server.getStore().find("users", "mobile", mobile);
    }

    /**
     * Only fills the form and presses commit, so each caller then uses waitFor to see the outcome.
     */
    private static void loginByPassword(LoginByPsdActivity screen, String mobile, String password) {
        type(screen, R.id.login_phone, mobile);
        type(screen, R.id.login_password, password);
        click(screen, R.id.login_commit);
    }

    @Test
    public void logsInWithPhoneAndPassword() {
        MainLoginActivity login = start(MainLoginActivity.class);
        click(login, R.id.login_by_psd);
        LoginByPsdActivity byPassword = next(login, LoginByPsdActivity.class);
        // The password is read from the store rather than written here, so this test keeps passing
        // if the seeded password changes.
        loginByPassword(byPassword, SELLER_MOBILE, ApiStore.str(account(SELLER_MOBILE), "password"));
        // Waits until the user is signed in, and only then checks that the home screen's intent
        // was started.
        waitFor("the login", SellerAppTestBase::signedIn);
        startedIntent(byPassword, VDNewMainActivity.class);
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        LoginByPsdActivity byPassword = start(LoginByPsdActivity.class);
        loginByPassword(byPassword, SELLER_MOBILE, "not-the-password");
        // The toast text must match the server's message exactly, so changing that wording on the
        // server breaks this check.
        waitFor("the error", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signedIn());
    }

    @Test
    public void choosesTheCountryOfThePhone() {
        // Builds the controller directly because the login screen must be paused and resumed
        // around the result that comes back from the chooser.
        ActivityController<MainLoginActivity> screen = Robolectric.buildActivity(MainLoginActivity.class).setup();
        MainLoginActivity login = screen.get();
        click(login, R.id.countryRelay);
        ChooseCountryActivity countries = next(login, ChooseCountryActivity.class);
        waitFor("the countries", () -> shows(countries, "新加坡"));
        clickItem((ListView) countries.findViewById(R.id.countryListView), "新加坡");
        // Picking a row must close the chooser, which is what makes its result available.
        assertTrue(countries.isFinishing());
        screen.pause();
        // Pausing before the result is handed over and resuming afterwards follows the lifecycle a
        // real return goes through. For example, choosing the row for 新加坡 leaves 65 in the code
        // label and 新加坡 in the name label.
        returnResult(countries, login);
        screen.resume();
        assertEquals("65", ((TextView) login.findViewById(R.id.countryNum)).getText().toString());
        assertEquals("新加坡", ((TextView) login.findViewById(R.id.country_name)).getText().toString());
    }

    @Test
    public void registersANewSellerInTwoSteps() {
        String mobile = "13800000009";
        MainLoginActivity login = start(MainLoginActivity.class);
        click(login, R.id.rightTexView);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.login_phone, mobile);
        click(register, R.id.get_valid_sms);
        // The sent code is read from the server only after waitFor has seen one recorded for this
        // number.
        waitFor("the SMS code", () -> server.getSentCode(mobile) != null);
        type(register, R.id.valid_number, server.getSentCode(mobile));
        click(register, R.id.register_tel_next);
        RegisterStepTwoActivity stepTwo = next(register, RegisterStepTwoActivity.class);
        type(stepTwo, R.id.register_pwd, "new123456");
        click(stepTwo, R.id.register_submit);
        waitFor("the new account", SellerAppTestBase::signedIn);
        startedIntent(stepTwo, VDNewMainActivity.class);
        // Finding the password typed in step two on the stored account shows that step two saved
        // it.
        assertEquals("new123456", ApiStore.str(account(mobile), "password"));
    }

    @Test
    public void aNewPhoneSignsInBySmsCodeAsANewSeller() {
        String mobile = "13812340000";
        startedIntent(loginBySms(mobile), VDNewMainActivity.class);
        // The signed-in user's shop_id must name a shop in the store, so a first SMS sign-in by a
        // new phone has to create a shop as well.
        assertNotNull(server.getStore().find("shops", "shop_id", MdSellerApplication.getInstance().getUserInfo().shop_id));
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() {
        LoginByPsdActivity byPassword = start(LoginByPsdActivity.class);
        click(byPassword, R.id.psd_by_forget);
        ForgetPwdActivity forget = next(byPassword, ForgetPwdActivity.class);
        type(forget, R.id.login_phone, SELLER_MOBILE);
        click(forget, R.id.get_valid_sms);
        waitFor("the SMS code", () -> server.getSentCode(SELLER_MOBILE) != null);
        type(forget, R.id.valid_number, server.getSentCode(SELLER_MOBILE));
        click(forget, R.id.btn_next);
        ResetPwdActivity reset = next(forget, ResetPwdActivity.class);
        type(reset, R.id.et_password, "reset123456");
        click(reset, R.id.commit);
        // The reset screen opens the password login screen, and signing in there with the new
        // password proves the reset was stored.
        loginByPassword(next(reset, LoginByPsdActivity.class), SELLER_MOBILE, "reset123456");
        waitFor("the login", SellerAppTestBase::signedIn);
    }

    @Test
    public void weChatLoginCannotSignInHereAndSaysSo() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Adds a package under WeChat's package name to Robolectric's package manager before the
        // login screen starts.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        MainLoginActivity login = start(MainLoginActivity.class);
        click(login, R.id.entry_by_wechat);
        // sharesdk.account is not set here, so the Platform stub answers the sign-in with onError
        // and the screen shows its failure toast.
        waitFor("the failure", () -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signedIn());
    }

    @Test
    public void weChatLoginBindsAPhoneFirstThenSignsStraightIn() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The value holds user id, nickname and icon separated by commas; PlatformDb stores these
        // three parts on sign-in. The finally block clears the property so that other tests take
        // the failing path again.
        System.setProperty("sharesdk.account", "wx-5c1e,小店主,http://127.0.0.1/icon.png");
        try {
            MainLoginActivity login = start(MainLoginActivity.class);
            click(login, R.id.entry_by_wechat);
            BindPhoneActivity bind = next(login, BindPhoneActivity.class);
            type(bind, R.id.login_phone, SELLER_MOBILE);
            click(bind, R.id.get_valid_sms);
            // The expected toast is taken from the app's string resources, so the check follows
            // the app's own text.
            String sent = bind.getString(R.string.yanzhenmayijfasong);
            waitFor("the SMS code", () -> sent.equals(ShadowToast.getTextOfLatestToast()));
            type(bind, R.id.valid_number, server.getSentCode(SELLER_MOBILE));
            click(bind, R.id.bind_phone_commit);
            waitFor("the login", SellerAppTestBase::signedIn);
            startedIntent(bind, VDNewMainActivity.class);

            // Clearing the user data signs out locally. The second WeChat press must then reach
            // the home screen without the bind screen, because the account was bound in the first
            // pass.
            MdSellerApplication.getInstance().getUserInfo().clearData();
            MainLoginActivity again = start(MainLoginActivity.class);
            click(again, R.id.entry_by_wechat);
            waitFor("the second login", SellerAppTestBase::signedIn);
            startedIntent(again, VDNewMainActivity.class);
        } finally {
            System.clearProperty("sharesdk.account");
        }
    }

    @Test
    public void cashierLoginWithAWrongPasswordShowsTheServersError() {
        MDSCashierLoginActivity login = start(MDSCashierLoginActivity.class);
        type(login, R.id.cashierTelEdText, SELLER_MOBILE);
        type(login, R.id.cashierNumberEdTex, CASHIER_NUMBER);
        // The phone and cashier number are right and only the password is wrong, so the server's
        // combined error message is expected.
        type(login, R.id.cashierPsEdtView, "000000");
        click(login, R.id.cashierLogin);
        waitFor("the error", () -> "店铺手机号、收银员编号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signedIn());
    }
}
