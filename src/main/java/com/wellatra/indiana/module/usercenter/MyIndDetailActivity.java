/*
 * Detail screen for one period, whose id comes from the inherited segue's pid. It loads paged
 * record lists, builds the bottom action bar from a server-supplied list, and drives ordering
 * through an IndGoodsDialog. Each call to IndianPageRestUsage carries a request id, and the reply
 * arrives in refreshUI, which switches on that id. onResume and a payment result of 200 call
 * onHeaderRefresh, which reloads from page 1; footer refresh requests the next page. Page-1
 * replies fill goodsId, shopType and shopId, which later join-count and commit-order requests
 * depend on. Bottom buttons carry their server index as a String tag, and onClick routes on that
 * tag.
 */
package com.wellatra.indiana.module.usercenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnerix.library.net.bean.model.DBDetailResponse;
import com.melnerix.library.net.bean.model.DBDetailResponse$GetDBNumRecord;
import com.melnerix.library.net.bean.model.GetDBDetailRequest;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterRequestGoods;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.JoinNumRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.JoinNumResponse;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.DbDetailAdpter;
import com.wellatra.indiana.ordermanager.IndianaPayActivity;
import com.wellatra.indiana.utils.DisplayUtil;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.IndGoodsDialog;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.ExRecyclerView.OnRefreshListener;
import com.wellatra.indiana.webview.Controller.WebViewNativeHelperController;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

/**
 * 夺宝详情的Activity
 */
