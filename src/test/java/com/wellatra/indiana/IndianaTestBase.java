package com.wellatra.indiana;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;
import com.wellatra.apistub.ApiStubServer;
import com.loopj.android.http.AsyncHttpClient;
import com.wellatra.indiana.database.GlobalDBController;
import com.wellatra.indiana.httpclient.YjSellerRestClient;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** Starts the treasure app (its Application from the manifest) against the API stand-in (its data file's records afresh for each test). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h4000dp")
public abstract class IndianaTestBase {

    protected static ApiStubServer server;

    /** The stand-in of a test class; the app reads its URL when the Application starts, before each test. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 takes a free port. renewServer reuses it so the property stays valid.
        server = new ApiStubServer(0, ApiStubServer.DEFAULT_DATA_FILE).start();
        // Must be set before the first test's Application starts, since the URL is read there.
        System.setProperty("indiana.api.base", server.getBaseUrl());
    }

    /** Frames run as the clock moves (idle()), so endless animations (pull-to-refresh spinners) can't hold the looper. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Each test starts from the records of the data file: a fresh stand-in on the same port. The app's
     * requests still running are cancelled first, so no late answer (e.g. a token-invalid one) reaches the next test.
     * They are cancelled off the main thread (there the client cancels on a thread of its own, which could
     * still be aborting connections when the next test sends its requests) and waited for; kept-alive
     * connections to the stopped stand-in are closed (a multipart upload can't be retried on a stale one).
     */
    @After
    public void renewServer() throws Exception {
        // The app's client is a private static field, read by reflection (get(null) because it is
        // static).
        Field client = YjSellerRestClient.class.getDeclaredField("client");
        client.setAccessible(true);
        final AsyncHttpClient requests = (AsyncHttpClient) client.get(null);
        Thread cancelling = new Thread(new Runnable() {
            @Override
            public void run() {
                requests.cancelAllRequests(false);
            }
        });
        cancelling.start();
        // Joined so every cancel has been issued before the pool is watched.
        cancelling.join();
        // A reply past the client's cancel check is still posted: wait (without running the main looper) until
        // none is being handled, so it is dropped with this test's looper instead of landing in the next test.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) requests.getThreadPool();
        // Polls every 10 ms for at most 15 s. A worker still active after that is left and the
        // test goes on.
        for (long end = System.currentTimeMillis() + 15000; pool.getActiveCount() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        // The same port is kept because the property already names it.
        int port = server.getPort();
        server.stop();
        requests.getHttpClient().getConnectionManager().closeIdleConnections(0, TimeUnit.MILLISECONDS);
        server = new ApiStubServer(port, ApiStubServer.DEFAULT_DATA_FILE).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("indiana.api.base");
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() runs the activity through create, start and resume and makes it visible. idle()
        // then lets its first frame and posted work run.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the activity the given one started last (as the app's intent names it). */
    protected static Activity startNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", next != null);
        try {
            // The activity is started with the recorded intent itself, so its extras arrive.
            return start(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper one frame (16 ms) on. */
    protected static void idle() {
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
    }

    /** Waits (at most 10 s) for replies of the stand-in, running the main looper meanwhile. */
    protected static void await(String what, Callable<Boolean> condition) {
        // 10 s in nanoseconds. nanoTime is unaffected by wall-clock changes.
        long end = System.nanoTime() + 10000000000L;
        try {
            while (true) {
                // The condition is checked at least once, even after the deadline has passed.
                idle();
                // A null answer counts as not yet.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.nanoTime() > end) {
                    throw new AssertionError("timed out waiting for " + what);
                }
                // The pause gives the HTTP worker threads time to deliver replies.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Rethrown as is so the timeout message isn't wrapped. Exceptions from the condition
            // become assertion failures.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static void awaitText(final View root, final String text) {
        try {
            await("\"" + text + "\" on screen", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return findText(root, text) != null;
                }
            });
        } catch (AssertionError e) {
            // Appends every shown text to the failure message and keeps the original cause.
            throw new AssertionError(e.getMessage() + "; shown:" + shownTexts(root, new StringBuilder()), e.getCause());
        }
    }

    private static StringBuilder shownTexts(View view, StringBuilder sb) {
        // Views that aren't VISIBLE are skipped with their whole subtree, as in findText.
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                sb.append(" [").append(((TextView) view).getText()).append(']');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    shownTexts(((ViewGroup) view).getChildAt(i), sb);
                }
            }
        }
        return sb;
    }

    protected static void awaitText(final Activity activity, String text) {
        awaitText(activity.getWindow().getDecorView(), text);
    }

    /** The first shown TextView whose text contains the given text. */
    protected static TextView findText(View view, String text) {
        // Search is depth-first in child order, so the first match wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row (the nearest view that handles clicks, or the list item) holding the first shown text containing text. */
    protected static void tapRow(View root, String text) {
        View view = findText(root, text);
        assertTrue("\"" + text + "\" not shown", view != null);
        // Climbs until a view with a click listener. If none is found before the root, the root
        // itself gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            // Rows of an AdapterView usually have no click listener and get clicks through the
            // list, so the list's item click is performed instead.
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                idle();
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    /** A copy of the stand-in's record (list, field = value), or null. */
    protected static JsonObject stored(String list, String field, String value) {
        synchronized (server.getStore()) {
            JsonObject found = server.getStore().find(list, field, value);
            return found == null ? null : found.deepCopy();
        }
    }

    /** The first view of the given class in the tree. */
    protected static View findView(View view, Class<?> cls) {
        // Unlike findText, hidden views match too.
        if (cls.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findView(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Signs in as the user of the phone the way a login stores it (a session the stand-in knows). */
    protected static void signIn(String mobile) {
        JsonObject user;
        String token;
        // Lookup and session creation happen in one locked step on the store.
        synchronized (server.getStore()) {
            user = server.getStore().find("users", "mobile", mobile);
            token = server.getStore().newSession(user);
        }
        GlobalDBController.storeUser("", mobile, token, ApiStore.str(user, "wid"), ApiStore.str(user, "shop_id"));
    }
}
