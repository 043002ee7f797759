/*
 * Shows a market product's page in a WebView and lets the user store or unstore it and shelve or
 * unshelve it, in either the distribution mode or the non-distribution mode (the
 * isHayashi/master-shop path). The static launchers pack the product, or only a wpGoodsId, plus
 * flags into Intent extras, and initUI reads them back into fields. Each button click starts a
 * REST call tagged with a task id, and refreshUI gets the result by that id. It updates
 * prosperProduct, broadcasts the change, adjusts the GoodsTipUtil counters and then redraws the
 * buttons. A registered GoodsStateReceiver applies changes that other screens broadcast for the
 * same product id, and the static refreshTip keeps the badge on the product-library button in step
 * with VKConstants.SHELVES_GOODS_COUNT.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.VKConstants;
import com.wellatra.seltelor.utils.ViewUtils;
import com.wellatra.seltelor.view.BadgeView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeHelperController;

import java.util.List;

/**
 * The labels of the storage and shelves buttons double as the product state that the click
 * handlers read, so switchButtonState must run after every state change.
 */
@Deprecated
public class ProductDetailActivity extends BaseActivity {

    /**
     * Task ids passed with each REST request and matched again in refreshUI, so every request
     * needs its own id and a matching branch there.
     */
    private final int WARE_HOUSE_TASK_ID = 1001;
    private final int WARE_HOUSE_CANCEL_TASK_ID = 1002;
    private final int SHELVES_TASK_ID = 1003;
    private final int SHELVES_CANCEL_TASK_ID = 1004;
    private final int WP_SHELVES_TASK_ID = 1005;
    private final int GOODS_DETAIL_TASK_ID = 1006;

    /**
     * Ids for the non-distribution requests, which read isAgentStatus/isShelvesStatus rather than
     * the storage_status/approve_status strings.
     */
    private final int MASTER_SHELVES_TASK_ID = 1007;
    private final int MASTER_SHELVES_CANCEL_TASK_ID = 1008;
    private final int MASTER_STORE_SHELVES_TASK_ID = 1009;

    /**
     * Button labels that wareHoseClick and shelvesClick compare with the current button text;
     * changing one here changes both what is shown and which request a click sends.
     */
    private final String WARE_HOSE = "入库";
    private final String NO_WARE_HOSE = "取消入库";
    private final String SHELVES = "上架";
    private final String NO_SHELVES = "下架";
    /**
     * Static so that the static refreshTip can reach it from anywhere; onDestroy sets it back to
     * null, and refreshTip then does nothing.
     */
    private static BadgeView badgeView;
    /**
     * Stays null when initUI finishes early because the product is missing, which is why onDestroy
     * checks it before unregistering.
     */
    private GoodsStateReceiver goodsStateReceiver;

    /**
     * Intent extra keys shared by the launchers below and by initUI; the product and position keys
     * are also used for the result Intent.
     */
    public static final String EXTRA_IS_DISTRIBUTION_KEY = "isDistribution";

    public static final String EXTRA_IS_FROM_BANNER_KEY = "isFromBanner";
    public static final String EXTRA_VD_AD_TYPE_KEY = "vdAdType";
    public static final String EXTRA_VD_AD_ID_KEY = "vdAdId";
    public static final String EXTRA_POSITION_KEY = "position";
    private static final String EXTRA_IS_FROM_PERSONAL_PAGE_KEY = "isFromPersonalPage";
    private static final String EXTRA_IS_DIRECT_RETURN_WHEN_SHELVES_KEY = "isDirectReturnWhenShelves";

    public static final String EXTRA_WP_GOODS_ID_KEY = "wpGoodsId";
    public static final String EXTRA_PROSPER_PRODUCT_KEY = "prosperProduct";

    private static final String EXTRA_IS_HAYASHI_KEY = "isHayashi";
    private static final String EXTRA_IS_PARTNER_KEY = "isPartner";
    private static final String EXTRA_MASTER_SHOP_ID_KEY = "masterShopId";

    /**
     * Product being shown; it comes from the Intent, or from the detail request when only
     * wpGoodsId is given, and each later state change is written into it.
     */
    MarketProduct prosperProduct;
    String wpGoodsId;
    /**
     * List position the caller supplied, echoed back in the result Intent so the caller can find
     * which row to update; it defaults to 0 when absent.
     */
    int position;
    boolean isDistribution;
    boolean isFromBanner;
    boolean isFromPersonalPage;
    /**
     * When true, a successful unshelve in refreshUI also closes the screen.
     */
    boolean isDirectReturnWhenShelves;
    String vdAdType;
    String vdAdId;

