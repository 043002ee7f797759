package com.melnerix.library.net.bean.model;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * A request that a menu item stands for: the item shows its title and the request is sent again
 * when the item is chosen.
 */
public abstract class BaseFindTypeRequest extends BaseObject {

    public abstract String getTitle();

    /**
     * Subclasses return a fixed code; NewTab returns 0.
     */
    public abstract int getFindType();
}
