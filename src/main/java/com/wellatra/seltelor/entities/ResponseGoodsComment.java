/*
 * One page of goods comments: a total count, a good-rate string and the GoodsDetialComment
 * entries.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

/**
 * Description : 商品评论分页
 */
public class ResponseGoodsComment extends BaseEntities {

    /**
     * Primitive int, so it is 0 when absent; good_rate stays unparsed text.
     */
    private int total_results;
    private String good_rate;
    private List<GoodsDetialComment> data_lists;

    public String getGood_rate() {
        return good_rate;
    }

    public void setGood_rate(String good_rate) {
        this.good_rate = good_rate;
    }

    public int getTotal_results() {
        return total_results;
    }

    public void setTotal_results(int total_results) {
        this.total_results = total_results;
    }

    public List<GoodsDetialComment> getData_lists() {
        return data_lists;
    }

    public void setData_lists(List<GoodsDetialComment> data_lists) {
        this.data_lists = data_lists;
    }


}
