package com.wellatra.seltelor.shopmamager;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wellatra.apistub.ApiStore;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAppTestBase;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;

import java.time.Duration;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Steps the shop, goods and sourcing job tests repeat: a signed-in seller, the stand-in's records,
 * and the rows of the app's lists.
 */
public abstract class ShopJobsTestBase extends SellerAppTestBase {

    @Before
    public void signIn() {
        loginBySms(SELLER_MOBILE);
        // Clears the screens the sign-in started, so next() in the tests sees only the ones they
        // open.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ApiStore store = server.getStore();
        // Holds the store's lock, because the server's threads read the same records while they
        // are rewritten here.
        synchronized (store) {
            for (JsonObject goods : store.list("goods")) {
                // Only paths starting with "/" get the server's address, so a record rewritten by
                // an earlier test is left alone.
                pointAtStandIn(goods, "index_image");
                if (goods.has("images")) {
                    JsonArray images = new JsonArray();
                    for (JsonElement image : goods.getAsJsonArray("images")) {
                        images.add(image.getAsString().startsWith("/") ? server.getBaseUrl() + image.getAsString() : image.getAsString());
                    }
                    // The array is rebuilt and put back, since its elements are replaced, not
                    // edited in place.
                    goods.add("images", images);
                }
            }
        }
    }

    /** The data file's image paths name no host; the app loads them from the stand-in. */
    private static void pointAtStandIn(JsonObject record, String field) {
        String path = ApiStore.str(record, field);
        if (path != null && path.startsWith("/")) {
            record.addProperty(field, server.getBaseUrl() + path);
        }
    }

    /** A copy of the stand-in's record of the list name whose field has the value, or null. */
    protected static JsonObject record(String name, String field, String value) {
        ApiStore store = server.getStore();
        synchronized (store) {
            JsonObject found = store.find(name, field, value);
            // Copied under the lock, so the caller asserts on a snapshot the server cannot change
            // in the meantime.
            return found == null ? null : found.deepCopy();
        }
    }

    protected static String field(String name, String field, String value, String wanted) {
        return ApiStore.str(record(name, field, value), wanted);
    }

    protected static String goodsField(String goodsId, String wanted) {
        return field("goods", "goods_id", goodsId, wanted);
    }

    protected static String shopField(String wanted) {
        return field("shops", "shop_id", "20001", wanted);
    }

    /** Whether the view or one of its children is a TextView holding the text (attached or not). */
    protected static boolean holds(View view, String text) {
        // Matches on a part of the text, so "李" finds both 李四 and 李小四.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The position of the list row that shows the text (as the list draws it when scrolled there), or -1. */
    protected static int position(AdapterView<?> list, String text) {
        Adapter adapter = list.getAdapter();
        // A list with no adapter yet counts as having no rows and gives -1.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so rows scrolled off screen
            // are found too.
            View view = adapter.getView(i, null, list);
            if (view != null && holds(view, text)) {
                return i;
            }
        }
        return -1;
    }

    protected static boolean lists(AdapterView<?> list, String text) {
        return position(list, text) >= 0;
    }

    /** Clicks the list row that shows the text, through the list's own item click. */
    protected static void clickRow(AdapterView<?> list, String text) {
        int position = position(list, text);
        if (position < 0) {
            throw new AssertionError("no row shows " + text);
        }
        // The row view passed is freshly built, not the one on screen; the list's item click gets
        // the position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    /** Clicks the row view that shows the text (rows that take the click themselves rather than through the list). */
    protected static void clickRowView(AdapterView<?> list, String text) {
        int position = position(list, text);
        if (position < 0) {
            throw new AssertionError("no row shows " + text);
        }
        list.getAdapter().getView(position, null, list).performClick();
        idle();
    }

    /** Clicks the view with the id in the row that shows the text (a row button, or a swipe-menu item by its index). */
    protected static void clickInRow(AdapterView<?> list, String text, int id) {
        int position = position(list, text);
        if (position < 0) {
            throw new AssertionError("no row shows " + text);
        }
        View view = clickable(list.getAdapter().getView(position, null, list), id);
        assertNotNull("no clickable view " + id + " in the row of " + text, view);
        view.performClick();
        idle();
    }

    private static View clickable(View view, int id) {
        // A matching id alone is not enough: swipe-menu items use their index as id, so a view
        // without a listener could match first.
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the shop-auth check screen the activity started (the stand-in answers the shop's state) until it closes. */
    protected static void passAuthCheck(Activity from) {
        CheckAuthStateTool check = next(from, CheckAuthStateTool.class);
        waitFor("the shop's auth state", check::isFinishing);
    }

    /** Picks the item from the drop-down menu the click on the anchor opened, and lets its closing run. */
    protected static void pickFromMenu(Activity activity, int anchor, String item) {
        click(activity, anchor);
        // The menu is a popup, not a dialog, so it is found through the application's latest
        // popup.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no menu opened", popup);
        ListView menu = popup.getContentView().findViewById(R.id.menuListView);
        clickRow(menu, item);
        // Lets the menu's closing run before the caller checks what the pick did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    protected static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Clicks the button (DialogInterface.BUTTON_*) of the dialog shown last. */
    protected static void clickDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    protected static <T extends View> T view(Activity activity, int id) {
        T view = activity.findViewById(id);
        // Gives the resource name in the failure message, not the bare number.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }
}
