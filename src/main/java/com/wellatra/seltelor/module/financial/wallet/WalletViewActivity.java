/*
 * Wallet screen with two views of one wallet response, switched by a two-button radio group: the
 * cashier view (isCashierMoney true) and the flow view. The starting view comes from a boolean
 * intent extra and defaults to cashier. initUI wires up the views and, when the network is
 * available, requests insurance and notice data; otherwise it opens the network error screen.
 * onResume requests the wallet index each time. refreshUI stores that response in resp, checks the
 * matching radio button and calls checkoutContent, which rewrites the labels and amounts for the
 * current mode. Where several click targets lead also depends on the mode.
 */
package com.wellatra.seltelor.module.financial.wallet;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.MultiActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.entities.Model.ZongAnInfo;
import com.wellatra.seltelor.entities.resp.Action;
import com.wellatra.seltelor.entities.resp.FinanceWallResp;
import com.wellatra.seltelor.fortune.FortuneListActivity;
import com.wellatra.seltelor.fortune.FortuneWithdrawTransferActivity;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.AppRestUsage;
import com.wellatra.seltelor.httpclient.FinanceRestUsage;
import com.wellatra.seltelor.httpclient.MarketingRestUsage;
import com.wellatra.seltelor.icenter.bank.BankCardManagerActivity;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.module.v2.NetErrorActivity;
import com.wellatra.seltelor.module.v6.AutoBillsActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.NetworkUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.NoticesDialog;
import com.wellatra.seltelor.view.noticeView.NoticeView;
import com.wellatra.seltelor.webview.Model.Segue.MessageDialog;

/**
 * 钱包页面
 */
