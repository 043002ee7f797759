/*
 * Describes one bank by its logo, its title and a flag that says whether a branch must also be
 * given.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class BankInfo extends BaseRequest {
    private String bank_logo;
    private String bank_title;
    private String r_register_bank;

	public BankInfo() {
	}

	/**
	 * Sets only the title; logo and flag stay null, so isNeedBranch returns false.
	 */
	public BankInfo(String title) {
		this.bank_title = title;
	}

    public String getBank_title() {
        return bank_title;
    }

    public void setBank_title(String bank_title) {
        this.bank_title = bank_title;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public void setBank_logo(String bank_logo) {
        this.bank_logo = bank_logo;
    }

	public String getR_register_bank() {
		return r_register_bank;
	}

	public void setR_register_bank(String r_register_bank) {
		this.r_register_bank = r_register_bank;
	}

	/**
	 * Compares with the literal first, so null gives false; any string other than "1" also gives
	 * false.
	 */
	public boolean isNeedBranch() {
		return "1".equalsIgnoreCase(r_register_bank);
	}
}
