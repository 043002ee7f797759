/*
 * Shows an H5 page, passed in by intent, on the base web view screen, with an action bar under it.
 * The bar saves the rendered page to the phone or shares it to WeChat friends or Moments.
 * Whole-document drawing is enabled before the base onCreate on Lollipop and later. Both share
 * actions draw the web view's captured Picture into a bitmap and pass it to ShareUtil.directShare
 * with one platform. The save action hands the web view and a runnable to ImageUtils.
 */
package com.wellatra.seltelor.icenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.ImageUtils;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import java.util.ArrayList;

public class ShareQRCodeTypesActivity extends BaseWebViewActivity {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_H5URL = "h5Url";
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //5.0及以上需开启整页绘制，才能截取完整网页内容
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Android requires this call before any WebView is created, which is why it comes
            // ahead of super.onCreate.
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);
        // The action bar is added and the web view anchored above it before initWebView adjusts
        // the margin and loads the page.
        this.setContentLayout();
        initTitleBar();
        initWebView();
    }
    
    private void initTitleBar(){
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        hideRightBtn(true);
    }
    
    private void initWebView(){
        WebView webView = getWebview();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
        // Adds a 10dp gap above the web view.
        layoutParams.topMargin = (int) getResources().getDimension(R.dimen.dp10);  
        
        String h5Url = getIntent().getStringExtra(EXTRA_H5URL);
        // A missing or empty URL leaves the web view blank.
        if(!TextUtils.isEmpty(h5Url)){
            webView.loadUrl(h5Url);
        }
    }
    
    private void setContentLayout(){
        RelativeLayout container = getLayoutContainer();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getWebview().getLayoutParams();
        // Keeps the web view above the view with id layout_container, so the page and the action
        // bar do not overlap.
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.layout_container); 
        View contentView = LayoutInflater.from(this).inflate(R.layout.invite_partner_qrcode_layout, null);
        container.addView(contentView);
        contentView.findViewById(R.id.shopmanager_qrcode_savephone).setOnClickListener(this);
        contentView.findViewById(R.id.shopmanager_qrcode_weixin).setOnClickListener(this);
        contentView.findViewById(R.id.shopmanager_qrcode_weixinpyq).setOnClickListener(this);
    }
    
    public static void startActivity(Context context, String title, String h5Url){
        Intent intent = new Intent(context, ShareQRCodeTypesActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_H5URL, h5Url);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shopmanager_qrcode_savephone:
                save();
                break;
            case R.id.shopmanager_qrcode_weixin:
                shopmanager_qrcode_weixin();
                break;
            case R.id.shopmanager_qrcode_weixinpyq:
                shopmanager_qrcode_weixinpyq();
                break;
            default :
                break;
        }
    }
    
    private void save(){
        showProgressDialog();
        // Nothing in this method closes the progress dialog; the runnable built with this activity
        // is handed to ImageUtils along with the web view.
        ShareQRCodeDismissRunnable runnable = new ShareQRCodeDismissRunnable(this);
        ImageUtils.saveBitmapToCameraByWebViewThread(this, getWebview(), runnable );
    }
    
    private void shopmanager_qrcode_weixin(){
        // capturePicture records the whole page content, and a zero width or height is skipped
        // because Bitmap.createBitmap rejects zero dimensions.
        Picture picture =  getWebview().capturePicture();  
        if(picture!=null && picture.getWidth() > 0 && picture.getHeight() > 0){  
            // ARGB_8888 takes four bytes per pixel, so a 1080 by 3000 capture needs about 13 MB.
            Bitmap b =  Bitmap.createBitmap( picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);  
            Canvas c = new Canvas(b);  
            picture.draw(c);  
            if (b != null && !b.isRecycled()){  
                ArrayList<Platform> platList = new ArrayList<Platform>();  
                Platform wxFriend = ShareSDK.getPlatform(this, Wechat.NAME);  
                platList.add(wxFriend);  
                ShareUtil.directShare(this, platList, b, null);  
                if(!b.isRecycled()){  
                    b.recycle();  
                }  
            }  
        }  
    }
    
    /**
     * Same capture-and-share steps as the friends action; only the platform differs: WechatMoments
     * instead of Wechat.
     */
    private void shopmanager_qrcode_weixinpyq(){
        Picture picture =  getWebview().capturePicture();  
        if(picture!=null && picture.getWidth() > 0 && picture.getHeight() > 0){  
            Bitmap b =  Bitmap.createBitmap( picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);  
            Canvas c = new Canvas(b);  
            picture.draw(c);  
            if (b != null && !b.isRecycled()){  
                ArrayList<Platform> platList = new ArrayList<Platform>();  
                Platform wxFriend = ShareSDK.getPlatform(this, WechatMoments.NAME);  
                platList.add(wxFriend);  
                ShareUtil.directShare(this, platList, b, null);  
                if(!b.isRecycled()){  
                    b.recycle();  
                }  
            }  
        }  
    }
}
