/*
 * Keeps texts and icon URLs in two separate lists. Nothing here ties their sizes together, so
 * check both before pairing them by index.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;
import java.util.List;

/**
 * 多条文字轮播：文字和图标
 */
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
