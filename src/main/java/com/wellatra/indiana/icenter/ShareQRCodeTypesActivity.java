/*
 * Shows a web page whose URL and title arrive as intent extras, above a row of three buttons
 * inflated into the base activity's layout container. The two share buttons each draw the web
 * view's recorded content into a bitmap and pass it to ShareUtil.directShare with a one-element
 * list holding a single ShareSDK platform. The save button shows the progress dialog. All three
 * buttons use this activity as their click listener, and onClick routes them by view id.
 */
package com.wellatra.indiana.icenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.utils.TextUtils;
import com.wellatra.indiana.webview.BaseWebViewActivity;

import java.util.ArrayList;

public class ShareQRCodeTypesActivity extends BaseWebViewActivity {

    /**
     * Intent extra keys. startActivity writes them, and initTitleBar and initWebView read them
     * back.
     */
    private static final String EXTRA_H5URL = "h5Url";
    private static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The button row is inflated and wired before the page loads. Both this step and
        // initWebView edit the web view's layout params in place.
        setContentLayout();
        initTitleBar();
        initWebView();
    }

    private void initTitleBar() {
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        hideRightBtn(true);
    }

    private void initWebView() {
        WebView webView = getWebview();
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // Adds a top margin taken from the dp10 dimension resource.
        layout.topMargin = (int) getResources().getDimension(R.dimen.dp10);
        String url = getIntent().getStringExtra(EXTRA_H5URL);
        // A missing or empty URL extra means loadUrl is never called.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }

    private void setContentLayout() {
        RelativeLayout layout_container = getLayoutContainer();
        // keep the web view above the share buttons container
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getWebview()
                .getLayoutParams();
        // Anchors the web view's bottom edge above the view whose id is layout_container.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.layout_container);

        // With a null parent, the root layout_ attributes of the inflated row are ignored, so
        // addView gives it default params.
        View view = LayoutInflater.from(this).inflate(R.layout.invite_partner_qrcode_layout, null);
        layout_container.addView(view);

        view.findViewById(R.id.shopmanager_qrcode_savephone).setOnClickListener(this);
        view.findViewById(R.id.shopmanager_qrcode_weixin).setOnClickListener(this);
        view.findViewById(R.id.shopmanager_qrcode_weixinpyq).setOnClickListener(this);
    }

    public static void startActivity(Context myContext, String title, String h5Url) {
        Intent mIntent = new Intent(myContext, ShareQRCodeTypesActivity.class);
        mIntent.putExtra(EXTRA_TITLE, title);
        mIntent.putExtra(EXTRA_H5URL, h5Url);
        // NEW_TASK allows callers to launch this activity from a non-Activity context.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        myContext.startActivity(mIntent);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Any other id does nothing.
        int i = v.getId();
        if (i == R.id.shopmanager_qrcode_savephone) {
            save();

        } else if (i == R.id.shopmanager_qrcode_weixin) {
            shopmanager_qrcode_weixin();

        } else if (i == R.id.shopmanager_qrcode_weixinpyq) {
            shopmanager_qrcode_weixinpyq();

        }
    }

    private void save() {
        showProgressDialog();
    }

    private void shopmanager_qrcode_weixin() {
        // capturePicture records the whole page content, not only the part that is visible on
        // screen.
        Picture captureBitmap = getWebview().capturePicture();
        // A page that has not been laid out yet has a zero size, and createBitmap throws on zero
        // width or height, so the method returns early.
        if (captureBitmap.getWidth() <= 0 || captureBitmap.getHeight() <= 0) {
            return;
        }
        // ARGB_8888 uses 4 bytes per pixel. For example, a 1080x3000 page needs 1080*3000*4 =
        // 12,960,000 bytes.
        Bitmap bitmap = Bitmap
                .createBitmap(captureBitmap.getWidth(), captureBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        captureBitmap.draw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            ArrayList<Platform> mylist = new ArrayList<Platform>();
            // The ShareSDK platform named by Wechat.NAME is the only share target.
            Platform platform = ShareSDK.getPlatform(this, Wechat.NAME);
            mylist.add(platform);
            ShareUtil.directShare(ShareQRCodeTypesActivity.this, mylist, bitmap);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Same steps as shopmanager_qrcode_weixin. Only the platform differs.
     */
    private void shopmanager_qrcode_weixinpyq() {

        Picture captureBitmap = getWebview().capturePicture();
        if (captureBitmap.getWidth() <= 0 || captureBitmap.getHeight() <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap
                .createBitmap(captureBitmap.getWidth(), captureBitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        captureBitmap.draw(canvas);
        if (bitmap != null && !bitmap.isRecycled()) {
            ArrayList<Platform> mylist = new ArrayList<Platform>();
            // The ShareSDK platform named by WechatMoments.NAME is the only share target.
            Platform platform = ShareSDK.getPlatform(this, WechatMoments.NAME);
            mylist.add(platform);
            ShareUtil.directShare(ShareQRCodeTypesActivity.this, mylist, bitmap);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
