/*
 * Search recommendation request that extends BaseRequest with a keyword and a wid; key_word keeps
 * its underscore form in the field and accessor names.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class SearchRecommendRequest extends BaseRequest {
    private String key_word;
    private String wid;

    public String getKey_word() {
        return key_word;
    }

    public void setKey_word(String key_word) {
        this.key_word = key_word;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }
}
