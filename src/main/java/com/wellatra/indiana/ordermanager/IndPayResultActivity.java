/*
 * Shows the screen after a payment. Order and payment values come from the launching intent, and
 * non-empty link info on the inherited segue can override the activity id, pay type, payment
 * number and goods id. The screen then asks the server for the payment detail. The reply reaches
 * refreshUI under PAY_DETAIL_TASK_ID, and fillData turns it into a header image and title, up to
 * two header action buttons, a column of bottom share buttons and the adapter's detail rows. The
 * state string set there is passed to the adapter and reused as the last statistics argument when
 * an action button is clicked.
 */
package com.wellatra.indiana.ordermanager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melnerix.library.net.bean.model.Action;
import com.melnerix.library.net.bean.model.PayDBDetailVo;
import com.wellatra.indiana.application.IndApplication;
import com.wellatra.indiana.base.BaseActivity;
import com.wellatra.indiana.database.GlobalSimpleDB;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.entities.EarnResultResponse;
import com.wellatra.indiana.entities.MSG;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.entities.OrderOtherInfo;
import com.wellatra.indiana.httpclient.IndianPageRestUsage;
import com.wellatra.indiana.istatistics.IStatistics;
import com.wellatra.indiana.istatistics.UMEvent;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.adapter.PaySuccessAdapter;
import com.wellatra.indiana.ordermanager.IndianaPayActivity.PayTypeMode;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.MoreDropDownView;
import com.wellatra.indiana.webview.Controller.WebViewNativeHelperController;
import com.wellatra.indiana.webview.Controller.WebViewNativeMethodController;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付成功结果界面
 */
