/*
 * Hosts the cashier tab of the seller home screen: it shows today's and the weekly income figures,
 * a notice banner, a material-driven menu grid and a help list, and routes taps to statistics,
 * wallet and payment screens. Every network request carries one of the REQ_ID constants, and its
 * response comes back through refreshUI, which switches on that id to fill the views. The finance
 * and material responses are stored as JSON in GlobalSimpleDB, so that they can be rebuilt without
 * a network. A home popup response is kept in detail until showRedDialog displays it, either right
 * away or at the next onResume.
 */
package com.wellatra.seltelor.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.FragmentMdMenuAdapter;
import com.wellatra.seltelor.adapters.KotlinAdapter;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseFragment;
import com.wellatra.seltelor.database.GlobalDBController;
import com.wellatra.seltelor.database.GlobalSimpleDB;
import com.wellatra.seltelor.entities.CashierStoreRest;
import com.wellatra.seltelor.entities.CouponDetail;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.marketing.MarketingPageInfo;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.entities.resp.AuthInfoResp;
import com.wellatra.seltelor.httpclient.AuthRestUsage;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.httpclient.SuggestRestUsage;
import com.wellatra.seltelor.icenter.CheckAuthStateTool;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.financial.wallet.WalletViewActivity;
import com.wellatra.seltelor.module.v3.GatheringRecordActivity;
import com.wellatra.seltelor.module.v4.CashierManageActivity;
import com.wellatra.seltelor.module.v4.MDSUntilsActivity;
import com.wellatra.seltelor.module.v4.MyTaiCardActivity;
import com.wellatra.seltelor.module.v4.statistic.CashStatisticActivity;
import com.wellatra.seltelor.module.v7.VerticalItemDeSpace;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ExpandGridView;
import com.wellatra.seltelor.view.MoneyTextView;
import com.wellatra.seltelor.view.noticeView.NoticeView;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

@SuppressWarnings({ "UnusedDeclaration", "ResultOfMethodCallIgnored" })
public class CashierFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AdapterView.OnItemClickListener {
    // Inflated once and reused, so the view survives repeated onCreateView calls while the
    // fragment instance lives.
    private View mRootView = null;
    private NoticeView fragNoticeView = null;

    private TextView incomeNumberTexView = null;

    private TextView sevenIncomeTexView = null;

    private TextView sevenTradingTexView = null;

    private TextView unitPriceTexView = null;

    private ExpandGridView matrixGridView = null;

    private ImageView cashierWebView = null;

    // Lets the first getFinanceData call show a progress dialog; later calls refresh silently.
    private boolean isShowLoading = true;
    // Set once the red dialog has been shown, so onResume does not show it a second time.
    private boolean isShowRedDialog;
    Dialog redDialog = null;
    // Popup content waiting to be shown; cleared by showRedDialog after display.
    private CouponDetail detail;
    private FragmentMdMenuAdapter<MaterialInfo> channelAdapter = null;
    private TextView tv_today_des;
    private KotlinAdapter helpAdapter;
    private RecyclerView help_recycler;
    // Shared with refreshKotlinChannels, which switches it between grid and list spacing together
    // with the adapter.
    private VerticalItemDeSpace mDeSpace;

    // Ids routed back to refreshUI; the auth check uses the literal 2001 instead of a constant,
    // and refreshUI matches that literal.
    private final int REQ_ID_NOTICE__CASHIER = 4001;
    private final int REQ_ID_SELLER_CASHIER = 4002;
    private final int REQ_ID_FINANCE__CASHIER = 4004;
    private final int REQ_ID_HOME_POP = 2009;
    SwipeRefreshLayout sf_layout;

    public CashierFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the first inflated hierarchy, so the views found by initView stay valid when the
        // view is recreated.
        if(mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_cashier, container, false);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        // initView runs here and not in onCreateView, because it reads sf_layout and help_recycler
        // through getView(), which is only set after onCreateView has returned.
        super.onActivityCreated(bundle);
        IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatisticWithShopId
                ("checkout", "pv", "view");
        initView();
        // The notice request is sent whether or not the device is online; its reply also stops the
        // refresh spinner.
        requestNoticeViewData();
        /****************** 网络请求 *****************/

