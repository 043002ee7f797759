/*
 * Carries a finance summary: income, balance, turnover and asset figures, a help Action, and a
 * nested FxFd holding a status and a MessageDialog. Every amount is a String that starts null, so
 * the class does no arithmetic, and any sum or comparison needs parsing first. The accessors store
 * and return references as given, with no checks.
 */
package com.wellatra.indiana.entities.resp;

import com.melnerix.library.net.bean.model.Action;
import com.wellatra.indiana.webview.Model.Segue.MessageDialog;

import java.io.Serializable;

/**
 * Because the class is Serializable, every object it holds, including Action, MessageDialog and
 * FxFd, must also be serializable, or serializing an instance throws NotSerializableException.
 */
public class FinanceResp implements Serializable {
	private String wid = null;
	private String total_income = null;
	private String balance = null;
	/**
	 * withdrawals_balance and to_confirm_balance are separate from balance, and nothing here keeps
	 * the three consistent.
	 */
	private String withdrawals_balance = null;
	private String to_confirm_balance = null;
	
	/**
	 * The three turnover fields are independent strings, and no total of them is computed here.
	 */
	private String turnover_direct = null;
	private String turnover_self = null;
	private String turnover_fenxiao = null;
	private String today_income = null; //今日收益文字
	private String having_not_received = null;
	private String today_shop_income = null; //今日补贴文字
	private String month_income = null; //本月补贴文字
	
	
	//资产统计
	private String total_assets = null;
	/**
	 * The asset fields are set one by one, and total_assets is not derived from wellatra_assets
	 * and other_assets. A caller that wants them to agree must set all three.
	 */
	private String wellatra_assets = null;
	private String other_assets = null;
	/**
	 * share_help_url holds an Action object, not a string URL.
	 */
	private Action share_help_url = null;
	
	private String bank_total = null;
	/**
	 * Starts null. Because FxFd is an inner class, a value has to be created through an existing
	 * FinanceResp, as finance.new FxFd().
	 */
	private FxFd fxfd = null;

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

	public Action getShare_help_url() {
		return share_help_url;
	}

	public void setShare_help_url(Action share_help_url) {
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

    /**
     * A non-static inner class, so each instance is tied to an enclosing FinanceResp. Like the
     * outer class it implements Serializable.
     */
    public class FxFd implements Serializable {

        private String status;

        /**
         * Sets both fields to null explicitly. The dialog field is declared below the constructor,
         * which Java allows, since field order does not limit access from a constructor.
         */
        public FxFd() {
            this.status = null;
            this.dialog = null;
        }

        private MessageDialog dialog;


        /**
         * status is free text, and no set of allowed values is checked.
         */
        public void setStatus(String status) {
            this.status = status;
        }


        public String getStatus() {
            return status;
        }


        /**
         * The dialog is stored and returned by reference, not copied.
         */
        public void setDialog(MessageDialog dialog) {
            this.dialog = dialog;
        }


        public MessageDialog getDialog() {
            return dialog;
        }
    }
}
