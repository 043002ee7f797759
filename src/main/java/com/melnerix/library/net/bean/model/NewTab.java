/*
 * Titled list of ids that stands as a BaseFindTypeRequest and reports the fixed find type 0 for
 * every instance.
 */
package com.melnerix.library.net.bean.model;

import java.util.List;

/**
 * 商品分组
 */
public class NewTab extends BaseFindTypeRequest {
    private String title;
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }

    public String getTitle() {
        return title;
    }

    public int getFindType() {
        return 0;
    }
}
