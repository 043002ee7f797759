/*
 * Wraps a list of goods reviews. Each GoodsDetailExtraComment holds the review text, grade, time,
 * image list, SKU and the MarketProduct it refers to. No method here reads or combines these
 * values; it only stores and returns them.
 */
package com.wellatra.indiana.entities;

import java.util.ArrayList;
import java.util.List;

public class ExtraComment extends BaseEntities{
    /**
     * Declared as ArrayList, so the setter accepts only that type. The getter returns the stored
     * list itself, so changes made through it alter this object.
     */
    private ArrayList<GoodsDetailExtraComment> data_lists;

    public ArrayList<GoodsDetailExtraComment> getData_lists() {
        return data_lists;
    }

    public void setData_lists(ArrayList<GoodsDetailExtraComment> data_lists) {
        this.data_lists = data_lists;
    }

    /**
     * The inner class is not static, so each instance keeps a reference to an enclosing
     * ExtraComment and must be created through one, as outer.new GoodsDetailExtraComment().
     */
    public class GoodsDetailExtraComment {
        private String aid; //商品评价ID
        private String goods_id; //商品ID

        private String sku_id; //选择的商品规格
        /**
         * The grade is held as text, so any numeric use has to parse it first.
         */
        private String grade_type; //评分
        private String appraise_content; //评价内容
        private List<String> appraise_voucher; //图片证据地址
        private String appraise_time; //评论时间

        private MarketProduct goods_detail;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        /**
         * Returns the stored list itself rather than a copy, so edits through it change this
         * review.
         */
        public List<String> getAppraise_voucher() {
            return appraise_voucher;
        }

        public void setAppraise_voucher(List<String> appraise_voucher) {
            this.appraise_voucher = appraise_voucher;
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

        public void setAppraise_content(String appraise_content) {
            this.appraise_content = appraise_content;
        }

        public String getGrade_type() {
            return grade_type;
        }

        public void setGrade_type(String grade_type) {
            this.grade_type = grade_type;
        }

        public String getAppraise_time() {
            return appraise_time;
        }

        public void setAppraise_time(String appraise_time) {
            this.appraise_time = appraise_time;
        }

        public MarketProduct getGoods_detail() {
            return goods_detail;
        }

        public void setGoods_detail(MarketProduct goods_detail) {
            this.goods_detail = goods_detail;
        }
    }
}
