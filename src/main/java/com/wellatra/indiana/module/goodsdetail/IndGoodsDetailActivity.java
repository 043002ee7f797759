/*
 * Shows one goods item's detail page and drives its purchase flow. initVariable builds a
 * GoodsDetailRequest from the inherited segue, and getGoodsDetail sends it. refreshUI takes every
 * response by request id and fills the sections; initGoods runs first because it sets index, state
 * and periodsId, which later sections and later requests read. Joining goes through
 * IndGoodsDialog: selectJoinNum loads the allowed counts, commitOrder places the order, and a
 * successful order opens IndianaPayActivity. A pay result, pull-to-refresh, the countdown
 * finishing or a new intent each send the detail request again.
 */
package com.wellatra.indiana.module.goodsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterRequestGoods;
import com.melnerix.library.net.bean.model.Vo.treasure.CommitOrderAdapterResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsDetailRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsDetailResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsWebViewShareRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.GoodsWebViewShareResponse;
import com.melnerix.library.net.bean.model.Vo.treasure.JoinNumRequest;
import com.melnerix.library.net.bean.model.Vo.treasure.JoinNumResponse;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.wellatra.indiana.adapter.GoodsPeriodsGridAdapter;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.database.GlobalSimpleDB;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.login.IndianaMainLoginActivity;
import com.wellatra.indiana.ordermanager.IndianaPayActivity;
import com.wellatra.indiana.utils.DisplayUtil;
import com.wellatra.indiana.utils.GlobalHolder;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.ShareUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.CountDownTimerView;
import com.wellatra.indiana.view.ExpandGridView;
import com.wellatra.indiana.view.IndGoodsDialog;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.view.NumberProgressBar;
import com.wellatra.indiana.view.UIComponent.Banner.BannerView;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshBase;
import com.wellatra.indiana.view.chrisbanes.pullrefresh.PullToRefreshScrollView;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.BaseSegueParams;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;
import com.wellatra.indiana.webview.Model.WebViewShare;

import java.util.HashMap;
import java.util.List;

public class IndGoodsDetailActivity extends BaseActivity {

	/**
	 * Request ids that refreshUI switches on. REQ_ID_GOODS_DETAIL is also the request code for
	 * SelectPeriodActivity, so onActivityResult checks it together with RESULT_OK.
	 */
	private final int REQ_ID_GOODS_DETAIL = 1000;
	private final int REQ_ID_JOINNUM = 1001;
	private final int REQ_ID_COMMIT_ORDER = 1002;
	private final int REQ_ID_GOODS_SHARE = 1003;
	private final int REQ_ID_COMMIT_JOINNUM = 1004;
	/**
	 * Request code for IndianaPayActivity. onActivityResult reloads the detail only when that
	 * screen returns result code 200, not RESULT_OK.
	 */
	private final int PAY_REQUEST_CODE = 101;

	private PullToRefreshScrollView pullToRefreshScrollView;
	private RelativeLayout layoutContent;

	private GoodsDetailRequest goodsDetailRequest;
	/**
	 * 当状态
	 */
	public String state;

	/**
	 * Raw index string from the last goods info. It is overwritten only when a response carries a
	 * non-empty index, so an earlier value stays otherwise; initLastAnnouncement and
	 * initGoodsTimer branch on it.
	 */
	private String index;

	/**
	 * 商品期数
	 */
	private String desc;

	/** 我的号码 **/
	private GoodsPeriodsGridAdapter goodsPeriodsGridAdapter;

	private MoreDropDownView moreDropDownView;

	private TextView tvTopBarTitle;

	/**
	 * 商品宣传图
	 **/
	private BannerView bannerView;
	private ImageView imgTreasureHelp;

	/** GoodsInfo **/
	private TextView tvIndGoodsTite;
	private TextView tvIndGoodsPeriods;
	private TextView tvIndGoodsPrice;

	/**
	 * 图文详情
	 **/
	private GlobalPageSegue tuWenXiangQing;
	public GlobalPageSegue calDetail;
	public GlobalPageSegue seeTaNum;
	public GlobalPageSegue prevsAnnouncement;

	/**
	 * 商品底部图片及下架提示
	 **/
	ImageView imgGoodsBanner;
	private TextView tvGoodsFinish;

	/**
	 * Bottom Module
	 **/
	private Button btnNowParty;
	private LinearLayout layToNewPeriods;
	private TextView tvBottomDesc;
	private Button btnToNewPeriods;

	/** 参与进度 **/
	private NumberProgressBar pro_text;
	private LinearLayout layNumberInfo;
	private TextView tvAllCount;
	private TextView tvPartyCount;
	private TextView tvRestCount;

	/** 我的号码 **/
	private LinearLayout layMyGoodsNumber;
	private TextView tvMyGoodsNumber;
	private ExpandGridView gridGoodsNumber;

	/** 揭晓倒计时 **/
	private TextView tvNoGoodsSale;
	private CountDownTimerView countDownTimerView;

	/** 最新揭晓用户结果 **/
	private LinearLayout layCurGoodsResult;
	private ImageView imgUserPhoto1;
	private TextView tvUserName1;
	private TextView tvCurPartyCount;
	private TextView tvShowCurUserPhone;
	private TextView tvCurResultDate;
	private TextView tvCurNumber;
	private Button btnCalculateDetail;

	/** 前期揭晓用户结果 **/
	private LinearLayout layPreGoodsResult;
	private ImageView imgUserPhoto2;
	private TextView tvUserName2;
	private TextView tvPrePartyCount;
	private TextView tvShowPreUserPhone;
	private TextView tvPreResultDate;
	private TextView tvPreNumber;
	private Button btnCalculateDetail2;

