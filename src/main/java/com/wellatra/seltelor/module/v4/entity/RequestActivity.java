/*
 * Extends BaseRequest with a position code and a page number, both write-only; the page stays 0
 * until it is set.
 */
package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.base.BaseRequest;

/**
 * Page of a material position's list.
 */
public class RequestActivity extends BaseRequest {
    private String code;
    private int page;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
