/*
 * Paging request tagged getLatestAnnouncementPage with version strings, a timestamp, a page number
 * defaulting to 1 and a page size defaulting to 6; it extends no base class.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;

/**
 * descript:首页 最新开奖
 */
@BeanName("getLatestAnnouncementPage")
public class LatestAnnouncementRequest {

    private String timestamp;
    private String lastVersion;
    private String oldVersion;
    private int page = 1;//标识第几页
    private int pageCount = 6;//标识分页中每页的数量，默认为6

    public LatestAnnouncementRequest() {

    }

    public LatestAnnouncementRequest(String lastVersion) {
        this.lastVersion = lastVersion;
        page = 1;
    }

    /**
     * For example, new LatestAnnouncementRequest("v2", 3) gives oldVersion v2, page 3, pageCount 6
     * and lastVersion null; oldVersion has no accessor and is set only here.
     */
    public LatestAnnouncementRequest(String oldVersion, int page) {
        this.oldVersion = oldVersion;
        this.page = page;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }


    public void setPage(int page) {
        this.page = page;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getPage() {
        return page;
    }

    public int getPageCount() {
        return pageCount;
    }
}
