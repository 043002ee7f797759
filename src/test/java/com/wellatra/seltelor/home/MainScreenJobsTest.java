/*
 * Robolectric tests for the main screen, each running on a fresh main screen opened by the setup
 * method, with tab fragments found by their class's simple name to reach the views inside them.
 * Some checks compute the expected figure from the stub server's store, and two tests build notice
 * scroll layouts by hand, driving the main looper's clock to exercise their timers. Tests that
 * leave lasting state behind undo it in finally blocks.
 */
package com.wellatra.seltelor.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.ActionMultiItem;
import com.wellatra.apistub.ApiStore;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAppTestBase;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.ContactsObjectV3;
import com.wellatra.seltelor.share_sdk.qrcode.CaptureActivity;
import com.wellatra.seltelor.view.AutoVerticalScrollLayout;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The main screen's tabs, the seller's dashboard, the scanner. */
public class MainScreenJobsTest extends SellerAppTestBase {

    /**
     * Replaced before every test by openTheMainScreen, so no test inherits another's screen.
     */
    private VDNewMainActivity main;

    @Before
    public void openTheMainScreen() {
        main = openMainScreen();
    }

    /**
     * Returns the view of the first attached fragment whose class simple name equals name; get()
     * throws NoSuchElementException when no such fragment is attached, for instance before its tab
     * was opened.
     */
    private View tab(String name) {
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getClass().getSimpleName().equals(name)).findFirst().get().getView();
    }

    @Test
    public void theMessageTabShowsTheUnreadCount() {
        View tabs = main.findViewById(R.id.main_tabview);
        // Matches any view under the tab bar whose text is exactly 3.
        waitFor("the unread badge", () -> findText(tabs, "3", true) != null);
    }

    @Test
    public void theDashboardShowsTheShopsFiguresNoticeAndMenu() {
        clickText(main, "小店");
        // Counts distinct visitors among shop 20001's visits at or after dayStart(0); for example,
        // three visits today by two visitors give "2", the text the daily-visit view must show.
        String today = String.valueOf(server.getStore().where("visits", "shop_id", "20001").stream()
                .filter(visit -> ApiStore.num(visit, "time") >= ApiStore.dayStart(0)).map(visit -> ApiStore.str(visit, "visitor")).distinct().count());
        waitFor("today's visitors", () -> today.equals(((TextView) tab("HomeFragment").findViewById(R.id.home_daily_visit)).getText().toString()));
        waitFor("the notice", () -> shows(main, "新品上架可获首页推荐"));
        waitFor("the menu", () -> shows(main, "商品管理"));
    }

    @Test
    public void theScannerSaysThereIsNoCamera() {
        // With the camera permission granted the tap reaches the scanner itself, where opening the
        // camera fails and shows the dialog checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickText(main, "消息");
        tab("MessageFragment").findViewById(R.id.common_toplayout_right).performClick();
        idle();
        CaptureActivity scanner = next(main, CaptureActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("相机打开失败"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming the failure dialog must finish the scanner.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theContactsListLoadsTheContactsPastItsFirstWindow() {
        ContactsOperation contacts = new ContactsOperation();
        // Stores pagesize + 10 contacts with shop ids from 30000 upward; with a pagesize of 20,
        // for example, that is 30, ten more than the first window holds.
        for (int i = 0; i < ContactsFragment.pagesize + 10; i++) {
            ContactsObjectV3 contact = new ContactsObjectV3();
            contact.setShopId(String.valueOf(30000 + i));
            contact.setName("商友" + i);
            contacts.addOrUpdateContactsObjectV3(contact);
        }
        try {
            // The total includes any contacts that were already in the database, capped by the
            // 1000 asked for.
            int all = contacts.getFriendsList(0, 1000).size();
            ContactsFragment fragment = new ContactsFragment();
            main.getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commitNow();
            waitFor("the first contacts", () -> fragment.adapter.getDataList().size() == ContactsFragment.pagesize);
            waitForAnswers();

            ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.main_listview)).getRefreshableView();
            // Scrolls to the last row of the first window; header views come before the data rows,
            // so their count is added to the position.
            list.setSelection(list.getHeaderViewsCount() + ContactsFragment.pagesize - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // firstItemNum plus the adapter's size equals the total only once the rows beyond the
            // first window have been loaded.
            waitFor("the contacts past the first " + ContactsFragment.pagesize,
                    () -> fragment.firstItemNum + fragment.adapter.getDataList().size() == all);
        } finally {
            // The phone's database outlives the test; the other jobs expect no contacts.
            for (int i = 0; i < ContactsFragment.pagesize + 10; i++) {
                contacts.delByShopId(String.valueOf(30000 + i));
            }
        }
    }

    @Test
    public void aNoticeScrollerTakenOffTheScreenBeforeItStartsNeverStarts() throws Exception {
        // The scroller is attached and detached at once, and 100 ms of looper time (two of its 50
        // ms periods) lets any start it posted run.
        AutoVerticalScrollLayout notices = new AutoVerticalScrollLayout(main).setSchedule(50);
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        decor.addView(notices);
        decor.removeView(notices);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The private running flag is read through reflection.
        Field running = AutoVerticalScrollLayout.class.getDeclaredField("running");
        running.setAccessible(true);
        try {
            assertFalse("the notices scroll off the screen", running.getBoolean(notices));
        } finally {
            // Stopping in finally halts any timer even when the assertion fails, so it cannot keep
            // posting into later tests.
            notices.stopAutoScroll();
        }
    }

    @Test
    public void aNoticeScrollerWithoutNoticeTextsScrollsItsEmptyLines() throws Exception {
        // The scroller gets an empty ActionMultiItem and no notice texts.
        AutoVerticalScrollLayout notices = new AutoVerticalScrollLayout(main).setSchedule(50).setInfo(new ActionMultiItem());
        ((ViewGroup) main.getWindow().getDecorView()).addView(notices);
        try {
            // The test has no assertion: advancing the looper, sleeping for real so a background
            // timer can fire, then advancing again must simply not throw.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            notices.stopAutoScroll();
        }
    }
}
