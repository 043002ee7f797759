/*
 * Holds a goods review for a detail view as a bean extending BaseRequest, shaped like GoodsComment
 * but with a different set of fields. Here the voucher images arrive already as lists of strings,
 * while ImageUrlJson and AddImageUrlJson still hold JSON array text that getImageUrlJsonList and
 * getAddImageUrlJsonList parse on each call. Snake_case and capitalized fields form separate sets,
 * and several of them overlap in meaning: three reply fields, two content fields and two
 * add-review flags. No method reconciles these, so each getter returns exactly the field it names.
 * Reviews nest through appraise_data, a list of this same type.
 */
package com.wellatra.seltelor.entities;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Except for getGradeInt and the list-parsing and string helpers, every method is a plain
 * accessor, so a null field comes back as null.
 */
public class GoodsDetialComment extends BaseRequest {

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
    private String appraise_time;
    private String nick_name;
    private String head_img;
    private String grade;
    private String server_grade;
    private String freight_grade;
    /**
     * Each element is another GoodsDetialComment, so a single object can carry a batch of reviews,
     * each with its own nested data.
     */
    private List<GoodsDetialComment> appraise_data;
    /**
     * Unlike GoodsComment, which stores appraise_voucher as JSON text, this is already a list. Its
     * getter returns the field unchanged, so it may be null when the value was never set.
     */
    private List<String> appraise_voucher;
    private String text;
    /**
     * Also a raw list that can be null; no helper turns an absent value into an empty list.
     */
    private List<String> add_appraise_voucher;

    public List<String> getAppraise_voucher() {
        return appraise_voucher;
    }

    public void setAppraise_voucher(List<String> appraise_voucher) {
        this.appraise_voucher = appraise_voucher;
    }

    public List<String> getAdd_appraise_voucher() {
        return add_appraise_voucher;
    }

    public void setAdd_appraise_voucher(List<String> add_appraise_voucher) {
        this.add_appraise_voucher = add_appraise_voucher;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public List<GoodsDetialComment> getAppraise_data() {
        return appraise_data;
    }

    public void setAppraise_data(List<GoodsDetialComment> appraise_data) {
        this.appraise_data = appraise_data;
    }

    private String sell_shop_id;
    private String from_where;
    private String is_supplier;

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
     * Being transient, this list is left out of Java serialization and, by default, out of Gson
     * output, so local image paths stay on the device and never leave with the object.
     */
    private transient List<String> localPathList;

    public List<String> getLocalPathList() {
        return localPathList;
    }

    public void setLocalPathList(List<String> localPathList) {
        this.localPathList = localPathList;
    }

    /**
     * Parses grade as a base-10 int. For example, "3" gives 3, while null, "" or "3.5" throw
     * NumberFormatException, which is swallowed, so 0 is returned. A genuine "0" looks the same as
     * a missing grade.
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
     * Capitalized fields form their own set. For example, OpenId and open_id are stored
     * independently, and setting one never updates the other.
     */
    private String Id;
    private String AId;
    private String OpenId;
    private String OrderId;
    private String OrderDetailId;
    private String ItemId;
    private String Level;
    private String ReplyContent;
    /**
     * There are three distinct reply fields: ReplyContent, add_reply_content and reply_content
     * near the end of the class. getReplyContentString reads only ReplyContent.
     */
    private String add_reply_content;
    private String IsShow;
    private String CreateTime;
    private String LastUpdateTime;
    private String NickName;
    private String HeadUrl;
    private String MemberGrade;
    private String ImageUrlJson;
    /**
     * This is a boxed Boolean, so it stays null when never set, and unboxing it to a boolean would
     * throw NullPointerException. Compare it with Boolean.TRUE instead.
     */
    private Boolean IsAddEvaluation;
    private String AddEvaluationContent;
    /**
     * Holds JSON array text for the follow-up review's images, which getAddImageUrlJsonList
     * parses. It is separate from the ready-made add_appraise_voucher list.
     */
    private String AddImageUrlJson;

    /**
     * Capitalized Content backs getContent and setContent; it is unrelated to appraise_content and
     * AddEvaluationContent.
     */
    private String Content;
    /**
     * is_add is a separate boxed flag from IsAddEvaluation, so either one can be null or differ
     * from the other.
     */
    private Boolean is_add;

    public Boolean getIs_add() {
        return is_add;
    }

    public void setIs_add(Boolean is_add) {
        this.is_add = is_add;
    }

    public String getAdd_reply_content() {
        return add_reply_content;
    }

    public void setAdd_reply_content(String add_reply_content) {
        this.add_reply_content = add_reply_content;
    }

    public Boolean getIsAddEvaluation() {
        return IsAddEvaluation;
    }

    public void setIsAddEvaluation(Boolean isAddEvaluation) {
        IsAddEvaluation = isAddEvaluation;
    }

    public String getAddEvaluationContent() {
        return AddEvaluationContent;
    }

    public void setAddEvaluationContent(String addEvaluationContent) {
        AddEvaluationContent = addEvaluationContent;
    }

    public String getAddImageUrlJson() {
        return AddImageUrlJson;
    }

    public void setAddImageUrlJson(String addImageUrlJson) {
        AddImageUrlJson = addImageUrlJson;
    }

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
     * Parses ImageUrlJson as a JSON array using the type from GoodsDetailCommentStringListType.
     * For example, ["x.png"] gives a one-element list. Malformed text is logged through
     * printStackTrace and results in an empty list.
     */
    public List<String> getImageUrlJsonList() {
        List<String> list = null;
        if (!Util.isEmpty(ImageUrlJson)) {
            try {
                list = new Gson().fromJson(ImageUrlJson, new GoodsDetailCommentStringListType(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        // Covers skipped empty input, a failed parse and JSON whose value is null, so the method
        // never returns null.
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Works the same way for AddImageUrlJson, with the type taken from
     * GoodsDetailCommentStringListAltType. Empty, malformed or null JSON gives a new empty list.
     */
    public List<String> getAddImageUrlJsonList() {
        List<String> list = null;
        if (!Util.isEmpty(AddImageUrlJson)) {
            try {
                list = new Gson().fromJson(AddImageUrlJson, new GoodsDetailCommentStringListAltType(this).getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Returns only NickName, while getAutoNick_name returns only nick_name; neither one falls back
     * to the other.
     */
    public String getAutoNickName() {
        return NickName;
    }

    public String getAutoNick_name() {

        return nick_name;
    }

    /**
     * Returns "" in place of a ReplyContent that Util.isEmpty treats as empty, so the result can
     * be shown directly.
     */
    public String getReplyContentString() {
        return Util.isEmpty(ReplyContent) ? "" : ReplyContent;
    }

    /**
     * Gives the same empty-to-"" treatment to add_appraise_content; AddEvaluationContent is not
     * consulted.
     */
    public String getAdd_appraise_contentString() {
        return Util.isEmpty(add_appraise_content) ? "" : add_appraise_content;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    private String sku_name;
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

    /**
     * reply_content is a third reply field, distinct from ReplyContent and add_reply_content, and
     * none of the string helpers read it.
     */
    private String reply_content;

    public String getReply_content() {
        return reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

}
