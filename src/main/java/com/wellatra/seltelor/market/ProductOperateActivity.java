/*
 * Screen for managing a single market product. It takes a MarketProduct from the launching Intent,
 * fetches the full detail record, and offers shelving, unshelving, edit, preview, delete, category
 * choice, the recommend and top switches, and a share grid. Each server call goes through
 * GoodsRestUsage with a task id. Its result comes back to refreshUI, which updates
 * marketProductDetail and redraws the views. marketProduct keeps the share data, while
 * marketProductDetail stays null until the detail response arrives, and most actions do nothing
 * until then. A BroadcastReceiver keeps the screen in step with changes made elsewhere to the same
 * wk_itemid, and back or delete return the latest detail to the caller.
 */
package com.wellatra.seltelor.market;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.suke.widget.SwitchButton;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CollectionStepTwoGridAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.resp.GDetailShareResponse;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.share_sdk.multiImage.MultiPicture;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ExpandableHeightGridView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeHelperController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品操作
 */

public class ProductOperateActivity extends BaseActivity {
    /**
     * Used both for the launch extra and for the product put into result Intents, so a caller
     * reads the product back under the same key.
     */
    final static public String EXTRA_MARKET_PRODUCT_KEY = "marketProduct";
    private final static String EXTRA_IS_FROM_PERSONAL_PAGE_KEY = "isFromPersonalPage";
    /**
     * A custom result code for deletion, so a caller can tell it apart from the RESULT_OK that
     * back() returns.
     */
    public final static int GOODS_DEL_RESULT_CODE = 201;

    TextView titleTxtView;
    TextView editTxtView;
    TextView detailTxtView;
    TextView upShelvesTxtView;//上架
    TextView downShelvesTxtView;//下架
    TextView preViewTxtView;//预览
    TextView delTxtView;//删除
    TextView categoryTxtView;//选择分类
    SwitchButton mSwRecommend, mSwTop;
    ExpandableHeightGridView shareGridview;

    private GoodsStateReceiver goodsStateReceiver;

    MarketProduct marketProduct;//商品对象
    MarketProduct marketProductDetail;//商品详情对象
    boolean isFromPersonalPage = false;//商品详情是否从个人中心店铺商品而来，下架成功后结束本页

    /**
     * Task ids tag each GoodsRestUsage request, and refreshUI branches on them to handle the
     * matching response.
     */
    private final int SHELVES_TASK_ID = 1003;
    private final int SHELVES_CANCEL_TASK_ID = 1004;
    private final int GOODS_DETAIL_TASK_ID = 1006;
    private final int DELETE_PRODUCT_TASK_ID = 1007;
    private final int EDIT_GOODS_CATEGORY_TASK_ID = 1008;
    private final int EDIT_GOODS_RECOMMEND_TASK_ID = 1009;
    private final int EDIT_GOODS_TOP_TASK_ID = 1010;
    private final int TASK_Edit_GOODS_IS_NEED_IDCARD = 1011;

    /**
     * Request code for the category picker; onActivityResult only acts on this code.
     */
    private final int SELECTED_CATEGORY_REQUEST_CODE = 101;
    private final int GOODS_DETAIL_REQUEST_CODE = 102;
    private final int GOODS_DETAIL_SHARE_DATA_TASK_ID = 1021;
    /**
     * Holds the categories the picker returned until the edit request succeeds, when refreshUI
     * copies them into marketProductDetail.
     */
    private List<Category> selectedCategoryList;
    /**
     * Both flags are set false only during a programmatic switch change in the NoRequest helpers
     * and are restored to true right after.
     */
    boolean isRequestRecommend = true;
    boolean isRequestTop = true;
    /**
     * True when the launch product's getIsIllegalShelves is "1". It disables both switches and
     * makes most click handlers show a toast and return.
     */
    boolean isIllegal = false;
    /**
     * Maps a share platform name to the element id sent with the share statistics event. It stays
     * empty until share data arrives, so a lookup before then yields null.
     */
    private Map<String, String> mShareElementId = new HashMap<>();
    @Override
    public int getLayoutResID() {
        return R.layout.activity_product_operate;
    }

