/*
 * Reply carrying a list of XpictureInfo entries and a lastVersion string. Both are read through
 * getters and never set in this class.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.base.BaseObject;
import java.util.List;

/**
 * 最新揭晓
 */
public class LastAnnouncementResponse extends BaseObject {
    private List<XpictureInfo> lastAnnouncementList;
    private String lastVersion;

    public List<XpictureInfo> getLastAnnouncementList() {
        return lastAnnouncementList;
    }

    public String getLastVersion() {
        return lastVersion;
    }
}