public class IndPayResultActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * Extra keys written by startActivity and read back in onCreate; a value only round-trips when
	 * both sides use the same constant.
	 */
	private static final String EXTRA_AID_ID_KEY = "aId";
	
	private static final String EXTRA_PAYMENT_AMOUNT_KEY = "paymentAmount";
	
	private static final String EXTRA_CART_SHOP_ORDER_CLEAR_LIST_KEY = "cartShopOrderClearList";
	
	private static final String EXTRA_PAYMENT_NO_KEY = "paymentNo";
	
	private static final String EXTRA_ORDER_NO_KEY = "orderNo";
	
	private static final String EXTRA_SELL_SHOP_ID_KEY = "sellShopId";
	
	private static final String EXTRA_XIN_SHOU_ZHUAN_INFO_KEY = "earnResultResponse";
	
	private static final String EXTRA_GOODS_ID_KEY = "goodsId";
	
	private static final String EXTRA_ORDER_ADDRESS_INFO_KEY = "orderAddressInfo";
	
	private static final String EXTRA_ORDER_OTHER_INFO_KEY = "orderOtherInfo";
	
	private static final String EXTRA_PAY_TYPE_MODE_KEY = "payTypeMode";
	
	private static final String EXTRA_PERIODS_ID_KEY = "periodsId";
	
	// 获取商品支付结果详情任务id
	private final int PAY_DETAIL_TASK_ID = 1002;

	// 获取商品成功失败绑定头部和底部
	private ImageView iv_pay_bg;
	private TextView tv_go_reocrd;
	private TextView tv_go_home;
	private LinearLayout ll_share;
	private View middleBtnLineView;
	private TextView topLeft;
	private TextView topTitle;
	private MoreDropDownView moreDropDownView;

	protected String aId;
	
	protected String goodsId;
	
	protected String periodsId;
	
	protected String orderNo;
	
	protected String paymentNo;
	
	protected String sellShopId;
	
	/**
	 * Read back with an unchecked cast from the serializable extra, so it is null when the caller
	 * passed null.
	 */
	protected ArrayList<OrderInfo> cartShopOrdersClearList;
	
	protected String paymentAmount;
	
	/**
	 * Stays null until a detail reply arrives; it is then handed to the adapter and to click
	 * statistics.
	 */
	private String state;
	
	protected AddressInfo orderAddressInfo;
	
	protected OrderOtherInfo orderOtherInfo;
	
	/**
	 * Keeps DEFAULT unless initView finds non-empty segue link info.
	 */
	protected PayTypeMode payTypeMode = IndianaPayActivity.PayTypeMode.DEFAULT;
	
	private ListView lv_num;
	private PaySuccessAdapter successAdapter;

	// 获取推荐商品任务id
	private final int RECOMMEND_GOODS_TASK_ID = 1001;
	private View headerView;
	
	/**
	 * Packs every argument into an extra under its key; the list, address, other-info and enum
	 * values travel as Serializable extras.
	 */
	public static void startActivity(Context context, String paymentAmount,
			ArrayList<OrderInfo> cartShopOrderClearList,
			String paymentNo, String orderNo, String sellShopId,
			String aId, EarnResultResponse xinShouZhuanInfo,
			String goodsId, String periodsId, AddressInfo orderAddressInfo,
			OrderOtherInfo orderOtherInfo, PayTypeMode payTypeMode) {
		Intent intent = new Intent(context, IndPayResultActivity.class);
		intent.putExtra(EXTRA_PAYMENT_AMOUNT_KEY, paymentAmount);
		intent.putExtra(EXTRA_CART_SHOP_ORDER_CLEAR_LIST_KEY, cartShopOrderClearList);
		intent.putExtra(EXTRA_PAYMENT_NO_KEY, paymentNo);
		intent.putExtra(EXTRA_ORDER_NO_KEY, orderNo);
		intent.putExtra(EXTRA_SELL_SHOP_ID_KEY, sellShopId);
		intent.putExtra(EXTRA_AID_ID_KEY, aId);
		intent.putExtra(EXTRA_XIN_SHOU_ZHUAN_INFO_KEY, xinShouZhuanInfo);
		intent.putExtra(EXTRA_GOODS_ID_KEY, goodsId);
		intent.putExtra(EXTRA_ORDER_ADDRESS_INFO_KEY, orderAddressInfo);
		intent.putExtra(EXTRA_ORDER_OTHER_INFO_KEY, orderOtherInfo);
		intent.putExtra(EXTRA_PAY_TYPE_MODE_KEY, payTypeMode);
		intent.putExtra(EXTRA_PERIODS_ID_KEY, periodsId);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indpay_success_indiana);
		
		// These intent values are only defaults: initView runs afterwards and may replace aId,
		// paymentNo and goodsId from the segue.
		Intent intent = getIntent();
		goodsId = intent.getStringExtra(EXTRA_GOODS_ID_KEY);
		periodsId = intent.getStringExtra(EXTRA_PERIODS_ID_KEY);
		orderNo = intent.getStringExtra(EXTRA_ORDER_NO_KEY);
		paymentNo = intent.getStringExtra(EXTRA_PAYMENT_NO_KEY);
		sellShopId = intent.getStringExtra(EXTRA_SELL_SHOP_ID_KEY);
		aId = intent.getStringExtra(EXTRA_AID_ID_KEY);
		paymentNo = intent.getStringExtra(EXTRA_PAYMENT_NO_KEY);
		cartShopOrdersClearList = (ArrayList<OrderInfo>)intent.getSerializableExtra(EXTRA_CART_SHOP_ORDER_CLEAR_LIST_KEY);
		orderOtherInfo = (OrderOtherInfo)intent.getSerializableExtra(EXTRA_ORDER_OTHER_INFO_KEY);
		orderAddressInfo = (AddressInfo)intent.getSerializableExtra(EXTRA_ORDER_ADDRESS_INFO_KEY);
		paymentAmount = intent.getStringExtra(EXTRA_PAYMENT_AMOUNT_KEY);
		
		// Records the payResultPageBack flag as true each time this screen is created, before any
		// view is built.
		GlobalSimpleDB.store(this, "payResultPageBack", true);
		
		initView();
	}
	
	public void initView() {
		// The override only happens when link info exists and has at least one entry; otherwise
		// the intent values stay.
		if (segue != null && segue.getLinkInfo() != null && segue.getLinkInfo().size() != 0) {
			aId = segue.getAid();

			Object payTypeObj = segue.getLinkInfo().get("payType");
			// The pay type is compared as text so both a string "1" and a number printed as "1.0"
			// select YI_YUAN_DUO_BAO. A missing entry becomes "null" and, like any other value,
			// falls to DEFAULT.
			if ("1".equals("" + payTypeObj) || "1.0".equals("" + payTypeObj)) {
				payTypeMode = PayTypeMode.YI_YUAN_DUO_BAO;
			} else {
				payTypeMode = PayTypeMode.DEFAULT;
			}

			// paymentNo is replaced only when the link info carries one. This matters because
			// requestPayDetail sends whatever paymentNo holds at that point.
			Object paymentNoObj = segue.getLinkInfo().get("paymentNo");
			if (paymentNoObj != null) {
				paymentNo = paymentNoObj.toString();
			}
			if (segue.getGoods() != null) {
				goodsId = segue.getGoods().getGoods_id();
			}
		}
		
		// Sent after the segue override, so it reports the possibly replaced aId.
		IStatistics.getInstance(this).pageStatisticPaySuccess(orderNo, sellShopId, aId);
		
		topLeft = (TextView) findViewById(R.id.common_toplayout_left);
		topLeft.setVisibility(View.VISIBLE);
		Drawable drawable = getResources().getDrawable(R.drawable.btn_black_back);
		topLeft.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		topLeft.setOnClickListener(this);
		topTitle = (TextView) findViewById(R.id.common_toplayout_title);
		
		// The header is inflated without a parent because the ListView adopts it as a header view.
		headerView = getLayoutInflater().inflate(R.layout.adapter_pay_head_item, null);
		iv_pay_bg = (ImageView) headerView.findViewById(R.id.iv_pay_bg);
		tv_go_reocrd = (TextView) headerView.findViewById(R.id.tv_go_reocrd);
		tv_go_home = (TextView) headerView.findViewById(R.id.tv_go_home);

		middleBtnLineView = headerView.findViewById(R.id.middleBtnLineView);

		tv_go_home.setOnClickListener(this);
		tv_go_reocrd.setOnClickListener(this);

		lv_num = (ListView) findViewById(R.id.lv_num);
		ll_share = (LinearLayout) findViewById(R.id.ll_share);
		moreDropDownView = (MoreDropDownView) findViewById(R.id.moreDropDownView);
		moreDropDownView.setVisibility(View.VISIBLE);
		topTitle.setText("支付成功");
		
		// The header is added before setAdapter, which older ListView versions require.
		lv_num.addHeaderView(headerView);

		successAdapter = new PaySuccessAdapter(this);
		lv_num.setAdapter(successAdapter);
		
		UMEvent.UMPaySuccess(this);

		// The request is issued last, because its reply writes into the views created above.
		requestPayDetail();
	}

	/**
	 * Handles only the detail task. Success hands the reply object to fillData; failure records
	 * load-failed state "3". Either way the adapter receives the current state, and the progress
	 * dialog is dismissed for every task id.
	 */
	@Override
	public void refreshUI(int taskId, MSG msg) {
		super.refreshUI(taskId, msg);
		switch (taskId) {

		case PAY_DETAIL_TASK_ID:
			if (msg.getIsSuccess()) {
				PayDBDetailVo bean = (PayDBDetailVo) msg.getObj();
				fillData(bean);
			}
			else {
				IStatistics.getInstance(this).pageStatisticWithInDianProductDetail(IndApplication.getInstance().getPageName(), "pv", "view", aId, goodsId, sellShopId, "3");
				state = "3";
			}
			
			successAdapter.setState(state);
			break;
		default:
			break;
		}
		
		dismissProgressDialog();
	}
	
	private void fillData(PayDBDetailVo bean) {
		// state："1"为支付成功，"2"为夺宝失败，"3"为加载失败
		if (bean.getStatus() != null) {
			// Title "0" means success and title "1" means failure; both use the server picture
			// when one is given and a bundled icon otherwise. Any other title is treated as
			// failure and always uses the bundled icon.
			if ("0".equals(bean.getStatus().getTitle())) {
				IStatistics.getInstance(this).pageStatisticWithInDianProductDetail(IndApplication.getInstance().getPageName(), "pv", "view", aId, goodsId, sellShopId, "1");
				state = "1";
				
				if (!Util.isEmpty(bean.getStatus().getPictureUrl())) {
					ImageLoaderUtil.display(this, bean.getStatus().getPictureUrl(), iv_pay_bg);
				} else {
					iv_pay_bg.setImageResource(R.drawable.icon_yydb_pay_success);
				}
			} else if ("1".equals(bean.getStatus().getTitle())) {
				IStatistics.getInstance(this).pageStatisticWithInDianProductDetail(IndApplication.getInstance().getPageName(), "pv", "view", aId, goodsId, sellShopId, "2");
				state = "2";
				topTitle.setText("夺宝失败");
				
				if (!Util.isEmpty(bean.getStatus().getPictureUrl())) {
					ImageLoaderUtil.display(this, bean.getStatus().getPictureUrl(), iv_pay_bg);
				} else {
					iv_pay_bg.setImageResource(R.drawable.icon_yydb_pay_failure);
				}
			} else {
				IStatistics.getInstance(this).pageStatisticWithInDianProductDetail(IndApplication.getInstance().getPageName(), "pv", "view", aId, goodsId, sellShopId, "2");
				state = "2";
				topTitle.setText("夺宝失败");
				iv_pay_bg.setImageResource(R.drawable.icon_yydb_pay_failure);
			}
		}

		// Only the first two actions are used, and each one is stored as the button's tag for
		// onClick. With one action, only the record button shows and the home button and divider
		// are hidden. With two, the home button and divider reappear. Further entries are ignored.
		if (bean.getActionList() != null) {
			List<Action> actions = bean.getActionList();
			for (int i = 0; i < actions.size(); i++) {
				switch (i) {
				case 0:
					tv_go_reocrd.setVisibility(View.VISIBLE);
					tv_go_reocrd.setTag(actions.get(i));
					tv_go_reocrd.setText(actions.get(i).getTitle());

					tv_go_home.setVisibility(View.GONE);
					
					middleBtnLineView.setVisibility(View.GONE);
					break;
				case 1:
					tv_go_home.setTag(actions.get(i));
					tv_go_home.setText(actions.get(i).getTitle());
					tv_go_home.setVisibility(View.VISIBLE);
					
					middleBtnLineView.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}

			}
		}

		// The bottom area is cleared first so that a second reply does not stack duplicate
		// buttons.
		int margin = DensityUtil.dp2px(this, 10);
		ll_share.removeAllViews();
		if (bean.getBottomActionList() != null) {
			List<Action> shareLists = bean.getBottomActionList();
			for (int i = 0; i < shareLists.size(); i++) {
				Action share = shareLists.get(i);
				Button bt = new Button(this);
				bt.setBackgroundResource(R.drawable.bg_orange_round);
				bt.setTextColor(Color.WHITE);
				
				// The sp dimension is read as pixels and applied with COMPLEX_UNIT_PX, so the
				// button text is not scaled a second time.
				int buttomBtnTextSize = getResources().getDimensionPixelSize(R.dimen.sp16);
				bt.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttomBtnTextSize);
				bt.setGravity(Gravity.CENTER);
				bt.setText(share.getTitle());
				
				if (share != null && share.getSegue() != null) {
					if (share.getSegue() != null && share.getSegue().getSegue() != null && share.getSegue().getSegue().getLinkInfo() != null) {
						// The share map is turned back into JSON and stored in the single shared
						// WebViewNativeHelperController. A click listener is attached only once a
						// map is present there. These buttons carry no Action tag, so onClick's
						// tag branch never handles them.
						Object webViewShareMapObj = share.getSegue().getSegue().getLinkInfo().get("webViewShareMap");
						if (webViewShareMapObj != null) {
							try {
								Gson gson = new Gson();
								String dbmap = gson.toJson(webViewShareMapObj);
								if (!Util.isEmpty(dbmap)) {
									WebViewNativeHelperController.INSTANCE.setShareMap(dbmap);
								}
							} catch (Exception e2) {
								e2.printStackTrace();
							}
							
							if (WebViewNativeHelperController.INSTANCE.getShareMap() != null) {
								bt.setOnClickListener(new PayResultShareClickListener(this));
							}
						}
					}
				}
				
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// Every button except the last gets a 10dp bottom gap. For example, with three
				// buttons the first two are spaced and the last sits flush.
				if (i != shareLists.size() -1) {
					lp.bottomMargin = margin;
				}
				bt.setLayoutParams(lp);
				ll_share.addView(bt);
			}
		}
		
		// Rows are replaced only for a non-empty list; a null or empty list leaves the rows
		// already shown.
		if (bean.getDBDetailList() != null && bean.getDBDetailList().size() > 0) {
			successAdapter.getmPayDetails().clear();
			successAdapter.getmPayDetails().addAll(bean.getDBDetailList());
			successAdapter.notifyDataSetChanged();
		}
		
	}
	
	// 获取支付结果详情
	private void requestPayDetail() {
		// The reply comes back through refreshUI under PAY_DETAIL_TASK_ID. It uses the paymentNo
		// left by onCreate and initView.
		IndianPageRestUsage.getPayDetail(this, this.PAY_DETAIL_TASK_ID, getIdentification(),paymentNo);
	}
	
	@Override
	public void onClick(View v) {
		// The back arrow finishes the screen. Other views act only when tagged with an Action,
		// which in this class means the header buttons set up by fillData.
		super.onClick(v);
		if (v.getId() == R.id.common_toplayout_left) {
			finish();
		} else {
			if (v.getTag() != null && v.getTag() instanceof Action) {
				WebViewNativeMethodController webViewNativeMethodController = new WebViewNativeMethodController(this, null);
				Action action = (Action) v.getTag();
				
				GlobalPageSegue otherSegue = action.getSegue();
				webViewNativeMethodController.segueAppSpecifiedPages(otherSegue);
			
				if (otherSegue != null && otherSegue.getSegue() != null && otherSegue.getSegue().getLinkInfo() != null) {
					// The elementid entry is passed through String.valueOf, so a missing entry is
					// reported as "null". The current state string is sent along as the last
					// argument.
					IStatistics.getInstance(this).pageStatisticWithInDianProductDetail(IndApplication.getInstance().getPageName(), String.valueOf(otherSegue.getSegue().getLinkInfo().get("elementid")), "view", aId, goodsId, sellShopId, state);
				}
			}
		}
	}

}
