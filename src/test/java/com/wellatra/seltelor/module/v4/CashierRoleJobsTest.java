/*
 * Exercises the cashier's own app. Each test signs in as a cashier beforehand and keeps the home
 * screen in a field, then either drives screens from that home or starts a settings screen
 * directly. Amounts are keyed in through keyIn, which passes the shop-auth check screen before
 * reaching the keypad and returns the keypad, so a test can see what it started next. Results are
 * checked both on screen and in the stored records, and the password test puts the stored password
 * back at its end.
 */
package com.wellatra.seltelor.module.v4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.wellatra.seltelor.MDSCashierLoginActivity;
import com.wellatra.seltelor.MainLoginActivity;
import com.wellatra.seltelor.OrderCashierTestBase;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.market.AlbumsActivity;
import com.wellatra.seltelor.module.v4.cashier.COfflineScanActivity;
import com.wellatra.seltelor.module.v4.cashier.COfflineSetMoneyActivity;
import com.wellatra.seltelor.module.v4.cashier.CashierTaiCardActivity;
import com.wellatra.seltelor.view.DragLinearView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cashier's own app (user role 2). */
public class CashierRoleJobsTest extends OrderCashierTestBase {

    /**
     * The home screen the cashier login opened; it is set before every test and used by the tests
     * that start from the home.
     */
    private CashierHomeActivity home;

