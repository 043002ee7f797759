/*
 * Pairs an icon URL with a GlobalPageSegue. It builds on BaseEntities rather than the BaseObject
 * base that most value objects here use.
 */
package com.melnerix.library.net.bean.model.Vo.Hermes;

import com.wellatra.indiana.entities.BaseEntities;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

public  class HelpAction extends BaseEntities {
    private String  iconUrl;
    /**
     * Has no initialiser, so it is null until setSegue is called.
     */
    private GlobalPageSegue segue ;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }
}