	private IndGoodsDialog indGoodsDialog;

	private long periodsId = -1;
	/**
	 * Last quantity confirmed in the dialog. The REQ_ID_COMMIT_JOINNUM branch caps it by the rest
	 * count before ordering.
	 */
	public int selQuantity = 0;

	private GlobalPageSegue shareBaskCtl;
	private GlobalPageSegue allJoinRecord;
	private GlobalPageSegue selectPeriods;

	/**
	 * Share data from the last successful share response. It is passed straight to
	 * ShareUtil.directShare.
	 */
	private HashMap<String, WebViewShare> webViewShareMap;

	/**
	 * Builds the request, binds views, then loads and wires listeners. With no segue it stops
	 * after findViews, so no request is sent and no listener is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_detail_indiana);
		initVariable();

		findViews();
		if (segue == null) {
			return;
		}
		loadData();
		setListener();
	}

	/**
	 * Puts the request under the "data" extra only when it is non-null; the extra is left out
	 * otherwise.
	 */
	public static void startActivity(Context context, GoodsDetailRequest goodsDetailRequest) {
		Intent intent = new Intent(context, IndGoodsDetailActivity.class);

		if (goodsDetailRequest != null) {
			intent.putExtra("data", goodsDetailRequest);
		}

		context.startActivity(intent);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		segue = Util.getTransform(intent.getSerializableExtra("segue"), BaseSegueParams.class);
		if (segue == null) {
			finish();
			return;
		}
		goodsDetailRequest.wid = GlobalHolder.getHolder().getUser().wid;
		goodsDetailRequest.shopId = segue.getShop_id();
		goodsDetailRequest.goodsId = segue.getGoods_id();
		try {
			// A missing linkInfo, a missing key or a non-String value all land in the catch,
			// giving shopType "1".
			goodsDetailRequest.shopType = (String) segue.getLinkInfo().get("shopType");
		} catch (Exception e) {
			goodsDetailRequest.shopType = "1";
		}

		try {
			// A non-numeric or missing pid clears periodsId, so the request asks for no specific
			// period.
			goodsDetailRequest.periodsId = Long.parseLong(segue.getPid());
		} catch (Exception e) {
			goodsDetailRequest.periodsId = null;
		}
		// Hides the old content until the new response makes it visible again in refreshUI.
		layoutContent.setVisibility(View.INVISIBLE);
		getGoodsDetail(true);
	}

	private void initVariable() {
		// finish() does not stop this method, so with no segue it returns before reading segue.
		if (segue == null) {
			finish();
			return;
		}

		goodsDetailRequest = new GoodsDetailRequest();
		// The wid comes from the signed-in user holder, read when the request is built, not on
		// each send.
		goodsDetailRequest.wid = GlobalHolder.getHolder().getUser().wid;
		goodsDetailRequest.shopId = segue.getShop_id();
		goodsDetailRequest.goodsId = segue.getGoods_id();

		// Created here and attached to the grid in loadData, so the grid has its adapter before
		// the first response fills it.
		goodsPeriodsGridAdapter = new GoodsPeriodsGridAdapter(this);

		try {
			// Same fallbacks as in onNewIntent: shopType "1" when linkInfo cannot give a String,
			// and a null periodsId when pid does not parse as a long.
			goodsDetailRequest.shopType = (String) segue.getLinkInfo().get("shopType");
		} catch (Exception e) {
			goodsDetailRequest.shopType = "1";
		}
		try {
			goodsDetailRequest.periodsId = Long.parseLong(segue.getPid());
		} catch (Exception e) {
			goodsDetailRequest.periodsId = null;
		}
	}

	private void findViews() {
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);

		layoutContent = (RelativeLayout) findViewById(R.id.layoutContent);
		// Content stays invisible until the first successful detail response.
		layoutContent.setVisibility(View.INVISIBLE);

		moreDropDownView = (MoreDropDownView) findViewById(R.id.btnRight);

		tvTopBarTitle = (TextView) findViewById(R.id.tvTopBarTitle);

		bannerView = (BannerView) findViewById(R.id.bannerView);

		imgTreasureHelp = (ImageView) findViewById(R.id.imgTreasureHelp);

		tvIndGoodsTite = (TextView) findViewById(R.id.tvIndGoodsTite);
		tvIndGoodsPeriods = (TextView) findViewById(R.id.tvIndGoodsPeriods);
		tvIndGoodsPrice = (TextView) findViewById(R.id.tvIndGoodsPrice);

		imgGoodsBanner = (ImageView) findViewById(R.id.imgGoodsBanner);
		tvGoodsFinish = (TextView) findViewById(R.id.tvGoodsFinish);

		btnNowParty = (Button) findViewById(R.id.btnNowParty);
		layToNewPeriods = (LinearLayout) findViewById(R.id.layToNewPeriods);
		tvBottomDesc = (TextView) findViewById(R.id.tvBottomDesc);
		btnToNewPeriods = (Button) findViewById(R.id.btnToNewPeriods);

		pro_text = (NumberProgressBar) findViewById(R.id.pro_text);
		layNumberInfo = (LinearLayout) findViewById(R.id.layNumberInfo);
		tvAllCount = (TextView) findViewById(R.id.tvAllCount);
		tvPartyCount = (TextView) findViewById(R.id.tvPartyCount);
		tvRestCount = (TextView) findViewById(R.id.tvRestCount);

		layMyGoodsNumber = (LinearLayout) findViewById(R.id.layMyGoodsNumber);
		tvMyGoodsNumber = (TextView) findViewById(R.id.tvMyGoodsNumber);
		gridGoodsNumber = (ExpandGridView) findViewById(R.id.gridGoodsNumber);
		// The number grid only displays; disabling it stops taps on single numbers.
		gridGoodsNumber.setEnabled(false);

