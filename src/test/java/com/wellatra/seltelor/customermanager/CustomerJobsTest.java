/*
 * Robolectric tests of the customer list and the customer detail screens, run against a fake
 * server whose store is a JSON document. Before each test the seller signs in by SMS. customers()
 * then opens the list and waits for its first page. Tests that reshape the store's "customers" or
 * "orders" arrays make every edit under the store's lock, and restore the deep copy they took in a
 * finally block, so the next test sees the same data. The two paging tests append a null record so
 * that the next page fails. They then take it out and pull again, to check that the failed page is
 * requested a second time.
 */
package com.wellatra.seltelor.customermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.wellatra.seltelor.OrderCashierTestBase;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.search.ISearchActivity;

import org.junit.Before;
import org.junit.Test;

/** The shop's customers. */
public class CustomerJobsTest extends OrderCashierTestBase {

    @Before
    public void signIn() {
        // Clearing the queue of activities that the login screen started means a later next(...)
        // only finds screens opened by the test itself.
        shadowOf(loginBySms(SELLER_MOBILE)).clearNextStartedActivities();
    }

    /**
     * Every caller reads the list after this wait, so the first page is already on screen; 王五 is
     * the row it waits for.
     */
    private static CustomerManagerActivity customers() {
        CustomerManagerActivity customers = start(CustomerManagerActivity.class);
        waitFor("the customers", () -> shows(customers, "王五"));
        return customers;
    }

    @Test
    public void listsCustomersOfAChannel() {
        CustomerManagerActivity customers = customers();
        assertTrue(shows(customers, "李四"));
        clickText(customers, "渠道");
        settle(300);
        // The row text includes the space inside the brackets, so the wait and the click below
        // must match "微信渠道( 2)" exactly.
        waitFor("the channel counts", () -> shows(customers, "微信渠道( 2)"));
        clickRow(customers, "微信渠道( 2)");
        // 李四 leaving the list proves the channel filter replaced the full list before the two
        // remaining customers are checked.
        waitFor("the WeChat customers", () -> !shows(customers, "李四"));
        assertTrue(shows(customers, "张三"));
        assertTrue(shows(customers, "王五"));
    }

    @Test
    public void searchesCustomersByNameAndKeepsTheKeyword() {
        CustomerManagerActivity customers = customers();
        click(customers, R.id.shopusermanager_search);
        ISearchActivity search = nextForResult(customers, ISearchActivity.class);
        EditText edit = (EditText) search.findViewById(R.id.isearch_edit);
        edit.setText("李四");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action must close the search screen, and only then can returnResult deliver
        // the keyword to the list.
        assertTrue(search.isFinishing());
        returnResult(customers, search);
        // 王五 leaving the list marks the search result as applied; the number checked is on the row
        // that remains.
        waitFor("the found customer", () -> !shows(customers, "王五"));
        assertTrue(shows(customers, "13900000502"));

        click(customers, R.id.shopusermanager_search);
        ISearchActivity again = nextForResult(customers, ISearchActivity.class);
        // Focusing the field on a fresh search screen, then idling, lets it show what it holds;
        // finding 李四 there proves the last keyword is kept.
        again.findViewById(R.id.isearch_edit).requestFocus();
        idle();
        assertTrue(shows(again, "李四"));
    }

    @Test
    public void showsACustomerWithPurchases() {
        CustomerManagerActivity customers = customers();
        clickRow(customers, "张三");
        CustomerDetailActivity detail = next(customers, CustomerDetailActivity.class);
        waitFor("the purchases", () -> shows(detail, "龙井新茶 100g"));
        assertTrue(shows(detail, "13900000501"));
        assertTrue(shows(detail, "浙江省杭州市西湖区文一路 8 号"));
        // A product that is on no purchase shown here must be absent, which proves the purchases
        // are limited to the chosen customer.
        assertFalse(shows(detail, "竹编收纳篮"));
    }

