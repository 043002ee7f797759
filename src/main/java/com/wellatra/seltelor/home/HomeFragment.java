/*
 * Drives a seller's shop home screen: header, income and summary figures, a notice bar, a
 * management grid and a list of service items. After the views are bound, it either sends four
 * requests (shop detail, finance index, channel page, notice) or, when offline, replays cached
 * results. Every response comes back through refreshUI, keyed by request ID. Successful online
 * responses are stored as JSON in GlobalSimpleDB, and network-error responses read that JSON back.
 * Shop detail is kept in the application and fills the header and address. Channel data fills both
 * the grid and the recycler, and pull-to-refresh resends only the finance and notice requests.
 */
package com.wellatra.seltelor.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FragmentMdMenuAdapter;
import com.wellatra.seltelor.adapters.KotlinAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.collection.CollecctionStepOneActivity;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.CashierStoreRest;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.httpclient.ShopRestUsage;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.AddSelfRunActivity;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.module.financial.wallet.WalletViewActivity;
import com.wellatra.seltelor.module.v7.VerticalItemDeSpace;
import com.wellatra.seltelor.shopmamager.settings.ShopManagerSettingActivity;
import com.wellatra.seltelor.statistics.StatisticsMainActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.DrawableCenterTextView;
import com.wellatra.seltelor.view.ExpandGridView;
import com.wellatra.seltelor.view.noticeView.NoticeView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener {
    /**
     * Request IDs route responses in refreshUI and also form GlobalSimpleDB cache keys when added
     * to a class simple name: 6001 + "CashierStoreRest" concatenates to the key
     * "6001CashierStoreRest".
     */
    private final int REQ_ID_FINANCE_INDXE = 6001;//拉取统计指标 Request to fetch statistic target

    private final int REQ_ID_SHOP_DETAIL = 1002;// 微店 详情 WShop detail

    /**
     * Sent with editLocation from saveAddr; refreshUI has no branch for this ID, so its response
     * is handled only by the base class.
     */
    private final int REQ_ID_DETAIL_ADDR = 1004;// 编辑店铺所在地

    private final int REQ_ID_NOTICE_DETAIL = 1005;//公告栏数据

    /**
     * ID of the channel page request for "SellerShop"; its result feeds both refreshMdChannels and
     * refreshKotlinChannels.
     */
    private final int SELLER_SHOP = 1008;//渠道个性化版本接口

    /*头布局*/
    SwipeRefreshLayout sf_layout;//刷新
    private CircleImageView home_user_icon = null; //微店头像 WShop avatar
    private TextView home_shop_title = null;//微店标题 WShop title
    private ImageView home_location = null;// 定位图 Icon for location
    private TextView home_addr = null;//微店地址 WShop address
    /*头布局end*/

    /*公告栏*/
    private NoticeView noticeView = null;
    /*公告栏end*/

    /*收入布局*/
    private RelativeLayout home_layout_income = null;//收入布局 The layout for income
    private TextView home_label_income_number = null;//收入数量 Number of income
    /*收入布局end*/

    /*总结布局*/
    private LinearLayout layout_home_month_income = null;
    private LinearLayout layout_home_month_sales = null;
    private LinearLayout layout_home_daily_visit = null;
    private TextView home_month_income = null;// 总收入 Total income
    private TextView home_month_sales = null;// 交易数 Number of deals
    private TextView home_daily_visit = null;// 今日 访客数 Number of visitors today
    /*总结布局end*/

    /** 添加商品 Add product */
    private DrawableCenterTextView home_add_goods = null;

    /**
     * Grid filled from the first type-3 material item of the channel response; its column count
     * and item ratio come from that item.
     */
    private ExpandGridView home_matrix = null;//小店管理
    private FragmentMdMenuAdapter<MaterialInfo> channelAdapter = null;//管理适配器 Adapter for management
    /**
     * Container around the grid, made visible once the channel response has at least one top-level
     * item.
     */
    private View frgView = null;

    /** 生活微服务 Life Microservices*/
    private RecyclerView help_recycler;
    private KotlinAdapter helpAdapter;

    /**
     * Item decoration whose grid flag is switched together with helpAdapter's, so spacing matches
     * the current layout manager.
     */
    private VerticalItemDeSpace mDeSpace;

    /**
     * Starts true and is cleared on the first shopDetail call, so the progress dialog is shown at
     * most once per fragment instance.
     */
    private boolean isShowLoading = true;

    /**
     * Dismissed when the fragment is hidden, so a dialog does not outlive the visible page.
     */
    private Dialog redDialog = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; every later findViewById goes through getView(), which only
        // works after this method has returned the view.
        return inflater.inflate(R.layout.fragment_md_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The page name is set here and again in onHiddenChanged each time the fragment becomes
        // visible, so it tracks the page actually shown.
        MdSellerApplication.getInstance().setPageName("shop_entrance");
        IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatisticWithShopId("shop_entrance", "pv","view");
        // initView must come before any request, because refreshUI and the offline replay touch
        // sf_layout, the header and the grid.
        initView();
        if (NetworkUtil.isNetWorking(getActivity())) {
            shopDetail();
            getFinanceIndex();
            /* 渠道接口 Channel interface */
            requestSellerShopData();
            requestNoticeViewData();
        } else {
            // Offline, nothing is requested; finance, shop and channel views are filled from JSON
            // stored by earlier online responses.
            fillViewByXMLCache();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            MdSellerApplication.getInstance().setPageName("shop_entrance");
        }else{
            // Hiding the fragment stops the pull-to-refresh spinner so it is not left running.
            sf_layout.setRefreshing(false);
        }

        // Re-showing the page re-runs shopDetail only for a signed-in user; that method makes a
        // request only when the application's shop lacks a logo or title.
        if (!hidden && GlobalHolder.getHolder().hasSignIn())
            shopDetail();
        if(hidden && redDialog != null){
            redDialog.dismiss();
        }
    }

    private void initView() {
        /*初始化头布局 init header*/
        initHeaderLayout();
        /*初始化收入布局 init income panel*/
        initIncomeLayout();
        /*初始化统计布局 init statistics panel*/
        initSummaryLayout();
        /*初始化添加商品 init "Add product" */
        initAddGoods();

        /*小店管理部分*/
        initGridView();

        /*下拉刷新*/
        sf_layout = (SwipeRefreshLayout) getView().findViewById(R.id.sf_layout2);
        sf_layout.setColorSchemeResources(R.color.gb_goods_list_adapter_btn_grab_imd, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        // The fragment itself handles pull-to-refresh through onRefresh.
        sf_layout.setOnRefreshListener(this);

        /*生活微服务*/
        helpAdapter = new KotlinAdapter(getActivity(), true);
        mDeSpace = new VerticalItemDeSpace(Util.dpToPx(getResources(), 7), true);
        help_recycler = (RecyclerView) getView().findViewById(R.id.help_recycler);
        // The 7 dp decoration is added once here; refreshKotlinChannels later only toggles its
        // grid flag, so it is not added again.
        help_recycler.addItemDecoration(mDeSpace);
        help_recycler.setAdapter(helpAdapter);
    }

    /*
     * 头布局
     */
    private void initHeaderLayout() {
        home_user_icon = (CircleImageView) getView().findViewById(R.id.home_user_icon);
        home_shop_title = (TextView) getView().findViewById(R.id.home_shop_title);
        getView().findViewById(R.id.ll_user_top).setOnClickListener(this);
        home_location = (ImageView) getView().findViewById(R.id.home_location);
        home_addr = (TextView) getView().findViewById(R.id.home_addr);

        // All four header views share onClick; the icon opens shop settings and the other three
        // open the shop preview.
        home_user_icon.setOnClickListener(this);
        home_shop_title.setOnClickListener(this);
        home_location.setOnClickListener(this);
        home_addr.setOnClickListener(this);
        getView().findViewById(R.id.home_arrow_white_next).setOnClickListener(this);
    }

    /*
     * 初始化收入部分
     */
    private void initIncomeLayout() {
        noticeView = (NoticeView) getView().findViewById(R.id.noticeView);
        home_layout_income = (RelativeLayout) getView().findViewById(R.id.home_layout_income);
        home_label_income_number = (TextView) getView().findViewById(R.id.home_label_income_number);
        // Tapping the income panel opens the wallet; the panel's number is set by setStastics.
        home_layout_income.setOnClickListener(this);
    }

    /*
     * 初始化汇总部分
     */
    private void initSummaryLayout() {
        home_month_income = (TextView) getView().findViewById(R.id.home_month_income);
        home_month_sales = (TextView) getView().findViewById(R.id.home_month_sales);
        home_daily_visit = (TextView) getView().findViewById(R.id.home_daily_visit);

        layout_home_month_income = (LinearLayout) getView().findViewById(R.id.layout_home_month_income);
        layout_home_month_sales = (LinearLayout) getView().findViewById(R.id.layout_home_month_sales);
        layout_home_daily_visit = (LinearLayout) getView().findViewById(R.id.layout_home_daily_visit);

        // Each summary panel opens the statistics screen with its own pair of arguments and logs
        // its own tap event.
        layout_home_month_income.setOnClickListener(this);
        layout_home_month_sales.setOnClickListener(this);
        layout_home_daily_visit.setOnClickListener(this);
    }

    private void initAddGoods() {
        home_add_goods = (DrawableCenterTextView) getView().findViewById(R.id.home_add_goods);
        home_add_goods.setOnClickListener(this);
    }

    /*
     * 小店管理
     */
    private void initGridView() {
        channelAdapter = new FragmentMdMenuAdapter<>(getActivity());
        home_matrix = (ExpandGridView) getView().findViewById(R.id.home_matrix);
        home_matrix.setOnItemClickListener(this);
        frgView = getView().findViewById(R.id.frgView);
        home_matrix.setAdapter(channelAdapter);
        // Made non-focusable, so the grid inside the scrolling page does not take focus from the
        // rest of the layout.
        home_matrix.setFocusable(false);
    }

    /*
      * 填充头部信息
      */
    private void setHeaderInfo(Shop shop) {
        if (shop != null) {
            // Caching the logo in memory and on disk lets repeat fills from shopDetail or the
            // cache reuse the image.
            com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
            ImageLoaderUtil.displayImage(getActivity(), shop.getLogo(), home_user_icon, displayOptions);
            // A missing title is shown as an empty string rather than left unchanged.
            home_shop_title.setText(Util.isEmpty(shop.getTitle()) ? "" : shop.getTitle());
        }
    }

    /*
     * 微店地址
     */
    private void setAddr(String addr) {
        // Address source order: the given string, then the application's province/city/district,
        // then a placeholder. A derived address is also pushed to the server via saveAddr when it
        // differs from the text shown.
        if (!Util.isEmpty(addr)) {
            home_addr.setText(addr);
        } else if (!Util.isEmpty(MdSellerApplication.getInstance().province) && !Util.isEmpty(MdSellerApplication.getInstance().city) && !Util.isEmpty(MdSellerApplication.getApplication().district)) {
            String requireAddr = getRequireAddr(MdSellerApplication.getInstance().province, MdSellerApplication.getInstance().city, MdSellerApplication.getApplication().district);
            if (!requireAddr.equals(home_addr.getText())) {
                home_addr.setText(requireAddr);
                saveAddr();
            }
        } else {
            home_addr.setText(R.string.home_addr_none);
        }
    }

    /*
     * 填充统计数据
     */
    private void setStastics(CashierStoreRest rest) {
        // Only non-empty fields overwrite the views, so older figures stay on screen for missing
        // fields. todayIncome and turnover must be numeric strings, since Double.parseDouble
        // throws on anything else.
        if (rest != null) {
            if (!Util.isEmpty(rest.getTodayIncome())) {
                home_label_income_number.setText(TextUtils.decimalFormat(Double.parseDouble(rest.getTodayIncome())));
            }
            if (!Util.isEmpty(rest.getOrderNum())) {
                home_month_sales.setText(rest.getOrderNum());
            }
            if (!Util.isEmpty(rest.getTurnover())) {
                home_month_income.setText(TextUtils.decimalFormat(Double.parseDouble(rest.getTurnover())));
            }
            if (!Util.isEmpty(rest.getTodayUV())) {
                home_daily_visit.setText(rest.getTodayUV());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Header taps on the title, address, location icon or arrow all lead to the same shop
        // preview.
        int i = v.getId();
        if (i == R.id.home_user_icon) {//头像 The avatar
            ShopManagerSettingActivity.startActivity(getActivity());
        } else if (i == R.id.home_shop_title) { //微店名称 微店预览 WShop name, WShop Preview
            gotoShopPreview();
        } else if (i == R.id.home_addr) {// 地址 Address
            gotoShopPreview();
        } else if (i == R.id.home_location) { //定位图 Location icon
            gotoShopPreview();
        } else if (i == R.id.home_arrow_white_next) { //微店预览 WShop preview
            gotoShopPreview();
        } else if (i == R.id.home_layout_income) { //收入 Income
            IStatistics.getInstance(getActivity()).pageStatistic("shop_entrance", "kdincome", "tap");
            WalletViewActivity.startActivity(getActivity(), false);
        } else if (i == R.id.home_add_goods) {// 添加商品
            AddSelfRunActivity.startAddActivity(getActivity());
            IStatistics.getInstance(getActivity()).pageStatistic("shop_entrance", "addgoods", "tap");
        } else if (i == R.id.layout_home_month_income) { // 月收入 Monthy income
            IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("shop_entrance", "income", "tap", null);
            StatisticsMainActivity.startActivity(getActivity(), 1, 2);
        } else if (i == R.id.layout_home_month_sales) { //月销量 Monthly sales amount
            IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("shop_entrance", "Order", "tap", null);
            StatisticsMainActivity.startActivity(getActivity(), 1, 1);
        } else if (i == R.id.layout_home_daily_visit) {
            IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("shop_entrance", "todayvisitor", "tap", null);
            StatisticsMainActivity.startActivity(getActivity(), 0, 3);
        } else if (i == R.id.introLinLay) {
            //四大保证引流点击
            IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("shop_entrance", "fourensure", "tap", null);
            // The tag of this view must hold a GlobalPageSegue; a view without a tag is ignored
            // after the tap is logged.
            GlobalPageSegue segue = (GlobalPageSegue) v.getTag();
            if (segue != null)
                new WebViewNativeMethodController(getActivity(),null).segueAppSpecifiedPages(segue);
        }
    }

    /*
     * 根据channel填充数据 Fill with information based on the channel
     */
    private void refreshMdChannels(MaterialInfo channel) {
        // Shows the grid container when the top-level list is non-empty, then configures the grid
        // from only the first child whose type is 3. Example: column 0 and ratio 0 give three
        // columns at ratio 1.0; column 4 gives four columns.
        if (channel != null) {
            List<MaterialInfo> nodes = channel.getMaterialList();
            if (nodes != null && nodes.size() > 0) {
                frgView.setVisibility(View.VISIBLE);
                for (int j = 0; j < nodes.size(); j++) {
                    MaterialInfo materialInfo = nodes.get(j);
                    if (materialInfo != null && materialInfo.getMaterialType() == 3) {
                        channelAdapter.setType(materialInfo.getMaterialType());

                        //默认三列
                        int column = (int) materialInfo.getColumn();
                        float ratio = materialInfo.getRatio();
                        if (column > 0) {
                            home_matrix.setNumColumns(column);
                            channelAdapter.setColumn(column);
                        } else {
                            home_matrix.setNumColumns(3);
                            channelAdapter.setColumn(3);
                        }
                        //默认1:1
                        if (ratio > 0) {
                            channelAdapter.setRatio(ratio);
                        } else {
                            channelAdapter.setRatio(1.0f);
                        }

                        List<MaterialInfo> sonNodes = materialInfo.getMaterialList();
                        if (sonNodes != null && sonNodes.size() > 0) {
                            // The list is replaced only when the item has children, so an empty
                            // child list keeps the grid's previous items.
                            channelAdapter.getList().clear();
                            channelAdapter.setList(sonNodes);
                            channelAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * 查询店铺详情
     */
    private void shopDetail() {
        // Shown only on the first call; later calls, such as on re-showing the fragment, load
        // without a dialog.
        if (isShowLoading) {
            showProgressDialog();
            isShowLoading = false;
        }
        // A cached shop with both logo and title fills the header at once with no request; any
        // missing field triggers a fresh detail request.
        if (application.getShop() != null && !Util.isEmpty(application.getShop().getLogo()) && !Util.isEmpty(application.getShop().getTitle())) {
            fillShopInfo(application.getShop());
        } else {
            ShopRestUsage.detail(REQ_ID_SHOP_DETAIL, getIdentification(), getActivity());
        }
    }

    private void requestNoticeViewData() {
        // The notice is requested only while noticeView carries no tag, so a refresh can skip it.
        if (noticeView.getTag()==null)
            MarketingRestUsage.requestNoticeData(REQ_ID_NOTICE_DETAIL, getIdentification(), getActivity(),"SellerShop");
    }

    private void gotoShopPreview() {
        // Copies only title, location and logo into a new Shop for the preview; nothing opens when
        // the application has no shop.
        Shop currentShop = MdSellerApplication.getInstance().getShop();
        if (currentShop != null) {
            Shop previewShop = new Shop();
            previewShop.setTitle(currentShop.getTitle());
            previewShop.setLocation(currentShop.getLocation());
            previewShop.setLogo(currentShop.getLogo());
            PreviewActivity.startActivityOnlyUrl(getActivity(), previewShop.getTitle(), previewShop.getLocation(), previewShop);
        }
    }

    private void getFinanceIndex() {
        SuggestRestUsage.getMDSellIndex(getActivity(), REQ_ID_FINANCE_INDXE, getIdentification());
    }

    private void requestSellerShopData() {
        MarketingPageInfo pageInfo = new MarketingPageInfo();
        pageInfo.setChannel("SellerShop");
        SuggestRestUsage.getPageInfo(SELLER_SHOP, getIdentification(), getActivity(), pageInfo);
    }

    /*
     * 编辑保存店铺所在地
     */
    private void saveAddr() {
        // All four parts, including street, must be present; setAddr checks only three before
        // calling this, so it can end without a request.
        if (!Util.isEmpty(MdSellerApplication.getInstance().province) && !Util.isEmpty(MdSellerApplication.getInstance().city) && !Util.isEmpty(MdSellerApplication.getInstance().district) && !Util.isEmpty(MdSellerApplication.getInstance().street))
            ShopRestUsage.editLocation(REQ_ID_DETAIL_ADDR, getIdentification(), getActivity(), MdSellerApplication.getInstance().province, MdSellerApplication.getInstance().city, MdSellerApplication.getInstance().district, MdSellerApplication.getInstance().street);
    }

    @Override
    public void refreshUI(int requestID, MSG msg) {
        // The base class sees every response first; the branches below then fill this page.
        super.refreshUI(requestID, msg);
        if (requestID == REQ_ID_FINANCE_INDXE) {
            sf_layout.setRefreshing(false);
            // For finance data, the spinner stops on every response, but the progress dialog is
            // dismissed only on success.
            if (msg.getIsSuccess()) {
                dismissProgressDialog();
                CashierStoreRest rest = null;
                // A network-error response reads the last stored JSON; with nothing stored, rest
                // stays null and setStastics leaves the views unchanged.
                if (msg.getIsNetworkError() != null && msg.getIsNetworkError()) {
                    String indexJson = GlobalSimpleDB.getString(getActivity(), String.valueOf(requestID + CashierStoreRest.class.getSimpleName()));
                    if (!Util.isEmpty(indexJson)) {
                        rest = new Gson().fromJson(indexJson, CashierStoreRest.class);
                    }
                } else {
                    rest = (CashierStoreRest) msg.getObj();
                    GlobalSimpleDB.store(getActivity(), String.valueOf(requestID + CashierStoreRest.class.getSimpleName()), rest.toJson());
                }
                setStastics(rest);
            }
        } else if (requestID == REQ_ID_SHOP_DETAIL) {//店 详情
            // Shop detail dismisses the progress dialog whether or not the request succeeded.
            dismissProgressDialog();
            if (msg.getIsSuccess()) {
                Shop shop = null;
                if (msg.getIsNetworkError() != null && msg.getIsNetworkError()) {
                    String str = GlobalSimpleDB.getString(getActivity(), String.valueOf(requestID + Shop.class.getSimpleName()));
                    if (!Util.isEmpty(str)) {
                        shop = new Gson().fromJson(str, Shop.class);
                    }
                } else {
                    shop = (Shop) msg.getObj();
                    GlobalSimpleDB.store(getActivity(), String.valueOf(requestID + Shop.class.getSimpleName()), shop.toJson());
                }
                // The shop is stored in the application even when the cache lookup gave null; the
                // next shopDetail then requests again.
                MdSellerApplication.getInstance().setShop(shop);
                fillShopInfo(shop);
            }

        } else if (requestID == REQ_ID_NOTICE_DETAIL) {//公告栏
            sf_layout.setRefreshing(false);
            if (msg.getIsSuccess()) {
                // Notice data is neither stored nor read from GlobalSimpleDB, so it is also left
                // out of the offline replay.
                MultiActionItem actionItem = (MultiActionItem) msg.getObj();
                noticeView.setAction(actionItem);
            }
        } else if (requestID == SELLER_SHOP) {
            if (msg.getIsSuccess()) {
                MaterialInfo materialInfo = null;
                if (msg.getIsNetworkError() != null && msg.getIsNetworkError()) {
                    String str = GlobalSimpleDB.getString(getActivity(), String.valueOf(requestID + MaterialInfo.class.getSimpleName()));
                    if (!Util.isEmpty(str)) {
                        materialInfo = new Gson().fromJson(str, MaterialInfo.class);
                    }
                } else {
                    materialInfo = (MaterialInfo) msg.getObj();
                    GlobalSimpleDB.store(getActivity(), String.valueOf(requestID + MaterialInfo.class.getSimpleName()), materialInfo.toJson());
                }
                refreshMdChannels(materialInfo);
                // The same top-level list drives the recycler, which reads its second entry.
                refreshKotlinChannels(materialInfo != null ? materialInfo.getMaterialList() : null);
            }
        }
    }

    /*
     * 获取店 详情 成功， 刷新界面
     */
    private void fillShopInfo(@NonNull Shop shopDetail) {
        if (shopDetail != null) {
            // The address string is built from the shop's province, city and area before setAddr
            // chooses what to display.
            setAddr(getRequireAddr(shopDetail.getProvince(), shopDetail.getCity(), shopDetail.getArea()));
            setHeaderInfo(shopDetail);
        }
    }

    /*
     * 无网络的时候，读取XML的缓存
     */
    private void fillViewByXMLCache() {
        // Each call passes a MSG without an object, so data comes only from JSON stored by earlier
        // online responses.
        refreshUI(REQ_ID_FINANCE_INDXE, new MSG(true, true, false, null));
        refreshUI(REQ_ID_SHOP_DETAIL, new MSG(true, true, false, null));
        refreshUI(SELLER_SHOP, new MSG(true, true, false, null));
    }

    /* 返回规定格式的地址 : 北京、天津、上海、重庆 返回 "省 区"，其他返回 "省 市" */
    private String getRequireAddr(String province, String city, String area) {
        // All three empty gives "". Otherwise the four listed municipalities pair province with
        // area, and others pair province with city. Example: "广东", "深圳", "南山" gives "广东 深圳";
        // "北京市", "北京", "朝阳区" gives "北京市 朝阳区".
        if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city) && TextUtils.isEmpty(area)) {
            return "";
        }
        String require_addr = null;
        if (!TextUtils.isEmpty(province)) {
            if (province.contains("北京") || province.contains("天津") || province.contains("上海") || province.contains("重庆")) {
                require_addr = province + " " + area;
            } else {
                require_addr = province + " " + city;
            }
        }
        return require_addr;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A tap is logged under the item's descript only when that text is non-empty; logging
        // happens before the segue check.
        MaterialInfo materialInfo = channelAdapter.getItem(position);
        if(materialInfo != null && !Util.isEmpty(materialInfo.getDescript())){
            IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("shop_entrance", materialInfo.getDescript(), "tap",null);
        }
        // Collection destinations first pass an auth-state check before navigating; every other
        // segue opens directly. Items without a segue are ignored.
        if (materialInfo == null || materialInfo.getSegue() == null) {
            return;
        }
        // Matching is a substring test on the destination, so any destination containing that
        // simple class name goes through the "Receivables" auth check.
        if (materialInfo.getSegue().getDest().contains(CollecctionStepOneActivity.class.getSimpleName())){
            CheckAuthStateTool.startCheck(getActivity(),new HomeMaterialSegueCallback(this,materialInfo),"Receivables");
        }else{
            new WebViewNativeMethodController(getActivity(),null).segueAppSpecifiedPages(materialInfo.getSegue());
        }
    }

    @Override
    public void onRefresh() {
        // Refresh resends only finance and notice; shop detail and channel data are not reloaded
        // here.
        getFinanceIndex();
        requestNoticeViewData();
        // HomeRefreshStopRunnable, holding this fragment, is posted on the avatar view's queue to
        // run 3.5 s after the refresh starts.
        home_user_icon.postDelayed(new HomeRefreshStopRunnable(this), 3500);
    }

    private void refreshKotlinChannels(List<MaterialInfo> channels) {
        // Needs at least two top-level entries; with fewer, the recycler is hidden. A column of
        // exactly 2 on the second entry gives a two-span grid; any other value gives a vertical
        // list, with decoration and adapter flags set to match.
        if (channels != null && channels.size() > 1) {
            help_recycler.setVisibility(View.VISIBLE);
            List<MaterialInfo> items = channels.get(1).getMaterialList();
            if (channels.get(1).getColumn() == 2) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                help_recycler.setLayoutManager(gridLayoutManager);
                mDeSpace.setGrid(true);
                helpAdapter.setGrid(true);
            } else {
                help_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                mDeSpace.setGrid(false);
                helpAdapter.setGrid(false);
            }
            // The adapter's items are replaced with the second entry's child list, then redrawn in
            // full.
            helpAdapter.setArr(items);
            helpAdapter.notifyDataSetChanged();
        } else {
            help_recycler.setVisibility(View.GONE);
        }
    }
}