		tvNoGoodsSale = (TextView) findViewById(R.id.tvNoGoodsSale);
		layCurGoodsResult = (LinearLayout) findViewById(R.id.layCurGoodsResult);
		imgUserPhoto1 = (ImageView) findViewById(R.id.imgUserPhoto1);
		tvUserName1 = (TextView) findViewById(R.id.tvUserName1);
		tvCurPartyCount = (TextView) findViewById(R.id.tvCurPartyCount);
		tvShowCurUserPhone = (TextView) findViewById(R.id.tvShowCurUserPhone);
		tvCurResultDate = (TextView) findViewById(R.id.tvCurResultDate);
		tvCurNumber = (TextView) findViewById(R.id.tvCurNumber);
		btnCalculateDetail = (Button) findViewById(R.id.btnCalculateDetail);
		countDownTimerView = (CountDownTimerView) findViewById(R.id.countDownTimerView);

		layPreGoodsResult = (LinearLayout) findViewById(R.id.layPreGoodsResult);
		imgUserPhoto2 = (ImageView) findViewById(R.id.imgUserPhoto2);
		tvUserName2 = (TextView) findViewById(R.id.tvUserName2);
		tvPrePartyCount = (TextView) findViewById(R.id.tvPrePartyCount);
		tvShowPreUserPhone = (TextView) findViewById(R.id.tvShowPreUserPhone);
		tvPreResultDate = (TextView) findViewById(R.id.tvPreResultDate);
		tvPreNumber = (TextView) findViewById(R.id.tvPreNumber);
		btnCalculateDetail2 = (Button) findViewById(R.id.btnCalculateDetail2);

		indGoodsDialog = new IndGoodsDialog(this);