    @Before
    public void signIn() {
        // Logs in as the cashier, takes the home screen the login started, clears the login's
        // remaining started activities and grants CAMERA to the application.
        MDSCashierLoginActivity login = loginAsCashier();
        home = next(login, CashierHomeActivity.class);
        shadowOf(login).clearNextStartedActivities();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * The cashier entry first starts CheckAuthStateTool. next takes that screen off the queue, so
     * awaitNext can wait for the keypad behind it. Each key id is then clicked in order and the
     * receipt button pressed.
     */
    private COfflineSetMoneyActivity keyIn(int... keys) {
        click(home, R.id.fragCashierTexView);
        next(home, CheckAuthStateTool.class);
        COfflineSetMoneyActivity keypad = awaitNext(home, COfflineSetMoneyActivity.class);
        for (int key : keys) {
            click(keypad, key);
        }
        click(keypad, R.id.tv_receipt);
        return keypad;
    }

    @Test
    public void collectsAnAmountFromTheCashierHome() {
        // Keys 8 and 8 give 88.00. The scan screen is ready once its QR image has a drawable, and
        // the payment stored for 88.00 belongs to cashier 30001.
        COfflineScanActivity scan = awaitNext(keyIn(R.id.tv_8, R.id.tv_8), COfflineScanActivity.class);
        waitFor("the pay code", () -> ((ImageView) scan.findViewById(R.id.img_qr)).getDrawable() != null);
        assertTrue(shows(scan, "88.00"));
        assertEquals("30001", stored("receiptPayments", "pay_amount", "88.00", "cashierId"));
    }

    @Test
    public void theCashierIsToldTheShopsLimit() {
        // Keys 6, 0, 0, 0 give 6000, which is over the shop's 5000.00 limit, so the keypad toasts
        // and starts no next screen.
        COfflineSetMoneyActivity keypad = keyIn(R.id.tv_6, R.id.tv_0, R.id.tv_0, R.id.tv_0);
        waitFor("the limit", () -> toasted("单笔收款不能超过5000.00元"));
        assertNull(shadowOf(keypad).peekNextStartedActivity());
    }

    @Test
    public void showsTheCashiersReceivingCode() {
        waitFor("the menu", () -> shows(home, "收款台卡"));
        // The receiving code also goes through the auth check screen first.
        clickRow(home, "收款台卡");
        next(home, CheckAuthStateTool.class);
        CashierTaiCardActivity card = awaitNext(home, CashierTaiCardActivity.class);
        waitFor("the receiving code", () -> ((ImageView) card.findViewById(R.id.img_qr)).getDrawable() != null);
        assertTrue(shows(card, "支付宝"));
        // Showing the code leaves a payment record for shop 20001 tied to cashier 30001.
        assertEquals("30001", stored("receiptPayments", "shop_id", "20001", "cashierId"));
    }

    @Test
    public void changesTheCashiersNickname() {
        waitFor("the menu", () -> shows(home, "个人中心"));
        clickRow(home, "个人中心");
        CPersonalCenterActivity center = next(home, CPersonalCenterActivity.class);
        waitFor("the cashier", () -> shows(center, "王收银"));
        assertTrue(shows(center, "意见反馈"));
        // The nickname is edited three screens down: the personal center, then the personal info
        // page, then the nickname page.
        click(center, R.id.cpersonalNicknameTexView);
        CPersonageInfoActivity info = next(center, CPersonageInfoActivity.class);
        assertTrue(shows(info, "王收银"));
        click(info, R.id.cnameReLay);
        CNicknameActivity nickname = next(info, CNicknameActivity.class);
        type(nickname, R.id.et_nickname, "王小银");
        click(nickname, R.id.tv_commit);
        waitFor("the saving", () -> dialogShows("已保存"));
        assertEquals("王小银", stored("users", "cashierId", "30001", "nickname"));
    }

    @Test
    public void changesThePassword() {
        CSettingActivity settings = start(CSettingActivity.class);
        click(settings, R.id.cmodifyReLay);
        CModifyPasswordActivty password = next(settings, CModifyPasswordActivty.class);
        type(password, R.id.modify_pwd_old_password, CASHIER_PASSWORD);
        type(password, R.id.modify_pwd_new_password, "abc12345");
        click(password, R.id.btn_commit);
        waitFor("the new password", () -> dialogShows("密码重置成功"));
        assertEquals("abc12345", stored("users", "cashierId", "30001", "passwd"));
        // Puts CASHIER_PASSWORD back on cashier 30001, under the store's lock, because the other
        // tests here type or expect that password.
        synchronized (server.getStore()) {
            server.getStore().find("users", "cashierId", "30001").addProperty("passwd", CASHIER_PASSWORD);
        }
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        CModifyPasswordActivty password = start(CModifyPasswordActivty.class);
        type(password, R.id.modify_pwd_old_password, "000000");
        type(password, R.id.modify_pwd_new_password, "abc12345");
        click(password, R.id.btn_commit);
        // With a wrong old password, the stored one stays CASHIER_PASSWORD.
        waitFor("the refusal", () -> toasted("原密码错误"));
        assertEquals(CASHIER_PASSWORD, stored("users", "cashierId", "30001", "passwd"));
    }

    @Test
    public void logsOut() {
        CSettingActivity settings = start(CSettingActivity.class);
        click(settings, R.id.exitTexView);
        // The exit button opens a dialog whose own exitTexView confirms the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.exitTexView).performClick();
        waitFor("the login screen", () -> shadowOf(settings).peekNextStartedActivity() != null);
        // The logout lands on MainLoginActivity, the session is gone and the cashier's stored
        // token is removed.
        startedIntent(settings, MainLoginActivity.class);
        assertFalse(signedIn());
        assertNull(stored("users", "cashierId", "30001", "token"));
    }

    @Test
    public void showsTheShopInformation() {
        CShopInfoActivity shop = start(CShopInfoActivity.class);
        waitFor("the shop", () -> shows(shop, "林记小店"));
        assertTrue(shows(shop, "浙江省杭州市西湖区文三路 100 号"));
    }

    @Test
    public void sendsFeedback() {
        CFeedbackActivity feedback = start(CFeedbackActivity.class);
        click(feedback, R.id.feedback_type_layout);
        // Opening the kind picker gets 300 ms before its entries are looked for.
        settle(300);
        waitFor("the kinds", () -> shows(feedback, "问题反馈"));
        clickRow(feedback, "问题反馈");
        type(feedback, R.id.feedback_text, "收款音箱偶尔不播报");
        type(feedback, R.id.feedback_contact, "13800000003");
        click(feedback, R.id.feedback_submit);
        waitFor("the thanks", () -> dialogShows("提交成功！"));
        // Picking 问题反馈 is stored as mail_type "2".
        assertEquals("2", stored("feedbacks", "content", "收款音箱偶尔不播报", "mail_type"));
    }

    @Test
    public void feedbackNeedsAPhoneOrMailToAnswer() {
        CFeedbackActivity feedback = start(CFeedbackActivity.class);
        click(feedback, R.id.feedback_type_layout);
        settle(300);
        waitFor("the kinds", () -> shows(feedback, "问题反馈"));
        clickRow(feedback, "问题反馈");
        type(feedback, R.id.feedback_text, "收款音箱偶尔不播报");
        // "wang" is neither a phone number nor a mail address, so a dialog refuses it and nothing
        // is stored.
        type(feedback, R.id.feedback_contact, "wang");
        click(feedback, R.id.feedback_submit);
        assertTrue(dialogShows("联系方式不正确"));
        assertNull(stored("feedbacks", "content", "收款音箱偶尔不播报", "mail_type"));
    }

    @Test
    public void feedbackTakesEveryPickedPhoto() throws Exception {
        CFeedbackActivity feedback = start(CFeedbackActivity.class);
        DragLinearView photos = (DragLinearView) feedback.findViewById(R.id.feedback_image);
        // The first child of the photo strip opens the album picker for result, and its intent is
        // taken so the result can be delivered against it.
        photos.getChildAt(0).performClick();
        Intent albums = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(AlbumsActivity.class.getName(), albums.getComponent().getClassName());
        ArrayList<String> picked = new ArrayList<String>();
        // Creates four empty files in the cache directory and passes their paths as the picker's
        // selection.
        for (String name : new String[]{"first.jpg", "second.jpg", "third.jpg", "fourth.jpg"}) {
            File photo = new File(feedback.getCacheDir(), name);
            photo.createNewFile();
            picked.add(photo.getPath());
        }
        shadowOf(feedback).receiveResult(albums, Activity.RESULT_OK, new Intent().putExtra(AlbumsActivity.EXTRA_SELECTED_PATH_LIST_KEY, picked));
        waitFor("the four photos", () -> photos.getItemCount() == 4);
        // The photo strip keeps the picked order: the first item's tag is the first path.
        assertEquals(picked.get(0), photos.getItemViewList().get(0).getTag());
        click(feedback, R.id.feedback_type_layout);
        settle(300);
        waitFor("the kinds", () -> shows(feedback, "问题反馈"));
        clickRow(feedback, "问题反馈");
        type(feedback, R.id.feedback_text, "小票打印模糊");
        type(feedback, R.id.feedback_contact, "13800000003");
        click(feedback, R.id.feedback_submit);
        waitFor("the thanks", () -> dialogShows("提交成功！"));
        // The stored feedback lists image URLs. Each must lie under the server's
        // /uploadimage/files/ path, and four distinct URLs show that each photo was uploaded on
        // its own.
        JsonArray urls = server.getStore().find("feedbacks", "content", "小票打印模糊").getAsJsonArray("imgurl");
        HashSet<String> distinct = new HashSet<String>();
        for (JsonElement url : urls) {
            assertTrue(url.getAsString(), url.getAsString().startsWith(server.getBaseUrl() + "/uploadimage/files/"));
            distinct.add(url.getAsString());
        }
        assertEquals(4, distinct.size());
    }
}
