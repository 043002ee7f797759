/*
 * Captcha screen: it downloads an image from the URL passed in the intent, lets the user type the
 * code, and returns the code together with a cookie as the activity result. initUI reads the URL
 * and starts the first download; headerList is cleared before each download and read by
 * getVerCookie, which keeps the first Set-Cookie value. Tapping the image requests a new captcha,
 * save checks the input and returns RESULT_OK, while close and the back key finish without calling
 * setResult.
 */
package com.wellatra.seltelor.ordermanager.buys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.httpclient.YjSellerRestClient;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.CustomImageViewAware;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 风控验证码
 */
public class RiskVerCodeActivity extends BaseActivity{

    /**
     * The caller reads the typed code from this result extra key, and the cookie from
     * EXTRA_COOKIE_KEY.
     */
    public static final String EXTRA_VERIFY_CODE_KEY = "verifyCode";
    private static final String EXTRA_IMG_URL_KEY = "imgUrl";
    public static final String EXTRA_COOKIE_KEY = "cookie";
    protected EditText verCodeEditTxt;
    protected ImageView verCodeImgView;
    protected String imgUrl;
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
    private CustomImageViewAware customImageViewAware;
    /**
     * Attached to the image loader options as the downloader extra; cleared before each download
     * and read by getVerCookie.
     */
    private List headerList = new ArrayList();
    /**
     * Set only by getVerCookie; it stays null until a cookie is parsed, and saveClick returns it
     * as it is.
     */
    String cookie;
    /**
     * Only an Activity context receives the result under requestCode; any other context starts the
     * screen with startActivity and gets no result back.
     */
    public static void startActivityForResult(Context context, int requestCode, String imgUrl){
        Intent intent = new Intent(context, RiskVerCodeActivity.class);
        intent.putExtra(EXTRA_IMG_URL_KEY, imgUrl);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public void initUI() {
        verCodeEditTxt = (EditText) findViewById(R.id.verCodeEditTxt);
        verCodeImgView = (ImageView) findViewById(R.id.verCodeImgView);
        findViewById(R.id.verCodeImgView).setOnClickListener(new VerCodeImageClickListener(this));
        findViewById(R.id.saveBtn).setOnClickListener(new VerCodeSaveClickListener(this));
        findViewById(R.id.selectCloseImgView).setOnClickListener(new VerCodeCloseClickListener(this));

        //设置界面窗口大小
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The captcha image is configured with neither memory nor disk caching, and headerList is
        // passed as extraForDownloader.
        displayImageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).extraForDownloader(headerList).build();
        customImageViewAware = new CustomImageViewAware(verCodeImgView);
        // VerCodeImageLoadListener is registered as the bitmap callback of customImageViewAware.
        customImageViewAware.setOnSetImageBitmapCallBack(new VerCodeImageLoadListener(this));

        // 获取验证码
        imgUrl = getIntent().getStringExtra(EXTRA_IMG_URL_KEY);
        // imgUrl has to be read before this call, because showVerCodeImg downloads from the field.
        showVerCodeImg();
        verCodeEditTxt.getViewTreeObserver().addOnGlobalLayoutListener(new VerCodeFocusLayoutListener(this));
    }

    /**
     * 下载验证码
     */
    private void showVerCodeImg() {
        // Cleared before each request so header values from an earlier image are not reused.
        headerList.clear();
        setImageView(imgUrl);
    }

    private void setImageView(String RequestUrl) {
        // The response goes to VerCodeResponseHandler, which holds this activity.
        YjSellerRestClient.get(RequestUrl, new VerCodeResponseHandler(this));
    }

    /**
     * 获取验证码Cookie值
     */
    final void getVerCookie(){
        // Only the first header entry is examined, and only when it is a Map.
        if (headerList != null && headerList.size() != 0) {
            Object obj = headerList.get(0);
            if (obj != null && obj instanceof Map) {
                Map map = (Map) obj;
                try {
                    // Any failure here, such as no Set-Cookie key, an empty list or a non-String
                    // value, is caught and logged, and cookie keeps its previous value.
                    cookie = (String) ((List) map.get("Set-Cookie")).get(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void verCodeImgClick() {
        // Requests a fresh captcha image from the same imgUrl.
        showVerCodeImg();
    }


    public void saveClick() {
        String verCode = verCodeEditTxt.getText().toString();
        // Empty input, as Util.isEmpty judges it, shows a centered toast and keeps the screen
        // open.
        if (Util.isEmpty(verCode)) {
            ToastUtil.showCenterForBusiness(this, "请输入验证码");
        } else {
            // The code is read from the field again and returned with the current cookie, which
            // may be null, under the public extra keys.
            setResult(Activity.RESULT_OK,new Intent().putExtra(EXTRA_VERIFY_CODE_KEY, verCodeEditTxt.getText().toString()).putExtra(EXTRA_COOKIE_KEY,cookie));
            back();
        }
    }

    private void back() {
        overridePendingTransition(R.anim.push_up_in_p, R.anim.push_down_out_p);
        finish();
    }

    public void closeClick() {
        back();
    }
    /**
     * A back key press is consumed on ACTION_DOWN and runs back(), so it leaves with the same
     * transition as closeClick; all other key events go to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //按下键盘上返回按钮
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_risk_ver_code;
    }
}
