/*
 * Exercises the shop hub, the shop settings, the seller's profile and address screens, and the
 * shop decoration screens through Robolectric. It also runs one cart promotion check directly on
 * the cart adapter. Most tests open a screen, type or pick values, press save, and wait until the
 * screen finishes or a toast or dialog shows. They then read the saved value from the shared store
 * through helpers such as shopField, goodsField, field and record. Refusal tests check the
 * reverse: a message shows, the screen stays open and the stored value is unchanged. All tests
 * share one store, so the shelving test sets the goods it changed back at its end.
 */
package com.wellatra.seltelor.shopmamager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wellatra.apistub.ApiStore;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FragmentShopCarAdapter;
import com.wellatra.seltelor.adapters.FragmentShopCarAdapter$OnItemClickListener;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.entities.CartSelectedSku;
import com.wellatra.seltelor.entities.CartShop;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ProductSku;
import com.wellatra.seltelor.icenter.CenterSettingActivity;
import com.wellatra.seltelor.icenter.address.AddressManagerActivity;
import com.wellatra.seltelor.icenter.address.CreateAddressActivity;
import com.wellatra.seltelor.icenter.settings.SelfIntroduceActivity;
import com.wellatra.seltelor.icenter.settings.ShopKeyActivity;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopManagerQRCodeActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopManagerSettingActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopSettingAgentActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopSettingDpggActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopSettingGxymActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopSettingNameActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopSettingPhoneActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopSettingSzdActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopSettingWqActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopSettingWxidActivity;
import com.wellatra.seltelor.shopmamager.settings.TrainServiceMengZhuActivity;
import com.wellatra.seltelor.shopmamager.shopcar.CarStatusMap;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshSwipeMenuListView;
import com.wellatra.seltelor.view.wheelview.WheelView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.LocalHtmlActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The shop management hub, the shop settings, the seller's profile and addresses. */
public class ShopManagementJobsTest extends ShopJobsTestBase {

    /** The shop settings screen as the shop home's avatar opens it, once it shows the shop it loaded. */
    private static ShopManagerSettingActivity settings() {
        // The name row starts empty, so non-empty text means the shop has loaded and the rows
        // clicked later hold its values.
        ShopManagerSettingActivity settings = start(ShopManagerSettingActivity.class);
        TextView name = view(settings, R.id.shopsetting_namestatus);
        waitFor("the shop settings", () -> name.getText().length() > 0);
        return settings;
    }

    /** Opens a settings row's screen, types the text into the field and saves; waits until the screen closes. */
    private static void edit(Activity from, int row, Class<? extends Activity> screen, int field, String text, int save) {
        // Works only for input the screen accepts, because it waits for the edit screen to finish
        // and a refused save keeps it open.
        click(from, row);
        Activity edit = next(from, screen);
        type(edit, field, text);
        click(edit, save);
        waitFor("the save", edit::isFinishing);
    }

    @Test
    public void hubListsGoodsOnSaleAndSwipeDeletesOne() {
        ShopManagerActivity hub = start(ShopManagerActivity.class);
        ListView list = ((PullToRefreshSwipeMenuListView) view(hub, R.id.pullToRefreshListView)).getRefreshableView();
        // Waits for a goods on sale and for 竹编收纳篮 to be absent, so the list holds only shelved
        // goods.
        waitFor("the goods on sale", () -> lists(list, "龙井新茶") && !lists(list, "竹编收纳篮"));
        assertTrue(lists(list, "手工核桃酥"));

        // Clicks the row's action 0 for 龙井新茶, then waits until the row is gone and checks that the
        // store no longer has G1002.
        clickInRow(list, "龙井新茶", 0);
        waitFor("the delete", () -> !lists(list, "龙井新茶"));
        assertNull(record("goods", "goods_id", "G1002"));
        click(hub, R.id.bottomLinLay);
        // The bottom bar starts the goods manager, which startedIntent checks.
        startedIntent(hub, GoodsManagerActivity.class);
    }

