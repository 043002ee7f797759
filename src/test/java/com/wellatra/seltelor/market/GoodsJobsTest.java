/*
 * Robolectric tests that run the seller's goods screens against the stub server's goods,
 * categories and users records. Shared helpers open the goods manager once its on-sale list has
 * loaded, and open one item's operations screen by tapping its row, so most tests start from real
 * navigation. Each test then drives taps, typing, dialogs or activity results and checks the
 * outcome on screen, or in the store through record, field and goodsField. Screens started for a
 * result are built by hand from the captured intent with start, and results go back through
 * receiveResult or returnResult. Two tests run a search inside whileServerIsDown and then check
 * that a later attempt works.
 */
package com.wellatra.seltelor.market;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.suke.widget.SwitchButton;
import com.wellatra.apistub.ApiStore;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.collection.CollecctionStepOneActivity;
import com.wellatra.seltelor.collection.CollecctionStepTwoActivity;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.goodstuff.MultiImageShareActivity;
import com.wellatra.seltelor.icenter.CheckFaceRecordTool;
import com.wellatra.seltelor.shopmamager.CloudGoodsActivity;
import com.wellatra.seltelor.shopmamager.GoodsBatchManageActivity;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.shopmamager.ShopJobsTestBase;
import com.wellatra.seltelor.shopmamager.ShopManagerActivity;
import com.wellatra.seltelor.shopmamager.house.MoveHouseActivity;
import com.wellatra.seltelor.shopmamager.house.WebOauthActivity_3_1;
import com.wellatra.seltelor.view.DragLinearView;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshAdapterViewBase;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.seltelor.view.dragsortlistview.DragSortListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The seller's own goods, their categories, sharing, collect-money items, search and moving from Taobao. */
public class GoodsJobsTest extends ShopJobsTestBase {

    /**
     * Each screen passed in must wrap its ListView in a pull-to-refresh view with the id
     * pullToRefreshListView.
     */
    private static ListView list(Activity activity) {
        return (ListView) ((PullToRefreshAdapterViewBase<?>) view(activity, R.id.pullToRefreshListView)).getRefreshableView();
    }

    /** The goods management screen (the home menu's 商品管理) once it lists the goods on sale. */
    private static GoodsManagerActivity goodsManager() {
        GoodsManagerActivity manager = start(GoodsManagerActivity.class);
        // The on-sale item must be present and the off-sale item absent, so the wait ends only
        // after the on-sale filter applies, not on an unfiltered first list.
        waitFor("the goods on sale", () -> lists(list(manager), "龙井新茶") && !lists(list(manager), "竹编收纳篮"));
        return manager;
    }

    /** The operations screen of one goods item as the goods list opens it, once it loaded the item. */
    private static ProductOperateActivity operate(String title) {
        GoodsManagerActivity manager = goodsManager();
        clickRow(list(manager), title);
        ProductOperateActivity operate = next(manager, ProductOperateActivity.class);
        // marketProductDetail stays null until the item's detail has loaded, and tests that read
        // it rely on this wait.
        waitFor("the goods detail", () -> operate.marketProductDetail != null);
        return operate;
    }

    @Test
    public void listsGoodsOnSaleAndNotOnSale() {
        GoodsManagerActivity manager = goodsManager();
        // Switches the left sort menu to the not-on-sale filter, after which the list must hold
        // the off-sale item and no longer the on-sale one.
        pickFromMenu(manager, R.id.goods_sort_menu_left_layout, "未上架");
        waitFor("the goods not on sale", () -> lists(list(manager), "竹编收纳篮") && !lists(list(manager), "龙井新茶"));
    }

