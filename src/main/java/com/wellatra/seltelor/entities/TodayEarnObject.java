/*
 * Carries three reward amounts, a total plus novice-task and share-task figures, together with a
 * GlobalPageSegue, as a BaseEntities bean.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class TodayEarnObject extends BaseEntities {
	/**
	 * These are boxed Floats, so each amount stays null until set, and unboxing an unset one to
	 * float throws NullPointerException.
	 */
	private Float amount;//总奖励
	private Float novice_amount;//新手任务奖励
	private Float share_amount;//分享任务奖励
	/**
	 * This field is null until setSegue is called.
	 */
	private GlobalPageSegue segue;

	public Float getAmount() {
		return amount;
	}

	public void setAmount(Float amount) {
		this.amount = amount;
	}

	public Float getNovice_amount() {
		return novice_amount;
	}

	public void setNovice_amount(Float novice_amount) {
		this.novice_amount = novice_amount;
	}

	public Float getShare_amount() {
		return share_amount;
	}

	public void setShare_amount(Float share_amount) {
		this.share_amount = share_amount;
	}

	public GlobalPageSegue getSegue() {
		return segue;
	}

	public void setSegue(GlobalPageSegue segue) {
		this.segue = segue;
	}

}