    @Test
    public void takesAGoodsItemDownFromItsRowMenu() {
        ShopManagerActivity hub = start(ShopManagerActivity.class);
        ListView list = ((PullToRefreshSwipeMenuListView) view(hub, R.id.pullToRefreshListView)).getRefreshableView();
        waitFor("the goods on sale", () -> lists(list, "桂花糕"));
        // The row's menu image opens a dialog. Its take-down item must set shelves to 0 in the
        // store and drop 桂花糕 from the on-sale list.
        clickInRow(list, "桂花糕", R.id.menuImgView);
        ShadowDialog.getLatestDialog().findViewById(R.id.shopmanager_main_dialog_xjzspk).performClick();
        waitFor("the take-down", () -> "0".equals(goodsField("G1004", "shelves")) && !lists(list, "桂花糕"));
    }

    @Test
    public void editsShopNameWechatIdAndDomain() {
        ShopManagerSettingActivity settings = settings();
        edit(settings, R.id.shopsetting_name, ShopSettingNameActivity.class, R.id.shopsetting_name_edit, "林记好物", R.id.shopsetting_name_save);
        edit(settings, R.id.shopsetting_wxid, ShopSettingWxidActivity.class, R.id.shopsetting_wxid_edit, "linji2024", R.id.shopsetting_wxid_save);
        // The domain screen saves through a button with the WeChat id screen's save id.
        edit(settings, R.id.shopsetting_gxym, ShopSettingGxymActivity.class, R.id.gxym_edit, "linjihaowu", R.id.shopsetting_wxid_save);
        assertEquals("林记好物", shopField("title"));
        assertEquals("linji2024", shopField("wechat_id"));
        assertEquals("linjihaowu", shopField("personalized_domain"));
    }

    @Test
    public void uploadsACroppedPhotoAsTheShopLogo() throws Exception {
        ShopManagerSettingActivity settings = settings();
        // Grants storage and camera first, so the photo menu goes straight to starting the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(settings, R.id.shopsetting_headimg);
        // Item 0 of the photo menu starts a screen for a result; the test answers it by hand
        // below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Writes an 8 by 8 blue PNG to the cache as the picked file.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        File picked = new File(settings.getCacheDir(), "logo.png");
        Files.write(picked.toPath(), png.toByteArray());
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(settings).getNextStartedActivityForResult();
        // The picked file's Uri comes back as the crop request's input data.
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        Uri cropped = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the same PNG where the crop request asked for its output, then reports success
        // with no data.
        Files.write(new File(cropped.getPath()).toPath(), png.toByteArray());
        shadowOf(settings).receiveResult(crop.intent, Activity.RESULT_OK, null);

        // Waits until the stored logo is a URL on the test server and the app's own shop holds the
        // same logo.
        waitFor("the new logo", () -> String.valueOf(shopField("logo")).startsWith(server.getBaseUrl() + "/")
                && shopField("logo").equals(MdSellerApplication.getInstance().getShop().getLogo()));
        String logo = shopField("logo");
        try (InputStream served = new URL(logo).openStream()) {
            // Downloading the stored logo returns exactly the bytes written, so the cropped file
            // was uploaded unchanged.
            assertArrayEquals(png.toByteArray(), served.readAllBytes());
        }
    }

    @Test
    public void turnsOnTheAnnouncement() {
        ShopManagerSettingActivity settings = settings();
        click(settings, R.id.shopsetting_dpgg);
        ShopSettingDpggActivity announcement = next(settings, ShopSettingDpggActivity.class);
        type(announcement, R.id.shopsetting_dpgg_edit, "本周新茶到店");
        // Clicking the switch's layout turns the announcement on, which is stored as
        // announcement_status 1.
        click(announcement, R.id.shopsetting_dpgg_switch_layout);
        click(announcement, R.id.shopsetting_dpgg_save);
        waitFor("the save", announcement::isFinishing);
        assertEquals("本周新茶到店", shopField("announcement"));
        assertEquals("1", shopField("announcement_status"));
    }

