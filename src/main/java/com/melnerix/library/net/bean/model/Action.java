/*
 * Pairs a title with a GlobalPageSegue; both have getters only, and this class never sets either
 * field itself.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

public class Action extends BaseObject {
    private String title;
    private GlobalPageSegue segue;

    public String getTitle() {
        return title;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }
}
