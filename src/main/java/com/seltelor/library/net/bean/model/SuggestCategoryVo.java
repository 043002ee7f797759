/*
 * Read-only id and name pair. SuggestVo holds a list of these and also a single one.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class SuggestCategoryVo extends BaseObject {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
