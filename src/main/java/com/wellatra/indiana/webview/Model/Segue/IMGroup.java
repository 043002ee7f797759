/*
 * Serializable holder for three string ids of a chat group, each null until set, with plain
 * accessors.
 */
package com.wellatra.indiana.webview.Model.Segue;

import java.io.Serializable;

public class IMGroup implements Serializable {
    /**
     * The three ids are set independently; nothing here ties gpImId to imId or gpId.
     */
    private String imId = null;
    private String gpId = null;
    private String gpImId = null;

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getGpId() {
        return gpId;
    }

    public void setGpId(String gpId) {
        this.gpId = gpId;
    }

    public String getGpImId() {
        return gpImId;
    }

    public void setGpImId(String gpImId) {
        this.gpImId = gpImId;
    }
}