    TextView titleTxtView;
    ProgressBar titleProgressBar;

    Button backBtn;
    Button closeBtn;
    Button rightBtn;
    Button wareHoseBtn;
    Button shelvesBtn;
    ImageButton productLibraryImgView;

    WebView webView;

    LinearLayout bottomLinLay;
    FrameLayout productLibraryFrameLay;

    /**
     * Platforms passed to ShareUtil.directShare; share() sets it back to null after a direct
     * share.
     */
    List<Platform> checkPlatform;

    /**
     * 哈希版本补充
     */
    boolean isHayashi;
    boolean isPartner;
    String masterShopId;

    /**
     * Starts the screen for a result that goes to the fragment, in distribution mode, with fixed
     * ad type and id values that the shelving requests and statistics later use.
     */
    public static void startActivityDistributionForResult(Fragment fragment, int requestCode, MarketProduct prosperProduct, int position) {
        Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
        intent.putExtra(EXTRA_PROSPER_PRODUCT_KEY, prosperProduct);
        intent.putExtra(EXTRA_POSITION_KEY, position);
        intent.putExtra(EXTRA_IS_DISTRIBUTION_KEY, true);
        intent.putExtra(EXTRA_VD_AD_TYPE_KEY, "normal");
        intent.putExtra(EXTRA_VD_AD_ID_KEY, "1");
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the fragment variant, but a result comes back only when the context is an Activity;
     * any other context starts the screen with no result.
     */
    public static void startActivityDistributionForResult(Context context, int requestCode, MarketProduct prosperProduct, int position) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_PROSPER_PRODUCT_KEY, prosperProduct);
        intent.putExtra(EXTRA_POSITION_KEY, position);
        intent.putExtra(EXTRA_IS_DISTRIBUTION_KEY, true);
        intent.putExtra(EXTRA_VD_AD_TYPE_KEY, "normal");
        intent.putExtra(EXTRA_VD_AD_ID_KEY, "1");
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Starts distribution mode without requesting a result; the result set by initViewStatue then
     * reaches no caller.
     */
    public static void startActivityDistribution(Context context, MarketProduct prosperProduct, int position) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_PROSPER_PRODUCT_KEY, prosperProduct);
        intent.putExtra(EXTRA_POSITION_KEY, position);
        intent.putExtra(EXTRA_IS_DISTRIBUTION_KEY, true);
        context.startActivity(intent);
    }

    /**
     * Starts distribution mode with no position extra, so position falls back to 0, and a
     * successful unshelve closes the screen when the flag is true.
     */
    public static void startActivityDistribution(Context context, MarketProduct prosperProduct, boolean isDirectReturnWhenShelves) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_PROSPER_PRODUCT_KEY, prosperProduct);
        intent.putExtra(EXTRA_IS_DISTRIBUTION_KEY, true);
        intent.putExtra(EXTRA_IS_DIRECT_RETURN_WHEN_SHELVES_KEY, isDirectReturnWhenShelves);
        context.startActivity(intent);
    }

    public static void startActivityDistribution(Context context, MarketProduct prosperProduct) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_PROSPER_PRODUCT_KEY, prosperProduct);
        intent.putExtra(EXTRA_IS_DISTRIBUTION_KEY, true);
        context.startActivity(intent);
    }

    /**
     * Passes only the goods id, so initUI fetches the product with requestProductDetail before
     * anything can be shown or clicked.
     */
    public static void startActivityDistribution(Context context, String wpGoodsId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_WP_GOODS_ID_KEY, wpGoodsId);
        intent.putExtra(EXTRA_IS_DISTRIBUTION_KEY, true);
        context.startActivity(intent);
    }

    /**
     * Banner entry: the product is fetched by id, and the caller's ad type and id travel on to the
     * shelving requests and statistics.
     */
    public static void startActivityDistributionFromBanner(Context context, String wpGoodsId, String vdAdType, String vdAdId) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_WP_GOODS_ID_KEY, wpGoodsId);
        intent.putExtra(EXTRA_IS_DISTRIBUTION_KEY, true);
        intent.putExtra(EXTRA_IS_FROM_BANNER_KEY, true);
        intent.putExtra(EXTRA_VD_AD_TYPE_KEY, vdAdType);
        intent.putExtra(EXTRA_VD_AD_ID_KEY, vdAdId);
        context.startActivity(intent);
    }

    /**
     * The launch goes through the fragment's activity with startActivity, so no result is returned
     * to the fragment.
     */
    public static void startActivityDistributionFromBanner(Fragment fragment, String wpGoodsId, String vdAdType, String vdAdId) {
        Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
        intent.putExtra(EXTRA_WP_GOODS_ID_KEY, wpGoodsId);
        intent.putExtra(EXTRA_IS_DISTRIBUTION_KEY, true);
        intent.putExtra(EXTRA_IS_FROM_BANNER_KEY, true);
        intent.putExtra(EXTRA_VD_AD_TYPE_KEY, vdAdType);
        intent.putExtra(EXTRA_VD_AD_ID_KEY, vdAdId);
        fragment.getActivity().startActivity(intent);
    }

    /**
     * 哈希版，主店合伙人分销商品详情跳转
     */
    public static void startActivityMasterPartnerDistriGoodsDetail(Context context, MarketProduct prosperProduct, boolean isHayashi, boolean isPartner, String masterShopId, boolean isFromPersonalPage, boolean isDirectReturnWhenShelves) {
        // Non-distribution entry: isDistribution is written as false, so initTxt,
        // switchButtonState and shelvesClick take their non-distribution branches, and
        // masterShopId is used when a product that is not yet stored gets shelved.
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(EXTRA_IS_DISTRIBUTION_KEY, false);
        intent.putExtra(EXTRA_IS_HAYASHI_KEY, isHayashi);
        intent.putExtra(EXTRA_IS_PARTNER_KEY, isPartner);
        intent.putExtra(EXTRA_MASTER_SHOP_ID_KEY, masterShopId);
        intent.putExtra(EXTRA_PROSPER_PRODUCT_KEY, prosperProduct);
        intent.putExtra(EXTRA_IS_FROM_PERSONAL_PAGE_KEY, isFromPersonalPage);
        intent.putExtra(EXTRA_IS_DIRECT_RETURN_WHEN_SHELVES_KEY, isDirectReturnWhenShelves);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // The static badge reference is dropped so that refreshTip calls after this point become
        // no-ops instead of touching a view from a destroyed screen.
        super.onDestroy();
        badgeView = null;
        if (goodsStateReceiver != null) {
            unregisterReceiver(goodsStateReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void initUI() {
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        titleProgressBar = (ProgressBar) findViewById(R.id.titleProgressBar);
        backBtn = (Button) findViewById(R.id.backBtn);
        closeBtn = (Button) findViewById(R.id.closeBtn);
        rightBtn = (Button) findViewById(R.id.rightBtn);

        wareHoseBtn = (Button) findViewById(R.id.wareHoseBtn);
        shelvesBtn = (Button) findViewById(R.id.shelvesBtn);
        productLibraryImgView = (ImageButton) findViewById(R.id.productLibraryImgView);

        webView = (WebView) findViewById(R.id.webView);
        bottomLinLay = (LinearLayout) findViewById(R.id.bottomLinLay);
        productLibraryFrameLay = (FrameLayout) findViewById(R.id.productLibraryFrameLay);

        productLibraryImgView.setOnClickListener(new ProductDetailLibraryClick(this));
        findViewById(R.id.consulteBtn).setOnClickListener(new ProductDetailConsultClick(this));
        wareHoseBtn.setOnClickListener(new ProductDetailWareHouseClick(this));
        shelvesBtn.setOnClickListener(new ProductDetailShelvesClick(this));
        findViewById(R.id.shareImgBtn).setOnClickListener(new ProductDetailShareClick(this));
        rightBtn.setOnClickListener(new ProductDetailGoToShopClick(this));
        closeBtn.setOnClickListener(new ProductDetailCloseClick(this));

        // All extras are read after the listeners are set and before any branch uses them; every
        // flag missing from the Intent defaults to false and every string to null.
        Intent intent = getIntent();
        prosperProduct = (MarketProduct) intent.getSerializableExtra(EXTRA_PROSPER_PRODUCT_KEY);
        wpGoodsId = intent.getStringExtra(EXTRA_WP_GOODS_ID_KEY);
        position = intent.getIntExtra(EXTRA_POSITION_KEY, 0);
        isDistribution = intent.getBooleanExtra(EXTRA_IS_DISTRIBUTION_KEY, false);
        isFromBanner = intent.getBooleanExtra(EXTRA_IS_FROM_BANNER_KEY, false);
        isFromPersonalPage = intent.getBooleanExtra(EXTRA_IS_FROM_PERSONAL_PAGE_KEY, false);
        isDirectReturnWhenShelves = intent.getBooleanExtra(EXTRA_IS_DIRECT_RETURN_WHEN_SHELVES_KEY, false);
        vdAdType = intent.getStringExtra(EXTRA_VD_AD_TYPE_KEY);
        vdAdId = intent.getStringExtra(EXTRA_VD_AD_ID_KEY);
        isHayashi = intent.getBooleanExtra(EXTRA_IS_HAYASHI_KEY, false);
        isPartner = intent.getBooleanExtra(EXTRA_IS_PARTNER_KEY, false);
        masterShopId = intent.getStringExtra(EXTRA_MASTER_SHOP_ID_KEY);

        titleTxtView.setText("商品详情");
        // A goods id takes precedence over a passed product: the bottom bar stays hidden and the
        // page is filled only when the GOODS_DETAIL_TASK_ID result arrives in refreshUI.
        if (!Util.isEmpty(wpGoodsId)) {
            bottomLinLay.setVisibility(View.GONE);
            requestProductDetail();
        } else {
            // With neither a goods id nor a product there is nothing to show, so the screen closes
            // before the receiver and badge are set up.
            if (prosperProduct == null) {
                ToastUtil.showCenter(this, "商品获取失败");
                finish();
                return;
            }
            initTxt();
            initViewStatue();
        }
        // Registered only on paths that did not return early, matching the null check in
        // onDestroy.
        initReceiver();

        // The badge is created and hooked to the product-library frame before refreshTip, because
        // refreshTip does nothing while badgeView is null.
        badgeView = new BadgeView(this, productLibraryFrameLay);
        badgeView.setBadgePosition(2);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);// 文字大小
        badgeView.setBackgroundResource(R.drawable.badgeview_red_background);
        badgeView.setGravity(Gravity.CENTER);
        refreshTip();
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        // Called for every task whether it worked or not; each branch acts only on success and
        // otherwise leaves prosperProduct as it was, while the redraw and dialog cleanup at the
        // end always run unless the product fetch fails and closes the screen.
        super.refreshUI(taskId, msg);
        // Storing only, in distribution mode: the server's goods id becomes wk_itemid,
        // storage_status becomes "1" and approve_status stays "0", so the buttons then show the
        // unstore and shelve labels.
        if (taskId == WARE_HOUSE_TASK_ID) {
            if (msg.getIsSuccess()) {
                if (isDistribution) {
                    MarketProduct product = (MarketProduct) msg.getObj();
                    prosperProduct.setWk_itemid(product.getGoods_id());
                    prosperProduct.setBuy_url(product.getBuy_url());
                    prosperProduct.setStorage_status("1");
                    prosperProduct.setApprove_status("0");

                    GoodsReceiverUtil.sendDownUpShelvesReceiver(ProductDetailActivity.this, prosperProduct.getId(), prosperProduct.getWk_itemid(),
                            prosperProduct.getStorage_status(), prosperProduct.getApprove_status(), prosperProduct.getBuy_url());
                }
                GoodsTipUtil.wareHoseAddGoodsCount();
                ToastUtil.showCenterForBusiness(ProductDetailActivity.this, "入库成功");
            }
        } else if (taskId == WARE_HOUSE_CANCEL_TASK_ID) {
            if (msg.getIsSuccess()) {
                if (isDistribution) {
                    // The shelved count is reduced only if the product was both stored and shelved
                    // before being removed, because removing it from storage also takes it off the
                    // shelf.
                    if ("1".equals(prosperProduct.getStorage_status()) && "1".equals(prosperProduct.getApprove_status())) {
                        GoodsTipUtil.shelvesSubGoodsCount();
                    }
                    // The broadcast is sent before wk_itemid is cleared, because it carries the
                    // old wk_itemid.
                    GoodsReceiverUtil.sendDelGoodsReceiver(ProductDetailActivity.this, prosperProduct.getId(), prosperProduct.getWk_itemid());

                    prosperProduct.setWk_itemid(null);
                    prosperProduct.setBuy_url(null);
                    prosperProduct.setStorage_status("0");
                    prosperProduct.setApprove_status("0");
                }
                GoodsTipUtil.wareHoseSubGoodsCount();

                ToastUtil.showCenterForBusiness(ProductDetailActivity.this, "取消入库成功");
            }
        } else if (taskId == SHELVES_TASK_ID) {
            if (msg.getIsSuccess()) {
                MarketProduct product = (MarketProduct) msg.getObj();
                if (isDistribution) {
                    prosperProduct.setWk_itemid(product.getGoods_id());
                    prosperProduct.setBuy_url(product.getBuy_url());
                    prosperProduct.setStorage_status("1");
                    prosperProduct.setApprove_status("1");

                    GoodsReceiverUtil.sendDownUpShelvesReceiver(ProductDetailActivity.this, prosperProduct.getId(), prosperProduct.getWk_itemid(),
                            prosperProduct.getStorage_status(), prosperProduct.getApprove_status(), prosperProduct.getBuy_url());

                    StatisticsUtil.wpGoodsShelves(this, prosperProduct, vdAdType, vdAdId);
                } else {
                    prosperProduct.setUrl(product.getUrl());
                    prosperProduct.setStatus("1");
                    prosperProduct.setShelves("1");
                }
                GoodsTipUtil.shelvesAddGoodsCount();

                ToastUtil.showCenterForBusiness(ProductDetailActivity.this, "上架成功");
                // Called after the product is marked shelved, so share() sees a shelved product
                // and goes straight to direct sharing.
                share();
            }
        } else if (taskId == SHELVES_CANCEL_TASK_ID) {
            // Unshelving keeps the product stored: only buy_url and approve_status are cleared,
            // and wk_itemid stays so it can be shelved again.
            if (msg.getIsSuccess()) {
                if (isDistribution) {
                    prosperProduct.setBuy_url(null);
                    prosperProduct.setApprove_status("0");

                    GoodsReceiverUtil.sendDownUpShelvesReceiver(ProductDetailActivity.this, prosperProduct.getId(), prosperProduct.getWk_itemid(),
                            prosperProduct.getStorage_status(), prosperProduct.getApprove_status(), prosperProduct.getBuy_url());
                } else {
                    prosperProduct.setShelves("0");
                }
                GoodsTipUtil.shelvesSubGoodsCount();
                ToastUtil.showCenterForBusiness(ProductDetailActivity.this, "下架成功");
                if (isDirectReturnWhenShelves) {
                    finish();
                }
            }
        } else if (taskId == WP_SHELVES_TASK_ID) {
            if (msg.getIsSuccess()) {
                if (isDistribution) {
                    MarketProduct product = (MarketProduct) msg.getObj();
                    prosperProduct.setWk_itemid(product.getGoods_id());
                    prosperProduct.setBuy_url(product.getBuy_url());
                    prosperProduct.setStorage_status("1");
                    prosperProduct.setApprove_status("1");

                    GoodsReceiverUtil.sendDownUpShelvesReceiver(ProductDetailActivity.this, prosperProduct.getId(), prosperProduct.getWk_itemid(),
                            prosperProduct.getStorage_status(), prosperProduct.getApprove_status(), prosperProduct.getBuy_url());

                    StatisticsUtil.wpGoodsShelves(this, prosperProduct, vdAdType, vdAdId);
                }
                GoodsTipUtil.wareHoseAddGoodsCount();
                GoodsTipUtil.shelvesAddGoodsCount();
                ToastUtil.showCenterForBusiness(ProductDetailActivity.this, "上架成功");
                share();
            }
        } else if (taskId == GOODS_DETAIL_TASK_ID) {
            if (msg.getIsSuccess()) {
                ResponseObj responseObj = (ResponseObj) msg.getObj();
                if (responseObj == null) {
                    ToastUtil.showCenter(this, "商品获取失败");
                    finish();
                    return;
                }
                List<MarketProduct> marketProducts = responseObj.getGoods_lists();
                if (marketProducts == null || marketProducts.size() == 0) {
                    ToastUtil.showCenter(this, "商品获取失败");
                    finish();
                    return;
                }
                prosperProduct = marketProducts.get(0);
                initTxt();
            }
        } else if (taskId == MASTER_SHELVES_TASK_ID) {
            if (msg.getIsSuccess()) {
                MarketProduct product = (MarketProduct) msg.getObj();
                // The id takes the old wk_itemid before wk_itemid is replaced with the new goods
                // id, so the broadcast carries both values.
                prosperProduct.setId(prosperProduct.getWk_itemid());
                prosperProduct.setWk_itemid(product.getGoods_id());
                prosperProduct.setBuy_url(product.getBuy_url());
                prosperProduct.setShelvesStatus();

                GoodsReceiverUtil.sendDownUpShelvesReceiver(this, prosperProduct.getId(), prosperProduct.getWk_itemid(),
                        prosperProduct.getAgent_status(), prosperProduct.getShelves(), prosperProduct.getBuy_url());

                GoodsTipUtil.shelvesAddGoodsCount();
                ToastUtil.showCenterForBusiness(this, "上架成功");
                share();
            }
        } else if (taskId == MASTER_SHELVES_CANCEL_TASK_ID) {
            if (msg.getIsSuccess()) {
                prosperProduct.setId(prosperProduct.getWk_itemid());
                prosperProduct.setNoShelvesStatus();

                GoodsReceiverUtil.sendDownUpShelvesReceiver(this, prosperProduct.getId(), prosperProduct.getWk_itemid(),
                        prosperProduct.getAgent_status(), prosperProduct.getShelves(), prosperProduct.getBuy_url());

                GoodsTipUtil.shelvesSubGoodsCount();
                ToastUtil.showCenterForBusiness(this, "下架成功");
                if (isDirectReturnWhenShelves) {
                    finish();
                }
            }
        } else if (taskId == MASTER_STORE_SHELVES_TASK_ID) {
            if (msg.getIsSuccess()) {
                MarketProduct product = (MarketProduct) msg.getObj();
                prosperProduct.setId(prosperProduct.getWk_itemid());
                prosperProduct.setWk_itemid(product.getGoods_id());
                prosperProduct.setBuy_url(product.getBuy_url());
                prosperProduct.setAgentStatus();
                prosperProduct.setShelvesStatus();
                GoodsReceiverUtil.sendDownUpShelvesReceiver(this, prosperProduct.getId(), prosperProduct.getWk_itemid(),
                        prosperProduct.getAgent_status(), prosperProduct.getShelves(), prosperProduct.getBuy_url());
                GoodsTipUtil.wareHoseAddGoodsCount();
                GoodsTipUtil.shelvesAddGoodsCount();
                ToastUtil.showCenterForBusiness(this, "上架成功");
                share();
            }
        }
        // Redraws the buttons and refreshes the result Intent after any task, including failed
        // ones.
        initViewStatue();
        titleProgressBar.setVisibility(View.INVISIBLE);
        dismissProgressDialog();
    }

    /**
     * Synchronized on the class because it reads and may reset the shared static count and badge;
     * for example, a count of -1 is reset to 0 and the badge is then hidden.
     */
    public static synchronized void refreshTip() {
        if (badgeView != null) {
            if (VKConstants.SHELVES_GOODS_COUNT < 0) {
                VKConstants.SHELVES_GOODS_COUNT = 0;
            }
            final int newShelvesGoodsCount = VKConstants.SHELVES_GOODS_COUNT;
            badgeView.setText(newShelvesGoodsCount + "");

            // show and hide are called only when the visibility actually needs to change, so
            // calling this again with the same count does not run the animation again.
            if (newShelvesGoodsCount == 0 && badgeView.isBadgeViewShow()) {
                badgeView.hide(true);
            } else if (newShelvesGoodsCount != 0 && !badgeView.isBadgeViewShow()) {
                badgeView.show(true);
            }
        }
    }

    /**
     * Listens for the delete and shelve-change actions that GoodsStateReceiver handles, so changes
     * made on other screens update this one while it is open.
     */
    private void initReceiver() {
        goodsStateReceiver = new GoodsStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wellatra.seltelor.market.del.goods");
        filter.addAction("com.wellatra.seltelor.market.downupshelves.goods");
        registerReceiver(goodsStateReceiver, filter);
    }

    private void initViewStatue() {
        if (prosperProduct != null) {
            switchButtonState();
            // The result is rewritten on every state change, so whichever state is current when
            // the screen closes, with the original position, is what the caller receives.
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_PROSPER_PRODUCT_KEY, prosperProduct).putExtra(EXTRA_POSITION_KEY, position));
        }
    }

    private void initTxt() {
        // Distribution mode always shows the bottom action bar; otherwise the bar is shown only in
        // the isHayashi path, and from the personal page it is hidden for a product that is self
        // goods with a commission ratio of 0 or less.
        if (isDistribution) {// 分销商品操作
            rightBtn.setText("进入店铺");
            rightBtn.setVisibility(View.VISIBLE);
            bottomLinLay.setVisibility(View.VISIBLE);
        } else {
            if (prosperProduct.isWpDistributionGoods()) {// 一键分销的商品
                rightBtn.setText("进入店铺");
                rightBtn.setVisibility(View.VISIBLE);
            } else {
                rightBtn.setVisibility(View.GONE);
            }

            // Outside the isHayashi path the bottom bar is hidden whether or not isPartner is set.
            if (isHayashi) {// 如果是哈希版，要对分销按钮的显示进行限制
                if (isFromPersonalPage) {

                    if (prosperProduct.isSelfGoods() && prosperProduct.getWpCommissionRatio() <= 0f) {// 自营商品且佣金不大于0，没有权限操作
                        bottomLinLay.setVisibility(View.GONE);
                    } else {
                        bottomLinLay.setVisibility(View.VISIBLE);
                    }

                } else {
                    bottomLinLay.setVisibility(View.VISIBLE);
                }
            } else if (isPartner) {// 如果是合伙人，要屏蔽 “上架”等按钮
                bottomLinLay.setVisibility(View.GONE);
            } else {
                bottomLinLay.setVisibility(View.GONE);
            }
        }
        // JavaScript is enabled and the custom client is installed before loadUrl, so the first
        // page already uses them.
        webView.getSettings().setJavaScriptEnabled(true);
        ViewUtils.setWebView(webView);
        webView.setWebViewClient(new ProductDetailWebViewClient(this));
        // Uses url when it is not empty and buy_url otherwise; for example, a product with an
        // empty url that has already been distributed opens its buy_url.
        String goodsUrl = Util.isEmpty(prosperProduct.getUrl()) ? prosperProduct.getBuy_url() : prosperProduct.getUrl();
        webView.loadUrl(goodsUrl);
    }

    /**
     * Shows both the title spinner and the dialog; refreshUI hides the two again when the result
     * arrives.
     */
    private void requestProductDetail() {
        titleProgressBar.setVisibility(View.VISIBLE);
        showProgressDialog("处理中...");
        FoundRestUsage.searchProsperProductDetail(GOODS_DETAIL_TASK_ID, getIdentification(), this, wpGoodsId);
    }

    /**
     * Records the shelving event only once per product: the ad fields are written back after the
     * call, so a second call sees them filled and is skipped.
     */
    private void statisticsShelves() {
        if (Util.isEmpty(prosperProduct.getVd_ad_id()) && Util.isEmpty(prosperProduct.getVd_ad_type())) {
            IStatistics.getInstance(this).goods_handle_putaway(vdAdType, vdAdId, prosperProduct.getWp_goods_id(), prosperProduct.getWk_itemid());
            prosperProduct.setVd_ad_type(vdAdType);
            prosperProduct.setVd_ad_id(vdAdId);
        }
    }

    /**
     * Distribution mode reads the "1"/other values of storage_status and approve_status; a product
     * that is not stored always gets the store and shelve labels whatever its approve_status is.
     */
    private void switchButtonState() {
        if (prosperProduct != null) {
            if (isDistribution) {// 分销商品的入库和上架
                if ("1".equals(prosperProduct.getStorage_status())) {// 已入库
                    if ("1".equals(prosperProduct.getApprove_status())) {// 已上架
                        shelvesBtn.setText(NO_SHELVES);
                    } else {
                        shelvesBtn.setText(SHELVES);
                    }
                    wareHoseBtn.setText(NO_WARE_HOSE);
                } else {
                    wareHoseBtn.setText(WARE_HOSE);
                    shelvesBtn.setText(SHELVES);
                }
            } else {// 哈希版我的分销商品的入库和上架
                if (prosperProduct.isAgentStatus()) {// 已入库
                    if (prosperProduct.isShelvesStatus()) {// 已上架
                        shelvesBtn.setText(NO_SHELVES);
                    } else {// 未上架
                        shelvesBtn.setText(SHELVES);
                    }
                } else {// 未入库
                    shelvesBtn.setText(SHELVES);
                }
            }
        }
    }

    public void productLibraryClick() {
        GoodsManagerActivity.startActivity(this);
    }

    public void consulteClick() {
        if (prosperProduct == null) {
            ToastUtil.showCenter(this, "商品获取失败,请重试");
        }
    }

    /**
     * Acts only in distribution mode, and the current button label decides the request: the
     * unstore label deletes by wk_itemid, and any other label stores by id and aid.
     */
    public void wareHoseClick() {
        if (prosperProduct != null) {
            if (isDistribution) {// 分销商品的入库和上架
                if (NO_WARE_HOSE.equals(wareHoseBtn.getText().toString())) {// 取消入库
                    GoodsRestUsage.delete(WARE_HOUSE_CANCEL_TASK_ID, getIdentification(), this, prosperProduct.getWk_itemid());
                } else {// 入库
                    FoundRestUsage.wpStorage(WARE_HOUSE_TASK_ID, getIdentification(), this, prosperProduct.getId(), prosperProduct.getAid());
                }
            }
        }
    }

    /**
     * In distribution mode a product that is not stored can only be stored and shelved in one
     * step, and only while the shelves button shows the shelve label; a stored product is shelved
     * or unshelved by wk_itemid depending on the label.
     */
    public void shelvesClick() {
        if (prosperProduct != null) {
            if (isDistribution) {// 分销商品的入库和上架
                if (WARE_HOSE.equals(wareHoseBtn.getText().toString())) {// 当0分销状态进行一键分销上架操作
                    if (SHELVES.equals(shelvesBtn.getText().toString())) {
                        FoundRestUsage.wpDirectShelves(WP_SHELVES_TASK_ID, getIdentification(), this, prosperProduct.getId(), prosperProduct.getAid(), vdAdType, vdAdId);
                    }
                } else if (NO_SHELVES.equals(shelvesBtn.getText().toString())) {
                    GoodsRestUsage.downShelves(SHELVES_CANCEL_TASK_ID, getIdentification(), this, prosperProduct.getWk_itemid());
                } else {
                    GoodsRestUsage.upShelves(SHELVES_TASK_ID, getIdentification(), this, prosperProduct.getWk_itemid(), vdAdType, vdAdId);
                }
            } else {// 哈希版我的分销商品的入库和上架
                // The non-distribution mode uses the product flags, not the labels: stored and not
                // shelved means shelve, stored and shelved means unshelve, and not stored means
                // store and shelve through masterShopId.
                if (prosperProduct.isAgentStatus() && !prosperProduct.isShelvesStatus()) {// 已经入库了，而且没有上架
                    GoodsRestUsage.upShelves(MASTER_SHELVES_TASK_ID, getIdentification(), this, prosperProduct.getWk_itemid());
                } else if (prosperProduct.isAgentStatus() && prosperProduct.isShelvesStatus()) {// 已经上架了
                    GoodsRestUsage.downShelves(MASTER_SHELVES_CANCEL_TASK_ID, getIdentification(), this, prosperProduct.getWk_itemid());
                } else {// 未入库
                    showProgressDialog();
                    GoodsRestUsage.upShelvesMasterGoods(MASTER_STORE_SHELVES_TASK_ID, getIdentification(), this, masterShopId, prosperProduct.getWk_itemid());
                }
            }
        }
    }

    /**
     * A product counts as shareable when it is approved in distribution mode or shelved otherwise;
     * a shareable product is shared straight away with checkPlatform, and any other product goes
     * through the platform chooser with ProductDetailPlatformListener.
     */
    private void share() {
        if (prosperProduct != null) {
            boolean isCanShare = false;
            if (isDistribution) {
                isCanShare = prosperProduct.isApproveStatus();
            } else {
                isCanShare = prosperProduct.isShelvesStatus();
            }

            if (isCanShare) {
                // The WebView helper's share is released before the direct share, and
                // checkPlatform is then cleared so a later share does not reuse the old platform
                // selection.
                WebViewNativeHelperController.INSTANCE.releaseShare();
                ShareUtil.directShare(this, checkPlatform, prosperProduct);
                checkPlatform = null;
            } else {
                ShareUtil.indirectShare(this, new ProductDetailPlatformListener(this));
            }
        }
    }

    public void shareClick() {
        if (prosperProduct != null) {
            share();
        }
    }

    /**
     * Opens the seller's shop by aid; an empty aid only shows a toast.
     */
    public void goToShopClick() {
        if (prosperProduct != null) {
            if (Util.isEmpty(prosperProduct.getAid())) {
                ToastUtil.showCenter(this, "Aid为空");
            } else {
                BusinessShopActivity.startActivity(this, prosperProduct.getAid());
            }
        }
    }

    public void closeClick() {
        finish();
    }

    /**
     * Steps back through the WebView history first and closes the screen only when there is no
     * page to go back to; the close button becomes visible once the user has gone back a page,
     * giving a way to leave in one tap.
     */
    private void back() {
        if (webView.canGoBack()) {
            webView.goBack();
            closeBtn.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    public void backClick(View v) {
        back();
    }

    /**
     * Only the key-down of the back key is taken over and routed to back(); every other key event,
     * including the back key-up, goes to the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_product_detail;
    }

    /**
     * Inner class so that it can change prosperProduct and redraw the buttons of this screen
     * directly.
     */
    public class GoodsStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                MarketProduct marketProduct = (MarketProduct) intent.getSerializableExtra("marketProduct");
                if (marketProduct != null) {
                    // Acts only when the broadcast product has a non-empty id equal to the shown
                    // product's id; broadcasts for other products, without a product, or received
                    // before a product is loaded are ignored.
                    if (!Util.isEmpty(marketProduct.getId()) && prosperProduct != null && marketProduct.getId().equals(prosperProduct.getId())) {
                        if ("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())) {
                            prosperProduct.setStorage_status("0");
                            prosperProduct.setApprove_status("0");
                            initViewStatue();
                        } else if ("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())) {
                            prosperProduct.setWk_itemid(marketProduct.getWk_itemid());
                            // The broadcast's status and shelves fields are copied into
                            // storage_status and approve_status, the fields that switchButtonState
                            // reads in distribution mode.
                            prosperProduct.setStorage_status(marketProduct.getStatus());
                            prosperProduct.setApprove_status(marketProduct.getShelves());
                            initViewStatue();
                        }
                    }
                }
            }
        }

    }
}