    @Test
    public void showsTheEmptyViewToAShopWithNoCustomers() {
        JsonArray records = server.getStore().get("customers").getAsJsonArray();
        // records is the live array inside the store, so emptying it empties what the server
        // serves; the deep copy keeps the original rows for the restore.
        JsonArray kept = records.deepCopy();
        synchronized (server.getStore()) {
            while (records.size() > 0) {
                records.remove(0);
            }
        }
        try {
            CustomerManagerActivity customers = start(CustomerManagerActivity.class);
            waitFor("the empty list", () -> shows(customers, "您还没有客户哦！"));
            assertTrue(shows(customers, "分享商品迎客户"));
        } finally {
            synchronized (server.getStore()) {
                records.addAll(kept);
            }
        }
    }

    @Test
    public void aLoadMoreThatFailsAsksForTheSamePageAgain() {
        JsonArray records = server.getStore().get("customers").getAsJsonArray();
        JsonArray kept = records.deepCopy();
        synchronized (server.getStore()) {
            for (int i = 1; i <= 9; i++) {
                // Each extra customer is a copy of the first record with a new id and name,
                // U601/顾客1 through U609/顾客9, enough to push 顾客9 past the first page.
                JsonObject customer = kept.get(0).getAsJsonObject().deepCopy();
                customer.addProperty("user_id", "U60" + i);
                customer.addProperty("nick_name", "顾客" + i);
                records.add(customer);
            }
        }
        try {
            CustomerManagerActivity customers = customers();
            assertFalse(shows(customers, "顾客9"));
            // A record the server cannot read makes it answer the second page with its error envelope.
            synchronized (server.getStore()) {
                records.add(JsonNull.INSTANCE);
            }
            pullUp(customers.findViewById(R.id.refreshLayout));
            waitForAnswers();
            // The failed load must add no rows, so 顾客9 is still absent.
            assertFalse(shows(customers, "顾客9"));
            synchronized (server.getStore()) {
                // Taking the null out again lets the same page load on the next pull.
                records.remove(records.size() - 1);
            }

            pullUp(customers.findViewById(R.id.refreshLayout));
            waitForAnswers();
            // Both 顾客8 and 顾客9 appearing shows the retry asked for the page that had failed rather
            // than skipping past it.
            assertTrue(shows(customers, "顾客8"));
            assertTrue(shows(customers, "顾客9"));
        } finally {
            synchronized (server.getStore()) {
                // Clearing and then adding the kept copy restores the original rows in their
                // original order and drops the nine copies.
                while (records.size() > 0) {
                    records.remove(0);
                }
                records.addAll(kept);
            }
        }
    }

    @Test
    public void anOrderPageTheServerRefusesIsAskedForAgain() {
        JsonArray orders = server.getStore().get("orders").getAsJsonArray();
        JsonArray kept = orders.deepCopy();
        synchronized (server.getStore()) {
            for (int i = 1; i <= 8; i++) {
                // The eight extra orders are copies of O8001 with ids O8901 to O8908, so they
                // belong to the same customer as O8001.
                JsonObject order = server.getStore().find("orders", "order_id", "O8001").deepCopy();
                order.addProperty("order_id", "O890" + i);
                orders.add(order);
            }
        }
        try {
            CustomerManagerActivity customers = customers();
            clickRow(customers, "张三");
            CustomerDetailActivity detail = next(customers, CustomerDetailActivity.class);
            ListAdapter purchases = detail.pullToRefreshListView.getRefreshableView().getBaseAdapter();
            // A first page holds 10 purchases here; the count is read from the list's adapter
            // rather than from visible text.
            waitFor("the first page of purchases", () -> purchases.getCount() == 10);
            // A record the server cannot read makes it answer the second page with its error envelope.
            synchronized (server.getStore()) {
                orders.add(JsonNull.INSTANCE);
            }
            pullUp(detail.pullToRefreshListView);
            waitForAnswers();
            // The failed page leaves the adapter at 10 rows.
            assertEquals(10, purchases.getCount());
            synchronized (server.getStore()) {
                orders.remove(orders.size() - 1);
            }

            pullUp(detail.pullToRefreshListView);
            waitForAnswers();
            // After the retry the adapter holds 11, one purchase more than the first page, so the
            // page that failed was fetched.
            assertEquals(11, purchases.getCount());
        } finally {
            synchronized (server.getStore()) {
                while (orders.size() > 0) {
                    orders.remove(0);
                }
                orders.addAll(kept);
            }
        }
    }
}
