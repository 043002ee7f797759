/*
 * Shows the user's assets as a ring chart of four amounts, with the formatted total in the centre
 * and one legend row for each amount shown. On create, dp sizes are converted to pixels and the
 * chart is sized from the screen width. One finance request is then sent with the current user's
 * id. refreshUI receives that response by request id, shows the total, builds four sectors in
 * ASSETS order, adds a legend row for each and passes the sectors to the chart. The ASSETS index
 * links each sector's value, colour and title, so its order must match the switch in
 * getCircleSector.
 */
package com.wellatra.seltelor.module.financial.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.resp.FinanceResp;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.FinanceRestUsage;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;
import com.wellatra.seltelor.view.SelfAdaptTxtView;
import com.wellatra.seltelor.view.UIComponent.Graphics.CircleSector.CircleSector;
import com.wellatra.seltelor.view.UIComponent.Graphics.CircleSector.GraphicCircleSector;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 钱包	我的资产
 *
 */
public class WalletAssetActivity extends BaseActivity {

	/**
	 * Request id sent with the finance call and matched in refreshUI to route its response.
	 */
	private final int REQ_ID_FINANCE_INDXE = 1001;

	/**
	 * The sizes below are in dp until init multiplies them by the display density; at density 2.0,
	 * detailHeight 51 becomes 102 px.
	 */
	private int detailHeight = 51;
	private int imageWidthHeight = 11;
	private int marginLeft = 18;
	private int maxWidth = 115;

	// 调整高度（dp）
	private int assetTextTopAdjust = 3; // “我的资产”文本
	private int assetValueTopAdjust = 5; // 资产总金额额

	/**
	 * Title and ARGB colour for each slot, indexed 0 to 3 in the same order as the values in
	 * getCircleSector.
	 */
	private final String[][] ASSETS = { { "账户余额", "#FFFF534C" },
			{ "待确认金额", "#FFFFAA00" }, { "升级萌团长可提现", "#FFFF6F60" },
			{ "理财资金", "#FF42BCEA" } };

	private TextView tvAsset = null;
	private SelfAdaptTxtView assetTxtView;

	private GraphicCircleSector circleSector = null;

