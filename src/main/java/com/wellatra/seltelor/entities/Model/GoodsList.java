/*
 * Paged request extending BaseRequest with limit, page and is_fx; the constructor sets all three,
 * and limit is the one that can be changed afterwards.
 */
package com.wellatra.seltelor.entities.Model;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GoodsList extends BaseRequest {
    private int limit;
    private int page;
    private String is_fx;

    public GoodsList(int limit, int page, String is_fx) {
        this.limit = limit;
        this.page = page;
        this.is_fx = is_fx;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
