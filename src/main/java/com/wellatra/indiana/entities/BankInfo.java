/*
 * Describes one bank by title and logo, with a flag telling whether a branch must be entered.
 */
package com.wellatra.indiana.entities;

public class BankInfo extends BaseEntities {

	private String bank_title;
	private String bank_logo;
	private String r_register_bank;

	public BankInfo() {

	}

	/**
	 * Sets only the title, leaving the logo and the branch flag null.
	 */
	public BankInfo(String bank_title) {
		this.bank_title = bank_title;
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
	 * 是否需要填写支行 1：需要 ；0：不需要
	 */
	public boolean isNeedBranch() {
		// Null or any value other than 1 yields false; for a digit, equalsIgnoreCase behaves
		// exactly like equals.
		return "1".equalsIgnoreCase(r_register_bank);
	}

}
