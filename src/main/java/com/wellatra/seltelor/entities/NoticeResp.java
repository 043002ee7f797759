package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class NoticeResp implements Serializable {
    private boolean noticeEmpty;
    private List<String> notices;

    public boolean isNoticeEmpty() {
        return noticeEmpty;
    }

    public List<String> getNotices() {
        return notices;
    }
}
