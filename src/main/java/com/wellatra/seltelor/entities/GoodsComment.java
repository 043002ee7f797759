/*
 * Holds one goods review, or a group of them, as a bean extending BaseRequest, with every scalar
 * value kept as a String. Two parallel field sets sit side by side: snake_case fields such as
 * nick_name and appraise_voucher, and capitalized ones such as NickName and ImageUrlJson. No
 * method copies values between the two sets, so each getter reads only its own field. Reviews nest
 * through appraise_data, a list of this same type. The derived getters turn JSON-array strings
 * into lists and the grade string into an int, falling back to an empty list or 0 instead of
 * returning null or throwing.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Grades, flags and times are all plain strings, so any numeric use has to go through a parser
 * such as getGradeInt.
 */
public class GoodsComment extends BaseRequest {
	private String appraise_id;
	private String user_id;
	private String wid;
	private String yunjieID;
	private String open_id;
	private String order_no;
	private String goods_id;
	private String sku_id;
	private String is_fx;
	private String wp_appraise_id;

	private String goods_grade;
	private String grade_type;
	private String appraise_content;
	private String add_appraise_content;
	/**
	 * Holds JSON array text rather than a list; getAppraiseVoucher parses it on every call, so a
	 * bad value only shows up when that getter runs.
	 */
	private String appraise_voucher;
	private String appraise_time;
	private String nick_name;
	private String head_img;
	private String grade;
	private String server_grade;
	private String freight_grade;
	/**
	 * Each element is another GoodsComment, so one object can carry a whole batch of reviews, and
	 * those elements can carry their own appraise_data in turn.
	 */
	private List<GoodsComment> appraise_data;
	private String sell_shop_id;
	private String from_where;
	private String is_supplier;
	private String is_now;
	private String extra_content;
	private String indiana_periods_id;

	public String getIndiana_periods_id() {
		return indiana_periods_id;
	}

	public void setIndiana_periods_id(String indiana_periods_id) {
		this.indiana_periods_id = indiana_periods_id;
	}

	public String getIs_now() {
		return is_now;
	}

	public void setIs_now(String is_now) {
		this.is_now = is_now;
	}

	public String getExtra_content() {
		return extra_content;
	}

	public void setExtra_content(String extra_content) {
		this.extra_content = extra_content;
	}

	public String getAppraise_id() {
		return appraise_id;
	}