		// In one app variant the top-right view is a single share icon sent through onClick by the
		// btnRight id. Otherwise it is a drop-down whose item 2, added in loadData, starts the
		// share request.
		if (Util.isIndianaApp()) {
			moreDropDownView.setIcon(R.drawable.icon_fxfd_share);
			moreDropDownView.setOnClickListener(this);
		} else {
			moreDropDownView.setOnItemClickListener(new MoreDropDownView.OnItemClickListener() {

				@Override
				public void onItemClick(int actionId, View anchorView) {
					if (actionId == 2) {
						getGoodsWebViewShare();
					}
				}
			});
		}
	}

	private void loadData() {
		// Menu id 2 must match the actionId checked in the drop-down listener set in findViews.
		moreDropDownView.addMenu(2, R.drawable.icon_gray_share, "分享", false);

		gridGoodsNumber.setAdapter(goodsPeriodsGridAdapter);
		// First load shows the progress dialog; later reloads from refresh, timer or pay result
		// pass false.
		getGoodsDetail(true);
	}

	private void setListener() {
		// A pull reloads quietly; refreshUI calls onRefreshComplete on every response, so the
		// spinner stops whichever request answers.
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				getGoodsDetail(false);
			}
		});

		indGoodsDialog.setOnDialogClickListener(new IndGoodsDialog.OnDialogClickListener() {

			@Override
			public void onSelectJoinNum() {
				selectJoinNum();
			}

			@Override
			public void onCommitOrder(int joinNum) {
				// Kept on the activity so the REQ_ID_COMMIT_JOINNUM branch can cap it later.
				IndGoodsDetailActivity.this.selQuantity = joinNum;
				commitOrder(joinNum);
			}

			@Override
			public void onDialogCancel() {

			}
		});

		// When the countdown ends the page reloads to pick up the new period state.
		countDownTimerView.setOnTimerListener(new CountDownTimerView.OnTimerListener() {
			@Override
			public void onTimerFinish() {
				getGoodsDetail(false);
			}
		});
	}

	/**
	 * Dispatches taps by view id. Each navigation branch acts only when the matching segue from
	 * the last detail response is non-null, then logs a tap statistic carrying the current state.
	 */
	public void doClick(View view) {
		int id = view.getId();
		if (id == R.id.btnLeft) {
			finish();
		} else if (id == R.id.tvTopBarTitle) {
			if (selectPeriods != null) {
				// Opens period selection for a result under REQ_ID_GOODS_DETAIL; the chosen period
				// comes back through onActivityResult.
				SelectPeriodActivity.startActivityForResult(this, REQ_ID_GOODS_DETAIL, goodsDetailRequest.goodsId, ""
						+ goodsDetailRequest.shopType);

				IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
						IndApplication.getInstance().getPageName(), "select_period", "tap", segue.getAid(),
						segue.getGoods_id(), segue.getShop_id(), state);
			}
		} else if (id == R.id.btnPicTextDetail) {
			if (tuWenXiangQing != null) {
				new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(tuWenXiangQing);
				IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
						IndApplication.getInstance().getPageName(), "graphic_info", "tap", segue.getAid(),
						segue.getGoods_id(), segue.getShop_id(), state);
			}

		} else if (id == R.id.btnShareGoods) {
			if (shareBaskCtl != null) {
				new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(shareBaskCtl);
				IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
						IndApplication.getInstance().getPageName(), "share_bask", "tap", segue.getAid(),
						segue.getGoods_id(), segue.getShop_id(), state);
			}
		} else if (id == R.id.btnAllRecord) {
			if (allJoinRecord != null) {
				new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(allJoinRecord);
				IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
						IndApplication.getInstance().getPageName(), "attend_record", "tap", segue.getAid(),
						segue.getGoods_id(), segue.getShop_id(), state);
			}
		} else if (id == R.id.btnNowParty) {
			// Unsigned users go to a login screen chosen by app variant and return at once, so no
			// statistic is logged and the dialog is not loaded.
			if (!GlobalHolder.getHolder().hasSignIn()) {
				if (Util.isIndianaApp()) {
					IndianaMainLoginActivity.startActivity(this);
				} else {
					Util.startMDLoginActivity(this);
				}
				return;
			}

			IStatistics.getInstance(getApplicationContext()).pageStatisticWithInDianProductDetail(
					IndApplication.getInstance().getPageName(), "participate", "tap", segue.getAid(),
					segue.getGoods_id(), segue.getShop_id(), state);

			if (indGoodsDialog != null) {
				// Loads the join dialog; the dialog's callbacks set in setListener then lead to
				// selectJoinNum or commitOrder.
				indGoodsDialog.loadData();
			}

		} else if (id == R.id.tvShowPreUserPhone) {
			// Both phone views share the same seeTaNum segue and log no statistic.
			if (seeTaNum != null) {
				new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(seeTaNum);
			}
		} else if (id == R.id.btnCalculateDetail2) {
			if (calDetail != null) {
				new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(calDetail);

				IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
						IndApplication.getInstance().getPageName(), "calculation", "tap", segue.getAid(),
						segue.getGoods_id(), segue.getShop_id(), state);
			}
		} else if (id == R.id.tvShowCurUserPhone) {
			if (seeTaNum != null) {
				new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(seeTaNum);
			}
		} else if (id == R.id.btnCalculateDetail) {
			if (calDetail != null) {
				new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(calDetail);

				IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
						IndApplication.getInstance().getPageName(), "calculation", "tap", segue.getAid(),
						segue.getGoods_id(), segue.getShop_id(), state);
			}
		} else if (id == R.id.layPreGoodsResult) {
			if (prevsAnnouncement != null) {
				new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(prevsAnnouncement);

				IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
						IndApplication.getInstance().getPageName(), "prior_announce", "tap", segue.getAid(),
						segue.getGoods_id(), segue.getShop_id(), state);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The pay screen returns 200 on success, which triggers a quiet reload so counts and my
		// numbers update.
		switch (requestCode) {
		case PAY_REQUEST_CODE:
			if (resultCode == 200) {
				getGoodsDetail(false);
			}
			break;
		}
		if (requestCode == REQ_ID_GOODS_DETAIL && resultCode == RESULT_OK) {
			// The picked period arrives as a PictureInfo under the "goodsId" extra. Its nested
			// segue gives the period id and shop type; its subtitle gives the period text.
			PictureInfo pictureInfo = (PictureInfo) intent.getSerializableExtra("goodsId");
			try {
				// Any failure, such as a null intent, a missing segue or a pid that does not
				// parse, is caught before the request is changed. The request is left as it was
				// and nothing reloads.
				long pickedPeriodsId = Long.parseLong(pictureInfo.getSegue().getSegue().getPid());
				String pickedShopType = (String) pictureInfo.getSegue().getSegue().getLinkInfo().get("shopType");
				goodsDetailRequest.periodsId = pickedPeriodsId;
				goodsDetailRequest.shopType = pickedShopType;
				goodsDetailRequest.periods = pictureInfo.getSubtitle();
				getGoodsDetail(true);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 商品详情
	 */
	public void getGoodsDetail(boolean isShowDialog) {
		// The response comes back to refreshUI under REQ_ID_GOODS_DETAIL. The shown request
		// fields, such as periodsId and shopType, are those left by the last response, period pick
		// or new intent.
		IndianPageRestUsage.getGoodsDetail(this, REQ_ID_GOODS_DETAIL, getIdentification(), goodsDetailRequest,
				isShowDialog);
	}

	/**
	 * 提交订单
	 */
	public void commitOrder(int quantity) {
		// Builds an order holding exactly one goods entry, taken from the current detail request
		// and the given quantity. The response comes back to refreshUI under REQ_ID_COMMIT_ORDER.
		CommitOrderAdapterRequest commitOrderRequest = new CommitOrderAdapterRequest();

		CommitOrderAdapterRequestGoods goods = new CommitOrderAdapterRequestGoods();
		commitOrderRequest.goodsList.add(goods);

		goods.goodsId = goodsDetailRequest.goodsId;
		goods.quantity = quantity;
		goods.shopType = goodsDetailRequest.shopType;
		goods.periodsId = goodsDetailRequest.periodsId;

		try {
			// A wid that is missing or does not parse gives buyerWId 0 instead of stopping the
			// order.
			commitOrderRequest.buyerWId = Long.parseLong(GlobalHolder.getHolder().getUser().wid);
		} catch (Exception e) {
			commitOrderRequest.buyerWId = 0L;
		}

		IndianPageRestUsage.commitOrder(this, REQ_ID_COMMIT_ORDER, getIdentification(), commitOrderRequest);

		IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
				IndApplication.getInstance().getPageName(), "confirm", "tap", segue.getAid(), segue.getGoods_id(),
				segue.getShop_id(), state);
	}

	/**
	 * 查询是否能参与
	 */
	public void selectJoinNum() {
		// The result is handled under REQ_ID_JOINNUM, which shows the dialog. A null request sends
		// an empty JoinNumRequest, and periodsId is set only when known.
		JoinNumRequest joinNumRequest = new JoinNumRequest();

		if (goodsDetailRequest != null) {
			if (goodsDetailRequest.periodsId != null)
				joinNumRequest.setPeriodsId(goodsDetailRequest.periodsId);
			joinNumRequest.setShopType(goodsDetailRequest.shopType);
			joinNumRequest.setGoodsId(goodsDetailRequest.goodsId);
		}

		IndianPageRestUsage.selectJoinNum(this, REQ_ID_JOINNUM, getIdentification(), joinNumRequest);
	}

	/**
	 * 查询是否能参与，然后提交订单
	 */
	public void reloadJoinNumAndCommitOrder() {
		// Same query as selectJoinNum but under REQ_ID_COMMIT_JOINNUM, whose handler orders right
		// after the counts arrive. This variant reads goodsDetailRequest without a null check.
		JoinNumRequest joinNumRequest = new JoinNumRequest();

		joinNumRequest.setPeriodsId(goodsDetailRequest.periodsId);
		joinNumRequest.setShopType(goodsDetailRequest.shopType);
		joinNumRequest.setGoodsId(goodsDetailRequest.goodsId);

		IndianPageRestUsage.selectJoinNum(this, REQ_ID_COMMIT_JOINNUM, getIdentification(), joinNumRequest);
	}

	/**
	 * 获取分享信息
	 */
	public void getGoodsWebViewShare() {
		// Copies ids from the current detail request so the share matches the period shown.
		// refreshUI shares only on success, and a failure is dropped without a message.
		GoodsWebViewShareRequest request = new GoodsWebViewShareRequest();

		request.wid = GlobalHolder.getHolder().getUser().wid;
		request.shopId = goodsDetailRequest.shopId;
		request.goodsId = goodsDetailRequest.goodsId;
		request.shopType = goodsDetailRequest.shopType;
		request.periodsId = goodsDetailRequest.periodsId;

		IndianPageRestUsage.getGoodsWebViewShare(this, REQ_ID_GOODS_SHARE, getIdentification(), request);
	}

	@Override
	public void refreshUI(int requestId, MSG msg) {
		// Ends the pull-to-refresh state for every response, including share and order responses.
		pullToRefreshScrollView.onRefreshComplete();
		switch (requestId) {
		case REQ_ID_GOODS_DETAIL:
			// A failed detail load shows the server message and closes the page, since it has
			// nothing else to show.
			if (msg.getIsSuccess()) {
				layoutContent.setVisibility(View.VISIBLE);
				GoodsDetailResponse goodsDetailResponse = (GoodsDetailResponse) msg.getObj();
				// desc must be set before initLastAnnouncement, which compares it with the
				// first-period literal.
				desc = goodsDetailResponse.desc;

				// initGoods must run before initLastAnnouncement and initGoodsTimer: it sets
				// index, state and periodsId, which they and the later statistic read.
				initGoods(goodsDetailResponse.goods);
				initGoodsPicture(goodsDetailResponse.goodsPictureList);

				initIndiana(goodsDetailResponse.indiana);
				initPeriodsInfo(goodsDetailResponse.periodsInfo);
				initLastAnnouncement(goodsDetailResponse.lastAnnouncement, goodsDetailResponse.seeTaNum,
						goodsDetailResponse.prevsAnnouncement);

				initGoodsBottomModule(goodsDetailResponse.goodsBottomModule);
				initBottomModule(goodsDetailResponse.bottomModule);

				initGlobalPageSegue(goodsDetailResponse.tuWenXiangQing);

				shareBaskCtl = goodsDetailResponse.shareBaskCtl;
				allJoinRecord = goodsDetailResponse.allJoinRecord;
				selectPeriods = goodsDetailResponse.selectPeriods;

				// Without a selectPeriods segue the title only shows desc; with one it shows a
				// down arrow and becomes clickable, and doClick then opens period selection.
				if (selectPeriods == null) {
					tvTopBarTitle.setText(Html.fromHtml(goodsDetailResponse.desc));
					tvTopBarTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
					tvTopBarTitle.setClickable(false);
				} else {
					tvTopBarTitle.setText(Html.fromHtml(goodsDetailResponse.desc));
					tvTopBarTitle.setCompoundDrawablesWithIntrinsicBounds(
							null,
							null,
							null,
							getResources().getDrawable(R.drawable.arrow_down));
					tvTopBarTitle.setClickable(true);
				}

				initGoodsTimer(goodsDetailResponse.toBeUnveiled);

				IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
						IndApplication.getInstance().getPageName(), "pv", "view", segue.getAid(), segue.getGoods_id(),
						segue.getShop_id(), state);
			} else {
				ToastUtil.showCenter(this, msg.getMsg());
				finish();
			}

			break;
		case REQ_ID_JOINNUM:
			// Unlike the other branches, this one checks for a null message and for a
			// non-JoinNumResponse object. In those cases it shows only the message, if any, and
			// leaves the dialog closed.
			if (msg == null || msg.getObj() == null || !(msg.getObj() instanceof JoinNumResponse)) {
				if (msg != null) {
					ToastUtil.showCenter(this, msg.getMsg());
				}
				break;
			}

			indGoodsDialog.show();
			JoinNumResponse joinNumResponse = (JoinNumResponse) msg.getObj();

			// The second argument is true only while the dialog's own selQuantity is 0, that is,
			// before the user has picked a quantity.
			indGoodsDialog.setData(joinNumResponse, indGoodsDialog.selQuantity == 0);

			IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProduct(
					IndApplication.getInstance().getPageName(), "pv", "view", segue.getAid(), segue.getGoods_id(),
					segue.getShop_id());

			break;
		case REQ_ID_COMMIT_ORDER:
			if (msg.getIsSuccess()) {
				// Disables confirm while the pay screen opens; onResume enables it again.
				indGoodsDialog.setComfirBtnEnble(false);
				CommitOrderAdapterResponse commitOrderResponse = (CommitOrderAdapterResponse) msg.getObj();

				// Only the first order number is passed on, matching the single goods entry
				// commitOrder sends.
				IndianaPayActivity.startActivityIndiana(this, PAY_REQUEST_CODE,
						String.valueOf(commitOrderResponse.paymentNo), String.valueOf(commitOrderResponse.amount),
						String.valueOf(commitOrderResponse.orderNos.get(0)), goodsDetailRequest.shopId,
						goodsDetailRequest.goodsId, String.valueOf(goodsDetailRequest.periodsId),
						commitOrderResponse.isSupportBank);
			} else {
				// On failure, confirm is enabled again and the dialog data reloaded so counts
				// reflect the server's current state.
				indGoodsDialog.setComfirBtnEnble(true);
				indGoodsDialog.loadData();
				ToastUtil.showCenter(this, msg.getMsg());
			}
			break;
		case REQ_ID_GOODS_SHARE:
			if (msg.getIsSuccess()) {
				GoodsWebViewShareResponse goodsWebViewShareResponse = (GoodsWebViewShareResponse) msg.getObj();
				webViewShareMap = goodsWebViewShareResponse.webViewShareMap;
				if (webViewShareMap != null) {
					ShareUtil.directShare(this, webViewShareMap);
				}
			}

			break;
		// 重新查询可参与人次后提交订单
		case REQ_ID_COMMIT_JOINNUM:
			if (msg.getIsSuccess()) {
				indGoodsDialog.setComfirBtnEnble(false);
				// setData refreshes the dialog's restNum, which is read next to cap the order.
				// Example: selQuantity 10 and restNum 6 orders 6; selQuantity 4 and restNum 6
				// orders 4.
				JoinNumResponse joinNumResponse1 = (JoinNumResponse) msg.getObj();
				indGoodsDialog.setData(joinNumResponse1, false);
				int restNum = indGoodsDialog.restNum;
				if(selQuantity > restNum)
				{
					commitOrder(restNum);
				}else{
					commitOrder(selQuantity);
				}
			} else {
				indGoodsDialog.setComfirBtnEnble(true);
			}
			break;
		default:
		}
	}

	private void initGoods(GoodsInfo goodsInfo) {
		// Util.isEmpty on an object is taken as a null-or-empty test; an empty result leaves every
		// goods field and index unchanged.
		if (Util.isEmpty(goodsInfo)) {
			return;
		}

		tvIndGoodsTite.setText(Html.fromHtml(goodsInfo.getTitle()));
		tvIndGoodsPeriods.setText(Html.fromHtml(goodsInfo.getSubtitle()));
		tvIndGoodsPrice.setText(Html.fromHtml(goodsInfo.getDescript()));
		if (!Util.isEmpty(goodsInfo.getIndex())) {
			index = goodsInfo.getIndex();
			// state is the statistics code from calState, which differs from the raw index. For
			// example, index "3" gives state "1".
			state = calState(goodsInfo.getIndex());
		}

		// Kept on the request so later requests carry the period text of the shown period.
		goodsDetailRequest.periods = goodsInfo.getSubtitle();

		if (goodsInfo.getSegue() != null && goodsInfo.getSegue().getSegue() != null) {
			try {
				// periodsId follows the period the server actually returned. An unparsable pid
				// leaves the previous id.
				goodsDetailRequest.periodsId = Long.parseLong(goodsInfo.getSegue().getSegue().getPid());
			} catch (Exception e) {
			}
		}

		List<String> extInfo = goodsInfo.getExtInfo();
		// Index "3" is the only state with a progress section. Fewer than 4 extInfo entries hide
		// it; entries 0 to 2 fill total, joined and rest counts, and entry 3 is the progress
		// value.
		if ("3".equals(index)) {
			if (Util.isEmpty(extInfo) || extInfo.size() < 4) {
				pro_text.setVisibility(View.GONE);
				layNumberInfo.setVisibility(View.GONE);
			} else {
				pro_text.setVisibility(View.VISIBLE);
				layNumberInfo.setVisibility(View.VISIBLE);
			}
			try {
				tvAllCount.setText(Html.fromHtml(extInfo.get(0)));
				tvPartyCount.setText(Html.fromHtml(extInfo.get(1)));
				tvRestCount.setText(Html.fromHtml(extInfo.get(2)));

				pro_text.setProgress(extInfo.get(3));
			} catch (Exception e) {
				// Any failure above, such as a null or short extInfo, sets the progress to "0".
				// The count texts already set stay as they are.
				pro_text.setProgress("0");
			}
		} else {
			pro_text.setVisibility(View.GONE);
			layNumberInfo.setVisibility(View.GONE);
		}
	}

	private void initGoodsPicture(List<PictureInfo> goodsPictureList) {
		// A non-empty list feeds the banner; a null or empty list hides it.
		if (!Util.isEmpty(goodsPictureList) && goodsPictureList.size() > 0) {
			bannerView.setVisibility(View.VISIBLE);
			bannerView.setDefaultAdapter(goodsPictureList);
		} else {
			bannerView.setVisibility(View.GONE);
		}
	}

	private void initIndiana(PictureInfo indianaInfo) {
		// Shown only with an info object, a segue and a picture URL. The info is kept as the view
		// tag so onClick can read its segue.
		if (!Util.isEmpty(indianaInfo) && indianaInfo.getSegue() != null && !Util.isEmpty(indianaInfo.getPictureUrl())) {
			imgTreasureHelp.setVisibility(View.VISIBLE);
			imgTreasureHelp.setTag(indianaInfo);
			ImageLoaderUtil.displayImage(getApplicationContext(), indianaInfo.getPictureUrl(), imgTreasureHelp);
			imgTreasureHelp.setOnClickListener(this);
		} else {
			imgTreasureHelp.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// Handles the top-right share icon used in one app variant, and the help image, whose
		// PictureInfo was stored as its tag by initIndiana.
		super.onClick(view);
		if (view.getId() == R.id.btnRight) {
			getGoodsWebViewShare();
		} else if (view.getId() == R.id.imgTreasureHelp) {
			PictureInfo pictureInfo = (PictureInfo) view.getTag();
			new WebViewNativeMethodController(this, null).segueAppSpecifiedPages(pictureInfo.getSegue());

			IStatistics.getInstance(IndGoodsDetailActivity.this).pageStatisticWithInDianProductDetail(
					IndApplication.getInstance().getPageName(), "guide", "tap", segue.getAid(), segue.getGoods_id(),
					segue.getShop_id(), state);
		}
	}

	private void initPeriodsInfo(PictureInfo periodsInfo) {
		// Hides my-numbers when there is no info or no numbers. Otherwise it replaces the adapter
		// list, not appending, so a reload does not duplicate numbers.
		if (Util.isEmpty(periodsInfo) || periodsInfo.getExtInfo() == null || periodsInfo.getExtInfo().size() == 0) {
			layMyGoodsNumber.setVisibility(View.GONE);
		} else {
			layMyGoodsNumber.setVisibility(View.VISIBLE);
			tvMyGoodsNumber.setText(Html.fromHtml(periodsInfo.getTitle()));
			goodsPeriodsGridAdapter.getList().clear();
			goodsPeriodsGridAdapter.addList(periodsInfo.getExtInfo());
			goodsPeriodsGridAdapter.setSegue(periodsInfo.getSegue());
			// More than 12 numbers switches the adapter to a collapsed view: 13 numbers gives
			// setShowAll(false), 12 gives true.
			if (periodsInfo.getExtInfo().size() > 12) {
				goodsPeriodsGridAdapter.setShowAll(false);
			} else {
				goodsPeriodsGridAdapter.setShowAll(true);
			}
			goodsPeriodsGridAdapter.notifyDataSetChanged();
		}
	}

	private void initLastAnnouncement(PictureInfo lastAnnouncement, GlobalPageSegue seeTaNum,
			GlobalPageSegue prevsAnnouncement) {
		// Without a titled announcement both result panels hide and the segue fields keep their
		// earlier values, so later taps may still use them.
		if (Util.isEmpty(lastAnnouncement) || lastAnnouncement.getTitle() == null) {
			layPreGoodsResult.setVisibility(View.GONE);
			layCurGoodsResult.setVisibility(View.GONE);
			return;
		} else {
			calDetail = lastAnnouncement.getSegue();
			this.seeTaNum = seeTaNum;
			this.prevsAnnouncement = prevsAnnouncement;
		}

		// User photos are cached in memory and on disk and drawn with 25dp rounded corners.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)

				.displayer(new RoundedBitmapDisplayer(DisplayUtil.dip2px(this, 25))).build();
		// Index "1" or "3" uses the previous-result panel, which is hidden when desc equals the
		// first-period literal, since there is no earlier period. Any other index uses the
		// current-result panel.
		if ("1".equals(index) || "3".equals(index)) {
			layPreGoodsResult.setVisibility(View.VISIBLE);
			layCurGoodsResult.setVisibility(View.GONE);

			if ("第1期".equals(desc)) {
				layPreGoodsResult.setVisibility(View.GONE);
			} else {
				ImageLoader.getInstance().displayImage(lastAnnouncement.getTitleIconUrl(), imgUserPhoto2, options);

				tvUserName2.setText(Html.fromHtml(lastAnnouncement.getTitle()));
				try {
					tvPreResultDate.setText(Html.fromHtml(lastAnnouncement.getDescript()));
					// extInfo entry 0 is the participation count and entry 1 the number. A short
					// or null list stops at the catch, leaving earlier text views set.
					tvPrePartyCount.setText(Html.fromHtml(lastAnnouncement.getExtInfo().get(0)));
					tvPreNumber.setText(Html.fromHtml(lastAnnouncement.getExtInfo().get(1)));
				} catch (Exception e) {
				}
			}

		} else {
			layPreGoodsResult.setVisibility(View.GONE);
			layCurGoodsResult.setVisibility(View.VISIBLE);

			// Same fields as the previous-result panel, written to the current-result views.
			ImageLoader.getInstance().displayImage(lastAnnouncement.getTitleIconUrl(), imgUserPhoto1, options);

			tvUserName1.setText(Html.fromHtml(lastAnnouncement.getTitle()));
			try {
				tvCurResultDate.setText(Html.fromHtml(lastAnnouncement.getDescript()));
				tvCurPartyCount.setText(Html.fromHtml(lastAnnouncement.getExtInfo().get(0)));
				tvCurNumber.setText(Html.fromHtml(lastAnnouncement.getExtInfo().get(1)));
			} catch (Exception e) {
			}
		}
	}

	private void initGoodsBottomModule(PictureInfo goodsBottomModule) {
		// 商品详情Bottom Module
		if (Util.isEmpty(goodsBottomModule)) {
			imgGoodsBanner.setVisibility(View.GONE);
		} else {
			// The image is loaded by URL and set from the listener, not bound to the view, so the
			// view is sized only once the bitmap arrives. A failed or cancelled load leaves it
			// visible but empty.
			imgGoodsBanner.setVisibility(View.VISIBLE);

			// On load completion the bitmap is set on the view and the view is sized.
			ImageLoader.getInstance().loadImage(goodsBottomModule.getPictureUrl(), new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {

				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
					// The listener may run off the view's thread; post puts the layout change on
					// it.
					imgGoodsBanner.post(new Runnable() {

						@Override
						public void run() {
							ViewGroup.LayoutParams lp = imgGoodsBanner.getLayoutParams();

							lp.width = Util.getWidth(IndGoodsDetailActivity.this);

							// Fixed 2:1 aspect: a 1080-pixel-wide screen gives a 540-pixel-high
							// banner.
							lp.height = lp.width * 320 / 640;
							imgGoodsBanner.setLayoutParams(lp);
							imgGoodsBanner.setImageBitmap(loadedImage);
						}
					});
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});

			// A listener is set only when there is a segue, so a listener from an earlier response
			// stays if the new one has none.
			if (goodsBottomModule.getSegue() != null) {
				imgGoodsBanner.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new WebViewNativeMethodController(IndGoodsDetailActivity.this, null)
								.segueAppSpecifiedPages(goodsBottomModule.getSegue());
					}
				});
			}
		}
	}

	private void initBottomModule(GoodsInfo bottomModule) {
		// Empty bottom info hides all three bottom controls.
		if (Util.isEmpty(bottomModule)) {
			layToNewPeriods.setVisibility(View.GONE);
			btnNowParty.setVisibility(View.GONE);
			tvGoodsFinish.setVisibility(View.GONE);
		} else {
			// This local index belongs to the bottom module and hides the field of the same name.
			// "1" shows the join button, "2" the go-to-new-period row, and anything else the
			// finished text.
			String index = bottomModule.getIndex();
			String title = bottomModule.getTitle();

			if ("1".equals(index)) {
				layToNewPeriods.setVisibility(View.GONE);
				btnNowParty.setVisibility(View.VISIBLE);
				tvGoodsFinish.setVisibility(View.GONE);

				// An empty title falls back to a fixed button text.
				if (!Util.isEmpty(title))
					btnNowParty.setText(Html.fromHtml(title));
				else {
					btnNowParty.setText("立即夺宝");
				}
			} else if ("2".equals(index)) {
				layToNewPeriods.setVisibility(View.VISIBLE);
				btnNowParty.setVisibility(View.GONE);
				tvGoodsFinish.setVisibility(View.GONE);

				tvBottomDesc.setText(Html.fromHtml(bottomModule.getSubtitle()));
				btnToNewPeriods.setText(Html.fromHtml(bottomModule.getTitle()));
			} else {
				tvGoodsFinish.setVisibility(View.VISIBLE);
				layToNewPeriods.setVisibility(View.GONE);
				btnNowParty.setVisibility(View.GONE);

				if (!Util.isEmpty(title))
					tvGoodsFinish.setText(Html.fromHtml(title));
				else {
					tvGoodsFinish.setText("该商品已下架");
				}
			}

			// Only the new-period button gets the segue; the join button is handled by doClick
			// through its id. As above, an earlier listener stays when no segue arrives.
			if (bottomModule.getSegue() != null) {
				btnToNewPeriods.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						new WebViewNativeMethodController(IndGoodsDetailActivity.this, null)
								.segueAppSpecifiedPages(bottomModule.getSegue());
					}
				});
			}
		}
	}

	private void initGlobalPageSegue(GlobalPageSegue tuWenXiangQing) {
		// Stored for the picture-text detail branch in doClick, which does nothing while it is
		// null.
		this.tuWenXiangQing = tuWenXiangQing;
	}

	private void initGoodsTimer(PictureInfo toBeUnveiled) {
		// Both views are hidden first, so a response with no countdown info clears the ones from
		// the last response.
		tvNoGoodsSale.setVisibility(View.GONE);
		countDownTimerView.setVisibility(View.GONE);

		if (toBeUnveiled == null || toBeUnveiled.getExtInfo() == null || toBeUnveiled.getExtInfo().size() <= 0)
			return;
		else {
			List<String> extInfo = toBeUnveiled.getExtInfo();
			// Index "1" starts the countdown from extInfo entry 1 parsed as a long. A bad value
			// leaves the timer view visible but not set. When the timer ends, the listener set in
			// setListener reloads the page.
			if ("1".equals(index)) {
				countDownTimerView.setVisibility(View.VISIBLE);

				try {
					long serverDate = Long.parseLong(extInfo.get(1));
					countDownTimerView.setTimerDate(serverDate);
				} catch (Exception e) {
				}
			}

			if ("4".equals(index)) {
				tvNoGoodsSale.setVisibility(View.VISIBLE);

				// Index "4" shows extInfo entry 0 as a notice. The earlier size check means entry
				// 0 exists.
				tvNoGoodsSale.setText(Html.fromHtml(extInfo.get(0)));
			} else
				tvNoGoodsSale.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is read once and cleared straight after, so the dialog is dismissed only on the
		// first resume after it was stored as true.
		if (GlobalSimpleDB.getBoolean(this, "payResultPageBack") && indGoodsDialog != null) {
			indGoodsDialog.dismiss();
		}

		GlobalSimpleDB.store(this, "payResultPageBack", false);

		// Enables confirm again after it was disabled when the order went to the pay screen.
		indGoodsDialog.setComfirBtnEnble(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so its finish callback cannot start a reload after the page is gone.
		countDownTimerView.cancelTimer();
		bannerView.releaseResoource();
	}

	/**
	 * Maps the raw index to the state code sent with statistics: 1 gives "2", 2 gives "3", 3 gives
	 * "1", 4 gives "4", and any other number gives "1". A non-numeric value makes Integer.parseInt
	 * throw.
	 */
	private String calState(String state) {
		String s = "1";
		switch (Integer.parseInt(state)) {
		case 1:
			s = "2";
			break;
		case 2:
			s = "3";
			break;
		case 3:
			s = "1";
			break;
		case 4:
			s = "4";
			break;
		}
		return s;
	}

}
