/*
 * Drives the seller app's H5 pages and shop settings screens under Robolectric. It checks what
 * reaches the WebView, the clipboard, started intents and the server records. openPage starts
 * BaseWebViewActivity through a BaseSegueParams carrying a WebParam. bridge takes the object the
 * WebView registered under MdAppWebView.JS_INTERFACE_NAME, so tests call it as page script would.
 * Native replies to the page are read as the WebView's last loaded URL, a javascript: URL. Shop
 * tests go through openShopSettings, and the QR test resets static ShareSDK state by reflection
 * before opening settings.
 */
package com.wellatra.seltelor.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.net.HttpURLConnection;
import java.net.URL;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.SellerAccountTestBase;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.home.VDNewMainActivity;
import com.wellatra.seltelor.icenter.aboutus.AboutUsActivity;
import com.wellatra.seltelor.module.financial.wallet.WalletViewActivity;
import com.wellatra.seltelor.share_sdk.ShareSdkConfig;
import com.wellatra.seltelor.share_sdk.qrcode.CreatedQRCodeActivity;
import com.wellatra.seltelor.shopmamager.settings.ShopManagerSettingActivity;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.WebParam;
import com.wellatra.seltelor.webview.View.MdAppWebView;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WebBridgeJobsTest extends SellerAccountTestBase {

    /** Opens an H5 page the way a segue to BaseWebViewActivity opens it. */
    private BaseWebViewActivity openPage(String title, String url, int btn) {
        BaseSegueParams params = new BaseSegueParams();
        WebParam web = new WebParam();
        web.setTitle(title);
        web.setUrl(url);
        // btn picks the title-bar buttons: with 2 the right text button shows and the more
        // drop-down is gone, and with 4 the share-profit button is used.
        web.setBtn(btn);
        params.setWeb(web);
        // The page is started through the app's own segue call, so the WebParam reaches it as it
        // would from another screen.
        BaseActivity.startActivity(host, BaseWebViewActivity.class, params);
        return next(host, BaseWebViewActivity.class);
    }

    /** The page's JS interface, as the page's script calls it (window.mdapp). */
    private static WebViewNativeMethodController bridge(BaseWebViewActivity page) {
        // getJavascriptInterface gives null when nothing was registered under that name, so a
        // later bridge call would then throw NullPointerException.
        return (WebViewNativeMethodController) shadowOf(page.getWebview()).getJavascriptInterface(MdAppWebView.JS_INTERFACE_NAME);
    }

    private static String text(android.app.Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // activity has no such view.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void anH5PageShowsItsTitleButtonsAndUrl() {
        BaseWebViewActivity page = openPage("双十二店铺满减活动", server.getBaseUrl() + "/h5/activity/1212.html", 2);
        assertEquals("双十二店铺满减活动", text(page, R.id.titleTxtView));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rightTxtView).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.moreDropDownView).getVisibility());
        // The URL from the WebParam is loaded unchanged.
        assertEquals(server.getBaseUrl() + "/h5/activity/1212.html", shadowOf(page.getWebview()).getLastLoadedUrl());
    }

    @Test
    public void theJsBridgeSetsTheTitleAndHandsOverTheUser() {
        BaseWebViewActivity page = openPage("活动", server.getBaseUrl() + "/h5/activity/1212.html", 0);
        bridge(page).setTitle("店铺活动");
        // The title is read only after idle(), so whatever the bridge call queued has run first.
        idle();
        assertEquals("店铺活动", text(page, R.id.titleTxtView));

        bridge(page).getUserInfo();
        idle();
        String reply = shadowOf(page.getWebview()).getLastLoadedUrl();
        // Only the wid and shop_id fields are checked, so field order and extra fields in the JSON
        // argument do not matter. Passing reply as the message prints the actual URL on failure.
        assertTrue(reply, reply.startsWith("javascript:md.setUserInfo(") && reply.contains("\"wid\":\"10001\"")
                && reply.contains("\"shop_id\":\"20001\""));
    }

    @Test
    public void theShareProfitButtonAsksThePageToShare() {
        BaseWebViewActivity page = openPage("邀请开店", server.getBaseUrl() + "/h5/activity/1212.html", 4);
        click(page, R.id.sharedProfitTxtView);
        // The argument is the quoted string "4", equal to the btn value given to openPage here.
        assertEquals("javascript:md.onShare(\"4\")", shadowOf(page.getWebview()).getLastLoadedUrl());
    }

    @Test
    public void aClipboardCallWithoutJsonIsIgnored() {
        BaseWebViewActivity page = openPage("活动", server.getBaseUrl() + "/h5/activity/1212.html", 0);
        // A bare string that is not JSON must not throw. The JSON form of type text puts its data
        // on the primary clip, read back through the system ClipboardManager.
        bridge(page).clipBoard("LJ20001");
        bridge(page).clipBoard("{\"type\":\"text\",\"data\":\"LJ20001\"}");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LJ20001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theBridgeFindsPagesByNameInTheManifestOnly() {
        BaseWebViewActivity page = openPage("活动", server.getBaseUrl() + "/h5/activity/1212.html", 0);
        bridge(page).segueAppSpecifiedPage("{\"dest\": \"walletview\"}");
        // "walletview" resolves to WalletViewActivity, which is started for a result with request
        // code 272.
        assertEquals(272, shadowOf(page).getNextStartedActivityForResult().requestCode);
        assertEquals(WalletViewActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // A dest may list names split by "|". The unknown first name is passed over and
        // AboutUsActivity is started.
        bridge(page).segueAppSpecifiedPage("{\"dest\": \"NoSuchPageActivity|AboutUsActivity\"}");
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        bridge(page).segueAppSpecifiedPage("{\"dest\": \"NoSuchPageActivity\"}");
        // A dest naming no known activity starts nothing, so the started-activity queue is empty
        // and gives null.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void agreementsOpenAsLocalPages() throws Exception {
        AboutUsActivity.startActivity(host);
        AboutUsActivity about = next(host, AboutUsActivity.class);
        click(about, R.id.aboutus_fwtk);
        Intent terms = startedIntent(about, LocalHtmlActivity.class);
        // The default 0 tells a missing extra apart from the expected type 10.
        assertEquals(10, terms.getIntExtra("type", 0));
        // The captured intent is started by hand so that LocalHtmlActivity receives the same
        // extras.
        LocalHtmlActivity local = start(LocalHtmlActivity.class, terms);
        String loaded = shadowOf(local.getWebview()).getLastLoadedUrl();
        assertEquals(server.getBaseUrl() + "/vd/appView/broadcast?pageName=service-final", loaded);
        // The page is fetched over HTTP to show that the test server answers 200 and that the body
        // echoes the page name.
        HttpURLConnection page = (HttpURLConnection) new URL(loaded).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), "UTF-8").contains("pageName=service-final"));
    }

    /** The shop settings, once the shop home has loaded the shop. */
    private ShopManagerSettingActivity openShopSettings() {
        VDNewMainActivity main = openTab("小店");
        // Polls until the shop name appears, since the settings screen is started from the main
        // activity only after that.
        waitFor("the shop", () -> shows(main, "林记小店"));
        ShopManagerSettingActivity.startActivity(main);
        return next(main, ShopManagerSettingActivity.class);
    }

    @Test
    public void thePageWithANativeSwitchTurnsTheReturnPromiseOn() {
        ShopManagerSettingActivity settings = openShopSettings();
        click(settings, R.id.layout_rights);
        WebViewWithNativeActivity rights = next(settings, WebViewWithNativeActivity.class);
        assertEquals(server.getBaseUrl() + "/h5/rights/explain.html", shadowOf(rights.getWebview()).getLastLoadedUrl());
        clickText(rights, "开通");
        // The activity finishing is the sign that the switch request went through. The server
        // record of shop 20001 is checked next.
        waitFor("the switched promise", () -> rights.isFinishing());
        assertTrue(record("shops", "shop_id", "20001").getAsJsonObject("sale_rights_info").get("rights_status").getAsBoolean());
    }

    /** The share panel of the shop, with the platform picked in it. */
    private void shareShopTo(ShopManagerSettingActivity settings, String platform) {
        click(settings, R.id.shopmanager_main_share);
        // The share panel is taken to be the most recently shown dialog.
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel.isShowing());
        clickRow(panel.getWindow().getDecorView(), platform);
    }

    @Test
    public void sharingTheShopToWechatFails() {
        ShopManagerSettingActivity settings = openShopSettings();
        shareShopTo(settings, "微信");
        // The failure toast is the only outcome checked.
        assertTrue(toasted("分享失败"));
    }

    /**
     * A fresh process has no share set-up yet: the app's ShareSdkConfig and the stand-in SDK keep it
     * in static fields, made with the first test's application, so they are dropped as a new start
     * drops them.
     */
    private static void freshShareSdk() throws Exception {
        clearStatic(ShareSdkConfig.class, "instance");
        clearStatic(ShareSDK.class, "platforms");
        clearStatic(ShareSDK.class, "context");
        // created is a List emptied in place, unlike the three fields above, which are set to
        // null.
        java.lang.reflect.Field created = ShareSDK.class.getDeclaredField("created");
        created.setAccessible(true);
        ((java.util.List<?>) created.get(null)).clear();
    }

    private static void clearStatic(Class<?> owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // Works only for static non-final fields. A static final field makes Field.set throw
        // IllegalAccessException even after setAccessible.
        field.set(null, null);
    }

    @Test
    public void theShopQrCardIsDrawnFromTheShopLink() throws Exception {
        // Runs before the settings screen is opened, so the share setup is rebuilt with this
        // test's application.
        freshShareSdk();
        ShopManagerSettingActivity settings = openShopSettings();
        shareShopTo(settings, "二维码");
        Intent card = shadowOf(settings).getNextStartedActivity();
        assertEquals(CreatedQRCodeActivity.class.getName(), card.getComponent().getClassName());
        // The card's message is the shop name and slogan. Its url only has to be non-empty.
        assertEquals("林记小店,好货多多", card.getStringExtra("message"));
        assertFalse(card.getStringExtra("url").isEmpty());
        CreatedQRCodeActivity qr = start(CreatedQRCodeActivity.class, card);
        // The QR image is set after start returns, so the test waits for the drawable instead of
        // asserting at once.
        waitFor("the QR code", () -> ((ImageView) qr.findViewById(R.id.created_qrcode_image)).getDrawable() != null);
    }

    @Test
    public void aPageOfAnotherHostIsNotHandedTheUser() {
        BaseWebViewActivity page = openPage("活动", server.getBaseUrl() + "/h5/activity/1212.html", 0);
        bridge(page).loadUrl("http://pages.other.example/h5/activity/1212.html");
        idle();
        bridge(page).getUserInfo();
        idle();
        // After the bridge loads a page of another host, getUserInfo must load no setUserInfo URL,
        // so the foreign page stays the last one loaded.
        assertEquals("http://pages.other.example/h5/activity/1212.html", shadowOf(page.getWebview()).getLastLoadedUrl());
    }
}
