/*
 * Extends BaseEntities with appraisal data: order, goods, SKU, text, voucher and grade strings in
 * snake_case, plus a second set of capitalised fields Id, Level, CreateTime and HeadUrl and a
 * content string. appraise_data nests further instances of the same type. A transient list of
 * local paths rides alongside and is not serialized. getGradeInt turns the grade string into an
 * int for callers.
 */
package com.wellatra.indiana.entities;

import java.util.List;

public class GoodsComment extends BaseEntities {
	private String user_id;
	private String wid;
	private String order_no;
	private String goods_id;
	private String sku_id;
	private String appraise_content;
	private String add_appraise_content;
	private String appraise_voucher;
	private String appraise_time;
	private String nick_name;
	private String head_img;
	private String grade;
	private String server_grade;
	private String freight_grade;
	private List<GoodsComment> appraise_data;
	private String sell_shop_id;
	private String from_where;
	private String is_supplier;
	private String is_now;
	private String indiana_periods_id;

	public String getIndiana_periods_id() {
		return indiana_periods_id;
	}

	public void setIndiana_periods_id(String indiana_periods_id) {
		this.indiana_periods_id = indiana_periods_id;
	}

	public void setIs_now(String is_now) {
		this.is_now = is_now;
	}

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getSku_id() {
		return sku_id;
	}

	public void setSku_id(String sku_id) {
		this.sku_id = sku_id;
	}

	public String getAppraise_content() {
		return appraise_content;
	}

	public String getAdd_appraise_content() {
		return add_appraise_content;
	}

	public String getAppraise_voucher() {
		return appraise_voucher;
	}

	public void setAppraise_voucher(String appraise_voucher) {
		this.appraise_voucher = appraise_voucher;
	}

	public String getAppraise_time() {
		return appraise_time;
	}

	public String getHead_img() {
		return head_img;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public void setServer_grade(String server_grade) {
		this.server_grade = server_grade;
	}

	public void setFreight_grade(String freight_grade) {
		this.freight_grade = freight_grade;
	}

	/**
	 * Nests appraisals of the same type, so one object can carry several appraisals.
	 */
	public void setAppraise_data(List<GoodsComment> appraise_data) {
		this.appraise_data = appraise_data;
	}

	public void setSell_shop_id(String sell_shop_id) {
		this.sell_shop_id = sell_shop_id;
	}

	public void setFrom_where(String from_where) {
		this.from_where = from_where;
	}

	public void setIs_supplier(String is_supplier) {
		this.is_supplier = is_supplier;
	}

	/**
	 * transient keeps this list out of Java serialization, so it comes back null after an instance
	 * is serialized and read back.
	 */
	private transient List<String> localPathList;

	public List<String> getLocalPathList() {
		return localPathList;
	}

	public void setLocalPathList(List<String> localPathList) {
		this.localPathList = localPathList;
	}

	/**
	 * Parses grade as a base-10 int and returns 0 when it is null, empty or not an integer, since
	 * parseInt throws NumberFormatException in each case; for example "4" gives 4 while "4.5" and
	 * null both give 0.
	 */
	public int getGradeInt() {
		int result = 0;
		try {
			result = Integer.parseInt(grade);
		} catch (NumberFormatException e) {
		}
		return result;
	}

	/**
	 * These capitalised fields sit beside the snake_case ones; Id, CreateTime and HeadUrl are
	 * read-only here while Level is write-only.
	 */
	private String Id;
	private String Level;
	private String CreateTime;
	private String HeadUrl;
	private String content;

	public String getId() {
		return Id;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getHeadUrl() {
		return HeadUrl;
	}

	/**
	 * Only accessor for nick_name; it returns the field unchanged.
	 */
	public String getAutoNick_name() {

		return nick_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private String sku_name;

	public String getSku_name() {
		return sku_name;
	}

}
