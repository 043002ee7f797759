/*
 * Robolectric tests for the seller's account screens: security, real-name and shop verification,
 * withdrawal gating, the about screen's update check, feedback, seller activities and the coupon's
 * friends-to-activate list. Tests prepare server data by editing stub-store records under the
 * store's lock and drive the screens with taps and typed text. They then check the intent of the
 * next started activity, or the record the server stored. Private helpers open settings, withdraw
 * the shop's verification, fill a form field by its title, and read a TextView's text or the
 * latest alert dialog's state.
 */
package com.wellatra.seltelor.icenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAccountTestBase;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.icenter.aboutus.AboutUsActivity;
import com.wellatra.seltelor.icenter.aboutus.FeedbackActivity;
import com.wellatra.seltelor.icenter.cardpack.CouponInactivedListActivity;
import com.wellatra.seltelor.icenter.settings.AccountSecurityActivity;
import com.wellatra.seltelor.icenter.settings.NameAuthResultActivity;
import com.wellatra.seltelor.icenter.settings.SettingActivity;
import com.wellatra.seltelor.module.financial.wallet.WalletViewActivity;
import com.wellatra.seltelor.module.v4.SellerActivitiesActivity;
import com.wellatra.seltelor.fortune.FortuneWithdrawTransferActivity;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class SettingsJobsTest extends SellerAccountTestBase {

    /**
     * Waits for the settings row of the my tab before tapping it, then returns the settings screen
     * the tap started.
     */
    private SettingActivity openSettings(VDNewMainActivity main) {
        waitFor("the my tab", () -> shows(main, "设置"));
        clickRow(main, "设置");
        return next(main, SettingActivity.class);
    }

    /** The shop's verification is withdrawn (as for a seller who has not verified yet). */
    private static void unverified() {
        // Edits shop 20001's auth object in place, setting authResult to 0 and both success flags
        // to false; the lock keeps a reply in progress from reading a half-changed object.
        synchronized (server.getStore()) {
            JsonObject auth = record("shops", "shop_id", "20001").getAsJsonObject("auth");
            auth.addProperty("authResult", "0");
            auth.addProperty("chinaAuthSuccess", false);
            auth.addProperty("personAuthSuccess", false);
        }
    }

    /** Types into the verification form's field with the title. */
    private static void fill(Activity form, String title, String value) {
        // The title's view and the edit_content field must share a parent row; findText gives null
        // for a missing title, which ends in a NullPointerException here.
        View row = (View) findText(form.getWindow().getDecorView(), title, true).getParent();
        ((EditText) row.findViewById(R.id.edit_content)).setText(value);
    }

    @Test
    public void accountSecurityShowsWhatIsSet() {
        VDNewMainActivity main = openTab("我的");
        waitFor("the my tab", () -> shows(main, "账户与安全"));
        clickRow(main, "账户与安全");
        AccountSecurityActivity security = next(main, AccountSecurityActivity.class);
        waitFor("the password states", () -> "重置".equals(text(security, R.id.tv_pay_pwd))
                && "修改".equals(text(security, R.id.tv_login_pswd)));
        // The phone row must show the last four digits of the account's mobile.
        assertTrue(text(security, R.id.tv_mobile_change_title).contains("(尾号0001)"));
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException when the id belongs to a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void realNameVerificationIsSubmittedAndShownNotPassed() {
        unverified();
        BaseSegueParams params = new BaseSegueParams();
        // pid 1 is the same value the withdrawal test expects when the check screen sends an
        // unverified seller to this form.
        params.setPid("1");
        BaseActivity.startActivity(host, IdentifyApplyActivity.class, params);
        IdentifyApplyActivity apply = next(host, IdentifyApplyActivity.class);
        waitFor("the form", () -> shows(apply, "身份证号") && shows(apply, "提交认证"));
        fill(apply, "姓名", "林小满");
        fill(apply, "身份证号", "330106199001011234");
        clickText(apply, "提交认证");
        NameAuthResultActivity result = next(apply, NameAuthResultActivity.class);
        waitFor("the result", () -> shows(result, "认证未通过"));
        // The screen reports the check service as unavailable, yet the submitted ID card number
        // must still be stored under personSubmission.
        assertTrue(shows(result, "认证信息核验服务暂不可用，未能核验"));
        JsonObject submission = record("shops", "shop_id", "20001").getAsJsonObject("auth").getAsJsonObject("personSubmission");
        assertEquals("330106199001011234", submission.get("idCard").getAsString());
    }

    @Test
    public void shopVerificationIsSubmittedAndShownNotPassed() {
        ShopAuthActivity.startActivity(host);
        ShopAuthActivity apply = next(host, ShopAuthActivity.class);
        waitFor("the form", () -> shows(apply, "营业执照号"));
        fill(apply, "店铺名称", "林记小店");
        fill(apply, "营业执照号", "91330106MA2AB3CD4E");
        clickText(apply, "提交认证");
        ShopAuthResultActivity result = next(apply, ShopAuthResultActivity.class);
        waitFor("the result", () -> shows(result, "认证未通过"));
        // The shop form follows the same flow, and the license number must be stored under
        // storeSubmission.
        assertEquals("91330106MA2AB3CD4E", record("shops", "shop_id", "20001").getAsJsonObject("auth")
                .getAsJsonObject("storeSubmission").get("licenseNo").getAsString());
    }

    @Test
    public void anUnverifiedSellerIsSentToVerifyBeforeWithdrawing() {
        unverified();
        WalletViewActivity.startActivity(host, false);
        WalletViewActivity wallet = next(host, WalletViewActivity.class);
        waitFor("the balance", () -> text(wallet, R.id.tv_money_amount).contains("."));
        // The withdraw button starts the transfer screen, which in turn starts the auth check that
        // shows the prompt.
        click(wallet, R.id.completeTexView);
        FortuneWithdrawTransferActivity transfer = next(host, FortuneWithdrawTransferActivity.class);
        CheckAuthStateTool check = next(transfer, CheckAuthStateTool.class);
        waitFor("the prompt", () -> latestDialogShowing() && "完成实名认证后才能提现".equals(dialogMessage()));
        // Confirming the prompt must send the seller to the real-name form with pid 1, finish the
        // check screen, and leave the transfer screen with nothing more started.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1", ((BaseSegueParams) startedIntent(check, IdentifyApplyActivity.class)
                .getSerializableExtra("segue")).getPid());
        assertTrue(check.isFinishing());
        assertNull(shadowOf(transfer).peekNextStartedActivity());
    }

    /** Replies wait while the test holds the store, so the tap comes before the verification state is in. */
    @Test
    public void realNameTappedBeforeItsStateArrivesOpensOnTheNextTap() {
        VDNewMainActivity main = openTab("我的");
        waitFor("the my tab", () -> shows(main, "设置"));
        SettingActivity settings;
        // While the lock is held the server's replies wait, so this first tap finds no
        // verification state and starts nothing.
        synchronized (server.getStore()) {
            clickRow(main, "设置");
            settings = next(main, SettingActivity.class);
            click(settings, R.id.center_setting_name_auth);
            assertNull(shadowOf(settings).peekNextStartedActivity());
        }
        // Once the replies land, the second tap opens the result screen with authType 1.
        waitForAnswers();
        click(settings, R.id.center_setting_name_auth);
        assertEquals("1", startedIntent(settings, NameAuthResultActivity.class).getStringExtra("authType"));
    }

    /**
     * False when no alert dialog has been shown yet, so callers can poll it in a wait without a
     * NullPointerException.
     */
    private static boolean latestDialogShowing() {
        return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing();
    }

    @Test
    public void aboutOffersTheNewerVersion() {
        SettingActivity settings = openSettings(openTab("我的"));
        click(settings, R.id.tv_meng_dian);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        // The about screen must first show the installed 1.5.0; only then is the stored Android
        // version raised, so the check on tap sees the newer one.
        assertTrue(shows(about, "版本 1.5.0"));
        synchronized (server.getStore()) {
            JsonObject latest = server.getStore().find("appVersions", "appId", "Android");
            latest.addProperty("version", "1.6.0");
            latest.addProperty("update_desc", "新增提现到账提醒");
        }
        click(about, R.id.aboutus_version_check);
        // The update dialog's message must be the stored update_desc.
        waitFor("the update offer", () -> latestDialogShowing() && "新增提现到账提醒".equals(dialogMessage()));
    }

    @Test
    public void feedbackIsSentWithItsTypeAndContact() {
        VDNewMainActivity main = openTab("小店");
        waitFor("the shop", () -> shows(main, "林记小店"));
        FeedbackActivity.startActivity(main);
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        // Waits for both feedback types from the server before opening the type list.
        waitFor("the feedback types", () -> ((android.widget.ListView) feedback.findViewById(R.id.feedback_type_popuplist)).getCount() == 2);
        click(feedback, R.id.feedback_type_layout);
        clickRow(feedback, "问题反馈");
        assertEquals("问题反馈", text(feedback, R.id.feedback_type));
        type(feedback, R.id.feedback_text, "提现记录页面加载较慢");
        type(feedback, R.id.feedback_contact, "13800000001");
        click(feedback, R.id.feedback_submit);
        waitFor("the thanks", () -> latestDialogShowing() && dialogMessage().startsWith("我们已经收到您宝贵的建议"));
        // Reads the first stored feedback, so the store must hold no earlier feedback; mail_type 2
        // is what choosing 问题反馈 sends.
        JsonObject sent = server.getStore().get("feedbacks").getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("2", sent.get("mail_type").getAsString());
        assertEquals("提现记录页面加载较慢", sent.get("content").getAsString());
        assertEquals("林记小店", sent.get("shop_name").getAsString());
    }

    @Test
    public void sellerActivitiesListAndOpenTheirPage() {
        SellerActivitiesActivity.startActivity(host);
        SellerActivitiesActivity activities = next(host, SellerActivitiesActivity.class);
        waitFor("the activities", () -> shows(activities, "双十二店铺满减活动"));
        clickText(activities, "双十二店铺满减活动");
        BaseSegueParams page = (BaseSegueParams) startedIntent(activities, BaseWebViewActivity.class).getSerializableExtra("segue");
        // The page URL is built on the stub server's base URL, so the test compares against that
        // and not against a fixed host.
        assertEquals(server.getBaseUrl() + "/h5/activity/1212.html", page.getWeb().getUrl());
    }

    @Test
    public void theFriendsToActivateAreListedAsTheCouponHandsThemOver() {
        // One number goes in the first list and two in the second; the list view shows the two,
        // and the send button counts the one as 确定(1).
        CouponInactivedListActivity.startActivity(host, new ArrayList<>(Arrays.asList("13800000001")),
                new ArrayList<>(Arrays.asList("13900000002", "13900000004")), "我送你一张券，快来激活吧");
        CouponInactivedListActivity friends = next(host, CouponInactivedListActivity.class);
        assertFalse(friends.isFinishing());
        assertEquals(2, ((ListView) friends.findViewById(R.id.lv_other_number)).getCount());
        assertEquals("确定(1)", text(friends, R.id.btn_send_message));
    }

    @Test
    public void theFirstTapOnSelectAllPicksEveryFriendToActivate() {
        CouponInactivedListActivity.startActivity(host, new ArrayList<>(Arrays.asList("13800000001")),
                new ArrayList<>(Arrays.asList("13900000002", "13900000004")), "我送你一张券，快来激活吧");
        CouponInactivedListActivity friends = next(host, CouponInactivedListActivity.class);
        // A single tap on select all counts all three numbers, the one plus the two, as 确定(3).
        click(friends, R.id.select_all_click);
        assertEquals("确定(3)", text(friends, R.id.btn_send_message));
    }
}
