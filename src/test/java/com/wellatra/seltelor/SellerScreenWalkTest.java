/*
 * Walks the seller app from first launch to the main screen only by touch, moving between
 * activities with next, which takes the activity started from the given one, typed as the class
 * passed. Every tap checks that the view is shown, has a size and fits in the window, then sends
 * it a press and a release. The waits poll for a toast, the sign-in state or shown text. The login
 * uses SELLER_MOBILE and the code the shared test server sent to it.
 */
package com.wellatra.seltelor;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.wellatra.seltelor.home.VDNewMainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The seller's way in on a 360 x 740 dp phone, by touch only: the first start's guide, the SMS login,
 * the main screen and its four bottom tabs. A control that is hidden, 0 px, off the window or covered
 * by another view doesn't get the touch, and the step after it fails.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SellerScreenWalkTest extends SellerAppTestBase {

    @Test
    public void firstStartLogsInBySmsAndOpensTheFourTabsByTouch() {
        LaunchViewsActivity guide = next(launch(), LaunchViewsActivity.class);
        tap(guide, guide.findViewById(R.id.launch_item_login));
        MainLoginActivity login = next(guide, MainLoginActivity.class);

        tap(login, login.findViewById(R.id.login_phone));
        type(login, R.id.login_phone, SELLER_MOBILE);
        tap(login, login.findViewById(R.id.get_valid_sms));
        // The expected toast comes from the app's own string resource, so the check follows that
        // resource and not a copy of the text.
        String sent = login.getString(R.string.yanzhenmayijfasong);
        // Waiting for the toast means the code request has been handled before the code is read
        // from the server.
        waitFor("the SMS code", () -> sent.equals(ShadowToast.getTextOfLatestToast()));
        tap(login, login.findViewById(R.id.valid_number));
        type(login, R.id.valid_number, server.getSentCode(SELLER_MOBILE));
        tap(login, login.findViewById(R.id.login_commit));
        waitFor("the login", SellerAppTestBase::signedIn);

        VDNewMainActivity main = next(login, VDNewMainActivity.class);
        tapTab(main, "收银");
        waitFor("the cashier tab's week", () -> shows(main, "216.50"));
        tapTab(main, "小店");
        waitFor("the shop home", () -> shows(main, "林记小店"));
        tapTab(main, "消息");
        waitFor("the messages", () -> shows(main, "订单消息"));
        tapTab(main, "我的");
        waitFor("the my tab", () -> shows(main, "账户与安全"));
    }

    private static void tapTab(VDNewMainActivity main, String title) {
        // Only the tab bar is searched, so the same title shown elsewhere on the screen is not
        // taken.
        View label = findText(main.findViewById(R.id.main_tabview), title, true);
        assertTrue("no tab " + title, label != null);
        tap(main, label);
    }

    /** Touches the centre of the view as a finger does, after checking that it shows whole in the window. */
    private static void tap(Activity activity, View view) {
        idle();
        // A null view is named "null"; any other view gets its class name, plus its resource entry
        // name when it has an id.
        String name = view == null ? "null" : view.getClass().getSimpleName()
                + (view.getId() == View.NO_ID ? "" : " @" + activity.getResources().getResourceEntryName(view.getId()));
        assertTrue(name + " is not shown", view != null && view.isShown());
        assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
        View decor = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // This is the four-edge form of a containment test: a view at x 650 that is 100 px wide,
        // in a 720 px wide window, ends at 750 and fails.
        assertTrue(name + " is not wholly in the window", at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= decor.getWidth() && at[1] + view.getHeight() <= decor.getHeight());
        // Float division keeps half pixels, so a 101 px wide view is touched 50.5 px in from its
        // left edge.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        // The release comes 50 ms after the press at the same point, so the view takes it as a
        // plain click.
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(press);
        activity.dispatchTouchEvent(release);
        press.recycle();
        release.recycle();
        // Idling afterwards runs the click's work before the next wait or tap.
        idle();
    }
}