    /**
     * Each launcher puts the product under EXTRA_MARKET_PRODUCT_KEY; only
     * startActivityFromPersonPage also sets the personal-page flag.
     */
    public static void startActivityForResult(Fragment fragment, int requestCode, MarketProduct marketProduct) {
        Intent intent = new Intent(fragment.getActivity(), ProductOperateActivity.class);
        intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForResult(Activity activity, int requestCode, MarketProduct marketProduct) {
        Intent intent = new Intent(activity, ProductOperateActivity.class);
        intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Context context, MarketProduct marketProduct) {
        Intent intent = new Intent(context, ProductOperateActivity.class);
        intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
        context.startActivity(intent);
    }

    /**
     * 启动商品详情页在  个人中心店铺商品中 ，目前下架处理中处理
     *
     * @param context
     * @param marketProduct
     */
    public static void startActivityFromPersonPage(Context context, MarketProduct marketProduct) {
        Intent intent = new Intent(context, ProductOperateActivity.class);
        intent.putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProduct);
        // With this flag set, a successful unshelve closes the screen.
        intent.putExtra(EXTRA_IS_FROM_PERSONAL_PAGE_KEY, true);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply from the category picker is handled. The edit is sent only once
        // the detail is loaded, because the request uses its wk_itemid.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECTED_CATEGORY_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    selectedCategoryList = (List<Category>) data.getSerializableExtra("selectedCategoryList");
                    if (selectedCategoryList != null && marketProductDetail != null) {
                        requestEditGoodsCategory(selectedCategoryList);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is registered in initUI before the null-product check, so it exists even
        // when the screen finishes at once.
        if (goodsStateReceiver != null) {
            unregisterReceiver(goodsStateReceiver);
        }
    }

    @Override
    public void initUI() {
        // Records a page-view event on every initUI.
        IStatistics.getInstance(ProductOperateActivity.this).pageStatistic("gooddetail", "pv", "view");
        titleTxtView = (TextView) findViewById(R.id.titleTxtView);
        editTxtView = (TextView) findViewById(R.id.editTxtView);
        detailTxtView = (TextView) findViewById(R.id.detailTxtView);
        upShelvesTxtView = (TextView) findViewById(R.id.upShelvesTxtView);
        downShelvesTxtView = (TextView) findViewById(R.id.downShelvesTxtView);
        preViewTxtView = (TextView) findViewById(R.id.preViewTxtView);
        delTxtView = (TextView) findViewById(R.id.delTxtView);
        categoryTxtView = (TextView) findViewById(R.id.categoryTxtView);
        mSwRecommend = (SwitchButton) findViewById(R.id.switchBtn);
        mSwTop = (SwitchButton) findViewById(R.id.topSwitchBtn);
        shareGridview = (ExpandableHeightGridView) findViewById(R.id.shareGridview);


        editTxtView.setOnClickListener(this);
        detailTxtView.setOnClickListener(this);
        upShelvesTxtView.setOnClickListener(this);
        downShelvesTxtView.setOnClickListener(this);
        preViewTxtView.setOnClickListener(this);
        delTxtView.setOnClickListener(this);
        findViewById(R.id.categoryReLay).setOnClickListener(this);
        findViewById(R.id.topOperateReLay).setOnClickListener(this);
        findViewById(R.id.recommendReLay).setOnClickListener(this);


        marketProduct = (MarketProduct) getIntent().getSerializableExtra(EXTRA_MARKET_PRODUCT_KEY);
        isFromPersonalPage = getIntent().getBooleanExtra(EXTRA_IS_FROM_PERSONAL_PAGE_KEY, false);

        // A null product counts as not illegal, and the null case is handled below by finishing.
        isIllegal = marketProduct != null && "1".equals(marketProduct.getIsIllegalShelves());

        if (isIllegal) {
            mSwTop.setEnabled(false);
            mSwRecommend.setEnabled(false);
        }

        // Registered before the null check below; onDestroy unregisters it.
        initReceiver();

        titleTxtView.setText("商品管理");
        shareGridview.setExpanded(true);
        shareGridview.setOnItemClickListener(new ProductOperateItemClickListener(this));


        // Without a product there is no wk_itemid to request, so the screen shows a toast and
        // closes.
        if (marketProduct == null) {
            ToastUtil.showCenter(this, "商品信息获取失败");
            finish();
            return;
        } else {
            // Buttons are first laid out from the launch product, because the detail is still
            // null. The detail request shows the progress dialog, and the share-data request is
            // sent alongside it.
            initOperateBtnState();
            requestProductDetail();
            getGoodsShareData();
        }
    }

    private void initShareElement() {
        // Keys are compared with Platform.getName() in share(), so they must match those platform
        // names exactly.
        mShareElementId.put("SendToFriend", "sharefriend");
        mShareElementId.put("WechatMoments", "sharewfriends");
        mShareElementId.put("Wechat", "sharew");
        mShareElementId.put("QZone", "shareqqspace");
        mShareElementId.put("QQ", "shareqq");
        mShareElementId.put("MultiPicture", "sharemulpic");
        mShareElementId.put("SinaWeibo", "shareweibo");
        mShareElementId.put("ShortMessage", "sharemessage");
        mShareElementId.put("Link", "sharelink");
        mShareElementId.put("QRCode", "sharecode");
    }

    @Override
    public void onClick(View v) {
        // Shelving is not started directly. It goes through CheckAuthStateTool with a callback
        // built for this activity, and deletion first shows a confirm dialog.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.editTxtView:
                editGoodsClick();
                break;
            case R.id.detailTxtView:
                goodsDetailClick();
                break;
            case R.id.upShelvesTxtView:
                CheckAuthStateTool.startCheck(ProductOperateActivity.this, new ProductOperateShelvesAuthCallback(ProductOperateActivity.this), "AddGoods");
                break;
            case R.id.downShelvesTxtView:
                downShelvesClick();
                break;
            case R.id.preViewTxtView:
                preViewClick();
                break;
            case R.id.delTxtView:
                D.show(this, getString(R.string.tishi), getString(R.string.ask_delete_goods), getString(R.string.quxiao), getString(R.string.queding), new ProductOperateDelDialog(this));
                break;
            case R.id.categoryReLay:
                selectCategoryClick();
                break;
            case R.id.topOperateReLay:
                topClick();
                break;
            case R.id.recommendReLay:
                recommendClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshUI(int requestCode, MSG msg) {
        // Every branch falls through to dismissProgressDialog at the end, whether the request
        // succeeded or failed.
        super.refreshUI(requestCode, msg);
        if (requestCode == SHELVES_TASK_ID) {//上架
            if (msg.getIsSuccess()) {
                // The response supplies the new buy URL and QR code URL, while status and shelves
                // are set to "1" locally.
                MarketProduct marketProduct = (MarketProduct) msg.getObj();
                marketProductDetail.setBuy_url(marketProduct.getBuy_url());
                marketProductDetail.setStatus("1");
                marketProductDetail.setShelves("1");
                marketProductDetail.setRc_code_url(marketProduct.getRc_code_url());
                GoodsTipUtil.shelvesAddGoodsCount();
                // The broadcast id is getId() for self-sourced goods and getWpGoodsId() for the
                // others.
                GoodsReceiverUtil.sendDownUpShelvesReceiver(this, marketProductDetail.isSelfGoods() ? marketProductDetail.getId() : marketProductDetail.getWpGoodsId(), marketProductDetail.getWk_itemid(), marketProductDetail.getStatus(), marketProductDetail.getShelves(), marketProductDetail.getBuy_url());
                StatisticsUtil.wpGoodsShelves(this, marketProductDetail);
                ToastUtil.showCenterForBusiness(this, "上架成功");
                initTxt();
                // A share chosen while the product was unlisted runs now that shelving has
                // succeeded.
                if (sharePosition != -1) {
                    share();
                }
            }
        }

        else if (requestCode == SHELVES_CANCEL_TASK_ID) {//下架
            if (msg.getIsSuccess()) {
                // Only shelves is changed locally; the broadcast sends the existing status with
                // it.
                marketProductDetail.setShelves("0");
                GoodsTipUtil.shelvesSubGoodsCount();
                ToastUtil.showCenterForBusiness(this, "下架成功");
                initTxt();
                GoodsReceiverUtil.sendDownUpShelvesReceiver(this, marketProductDetail.isSelfGoods() ? marketProductDetail.getId() : marketProductDetail.getWpGoodsId(), marketProductDetail.getWk_itemid(), marketProductDetail.getStatus(), marketProductDetail.getShelves(), marketProductDetail.getBuy_url());
                if (isFromPersonalPage) {//从商铺中进入直接退出
                    finish();
                }
            }
        }

        else if (requestCode == GOODS_DETAIL_TASK_ID) {//商品详情
            if (msg.getIsSuccess()) {
                // The detail is replaced only when the response has a non-empty wk_itemid, but the
                // views are redrawn either way.
                MarketProduct marketProduct2 = (MarketProduct) msg.getObj();
                if (marketProduct2 != null) {
                    if (!Util.isEmpty(marketProduct2.getWk_itemid())) {
                        marketProductDetail = marketProduct2;
                    }
                    initTxt();
                }
            }
            // Checked whether or not the request succeeded. If no detail has ever loaded, nothing
            // on the screen can work, so it closes.
            if (marketProductDetail == null) {
                ToastUtil.showCenter(this, "商品获取失败");
                finish();
                return;
            }
        }

        else if (requestCode == DELETE_PRODUCT_TASK_ID) {//删除商品
            if (msg.getIsSuccess()) {
                delGoodsResult();
                ToastUtil.showCenterForBusiness(this, "删除成功");
            }
        }

        else if (requestCode == EDIT_GOODS_CATEGORY_TASK_ID) {//编辑商品分类
            if (msg.getIsSuccess()) {
                // Uses the list saved in onActivityResult when the edit request was made.
                marketProductDetail.setCategory_list(selectedCategoryList);
                initCategoryTxt();
            }

        }
        //编辑商品推荐

        else if (requestCode == EDIT_GOODS_RECOMMEND_TASK_ID) {
            if (msg.getIsSuccess()) {
                // On success the stored flag follows the switch, for example checked gives "1". On
                // failure the switch is reset from the stored flag without sending another
                // request.
                marketProductDetail.setIs_recommend(mSwRecommend.isChecked() ? "1" : "0");
            } else {
                switchRecommendStateNoRequest();//编辑失败，还原Switch
            }
        }

        //编辑商品置顶

        else if (requestCode == EDIT_GOODS_TOP_TASK_ID) {
            if (msg.getIsSuccess()) {
                marketProductDetail.setIs_top(mSwTop.isChecked() ? "1" : "0");
            } else {
                switchTopStateNoRequest();//编辑失败，还原Switch
            }
        }
        else if(requestCode == GOODS_DETAIL_SHARE_DATA_TASK_ID){
            if (msg.getIsSuccess()) {
                GDetailShareResponse response = (GDetailShareResponse)msg.getObj();
                if(response != null && response.webViewShare != null) {
                    // The share payload is stored on the launch product, not on the detail,
                    // because share() reads it from marketProduct.
                    marketProduct.setWebViewShare(response.webViewShare);
                    ShareSDK.initSDK(getApplicationContext());
                    // The grid adapter is built from this sorted list, so grid positions index
                    // into it in share().
                    List<Platform> shareable = ShareUtil.getSortPlatformList(response.webViewShare);
                        CollectionStepTwoGridAdapter adapter  = new CollectionStepTwoGridAdapter(this, shareable);
                        shareGridview.setAdapter(adapter);
                    initShareElement();
                }
            }
        }
        dismissProgressDialog();
    }

    private void initReceiver() {
        goodsStateReceiver = new GoodsStateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // These actions must match the strings GoodsStateReceiver compares against
        // intent.getAction().
        intentFilter.addAction("com.wellatra.seltelor.market.categoryrecommend.change");
        intentFilter.addAction("com.wellatra.seltelor.market.del.goods");
        intentFilter.addAction("com.wellatra.seltelor.market.downupshelves.goods");
        registerReceiver(goodsStateReceiver, intentFilter);
    }

    private void requestProductDetail() {
        showProgressDialog();
        // The lookup is by the launch product's wk_itemid; the answer arrives under
        // GOODS_DETAIL_TASK_ID.
        GoodsRestUsage.detailAll(GOODS_DETAIL_TASK_ID, getIdentification(), this, marketProduct.getWk_itemid(), null, null, "0");
    }

    private void requestEditGoodsCategory(List<Category> selectedCategoryList) {
        if (selectedCategoryList != null) {
            showProgressDialog();
            // Categories with an empty id are left out. If every id is empty, an empty list is
            // still sent, which the success branch then stores as the selected categories.
            List<String> tempList = new ArrayList<>();
            for (Category category : selectedCategoryList) {
                if (!Util.isEmpty(category.getId())) {
                    tempList.add(category.getId());
                }
            }
            GoodsRestUsage.editGoodsCategory(EDIT_GOODS_CATEGORY_TASK_ID, getIdentification(), this, marketProductDetail.getWk_itemid(), tempList);
        }
    }

    /**
     * 编辑商品推荐
     */
    final
    void requestEditGoodsRecommend() {
        // Sends the switch's current state as "1" or "0" for the loaded product.
        showProgressDialog();
        GoodsRestUsage.editGoodsRecommend(EDIT_GOODS_RECOMMEND_TASK_ID, getIdentification(), this, marketProductDetail.getWk_itemid(), mSwRecommend.isChecked() ? "1" : "0");
    }

    /**
     * 编辑商品置顶
     */
    final
    void requestEditGoodsTop() {
        // Same pattern as the recommend edit, but this call takes the context as its first
        // argument.
        showProgressDialog();
        GoodsRestUsage.editGoodsTop(this, EDIT_GOODS_TOP_TASK_ID, getIdentification(), marketProductDetail.getWk_itemid(), mSwTop.isChecked() ? "1" : "0");
    }

    /**
     * 是否需要身份证上传
     *
     * @param is_need_idcard
     */
    private void requestEditNeedIdCard(String is_need_idcard) {
        showProgressDialog();
        GoodsRestUsage.editGoodsNeedIdCard(TASK_Edit_GOODS_IS_NEED_IDCARD, getIdentification(), this, marketProductDetail.getWk_itemid(), is_need_idcard);
    }

    /**
     * 操作按钮状态
     */
    private void initOperateBtnState() {//按钮状态根据自采、非自采，上架、下架
        // Uses the detail once it has loaded, otherwise the launch product. The first matching
        // branch wins. For example, for distribution goods with shop_shelves "2" and shelves "1",
        // only unshelve is shown. With is_wp_popularize "0" and shelves "0", both buttons are
        // hidden. With stock "0" and shelves "0", both are hidden too. Any other case with shelves
        // "1" shows unshelve; everything else shows shelve.
        MarketProduct marketProductTemp = marketProductDetail == null ? marketProduct : marketProductDetail;
        if (marketProductTemp != null) {
            if (marketProductTemp.isSelfGoods()) {//自采商品
                editTxtView.setVisibility(View.VISIBLE);
                detailTxtView.setVisibility(View.GONE);
                if (marketProductTemp.isShelvesStatus()) {//上架状态
                    upShelvesTxtView.setVisibility(View.GONE);
                    downShelvesTxtView.setVisibility(View.VISIBLE);
                } else {//非上架状态
                    upShelvesTxtView.setVisibility(View.VISIBLE);
                    downShelvesTxtView.setVisibility(View.GONE);
                }
            } else {//网铺商品非网铺时的状态
                if (marketProductTemp.isWpDistributionGoods()) {
                    editTxtView.setVisibility(View.GONE);
                    detailTxtView.setVisibility(View.VISIBLE);
                    // Order matters here: a shop_shelves of "2" decides the result before
                    // popularize or stock are looked at.
                    if ("2".equals(marketProductTemp.getShop_shelves()) && "0".equals(marketProductTemp.getShelves())) {
                        upShelvesTxtView.setVisibility(View.GONE);
                        downShelvesTxtView.setVisibility(View.GONE);
                    } else if ("2".equals(marketProductTemp.getShop_shelves()) && "1".equals(marketProductTemp.getShelves())) {
                        upShelvesTxtView.setVisibility(View.GONE);
                        downShelvesTxtView.setVisibility(View.VISIBLE);
                    } else if ("0".equals(marketProductTemp.getIs_wp_popularize()) && "1".equals(marketProductTemp.getShelves())) {
                        upShelvesTxtView.setVisibility(View.GONE);
                        downShelvesTxtView.setVisibility(View.VISIBLE);
                    } else if ("0".equals(marketProductTemp.getIs_wp_popularize()) && "0".equals(marketProductTemp.getShelves())) {
                        upShelvesTxtView.setVisibility(View.GONE);
                        downShelvesTxtView.setVisibility(View.GONE);
                    } else if ("0".equals(marketProductTemp.getStock()) && "0".equals(marketProductTemp.getShelves())) {
                        upShelvesTxtView.setVisibility(View.GONE);
                        downShelvesTxtView.setVisibility(View.GONE);
                    } else if ("1".equals(marketProductTemp.getShelves())) {
                        upShelvesTxtView.setVisibility(View.GONE);
                        downShelvesTxtView.setVisibility(View.VISIBLE);
                    } else {
                        upShelvesTxtView.setVisibility(View.VISIBLE);
                        downShelvesTxtView.setVisibility(View.GONE);
                    }
                } else {
                    //只有网铺商品的按钮状态更改规则
                    editTxtView.setVisibility(View.GONE);
                    detailTxtView.setVisibility(View.VISIBLE);
                    // Both manufacturer states hide both buttons, so the product's own shelving
                    // state is checked only after them.
                    if (marketProductTemp.isManufactShelves()) {//厂商上架  无上下架
                        upShelvesTxtView.setVisibility(View.GONE);
                        downShelvesTxtView.setVisibility(View.GONE);
                    } else if (marketProductTemp.isManufactStopPro()) {//厂商暂停推广或上架  无上下架
                        upShelvesTxtView.setVisibility(View.GONE);
                        downShelvesTxtView.setVisibility(View.GONE);
                    } else if (marketProductTemp.isShelvesStatus()) {//上架状态
                        upShelvesTxtView.setVisibility(View.GONE);
                        downShelvesTxtView.setVisibility(View.VISIBLE);
                    } else {//下架状态
                        upShelvesTxtView.setVisibility(View.VISIBLE);
                        downShelvesTxtView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * On the first call the switches are set before any listener is attached. On later calls the
     * previous listeners are still attached while setChecked runs, and are then replaced with new
     * ones.
     */
    private void initTxt() {
        initOperateBtnState();
        initCategoryTxt();
        switchTopState();
        switchRecommendState();
        mSwRecommend.setOnCheckedChangeListener(new ProductOperateRecommendSwitchListener(this));
        mSwTop.setOnCheckedChangeListener(new ProductOperateSwitchListener(this));
    }

    /**
     * 初始化分类栏
     */
    private void initCategoryTxt() {
        // Joins the category names with commas. For example, names "A" and "B" give "A,B", and no
        // detail or an empty list gives "未分类".
        String categoryTxt = "未分类";
        if (marketProductDetail == null || marketProductDetail.getCategory_list() == null || marketProductDetail.getCategory_list().size() == 0) {
            categoryTxt = "未分类";
        } else {
            categoryTxt = "";
            int size = marketProductDetail.getCategory_list().size();
            for (int i = 0; i < size; i++) {
                categoryTxt = categoryTxt + marketProductDetail.getCategory_list().get(i).getName();
                if (i != size - 1) {
                    categoryTxt = categoryTxt + ",";
                }
            }
        }
        categoryTxtView.setText(categoryTxt);
    }

    /**
     * 置顶状态
     */
    private void switchTopState() {
        if (marketProductDetail != null) {
            // Does nothing until the detail has loaded.
            mSwTop.setChecked(marketProductDetail.isTop());
        }
    }

    /**
     * 置顶状态，不请求网络
     */
    private void switchTopStateNoRequest() {
        // The flag is false only for the duration of setChecked and is set back to true right
        // after.
        isRequestTop = false;
        switchTopState();
        isRequestTop = true;
    }


    /**
     * 推荐状态
     */
    private void switchRecommendState() {
        if (marketProductDetail != null) {
            mSwRecommend.setChecked(marketProductDetail.isRecommend());
        }
    }

    /**
     * 推荐状态，不请求网络
     */
    private void switchRecommendStateNoRequest() {
        // Same bracket as the top switch, applied to the recommend switch.
        isRequestRecommend = false;
        switchRecommendState();
        isRequestRecommend = true;
    }



    /**
     * 请求webViewShare
     */
    private void getGoodsShareData(){
        L.v("123", "getGoodsDetailShareData");
        // A fresh MarketProduct carries the request parameters: goods id taken from wk_itemid,
        // plus the launch product's shop id.
        MarketProduct shareParam = new MarketProduct();
        shareParam.setGoods_id(marketProduct.getWk_itemid());
        shareParam.setShop_id(marketProduct.getShop_id());
        GoodsRestUsage.getGoodsDetailShareData(ProductOperateActivity.this, GOODS_DETAIL_SHARE_DATA_TASK_ID, getIdentification(), shareParam);
    }

    /**
     * -1 means no share is pending. Any other value is a grid position waiting to be shared.
     */
    int sharePosition = -1;
    public void share(){
        // A share needs both the launch product, for the share payload, and the detail.
        if(marketProduct == null || marketProductDetail == null){
            return;
        }
        if(sharePosition == -1) {

            return;
        }
        ShareSDK.initSDK(getApplicationContext());
        WebViewNativeHelperController.INSTANCE.releaseShare();
        // The position is read from the adapter that was installed when the share data arrived.
        Platform p = (Platform) shareGridview.getAdapter().getItem(sharePosition);
        // The multi-picture platform shares the detail record, while the other platforms share the
        // webViewShare payload stored on marketProduct.
        if(MultiPicture.NAME.equals(p.getName()))
            ShareUtil.shareObjectByPlatform(this, new String[]{ p.getName()}, marketProductDetail);
        else {
            List<Platform> platforms = new ArrayList<>();
            platforms.add(p);
            ShareUtil.directShare(this, platforms, marketProduct.getWebViewShare(), null);
        }
        // The element id comes from mShareElementId by platform name, along with the product id
        // and the current shop id.
        IStatistics.getInstance(ProductOperateActivity.this).pageStatisticWithShelvesAndShare(MdSellerApplication.getApplication().getPageName(), mShareElementId.get(p.getName()), "tap", "", marketProductDetail.getWk_itemid(), MdSellerApplication.getInstance().getShop().getShop_id());

        // Reset so that a later successful shelving does not share again.
        sharePosition = -1;
    }

    @Override
    public void backClick(View v) {
        back();
    }

    private void back() {
        // A result is set only once the detail has loaded; otherwise the caller gets no result
        // data.
        if (marketProductDetail != null) {
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProductDetail));
        }
        finish();
    }

    /**
     * 编辑商品
     */
    public void editGoodsClick() {

        // The illegal flag blocks editing before the detail is even checked.
        if (isIllegal) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.illegal_cant_edit));
            return;
        }

        if (marketProductDetail != null) {
            AddSelfRunActivity.startEditActivity(this, marketProductDetail);
        }
    }

    /**
     * 查看商品详情
     */
    public void goodsDetailClick() {

        if (isIllegal) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.illegal_cant_edit));
            return;
        }

