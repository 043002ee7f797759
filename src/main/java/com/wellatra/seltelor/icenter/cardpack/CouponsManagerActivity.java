/*
 * Shows a card-pack coupon list in one of three modes picked by the page key `pn`: the default
 * "MDCoupons" list of coupon items, "FxFdAllCoupons" for all of the user's coupons, or
 * "FxFdFilterCoupon" for coupons matching a product id and share count. `onCreate` resolves `pn`,
 * `Pid` and `Shares` before `initUI` and `initData` run, and `initData` then binds the matching
 * adapter and sends the requests. Each request carries one of the task-id constants, and
 * `refreshUI` uses that id to route the response to the right branch. In the default mode,
 * `onResume` fetches the coupons and the exchange entry again whenever the user comes back to the
 * screen.
 */
package com.wellatra.seltelor.icenter.cardpack;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.GetMyCouponList;
import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.seltelor.library.net.bean.model.QueryCoupon;
import com.wellatra.seltelor.MainActivity;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.adapters.CouponAdapter;
import com.wellatra.seltelor.adapters.CouponItemAdapter;
import com.wellatra.seltelor.application.VkerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.CouponData;
import com.wellatra.seltelor.entities.CouponItem;
import com.wellatra.seltelor.entities.CouponItemResp;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.CouponSoaRestUsage;
import com.wellatra.seltelor.httpclient.FxFdRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshBase.Mode;
import com.wellatra.seltelor.view.chrisbanes.pullrefresh.PullToRefreshListView;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

/**
 * 卡包 包括卡券和卡卷
 */
public class CouponsManagerActivity extends BaseActivity {
    /**
     * Task ids are passed with each request and compared in refreshUI; each id must be distinct so
     * responses are not routed to the wrong branch.
     */
    private final int REQ_ALL_COUPONS = 1001;// 获取微盟系统券列表
    private final int FXFD_GET_COUPONS = 1002;// 获取分销分点卡券
    private final int FXFD_QUERY_COUPONS = 1003;// 根据Pid和股数查找可使用优惠券
    private final int REQ_EXCHANGE = 1004;// 获取右上角兑换入口

    private Button backBtn;

    /**
     * Intent extra keys; GET_PN holds the mode key, and GET_PID and GET_SHARES are only used by
     * the filter mode.
     */
    public static final String GET_PN = "getPn";
    public static final String GET_PID = "getPID";
    public static final String GET_SHARES = "getShares";
    public static final String RETURN_COUPON = "returnCoupon";

    /**
     * Starts false because initData already fetched once; the first onResume after onCreate only
     * arms the flag, so later resumes refetch without a double request at startup.
     */
    private boolean couponItemNeedRefresh = false;
    private PullToRefreshListView list_coupon = null;
    private LinearLayout emptyLayout = null;

    private CouponAdapter mAdapter = null;
    private CouponItemAdapter mCouponAdapter = null;
    private List<CouponData> CouponList = null;
    private List<CouponItem> CouponItemList = null;
    private TextView tv_title, rightTxtView;
    /**
     * Target of the top-right exchange entry, kept in a field so the click listener opens
     * whichever segue the latest exchange response delivered.
     */
    GlobalPageSegue exchange = null;