    @Test
    public void changesTheContactPhoneWithAnSmsCode() {
        ShopManagerSettingActivity settings = settings();
        click(settings, R.id.shopsetting_mjlxdh);
        ShopSettingPhoneActivity phone = next(settings, ShopSettingPhoneActivity.class);
        type(phone, R.id.phone_number, "13700000007");
        click(phone, R.id.get_valid_sms);
        // Waits until a code has been sent to the number, then types that code back.
        waitFor("the SMS code", () -> server.getSentCode("13700000007") != null);
        type(phone, R.id.valid_number, server.getSentCode("13700000007"));
        click(phone, R.id.commit);
        waitFor("the save", phone::isFinishing);
        assertEquals("13700000007", shopField("contact_phone"));
    }

    @Test
    public void aWrongSmsCodeLeavesTheContactPhone() {
        // Reads the stored phone before any screen opens, to compare with it after the refusal.
        String before = shopField("contact_phone");
        ShopManagerSettingActivity settings = settings();
        click(settings, R.id.shopsetting_mjlxdh);
        ShopSettingPhoneActivity phone = next(settings, ShopSettingPhoneActivity.class);
        type(phone, R.id.phone_number, "13900000005");
        click(phone, R.id.get_valid_sms);
        waitFor("the SMS code", () -> server.getSentCode("13900000005") != null);
        // Types 0000, or 1111 when the sent code is 0000, so the typed code never matches.
        type(phone, R.id.valid_number, "0000".equals(server.getSentCode("13900000005")) ? "1111" : "0000");
        click(phone, R.id.commit);
        // After the refusal toast, the screen must stay open and the stored phone must be the one
        // read first.
        waitFor("the refusal", () -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
        assertEquals(before, shopField("contact_phone"));
    }

    @Test
    public void setsTheShopLocationOnTheWheels() {
        ShopManagerSettingActivity settings = settings();
        click(settings, R.id.shopsetting_mjlxdz);
        ShopSettingSzdActivity location = next(settings, ShopSettingSzdActivity.class);
        ((WheelView) view(location, R.id.provinceWheelView)).setCurrentItem(3);
        ((WheelView) view(location, R.id.cityWheelView)).setCurrentItem(1);
        // Idles the main looper 300 ms so work posted after the wheel changes runs before the
        // label is read. The label then reads 广东省 深圳市 with a trailing space.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("广东省 深圳市 ", ((TextView) view(location, R.id.setting_dz_txt)).getText().toString());
        type(location, R.id.setting_dz_edit, "科技园南路 8 号");
        click(location, R.id.saveBtn);
        waitFor("the save", location::isFinishing);
        assertEquals("广东省", shopField("province"));
        assertEquals("深圳市", shopField("city"));
        assertEquals("科技园南路 8 号", shopField("street_address"));
    }

    @Test
    public void savingTheLocationOfAShopWithoutAProvinceAsksForIt() {
        // Removes the province before the settings load, so the location screen starts without
        // one.
        withoutShopField("province");
        ShopManagerSettingActivity settings = settings();
        // Waits for open answers so the settings hold the shop as it is now, without the removed
        // field.
        waitForAnswers();
        click(settings, R.id.shopsetting_mjlxdz);
        ShopSettingSzdActivity location = next(settings, ShopSettingSzdActivity.class);
        type(location, R.id.setting_dz_edit, "科技园南路 8 号");
        click(location, R.id.saveBtn);
        // Saving only a street is refused with a toast asking for the province.
        waitFor("the refusal", () -> "请设置所在省".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(location.isFinishing());
    }

    @Test
    public void rightsRowOfAShopWithoutSaleRightsOpensNothing() {
        withoutShopField("sale_rights_info");
        ShopManagerSettingActivity settings = settings();
        waitForAnswers();
        click(settings, R.id.layout_rights);
        // For a shop without the sale rights field, the rights row starts no activity.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    /** The shop as one that never set the field (as the data file's other shops). */
    private static void withoutShopField(String field) {
        // Holds the store's lock while removing the field, as the other tests here do when they
        // change the store.
        ApiStore store = server.getStore();
        synchronized (store) {
            store.find("shops", "shop_id", "20001").remove(field);
        }
    }

    @Test
    public void writesTheAgentDescription() {
        ShopManagerSettingActivity settings = settings();
        edit(settings, R.id.shopsetting_agent, ShopSettingAgentActivity.class, R.id.agent_content, "代理可享 10% 佣金", R.id.agent_submit);
        assertEquals("代理可享 10% 佣金", shopField("distribute_desc"));
    }

    @Test
    public void showsTheGuaranteedTradeTerms() {
        ShopManagerSettingActivity settings = settings();
        click(settings, R.id.shopsetting_wq);
        ShopSettingWqActivity trade = next(settings, ShopSettingWqActivity.class);
        assertTrue(shows(trade, "担保交易服务条款"));
        click(trade, R.id.link_tk);
        LocalHtmlActivity terms = next(trade, LocalHtmlActivity.class);
        // The terms link opens a local HTML screen whose web view loaded a URL ending in
        // assure-trade.
        assertTrue(shadowOf(terms.getWebview()).getLastLoadedUrl().endsWith("assure-trade"));
    }

    @Test
    public void opensTheTrainingService() {
        ShopManagerSettingActivity settings = settings();
        click(settings, R.id.shopsetting_train);
        TrainServiceMengZhuActivity training = next(settings, TrainServiceMengZhuActivity.class);
        clickText(training, "开通");
        // Clicking 开通 finishes the screen, and the store then holds training_service 1.
        waitFor("the switch", training::isFinishing);
        assertEquals("1", shopField("training_service"));
    }

    @Test
    public void opensTheShopLevelPage() {
        ShopManagerSettingActivity settings = settings();
        click(settings, R.id.shopsetting_level);
        Intent level = startedIntent(settings, BaseWebViewActivity.class);
        // The level page URL is the server's base URL with the shop id 20001 as vid.
        assertEquals(server.getBaseUrl() + "/seller/shoplevel?vid=20001", level.getStringExtra("url"));
    }

    @Test
    public void showsTheShopQrCodeAndPreview() {
        String title = shopField("title");
        ShopManagerActivity hub = start(ShopManagerActivity.class);
        waitFor("the shop", () -> shows(hub, title));
        click(hub, R.id.twoDimenCodeTxtView);
        ShopManagerQRCodeActivity qr = next(hub, ShopManagerQRCodeActivity.class);
        assertTrue(shows(qr, title + " 好货多多"));
        // The domain line shows the personalized domain when a test before has set one, else
        // s20001.shop.example.
        assertTrue(shows(qr, "店铺网址:" + (shopField("personalized_domain") == null ? "s20001.shop.example" : shopField("personalized_domain"))));
        // The QR image gets its drawable after the screen opens, so the test waits for it.
        waitFor("the QR code", () -> ((ImageView) qr.findViewById(R.id.qrcode_image)).getDrawable() != null);

        click(hub, R.id.rightBtn);
        // The hub's right button opens a preview of the shop's page at /h5/shop/20001.html.
        assertEquals(server.getBaseUrl() + "/h5/shop/20001.html", startedIntent(hub, PreviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void picksTheCategoryListLayout() {
        ShopManagerActivity hub = start(ShopManagerActivity.class);
        click(hub, R.id.shopmanager_main_decorate);
        ShopDecorationV1_2Activity decoration = next(hub, ShopDecorationV1_2Activity.class);
        // The pager exists only once the templates have loaded.
        waitFor("the templates", () -> decoration.findViewById(R.id.viewPager) != null);
        clickText(decoration, "列表");
        // Lets the tab switch run before the first fragment's view is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        ViewGroup layouts = (ViewGroup) decoration.getSupportFragmentManager().getFragments().get(0).getView();
        TextView title = ownView(layouts, R.id.changeBgBtn);
        waitFor("the list layouts", () -> "双列大图".equals(title.getText().toString()));
        // The next arrow moves the shown layout from 双列大图 to 分类版式.
        click(decoration, R.id.nextImgVIew);
        assertEquals("分类版式", title.getText().toString());
        TextView ok = ownView(layouts, R.id.okBtn);
        ok.performClick();
        // Once the button reads 使用中, the stored decoration JSON must hold template_id T302 under
        // goods_list.
        waitFor("the saved layout", () -> "使用中".equals(ok.getText().toString()));
        JsonObject saved = JsonParser.parseString(shopField("decoration_info")).getAsJsonObject();
        assertEquals("T302", saved.getAsJsonObject("goods_list").get("template_id").getAsString());
    }

    @Test
    public void coverTabEndsWithThePageWithoutACover() {
        ShopManagerActivity hub = start(ShopManagerActivity.class);
        click(hub, R.id.shopmanager_main_decorate);
        ShopDecorationV1_2Activity decoration = next(hub, ShopDecorationV1_2Activity.class);
        waitFor("the templates", () -> decoration.findViewById(R.id.viewPager) != null);
        ViewGroup covers = (ViewGroup) decoration.getSupportFragmentManager().getFragments().get(0).getView();
        TextView subtitle = ownView(covers, R.id.subTitleTxtView);
        waitFor("the covers", () -> "适合茶叶糕点".equals(subtitle.getText().toString()));
        // Two next clicks reach the last cover page. It has no cover, so both its button bar and
        // the next arrow are invisible.
        click(decoration, R.id.nextImgVIew);
        click(decoration, R.id.nextImgVIew);
        assertEquals(View.INVISIBLE, ownView(covers, R.id.txtBtnLinLay).getVisibility());
        assertEquals(View.INVISIBLE, decoration.findViewById(R.id.nextImgVIew).getVisibility());
    }

    /** The view with the id among the group's own children (the pager's pages hold views with the same ids). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T ownView(ViewGroup group, int id) {
        // Checks only direct children, never views nested deeper. With no match it fails, naming
        // the id's resource entry.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) {
                return (T) group.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + group.getResources().getResourceEntryName(id));
    }

    @Test
    public void editsTheIntroductionAndShopKey() {
        CenterSettingActivity profile = start(CenterSettingActivity.class);
        click(profile, R.id.layout_introduce);
        SelfIntroduceActivity intro = next(profile, SelfIntroduceActivity.class);
        type(intro, R.id.et_message, "专注手工糕点十年");
        click(intro, R.id.tv_commit);
        // Reads the saved message from the app's strings, so the check follows the app's wording.
        String saved = intro.getString(R.string.yibaocun);
        // Waits for both the stored introduction and a dialog showing the saved message.
        waitFor("the introduction", () -> "专注手工糕点十年".equals(shopField("personal_desc"))
                && ShadowAlertDialog.getLatestAlertDialog() != null && saved.equals(dialogMessage()));

        click(profile, R.id.layout_shop_key);
        ShopKeyActivity key = next(profile, ShopKeyActivity.class);
        type(key, R.id.et_shopkey, "linji");
        click(key, R.id.tv_save);
        // Confirms the shop key dialog; the key is stored only after that.
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        // The same saved message must show again, now for the shop key.
        waitFor("the shop key", () -> "linji".equals(shopField("shop_key")) && saved.equals(dialogMessage()));
    }

    @Test
    public void listsAddsAndDeletesAddresses() {
        AddressManagerActivity addresses = start(AddressManagerActivity.class);
        ListView list = view(addresses, R.id.address_list);
        waitFor("the addresses", () -> lists(list, "林大满"));

        click(addresses, R.id.append_btn);
        // Starts the form by hand from the intent the list asked to start for a result, so the
        // form's result can be fed back below.
        Intent create = shadowOf(addresses).getNextStartedActivityForResult().intent;
        CreateAddressActivity form = start(CreateAddressActivity.class, create);
        type(form, R.id.et_receiver_name, "周小满");
        type(form, R.id.et_contact_num, "13800000007");
        type(form, R.id.et_detail_address, "体育场路 9 号");
        click(form, R.id.save_btn);
        waitFor("the new address", form::isFinishing);
        assertEquals("周小满", field("addresses", "mobile", "13800000007", "receiver"));
        // Feeds the form's result to the list, which must then show the new address.
        shadowOf(addresses).receiveResult(create, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertTrue(lists(list, "周小满"));

        clickInRow(list, "林大满", 0);
        waitFor("the delete", () -> !lists(list, "林大满"));
        // After 林大满's row is deleted, record A2 is gone from the store.
        assertNull(record("addresses", "address_id", "A2"));
    }

    @Test
    public void domainShorterThanFourCharactersIsNotSent() {
        ShopManagerSettingActivity settings = settings();
        click(settings, R.id.shopsetting_gxym);
        ShopSettingGxymActivity domain = next(settings, ShopSettingGxymActivity.class);
        type(domain, R.id.gxym_edit, "abc");
        click(domain, R.id.shopsetting_wxid_save);
        // abc has three characters, so the refusal toast shows and the screen stays open.
        waitFor("the refusal", () -> "不能少于4个字符".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(domain.isFinishing());
    }

    @Test
    public void announcementSwitchedOnNeedsText() {
        ShopManagerSettingActivity settings = settings();
        click(settings, R.id.shopsetting_dpgg);
        ShopSettingDpggActivity announcement = next(settings, ShopSettingDpggActivity.class);
        type(announcement, R.id.shopsetting_dpgg_edit, "");
        click(announcement, R.id.shopsetting_dpgg_switch_layout);
        click(announcement, R.id.shopsetting_dpgg_save);
        // With the switch on and no text, saving shows a dialog asking for the announcement
        // instead of finishing.
        assertTrue(dialogMessage().contains("请填写公告内容"));
        assertFalse(announcement.isFinishing());
    }

    @Test
    public void addressWithoutReceiverIsRefused() {
        AddressManagerActivity addresses = start(AddressManagerActivity.class);
        click(addresses, R.id.append_btn);
        CreateAddressActivity form = start(CreateAddressActivity.class, shadowOf(addresses).getNextStartedActivityForResult().intent);
        type(form, R.id.et_contact_num, "13800000007");
        type(form, R.id.et_detail_address, "体育场路 9 号");
        click(form, R.id.save_btn);
        // Without a receiver name, the form shows a dialog and stays open.
        assertTrue(dialogMessage().contains("请填写收货人姓名"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void decorationListStaysShownWhileTheTitleBackgroundFades() {
        ShopDecorationActivity decoration = start(ShopDecorationActivity.class);
        // Waits for the bottom bar to show, then idles one second for the title background to
        // fade. The list's alpha must still be exactly 1.
        waitFor("the shop", () -> decoration.findViewById(R.id.bottomRelay).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1f, decoration.findViewById(R.id.pullToRefreshListView).getAlpha(), 0f);
    }

    @Test
    public void aLibraryRowReusedWhileItsShelfRequestRunsShelvesItsNewGoods() {
        ShopManagerActivity hub = start(ShopManagerActivity.class);
        click(hub, R.id.shopmanager_main_cloudgoods);
        // Starts the library from the intent the hub asked to start for a result.
        CloudGoodsActivity library = start(CloudGoodsActivity.class, shadowOf(hub).getNextStartedActivityForResult().intent);
        waitFor("the goods library", () -> library.currFragment != null && lists(library.currFragment.pullToRefreshListView.getRefreshableView(), "竹编杯垫"));
        ListView goods = library.currFragment.pullToRefreshListView.getRefreshableView();
        // Builds a row view for 竹编杯垫 directly from the adapter, the way the list would.
        View row = goods.getAdapter().getView(position(goods, "竹编杯垫"), null, goods);
        row.findViewById(R.id.shelvesTxtView).performClick();
        // Rebinds the same view to 竹编收纳篮 while the first shelf request still runs, as a scrolling
        // list reuses views.
        goods.getAdapter().getView(position(goods, "竹编收纳篮"), row, goods);
        // Waits until G1006 is shelved and the success toast has shown.
        waitFor("the shelving", () -> "1".equals(goodsField("G1006", "shelves")) && "上架成功".equals(ShadowToast.getTextOfLatestToast()));
        // A second click on the rebound row must shelve its current goods, G1003.
        row.findViewById(R.id.shelvesTxtView).performClick();
        waitFor("the row's own shelving", () -> "1".equals(goodsField("G1003", "shelves")));
        // Sets both goods back to 0 under the store's lock, since the hub test expects 竹编收纳篮 not
        // to be on sale.
        synchronized (server.getStore()) {
            server.getStore().find("goods", "goods_id", "G1003").addProperty("shelves", "0");
            server.getStore().find("goods", "goods_id", "G1006").addProperty("shelves", "0");
        }
    }

    @Test
    public void aCheckedCartGoodsWhoseSkuIsGoneIsLeftOutOfThePromotionCalculation() {
        CartShop shop = new CartShop();
        shop.setShop_id("20001");
        CarStatusMap status = new CarStatusMap();
        // Builds the check tree by hand: one root item with two children, all constructed with
        // true.
        status.node = status.new LinkCartItem(-1, 0, true);
        status.node.children.add(status.new LinkCartItem(0, 1, true));
        status.node.children.add(status.new LinkCartItem(0, 2, true));
        status.promotionMap = new HashMap<>();
        TreeMap<Integer, CarStatusMap> map = new TreeMap<>();
        map.put(0, status);
        FragmentShopCarAdapter cart = new FragmentShopCarAdapter(RuntimeEnvironment.getApplication());
        // The list holds the shop and then two goods. The second goods' selected sku S9 matches
        // none of its skus, whose only id is S2.
        cart.setList(new ArrayList<>(Arrays.asList(shop, cartGoods("S1", "S1"), cartGoods("S2", "S9"))));
        cart.setCheckMap(map);
        List<String> sent = new ArrayList<>();
        // A proxy listener keeps the first argument of each calculate call as JSON and returns
        // null for every method.
        cart.setOnItemClickListener((FragmentShopCarAdapter$OnItemClickListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{FragmentShopCarAdapter$OnItemClickListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("calculate")) {
                        sent.add(new Gson().toJson(args[0]));
                    }
                    return null;
                }));
        // Exactly one calculate call is expected, and its JSON names product S1 and never S9.
        cart.calcPromotion(new ArrayList<>(Arrays.asList(status)));
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("\"productId\":\"S1\"") && !sent.get(0).contains("S9"));
    }

    /** A cart goods with one sku of the given id, priced 9.90, whose selected sku is the other id given. */
    private static MarketProduct cartGoods(String skuId, String selectedSkuId) {
        ProductSku sku = new ProductSku();
        // The sku id set here is what the goods' selected sku is matched against.
        sku.setWk_itemid(skuId);
        sku.setSale_price("9.90");
        CartSelectedSku selected = new CartSelectedSku();
        selected.setGood_sku_id(selectedSkuId);
        selected.setGoods_num("1");
        MarketProduct goods = new MarketProduct();
        goods.setSku(new ArrayList<>(Arrays.asList(sku)));
        goods.setSelect_sku(selected);
        return goods;
    }
}
