package com.wellatra.seltelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.module.v4.CashierHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SellerStartTest extends SellerAppTestBase {

    /** Starts the launcher while the server offers a newer version under the code; returns it once the dialog shows. */
    private static SplashActivity launchWithUpdate(String code) {
        JsonObject latest = server.getStore().find("appVersions", "appId", "Android");
        latest.addProperty("version", "99.0.0");
        latest.addProperty("code", code);
        SplashActivity splash = start(SplashActivity.class);
        // The dialog appears only after the version reply arrives on another thread, which is why
        // this waits instead of calling idle once.
        waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("发现新版本", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        return splash;
    }

    /** The dialog's "稍后再说" (the code passes it as the positive button). */
    private static void later() {
        // Idling afterwards lets the screen act on the choice before the test checks where it
        // went.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @After
    public void noNewerVersion() {
        server.getStore().find("appVersions", "appId", "Android").addProperty("version", "1.5.0");
    }

    @Test
    public void firstLaunchShowsTheGuideUntilTheFirstLogin() {
        // freshInstall never stores FIRST_LAUNCH, so the launcher's next screen here is the guide,
        // not the login screen.
        LaunchViewsActivity guide = next(launch(), LaunchViewsActivity.class);
        click(guide, R.id.launch_item_login);
        // The guide opens the login screen, the SMS login on that screen opens the main screen,
        // and the checks below show that this first login also ends the guide and clears
        // FIRST_LAUNCH.
        next(loginBySms(next(guide, MainLoginActivity.class), SELLER_MOBILE), VDNewMainActivity.class);
        assertTrue(guide.isFinishing());
        assertFalse(GlobalSimpleDB.getBoolean(guide, "FIRST_LAUNCH"));
    }

    @Test
    public void signedOutGoesToLoginAndSmsLoginOpensTheFourTabs() {
        VDNewMainActivity main = openMainScreen();
        waitFor("the cashier tab's week", () -> shows(main, "216.50"));
        clickText(main, "小店");
        waitFor("the shop home", () -> shows(main, "林记小店"));
        clickText(main, "消息");
        waitFor("the messages", () -> shows(main, "订单消息"));
        clickText(main, "我的");
        waitFor("the my tab", () -> shows(main, "账户与安全"));
    }

    @Test
    public void anOptionalUpdateCanBeSkipped() {
        // With code 200004 the dialog can be dismissed. Because this is a fresh install, the
        // launcher then continues to the guide.
        SplashActivity splash = launchWithUpdate("200004");
        later();
        startedIntent(splash, LaunchViewsActivity.class);
    }

    @Test
    public void aForcedUpdateCannotBeSkipped() {
        // With code 200003 the same positive button closes the launcher and starts no other
        // screen.
        SplashActivity splash = launchWithUpdate("200003");
        later();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void cashierLoginOpensTheCashierHome() {
        // The cashier's home opens straight from the cashier login screen.
        CashierHomeActivity home = next(loginAsCashier(), CashierHomeActivity.class);
        waitFor("the cashier's menu", () -> shows(home, "收款记录"));
        // A later launch skips the guide and, because the cashier is still signed in, goes
        // directly to the cashier home.
        GlobalSimpleDB.store(RuntimeEnvironment.getApplication(), "FIRST_LAUNCH", false);
        startedIntent(launch(), CashierHomeActivity.class);
    }

    @Test
    public void wrongSmsCodeShowsTheServersError() {
        MainLoginActivity login = start(MainLoginActivity.class);
        requestSmsCode(login, SELLER_MOBILE);
        type(login, R.id.valid_number, "000000".equals(server.getSentCode(SELLER_MOBILE)) ? "111111" : "000000");
        click(login, R.id.login_commit);
        waitFor("the error", () -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signedIn());
    }
}
