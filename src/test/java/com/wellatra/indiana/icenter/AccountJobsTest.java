/*
 * Runs the account screens end to end against the stub server shared through the test base,
 * checking what the screens show and what lands in the server's store. Phone-code steps ask for a
 * code, read the one the server recorded for that number and type it back. Outcomes are checked by
 * polling the store through record and awaitField, or the user in the global holder. Screens
 * started by one another are taken with startNext, and results between them are handed over by
 * hand with receiveResult. A subclass of the change-phone screen keeps the answer it receives, so
 * a refusal that shows nothing can still be asserted.
 */
package com.wellatra.indiana.icenter;

import static com.wellatra.indiana.JobViews.clickDialog;
import static com.wellatra.indiana.JobViews.dialogMessage;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.suke.widget.SwitchButton;
import com.wellatra.apistub.ApiStore;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.Model.account.EditMobile;
import com.wellatra.indiana.entities.Model.account.WeikeThirdLogin;
import com.wellatra.indiana.icenter.settings.NewMsgNotifyActivity;
import com.wellatra.indiana.icenter.settings.NicknameActivity;
import com.wellatra.indiana.icenter.settings.SelfIntroduceActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.module.login.IndBindPhoneActivity;
import com.wellatra.indiana.module.login.IndianaCheckLoginActivity;
import com.wellatra.indiana.module.login.IndianaMainLoginActivity;
import com.wellatra.indiana.utils.GlobalHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Area A: signing in (gate, third party, bound phone), profile, shop settings and changing the bound phone. */
public class AccountJobsTest extends IndianaTestBase {

    /**
     * Looks up one record under the store's lock and returns a deep copy, so the caller can read
     * it after the lock is released while the server keeps changing the original. Returns null
     * when no record matches.
     */
    private static JsonObject record(String list, String field, String value) {
        synchronized (server.getStore()) {
            JsonObject found = server.getStore().find(list, field, value);
            return found == null ? null : found.deepCopy();
        }
    }

