/*
 * Model of a list of id strings; getIds returns the stored list itself, or null when unset.
 */
package com.wellatra.indiana.webview.Model.Segue;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;
import java.util.List;

/**
 * 跳转时带的分类
 */
public class Category extends BaseObject {
    private List<String> ids;

    public List<String> getIds() {
        return ids;
    }
}
