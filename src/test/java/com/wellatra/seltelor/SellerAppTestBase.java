package com.wellatra.seltelor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.wellatra.apistub.ApiStubServer;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.database.model.UserInfo;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.httputil.HttpUtil;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.task.ITask;
import com.wellatra.seltelor.task.TaskManager;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared base of the seller app's Robolectric tests: one API stand-in per test class, the app
 * pointed at it before MdSellerApplication.onCreate, and the steps the tests repeat.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SellerAppTestBase {

    protected static final String SELLER_MOBILE = "13800000001";
    protected static final String CASHIER_NUMBER = "0001";
    protected static final String CASHIER_PASSWORD = "123456";

    protected static ApiStubServer server;

    @BeforeClass
    public static void startApiStub() throws Exception {
        server = new ApiStubServer(0, ApiStubServer.DEFAULT_DATA_FILE).start();
        System.setProperty("seltelor.api.base", server.getBaseUrl());
    }

    /**
     * Some lists ask for more after each reply; a reply landing in the next test would ask again with no
     * token there (or reach its new server), and that refusal signs its new user out. Waits, without running
     * the main looper, until no call is in flight; the replies then posted die with this test.
     */
    @After
    public void letRepliesLand() throws InterruptedException {
        Dispatcher calls = HttpUtil.getInstance().getOkHttpClient().dispatcher();
        for (long end = System.currentTimeMillis() + 15000; calls.runningCallsCount() + calls.queuedCallsCount() > 0
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
    }

    @AfterClass
    public static void stopApiStub() {
        server.stop();
        System.clearProperty("seltelor.api.base");
    }

    /**
     * Each test is a fresh install: the signed-in user the app keeps in a static field is dropped,
     * and the user has granted the permissions asked at the first start (phone state, storage, location).
     */
    @Before
    public void freshInstall() {
        UserInfo user = MdSellerApplication.getInstance().getUserInfo();
        user.clearData();
        user.role = 1;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (HTTP replies come from other threads); fails after 15 s. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /**
     * Runs the steps with the API stand-in stopped (each request fails), then starts it again on its port
     * with the data file's records; returns what the steps return.
     */
    protected static <T> T whileServerIsDown(Callable<T> steps) throws Exception {
        int port = server.getPort();
        server.stop();
        try {
            return steps.call();
        } finally {
            server = new ApiStubServer(port, ApiStubServer.DEFAULT_DATA_FILE).start();
        }
    }

    /** Drags a finger up the middle of the view, as a pull-up at the end of its list does, and lets its animation run. */
    protected static void pullUp(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, x, y - 800, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets every request in flight land, with the reloads its answer runs on the app's task thread. */
    protected static void waitForAnswers() {
        Dispatcher calls = HttpUtil.getInstance().getOkHttpClient().dispatcher();
        do {
            waitFor("the answers", () -> calls.runningCallsCount() == 0);
            CountDownLatch tasksDone = new CountDownLatch(1);
            TaskManager.getInstance().addTask(new ITask(0) {
                public MSG doTask() {
                    tasksDone.countDown();
                    return null;
                }
            });
            try {
                assertTrue("timed out waiting for the app's tasks", tasksDone.await(15, TimeUnit.SECONDS));
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (calls.runningCallsCount() != 0 || !shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Starts the launcher and lets its delayed jump run (it stores the server's bottom tabs the main
     * screen is built from); returns the splash screen, whose next screen is not consumed.
     */
    protected static SplashActivity launch() {
        SplashActivity splash = start(SplashActivity.class);
        waitFor("the splash jump", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return splash.isFinishing();
        });
        return splash;
    }

    /** A returning seller's start: launcher, login screen, SMS login; returns the main screen. */
    protected static VDNewMainActivity openMainScreen() {
        GlobalSimpleDB.store(RuntimeEnvironment.getApplication(), GlobalSimpleDB.FIRST_LAUNCH, false);
        startedIntent(launch(), MainLoginActivity.class);
        return next(loginBySms(SELLER_MOBILE), VDNewMainActivity.class);
    }

    protected static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /**
     * The screen started last (waiting for one while replies come in), asserted to be the given one.
     * Robolectric keeps one stack of started screens for the whole app (the latest comes out first):
     * take off what a step started (e.g. the main screen after loginBySms) before waiting for the next.
     */
    protected static Intent startedIntent(Activity from, Class<? extends Activity> expected) {
        waitFor(from.getClass().getSimpleName() + " to start " + expected.getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Builds, creates and resumes the screen the activity started last (which must be the given one). */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        return start(expected, startedIntent(from, expected));
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        idle();
    }

    /** The first shown TextView under root whose text is (whole, or else contains) the given text, or null. */
    protected static TextView findText(View root, String text, boolean whole) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            if (whole ? shown.equals(text) : shown.contains(text)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text, whole);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a shown view of the activity's window holds the text. */
    protected static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text, false) != null;
    }

    /** Clicks the shown view whose whole text is the given one (or, if it takes no clicks, its nearest parent that does). */
    protected static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text, true);
        assertNotNull("nothing shows " + text, view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Clicks the row of the list that shows the text, as a tap on it does. */
    protected static void clickItem(AdapterView<?> list, String text) {
        View view = findText(list, text, false);
        assertNotNull("no row shows " + text, view);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
        idle();
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    protected static void returnResult(Activity finished, Activity starter) {
        Intent request = shadowOf(starter).getNextStartedActivityForResult().intent;
        shadowOf(starter).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    protected static boolean signedIn() {
        return GlobalHolder.getHolder().hasSignIn();
    }

    /** Logs in on the real login screen with the phone and the SMS code the stand-in sent; returns the login screen. */
    protected static MainLoginActivity loginBySms(String mobile) {
        return loginBySms(start(MainLoginActivity.class), mobile);
    }

    /** Logs in on the given login screen with the phone and the SMS code the stand-in sent. */
    protected static MainLoginActivity loginBySms(MainLoginActivity login, String mobile) {
        requestSmsCode(login, mobile);
        type(login, R.id.valid_number, server.getSentCode(mobile));
        click(login, R.id.login_commit);
        waitFor("the login", SellerAppTestBase::signedIn);
        return login;
    }

    /** Types the phone on the login screen and asks the stand-in for an SMS code. */
    protected static void requestSmsCode(MainLoginActivity login, String mobile) {
        type(login, R.id.login_phone, mobile);
        click(login, R.id.get_valid_sms);
        String sent = login.getString(R.string.yanzhenmayijfasong);
        waitFor("the SMS code", () -> sent.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the real cashier login screen (shop phone, cashier number, password); returns that screen. */
    protected static MDSCashierLoginActivity loginAsCashier() {
        MDSCashierLoginActivity login = start(MDSCashierLoginActivity.class);
        type(login, R.id.cashierTelEdText, SELLER_MOBILE);
        type(login, R.id.cashierNumberEdTex, CASHIER_NUMBER);
        type(login, R.id.cashierPsEdtView, CASHIER_PASSWORD);
        click(login, R.id.cashierLogin);
        waitFor("the cashier login", SellerAppTestBase::signedIn);
        return login;
    }
}
