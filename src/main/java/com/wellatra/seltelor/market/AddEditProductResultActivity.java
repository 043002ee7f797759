/*
 * Shows the outcome after a product is saved, listed or edited, and lets the user share it on a
 * chosen channel. initUI reads the product and a direct-return flag from the intent, sets the
 * texts from the save status and requests share data. When that data arrives, refreshUI fills the
 * share grid. A grid tap records the position and goes through requestShelves: a product not yet
 * on shelves first passes an auth check, and a successful SHELVES_TASK_ID result marks it listed
 * and then shares. Exits report one of three result codes to the caller.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CollectionStepTwoGridAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.resp.GDetailShareResponse;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.share_sdk.multiImage.MultiPicture;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.shopmamager.ShopManagerActivity;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.SysUtil;
import com.wellatra.seltelor.view.ExpandableHeightGridView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeHelperController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddEditProductResultActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Returned by back() together with the current product under EXTRA_MARKET_PRODUCT_KEY.
     */
    public static final int EDIT_RESULT_CODE = 203;
    /**
     * 结束当前页面
     */
    public static final int FINISH_RESULT_CODE = 201;
    /**
     * 结束当前页面 并跳转自营商品添加界面
     */
    public static final int FINISH_AND_START_ADD_ACTIVITY_RESULT_CODE = 202;
    /**
     * 商品数据Key
     */
    public static final String EXTRA_MARKET_PRODUCT_KEY = "marketProduct";
    /**
     * Read with a default of false, so a missing extra behaves as a normal (non-direct) return.
     */
    private static final String EXTRA_IS_DIRECT_RETURN_KEY = "isDirectReturn";
    /**
     * 自营商品添加 上架
     */
    private final int SHELVES_TASK_ID = 1001;
    /**
     * 获取商品分享数据
     */
    private final int GOODS_DETAIL_SHARE_DATA_TASK_ID = 1021;

    TextView resultTxtView;
    TextView resultSubTxtView;
    Button backBtn;
    Button rightBtn;
    ExpandableHeightGridView shareGridview;
    TextView titleTxtView;

    /**
     * 选中的分享位置
     */
    private int sharePosition = -1;

    /**
     * 自营商品数据
     */
    MarketProduct marketProduct;
    /**
     * 是否直接返回
     */
    boolean isDirectReturn;

    /**
     * Maps a share platform name to its statistics element id. It stays empty until share data
     * arrives, so lookups before then return null.
     */
    private Map<String, String> mShareElementId = new HashMap<String, String>();

    /**
     * 跳转商品保存结果页
     *
     * @param activity
     * @param requestCode 请求码
     * @param product     商品数据
     * @param isDirectReturn 是否直接返回
     */
    public static void startActivityForResult(Activity activity, int requestCode, MarketProduct product, boolean isDirectReturn) {
        Intent intent = new Intent(activity, AddEditProductResultActivity.class);
        intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, product);
        intent.putExtra(EXTRA_IS_DIRECT_RETURN_KEY, isDirectReturn);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_add_edit_product_result;
    }

    @Override
    public void initUI() {
        findView();

        // The product extra must be present, because the status check below dereferences it.
        marketProduct = (MarketProduct) getIntent().getSerializableExtra(EXTRA_MARKET_PRODUCT_KEY);
        isDirectReturn = getIntent().getBooleanExtra(EXTRA_IS_DIRECT_RETURN_KEY, false);

        // Save status "0" means saved and "1" means listed; any other value, including null, shows
        // the edit texts.
        if ("0".equals(marketProduct.getSaveStatus())) {
            titleTxtView.setText("保存成功");
            resultTxtView.setText("商品保存成功");
            resultSubTxtView.setText("如需直接上架推广，可直接选择推广渠道");
        } else if ("1".equals(marketProduct.getSaveStatus())) {
            titleTxtView.setText("上架成功");
            resultTxtView.setText("商品上架成功");
            resultSubTxtView.setText("选择推广渠道");
        } else {
            titleTxtView.setText("修改成功");
            resultTxtView.setText("商品修改成功");
            resultSubTxtView.setText("选择推广渠道");
        }
        backBtn.setText("修改");
        rightBtn.setText("完成");
        rightBtn.setVisibility(View.VISIBLE);

        shareGridview.setExpanded(true);
        shareGridview.setOnItemClickListener(this);

        // The grid has no adapter until this request succeeds in refreshUI.
        getGoodsShareData();
    }

    /**
     * Fills the platform-to-element-id table; put overwrites, so running it again on later
     * responses leaves the same entries.
     */
    private void initShareElement() {
        /**
         * 新浪微博
         */
        mShareElementId.put("SinaWeibo", "shareweibo");

        /**
         * QQ空间
         */
        mShareElementId.put("QZone", "shareqqspace");

        /**
         * 发给好友
         */
        mShareElementId.put("SendToFriend", "sharefriend");

        /**
         * 微信朋友圈
         */
        mShareElementId.put("WechatMoments", "sharewfriends");

        /**
         * 微信好友
         */

        mShareElementId.put("Wechat", "sharew");
        /**
         * 短信
         */
        mShareElementId.put("ShortMessage", "sharemessage");

        /**
         * 多图分享
         */
        mShareElementId.put("MultiPicture", "sharemulpic");

        /**
         * QQ好友
         */
        mShareElementId.put("QQ", "shareqq");

        /**
         * 二维码
         */
        mShareElementId.put("QRCode", "sharecode");

        /**
         * 复制链接
         */
        mShareElementId.put("Link", "sharelink");

    }

    private void findView() {
        backBtn = (Button) findViewById(R.id.backBtn);
        rightBtn = (Button) findViewById(R.id.rightBtn);

        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        resultTxtView = (TextView) findViewById(R.id.resultTxtView);
        resultSubTxtView = (TextView) findViewById(R.id.resultSubTxtView);
        shareGridview = (ExpandableHeightGridView) findViewById(R.id.shareGridview);

        findViewById(R.id.goAddSelfRunReLay).setOnClickListener(this);
        findViewById(R.id.preViewReLay).setOnClickListener(this);
        findViewById(R.id.goShopManagerReLay).setOnClickListener(this);
        rightBtn.setOnClickListener(this);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        // The base class handles the message first; only the two task ids below are handled here.
        super.refreshUI(taskId, msg);
        if (taskId == SHELVES_TASK_ID) {// 上架
            if (msg.getIsSuccess()) {
                MarketProduct mp = (MarketProduct) msg.getObj();
                // Marking shelves as "1" makes later taps skip the auth check in requestShelves.
                // The buy URL comes from the listing response.
                marketProduct.setShelves("1");
                marketProduct.setBuy_url(mp.getBuy_url());
                share();
            }
        } else if (taskId == GOODS_DETAIL_SHARE_DATA_TASK_ID) {// 获取商品分享的数据
            if (msg.getIsSuccess()) {
                GDetailShareResponse response = (GDetailShareResponse) msg.getObj();
                // A null response or one without webViewShare leaves the grid empty, so nothing
                // can be tapped.
                if (response != null && response.webViewShare != null) {
                    marketProduct.setWebViewShare(response.webViewShare);

                    initShareElement();
                    // The SDK is initialised before building the sorted platform list from the
                    // server's share config.
                    ShareSDK.initSDK(getApplicationContext());
                    List<Platform> platformList = ShareUtil.getSortPlatformList(response.webViewShare);
                    final CollectionStepTwoGridAdapter shareActionAdapter = new CollectionStepTwoGridAdapter(AddEditProductResultActivity.this, platformList);
                    shareGridview.setAdapter(shareActionAdapter);
                }
            }
        }
    }

    private void requestShelves() {
        // Only a shelves value of "0" triggers the auth check before listing; any other value,
        // including null, shares at once.
        if ("0".equals(marketProduct.getShelves())) {
            CheckAuthStateTool.startCheck(this, new UpShelvesAuthCallback(this), "AddGoods");
        } else {
            share();
        }
    }

    private void share() {
        // Needs a pending position and a product. The platform is read back from the grid adapter
        // at the tapped position.
        if (sharePosition != -1 && marketProduct != null) {
            WebViewNativeHelperController.INSTANCE.releaseShare();
            Platform platform = (Platform) shareGridview.getAdapter().getItem(sharePosition);
            // Multi-picture sharing takes the whole product, while every other platform shares the
            // server-provided webViewShare content.
            if (MultiPicture.NAME.equals(platform.getName())) {
                ShareUtil.shareObjectByPlatform(this, new String[]{platform.getName()}, marketProduct);
            } else {
                List<Platform> platformList = new ArrayList<Platform>();
                platformList.add(platform);
                ShareUtil.directShare(this, platformList, marketProduct.getWebViewShare(), null);
            }
            // Logs a "tap" with the element id mapped from the platform name, the product id and
            // the shop id.
            IStatistics.getInstance(this).pageStatisticWithShelvesAndShare(MdSellerApplication.getApplication().getPageName(), mShareElementId.get(platform.getName()), "tap", "",
                    marketProduct.getWk_itemid(), MdSellerApplication.getInstance().getShop().getShop_id());
            // Clearing the position stops a later shelves success without a new tap from sharing
            // again.
            sharePosition = -1;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Remembers the tapped channel; requestShelves may finish asynchronously before share()
        // reads it.
        sharePosition = position;
        requestShelves();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.goAddSelfRunReLay:
                goAddSelfRunClick();
                break;
            case R.id.preViewReLay:
                preViewClick();
                break;
            case R.id.goShopManagerReLay:
                goShopManagerClick();
                break;
            case R.id.rightBtn:
                okClick();
                break;
        }
    }

    private void getGoodsShareData() {
        L.v("123","getGoodsDetailShareData");
        // A local product carrying only the goods id (taken from wk_itemid) and the shop id is
        // sent. It shadows the field, hence the this. prefix on the reads.
        MarketProduct marketProduct = new MarketProduct();
        marketProduct.setGoods_id(this.marketProduct.getWk_itemid());
        marketProduct.setShop_id(this.marketProduct.getShop_id());
        GoodsRestUsage.getGoodsDetailShareData(this, GOODS_DETAIL_SHARE_DATA_TASK_ID, getIdentification(), marketProduct);
    }

    /**
     * 跳转添加自营商品
     */
    public void goAddSelfRunClick() {
        // Tells the caller to close this flow and open the self-run product add screen.
        setResult(FINISH_AND_START_ADD_ACTIVITY_RESULT_CODE);
        finish();
    }

    /**
     * 预览
     */
    public void preViewClick() {
        // Falls back to an empty shop id when no user is held.
        String shop_id = "";
        if(GlobalHolder.getHolder().getUser() != null) {
            shop_id = GlobalHolder.getHolder().getUser().shop_id;
        }
        IStatistics.getInstance(this).page_goods_preview_self(marketProduct.getWk_itemid(), shop_id, "vdshop");
        Intent shopIntent = new Intent(this, PreviewActivity.class);
        shopIntent.putExtra("title", marketProduct.getTitle());
        shopIntent.putExtra("url", marketProduct.getBuy_url());
        shopIntent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
        startActivity(shopIntent);
    }

    /**
     * 进商店
     */
    public void goShopManagerClick() {
        // Returns to the shop manager screen, clearing the screens above it, and reports a plain
        // finish.
        SysUtil.backClearTop(this, ShopManagerActivity.class);
        setResult(FINISH_RESULT_CODE);
        finish();
    }

    /**
     * 完成
     */
    public void okClick() {
        // With isDirectReturn set, the caller is simply resumed; otherwise the goods manager
        // screen is brought back with the screens above it cleared.
        if (!isDirectReturn) {
            SysUtil.backClearTop(this, GoodsManagerActivity.class);
        }
        setResult(FINISH_RESULT_CODE);
        finish();
    }

    /**
     * 返回，取消
     */
    private void back() {
        // Sends the product back, including any shelves or buy URL changes made on this screen.
        setResult(EDIT_RESULT_CODE, new Intent().putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct));
        finish();
    }

    @Override
    public void backClick(View btn) {
        back();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the ACTION_DOWN of the back key is consumed and routed to back(); all other key
        // events go to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
