/*
 * Shows a verification-code image fetched from the URL passed in, lets the user type the code, and
 * returns it with a cookie taken from the image response. The image is requested through
 * YjSellerRestClient.get_normal with a callback. headerList is the same list given to the image
 * options as downloader extra, and getVerCookie reads the first Set-Cookie value from its first
 * entry. Tapping the image clears that list and fetches again. Save needs non-empty input, while
 * close and the back key finish with a slide animation and no result.
 */
package com.wellatra.indiana.ordermanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.httpclient.YjSellerRestClient;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.CustomImageViewAware;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class IndianaRiskVerCodeActivity extends BaseActivity {
    public static final String EXTRA_VERIFY_CODE_KEY = "verifyCode";
    public static final String EXTRA_COOKIE_KEY = "cookie";
    /**
     * Private, so the URL can only be set through startActivityForResult.
     */
    private static final String EXTRA_IMG_URL_KEY = "imgUrl";


    protected EditText verCodeEditTxt;
    protected ImageView verCodeImgView;
    protected String imgUrl;

    /**
     * The same instance goes into displayImageOptions, so entries added to it are visible to
     * getVerCookie; it is cleared, never replaced.
     */
    private List headerList = new ArrayList<>();
    private com.nostra13.universalimageloader.core.DisplayImageOptions displayImageOptions;
    private CustomImageViewAware customImageViewAware;


    String cookie;

    public static void startActivityForResult(Context context, int requestCode, String imgUrl) {
        // The context is cast to Activity, so any other kind throws ClassCastException.
        Intent intent = new Intent(context, IndianaRiskVerCodeActivity.class);
        intent.putExtra(EXTRA_IMG_URL_KEY, imgUrl);
        ((Activity) context).
                startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_risk_ver_code);
        // The extra must be read before initUI, because showVerCodeImg loads imgUrl.
        initExtra();
        initViews();
        initUI();
    }

    private void initExtra() {
        imgUrl = getIntent().getStringExtra(EXTRA_IMG_URL_KEY);
    }

    private void initViews() {
        verCodeEditTxt = (EditText) findViewById(R.id.verCodeEditTxt);
        verCodeImgView = (ImageView) findViewById(R.id.verCodeImgView);
        Button saveBtn = (Button) findViewById(R.id.saveBtn);
        ImageView selectCloseImgView = (ImageView) findViewById(R.id.selectCloseImgView);

        selectCloseImgView.setOnClickListener(this);
        saveBtn.setOnClickListener(this);
        verCodeImgView.setOnClickListener(this);
    }

    @Override
    public void initUI() {
        //窗口铺满全屏
        getWindow().setLayout(-1, -1);

        // Caching is off so that each load fetches a fresh image rather than a stored one.
        displayImageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .extraForDownloader(headerList)
                .build();

        customImageViewAware = new CustomImageViewAware(verCodeImgView);
        customImageViewAware.setOnSetImageBitmapCallBack(new ImageBitmapCallBack(this));
        showVerCodeImg();
        //监听 EditTxt 变化
        verCodeEditTxt.getViewTreeObserver().addOnGlobalLayoutListener(new VerCodeLayoutListener(this));
    }

    private void showVerCodeImg() {
        // Cleared first so an earlier response's headers can't be read for the new image.
        headerList.clear();
        setImageView(imgUrl);
    }

    private void setImageView(String imgUrl) {
        YjSellerRestClient.get_normal(imgUrl, new VerCodeGetCallback(this));
    }

    /**
     * 视图内容已经显示，获取其头部，以便日后获取验证码
     */
    final void getVerCookie() {
        // With no header entry this returns early and cookie keeps its previous value.
        if (headerList == null || headerList.size() == 0) {
            return;
        }
        Object object = headerList.get(0);
        if (object == null) {
            return;
        }
        if (object instanceof Map) {
            Map map = (Map) object;
            try {
                // A missing key or an empty list throws; the exception is printed and cookie is
                // left unchanged.
                cookie = ((List<String>) map.get("Set-Cookie")).get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    private void verCodeImgClick() {
        //需要重新获取一下新cookie
        showVerCodeImg();
    }

    /**
     * 保存点击
     */
    private void saveClick() {
        String verCode = verCodeEditTxt.getText().toString();
        if (Util.isEmpty(verCode)) {
            ToastUtil.showCenter(this, "请输入验证码");
        } else {
            Intent intent = new Intent()
                    .putExtra(EXTRA_VERIFY_CODE_KEY, verCodeEditTxt.getText().toString()).
                            putExtra(EXTRA_COOKIE_KEY, cookie);
            setResult(Activity.RESULT_OK, intent);
            back();
        }
    }

    private void back() {
        // Sets the slide-down exit animation before finishing.
        overridePendingTransition(R.anim.push_up_in_p,
                R.anim.push_down_out_p);
        finish();
    }

    /**
     * 关闭点击
     */
    private void closeClick() {
        back();
    }


    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.verCodeImgView) {//刷新验证码
            verCodeImgClick();
        } else if (resId == R.id.saveBtn) {//保存
            saveClick();
        } else if (resId == R.id.selectCloseImgView) {//退出
            closeClick();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result;
        // Handles only the key-down of back by calling back() and returning true, so the default
        // back handling is skipped.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }
}
