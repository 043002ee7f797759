package com.wellatra.indiana.entities;


import java.util.List;

/**
 * Differs from GoodsComment in that appraise_voucher and add_appraise_voucher are already typed
 * lists, so Gson maps JSON arrays onto them directly. A JSON string there would fail to
 * deserialize the whole object.
 */
public class GoodsDetialComment extends BaseEntities {
    private String user_id;
    private String wid;
    private String order_no;
    private String goods_id;
    private String sku_id;
    private String appraise_content;
    private String add_appraise_content;
    private String appraise_time;
    private String nick_name;
    private String head_img;
    private String grade;
    private String server_grade;
    private String freight_grade;
    private List<GoodsDetialComment> appraise_data;
    /**
     * Unlike the capitalised image fields, these lists can be null when absent from the payload;
     * callers must check before iterating.
     */
    private List<String> appraise_voucher;
    private String text;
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

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public void setAppraise_data(List<GoodsDetialComment> appraise_data) {
        this.appraise_data = appraise_data;
    }

    private String sell_shop_id;
    private String from_where;
    private String is_supplier;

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
     * Transient: excluded from serialization, so it holds only paths picked on this device.
     */
    private transient List<String> localPathList;

    public List<String> getLocalPathList() {
        return localPathList;
    }

    /**
     * Returns 0 for a null, empty, non-integer or out-of-int-range grade, e.g. "5" gives 5 and
     * "5.0" gives 0. A real zero and a missing grade both read as 0.
     */
    public int getGradeInt() {
        int result = 0;
        try {
            result = Integer.parseInt(grade);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    private String Id;
    private String Level;
    private String CreateTime;
    private String HeadUrl;

    /**
     * Capitalised here although GoodsComment uses lowercase content; Gson matches field names, so
     * the JSON key read differs between the two classes.
     */
    private String Content;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public void setHeadUrl(String headUrl) {
        HeadUrl = headUrl;
    }

    public String getAutoNick_name() {

        return nick_name;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    private String sku_name;

    public String getSku_name() {
        return sku_name;
    }

    /**
     * Separate from ReplyContent: snake_case and capitalised keys fill different fields, so each
     * accessor only sees its own key.
     */
    private String reply_content;

    public String getReply_content() {
        return reply_content;
    }

}