        if (NetworkUtil.isNetWorking(getActivity())) {
            requestMaterialData();
            getFinanceData();
            getAuthState();
            getHomePop();
            // The runnable is posted 1.8 s later on the fragment's root view, after the popup
            // request has been sent.
            getView().postDelayed(new CashierHomePopRunnable(this), 1800);
        } else {
            // Offline, both the finance block and the material block are rendered from their
            // stored JSON.
            fillViewByXMLCache();
        }
    }

    // The reply arrives at refreshUI as REQ_ID_HOME_POP, which may open the red-packet dialog.
    final void getHomePop() {
        OrderRestUsage.getHomePopupInfo(REQ_ID_HOME_POP, getIdentification(), getActivity());
    }

    private void initView() {
        fragNoticeView = (NoticeView) mRootView.findViewById(R.id.fragNoticeView);
        tv_today_des = (TextView) mRootView.findViewById(R.id.tv_today_des);
        incomeNumberTexView = (TextView) mRootView.findViewById(R.id.incomeNumberTexView);
        sevenIncomeTexView = (TextView) mRootView.findViewById(R.id.sevenIncomeTexView);
        sevenTradingTexView = (TextView) mRootView.findViewById(R.id.sevenTradingTexView);
        unitPriceTexView = (TextView) mRootView.findViewById(R.id.unitPriceTexView);
        matrixGridView = (ExpandGridView) mRootView.findViewById(R.id.matrixGridView);
        cashierWebView = (ImageView) mRootView.findViewById(R.id.cashierWebView);
        mRootView.findViewById(R.id.headLayout).setOnClickListener(this);
        channelAdapter = new FragmentMdMenuAdapter<>(getActivity());
        matrixGridView.setAdapter(channelAdapter);
        matrixGridView.setFocusable(false);
        matrixGridView.setOnItemClickListener(this);
        sf_layout = (SwipeRefreshLayout) getView().findViewById(R.id.sf_layout);
        sf_layout.setColorSchemeResources(R.color.gb_goods_list_adapter_btn_grab_imd, android.R.color.holo_blue_light, android.R.color.holo_green_light);
        sf_layout.setOnRefreshListener(this);
        mRootView.findViewById(R.id.fragCashierTexView).setOnClickListener(this);
        mRootView.findViewById(R.id.fragBillTexView).setOnClickListener(this);
        mRootView.findViewById(R.id.todayCollectionReLayout).setOnClickListener(this);
        mRootView.findViewById(R.id.sevenIncomeLineLayout).setOnClickListener(this);
        mRootView.findViewById(R.id.sevenTradingLineLayout).setOnClickListener(this);
        mRootView.findViewById(R.id.unitPriceLineLayout).setOnClickListener(this);
        helpAdapter = new KotlinAdapter(getActivity(), true);
        help_recycler = (RecyclerView) getView().findViewById(R.id.help_recycler);
        // One decoration is kept, because refreshKotlinChannels later toggles its grid mode;
        // adding a new one on each refresh would stack the spacing.
        mDeSpace = new VerticalItemDeSpace(Util.dpToPx(getResources(), 12f), true);
        help_recycler.addItemDecoration(mDeSpace);
        help_recycler.setAdapter(helpAdapter);
    }

    @Override
    public void onClick(View v) {
        // Each branch logs a "checkout" tap event before it navigates; the event name differs per
        // target.
        switch (v.getId()) {
            case R.id.fragCashierTexView:
                IStatistics.getInstance(getActivity()).pageStatistic("checkout", "collection", "tap");
                // Collection is gated by an auth-state check under the "OfflineReceipt" scenario;
                // the callback does the navigation.
                CheckAuthStateTool.startCheck(getActivity(), new CashierOfflineSetMoneyCallback(this),"OfflineReceipt");
                break;
            case R.id.fragBillTexView:
                IStatistics.getInstance(getActivity()).pageStatistic("checkout", "bills", "tap");
                GatheringRecordActivity.startActivity(getActivity());
                break;
            case R.id.introLinLay:
                IStatistics.getInstance(getActivity()).pageStatistic("checkout", "fourensure", "tap");
                // The segue travels in the view's tag; a view without a tag is logged but does
                // nothing.
                GlobalPageSegue globalPageSegue = (GlobalPageSegue) v.getTag();
                if (globalPageSegue != null) {
                    WebViewNativeMethodController controller = new WebViewNativeMethodController(getActivity(), null);
                    controller.segueAppSpecifiedPages(globalPageSegue);
                }
                break;
            case R.id.todayCollectionReLayout:
                IStatistics.getInstance(getActivity()).pageStatistic("checkout", "tocollection", "tap");
                WalletViewActivity.startActivity(getActivity(), true);
                break;
            case R.id.sevenIncomeLineLayout:
                IStatistics.getInstance(getActivity()).pageStatistic("checkout", "weekincome", "tap");
                // The weekly-income entry passes 3, while the trading and unit-price entries both
                // pass 0 to the same statistics screen.
                CashStatisticActivity.startActivity(getContext(),3);
                break;
            case R.id.sevenTradingLineLayout:
                IStatistics.getInstance(getActivity()).pageStatistic("checkout", "weekorder", "tap");
                CashStatisticActivity.startActivity(getContext(),0);
                break;
            case R.id.unitPriceLineLayout:
                IStatistics.getInstance(getActivity()).pageStatistic("checkout", "unitprice", "tap");
                CashStatisticActivity.startActivity(getContext(),0);
                break;
            default:
                ;
        }
    }


    // Skipped once the notice view carries a tag, so revisiting does not repeat the request.
    private void requestNoticeViewData() {
        if(fragNoticeView.getTag() == null) {
            MarketingRestUsage.requestNoticeData(REQ_ID_NOTICE__CASHIER, getIdentification(), getActivity(), "OfflineCollect");
        }
    }

    private void requestMaterialData() {
        MarketingPageInfo marketingPageInfo = new MarketingPageInfo();
        // The "Receipt" channel selects the material set; the reply feeds both the menu grid and
        // the help list.
        marketingPageInfo.setChannel("Receipt");
        SuggestRestUsage.getPageInfo(REQ_ID_SELLER_CASHIER,getIdentification(), getActivity(), marketingPageInfo);
    }

    public void getFinanceData() {
        // Only the first call shows the dialog; the REQ_ID_FINANCE__CASHIER branch of refreshUI
        // dismisses it.
        if (isShowLoading) {
            showProgressDialog();
            isShowLoading = false;
        }
        SuggestRestUsage.getCashierInstat(getActivity(), REQ_ID_FINANCE__CASHIER, getIdentification());
    }
    // The messages carry no object, so these calls only render something when refreshUI takes its
    // cached-JSON branch for them.
    private void fillViewByXMLCache() {
        refreshUI(REQ_ID_FINANCE__CASHIER, new MSG(true, true, false, null));
        refreshUI(REQ_ID_SELLER_CASHIER, new MSG(true, true, false, null));
    }

    private void getAuthState() {
        AuthRestUsage.checkAuthState(2001, getIdentification(), getActivity(), "AppHome");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void refreshUI(final int reqId, MSG data) {
        // The base class handles the message first; the switch below then updates this fragment's
        // own views.
        super.refreshUI(reqId, data);
        switch (reqId) {
            case REQ_ID_NOTICE__CASHIER:
                // Every data reply stops the pull-to-refresh spinner, whether or not it succeeded.
                sf_layout.setRefreshing(false);
                if (data.getIsSuccess()) {
                    MultiActionItem contents = (MultiActionItem) data.getObj();
                    fragNoticeView.setAction(contents);
                }
                break;
            case REQ_ID_SELLER_CASHIER:
                sf_layout.setRefreshing(false);
                if (data.getIsSuccess()) {
                    MaterialInfo entity = null;
                    if (data.getIsNetworkError() != null && data.getIsNetworkError()) {
                        // The cache key joins the id and the class name, for example 4002 +
                        // "MaterialInfo" gives "4002MaterialInfo"; the store call below uses the
                        // same key.
                        String json = GlobalSimpleDB.getString(getActivity(), String.valueOf(reqId + MaterialInfo.class.getSimpleName()));
                        if (!Util.isEmpty(json)) {
                            entity = new Gson().fromJson(json, MaterialInfo.class);
                        }
                    } else {
                        entity = (MaterialInfo) data.getObj();
                        // A fresh network result overwrites the cache, so the offline path always
                        // shows the last successful response.
                        GlobalSimpleDB.store(getActivity(), String.valueOf(reqId + MaterialInfo.class.getSimpleName()), entity.toJson());
                    }
                    // A cache miss leaves entity null, and the grid and help list then keep what
                    // they already show.
                    if (entity != null) {
                        refreshMdChannels(entity);
                        refreshKotlinChannels(entity.getMaterialList());
                    }
                }
                break;

            case REQ_ID_FINANCE__CASHIER:
                // Also ends the first-load progress dialog opened by getFinanceData.
                dismissProgressDialog();
                sf_layout.setRefreshing(false);
                if (data.getIsSuccess()) {
                    CashierStoreRest rest = null;
                    if (data.getIsNetworkError() != null && data.getIsNetworkError()) {
                        // Same key scheme as the material branch: 4004 + "CashierStoreRest" gives
                        // "4004CashierStoreRest".
                        String json = GlobalSimpleDB.getString(getActivity(), String.valueOf(reqId + CashierStoreRest.class.getSimpleName()));
                        if (!Util.isEmpty(json)) {
                            rest = new Gson().fromJson(json, CashierStoreRest.class);
                        }
                    } else {
                        rest = (CashierStoreRest) data.getObj();
                        GlobalSimpleDB.store(getActivity(), String.valueOf(reqId + CashierStoreRest.class.getSimpleName()), rest.toJson());
                    }
                    initFinanceData(rest);
                }
                break;
            case REQ_ID_HOME_POP:
                if (data.getIsSuccess()) {
                    detail = (CouponDetail) data.getObj();

                    // A reply whose detail serializes to "{}" counts as no popup, and no dialog is
                    // shown.
                    if (!Util.isEmpty(detail) && !"{}".equals(detail.toString())) {
                        showRedDialog(detail.getHomePopupDay());
                    }

                }
                break;
            // Matches the literal 2001 passed by getAuthState.
            case 2001://认证状态
                dismissProgressDialog();
                if (data.getObj() != null) {
                    final AuthInfoResp info = (AuthInfoResp) data.getObj();
                    if (info != null) {
                        // The returned auth fields are written to the global store, so other
                        // screens can read the current auth state.
                        GlobalDBController.updateAuth(info.getAuthType(), info.getEnrollType(), info.getIdentity_card_need(), info.getDomestic_foreign());
                    }
                    if(info.getActionItems()!=null && !info.getActionItems().isEmpty()){
                        //去认证
                        int size = info.getActionItems().size();
                        ActionItem left = info.getActionItems().get(0);
                        // The first action item labels the left button; the second button label is
                        // null when only one item is present.
                        String s = size <2?null: info.getActionItems().get(1).getText();
                        D.show(getActivity(),"提示",info.getTitle(),left.getText(),s, new CashierAuthDialogClickListener(this,size, info));
                    }

                }
                break;
            default:
                ;
        }
    }

    private void initFinanceData(CashierStoreRest entity) {
        // Each figure is updated only when the server value is non-empty, so a missing field keeps
        // its previous text.
        if (!Util.isEmpty(entity)) {
            if (!Util.isEmpty(entity.getTodayIncome())) {
                // Money values arrive as strings and are parsed as doubles before decimalFormat
                // formats them; the order count in the next block is shown as it arrives.
                incomeNumberTexView.setText(TextUtils.decimalFormat(Double.parseDouble(entity.getTodayIncome())));
            }
            if (!Util.isEmpty(entity.getIncome())) {
                sevenIncomeTexView.setText(TextUtils.decimalFormat(Double.parseDouble(entity.getIncome())));
            }
            if (!Util.isEmpty(entity.getOrderNum())) {
                sevenTradingTexView.setText(entity.getOrderNum());
            }
            if (!Util.isEmpty(entity.getOrderPriceAvg())) {
                unitPriceTexView.setText(TextUtils.decimalFormat(Double.parseDouble(entity.getOrderPriceAvg())));
            }
            String todayDes;
            // The label gets the number of today's orders appended only when todayOrderNum is
            // present.
            if (Util.isEmpty(entity.todayOrderNum)) {
                todayDes = "今日收款";
            } else {
                todayDes = "今日收款  (" + "共" + entity.todayOrderNum + "笔)";
            }
            tv_today_des.setText(todayDes);
        }
    }


    private void showRedDialog(CouponDetail entity) {
        redDialog = new Dialog(getActivity(), R.style.RAnimDialog);
        // Touching outside and the back key cannot close the dialog; only the close button's
        // listener or the check link handle it.
        redDialog.setCanceledOnTouchOutside(false);
        redDialog.setCancelable(false);
        Window window = redDialog.getWindow();
        window.setContentView(R.layout.dialog_red_packe);
        window.setDimAmount(0.8f); //设置灰度
        TextView checkTxtView = (TextView) window.findViewById(R.id.checkBonusTxtView);
        Button coloseBtnView = (Button) window.findViewById(R.id.coloseBtnView);
        MoneyTextView moneyTxtView = (MoneyTextView) window.findViewById(R.id.monyTxtView);
        TextView describeTxtView = (TextView) window.findViewById(R.id.contentTxtView);
        TextView symbolTxtView = (TextView) window.findViewById(R.id.symbolTxtView);

        moneyTxtView.getPaint().setFakeBoldText(true);
        symbolTxtView.getPaint().setFakeBoldText(true);

        checkTxtView.setText(entity.getSubtitle());
        moneyTxtView.setShowMoney(entity.getTitle());
        describeTxtView.setText(entity.getDescript());
        symbolTxtView.setText(entity.getSymbol());

        redDialog.show();
        // Marking the dialog as shown and clearing detail stops onResume from showing the same
        // popup again.
        isShowRedDialog = true;
        detail = null;
        checkTxtView.setOnClickListener(new CouponDetailClickListener(this, entity));

        coloseBtnView.setOnClickListener(new CashierRedDialogDismissListener(this));
    }

    // Fills the menu grid from the material list of the reply.
    private void refreshMdChannels(MaterialInfo entity) {
        if (entity != null) {
            List<MaterialInfo> datas = entity.getMaterialList();
            if (datas != null && datas.size() > 0) {
                // The loop only reaches index 0, so only the first material entry can drive the
                // grid, and only when its type is 3.
                for (int i = 0; i < 1; i++) {
                    MaterialInfo entityMdChannel = datas.get(i);
                    if (entityMdChannel != null && entityMdChannel.getMaterialType() == 3) {

                        channelAdapter.setType(entityMdChannel.getMaterialType());
                        // The column count comes as a float and is cast down; for example 4.0
                        // gives 4 columns, and 0 or a negative value falls back to 3.
                        int col = (int) entityMdChannel.getColumn();
                        float ratio = entityMdChannel.getRatio();

                        if(col > 0) {
                            matrixGridView.setNumColumns(col);
                            channelAdapter.setColumn(col);
                        } else {
                            matrixGridView.setNumColumns(3);
                            channelAdapter.setColumn(3);
                        }

                        if(ratio > 0){
                            channelAdapter.setRatio(ratio);
                        } else {
                            //默认值
                            channelAdapter.setRatio(1f);
                        }

                        List<MaterialInfo> channels = entityMdChannel.getMaterialList();
                        // An empty channel list leaves the current grid items in place instead of
                        // clearing them.
                        if (channels != null && channels.size() > 0) {
                            channelAdapter.getList().clear();
                            channelAdapter.setList(channels);
                            channelAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: when online, only the popup is requested again; when offline, the material
        // block is redrawn from its cache.
        if (!hidden) {
            if (NetworkUtil.isNetWorking(getActivity())) {
                getHomePop();
            } else {
                refreshUI(REQ_ID_SELLER_CASHIER, new MSG(true, true, false, null));
            }
        } else {
            // Hiding the tab stops a spinner that may still be running.
            sf_layout.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Logged only when the item has a description, which serves as the event name.
        final MaterialInfo info = channelAdapter.getItem(position);
        if(info!=null && !Util.isEmpty(info.getDescript())){
            IStatistics.getInstance(MdSellerApplication.getInstance()).pageStatistic("checkout", info.getDescript(), "tap",null);
        }
        // Targets are matched by activity simple name inside the segue destination; the cashier
        // manager also requires isMChina, otherwise a tip is shown. Items without a segue are
        // ignored.
        if (info == null || info.getSegue() == null) {
            return;
        }
        if (info.getSegue().getDest().contains(CashierManageActivity.class.getSimpleName())) {
            // user comes from BaseFragment; accounts for which isMChina is false only see the
            // cashier tip toast.
            if (!user.isMChina()) {
                ToastUtil.showCenterForBusiness(getActivity(), getString(R.string.cashier_tip));
            } else {
                CheckAuthStateTool.startCheck(getActivity(), new CashierMaterialSegueCallback(this,info), "OfflineReceipt");
            }
        } else if (info.getSegue().getDest().contains(MyTaiCardActivity.class.getSimpleName())||
                info.getSegue().getDest().contains(MDSUntilsActivity.class.getSimpleName())) {
                    // The card screen and the tools screen go through the auth check with their
                    // own callback; any other destination opens at once through the web-view segue
                    // controller.
                    CheckAuthStateTool.startCheck(getActivity(), new CashierMaterialSegueCheckCallback(this,info), "OfflineReceipt");
        }else {
            WebViewNativeMethodController controller = new WebViewNativeMethodController(getActivity(), null);
            controller.segueAppSpecifiedPages(info.getSegue());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows a popup that arrived while the tab was not resumed or not visible, as long as none
        // has been shown yet.
        if (isResumed() && isVisible()&&!isShowRedDialog&&detail!=null) {
            if (!Util.isEmpty(detail) && !"{}".equals(detail.toString())) {
                showRedDialog(detail.getHomePopupDay());
            }
        }
        // The finance figures are fetched again on each resume while the tab is visible, and only
        // the first fetch shows a progress dialog.
        if(isVisible()){
            getFinanceData();
        }
    }

    @Override
    public void onRefresh() {
        // A pull only reloads the material; finance and notice data are not requested again here.
        requestMaterialData();
        // The runnable is posted 3.5 s later on help_recycler; the material reply also stops the
        // spinner itself if it arrives first.
        help_recycler.postDelayed(new CashierRefreshStopRunnable(this), 3500);
    }

    private void refreshKotlinChannels(List<MaterialInfo> entity) {
        // The help list uses the second material entry, so it needs at least two entries; with
        // fewer, the list is hidden.
        if (entity != null && entity.size() > 1) {
            help_recycler.setVisibility(View.VISIBLE);
            List<MaterialInfo> datas = entity.get(1).getMaterialList();
            // A column value of exactly 2 gives a two-span grid, and any other value gives a
            // vertical list; the decoration and the adapter are switched to the same mode so that
            // spacing and item layout agree.
            if (entity.get(1).getColumn() == 2f) {
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
                help_recycler.setLayoutManager(gridLayoutManager);
                mDeSpace.setGrid(true);
                helpAdapter.setGrid(true);
            } else {
                help_recycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                mDeSpace.setGrid(false);
                helpAdapter.setGrid(false);
            }
            // The item list is replaced, and the whole adapter is then redrawn.
            helpAdapter.setArr(datas);
            helpAdapter.notifyDataSetChanged();


        } else {
            help_recycler.setVisibility(View.GONE);
        }
    }

}