    /**
     * Mode key, defaulting to the coupon-item list when neither a segue nor the intent supplies
     * one.
     */
    String pn = "MDCoupons";
    String Pid = null;
    String Shares = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_layout);
        // A non-null segue takes precedence, so when it exists the GET_PN extra is ignored even if
        // the segue has no pn; Pid and Shares are still read from the intent in both cases.
        if (segue != null) {
            if (segue.getMc() != null && !Util.isEmpty(segue.getMc().getPn())) {
                pn = segue.getMc().getPn();
            }
        } else if (!Util.isEmpty(getIntent().getStringExtra(GET_PN))) {
            pn = getIntent().getStringExtra(GET_PN);
        }
        Pid = getIntent().getStringExtra(GET_PID);
        Shares = getIntent().getStringExtra(GET_SHARES);
        IStatistics.getInstance(this).pageStatistic(
                VkerApplication.getInstance().getPageName(), "pv", "view");

        initUI();
        initData();
    }

    @Override
    public void initUI() {
        backBtn = (Button) findViewById(R.id.back_btn);
        tv_title = (TextView) findViewById(R.id.title);
        rightTxtView = (TextView) findViewById(R.id.right_text_btn);
        // The right text button is shown with no icon and no text yet; its text and click target
        // are filled in only when the exchange response arrives.
        rightTxtView.setVisibility(View.VISIBLE);
        rightTxtView.setTextSize(16);
        rightTxtView.setTextColor(getResources().getColor(R.color.red_blood));
        rightTxtView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null,
                null, null, null);
        findViewById(R.id.right_btn).setVisibility(View.GONE);
        emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
        list_coupon = (PullToRefreshListView) findViewById(R.id.list_coupon);
        // Pull-to-refresh is disabled, so the list reloads only through onResume and not through
        // user gestures.
        list_coupon.setMode(Mode.DISABLED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!Util.isEmpty(pn)) {
            if ("MDCoupons".equals(pn)) {
                // Only the default mode refreshes on resume, and clearing CouponItemList first
                // means an empty reply cannot leave a stale list in that field.
                if (couponItemNeedRefresh) {
                    CouponItemList = null;
                    refreshCouponItemData();
                } else {
                    couponItemNeedRefresh = true;
                }
            }
        }
    }

    private void initData() {
        tv_title.setText("卡券");
        // An unrecognised pn matches none of the branches, so no adapter is set and no request is
        // sent, which leaves the screen empty.
        if (!Util.isEmpty(pn)) {
            if ("MDCoupons".equals(pn)) {
                mCouponAdapter = new CouponItemAdapter(this);
                list_coupon.setAdapter(mCouponAdapter);
                mCouponAdapter.setPackageName(VkerApplication.getInstance().getPageName());
                getCoupons();
                getExchange();
            } else if ("FxFdAllCoupons".equals(pn)) {
                mAdapter = new CouponAdapter(this);
                mAdapter.setPageName(pn);
                list_coupon.setAdapter(mAdapter);
                fxfdGetCoupon();
            } else if ("FxFdFilterCoupon".equals(pn)) {
                mAdapter = new CouponAdapter(this);
                mAdapter.setPageName(pn);
                list_coupon.setAdapter(mAdapter);
                fxfdQueryCoupon();
            }
        }
    }

    private void refreshCouponItemData() {
        getCoupons();
        getExchange();
    }

    private void fxfdGetCoupon() {
        GetMyCouponList req = new GetMyCouponList();
        req.setWid(GlobalHolder.getHolder().getUser().wid);
        showProgressDialog();
        FxFdRestUsage.getMyCouponList(this, FXFD_GET_COUPONS,
                getIdentification(), req);
    }

    private void fxfdQueryCoupon() {
        // If either Pid or Shares is empty, nothing is requested and no progress dialog is shown,
        // so the filter mode stays blank.
        if (!Util.isEmpty(Pid) && !Util.isEmpty(Shares)) {
            QueryCoupon req = new QueryCoupon();
            req.setWid(GlobalHolder.getHolder().getUser().wid);
            req.setPid(Pid);
            req.setShares(Shares);
            showProgressDialog();
            FxFdRestUsage.queryCoupon(this, FXFD_QUERY_COUPONS,
                    getIdentification(), req);
        }
    }

    private void getCoupons() {
        showProgressDialog();
        CouponSoaRestUsage.getCoupon(REQ_ALL_COUPONS, getIdentification(), this);
    }

    /**
     * Unlike getCoupons this shows no progress dialog; the shared dismissProgressDialog at the end
     * of refreshUI still runs for its response.
     */
    private void getExchange() {
        CouponSoaRestUsage.getExchange(REQ_EXCHANGE, getIdentification(), this);
    }

    @Override
    public void refreshUI(int taskId, MSG msg) {
        super.refreshUI(taskId, msg);
        // This branch relies on mCouponAdapter, which is created only in the "MDCoupons" mode of
        // initData.
        if (taskId == REQ_ALL_COUPONS) {
            if (msg.getIsSuccess()) {
                List<CouponItem> coupons = ((CouponItemResp) msg.getObj())
                        .getCoupons();
                // A null or empty coupon list swaps the list for the empty layout; a failed
                // request changes neither view and keeps the previous items.
                if (coupons != null && coupons.size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    list_coupon.setVisibility(View.VISIBLE);
                    CouponItemList = coupons;
                    mCouponAdapter.setListAndNotifyDataSetChanged(CouponItemList);
                } else {
                    list_coupon.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
            }
            list_coupon.onRefreshComplete();
        } else if (taskId == REQ_EXCHANGE) {
            if (msg.getIsSuccess()) {
                PictureInfo pictureObj = (PictureInfo) msg.getObj();
                if (pictureObj != null) {
                    // The title and the click handler are applied independently, so a response
                    // without a segue updates the text but leaves any earlier listener in place.
                    if (!Util.isEmpty(pictureObj.getTitle())) {
                        rightTxtView.setText(pictureObj.getTitle());
                    }
                    if (pictureObj.getSegue() != null) {
                        exchange = pictureObj.getSegue();
                        rightTxtView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IStatistics.getInstance(CouponsManagerActivity.this)
                                        .pageStatisticWithSegue(
                                                VkerApplication.getInstance().getPageName(),
                                                "exchangeDetail", "view", exchange.getSegue());
                                Intent intent = new Intent(
                                        CouponsManagerActivity.this,
                                        MainActivity.class);
                                intent.putExtra("segue", exchange);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }
        } else if ((taskId == FXFD_GET_COUPONS) || (taskId == FXFD_QUERY_COUPONS)) {
            if (msg.getIsSuccess()) {
                ResponseObj obj = (ResponseObj) msg.getObj();
                if (obj != null && obj.getDatalist() != null
                        && obj.getDatalist().size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                    list_coupon.setVisibility(View.VISIBLE);
                    List<CouponData> tmp = obj.getDatalist();
                    if (tmp != null) {
                        CouponList = tmp;
                    }
                    mAdapter.setListAndNotifyDataSetChanged(CouponList);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    list_coupon.setVisibility(View.GONE);
                }
            }
        }
        // Runs for every task id, including failures, so each progress dialog opened by a request
        // is closed here.
        dismissProgressDialog();
    }

    /**
     * Launches the filter mode and waits for a result: it sets the mode key to "FxFdFilterCoupon"
     * and passes pid and shares through so fxfdQueryCoupon can send its request.
     */
    public static void startActivityForResult(Activity ctx, int requestCode, String pid, String shares) {
        Intent intent = new Intent(ctx, CouponsManagerActivity.class);
        intent.putExtra(GET_PN, "FxFdFilterCoupon").putExtra(GET_PID, pid)
                .putExtra(GET_SHARES, shares);
        ctx.startActivityForResult(intent, requestCode);
    }
}
