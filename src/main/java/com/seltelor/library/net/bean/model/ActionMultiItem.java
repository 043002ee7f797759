/*
 * Two string lists, one of texts and one of icon URLs, returned as stored. Their sizes are not
 * checked against each other here.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

import java.util.List;

public class ActionMultiItem extends BaseObject {
    private List<String> textList;
    private List<String> iconUrlList;

    public List<String> getTextList() {
        return textList;
    }

    public List<String> getIconUrlList() {
        return iconUrlList;
    }
}
