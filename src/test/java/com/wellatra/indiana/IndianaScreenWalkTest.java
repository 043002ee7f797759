/*
 * Drives the home activity only through synthetic touches and checks each screen by waiting for
 * its text, so layout, hit-testing and click wiring are all exercised. Each tap idles the main
 * looper before and after it sends a press and a release. After a tap that launches something,
 * startNext picks up the activity it started. The login reads its SMS code from the shared test
 * server and checks the stored user in GlobalHolder, so the steps must run in this order: the test
 * expects the user tab to open login before sign-in and to show the user centre after it.
 */
package com.wellatra.indiana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.goodsdetail.IndGoodsDetailActivity;
import com.wellatra.indiana.module.home.IndianaActivity;
import com.wellatra.indiana.module.login.IndianaMainLoginActivity;
import com.wellatra.indiana.module.usercenter.WinHistoryActivity;
import com.wellatra.indiana.utils.GlobalHolder;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The treasure app on a 360 x 740 dp phone, by touch only: the four tabs, a goods picture to its page, sign-in from
 * the user tab and the win list from the user centre. Each touch lands at the centre of a view that is shown
 * whole on the screen.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndianaScreenWalkTest extends IndianaTestBase {

    @Test
    public void walksTheTabsAGoodsPageSignInAndTheWinListByTouch() {
        final IndianaActivity home = start(IndianaActivity.class);
        awaitText(home, "恭喜");
        awaitText(home, "更多");

        tap(home, home.findViewById(R.id.main_tab_buy));
        awaitText(home, "家居生活");
        awaitText(home, "剩余149人次");
        // The row is found by its remaining-count text and then by climbing to the clickable row,
        // so the picture tapped next is the one inside that row and not another product's.
        View row = clickableParent(findText(home.getWindow().getDecorView(), "剩余149人次"));
        tap(home, row.findViewById(R.id.iv_product_pic));
        // startNext returns the activity that the tap on home started, and the assertion checks
        // its type.
        Activity detail = startNext(home);
        assertTrue(detail instanceof IndGoodsDetailActivity);
        awaitText(detail, "蓝牙耳机");

        // The tab taps are sent to home's own window, so the detail page opened above it does not
        // take them.
        tap(home, home.findViewById(R.id.main_tab_message));
        awaitText(home, "幸运号码：");

        tap(home, home.findViewById(R.id.main_tab_my));
        final Activity login = startNext(home);
        assertTrue(login instanceof IndianaMainLoginActivity);
        tap(login, login.findViewById(R.id.login_phone));
        ((EditText) login.findViewById(R.id.login_phone)).setText("13900000002");
        tap(login, login.findViewById(R.id.get_valid_sms));
        // The code comes back from the test server, not from the screen; the wait keeps polling
        // until a code has been sent to that number.
        await("the SMS code", () -> server.getSentCode("13900000002") != null);
        tap(login, login.findViewById(R.id.valid_number));
        ((EditText) login.findViewById(R.id.valid_number)).setText(server.getSentCode("13900000002"));
        tap(login, login.findViewById(R.id.login_commit));
        // The login screen finishing itself is the signal, and the wid check then shows that the
        // server's user was stored.
        await("the login to finish", login::isFinishing);
        assertEquals("10002", GlobalHolder.getHolder().getUser().wid);

        // Now that a user is stored, the same tab shows the user centre inside home instead of
        // starting login.
        tap(home, home.findViewById(R.id.main_tab_my));
        awaitText(home, "夺宝达人");
        tap(home, home.findViewById(R.id.tv_get_record));
        Activity wins = startNext(home);
        assertTrue(wins instanceof WinHistoryActivity);
        awaitText(wins, "幸运号码");
    }

    /** The nearest view holding the given one that takes clicks (a list row). */
    private static View clickableParent(View view) {
        assertTrue("text not shown", view != null);
        // Stops at the first clickable view or at the root; if none is clickable, the view whose
        // parent is not a View is returned.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** A finger's tap at the centre of the view, which must be shown, not 0 px, and wholly inside the window. */
    private static void tap(Activity activity, View view) {
        assertTrue("no view to tap", view != null);
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        // Idling first lets pending layout run, so the size and location read below are current.
        idle();
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " is 0 px: " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        View decor = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect rect = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        // Rect.contains needs the whole view inside: a view at y 1450 and 60 px tall in a 1480 px
        // tall window ends at 1510 and fails.
        assertTrue(name + " at " + rect + " is not wholly inside the window " + decor.getWidth() + "x" + decor.getHeight(),
                new Rect(0, 0, decor.getWidth(), decor.getHeight()).contains(rect));
        // exactCenterX keeps fractions; a rect from 10 to 111 gives 60.5.
        float x = rect.exactCenterX();
        float y = rect.exactCenterY();
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        // Both events share one down time and the release comes 50 ms later at the same point, so
        // the view sees a short click, not a long press or a scroll.
        MotionEvent release = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        activity.dispatchTouchEvent(press);
        activity.dispatchTouchEvent(release);
        press.recycle();
        release.recycle();
        // Idling afterwards lets click handlers and launched activities run before the caller
        // checks the result.
        idle();
    }
}
