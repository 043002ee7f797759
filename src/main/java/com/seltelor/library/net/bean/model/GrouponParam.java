/*
 * Serializable parameter bean tagged getGrouponDetailWinning holding a user id, goods id, activity
 * id, page size and current page. The two paging fields are primitive ints, so they read 0 when
 * never set.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;

import java.io.Serializable;

@BeanName(value = "getGrouponDetailWinning")
public class GrouponParam implements Serializable {
    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    /**
     * 用户ID
     */
    private String wid;
    /**
     * 商品ID
     */
    private String wpGoodsId;

    /**
     * The accessors use underscores, so getter-based tools see the property wp_goods_id while
     * field-based ones see wpGoodsId.
     */
    public String getWp_goods_id() {
        return wpGoodsId;
    }

    public void setWp_goods_id(String wp_goods_id) {
        this.wpGoodsId = wp_goods_id;
    }

    /**
     * 新活动ID
     */
    private String activityId;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * 页码大小
     */
    private int pageSize;

    /**
     * No range check; zero or negative sizes pass through unchanged.
     */
    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * 页数
     */
    private int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
