/*
 * Title, icon URL and GlobalPageSegue describing one action. All three are exposed through getters
 * only, so this class never changes them.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class Action extends BaseObject {
    private String title;
    private String iconUrl;
    private GlobalPageSegue segue;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }
}
