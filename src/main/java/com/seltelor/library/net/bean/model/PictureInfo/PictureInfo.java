/*
 * Image-and-text record with a title, subtitle, description, title icon URL, picture URL, toast
 * text, a list of extra strings and a GlobalPageSegue. Only the picture URL and the extra list
 * have setters, so those two can be swapped after the object exists while the rest stay read-only.
 */
package com.seltelor.library.net.bean.model.PictureInfo;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class PictureInfo extends BaseObject {
    private String title;
    private String subtitle;
    private String descript;
    private String titleIconUrl;
    private String pictureUrl;
    private String toast;
    private List<String> extInfo;
    private GlobalPageSegue segue;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescript() {
        return descript;
    }

    public String getTitleIconUrl() {
        return titleIconUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getToast() {
        return toast;
    }

    public List<String> getExtInfo() {
        return extInfo;
    }

    /**
     * Keeps the reference passed in without copying it, and a null argument leaves the field null.
     */
    public void setExtInfo(List<String> extInfo) {
        this.extInfo = extInfo;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