public class WalletViewActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Request ids that refreshUI routes on, each handled by its own case.
	 */
	private final int REQ_ID_FINANCE_INDXE_V3 = 4001;
	private final int REQ_ID_NOTICE_DETAIL = 4004;
	
	
	
	
	/*------------V、控件-----------*/
	/**v_help_des 帮助信息 */
	private View v_help_des;

	/** 显示公告的控件 */
	private NoticeView noticeView;

	/**FinanceWallResp: 钱包数据model */
	private 	FinanceWallResp resp;
	/**
	 * First action row; its text, icon and click target follow the current mode.
	 */
	private TextView tv_auto_with;

	
	/*------------III、其他变量区-----------*/
	/**isCashierMoney:单选框默认第一个 */
	private boolean isCashierMoney = true;
	
	
	/*------------II、控件-----------*/
	private TextView tv_money_amount, completeTexView, tv_wait_yes,
			tv_total_salary, tv_residue, tv_total_trade, tv_auto_with2,
			tv_auto_with3, tv_insurance_content;
	/**保险、胜行图标  静态的，无需改变的状态 */
	private ImageView iv_insurance_logo;
	/**中安保险的布局 */
	private View layout_insurance;
	private TextView tv_ok_title;
	private RadioGroup rg_double;


	/**
	 * The extra is keyed by the class's simple name, and initUI reads it with
	 * getClass().getSimpleName(), so the two keys match only while the running class is
	 * WalletViewActivity itself.
	 */
	public static void startActivity(Context context,boolean isShouqianba) {
		Intent intent = new Intent(context, WalletViewActivity.class);
		intent.putExtra(WalletViewActivity.class.getSimpleName(), isShouqianba);
		context.startActivity(intent);
	}

	@Override
	protected int getLayoutResID() {
		return R.layout.activity_wallet_view;
	}

	@Override
	public void initUI() {
		MdSellerApplication.getInstance().setPageName("wallet");
		IStatistics.getInstance(getApplicationContext()).pageStatistic(
				MdSellerApplication.getInstance().getPageName(),
				"pv", "view");
		// A missing extra means the cashier view.
		isCashierMoney = getIntent().getBooleanExtra(
				this.getClass().getSimpleName(), true);
		tv_money_amount = (TextView) findViewById(R.id.tv_money_amount);
		rg_double = (RadioGroup) findViewById(R.id.rg_double);
		rg_double.setOnCheckedChangeListener(this);
		completeTexView = (TextView) findViewById(R.id.completeTexView);
		tv_ok_title = (TextView) findViewById(R.id.tv_ok_title);
		tv_total_trade = (TextView) findViewById(R.id.tv_total_trade);
		completeTexView.setOnClickListener(this);

		tv_wait_yes = (TextView) findViewById(R.id.tv_wait_yes);

		tv_auto_with = (TextView) findViewById(R.id.tv_auto_with1);
		tv_total_salary = (TextView) findViewById(R.id.tv_total_salary);
		tv_auto_with2 = (TextView) findViewById(R.id.tv_auto_with2);
		tv_residue = (TextView) findViewById(R.id.tv_residue);
		tv_auto_with3 = (TextView) findViewById(R.id.tv_auto_with3);
		tv_auto_with2.setOnClickListener(this);
		tv_auto_with3.setOnClickListener(this);

		iv_insurance_logo = (ImageView) findViewById(R.id.iv_insurance_logo);
		tv_insurance_content = (TextView) findViewById(R.id.tv_insurance_content);
		layout_insurance = findViewById(R.id.layout_insurance);

		tv_auto_with.setOnClickListener(this);

		findViewById(R.id.tv_back).setOnClickListener(this);
		v_help_des = findViewById(R.id.v_help_des);
		v_help_des.setOnClickListener(this);

		layout_insurance.setOnClickListener(this);

		noticeView = (NoticeView) findViewById(R.id.noticeView);
		
		findViewById(R.id.ll_wait_ok).setOnClickListener(this);
		
		findViewById(R.id.ll_total).setOnClickListener(this); //交易总收入
		
		// Insurance and notice data are loaded once here, not on resume; with no network, request
		// code 272 brings the error screen's result back to onActivityResult.
		if (NetworkUtil.isNetWorking(getApplicationContext())) {
			getInsuranceInfo();
			requestNoticeViewData();
		}else{
			NetErrorActivity.startActivityForResult(this, 272, "钱包");
		}
	}

	/**
	 * Shows the help view by scaling it from zero to full size around its centre over 450 ms;
	 * fill-after keeps the final size once the animation ends.
	 */
	private void excuteAphalAnim() {
		v_help_des.setVisibility(View.VISIBLE);
		ScaleAnimation animation = new ScaleAnimation(0, 1, 0, 1,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setDuration(450);
		animation.setFillAfter(true);
		v_help_des.startAnimation(animation);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Wallet amounts are fetched again on every resume, so changes made on a screen opened
		// from here appear on return.
		requestFinanceIndex();
	}

	/**
	 * 请求公告栏的
	 */
	private void requestNoticeViewData() {
		MarketingRestUsage.requestNoticeData(REQ_ID_NOTICE_DETAIL,
				getIdentification(), this, "Wallet");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.v_help_des:
			if (resp != null) {
				Action act = resp.getRightNavBtn();
				// The dialog opens only when the whole chain from the right nav button down to its
				// tips dialog is present; otherwise the tap does nothing.
				if (act != null && act.getSegue() != null
						&& act.getSegue().getTips() != null
						&& act.getSegue().getTips().getDialog() != null) {
					MessageDialog dialog = act.getSegue().getTips().getDialog();
					NoticesDialog diag = new NoticesDialog(this,
							new NoticeDialogCallBack(this));
					diag.setTitleAndContent(dialog.getTitle(),
							dialog.getContent());
					diag.show();
				}
			}
			break;
		case R.id.completeTexView:
			if (resp != null) {
				IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "rmb_withdraw", "tap");
				// Passes the clean amount as text to the withdraw screen, which is the flow view's
				// balance.
				FortuneWithdrawTransferActivity.startActivity(this,
						String.valueOf(resp.getCleanAmount()), 1);
			}
			break;
			
		case R.id.tv_back:
			finish();
			break;
			
		case R.id.ll_wait_ok:
			
			if(isCashierMoney) //收钱吧全部账单
				AutoBillsActivity.startActivity(this);
			else //钱包——待确认金额
				FortuneListActivity.startActivityUnEnsureBill(this);
			break;
			
		case R.id.ll_total:
			FortuneListActivity.startActivity(this);
			break;
		case R.id.tv_auto_with1: // 当前选择的选项不同，分别跳转
			if (isCashierMoney) {
				AutoBillsActivity.startActivity(this);
			} else {
				FortuneListActivity.startActivityCashFlowFragment(this);
				IStatistics.getInstance(this).pageStatistic(MdSellerApplication.getInstance().getPageName(), "cashnote", "tap");
			}
			break;
		case R.id.tv_auto_with2:
			FortuneListActivity.startActivity(this);
			break;
		case R.id.tv_auto_with3: // 银行卡
			BankCardManagerActivity.startActivity(this,2);
			break;
		default:
			break;
		}
	}

	private void requestFinanceIndex() {
		// 请求钱包数据
		if (GlobalHolder.getHolder().getUser() != null) {
			FinanceRestUsage.indexV3(REQ_ID_FINANCE_INDXE_V3, getIdentification(),
					this);
		}
	}

	@Override
	public void refreshUI(int what, MSG msg) {
		super.refreshUI(what, msg);
		switch (what) {
		case REQ_ID_FINANCE_INDXE_V3:
			if (msg.getIsSuccess()) {
				// A failed response keeps the previous resp, so the mode switch below redraws the
				// old amounts or, before any success, only the labels.
				resp = (FinanceWallResp) msg.getObj();
			}
			// Checking a button fires onCheckedChanged only when the selection changes; the direct
			// checkoutContent call also covers the case where that button was already checked.
			if (isCashierMoney) {
				((RadioButton) rg_double.getChildAt(0)).setChecked(true);
				checkoutContent(isCashierMoney);
			} else {
				((RadioButton) rg_double.getChildAt(1)).setChecked(true);
				checkoutContent(isCashierMoney);
			}
			break;

		case REQ_ID_ZHONGAN_INFO:
			if (msg.getIsSuccess()) {
				ZongAnInfo resp = (ZongAnInfo) msg.getObj();
				showInsuranceInfo(resp);
			}
			break;

		case REQ_ID_NOTICE_DETAIL:
			if (msg.getIsSuccess()) {
				MultiActionItem actionItem = (MultiActionItem) msg.getObj();
				noticeView.setAction(actionItem);
			}
			break;
		default:
			break;
		}
		// Runs after every response, whatever its id or outcome.
		dismissProgressDialog();
	}

	private void showInsuranceInfo(ZongAnInfo resp) {
		// Content and logo are replaced only when is_show is "1" and both values are non-empty;
		// otherwise the layout keeps its default content.
		if (resp != null && "1".equals(resp.getIs_show())
				&& !Util.isEmpty(resp.getLogo())
				&& !Util.isEmpty(resp.getContent())) {
			tv_insurance_content.setText(resp.getContent());
			ImageLoaderUtil.display(this, resp.getLogo(), iv_insurance_logo);
		}
	}

	/**
	 * A private final int with a constant initializer is a compile-time constant, which lets it
	 * serve as a case label in refreshUI even though it is declared down here.
	 */
	private final int REQ_ID_ZHONGAN_INFO = 4002;

	private void getInsuranceInfo() {
		AppRestUsage.getInsurance(REQ_ID_ZHONGAN_INFO, getIdentification(), this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 272 is the code used to open the network error screen: OK retries the insurance request
		// and cancel closes the wallet.
		if (requestCode == 272 && resultCode == RESULT_OK) {
			getInsuranceInfo();
		} else if (requestCode == 272 && resultCode == RESULT_CANCELED) {
			finish();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than rb_one, including -1 for a cleared group, selects the flow view.
		if (R.id.rb_one == checkedId) {
			// 我的钱包->收钱吧流水
			checkoutContent(true);
		} else {
			// 我的钱包->流水记录
			checkoutContent(false);
		}
	}

	/**
	 * 切换钱包样式
	 * 
	 * @param isCashierMoney
	 */
	void checkoutContent(boolean isCashierMoney) {
		// Stores the mode so later taps on the wait row and the first action row open the matching
		// screen.
		this.isCashierMoney = isCashierMoney;
		if (isCashierMoney) {
			excuteAphalAnim();
			tv_auto_with.setText("自动提现账单");
			tv_auto_with2.setText("所有账单");
			tv_auto_with3.setText("提现银行卡");
			tv_ok_title.setText("昨日提现金额");
			tv_residue.setText("待结算金额 (元) ");
			tv_total_trade.setText("交易总收入");
			tv_auto_with.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.icon_auto_with), null,
					getResources().getDrawable(R.drawable.msg_detail_arrow),
					null);
			// The cashier view hides the withdraw button; its amounts come from the will-clear,
			// silver income total and has-clear fields, each formatted by MathUtil.with2DECStr.
			completeTexView.setVisibility(View.GONE);
			// Before any response arrives only the labels change, and the amount texts keep what
			// they showed.
			if (resp != null) {
				tv_money_amount.setText(MathUtil.with2DECStr(resp
						.getWillClearAmount()));
				tv_total_salary
						.setText(MathUtil.with2DECStr(resp
								.getSilverIncomeTotalAmount())); // 交易总收入
				tv_wait_yes
						.setText(MathUtil.with2DECStr(resp.getHasClearAmount()));
			}
		} else { // 流水
			// The flow view hides the help view and shows the withdraw button; its amounts come
			// from the clean, store income total and sure fields.
			v_help_des.setVisibility(View.GONE);
			tv_ok_title.setText("待确认金额");
			tv_total_trade.setText("交易总收入");
			completeTexView.setVisibility(View.VISIBLE);
			tv_auto_with.setText("提现记录");
			tv_residue.setText("账户余额(元)");
			tv_auto_with2.setText("所有账单");
			tv_auto_with3.setText("提现银行卡");
			tv_auto_with.setCompoundDrawablesWithIntrinsicBounds(
					getResources().getDrawable(R.drawable.icon_with_record),
					null,
					getResources().getDrawable(R.drawable.msg_detail_arrow),
					null);
			if (resp != null) {
				tv_money_amount.setText(MathUtil.with2DECStr(resp
						.getCleanAmount()));
				tv_total_salary.setText(MathUtil.with2DECStr(resp
						.getStoreIncomeTotalAmount()));
				tv_wait_yes.setText(MathUtil.with2DECStr(resp.getSureAmount()));
			}
		}
	}

}