	public void setAppraise_id(String appraise_id) {
		this.appraise_id = appraise_id;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getYunjieID() {
		return yunjieID;
	}

	public void setYunjieID(String yunjieID) {
		this.yunjieID = yunjieID;
	}

	public String getOpen_id() {
		return open_id;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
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

	public String getIs_fx() {
		return is_fx;
	}

	public void setIs_fx(String is_fx) {
		this.is_fx = is_fx;
	}

	public String getWp_appraise_id() {
		return wp_appraise_id;
	}

	public void setWp_appraise_id(String wp_appraise_id) {
		this.wp_appraise_id = wp_appraise_id;
	}

	public String getGoods_grade() {
		return goods_grade;
	}

	public void setGoods_grade(String goods_grade) {
		this.goods_grade = goods_grade;
	}

	public String getGrade_type() {
		return grade_type;
	}

	public void setGrade_type(String grade_type) {
		this.grade_type = grade_type;
	}

	public String getAppraise_content() {
		return appraise_content;
	}

	public void setAppraise_content(String appraise_content) {
		this.appraise_content = appraise_content;
	}

	public String getAdd_appraise_content() {
		return add_appraise_content;
	}

	public void setAdd_appraise_content(String add_appraise_content) {
		this.add_appraise_content = add_appraise_content;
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

	public void setAppraise_time(String appraise_time) {
		this.appraise_time = appraise_time;
	}

	public String getNick_name() {
		return nick_name;
	}

	public void setNick_name(String nick_name) {
		this.nick_name = nick_name;
	}

	public String getHead_img() {
		return head_img;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getServer_grade() {
		return server_grade;
	}

	public void setServer_grade(String server_grade) {
		this.server_grade = server_grade;
	}

	public String getFreight_grade() {
		return freight_grade;
	}

	public void setFreight_grade(String freight_grade) {
		this.freight_grade = freight_grade;
	}

	public List<GoodsComment> getAppraise_data() {
		return appraise_data;
	}

	public void setAppraise_data(List<GoodsComment> appraise_data) {
		this.appraise_data = appraise_data;
	}

	public String getSell_shop_id() {
		return sell_shop_id;
	}

	public void setSell_shop_id(String sell_shop_id) {
		this.sell_shop_id = sell_shop_id;
	}

	public String getFrom_where() {
		return from_where;
	}

	public void setFrom_where(String from_where) {
		this.from_where = from_where;
	}

	public String getIs_supplier() {
		return is_supplier;
	}

	public void setIs_supplier(String is_supplier) {
		this.is_supplier = is_supplier;
	}

	/**
	 * Being transient, this list is skipped by Java serialization and, by default, by Gson, so
	 * locally picked file paths stay on the device and never travel with the object.
	 */
	private transient List<String> localPathList;

	public List<String> getLocalPathList() {
		return localPathList;
	}

	public void setLocalPathList(List<String> localPathList) {
		this.localPathList = localPathList;
	}

	/**
	 * Parses appraise_voucher as a JSON array, using the type supplied by
	 * GoodsCommentStringListType. For example, ["a.jpg","b.jpg"] gives a two-element list. Text
	 * that is not valid JSON raises JsonSyntaxException, which is logged, and the result is an
	 * empty list.
	 */
	public List<String> getAppraiseVoucher() {
		List<String> list = null;
		if (!Util.isEmpty(appraise_voucher)) {
			try {
				// A fresh Gson instance is built on each call, so repeated calls in a list view
				// pay the parsing cost every time.
				list = new Gson().fromJson(appraise_voucher,
						new GoodsCommentStringListType(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}

		// This one check covers three cases: the empty-input branch that was skipped, a parse that
		// failed, and JSON whose top-level value is null. Callers can therefore always iterate the
		// result without a null check.
		if (list == null) {
			list = new ArrayList<String>();
		}
		return list;
	}

	/**
	 * Parses grade as a base-10 int. For example, "5" gives 5, while null, "" or "4.5" throw
	 * NumberFormatException, which is swallowed, so 0 is returned. A real grade of "0" cannot be
	 * told apart from a missing or malformed one.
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
	 * A second, capitalized field set that is separate from the snake_case fields above. For
	 * example, setOpenId does not change open_id, so code must read whichever set the data was
	 * filled into.
	 */
	private String Id;
	private String AId;
	private String OpenId;
	private String OrderId;
	private String OrderDetailId;
	private String ItemId;
	private String Level;
	private String ReplyContent;
	private String IsShow;
	private String CreateTime;
	private String LastUpdateTime;
	private String NickName;
	private String HeadUrl;
	private String MemberGrade;
	private String ImageUrlJson;
	/**
	 * Lowercase content is a field of its own, separate from appraise_content, and only getContent
	 * and setContent touch it.
	 */
	private String content;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getAId() {
		return AId;
	}

	public void setAId(String aId) {
		AId = aId;
	}

	public String getOpenId() {
		return OpenId;
	}

	public void setOpenId(String openId) {
		OpenId = openId;
	}

	public String getOrderId() {
		return OrderId;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public String getOrderDetailId() {
		return OrderDetailId;
	}

	public void setOrderDetailId(String orderDetailId) {
		OrderDetailId = orderDetailId;
	}

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		ItemId = itemId;
	}

	public String getLevel() {
		return Level;
	}

	public void setLevel(String level) {
		Level = level;
	}

	public String getReplyContent() {
		return ReplyContent;
	}

	public void setReplyContent(String replyContent) {
		ReplyContent = replyContent;
	}

	public String getIsShow() {
		return IsShow;
	}

	public void setIsShow(String isShow) {
		IsShow = isShow;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getLastUpdateTime() {
		return LastUpdateTime;
	}

	public void setLastUpdateTime(String lastUpdateTime) {
		LastUpdateTime = lastUpdateTime;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getHeadUrl() {
		return HeadUrl;
	}

	public void setHeadUrl(String headUrl) {
		HeadUrl = headUrl;
	}

	public String getMemberGrade() {
		return MemberGrade;
	}

	public void setMemberGrade(String memberGrade) {
		MemberGrade = memberGrade;
	}

	public String getImageUrlJson() {
		return ImageUrlJson;
	}

	public void setImageUrlJson(String imageUrlJson) {
		ImageUrlJson = imageUrlJson;
	}

	/**
	 * Works like getAppraiseVoucher but reads ImageUrlJson with the type from
	 * GoodsCommentStringListAltType. Empty, malformed or null JSON gives a new empty list.
	 */
	public List<String> getImageUrlJsonList() {
		List<String> list = null;
		if (!Util.isEmpty(ImageUrlJson)) {
			try {
				list = new Gson().fromJson(ImageUrlJson,
						new GoodsCommentStringListAltType(this).getType());
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			}
		}

		if (list == null) {
			list = new ArrayList<String>();
		}
		return list;
	}

	/**
	 * Returns only the capitalized NickName field, while getAutoNick_name below returns only
	 * nick_name; neither one falls back to the other.
	 */
	public String getAutoNickName() {
		return NickName;
	}

	public String getAutoNick_name() {

		return nick_name;
	}

	/**
	 * Maps a ReplyContent that Util.isEmpty reports as empty to "", so callers get text they can
	 * show directly without a null check.
	 */
	public String getReplyContentString() {
		return Util.isEmpty(ReplyContent) ? "" : ReplyContent;
	}

	public String getAdd_appraise_contentString() {
		return Util.isEmpty(add_appraise_content) ? "" : add_appraise_content;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	private String sku_name;
	/**
	 * SKUInfo is independent of sku_name; setting one leaves the other unchanged.
	 */
	private String SKUInfo;

	public String getSku_name() {
		return sku_name;
	}

	public void setSku_name(String sku_name) {
		this.sku_name = sku_name;
	}

	public String getSKUInfo() {
		return SKUInfo;
	}

	public void setSKUInfo(String sKUInfo) {
		SKUInfo = sKUInfo;
	}

}
