package com.wellatra.indiana.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.login.IndianaMainLoginActivity;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.view.jakewharton.viewpagerindicator.InfiniteIndicatorLayout;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The treasure app starts from its Application and launcher, shows the four tabs and signs in by SMS code. */
public class IndianaStartTest extends IndianaTestBase {
    @Test
    public void startsShowsTheFourTabsAndSignsInBySmsCode() {
        // The Robolectric application must be the app's own IndApplication, so the app's startup
        // code runs before any screen.
        assertTrue(RuntimeEnvironment.getApplication() instanceof IndApplication);
        IndianaActivity home = start(IndianaActivity.class);

        // tab 0: banners, winners, the latest draws and the running goods of the stand-in
        awaitText(home, "获得蓝牙耳机");
        awaitText(home, "剩余47人次");
        // Two banners are expected in the carousel on tab 0.
        assertEquals(2, ((InfiniteIndicatorLayout) findView(home.getWindow().getDecorView(), InfiniteIndicatorLayout.class)).getDataCount());

        // tab 1: all goods by category
        home.findViewById(R.id.main_tab_buy).performClick();
        awaitText(home, "家居生活");
        awaitText(home, "移动电源 10000mAh");

        // tab 2: the latest draws with their winners
        home.findViewById(R.id.main_tab_message).performClick();
        awaitText(home, "幸运号码：");

        // tab 3 signed out: the login screen
        home.findViewById(R.id.main_tab_my).performClick();
        // Signed out, the my tab starts the login screen instead of showing a page.
        final Activity login = startNext(home);
        assertTrue(login instanceof IndianaMainLoginActivity);
        ((EditText) login.findViewById(R.id.login_phone)).setText("13900000002");
        login.findViewById(R.id.get_valid_sms).performClick();
        // The code is not fixed. The test reads back whatever the server recorded as sent to this
        // number.
        await("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server.getSentCode("13900000002") != null;
            }
        });
        ((EditText) login.findViewById(R.id.valid_number)).setText(server.getSentCode("13900000002"));
        login.findViewById(R.id.login_commit).performClick();
        // The login screen finishing is the sign of success. The phone 13900000002 must then be
        // user 10002.
        await("the login to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals("10002", GlobalHolder.getHolder().getUser().wid);

        // back on the launcher, tab 3 is the signed-in user's page
        home.findViewById(R.id.main_tab_my).performClick();
        awaitText(home, "夺宝达人");
        awaitText(home, "中奖记录");
    }
}
