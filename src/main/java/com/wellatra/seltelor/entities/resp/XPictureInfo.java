/*
 * PictureInfo extended with an int index and a status string, both read through getters.
 */
package com.wellatra.seltelor.entities.resp;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

public class XPictureInfo extends PictureInfo {
    private int index;
    private String status;

    public int getIndex() {
        return index;
    }

    public String getStatus() {
        return status;
    }
}