    @Test
    public void addingGoodsAsksForAPhotoFirst() {
        GoodsManagerActivity manager = goodsManager();
        click(manager, R.id.addGoodsTxtView);
        AddSelfRunActivity add = next(manager, AddSelfRunActivity.class);
        type(add, R.id.productNameEditTxt, "枣泥酥");
        click(add, R.id.saveToLibraryBtn);
        // Saving with a name but no photo is refused by a toast before anything reaches the
        // server.
        assertEquals(add.getString(R.string.least_upload_one_pic), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addsAGoodsItemWithAnUploadedPhoto() throws Exception {
        GoodsManagerActivity manager = goodsManager();
        click(manager, R.id.addGoodsTxtView);
        AddSelfRunActivity add = next(manager, AddSelfRunActivity.class);
        // Both permissions are granted before the first photo slot is tapped, and that tap must
        // start AlbumsActivity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        DragLinearView photos = view(add, R.id.productDragLinearView);
        photos.getChildAt(0).performClick();
        ShadowActivity.IntentForResult albums = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(AlbumsActivity.class.getName(), albums.intent.getComponent().getClassName());
        // An 8×8 green PNG is written to the cache directory as the picked file; its bytes stay in
        // png to be compared with what the server later serves.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        File picked = new File(add.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png.toByteArray());
        // Returns the album result as a one-path list under the album's selected-path key.
        shadowOf(add).receiveResult(albums.intent, Activity.RESULT_OK, new Intent().putExtra(AlbumsActivity.EXTRA_SELECTED_PATH_LIST_KEY,
                new ArrayList<String>(Arrays.asList(picked.getPath()))));
        waitFor("the photo in the form", () -> photos.getItemCount() == 1);
        type(add, R.id.productNameEditTxt, "枣泥酥");
        type(add, R.id.skuPriceEditTxt, "18");
        type(add, R.id.skuNumEditTxt, "50");
        click(add, R.id.saveToLibraryBtn);
        waitFor("the new goods", () -> record("goods", "title", "枣泥酥") != null);
        String image = ApiStore.str(record("goods", "title", "枣泥酥"), "index_image");
        // The stored image URL must point at the stub server, and reading it back must give
        // exactly the PNG bytes, which shows the upload carried the file unchanged.
        assertTrue(image, image.startsWith(server.getBaseUrl() + "/"));
        try (InputStream served = new URL(image).openStream()) {
            assertArrayEquals(png.toByteArray(), served.readAllBytes());
        }
        waitFor("the screen to close", add::isFinishing);
    }

    @Test
    public void editsAGoodsItem() {
        ProductOperateActivity operate = operate("手工核桃酥");
        click(operate, R.id.editTxtView);
        AddSelfRunActivity edit = next(operate, AddSelfRunActivity.class);
        EditText name = view(edit, R.id.productNameEditTxt);
        waitFor("the goods in the form", () -> name.getText().toString().startsWith("手工核桃酥"));
        name.setText("手工核桃酥 500g");
        click(edit, R.id.saveBtn);
        // The save first goes through an auth check, which passAuthCheck clears before the edit
        // reaches the server.
        passAuthCheck(edit);
        waitFor("the edit", () -> "手工核桃酥 500g".equals(goodsField("G1001", "title")));
        // After G1001's title changes in the store, the form must also start the result page.
        waitFor("the result page", () -> shadowOf(edit).peekNextStartedActivity() != null);
        startedIntent(edit, AddEditProductResultActivity.class);
    }

    @Test
    public void pinsTakesDownAndDeletesAGoodsItem() {
        ProductOperateActivity operate = operate("桂花糕");
        click(operate, R.id.topOperateReLay);
        // Each action is checked in the store: is_top becomes 1 after pinning and shelves becomes
        // 0 after the take-down.
        waitFor("the pin", () -> "1".equals(goodsField("G1004", "is_top")));
        click(operate, R.id.downShelvesTxtView);
        waitFor("the take-down", () -> "0".equals(goodsField("G1004", "shelves")));
        click(operate, R.id.delTxtView);
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Only after the dialog is confirmed does the delete finish the screen and remove G1004's
        // record.
        waitFor("the delete", operate::isFinishing);
        assertNull(record("goods", "goods_id", "G1004"));
    }

    @Test
    public void takesSelectedGoodsDownInBatch() {
        GoodsManagerActivity manager = goodsManager();
        click(manager, R.id.batchManagerTxtView);
        GoodsBatchManageActivity batch = next(manager, GoodsBatchManageActivity.class);
        waitFor("the goods", () -> lists(list(batch), "蜂蜜柚子茶"));
        clickRow(list(batch), "蜂蜜柚子茶");
        click(batch, R.id.delShelvesBtn);
        waitFor("the take-down", () -> "0".equals(goodsField("G1005", "shelves")) && "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // Only the tapped row was selected, so G1005 is taken down while G1002 stays at shelves 1.
        assertEquals("1", goodsField("G1002", "shelves"));
    }

    @Test
    public void addsAndDeletesACategory() {
        GoodsManagerActivity manager = goodsManager();
        click(manager, R.id.goodsCategoryTxtView);
        CategoriesActivity categories = next(manager, CategoriesActivity.class);
        waitFor("the categories", () -> lists(list(categories), "茶叶冲饮"));
        click(categories, R.id.addBtn);
        // The add button shows an alert dialog holding the name field, and its ok button submits
        // the name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.categoryEditTxt)).setText("时令鲜果");
        dialog.findViewById(R.id.okBtn).performClick();
        waitFor("the new category", () -> lists(list(categories), "时令鲜果"));
        // The new category's server id is read now, while it still exists, so the store can be
        // checked after the row is gone.
        String id = field("shopCategories", "name", "时令鲜果", "id");

        clickInRow(list(categories), "时令鲜果", 0);
        waitFor("the delete", () -> !lists(list(categories), "时令鲜果"));
        assertNull(record("shopCategories", "id", id));
    }

    @Test
    public void putsGoodsIntoACategoryAndRenamesIt() {
        GoodsManagerActivity manager = goodsManager();
        click(manager, R.id.goodsCategoryTxtView);
        CategoriesActivity categories = next(manager, CategoriesActivity.class);
        waitFor("the categories", () -> lists(list(categories), "糕点零食"));
        clickRow(list(categories), "糕点零食");
        // Tapping a category starts the edit screen for a result, and the test builds that screen
        // from the captured intent.
        Intent request = shadowOf(categories).getNextStartedActivityForResult().intent;
        CategoriesEditActivity edit = start(CategoriesEditActivity.class, request);
        ListView others = (ListView) ((PullToRefreshAdapterViewBase<?>) view(edit, R.id.pullToRefreshListViewAdd)).getRefreshableView();
        ListView own = (ListView) ((PullToRefreshAdapterViewBase<?>) view(edit, R.id.pullToRefreshListViewDel)).getRefreshableView();
        // The edit screen lists goods outside the category and goods inside it, and both lists
        // must load before the tap.
        waitFor("the goods in and outside the category", () -> lists(own, "手工核桃酥") && lists(others, "竹编收纳篮"));
        clickInRow(others, "竹编收纳篮", R.id.checkImgView);
        type(edit, R.id.categoryEditTxt, "糕点");
        click(edit, R.id.rightBtn);
        waitFor("the save", edit::isFinishing);
        // Checking one outside item and renaming to 糕点 must rename C1 and add C1 to G1003's
        // categories.
        assertEquals("糕点", field("shopCategories", "id", "C1", "name"));
        assertTrue(record("goods", "goods_id", "G1003").getAsJsonArray("category").toString().contains("C1"));
    }

    @Test
    public void picksTheCategoriesOfAGoodsItem() {
        ProductOperateActivity operate = operate("手工核桃酥");
        click(operate, R.id.categoryReLay);
        SelectCategoryDialog picker = next(operate, SelectCategoryDialog.class);
        ListView categories = view(picker, R.id.categoryListView);
        waitFor("the categories", () -> lists(categories, "茶叶冲饮"));
        // A second of looper time lets the picker's list settle before the row is tapped, and
        // again after ok before the result is passed back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickRowView(categories, "茶叶冲饮");
        click(picker, R.id.okBtn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Hands the picker's result to the operations screen, which saves it; G1001 must then hold
        // both C1 and C2.
        returnResult(picker, operate);
        waitFor("the new category", () -> shows(operate, "茶叶冲饮"));
        String saved = record("goods", "goods_id", "G1001").getAsJsonArray("category").toString();
        assertTrue(saved, saved.contains("C1") && saved.contains("C2"));
    }

    @Test
    public void sortsGoodsByHand() {
        GoodsManagerActivity manager = goodsManager();
        click(manager, R.id.customerSortTxtView);
        CategoriesActivity categories = next(manager, CategoriesActivity.class);
        // Waits until a row whose text contains the goods count exists and its built view has
        // category_layout_all, the control tapped next.
        waitFor("the goods counts", () -> position(list(categories), "件商品)") >= 0
                && list(categories).getAdapter().getView(position(list(categories), "件商品)"), null, list(categories))
                        .findViewById(R.id.category_layout_all) != null);
        clickInRow(list(categories), "件商品)", R.id.category_layout_all);
        CategoriesGoodsSortActivity sort = next(categories, CategoriesGoodsSortActivity.class);
        DragSortListView goods = view(sort, R.id.dragSortListView);
        waitFor("the goods", () -> lists(goods, "竹编杯垫"));
        int last = goods.getAdapter().getCount() - 1;
        String moved = ((MarketProduct) goods.getAdapter().getItem(last)).getTitle();
        ((DragSortListView.DropListener) goods.getAdapter()).drop(last, 0);
        click(sort, R.id.rightBtn);
        waitFor("the save", sort::isFinishing);

        // A second sort screen, started from the same intent, loads the order again from the
        // server, so the moved item at the top shows the order was saved.
        CategoriesGoodsSortActivity again = start(CategoriesGoodsSortActivity.class, sort.getIntent());
        DragSortListView sorted = view(again, R.id.dragSortListView);
        waitFor("the goods", () -> sorted.getAdapter().getCount() > 0);
        assertEquals(moved, ((MarketProduct) sorted.getAdapter().getItem(0)).getTitle());
    }

    @Test
    public void goodsLibraryDeletesSelectedGoods() {
        ShopManagerActivity hub = start(ShopManagerActivity.class);
        click(hub, R.id.shopmanager_main_cloudgoods);
        // The hub starts the library for a result, and the library is built from that intent.
        CloudGoodsActivity library = start(CloudGoodsActivity.class, shadowOf(hub).getNextStartedActivityForResult().intent);
        waitFor("the goods library", () -> lists(list(library), "竹编杯垫"));
        assertTrue(lists(list(library), "竹编收纳篮"));
        // The right button enters selection mode, and a second of looper time lets that settle
        // before the row is selected.
        click(library, R.id.rightBtn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickRow(list(library), "竹编杯垫");
        click(library, R.id.delBtn);
        // G1006 must leave both the store and the list.
        waitFor("the delete", () -> record("goods", "goods_id", "G1006") == null && !lists(list(library), "竹编杯垫"));
    }

    @Test
    public void previewsAGoodsItem() {
        ProductOperateActivity operate = operate("龙井新茶");
        click(operate, R.id.preViewTxtView);
        PreviewActivity preview = next(operate, PreviewActivity.class);
        // The preview's web view must load the item's page under the server's base URL.
        assertEquals(server.getBaseUrl() + "/h5/goods/G1002.html", shadowOf(preview.getWebview()).getLastLoadedUrl());
    }

    @Test
    public void sharesGoodsAsAMultiImagePost() {
        ProductOperateActivity operate = operate("龙井新茶");
        // Opens the share screen straight from the loaded detail, not through the operations
        // screen's buttons.
        MultiImageShareActivity.startActivity(operate, operate.marketProductDetail);
        MultiImageShareActivity share = next(operate, MultiImageShareActivity.class);
        EditText text = view(share, R.id.share_txt);
        assertEquals("龙井新茶 100g", text.getText().toString());
        ((SwitchButton) view(share, R.id.add_goods_urlSBtn)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Turning on the link switch appends the goods URL directly after the title, with no
        // separator.
        assertEquals("龙井新茶 100g" + server.getBaseUrl() + "/h5/goods/G1002.html", text.getText().toString());
        click(share, R.id.shareBtn);
        // With no picture selected, sharing is refused by a toast.
        assertEquals("萌主,请选择至少一张分享图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesAGoodsLinkFromItsShareStrip() {
        launch(); // the app's start registers its own share platforms (复制链接, 多图分享)
        ProductOperateActivity operate = operate("龙井新茶");
        GridView strip = view(operate, R.id.shareGridview);
        waitFor("the share strip", () -> lists(strip, "复制链接"));
        assertTrue(lists(strip, "多图分享") && lists(strip, "微信"));
        clickRow(strip, "复制链接");
        // Copying the link is gated by the same auth check as editing.
        passAuthCheck(operate);
        ClipboardManager clipboard = (ClipboardManager) operate.getSystemService(Context.CLIPBOARD_SERVICE);
        waitFor("the copied link", clipboard::hasPrimaryClip);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The clipboard's first item must contain the goods page URL.
        assertTrue(copied, copied.contains(server.getBaseUrl() + "/h5/goods/G1002.html"));
    }

    @Test
    public void collectsMoneyByAQuickGoodsItem() {
        CollecctionStepOneActivity collect = start(CollecctionStepOneActivity.class);
        type(collect, R.id.collection_stepone_name, "定金");
        type(collect, R.id.collection_stepone_money, "50");
        click(collect, R.id.collection_stepone_nextstep);
        Intent face = shadowOf(collect).getNextStartedActivityForResult().intent;
        assertEquals(CheckFaceRecordTool.class.getName(), face.getComponent().getClassName());
        // The next step starts the face check for a result, and the screen built from that intent
        // must finish by itself.
        waitFor("the face check", start(CheckFaceRecordTool.class, face)::isFinishing);
        waitFor("the collect-money item", () -> shadowOf(collect).peekNextStartedActivityForResult() != null);
        // Step one then starts step two for a result; the store must hold a goods record titled 定金
        // priced 50.
        CollecctionStepTwoActivity share = start(CollecctionStepTwoActivity.class, shadowOf(collect).getNextStartedActivityForResult().intent);
        assertTrue(shows(share, "定金"));
        assertEquals("50", field("goods", "title", "定金", "price"));
    }

    @Test
    public void searchesMyGoods() {
        GoodsManagerActivity manager = goodsManager();
        click(manager, R.id.searchLinLay);
        SearchActivity search = next(manager, SearchActivity.class);
        type(search, R.id.searchEditTxt, "核桃");
        // The button with the cancel id is what runs the search here, as the results screen it
        // starts shows.
        click(search, R.id.searchCancelBtn);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        waitFor("the results", () -> lists(list(result), "手工核桃酥"));
        assertFalse(lists(list(result), "龙井新茶"));
    }

    @Test
    public void movingFromTaobaoOpensItsAuthorization() {
        MoveHouseActivity move = start(MoveHouseActivity.class);
        // Taps again on each poll until the screen finishes, since the first taps may come before
        // the move settings arrive.
        waitFor("the move settings", () -> {
            click(move, R.id.move_house_taobao_start_btn);
            return move.isFinishing();
        });
        Intent oauth = startedIntent(move, WebOauthActivity_3_1.class);
        // The authorization screen receives a fixed login URL and shelves 1 from the move screen.
        assertEquals("https://login.taobao.example/member/login.jhtml", oauth.getStringExtra("url"));
        assertEquals("1", oauth.getStringExtra("shelves"));
    }

    @Test
    public void editWithoutNameIsRefused() {
        ProductOperateActivity operate = operate("龙井新茶");
        click(operate, R.id.editTxtView);
        AddSelfRunActivity edit = next(operate, AddSelfRunActivity.class);
        EditText name = view(edit, R.id.productNameEditTxt);
        waitFor("the goods in the form", () -> name.getText().length() > 0);
        name.setText("");
        click(edit, R.id.saveToLibraryBtn);
        assertEquals(edit.getString(R.string.pl_input_goods_name), ShadowToast.getTextOfLatestToast());
        // Clearing the loaded name must be refused by the missing-name toast, leaving G1002's
        // stored title unchanged.
        assertEquals("龙井新茶 100g", goodsField("G1002", "title"));
    }

    @Test
    public void collectMoneyNeedsAPrice() {
        CollecctionStepOneActivity collect = start(CollecctionStepOneActivity.class);
        type(collect, R.id.collection_stepone_money, "0");
        click(collect, R.id.collection_stepone_nextstep);
        // A price of 0 is refused with a dialog, and no face check is started.
        assertEquals(collect.getString(R.string.jiagebukeyiweikong), dialogMessage());
        assertNull(shadowOf(collect).getNextStartedActivityForResult());
    }

    @Test
    public void selectedGoodsSearchRelaysThePickedGoods() {
        SearchActivity search = start(SearchActivity.class, new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchActivity.EXTRA_TYPE_KEY, SearchActivity.SEARCH_SELECT_GOODS_SELF_TYPE));
        type(search, R.id.searchEditTxt, "核桃");
        click(search, R.id.searchCancelBtn);
        ShadowActivity.IntentForResult results = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(SearchResultActivity.class.getName(), results.intent.getComponent().getClassName());
        // In pick mode the search screen stays open while the results screen runs.
        assertFalse(search.isFinishing());
        MarketProduct picked = new MarketProduct();
        picked.setId("G1001");
        shadowOf(search).receiveResult(results.intent, Activity.RESULT_OK,
                new Intent().putExtra(SearchActivity.EXTRA_RESULT_PRODUCT_KEY, picked));
        // The product picked in the results is passed on as the search screen's own RESULT_OK
        // result, and then the screen finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("G1001", ((MarketProduct) shadowOf(search).getResultIntent()
                .getSerializableExtra(SearchActivity.EXTRA_RESULT_PRODUCT_KEY)).getId());
        assertTrue(search.isFinishing());
    }

    @Test
    public void searchesMyGoodsAgainAfterTheFirstPageFailed() throws Exception {
        GoodsManagerActivity manager = goodsManager();
        click(manager, R.id.searchLinLay);
        SearchActivity search = next(manager, SearchActivity.class);
        type(search, R.id.searchEditTxt, "核桃");
        // Runs the first search while the server fails, and returns the results screen once its
        // refresh has stopped.
        SearchResultActivity result = whileServerIsDown(() -> {
            click(search, R.id.searchCancelBtn);
            SearchResultActivity screen = next(search, SearchResultActivity.class);
            waitFor("the failed search", () -> !((PullToRefreshBase<?>) view(screen, R.id.pullToRefreshListView)).isRefreshing());
            return screen;
        });
        // Logs in again by SMS and waits for a new token and any pending replies, so the retry
        // runs on a fresh session.
        ShadowToast.reset();
        loginBySms(SELLER_MOBILE);
        waitFor("the new session", () -> field("users", "mobile", SELLER_MOBILE, "token") != null);
        waitForAnswers();
        // Pulling up asks again, and the results must now list 手工核桃酥.
        pullUp(view(result, R.id.pullToRefreshListView));
        waitFor("the results", () -> lists(list(result), "手工核桃酥"));
    }

    @Test
    public void searchesGoodsToPickAgainAfterTheFirstPageFailed() throws Exception {
        SearchSelectGoodsActivity search = start(SearchSelectGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchSelectGoodsActivity.class).putExtra("type", 3));
        type(search, R.id.searchEditTxt, "核桃");
        whileServerIsDown(() -> {
            click(search, R.id.searchCancelBtn);
            waitFor("the failed search", () -> !((PullToRefreshBase<?>) view(search, R.id.pullToRefreshListView)).isRefreshing());
            // After the failed search pageNum must still be 1, so a retry asks for the first page
            // again.
            assertEquals(1, search.pageNum);
            return null;
        });
    }

    @Test
    public void aBatchRowReusedWhileItsShelfRequestRunsTogglesItsNewGoods() {
        GoodsManagerActivity manager = goodsManager();
        click(manager, R.id.batchManagerTxtView);
        GoodsBatchManageActivity batch = next(manager, GoodsBatchManageActivity.class);
        waitFor("the goods", () -> lists(list(batch), "龙井新茶") && lists(list(batch), "手工核桃酥"));
        ListView goods = list(batch);
        // Builds a row for G1002 and taps its shelf button, then at once rebinds the same row view
        // to G1001 while that request is still running.
        View row = goods.getAdapter().getView(position(goods, "龙井新茶"), null, goods);
        row.findViewById(R.id.shelvesTxtView).performClick();
        goods.getAdapter().getView(position(goods, "手工核桃酥"), row, goods);
        // The first take-down must still reach G1002, and the second tap on the reused row must
        // act on G1001.
        waitFor("the take-down", () -> "0".equals(goodsField("G1002", "shelves")) && "下架成功".equals(ShadowToast.getTextOfLatestToast()));
        row.findViewById(R.id.shelvesTxtView).performClick();
        waitFor("the row's own take-down", () -> "0".equals(goodsField("G1001", "shelves")));
        // Puts both items back at shelves 1 so the store matches the state it started in.
        synchronized (server.getStore()) {
            server.getStore().find("goods", "goods_id", "G1001").addProperty("shelves", "1");
            server.getStore().find("goods", "goods_id", "G1002").addProperty("shelves", "1");
        }
    }

    @Test
    public void scrollingBackToTheTopKeepsTheUnsavedOrder() {
        // A category with only the name 全部商品 opens the sort screen over all goods.
        Category all = new Category();
        all.setName("全部商品");
        CategoriesGoodsSortActivity sort = start(CategoriesGoodsSortActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CategoriesGoodsSortActivity.class).putExtra("sortCategory", all));
        DragSortListView goods = view(sort, R.id.dragSortListView);
        waitFor("the goods", () -> lists(goods, "竹编杯垫"));
        waitForAnswers();
        int last = goods.getAdapter().getCount() - 1;
        String moved = ((MarketProduct) goods.getAdapter().getItem(last)).getTitle();
        ((DragSortListView.DropListener) goods.getAdapter()).drop(last, 0);
        // A down, move and up at the list's horizontal centre drags from y 100 to y 200 over 400
        // ms, scrolling toward the top.
        float x = goods.getWidth() / 2f;
        goods.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        goods.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_MOVE, x, 200, 0));
        goods.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, x, 200, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitForAnswers();
        // After a second of looper time and any pending replies, the unsaved order must remain,
        // with the moved item still first.
        assertEquals(moved, ((MarketProduct) goods.getAdapter().getItem(0)).getTitle());
    }
}