public class MyIndDetailActivity extends BaseActivity implements View.OnClickListener,
        ExRecyclerView.OnRefreshListener {

    private DbDetailAdpter adpter;
    private TextView topLeft;
    private TextView topRight;
    private TextView topTitle;

    private ExRecyclerView recyclerView;
    private MoreDropDownView moreDropDownView;
    private LinearLayout layoutAction;// bottom
    private TextView back;
    private IndGoodsDialog indGoodsDialog;
    /**
     * "-1" until initUI copies the segue's pid; order and join-count requests parse it as a long.
     */
    private String periodsId = "-1";

    /**
     * Filled from the page-1 banner segue; passed on to the payment screen.
     */
    private String shopId = "";
    /**
     * Default "1", replaced by the "shopType" entry of the page-1 banner's linkInfo.
     */
    private String shopType = "1";
    /**
     * Stays null until a page-1 reply with a picture info arrives.
     */
    private String goodsId;

    /**指定商品数量进入中奖详情，没有指定参数则为0*/
    public int selQuantity = 0;

    /**
     * Request ids: refreshUI switches on these to tell apart the detail, commit, dialog join-count
     * and commit-time join-count replies.
     */
    private static final int LOAD_DETAIL_DATA = 0;
    private static final int REQ_ID_COMMIT_ORDER = 1;
    private static final int REQ_ID_JOINNUM = 2;
    private final int REQ_ID_COMMIT_JOINNUM = 3;

    /**
     * Request code for the payment screen; onActivityResult reloads only for this code with result
     * 200.
     */
    private final int PAY_REQUEST_CODE = 101;

    /**
     * Puts the given Long into the Intent under the key "flag".
     */
    public static void startActivity(Context context, Long flag) {
        Intent intent = new Intent(context, MyIndDetailActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_treasure_content_layout_indiana);
        topLeft = (TextView) findViewById(R.id.common_toplayout_left);
        topRight = (TextView) findViewById(R.id.common_toplayout_right);
        topTitle = (TextView) findViewById(R.id.common_toplayout_title);
        recyclerView = (ExRecyclerView) findViewById(R.id.recyclerView);
        moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
        layoutAction = (LinearLayout) findViewById(R.id.layoutAction);

        // Looked up inside title_bar; tag "7" makes onClick finish the activity.
        back = (TextView) findViewById(R.id.title_bar).findViewById(R.id.common_toplayout_left);
        back.setTag("7");
        back.setOnClickListener(this);
        initUI();
    }

    @Override
    public void initUI() {
        super.initUI();
        topTitle.setText(getString(R.string.rob_detail));
        topLeft.setVisibility(View.VISIBLE);
        moreDropDownView.setVisibility(View.VISIBLE);
        topLeft.setVisibility(View.VISIBLE);
        topLeft.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.btn_black_back), null, null, null);
        topLeft.setPadding(20, 0, 0, 0);
        // Without a segue it shows a toast and calls finish(), but finish() does not return, so
        // the setup below still runs.
        if (segue != null) {
            periodsId = segue.getPid();
        } else {
            ToastUtil.showCenter(this, "参数有误");
            finish();
        }
        adpter = new DbDetailAdpter(this);
        // A one-column vertical staggered grid, so records show as a single list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHeaderView(R.layout.uicomponent_header_view_indiana);
        recyclerView.setFooterView(R.layout.uicomponent_footer_view_indiana);
        recyclerView.setOnRefreshListener(this);
        recyclerView.setAdapter(adpter);

        indGoodsDialog = new IndGoodsDialog(this);
        indGoodsDialog.setOnDialogClickListener(new IndGoodsDialog.OnDialogClickListener() {
            @Override
            public void onSelectJoinNum() {
                selectJoinNum();
            }

            @Override
            public void onDialogCancel() {
            }

            @Override
            public void onCommitOrder(int quantity) {
                // The dialog passes -1 to have the join count refreshed first; the quantity then
                // sent is selQuantity, capped by the fresh remaining count.
                if (quantity == -1) {// 1、Continue count
                    reloadJoinNumAndCommitOrder();
                } else {
                    commitOrder(quantity);
                }
            }
        });
    }

    private void getData() {
        GetDBDetailRequest vo = new GetDBDetailRequest();
        vo.setWid(Long.parseLong(GlobalHolder.getHolder().getUser().wid));
        vo.setPeriodsId(periodsId);
        // pageNum is inherited; onHeaderRefresh and onFooterRefresh set it before each call.
        vo.setPage(pageNum);
        IndianPageRestUsage.robTreasureDetail(this, LOAD_DETAIL_DATA, this.getIdentification(), vo);
    }

    /**
     * 提交订单
     * @param quantity
     */
    public void commitOrder(int quantity) {
        CommitOrderAdapterRequest request = new CommitOrderAdapterRequest();
        CommitOrderAdapterRequestGoods goods = new CommitOrderAdapterRequestGoods();
        // The goods object is added first and filled afterwards; the list holds the same object,
        // so the fields still apply.
        request.goodsList.add(goods);
        goods.goodsId = goodsId;
        goods.quantity = quantity;
        goods.shopType = shopType;
        // Both parses share one try: if periodsId is not numeric, buyerWId becomes 0 even when wid
        // is valid, and goods.periodsId keeps its default.
        try {
            goods.periodsId = Long.parseLong(periodsId);
            request.buyerWId = Long.parseLong(GlobalHolder.getHolder().getUser().wid);
        } catch (Exception e) {
            request.buyerWId = 0L;
        }

        IndianPageRestUsage.commitOrder(this, REQ_ID_COMMIT_ORDER, this.getIdentification(), request);
    }

    /**
     * 查询参与人数，并显示选择对话框
     */
    public void selectJoinNum() {
        JoinNumRequest request = new JoinNumRequest();
        // If parsing fails, the period id is left unset and the request is sent anyway.
        try {
            request.setPeriodsId(Long.parseLong(periodsId));
        } catch (Exception e) {
        }
        request.setShopType(shopType);
        request.setGoodsId(goodsId);
        IndianPageRestUsage.selectJoinNum(this, REQ_ID_JOINNUM, this.getIdentification(), request);
    }

    /**
     * 刷新最新的参与人数，填充对话框，并提交订单
     */
    public void reloadJoinNumAndCommitOrder() {
        // Same request as selectJoinNum, but its reply id makes refreshUI commit the order instead
        // of showing the dialog.
        JoinNumRequest request = new JoinNumRequest();
        try {
            request.setPeriodsId(Long.parseLong(periodsId));
        } catch (Exception e) {
        }
        request.setShopType(shopType);
        request.setGoodsId(goodsId);
        IndianPageRestUsage.selectJoinNum(this, REQ_ID_COMMIT_JOINNUM, this.getIdentification(), request);
    }

    /**
     * Filled by initBottomButton for the index matching each suffix; onClick reads them by tag.
     */
    private GlobalPageSegue bottomActionSegue0;
    private GlobalPageSegue bottomActionSegue1;
    private GlobalPageSegue bottomActionSegue2;
    private GlobalPageSegue bottomActionSegue3;
    private GlobalPageSegue bottomActionSegue4;
    private GlobalPageSegue bottomActionSegue5;
    private GlobalPageSegue bottomActionSegue6;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every view using this listener needs a String tag, because switching on a null String
        // throws NullPointerException.
        String tag = (String) v.getTag();
        switch (tag) {
            case "0": {
                if (bottomActionSegue0 != null) {
                    WebViewNativeMethodController controller = new WebViewNativeMethodController(this, null);
                    controller.segueAppSpecifiedPages(bottomActionSegue0);
                }
                break;
            }
            case "1": {
                if (bottomActionSegue1 != null) {
                    WebViewNativeMethodController controller = new WebViewNativeMethodController(this, null);
                    controller.segueAppSpecifiedPages(bottomActionSegue1);
                }
                break;
            }
            case "2": {
                if (bottomActionSegue2 != null) {
                    WebViewNativeMethodController controller = new WebViewNativeMethodController(this, null);
                    controller.segueAppSpecifiedPages(bottomActionSegue2);
                }
                break;
            }
            case "3": {
                // Tag "3" reloads the dialog data and does not use bottomActionSegue3.
                indGoodsDialog.loadData();
                break;
            }
            case "4": {
                if (bottomActionSegue4 != null) {
                    WebViewNativeMethodController controller = new WebViewNativeMethodController(this, null);
                    controller.segueAppSpecifiedPages(bottomActionSegue4);
                }
                break;
            }
            case "5": {
                // No null check: the "5" button exists only when initBottomButton set this segue.
                // The linkInfo "webViewShareMap" entry is stored as JSON in the shared helper, and
                // directShare then reads it back.
                WebViewNativeHelperController.INSTANCE.setShareMap(new Gson().toJson(bottomActionSegue5.getSegue().getLinkInfo().get("webViewShareMap")));
                ShareUtil.directShare(this, WebViewNativeHelperController.INSTANCE.getShareMap());
                break;
            }
            case "6": {
                WebViewNativeHelperController.INSTANCE.setShareMap(new Gson().toJson(bottomActionSegue6.getSegue().getLinkInfo().get("webViewShareMap")));
                ShareUtil.directShare(this, WebViewNativeHelperController.INSTANCE.getShareMap());
                break;
            }
            case "7":
                finish();
                break;
        }
    }

    @Override
    public void refreshUI(int reqId, MSG msg) {
        DBDetailResponse response = null;
        PictureInfo pictureInfo = null;
        switch (reqId) {
            case LOAD_DETAIL_DATA:
                // Both loading states end before the success check, so the list stops spinning on
                // failure too.
                recyclerView.onLoadNoMoreComplete();
                recyclerView.onRefreshComplete();
                if (msg.getIsSuccess()) {
                    response = (DBDetailResponse) msg.getObj();
                    pictureInfo = response.getPictureInfo();
                    // Ids for ordering are taken only from the first page's banner; curTime gives
                    // the adapter a reference time from SystemClock.elapsedRealtime.
                    if (pageNum == 1 && pictureInfo != null) {
                        goodsId = pictureInfo.getSegue().getSegue().getGoods_id();
                        shopType = (String) pictureInfo.getSegue().getSegue().getLinkInfo().get("shopType");
                        shopId = pictureInfo.getSegue().getSegue().getShop_id();
                        long curTime = SystemClock.elapsedRealtime();
                        adpter.setCurTime(curTime);
                    }
                    /**状态区*/
                    if (pageNum == 1) {
                        // pictureInfo may be null here; the subtitle is then passed as null.
                        initBottomButton(response.getActionItemList(), pictureInfo != null ? pictureInfo.getSubtitle() : null);
                    }
                    /**商品详情和 中大奖纪录*/
                    if (pageNum == 1) {
                        // Clears the list on page 1 before appending, so a reload doesn't show the
                        // old records twice.
                        adpter.getmInfoLists().clear();
                        PictureInfo descInfo = response.getDesc();
                        adpter.setDescInfo(descInfo);
                        adpter.setBannerData(pictureInfo);
                    }
                    List<DBDetailResponse$GetDBNumRecord> getDBList = response.getDbNumRecordList();
                    // Later pages append; for example, 10 records on page 1 plus 10 on page 2
                    // leaves 20 in the adapter.
                    adpter.getmInfoLists().addAll(getDBList);
                    adpter.notifyDataSetChanged();
                } else {
                    ToastUtil.showCenter(this, msg.getMsg());
                }
                break;
            case REQ_ID_COMMIT_ORDER:
                if (msg.getIsSuccess()) {
                    CommitOrderAdapterResponse response1 = (CommitOrderAdapterResponse) msg.getObj();
                    // Only the first order number is sent; each "+ \"\"" turns a value into the
                    // String the payment screen expects.
                    IndianaPayActivity.startActivityIndiana(this, PAY_REQUEST_CODE, response1.paymentNo + "", response1.amount + "", response1.orderNos.get(0) + "", shopId, goodsId, periodsId + "", response1.isSupportBank);
                } else {
                    // After a failed commit, the dialog data is reloaded so it shows fresh
                    // numbers.
                    indGoodsDialog.loadData();
                    ToastUtil.showCenter(this, msg.getMsg());
                }
                break;
            case REQ_ID_JOINNUM:
                if (msg.getIsSuccess()) {
                    indGoodsDialog.show();
                    JoinNumResponse response1 = (JoinNumResponse) msg.getObj();
                    // The second argument is true only when the dialog's own selQuantity is 0.
                    indGoodsDialog.setData(response1, indGoodsDialog.selQuantity == 0);
                } else {
                    ToastUtil.showCenter(this, msg.getMsg());
                }
                break;
            case REQ_ID_COMMIT_JOINNUM:
                if (msg.getIsSuccess()) {
                    JoinNumResponse response1 = (JoinNumResponse) msg.getObj();
                    indGoodsDialog.setData(response1, false);
                    // restNum is read after setData fills it; for example, selQuantity 5 with
                    // restNum 3 commits 3, and selQuantity 2 commits 2. A failed reply does
                    // nothing.
                    int currentJoinNum = indGoodsDialog.restNum;
                    if (selQuantity > currentJoinNum) {
                        commitOrder(currentJoinNum);
                    }else {
                        /**使用户提交的数量*/
                        commitOrder(selQuantity);	
                    }
                }
                break;
        }
    }

    /**
     * 动态初始化最底部的需要返回部分的状态显示和按钮
     * @param subtitle
     */
    private void initBottomButton(List<GoodsInfo> goodsList, String subtitle) {
        // Hidden and emptied first; it becomes visible as soon as the list has any entry, so an
        // empty list leaves it hidden.
        layoutAction.setVisibility(View.GONE);
        layoutAction.removeAllViews();
        for (int i = 0; i < goodsList.size(); i++) {
            GoodsInfo gi = goodsList.get(i);
            layoutAction.setVisibility(View.VISIBLE);
            if (gi != null) {
                String index = gi.getIndex();
                String title = gi.getTitle();
                String subtitle1 = gi.getSubtitle();
                Button btn = new Button(this);
                btn.setPadding(DisplayUtil.dip2px(this, 10), 0, DisplayUtil.dip2px(this, 10), 0);
                btn.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
                // WRAP_CONTENT width and MATCH_PARENT height; the third argument used
                // below is the layout weight.
                LayoutParams btnLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                btn.setBackgroundColor(0xffff5d37);
                btn.setTextColor(0xffffffff);
                btn.setTextSize(14);
                btn.setLayoutParams(btnLayoutParams);
                btn.setText(Html.fromHtml(title));
                // The server index becomes the tag that onClick switches on.
                btn.setTag(index);// 根据响应的状态，初始化响应点击事件
                btn.setOnClickListener(this);
                layoutAction.addView(btn);
                // Indexes "0" and "4" (and "6" with a subtitle) insert a weight-1 TextView at
                // position 0, so the subtitle sits left of the buttons and takes the free width.
                if (index.equals("0")) {// 已中奖，填写收获地址
                    TextView tv = new TextView(this);
                    LayoutParams tvlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
                    tv.setLayoutParams(tvlp);
                    tv.setTextSize(12);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setPadding(DisplayUtil.dip2px(this, 8), 0, DisplayUtil.dip2px(this, 8), 0);
                    layoutAction.addView(tv, 0);
                    tv.setText(Html.fromHtml(subtitle1));
                    bottomActionSegue0 = gi.getSegue();
                } else if (index.equals("1")) {// 查看物流
                    bottomActionSegue1 = gi.getSegue();
                    btn.setBackgroundColor(0xff615f60);
                } else if (index.equals("2")) {// 查看详情
                    bottomActionSegue2 = gi.getSegue();
                } else if (index.equals("3")) {// 已抢光，再来一期
                    bottomActionSegue3 = gi.getSegue();
                    // Weight 1 lets this button take the remaining row width.
                    btn.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
                } else if (index.equals("4")) {// 未中奖，再来一期
                    TextView tv = new TextView(this);
                    LayoutParams tvlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
                    tv.setLayoutParams(tvlp);
                    tv.setTextSize(12);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setPadding(DisplayUtil.dip2px(this, 8), 0, DisplayUtil.dip2px(this, 8), 0);
                    layoutAction.addView(tv, 0);
                    tv.setText(Html.fromHtml(subtitle1));
                    bottomActionSegue4 = gi.getSegue();
                } else if (index.equals("5")) {// 分享
                    // Weight 3 gives the share button three times the free space of a weight-1
                    // view.
                    LayoutParams lp5 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 3);
                    btn.setLayoutParams(lp5);
                    bottomActionSegue5 = gi.getSegue();
                    // A linkInfo "color" string overrides the default; Color.parseColor throws
                    // IllegalArgumentException for text it can't parse.
                    String color = (String) bottomActionSegue5.getSegue().getLinkInfo().get("color");
                    if (color != null) {
                        btn.setBackgroundColor(Color.parseColor(color));
                    } else {
                        btn.setBackgroundColor(Color.parseColor("#615F60"));
                    }
                } else if (index.equals("6")) {// 晒单
                    bottomActionSegue6 = gi.getSegue();
                    String color = (String) bottomActionSegue6.getSegue().getLinkInfo().get("color");
                    if (color != null) {
                        btn.setBackgroundColor(Color.parseColor(color));
                    } else {
                        btn.setBackgroundColor(Color.parseColor("#615F60"));
                    }
                    // Unlike "0" and "4", the subtitle view is added only when the text is not
                    // empty.
                    if (!Util.isEmpty(subtitle1)) {
                        TextView tv = new TextView(this);
                        LayoutParams tvlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1);
                        tv.setLayoutParams(tvlp);
                        tv.setTextSize(12);
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        tv.setPadding(DisplayUtil.dip2px(this, 8), 0, DisplayUtil.dip2px(this, 8), 0);
                        layoutAction.addView(tv, 0);
                        tv.setText(Html.fromHtml(subtitle1));
                    }
                }
            }
        }
    }

    @Override
    public void onHeaderRefresh() {
        // Resetting to 1 makes refreshUI treat the reply as a full rebuild of the banner, the ids
        // and the bottom bar.
        pageNum = 1;
        adpter.getmInfoLists().clear();
        getData();
    }

    @Override
    public void onFooterRefresh() {
        // Incremented before the request, so the reply is handled as a later page and appended.
        pageNum++;
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PAY_REQUEST_CODE:
                // 200 is the result code the payment screen returns here; any other result leaves
                // the page as it is.
                if (resultCode == 200) {
                    onHeaderRefresh();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return, including the first show after onCreate, so the confirm button is
        // enabled again and the data reloaded.
        indGoodsDialog.setComfirBtnEnble(true);
        onHeaderRefresh();
    }
}
