/*
 * Extends BaseEntities with appraisal data that is almost all read-only. Unlike GoodsComment, it
 * stores appraise_voucher and add_appraise_voucher as string lists and adds text and reply_content
 * strings. appraise_data nests further instances of the same type.
 */
package com.wellatra.indiana.entities;

import java.util.List;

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
    private List<String> appraise_voucher;
    private String text;
    private List<String> add_appraise_voucher;

    /**
     * Returns the stored list reference, which is null when the field was never filled.
     */
    public List<String> getAppraise_voucher() {
        return appraise_voucher;
    }

    public List<String> getAdd_appraise_voucher() {
        return add_appraise_voucher;
    }

    public String getText() {
        return text;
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

    private String sell_shop_id;
    private String from_where;
    private String is_supplier;

    /**
     * Id, Level, HeadUrl and Content have no accessors here; CreateTime is the only one of this
     * group that can be read.
     */
    private String Id;
    private String Level;
    private String CreateTime;
    private String HeadUrl;

    private String Content;

    public String getCreateTime() {
        return CreateTime;
    }

    /**
     * Only accessor for nick_name; it returns the field unchanged.
     */
    public String getAutoNick_name() {

        return nick_name;
    }

    private String sku_name;

    public String getSku_name() {
        return sku_name;
    }

    /**
     * reply_content can be read but not set through this class.
     */
    private String reply_content;

    public String getReply_content() {
        return reply_content;
    }
}
