/*
 * Holds two XpictureInfo lists, one of last and one of latest announcements. The fields have no
 * access modifier, so code in this package can read or replace them without using the accessors.
 */
package com.seltelor.library.net.bean.model;

import java.util.List;

public class LastPublishReponse {

    List<XpictureInfo> lastAnnouncementList;
    List<XpictureInfo> latestAnnouncementList;

    public List<XpictureInfo> getLastAnnouncementList() {
        return lastAnnouncementList;
    }

    public void setLastAnnouncementList(List<XpictureInfo> lastAnnouncementList) {
        this.lastAnnouncementList = lastAnnouncementList;
    }

    public void setLatestAnnouncementList(List<XpictureInfo> latestAnnouncementList) {
        this.latestAnnouncementList = latestAnnouncementList;
    }

    public List<XpictureInfo> getLatestAnnouncementList() {
        return latestAnnouncementList;
    }
}
