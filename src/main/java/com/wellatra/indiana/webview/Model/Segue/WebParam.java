/*
 * Serializable settings for opening a web page: title, url, a button int and two flags for hiding
 * the share and more buttons.
 */
package com.wellatra.indiana.webview.Model.Segue;

import java.io.Serializable;

public class WebParam implements Serializable {
    private String title = null;
    private String url = null;
    /**
     * Plain int, 0 by default, stored and returned unchanged.
     */
    private int btn = 0;
    /**
     * Both hide flags default to true, so they read as hidden until a setter sets them to false.
     */
    private boolean hideShareBtn = true;//分享按钮
    private boolean hideMoreBtn = true; //更多按钮

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getBtn() {
        return btn;
    }

    public void setBtn(int btn) {
        this.btn = btn;
    }

    /**
     * @return the hideShareBtn
     */
    public boolean isHideShareBtn() {
        return hideShareBtn;
    }

    /**
     * @param hideShareBtn the hideShareBtn to set
     */
    public void setHideShareBtn(boolean hideShareBtn) {
        this.hideShareBtn = hideShareBtn;
    }

    /**
     * @return the hideMoreBtn
     */
    public boolean isHideMoreBtn() {
        return hideMoreBtn;
    }

    /**
     * @param hideMoreBtn the hideMoreBtn to set
     */
    public void setHideMoreBtn(boolean hideMoreBtn) {
        this.hideMoreBtn = hideMoreBtn;
    }

}
