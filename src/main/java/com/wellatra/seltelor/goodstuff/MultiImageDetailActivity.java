/*
 * Full-screen pager that previews a product's share images, each rendered by MultiPicPagerAdapter
 * with the chosen price and QR options. The launcher passes the product, flags, per-image price
 * positions and the page to open as intent extras, and onCreate reads them back and builds the
 * pager. Tapping the root layout finishes the activity. When prices are shown, finish returns the
 * adapter's current price positions as a RESULT_OK result. An animated guide appears on resume
 * while the stored first-time flag is set.
 */
package com.wellatra.seltelor.goodstuff;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.MultiPicPagerAdapter;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ShareImagesJsonObject;
import com.wellatra.seltelor.view.jakewharton.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiImageDetailActivity extends BaseActivity {

    /**
     * POSITION is also the result key, and it matches the literal that MultiImageShareActivity
     * reads in onActivityResult.
     */
    private static final String MARKET_PRODUCT = "product";
    private static final String HAS_QRCODE = "hasQrcode";
    private static final String HAS_PRICE = "hasPrice";
    private static final String POSITION = "position";
    private static final String CHECK_POSITION = "checkPosition";
    private ViewPager vp_multi_pic = null;
    private CirclePageIndicator circlePageIndicator = null;
    private int[] margin = new int[]{0, 0};
    ImageView guideImageView;
    AnimationDrawable animDrawable;
    private boolean hasPrice;
    private boolean hasQrcode;
    private HashMap<Integer, int[]> positionMap;
    private int checkPosition;
    private MarketProduct product;

    /**
     * The context must be an Activity, since the reply is delivered to its onActivityResult under
     * reqId.
     */
    public static void startActivity(Context context, int reqId, MarketProduct product, boolean hasNumber,
                                     boolean hasQrcode, HashMap<Integer, int[]> position, int checkPosition) {
        Intent intent = new Intent(context, MultiImageDetailActivity.class);
        intent.putExtra(MARKET_PRODUCT, product);
        intent.putExtra(HAS_QRCODE, hasQrcode);
        // hasNumber is stored under the price flag key.
        intent.putExtra(HAS_PRICE, hasNumber);
        intent.putExtra(POSITION, position);
        intent.putExtra(CHECK_POSITION, checkPosition);
        ((Activity) context).startActivityForResult(intent, reqId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_image_detail);
        product = (MarketProduct) getIntent().getSerializableExtra(MARKET_PRODUCT);
        hasQrcode = getIntent().getBooleanExtra(HAS_QRCODE, false);
        hasPrice = getIntent().getBooleanExtra(HAS_PRICE, false);
        // Unchecked cast: the map comes back keyed the same way as the map the launcher put in.
        positionMap = (HashMap) getIntent().getSerializableExtra(POSITION);
        checkPosition = getIntent().getIntExtra(CHECK_POSITION, 0);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startGuide();
    }

    private void initView() {
        ((RelativeLayout) findViewById(R.id.rootReLay)).setOnClickListener(new FinishClickListener(this));
        MultiPicPagerAdapter adapter = new MultiPicPagerAdapter(this);
        adapter.setProduct(product, hasQrcode, hasPrice, positionMap);
        adapter.setData(getImageList());
        vp_multi_pic = (ViewPager) findViewById(R.id.vp_multi_pic);
        vp_multi_pic.setAdapter(adapter);
        // The page is selected after the adapter is set so that it exists, and the indicator is
        // bound afterwards so it shows that page.
        vp_multi_pic.setCurrentItem(checkPosition);
        circlePageIndicator = (CirclePageIndicator) findViewById(R.id.circlePageIndicator);
        circlePageIndicator.setViewPager(vp_multi_pic);
        guideImageView = (ImageView) findViewById(R.id.guideImageView);
    }

    private ArrayList<String> getImageList() {
        ArrayList<String> imageList = new ArrayList<>();
        // Curated share images take priority, and the plain image list is used only when there are
        // none; this matches initData in MultiImageShareActivity, so both screens list images in
        // the same order.
        List<ShareImagesJsonObject> imageJsons = product.getShareImagesJson();
        if (imageJsons == null || imageJsons.isEmpty()) {
            imageList.addAll(product.getImages());
        } else {
            for (ShareImagesJsonObject obj : imageJsons) {
                imageList.add(obj.getUrl());
            }
        }
        return imageList;
    }

    //引导页
    private void startGuide() {
        // Decoding the frame animation can run out of memory; in that case the guide is skipped
        // entirely, including its click listener.
        try {
            guideImageView.setImageResource(R.drawable.multi_guide);
            animDrawable = (AnimationDrawable) guideImageView.getDrawable();
        } catch (OutOfMemoryError e) {
            return;
        }

        boolean isFirstGuide = GlobalSimpleDB.getBoolean(this, "FIRST_MULTI_PICTURE_GUIDE");
        if (isFirstGuide) {
            guideImageView.setVisibility(View.VISIBLE);
            animDrawable.start();
            // The flag is cleared after the first showing, so later resumes hide the guide and
            // release its drawable.
            GlobalSimpleDB.store(this, "FIRST_MULTI_PICTURE_GUIDE", false);
        } else {
            guideImageView.setImageDrawable(null);
            guideImageView.setVisibility(View.GONE);
        }
        guideImageView.setOnClickListener(new GuideDismissListener(this));
    }

    @Override
    public void finish() {
        // Positions are returned only while prices are shown; otherwise no result is set, and the
        // caller receives RESULT_CANCELED with null data.
        if (hasPrice) {
            HashMap pricetPosition = ((MultiPicPagerAdapter) vp_multi_pic.getAdapter()).getPricetPosition();
            Intent intent = new Intent();
            intent.putExtra(POSITION, pricetPosition);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }
}