        if (marketProductDetail != null) {
            if ((!marketProduct.isWpDistributionGoods() || !marketProduct.isMasterShopIdEmpty())
                    && marketProduct.isMasterDistributionGoods() && marketProduct.isMasterShopIdEmpty()) {
                // no detail page is opened from here
            }
        }
    }

    /**
     * 上架
     */
    public void upShelvesClick() {

        // Blocked products show a shelving-specific message instead of the edit message.
        if (isIllegal) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.illegal_cant_shelf));
            return;
        }

        if (marketProductDetail != null) {
            showProgressDialog();
            // Self-sourced goods use the short overload. The other goods pass two more arguments
            // to the same task id.
            if (marketProductDetail.isSelfGoods()) {//自采商品上架
                GoodsRestUsage.upShelves(SHELVES_TASK_ID, getIdentification(), this, marketProductDetail.getWk_itemid());
            } else {//网铺商品上架
                GoodsRestUsage.upShelves(SHELVES_TASK_ID, getIdentification(), this, marketProductDetail.getWk_itemid(), "normal", "1");
            }
        }
    }

    /**
     * 下架
     */
    public void downShelvesClick() {

        // Blocked the same way as editing, using the edit message.
        if (isIllegal) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.illegal_cant_edit));
            return;
        }

        if (marketProductDetail != null) {
            showProgressDialog();
            GoodsRestUsage.downShelves(SHELVES_CANCEL_TASK_ID, getIdentification(), this, marketProductDetail.getWk_itemid());
        }
    }

    /**
     * 预览
     */
    public void preViewClick() {

        if (isIllegal) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.illegal_cant_preview));
            return;
        }

        if (marketProductDetail != null) {
            // Stays empty when no user is held, so the statistics call still gets a value.
            String currentUserId = "";
            if (GlobalHolder.getHolder().getUser() != null) {
                currentUserId = GlobalHolder.getHolder().getUser().shop_id;
            }
            if (marketProductDetail.isSelfGoods()) {
                IStatistics.getInstance(ProductOperateActivity.this).page_goods_preview_self(marketProductDetail.getWk_itemid(), currentUserId, "vdshop");
            } else {
                IStatistics.getInstance(ProductOperateActivity.this).page_goods_preview_wangpu(marketProductDetail.getWk_itemid(), currentUserId, marketProductDetail.getWp_goods_id(), "vdshop");
            }
            // The preview opens with the launch product, while the statistics above use the
            // detail.
            PreviewActivity.startPreviewGoods(this, marketProduct);
        }
    }

    /**
     * 删除
     */
    public void delClick() {
        // Sent only once the detail is loaded; the result returns under DELETE_PRODUCT_TASK_ID.
        if (marketProductDetail != null) {
            showProgressDialog();
            GoodsRestUsage.delete(DELETE_PRODUCT_TASK_ID, getIdentification(), this, marketProductDetail.getWk_itemid());
        }
    }

    private void delGoodsResult() {
        // The shelved-goods count is lowered only when both storage_status and approve_status are
        // "1"; the warehouse count is always lowered.
        if ("1".equals(marketProductDetail.getStorage_status()) && "1".equals(marketProductDetail.getApprove_status())) {
            GoodsTipUtil.shelvesSubGoodsCount();
        }
        GoodsTipUtil.wareHoseSubGoodsCount();
        GoodsReceiverUtil.sendDelGoodsReceiver(ProductOperateActivity.this, marketProductDetail.getId(), marketProductDetail.getWk_itemid());
        // The deleted detail goes back under GOODS_DEL_RESULT_CODE before the screen closes.
        setResult(GOODS_DEL_RESULT_CODE, new Intent().putExtra(EXTRA_MARKET_PRODUCT_KEY, marketProductDetail));
        finish();
    }

    /**
     * 分类
     */
    public void selectCategoryClick() {

        if (isIllegal) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.illegal_cant_edit));
            return;
        }

        if (marketProductDetail != null) {
            ArrayList<Category> list = (ArrayList<Category>) marketProductDetail.getCategory_list();
            // A null category list is replaced with an empty one so the picker always gets a list.
            SelectCategoryDialog.startActivityForResult(this, SELECTED_CATEGORY_REQUEST_CODE, list == null ? new ArrayList<Category>() : list);
        }
    }

    /**
     * 置顶选择
     */
    public void topClick() {
        if (isIllegal) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.illegal_cant_edit));
            return;
        }

        // Only flips the switch; whatever follows is up to the change listener attached in
        // initTxt.
        mSwTop.toggle();
    }

    /**
     * 推荐选择
     */
    public void recommendClick() {

        if (isIllegal) {
            ToastUtil.showCenterForBusiness(this, getString(R.string.illegal_cant_edit));
            return;
        }

        // Same as topClick, for the recommend switch.
        mSwRecommend.toggle();
    }

    /**
     * 商品状态 广播
     */
    private class GoodsStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts are ignored until the detail has loaded, and whenever the wk_itemid is
            // missing or belongs to another product.
            if (intent == null) {
                return;
            }
            MarketProduct marketProductTemp = (MarketProduct) intent.getSerializableExtra(ProductOperateActivity.EXTRA_MARKET_PRODUCT_KEY);
            if (marketProductTemp == null || marketProductDetail == null || Util.isEmpty(marketProductTemp.getWk_itemid()) || !marketProductTemp.getWk_itemid().equals(marketProductDetail.getWk_itemid())) {
                return;
            }
            // A matching delete closes the screen without setting a result.
            if ("com.wellatra.seltelor.market.del.goods".equals(intent.getAction())) {
                finish();
            } else if ("com.wellatra.seltelor.market.categoryrecommend.change".equals(intent.getAction())) {
                // Category, recommend and top are copied from the broadcast product, and the
                // switches are updated through the NoRequest helpers.
                marketProductDetail.setCategory_list(marketProductTemp.getCategory_list());
                marketProductDetail.setIs_recommend(marketProductTemp.getIs_recommend());
                marketProductDetail.setIs_top(marketProductTemp.getIs_top());
                initCategoryTxt();
                switchRecommendStateNoRequest();
                switchTopStateNoRequest();
            } else if ("com.wellatra.seltelor.market.downupshelves.goods".equals(intent.getAction())) {
                // Only status and shelves are copied, then the buttons, category text and switches
                // are redrawn.
                marketProductDetail.setStatus(marketProductTemp.getStatus());
                marketProductDetail.setShelves(marketProductTemp.getShelves());
                initTxt();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key press is handled by back(), so the result is set, and is consumed. Key
        // releases and every other key go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    back();
                    return true;
                default:
                    return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }
}
