/*
 * Holds a finance summary: income, balance, turnover and asset figures as strings, a share help
 * Action, and an FxFd object grouping a status with a dialog. Every field starts null and moves in
 * and out through its own getter and setter. No parsing, arithmetic or cross-field check happens
 * here, so amounts keep whatever text was set.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.MessageDialog;

/**
 * Extends the BaseObject from the webview model package, not the library BaseObject that
 * MarketingGetPageInfoResp extends.
 */
public class FinanceResp extends BaseObject{

	private String wid											= null; // 微信定位id : wellatra_id
	/**
	 * Amounts are strings, so a value like 8010.00 keeps its two decimals as given; summing or
	 * comparing them requires parsing, for example with BigDecimal, by the caller.
	 */
	private String total_income									= null; // 总收入 : 8010.00
	private String balance										= null; // 微盟账户可提现金额 : 0.30
	private String withdrawals_balance							= null; // 微盟账户已提现金额 : 3000.00
	private String to_confirm_balance							= null; // 待入账 : 0
	private String turnover_direct								= null; // 直接成交额 : 0.00
	private String turnover_self								= null; // 自购成交额 : 0
	private String turnover_fenxiao								= null; // 分销成交额 : 0
	private String today_income									= null; // 今日结算 : 0.00
	private String having_not_received							= null; // 累计结算 : 0.00
	private String today_shop_income							= null; // 今日收入 : 0
	private String month_income									= null; // 本月收入 : 2.00
	/**
	 * In the examples total_assets equals wellatra_assets plus other_assets: 1126.25 + 3880.07 =
	 * 5006.32.
	 */
	private String total_assets									= null; // 总资产  : 5006.32
	/**
	 * Nothing here makes total_assets equal this value plus other_assets; the three are stored
	 * independently, so whatever values are set are returned as they are.
	 */
	private String wellatra_assets								= null; // 微盟账户  : 1126.25
	private String other_assets									= null; // 其他账户  : 3880.07
	/**
	 * Written with the fully qualified library Action type rather than an import; despite the url
	 * in its name it holds an Action object, null until set.
	 */
	private com.seltelor.library.net.bean.model.Action  share_help_url	= null; //分享指引帮助
	private String bank_total									= null; // 银行卡余额 : 0.00
	
	
	/**
	 * Null until setFxfd is called, so getFxfd().getStatus() throws NullPointerException when the
	 * object was never set.
	 */
	private FxFd fxfd											= null; // 分销返点开启状态
	
	
	/** 
	 *加盟-可提现金额
	*/
	private String meng_withdrawable_income = null;
	
	/** 
	 *今日开店收益
	*/
	private String today_open_shop_income_v2 = null;
	


	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getTotal_income() {
		return total_income;
	}

	public void setTotal_income(String total_income) {
		this.total_income = total_income;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getWithdrawals_balance() {
		return withdrawals_balance;
	}

	public void setWithdrawals_balance(String withdrawals_balance) {
		this.withdrawals_balance = withdrawals_balance;
	}

	public String getTo_confirm_balance() {
		return to_confirm_balance;
	}

	public void setTo_confirm_balance(String to_confirm_balance) {
		this.to_confirm_balance = to_confirm_balance;
	}

	public String getTurnover_direct() {
		return turnover_direct;
	}

	public void setTurnover_direct(String turnover_direct) {
		this.turnover_direct = turnover_direct;
	}

	public String getTurnover_self() {
		return turnover_self;
	}

	public void setTurnover_self(String turnover_self) {
		this.turnover_self = turnover_self;
	}

	public String getTurnover_fenxiao() {
		return turnover_fenxiao;
	}

	public void setTurnover_fenxiao(String turnover_fenxiao) {
		this.turnover_fenxiao = turnover_fenxiao;
	}

	public String getToday_income() {
		return today_income;
	}

	public void setToday_income(String today_income) {
		this.today_income = today_income;
	}

	public String getHaving_not_received() {
		return having_not_received;
	}

	public void setHaving_not_received(String having_not_received) {
		this.having_not_received = having_not_received;
	}

	public String getToday_shop_income() {
		return today_shop_income;
	}

	public void setToday_shop_income(String today_shop_income) {
		this.today_shop_income = today_shop_income;
	}

	public String getMonth_income() {
		return month_income;
	}

	public void setMonth_income(String month_income) {
		this.month_income = month_income;
	}

	public String getTotal_assets() {
		return total_assets;
	}

	public void setTotal_assets(String total_assets) {
		this.total_assets = total_assets;
	}

	public String getWellatra_assets() {
		return wellatra_assets;
	}

	public void setWellatra_assets(String wellatra_assets) {
		this.wellatra_assets = wellatra_assets;
	}

	public String getOther_assets() {
		return other_assets;
	}

	public void setOther_assets(String other_assets) {
		this.other_assets = other_assets;
	}

	public com.seltelor.library.net.bean.model.Action getShare_help_url() {
		return share_help_url;
	}

	public void setShare_help_url(com.seltelor.library.net.bean.model.Action share_help_url) {
		this.share_help_url = share_help_url;
	}

	public String getBank_total() {
		return bank_total;
	}

	public void setBank_total(String bank_total) {
		this.bank_total = bank_total;
	}

	public FxFd getFxfd() {
		return fxfd;
	}

	public void setFxfd(FxFd fxfd) {
		this.fxfd = fxfd;
	}

	public String getMeng_withdrawable_income() {
		return meng_withdrawable_income;
	}

	public void setMeng_withdrawable_income(String meng_withdrawable_income) {
		this.meng_withdrawable_income = meng_withdrawable_income;
	}

	/**
	 * Separate from today_shop_income; neither value is derived from the other.
	 */
	public String getToday_open_shop_income_v2() {
		return today_open_shop_income_v2;
	}

	public void setToday_open_shop_income_v2(String today_open_shop_income_v2) {
		this.today_open_shop_income_v2 = today_open_shop_income_v2;
	}

	/**
	 * Non-static inner class, so each FxFd belongs to an enclosing FinanceResp instance; code
	 * outside FinanceResp creates one with outer.new FxFd() rather than new FinanceResp.FxFd().
	 */
	public class FxFd{
		/**
		 * Kept as a string; nothing here maps it to a boolean, so callers compare the text
		 * themselves.
		 */
		private String status									= null; // 分销分享开启状态
		/**
		 * Null until setDialog is called.
		 */
		private MessageDialog dialog								= null; // 开通分享分销弹窗
		
		public String getStatus() {
			return status;
		}
		public void setStatus(String status) {
			this.status = status;
		}
		public MessageDialog getDialog() {
			return dialog;
		}
		public void setDialog(MessageDialog dialog) {
			this.dialog = dialog;
		} 
		
	}
}
