/*
 * Image-and-text record: title, subtitle, description, a title icon URL, a picture URL, a list of
 * extra strings and a GlobalPageSegue. Only the title and description have setters, so those two
 * can be rewritten after the object exists while the others can only be read.
 */
package com.melnerix.library.net.bean.model.PictureInfo;

import com.melnerix.library.net.bean.model.base.BaseObject;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;
import java.util.List;

/**
 * 图文信息
 */
public class PictureInfo extends BaseObject {
    private String title;
    private String subtitle;
    private String descript;
    private String titleIconUrl;
    private String pictureUrl;
    private List<String> extInfo;
    private GlobalPageSegue segue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getTitleIconUrl() {
        return titleIconUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Returns the stored list reference, not a copy, so a caller that changes the list also
     * changes this object.
     */
    public List<String> getExtInfo() {
        return extInfo;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }
}