	private LinearLayout detailLayout = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_asset);
		init();
	}

	private void init() {
		float scale = getResources().getDisplayMetrics().density;
		// The cast truncates, so at density 1.5 the 11 dp swatch becomes 16 px rather than 16.5.
		detailHeight = (int) (detailHeight * scale);
		imageWidthHeight = (int) (imageWidthHeight * scale);
		marginLeft = (int) (marginLeft * scale);
		maxWidth = (int) (maxWidth * scale);
		assetTextTopAdjust = (int) (assetTextTopAdjust * scale);
		assetValueTopAdjust = (int) (assetValueTopAdjust * scale);
		initView();
		// refreshUI dismisses this dialog once the finance response arrives, whether or not it
		// succeeded.
		requestFinance();
		showProgressDialog();
	}

	private void initView() {
		detailLayout = (LinearLayout) findViewById(R.id.detailLayout);
		assetTxtView = (SelfAdaptTxtView) findViewById(R.id.assetTxtView);
		initRightBtn();
		initCircleSector();
	}

	private void initRightBtn() {
		findViewById(R.id.tvBill).setOnClickListener(new FortuneListClickListener(this));
	}

	private void initCircleSector() {
		circleSector = (GraphicCircleSector) findViewById(R.id.circleSector);
		int width = getResources().getDisplayMetrics().widthPixels;
		// Chart height keeps a 466:750 ratio to the screen width; a 1080 px screen gives 1080 *
		// 466 / 750 = 671 px after integer division.
		int height = width * 466 / 750;
		circleSector.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height));
		initAssetView(height);
	}

	/**
	 * 初始化资产展示控件
	 *
	 * @param height
	 */
	private void initAssetView(int height) {
		tvAsset = (TextView) findViewById(R.id.tvAsset);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvAsset
				.getLayoutParams();
		// The title sits one third of the way down the chart, raised by the adjust value: with
		// height 671 at density 2.0, 671 / 3 - 6 = 217 px.
		params.setMargins(0, height / 3 - assetTextTopAdjust, 0, 0);
		tvAsset.setLayoutParams(params);

		// The chart height is also used as the maximum width for the adaptive amount text.
		assetTxtView.setMode(1).setMaxWidthV2(height).setMaxTextSize(50);
		params = (RelativeLayout.LayoutParams) assetTxtView.getLayoutParams();
		// The amount sits two fifths of the way down, lowered by the adjust value: 671 * 2 / 5 +
		// 10 = 278 px at density 2.0.
		params.setMargins(0, height * 2 / 5 + assetValueTopAdjust, 0, 0);
		assetTxtView.setLayoutParams(params);
	}

	private void setAssetTxtView(float total_assets) {
		String assets = null;
		// From ten million up the total drops its decimals, so 12000000 prints as 12000000, while
		// 1234.5 prints as 1234.50.
		if (total_assets >= 10000000) {
			DecimalFormat df = new DecimalFormat("##0");
			assets = df.format(total_assets);
		} else {
			DecimalFormat df = new DecimalFormat("##0.00");
			assets = df.format(total_assets);
		}
		assetTxtView.setAdaptText(assets);
		assetTxtView.show();
	}

	private void requestFinance() {
		// With no logged-in user no request is sent, so refreshUI gets no finance response.
		if (GlobalHolder.getHolder().getUser() != null) {
			FinanceRestUsage.indexV2(REQ_ID_FINANCE_INDXE,
					getIdentification(), this, GlobalHolder.getHolder()
							.getUser().wid);
		}
	}

	@Override
	public void refreshUI(int what, MSG msg) {
		super.refreshUI(what, msg);
		switch (what) {
		case REQ_ID_FINANCE_INDXE:
			if (msg.getIsSuccess()) {
				FinanceResp resp = (FinanceResp) msg.getObj();
				// The chart and rows are built only when balance, other assets and amount to
				// confirm are all present; the total is not checked here, and getFloat turns a
				// missing total into 0.
				if (resp != null && !Util.isEmpty(resp.getBalance())
						&& !Util.isEmpty(resp.getOther_assets())
						&& !Util.isEmpty(resp.getTo_confirm_balance())) {
					setAssetTxtView(getFloat(resp.getTotal_assets()));
					// True when the meng income is empty; in that case the legend row for slot 2
					// is skipped, but its sector stays in the chart data.
					boolean showMeng = Util.isEmpty(resp
							.getMeng_withdrawable_income()) ? true : false;
					List<CircleSector> sectors = getCircleSector(resp);
					for (int i = 0; i < sectors.size(); i++) {
						if (i == 2 && showMeng) {
							continue;
						}
						CircleSector sector = sectors.get(i);
						detailLayout.addView(getDetailRelativeLayout(i,
								sector.getValue()));
					}
					circleSector.setDuration(20).setStep(20)
							.setDefaultColor("#FFE0E0E0").setData(sectors);
				}
			}
			// Runs for every response to this request, successful or not.
			dismissProgressDialog();
			break;
		default:
			break;
		}
	}

	/**
	 * Builds one legend row: a square colour swatch, the slot title to its right, and the value
	 * aligned right with two decimals; position indexes ASSETS and must be 0 to 3.
	 */
	private RelativeLayout getDetailRelativeLayout(int position, float value) {
		RelativeLayout detailRl = new RelativeLayout(this);
		detailRl.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, detailHeight));

		ImageView imageView = new ImageView(this);
		// The generated id lets the title be laid out RIGHT_OF the swatch.
		imageView.setId(ViewUtils.generateViewId());
		imageView.setBackgroundColor(Color.parseColor(ASSETS[position][1]));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				imageWidthHeight, imageWidthHeight);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		imageView.setLayoutParams(params);
		detailRl.addView(imageView);

		TextView tvTitle = new TextView(this);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
		params.setMargins(marginLeft, 0, 0, 0);
		tvTitle.setLayoutParams(params);
		tvTitle.setText(ASSETS[position][0]);
		tvTitle.setTextSize(16);
		tvTitle.setTextColor(Color.parseColor("#333333"));
		detailRl.addView(tvTitle);

		TextView tvValue = new TextView(this);
		params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(marginLeft, 0, 0, 0);
		tvValue.setLayoutParams(params);
		DecimalFormat df = new DecimalFormat("##0.00");
		tvValue.setText(df.format(value));
		tvValue.setTextSize(16);
		tvValue.setTextColor(Color.parseColor("#333333"));
		// A long value is capped at maxWidth and cut with an ellipsis on a single line.
		tvValue.setMaxWidth(maxWidth);
		tvValue.setSingleLine(true);
		tvValue.setEllipsize(TextUtils.TruncateAt.END);
		detailRl.addView(tvValue);
		return detailRl;
	}

	/**
	 * Always returns four sectors in ASSETS order, each coloured from ASSETS and valued through
	 * getFloat.
	 */
	private List<CircleSector> getCircleSector(FinanceResp resp) {
		List<CircleSector> list = new ArrayList<CircleSector>();

		for (int i = 0; i < 4; i++) {
			CircleSector sector = new CircleSector();
			sector.setColor(ASSETS[i][1]);
			switch (i) {
			case 0:
				sector.setValue(getFloat(resp.getBalance()));
				break;
			case 1:
				sector.setValue(getFloat(resp.getTo_confirm_balance()));
				break;
			case 2:
				sector.setValue(getFloat(resp.getMeng_withdrawable_income()));
				break;
			case 3:
				sector.setValue(getFloat(resp.getOther_assets()));
				break;
			default:
				break;
			}
			list.add(sector);
		}
		return list;
	}

	/**
	 * Returns 0 for null, empty or non-numeric text, because Float.parseFloat throws and the
	 * exception is caught.
	 */
	private float getFloat(String str) {
		float result = 0f;
		try {
			result = Float.parseFloat(str);
		} catch (Exception e) {
		}
		return result;
	}
}
