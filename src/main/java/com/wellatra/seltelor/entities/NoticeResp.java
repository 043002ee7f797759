/*
 * Holds a list of Notice title and msg pairs.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class NoticeResp implements Serializable {
    private List<Notice> notices;

    /**
     * Checks for null first so isEmpty is never called on null; both a null list and an empty list
     * give true.
     */
    public boolean isNoticeEmpty() {
        return notices == null || notices.isEmpty();
    }

    public List<Notice> getNotices() {
        return notices;
    }

    public static class Notice implements Serializable {
        private String title;
        private String msg;

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }
    }
}
