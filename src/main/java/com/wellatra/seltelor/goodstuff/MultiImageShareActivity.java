/*
 * Share screen where the user edits the share text, picks product images from a four-column grid
 * and toggles the QR code, price and buy-URL options. Images come from the product's share image
 * list or, if that is empty, from its plain images; GridLayoutListener is registered on the grid
 * once the data is ready. Price-label positions arrive in onActivityResult for REQ_ID_POSITION and
 * are passed with each selected URL to ShareImageLoadListener in saveShareBitmap. The checks, the
 * alert and the app launch are package-visible final methods.
 */
package com.wellatra.seltelor.goodstuff;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MultiImageShareAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ShareImagesJsonObject;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.MoreDropDownView;
import com.wellatra.seltelor.view.alertview.AlertView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiImageShareActivity extends BaseActivity implements SwitchButton.OnCheckedChangeListener {

    public static final String EXTRA_MARKET_PRODUCT = "marketProduct";
    GridView gridView;
    SwitchButton image_qrcodeSBtn;
    SwitchButton image_priceSBtn;
    EditText share_txt;
    private SwitchButton add_urlSBtn;
    private LinearLayout linearLayout6 = null;
    MarketProduct resultMarketProduct;
    int clickPosition = -1;
    private Button shareBtn;
    private int imgWidth = 0;
    private MultiImageShareAdapter adapter;
    ArrayList<String> urlList = null;
    private AlertView mAlertView;
    /**
     * Has no initial value; saveShareBitmap tolerates null, and the price switch clears it.
     */
    HashMap<Integer, int[]> positionMap;
    /**
     * A result that arrives with any other request code is ignored.
     */
    private static final int REQ_ID_POSITION = 1001;

    public static void startActivity(Context context, MarketProduct marketProduct) {
        Intent intent = new Intent(context, MultiImageShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_MARKET_PRODUCT, marketProduct);
        // NEW_TASK allows the screen to be started from a non-Activity context.
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_share);
        resultMarketProduct = (MarketProduct) getIntent().getSerializableExtra(EXTRA_MARKET_PRODUCT);
        initTitleBar();
        initView();
    }

    /**
     * 初始化View
     */
    public void initView() {
        // calcImageWidth must run before initViews, which hands imgWidth to the adapter.
        calcImageWidth();
        initViews();
        initData();
    }

    private void calcImageWidth() {
        // Four columns share the screen width minus six dp2 gaps: on a 1080px screen with dp2 at
        // 6px, each cell is (1080 - 36) / 4 = 261.
        int padding = (int) (6 * getResources().getDimension(R.dimen.dp2));
        int width = Util.getScreenWidth(this);
        this.imgWidth = (width - padding) / 4;
    }

    /**
     * 初始化头部导航栏
     */
    private void initTitleBar() {
        TextView title = (TextView) findViewById(R.id.titleTxtView);
        title.setText("分享素材");
        Button backBtn = (Button) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new ShareCloseListener(this));
        MoreDropDownView titleRightBtn = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        titleRightBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化页面
     */
    private void initViews() {
        share_txt = (EditText) findViewById(R.id.share_txt);
        add_urlSBtn = (SwitchButton) findViewById(R.id.add_goods_urlSBtn);
        gridView = (GridView) findViewById(R.id.gridView);
        adapter = new MultiImageShareAdapter(this, imgWidth);
        gridView.setAdapter(adapter);
        image_qrcodeSBtn = (SwitchButton) findViewById(R.id.image_qrcodeSBtn);
        image_priceSBtn = (SwitchButton) findViewById(R.id.image_priceSBtn);
        linearLayout6 = (LinearLayout) findViewById(R.id.linearLayout6);
        add_urlSBtn.setOnCheckedChangeListener(this);
        shareBtn = (Button) findViewById(R.id.shareBtn);
        shareBtn.setOnClickListener(new ShareConfirmListener(this));
    }

    /**
     * 页面数据初始化
     */
    private void initData() {
        // Without a product the screen closes at once.
        if (resultMarketProduct != null) {
            String dTitle;
            // The default text is the getPintuan title when present, otherwise the product title;
            // a non-empty share name overrides both.
            if (resultMarketProduct.getPintuan() != null) {
                dTitle = resultMarketProduct.getPintuan().getTitle();
            } else {
                dTitle = resultMarketProduct.getTitle();
            }
            setShareTxt(Util.isEmpty(resultMarketProduct.getShareName()) ? dTitle : resultMarketProduct.getShareName());
            urlList = new ArrayList<>();

            List<ShareImagesJsonObject> imageJsons = resultMarketProduct.getShareImagesJson();
            if (imageJsons == null || imageJsons.isEmpty()) {
                urlList.addAll(resultMarketProduct.getImages());
            } else {
                for (ShareImagesJsonObject object : imageJsons) {
                    urlList.add(object.getUrl());
                }
            }
            // The grid is filled later by GridLayoutListener, registered on the grid's view tree.
            recalcGridViewLayout(urlList.size());
        } else {
            finish();
        }
    }

    private void recalcGridViewLayout(int size) {
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new GridLayoutListener(this));
    }

    final void saveShareBitmap() {
        HashMap<Integer, String> imageMap = adapter.getSelectedImage();
        // Each selected image is loaded on its own, with its price offset looked up under the same
        // key as the selection; the offset stays null when no positions were returned.
        for (int key : imageMap.keySet()) {
            String url = imageMap.get(key);
            // Entries with an empty URL are skipped.
            if (!TextUtils.isEmpty(url)) {
                int[] position = null;
                if (positionMap != null) {
                    position = positionMap.get(key);
                }
                ImageLoader.getInstance().loadImage(url, new ShareImageLoadListener(this, position));
            }
        }
    }

    final boolean checkShareTxt() {
        if (TextUtils.isEmpty(share_txt.getText().toString())) {
            ToastUtil.show(this, "萌主，分享文案不能为空哦~");
            return false;
        }
        return true;
    }

    /**
     * Accepts one to nine selections, and a toast names the bound that was missed.
     */
    final boolean checkImageCout() {
        if (adapter.getSelectedImage().isEmpty()) {
            ToastUtil.show(this, "萌主,请选择至少一张分享图片");
            return false;
        } else if (adapter.getSelectedImage().size() > 9) {
            ToastUtil.show(this, "萌主,最多只能分享9张图片");
            return false;
        }
        return true;
    }

    private void setShareTxt(String text) {
        share_txt.setText(text);
        // Puts the cursor at the end of the new text.
        share_txt.setSelection(text.length());
    }

    final void setGridView(List<String> urlList) {
        List<String> dataList = adapter.getDataList();
        // URLs are appended to the adapter's existing list; for a null or empty list nothing
        // changes, and the click listener is not installed either.
        if (urlList != null && !urlList.isEmpty()) {
            for (String url : urlList) {
                dataList.add(url);
            }
            adapter.setListener(new ImageClickListener(this));
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.add_goods_urlSBtn: {
                // Switching on appends the buy URL; switching off removes every occurrence of it,
                // including any the user typed.
                String shareStr = share_txt.getText().toString();
                String url = resultMarketProduct.getBuy_url();
                if (isChecked) {
                    setShareTxt(shareStr + url);
                } else {
                    setShareTxt(shareStr.replace(url, ""));
                }
            }
            break;
            case R.id.image_priceSBtn:
                // Switching the price off drops all returned positions, so no offsets are passed
                // on when saving.
                if (!isChecked) {
                    positionMap.clear();
                }
                break;
            default:
                break;
        }

    }

    final void showAlertView() {
        // The alert is built once and reused, so the extra view and the item listener are attached
        // only the first time.
        if (mAlertView == null) {
            String message = "打开微信去分享";
            mAlertView = new AlertView(this, "还差一步", new String[]{message}, true);
            View extView = LayoutInflater.from(this).inflate(R.layout.layout_alertview_multi_share, null);
            mAlertView.addExtView(extView);
            mAlertView.setOnItemClickListener(new WeChatItemClickListener(this));
        }
        mAlertView.setCancelable(true).show();
    }

    final void openWeChat() {

        try {
            // Launches that package's launcher component directly; if it is not installed, the
            // toast asks the user to install it.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            Intent intent = new Intent();
            intent.setComponent(cmp);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showCenterForBusiness(this, "您还没有安装微信，请下载安装！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQ_ID_POSITION == requestCode) {
            if (data != null) {
                // A null data intent, as when the detail screen finishes without prices, leaves
                // the previous map in place.
                positionMap = (HashMap) data.getSerializableExtra("position");
            }
        }
    }
}
