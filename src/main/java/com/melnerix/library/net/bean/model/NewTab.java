package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;
import java.util.List;

/**
 * 商品分组
 */
public class NewTab extends BaseObject {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }
}
