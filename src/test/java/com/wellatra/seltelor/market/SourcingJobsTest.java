/*
 * Robolectric tests drive the screens for sourcing goods from supplier shops against the fake
 * server held by the base class. Each test starts an activity, polls with waitFor until the
 * asynchronous answers have arrived, then acts by clicks or typing. It asserts on the server
 * store's records, on started intents, toasts and dialogs, or on paging fields. The helpers build
 * on each other: consignment opens the shareable-goods screen on a tab, shownList finds that tab's
 * list, and supplierGoods opens a goods detail from it. Tests that shelve goods delete the records
 * they added, holding the store's lock while they do.
 */
package com.wellatra.seltelor.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.wellatra.seltelor.CheckLoginTool;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.ConsignmentFragmentPagerAdapter;
import com.wellatra.seltelor.adapters.SearchResultProductAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.share_sdk.PlatformListFakeActivity;
import com.wellatra.seltelor.shopmamager.ShopJobsTestBase;
import com.wellatra.seltelor.shopmamager.index.ShopClassifyActivity;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.shopmamager.index.search.ShopIndexSearchV4Activity;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.view.MultiExpandView.UICombineSort;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshAdapterViewBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.search.SearchTabView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Sourcing goods from supplier shops (distribution goods, supplier shops, their home pages and search). */
public class SourcingJobsTest extends ShopJobsTestBase {

    /**
     * Unwraps the pull-to-refresh wrapper to reach its inner ListView, for screens that hold a
     * single such list.
     */
    private static ListView list(Activity activity) {
        return (ListView) ((PullToRefreshAdapterViewBase<?>) view(activity, R.id.pullToRefreshListView)).getRefreshableView();
    }

    /**
     * The shareable-goods screen once the supplier categories came in, its tab menu settled (it takes no
     * clicks while its slider moves) and the tab of one was picked (the menu turns the pager after 100 ms).
     */
    private static ConsignmentActivity consignment(String tab) {
        ConsignmentActivity consignment = start(ConsignmentActivity.class);
        waitFor("the supplier categories", () -> shows(consignment, "茶饮冲调"));
        // Without this idle the tab click below would be dropped while the slider still moves.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickText(consignment, tab);
        // 200 ms covers the menu's 100 ms delay with room to spare, so the pager has turned before
        // the caller reads it.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return consignment;
    }

    /** The list of the page the pager shows (its neighbour pages hold lists with the same id). */
    private static ListView shownList(ConsignmentActivity consignment) {
        // The fragment in consignmentFrameLay owns the pager, and the pager's adapter hands back
        // the fragment for a given position.
        ConsignmentFragment tabs = (ConsignmentFragment) consignment.getSupportFragmentManager().findFragmentById(R.id.consignmentFrameLay);
        View page = ((ConsignmentFragmentPagerAdapter) tabs.viewPager.getAdapter()).getItemFragment(tabs.viewPager.getCurrentItem()).getView();
        return (ListView) ((PullToRefreshAdapterViewBase<?>) page.findViewById(R.id.pullToRefreshListView)).getRefreshableView();
    }

    /** The supplier goods item's detail as the category list opens it. */
    private static ProductDetailActivity supplierGoods(String title) {
        ConsignmentActivity consignment = consignment("茶饮冲调");
        // shownList is called again on every poll rather than once, so each check reads the list
        // of whichever page is current at that moment.
        waitFor("the category's goods", () -> lists(shownList(consignment), title));
        clickRowView(shownList(consignment), title);
        // The row click starts the detail screen, and next returns that started activity.
        return next(consignment, ProductDetailActivity.class);
    }

    @Test
    public void browsesDistributionGoodsByCategory() {
        ConsignmentActivity consignment = consignment("茶饮冲调");
        waitFor("the category's goods", () -> lists(shownList(consignment), "明前龙井"));
        assertTrue(lists(shownList(consignment), "高山云雾茶"));
        // Goods that the server holds outside this category must not leak into its list.
        assertFalse(lists(shownList(consignment), "古法红糖"));
    }

