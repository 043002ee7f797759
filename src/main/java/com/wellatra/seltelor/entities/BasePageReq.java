/*
 * Paged request that adds a page number to BaseRequest.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class BasePageReq extends BaseRequest {
    /**
     * Held as a String, so the page is sent as text, e.g. "2".
     */
    private String pageNumber;

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
