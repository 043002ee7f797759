/*
 * Serializable update notice with a download url, message, update description and uuid, all
 * strings read through getters.
 */
package com.wellatra.seltelor.entities.resp;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
    private String download_url;
    private String message;
    private String update_desc;
    private String uuid;

    public String getDownload_url() {
        return download_url;
    }

    public String getMessage() {
        return message;
    }

    public String getUpdate_desc() {
        return update_desc;
    }

    public String getUuid() {
        return uuid;
    }
}