    @Test
    public void browsesRecommendedSupplierShops() {
        ConsignmentActivity consignment = consignment("旺铺");
        waitFor("the supplier shops", () -> shows(consignment, "山野茶园"));
        LinearLayout goods = view(consignment, R.id.productLinLay);
        // The shop's row fills its goods layout asynchronously, so the test waits until all three
        // top goods have been added.
        waitFor("the shop's top goods", () -> goods.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, goods.getChildAt(i).getVisibility());
        }
        clickText(consignment, "山野茶园");
        // Clicking the shop name passes the supplier's id, 20005, under the extra "aId".
        assertEquals("20005", startedIntent(consignment, BusinessShopActivity.class).getStringExtra("aId"));
    }

    @Test
    public void storesASupplierGoodsItem() {
        ProductDetailActivity detail = supplierGoods("高山云雾茶");
        // The same button both stores and unstores: the first click creates the copy and the
        // second, after the label turns to 取消入库, deletes it.
        click(detail, R.id.wareHoseBtn);
        waitFor("the stored copy", () -> record("goods", "master_goods_id", "G2002") != null);
        // The stored copy belongs to shop 20001, not to supplier 20005.
        assertEquals("20001", field("goods", "master_goods_id", "G2002", "shop_id"));
        // Storing alone leaves shelves at 0; the shelving tests below see it become 1.
        assertEquals("0", field("goods", "master_goods_id", "G2002", "shelves"));
        waitFor("the stored state", () -> shows(detail, "取消入库"));
        click(detail, R.id.wareHoseBtn);
        // Both conditions must hold: the record is gone and the button label has switched back.
        waitFor("the removal", () -> record("goods", "master_goods_id", "G2002") == null && !shows(detail, "取消入库"));
    }

    @Test
    public void showsASupplierShopAndCallsIt() {
        BusinessShopActivity shop = start(BusinessShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessShopActivity.class).putExtra("aId", "20005"));
        waitFor("the supplier shop", () -> shows(shop, "山野茶园"));
        waitFor("its goods", () -> lists(list(shop), "古法红糖"));
        // The right button starts a dial intent rather than placing the call.
        click(shop, R.id.rightBtn);
        Intent call = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        // The number reaches the intent as a tel: URI.
        assertEquals("tel:057188880000", call.getDataString());
    }

    @Test
    public void followsASupplierShop() {
        ShopIndexActivity home = start(ShopIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopIndexActivity.class).putExtra("aid", "20005"));
        waitFor("the supplier's home", () -> shows(home, "山野茶园"));
        click(home, R.id.enshrineImageView);
        // Following first goes through the login check screen, which the test takes from the
        // activities the home started.
        CheckLoginTool check = next(home, CheckLoginTool.class);
        waitFor("the follow", () -> record("shopAttentions", "supplier_id", "20005") != null);
        // The follow record ties supplier 20005 to wid 10001.
        assertEquals("10001", field("shopAttentions", "supplier_id", "20005", "wid"));
        // The login check screen finishes itself once the follow has gone through.
        assertTrue(check.isFinishing());
    }

    @Test
    public void showsASupplierShopsCategories() {
        ShopIndexActivity home = start(ShopIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopIndexActivity.class).putExtra("aid", "20005"));
        click(home, R.id.classifyLayout);
        // The home starts the category screen for a result, so the test starts that screen by hand
        // from the recorded intent.
        ShopClassifyActivity classify = start(ShopClassifyActivity.class, shadowOf(home).getNextStartedActivityForResult().intent);
        waitFor("the shop's categories", () -> shows(classify, "绿茶"));
    }

    @Test
    public void searchesInsideASupplierShop() {
        ShopIndexActivity home = start(ShopIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopIndexActivity.class).putExtra("aid", "20005"));
        click(home, R.id.searchLinLay);
        ShopIndexSearchV4Activity search = next(home, ShopIndexSearchV4Activity.class);
        type(search, R.id.searchEditTxt, "龙井");
        // With text typed, this button runs the search.
        click(search, R.id.searchCancelBtn);
        waitFor("the shop's goods", () -> shows(search, "明前龙井"));
        // The search stays inside the shop's goods that match the typed text, so 古法红糖 must not
        // appear.
        assertFalse(shows(search, "古法红糖"));
    }

    @Test
    public void searchesSupplierGoods() {
        ConsignmentActivity consignment = start(ConsignmentActivity.class);
        click(consignment, R.id.searchImgView);
        SearchActivity search = next(consignment, SearchActivity.class);
        type(search, R.id.searchEditTxt, "红糖");
        click(search, R.id.searchCancelBtn);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        waitFor("the supplier goods", () -> shows(result, "古法红糖"));
    }

    @Test
    public void shelvesASupplierGoodsItemAndOffersItsShare() {
        ProductDetailActivity detail = supplierGoods("明前龙井");
        click(detail, R.id.shelvesBtn);
        // Shelving opens the share panel as a dialog; the toast and the record are checked once it
        // is up.
        waitFor("the share panel", () -> ShadowDialog.getLatestDialog() instanceof PlatformListFakeActivity);
        assertEquals("上架成功", ShadowToast.getTextOfLatestToast());
        // G2001 is the record of 明前龙井, now marked shelved.
        assertEquals("1", field("goods", "master_goods_id", "G2001", "shelves"));
        // Cancelling keeps the panel from lingering as the latest dialog for later tests.
        ShadowDialog.getLatestDialog().cancel();
    }

    @Test
    public void aCategoryPickedForASearchGoesBackToIt() {
        ShopClassifyActivity classify = start(ShopClassifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopClassifyActivity.class)
                        .putExtra(ShopClassifyActivity.EXTRA_AID, "20005").putExtra(ShopClassifyActivity.EXTRA_SEARCHRESULT, true));
        waitFor("the shop's categories", () -> shows(classify, "绿茶"));
        clickText(classify, "绿茶");
        // With EXTRA_SEARCHRESULT set, the screen returns the picked category's id, S1 here, and
        // closes instead of opening its goods.
        assertEquals("S1", shadowOf(classify).getResultIntent().getStringExtra("classifyId"));
        assertTrue(classify.isFinishing());
    }

    @Test
    public void shelvingAnUnstoredSearchResultCountsItInTheWarehouse() {
        ConsignmentActivity consignment = consignment("茶饮冲调");
        waitFor("the category's goods", () -> lists(shownList(consignment), "高山云雾茶"));
        ListView goods = shownList(consignment);
        // The product comes from the category list, so it is the object the server described, not
        // one built by the test.
        MarketProduct product = (MarketProduct) goods.getAdapter().getItem(position(goods, "高山云雾茶"));
        // Builds a search result adapter by hand around the consignment fragment, with no other
        // list behind it, and gives it that single product.
        SearchResultProductAdapter results = new SearchResultProductAdapter(
                consignment.getSupportFragmentManager().findFragmentById(R.id.consignmentFrameLay), null);
        results.dataList.add(product);
        // The warehouse count is a static field that lives across tests, so only its change is
        // checked, not its value.
        int stored = VKConstants.WARE_HOSE_GOODS_COUNT;
        // A null convertView makes the adapter inflate a fresh row; the click on its shelve label
        // starts the request.
        results.getView(0, null, goods).findViewById(R.id.shelvesTxtView).performClick();
        // The adapter marks the product itself as approved once the request succeeds.
        waitFor("the shelving", () -> "1".equals(product.getApprove_status()));
        assertEquals("1", field("goods", "master_goods_id", "G2002", "shelves"));
        assertEquals(stored + 1, VKConstants.WARE_HOSE_GOODS_COUNT);
        // The G2002 record is deleted again; left in place, it would let
        // storesASupplierGoodsItem's first wait pass before its own click had taken effect.
        synchronized (server.getStore()) {
            server.getStore().remove("goods", server.getStore().find("goods", "master_goods_id", "G2002"));
        }
    }

    @Test
    public void asksAgainForTheSupplierShopsPageThatFailed() throws Exception {
        ConsignmentActivity consignment = consignment("旺铺");
        waitFor("the supplier shops", () -> shows(consignment, "山野茶园"));
        ConsignmentFragment tabs = (ConsignmentFragment) consignment.getSupportFragmentManager().findFragmentById(R.id.consignmentFrameLay);
        ProsperousPuListFragment shops = ((ProsperousPuFragment) ((ConsignmentFragmentPagerAdapter) tabs.viewPager.getAdapter())
                .getItemFragment(tabs.viewPager.getCurrentItem())).currPuListFragment;
        // The lambda runs while the server gives no answers and returns null as the Callable's
        // result.
        whileServerIsDown(() -> {
            // A top refresh reloads from the first page; after it fails, pageNum must still be 1
            // so the next try asks for that page again.
            shops.proPuListView.setTopRefreshing();
            waitFor("the failed refresh", () -> !shops.proPuListView.isRefreshing());
            assertEquals(1, shops.pageNum);
            return null;
        });
    }

    @Test
    public void asksAgainForTheSupplierShopGoodsPageThatFailed() throws Exception {
        whileServerIsDown(() -> {
            BusinessShopActivity shop = start(BusinessShopActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BusinessShopActivity.class).putExtra("aId", "20005"));
            // The goods page fails while the screen opens; the wait ends when the refresh spinner
            // stops.
            waitFor("the failed goods page", () -> !((PullToRefreshBase<?>) view(shop, R.id.pullToRefreshListView)).isRefreshing());
            assertEquals(1, shop.pageNum);
            return null;
        });
    }

    @Test
    public void asksAgainForTheCategoryGoodsPageThatFailed() throws Exception {
        ConsignmentActivity consignment = consignment("茶饮冲调");
        waitFor("the category's goods", () -> lists(shownList(consignment), "明前龙井"));
        // Pending answers must arrive first, or a late one could change pageNum after it was read.
        waitForAnswers();
        ConsignmentFragment tabs = (ConsignmentFragment) consignment.getSupportFragmentManager().findFragmentById(R.id.consignmentFrameLay);
        CategoryProductFragment goods = (CategoryProductFragment) ((ConsignmentFragmentPagerAdapter) tabs.viewPager.getAdapter())
                .getItemFragment(tabs.viewPager.getCurrentItem());
        // The page number before the failed load, which must survive it.
        int page = goods.pageNum;
        whileServerIsDown(() -> {
            PullToRefreshBase<?> pull = goods.pullToRefreshListView;
            float x = pull.getWidth() / 2f;
            float y = pull.getHeight() / 2f;
            // The first swipe scrolls the goods to their end, the second pulls up for more.
            for (int swipe = 0; swipe < 2; swipe++) {
                // Each swipe presses 200 px below the centre.
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y + 200, 0));
                for (int i = 1; i <= 20; i++) {
                    // Twenty moves of 20 px every 10 ms drag the finger up 400 px: at i = 20 it
                    // sits at y + 200 − 400 = y − 200, where the release happens.
                    pull.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + 200 - i * 20, 0));
                }
                pull.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, x, y - 200, 0));
            }
            // Right after the second swipe the pull-up load must have started, or the wait below
            // would prove nothing.
            assertTrue(pull.isRefreshing());
            waitFor("the failed page", () -> !pull.isRefreshing());
            // The failed load leaves pageNum unchanged, so the next pull-up asks for the same
            // page.
            assertEquals(page, goods.pageNum);
            return null;
        });
    }

    @Test
    public void anOrderPickedFromATabMenuIsReportedOnce() {
        ShopIndexActivity home = start(ShopIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopIndexActivity.class).putExtra("aid", "20005"));
        // The tab view is added to the home's content so that it is laid out and its texts can be
        // clicked.
        SearchTabView tabs = new SearchTabView(home);
        home.addContentView(tabs, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // One tab, 价格 with index 2, holds two orders, 从低到高 (3) and 从高到低 (4); Gson reads the
        // unquoted, single-quoted JSON because fromJson parses leniently.
        tabs.loadMenu(new Gson().fromJson("{sortList: [{sortTitle: '价格', sortIndex: 2, goodsSort: "
                + "[{sortTitle: '从低到高', sortIndex: 3}, {sortTitle: '从高到低', sortIndex: 4}]}]}", UICombineSort.class));
        List<String> picked = new ArrayList<>();
        tabs.setOnMenuSelectedListener(new SearchTabView.OnMenuSelectedListener() {
            public void onMenuSelectedListener(SearchTabView.SearchTab tab, String orderByValue, String orderType) {
                picked.add(orderByValue);
            }
            public void onSwitchListGrid(String exhibitType) {
            }
        });
        // The tab shows its first order's title, and clicking it opens the popup with both orders.
        clickText(home, "从低到高");
        // Picking 从高到低 in the popup's menu list should report its sortIndex, 4.
        clickRow(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menuListView), "从高到低");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Exactly one report of "4" is expected; a second report, or one of "3", would fail.
        assertEquals(Arrays.asList("4"), picked);
    }

    @Test
    public void aCategoryGoodsRowReusedWhileItsShelfRequestRunsShelvesItsNewGoods() {
        ConsignmentActivity consignment = consignment("茶饮冲调");
        waitFor("the category's goods", () -> lists(shownList(consignment), "明前龙井") && lists(shownList(consignment), "高山云雾茶"));
        ListView goods = shownList(consignment);
        // A row made fresh for 明前龙井, whose shelve click starts that goods' request.
        View row = goods.getAdapter().getView(position(goods, "明前龙井"), null, goods);
        row.findViewById(R.id.shelvesReLay).performClick();
        // The same row view is handed back as convertView for 高山云雾茶 while the first request still
        // runs, as happens when the list recycles rows.
        goods.getAdapter().getView(position(goods, "高山云雾茶"), row, goods);
        // The request that started first still shelves G2001, the goods it was started for.
        waitFor("the shelving", () -> "1".equals(field("goods", "master_goods_id", "G2001", "shelves")) && "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second click on the reused row must now shelve its new goods, G2002.
        row.findViewById(R.id.shelvesReLay).performClick();
        waitFor("the row's own shelving", () -> "1".equals(field("goods", "master_goods_id", "G2002", "shelves")));
        synchronized (server.getStore()) {
            // Both records the test shelved are deleted so that later tests start without them.
            server.getStore().remove("goods", server.getStore().find("goods", "master_goods_id", "G2001"));
            server.getStore().remove("goods", server.getStore().find("goods", "master_goods_id", "G2002"));
        }
    }
}
