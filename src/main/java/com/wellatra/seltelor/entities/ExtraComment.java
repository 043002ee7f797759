/*
 * Wraps a list of appraisal entries, each an inner-class record with text, time, grade, voucher
 * strings, ids and a nested MarketProduct; data only flows in and out through setters and getters.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class ExtraComment extends BaseRequest {

    /**
     * Returns the held list itself, so changes the caller makes show up here; it is null until
     * setData_lists is called.
     */
    public ArrayList<GoodsDetailExtraComment> getData_lists() {
        return data_lists;
    }

    public void setData_lists(ArrayList<GoodsDetailExtraComment> data_lists) {
        this.data_lists = data_lists;
    }


    private ArrayList<GoodsDetailExtraComment> data_lists;


    /**
     * Non-static inner class: each instance is tied to an enclosing ExtraComment, so direct
     * construction needs outer.new GoodsDetailExtraComment().
     */
    public class GoodsDetailExtraComment{
        private String appraise_content;
        private String goods_id;
        /**
         * Held by reference and null unless set; the getter hands back the same list.
         */
        private List<String> appraise_voucher;
        private String sku_id;
        /**
         * The grade is kept as a String, so any numeric comparison needs parsing first.
         */
        private String grade_type;
        private String aid;
        private String appraise_time;

        /**
         * Returns null until setGoods_detail supplies a MarketProduct.
         */
        public MarketProduct getGoods_detail() {
            return goods_detail;
        }

        public void setGoods_detail(MarketProduct goods_detail) {
            this.goods_detail = goods_detail;
        }

        //商品详情
        private MarketProduct goods_detail;

        public String getAid() {
            return this.aid;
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
    }


}