    /**
     * A plain activity that only acts as the caller for screens started through their static
     * helpers. Its started intents are read back through its shadow.
     */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void awaitFinish(final Activity activity) {
        await(activity.getClass().getSimpleName() + " to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition holds once the activity has called finish.
                return activity.isFinishing();
            }
        });
    }

    private static void awaitToast(final String text) {
        await("the toast " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared. A matching toast that was already replaced by
                // another never satisfies the wait.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static String awaitCode(final String mobile) {
        await("the SMS code for " + mobile, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Holds once the stub server has recorded a code sent to this number. The recorded
                // code is then read again and returned.
                return server.getSentCode(mobile) != null;
            }
        });
        return server.getSentCode(mobile);
    }

    private static void awaitField(final String what, final String list, final String key, final String keyValue,
                                   final String field, final String value) {
        await(what, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The expected value is on the left of equals, so if ApiStore.str gives null for a
                // missing record or field, the wait simply goes on.
                return value.equals(ApiStore.str(record(list, key, keyValue), field));
            }
        });
    }

    /** Types the phone, asks for the SMS code and types it (or a wrong one) on a login-like screen. */
    private static void typePhoneAndCode(Activity screen, int phoneId, String mobile, boolean right) {
        ((EditText) screen.findViewById(phoneId)).setText(mobile);
        // The code must be requested first, because there is nothing to type until the server has
        // sent one.
        screen.findViewById(R.id.get_valid_sms).performClick();
        // A wrong code changes only the first digit: a leading 1 becomes 2 and anything else
        // becomes 1. For example, 123456 gives 223456 and 654321 gives 154321, so it always
        // differs while keeping its length. The code must not be empty.
        String code = awaitCode(mobile);
        ((EditText) screen.findViewById(R.id.valid_number)).setText(right ? code : (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
    }

    @Test
    public void loginGateSignsInBySmsAndThenRunsTheGatedStep() {
        // A one-slot array lets the Runnable record that it ran.
        final boolean[] ran = {false};
        Activity from = host();
        IndianaCheckLoginActivity.startActivity(from, new Runnable() {
            @Override
            public void run() {
                ran[0] = true;
            }
        });
        // The gate is built from the intent the static helper started, so it gets the same extras.
        // It is kept as a controller so its lifecycle can be driven below.
        ActivityController<IndianaCheckLoginActivity> gate = Robolectric.buildActivity(IndianaCheckLoginActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        // With no signed-in user, the gate must start the login screen.
        Activity login = startNext(gate.get());
        assertTrue(login instanceof IndianaMainLoginActivity);
        typePhoneAndCode(login, R.id.login_phone, "13900000002", true);
        login.findViewById(R.id.login_commit).performClick();
        awaitFinish(login);

        // Pausing and resuming the gate brings it back after login. That is when the gated
        // Runnable is expected to run and the gate to finish.
        gate.pause().resume();
        idle();
        assertTrue(ran[0]);
        assertTrue(gate.get().isFinishing());
        // 10002 is the account the test data links to this phone number.
        assertEquals("10002", GlobalHolder.getHolder().getUser().wid);
    }

    @Test
    public void wrongSmsCodeShowsTheServersErrorAndStaysSignedOut() {
        Activity login = start(IndianaMainLoginActivity.class);
        typePhoneAndCode(login, R.id.login_phone, "13900000002", false);
        login.findViewById(R.id.login_commit).performClick();
        awaitToast("验证码错误，请重新输入");
        // A wrong code must leave the login screen open and nobody signed in.
        assertFalse(login.isFinishing());
        assertFalse(GlobalHolder.getHolder().hasSignIn());
    }

    @Test
    public void thirdPartyLoginNeedsTheAppAndFailsQuietlyWhenItCannotSignIn() {
        Activity login = start(IndianaMainLoginActivity.class);
        login.findViewById(R.id.entry_by_wechat).performClick();
        // Without a package of that name installed, the tap only shows this toast.
        assertEquals("您的手机尚未安装微信请使用其他方式登录", ShadowToast.getTextOfLatestToast());

        // Installing a package with the app's name through the package manager shadow makes the
        // third-party app look present.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        login.findViewById(R.id.entry_by_wechat).performClick();
        // The account property set in the next test is not set here. The tap must change nothing:
        // no sign-in, no finish and no screen started.
        idle();
        assertFalse(login.isFinishing());
        assertFalse(GlobalHolder.getHolder().hasSignIn());
        assertTrue(shadowOf(login).getNextStartedActivity() == null);
    }

    @Test
    public void bindsAPhoneToAThirdPartyAccount() {
        // Third-party login data in bind mode, parsed from JSON into the model the bind screen is
        // started with.
        WeikeThirdLogin third = new Gson().fromJson("{\"mode\":\"bind\",\"type\":\"2\",\"uuid\":\"wx-7f3a\"}",
                WeikeThirdLogin.class);
        Activity from = host();
        IndBindPhoneActivity.startActivityForResult(from, third, 100);
        Activity bind = startNext(from);
        typePhoneAndCode(bind, R.id.bind_phone_num, "13900000002", true);
        bind.findViewById(R.id.bind_phone_commit).performClick();
        awaitFinish(bind);
        // Success is checked twice: RESULT_OK as the result code and RESULT_SUCCESS in the extra.
        // RESULT_FAIL is the default, so a missing extra fails the check.
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
        assertEquals(IndBindPhoneActivity.RESULT_SUCCESS, shadowOf(bind).getResultIntent()
                .getIntExtra(IndBindPhoneActivity.EXTRA_RESULT, IndBindPhoneActivity.RESULT_FAIL));
        assertEquals("10002", GlobalHolder.getHolder().getUser().wid);
    }

    @Test
    public void weChatSignInBindsAPhoneFirstThenGoesStraightIn() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The comma-separated account value is set only for this test and cleared in the finally
        // block, so it cannot reach other tests.
        System.setProperty("sharesdk.account", "wx-90b2,幸运星,http://127.0.0.1/icon.png");
        try {
            final Activity login = start(IndianaMainLoginActivity.class);
            login.findViewById(R.id.entry_by_wechat).performClick();
            // The bind screen only starts after the sign-in answer returns, so the test waits for
            // the started intent before taking it.
            await("the bind screen", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return shadowOf(login).peekNextStartedActivity() != null;
                }
            });
            Activity bind = startNext(login);
            assertTrue(bind instanceof IndBindPhoneActivity);
            typePhoneAndCode(bind, R.id.bind_phone_num, "13900000002", true);
            bind.findViewById(R.id.bind_phone_commit).performClick();
            awaitFinish(bind);
            // The bind screen's result is handed back by hand to the login screen, which must then
            // finish.
            shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                    shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
            assertTrue(login.isFinishing());

            // Second round: after signing out, the same third-party account is already bound.
            // Login must now finish without starting any screen and sign in as 10002.
            GlobalHolder.getHolder().SingOut();
            Activity again = start(IndianaMainLoginActivity.class);
            again.findViewById(R.id.entry_by_wechat).performClick();
            awaitFinish(again);
            assertTrue(shadowOf(again).getNextStartedActivity() == null);
            assertEquals("10002", GlobalHolder.getHolder().getUser().wid);
        } finally {
            System.clearProperty("sharesdk.account");
        }
    }

    @Test
    public void profileRenamesTheNicknameAndLogsOut() {
        signIn("13900000004");
        ActivityController<IndianaCenterSettingActivity> settings = Robolectric.buildActivity(IndianaCenterSettingActivity.class).setup();
        // Tapping the name row must start NicknameActivity, taken with startNext.
        settings.get().findViewById(R.id.center_setting_name_layout).performClick();
        Activity nickname = startNext(settings.get());
        assertTrue(nickname instanceof NicknameActivity);
        ((EditText) nickname.findViewById(R.id.et_nickname)).setText("幸运小星");
        nickname.findViewById(R.id.tv_commit).performClick();
        // The new nickname is first checked on the server's shop 20004 record, then the saved
        // dialog is awaited.
        awaitField("the new nickname", "shops", "shop_id", "20004", "nickname", "幸运小星");
        await("the saved dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogMessage().equals("已保存");
            }
        });
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(nickname.isFinishing());
        // After the pause and resume, the settings screen must show the new name.
        settings.pause().resume();
        assertEquals("幸运小星", ((TextView) settings.get().findViewById(R.id.center_setting_name_result)).getText().toString());

        // The token is read before logging out so the test can check afterwards that the server no
        // longer maps it to a user.
        final String token = GlobalHolder.getHolder().getUser().token;
        settings.get().findViewById(R.id.tv_account_exit).performClick();
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        awaitFinish(settings.get());
        assertFalse(GlobalHolder.getHolder().hasSignIn());
        assertTrue(server.getStore().userOf(token) == null);
        // Logging out must finish settings and start the home activity.
        assertEquals(IndianaActivity.class.getName(), shadowOf(settings.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarIsPickedCroppedUploadedAndSavedOnTheShop() throws Exception {
        signIn("13900000004");
        IndianaCenterSettingActivity settings = start(IndianaCenterSettingActivity.class);
        settings.findViewById(R.id.center_setting_headimg_layout).performClick();
        // The first item of the photo dialog must start an ACTION_PICK request for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 red PNG is written to the cache directory and returned as the picked file's Uri.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        File picked = new File(settings.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png.toByteArray());
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The pick result must start a crop request on that same file. The test writes the PNG to
        // the crop's output Uri and returns RESULT_OK with no data, so the screen has to read the
        // output file.
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(cropped.getPath()).toPath(), png.toByteArray());
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // Waits until shop 20004 has a non-empty avatar and the app's own shop holds the same one.
        await("the avatar on the shop", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String avatar = ApiStore.str(record("shops", "shop_id", "20004"), "avatar");
                return avatar.length() > 0 && avatar.equals(IndApplication.getInstance().getShop().getAvatar());
            }
        });
        String avatar = ApiStore.str(record("shops", "shop_id", "20004"), "avatar");
        // The avatar must be a URL on the stub server. Fetching it must return exactly the bytes
        // written to the crop output.
        assertTrue(avatar, avatar.startsWith(server.getBaseUrl() + "/"));
        try (InputStream served = new URL(avatar).openStream()) {
            assertArrayEquals(png.toByteArray(), served.readAllBytes());
        }
    }

    @Test
    public void shopTitleSelfIntroAndNightQuietAreSavedOnTheShop() {
        signIn("13900000004");
        Activity name = start(IndianaCenterSettingNameActivity.class);
        ((EditText) name.findViewById(R.id.centersettingname_edit)).setText("幸运星杂货铺");
        name.findViewById(R.id.centersettingname_save).performClick();
        // Each setting is checked on the server's shop 20004 record before the next screen is
        // started.
        awaitField("the shop title", "shops", "shop_id", "20004", "title", "幸运星杂货铺");

        Activity intro = start(SelfIntroduceActivity.class);
        ((EditText) intro.findViewById(R.id.et_message)).setText("每天都来碰碰运气");
        intro.findViewById(R.id.tv_commit).performClick();
        awaitField("the self-intro", "shops", "shop_id", "20004", "personal_desc", "每天都来碰碰运气");

        Activity notify = start(NewMsgNotifyActivity.class);
        ((SwitchButton) notify.findViewById(R.id.switch_night_quite)).toggle();
        // Toggling the switch once from its start state must store "1".
        awaitField("night quiet on", "shops", "shop_id", "20004", "night_anti_interference", "1");
    }

    @Test
    public void changesTheBoundPhoneInThreeSteps() {
        signIn("13900000005");
        // Change data for wid 10015, whose current phone is 13900000005.
        EditMobile change = new EditMobile();
        change.setWid("10015");
        change.setMobile("13900000005");
        Activity from = host();
        ValidPhoneHolderActivity.startActivity(from, change);
        final Activity oldPhone = startNext(from);
        ((EditText) oldPhone.findViewById(R.id.et_code)).setText(awaitCode("13900000005"));
        oldPhone.findViewById(R.id.btn_next).performClick();
        // Step 2 opens only after the old phone's code is accepted, so the test waits for the
        // started intent.
        await("step 2", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(oldPhone).peekNextStartedActivity() != null;
            }
        });
        final Activity newPhone = startNext(oldPhone);
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText("13900000055");
        newPhone.findViewById(R.id.btn_commit).performClick();
        await("step 3", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(newPhone).peekNextStartedActivity() != null;
            }
        });
        Activity verify = startNext(newPhone);
        ((EditText) verify.findViewById(R.id.et_code)).setText(server.getSentCode("13900000055"));
        verify.findViewById(R.id.btn_next).performClick();
        // The change is complete only when both the server's user 10015 and the locally stored
        // user carry the new number.
        awaitField("the new phone", "users", "wid", "10015", "mobile", "13900000055");
        await("the stored phone", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13900000055".equals(GlobalHolder.getHolder().getUser().mobile);
            }
        });
    }

    /** The app's change-phone screen, keeping the answer that reached it (its refused check shows nothing). */
    public static class AnsweredChangeBindPhone extends ChangeBindPhoneActivity {
        /**
         * The last answer refreshUI received. It stays null until one arrives.
         */
        MSG answer;

        @Override
        public void refreshUI(int reqId, MSG msg) {
            // The super call comes first, so the screen handles the answer as usual before it is
            // kept.
            super.refreshUI(reqId, msg);
            answer = msg;
        }
    }

    @Test
    public void aPhoneOfAnotherAccountCannotBeBound() {
        signIn("13900000004");
        EditMobile change = new EditMobile();
        change.setWid("10004");
        change.setMobile("13900000004");
        Activity from = host();
        ChangeBindPhoneActivity.startActivity(from, change);
        // The intent the static helper built is redirected to the subclass, so the screen keeps
        // its extras but records its answer.
        final AnsweredChangeBindPhone newPhone = start(AnsweredChangeBindPhone.class,
                shadowOf(from).getNextStartedActivity().setClass(from, AnsweredChangeBindPhone.class));
        ((EditText) newPhone.findViewById(R.id.et_phone)).setText("13900000002");
        newPhone.findViewById(R.id.btn_commit).performClick();
        await("the check's answer", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return newPhone.answer != null;
            }
        });
        // The refusal must show up three ways: an unsuccessful answer, no code sent to the other
        // account's number, and no next screen started.
        assertFalse(newPhone.answer.getIsSuccess());
        assertTrue(server.getSentCode("13900000002") == null);
        assertTrue(shadowOf(newPhone).peekNextStartedActivity() == null);
    }
}
