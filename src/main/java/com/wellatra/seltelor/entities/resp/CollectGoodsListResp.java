package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.Model.GoodsListInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收藏商品列表响应
 */
public class CollectGoodsListResp implements Serializable {

    /**
     * Both fields start null, so check for null before iterating the list or reading the paging
     * data.
     */
    private ArrayList<GoodsListInfo> data = null;
    private PageInfoObject page_info = null;
    /**
     * @return the data
     */
    public ArrayList<GoodsListInfo> getData() {
        return data;
    }
    /**
     * @param data the data to set
     */
    public void setData(ArrayList<GoodsListInfo> data) {
        this.data = data;
    }
    /**
     * @return the page_info
     */
    public PageInfoObject getPage_info() {
        return page_info;
    }
    /**
     * @param page_info the page_info to set
     */
    public void setPage_info(PageInfoObject page_info) {
        this.page_info = page_info;
    }


    /**
     * 分页信息实体
     */
    public class PageInfoObject implements Serializable{
        /**
         * Page numbers are kept as strings, so arithmetic needs parsing with a null check first.
         */
        private String current_page = null;
        private String limit = null;
        private String total_num = null;
        /**
         * @return the current_page
         */
        public String getCurrent_page() {
            return current_page;
        }
        /**
         * @param current_page the current_page to set
         */
        public void setCurrent_page(String current_page) {
            this.current_page = current_page;
        }
        /**
         * @return the limit
         */
        public String getLimit() {
            return limit;
        }
        /**
         * @param limit the limit to set
         */
        public void setLimit(String limit) {
            this.limit = limit;
        }
        /**
         * @return the total_num
         */
        public String getTotal_num() {
            return total_num;
        }
        /**
         * @param total_num the total_num to set
         */
        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }
    }

}
