/*
 * Checks the H5 web screens and the bridge their scripts call, plus help and community pages,
 * sharing and QR codes. Pages are opened through a segue as the controller opens them, or from an
 * intent another screen started. openLoading builds the web screen, checks the URL it loaded at
 * create time, then starts and shows it. The bridge is fetched as the JavaScript interface
 * registered on the WebView, so tests call it as page script would.
 */
package com.wellatra.indiana.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.wellatra.indiana.IndianaTestBase;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.icenter.HelpFeedbackActivity;
import com.wellatra.indiana.icenter.VDianCommunityActivity;
import com.wellatra.indiana.icenter.VDianUseHelpActivity;
import com.wellatra.indiana.icenter.address.IndianaAddressManagerActivity;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.share_sdk.qrcode.CreatedQRCodeActivity;
import com.wellatra.indiana.webview.Controller.NotificationCenterController;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;
import com.wellatra.indiana.webview.View.MdAppWebView;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Area S: H5 pages and their script bridge, help and community pages, sharing and QR codes. */
public class WebShareJobsTest extends IndianaTestBase {

    private static String h5(String path) {
        // Joins the configured H5 base URL and a path; one test asserts this base points at the
        // test server.
        return IndApplication.getInstance().getConfig().getHbase_url() + path;
    }

    /** Opens an H5 page the way a server or push segue with web parameters opens it; checks the URL it loads. */
    private static Activity openPage(String url, String title) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        GlobalPageSegue segue = new Gson().fromJson("{\"dest\":\"BaseWebViewActivity\",\"segue\":{\"web\":{\"url\":\"" + url
                + "\",\"title\":\"" + title + "\"}}}", GlobalPageSegue.class);
        assertTrue(new WebViewNativeMethodController(from, null).segueAppSpecifiedPages(segue));
        // The segue starts the web screen from the bare activity; that started intent is then
        // built by openLoading.
        return openLoading(shadowOf(from).getNextStartedActivity(), url);
    }

    /** Creates the page screen, checks the URL it loads (its script calls come after, on start), then shows it. */
    private static Activity openLoading(Intent intent, String url) {
        ActivityController<? extends Activity> page;
        try {
            // The class named in the intent is loaded by name, so whichever web screen the intent
            // targets is built with that intent; a missing class fails the test.
            page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        page.create();
        // Checked right after create, before start, when script calls that could load other URLs
        // begin.
        assertEquals(url, shadowOf(webView(page.get())).getLastLoadedUrl());
        page.start().resume().visible();
        idle();
        return page.get();
    }

    private static WebView webView(Activity page) {
        return (WebView) page.findViewById(R.id.webView);
    }

    /** The object the page's script calls as window.mdapp. */
    private static WebViewNativeMethodController bridge(Activity page) {
        return (WebViewNativeMethodController) shadowOf(webView(page)).getJavascriptInterface(MdAppWebView.JS_INTERFACE_NAME);
    }

    @Test
    public void h5PageLoadsFromTheSegueAndItsScriptDrivesTheApp() {
        Activity page = openPage(h5("/duobao/rules"), "活动规则");
        assertTrue(h5("").startsWith(server.getBaseUrl()));
        assertEquals("活动规则", ((TextView) page.findViewById(R.id.titleTxtView)).getText().toString());

        bridge(page).setTitle("规则说明");
        // Lets the title change posted to the main thread take effect before it is read.
        idle();
        assertEquals("规则说明", ((TextView) page.findViewById(R.id.titleTxtView)).getText().toString());
        // A segue with only a destination must make the page's screen start the address manager.
        bridge(page).segueAppSpecifiedPage("{\"dest\":\"IndianaAddressManagerActivity\"}");
        assertEquals(IndianaAddressManagerActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScriptAskingForRightButtonsWithoutANumberIsIgnored() {
        Activity page = openPage(h5("/duobao/rules"), "活动规则");
        int shown = page.findViewById(R.id.rightTxtView).getVisibility();
        // An empty string carries no button count, so the right button's visibility must stay as
        // it was.
        bridge(page).setRightBtn("");
        idle();
        assertEquals(shown, page.findViewById(R.id.rightTxtView).getVisibility());
    }

    @Test
    public void aScriptCanSetAReminderAfterDeletingOneThatWasNeverSet() {
        signIn("13900000004");
        Activity page = openPage(h5("/duobao/rules"), "活动规则");
        String reminder = "{\"notificationType\":1,\"notificationList\":[]}";
        // Deleting a reminder type that was never set must not stop it from being set afterward.
        bridge(page).deleteAlarmList(reminder);
        bridge(page).setAlarmList(reminder);
        assertEquals(1, new NotificationCenterController(page).getNotification(1).getNotificationType().intValue());
    }

    @Test
    public void helpAndCommunityLoadTheirPagesFromTheConfiguredHosts() {
        Activity help = start(HelpFeedbackActivity.class);
        help.findViewById(R.id.layout_help).performClick();
        // The help item must open the handbook page on the configured H5 host in the use-help
        // screen.
        assertTrue(openLoading(shadowOf(help).getNextStartedActivity(), h5("/seller/handbook")) instanceof VDianUseHelpActivity);

        String community = IndApplication.getInstance().getConfig().getCommunity_url();
        assertTrue(community.startsWith(server.getBaseUrl()));
        openLoading(new Intent(help, VDianCommunityActivity.class), community);
    }

    @Test
    public void sharingAPageReportsThatTheShareServiceFailed() {
        Activity page = openPage(h5("/duobao/rules"), "活动规则");
        // Share data for one channel with title, description and link; the test expects the
        // failure toast.
        bridge(page).toShare("{\"weixin\":{\"title\":\"新人专享 1 元夺好礼\",\"desc\":\"1 元就能中蓝牙耳机\",\"link\":\""
                + h5("/duobao/rules") + "\"}}");
        await("the share result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "分享失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void createsAQrCodeThatReadsBackAsTheLink() throws Exception {
        String link = h5("/duobao/goods?id=T1");
        Intent intent = new Intent(Robolectric.buildActivity(Activity.class).get(), CreatedQRCodeActivity.class)
                .putExtra("url", link).putExtra("message", "扫码参与夺宝");
        Activity qr = start(CreatedQRCodeActivity.class, intent);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // The shown bitmap's ARGB pixels feed a luminance source, which is binarized and decoded
        // as a QR code; the text must equal the link.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(link, text);
    }

    @Test
    public void aPageOfAnotherHostIsNotHandedTheUser() {
        signIn("13900000004");
        Activity page = openPage(h5("/duobao/rules"), "活动规则");
        ((BaseWebViewActivity) page).willLoading("http://pages.other.example/duobao/rules");
        bridge(page).getUserInfo();
        idle();
        assertEquals("http://pages.other.example/duobao/rules", shadowOf(webView(page)).getLastLoadedUrl());
    }
}
