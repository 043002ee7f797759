/*
 * Holds one ShareItem per sharing target, timeline, qq, qzone and weixin, each with its own getter
 * and setter and null until set. It implements Serializable, so Java serialization of an instance
 * succeeds only if every non-null ShareItem held is serializable too.
 */
package com.seltelor.library.net.bean.model;

import java.io.Serializable;

public class ShareChannel implements Serializable {
    private ShareItem timeline;

    private ShareItem qq;

    private ShareItem qzone;

    private ShareItem weixin;

    public ShareItem getTimeline() {
        return timeline;
    }

    public void setTimeline(ShareItem timeline) {
        this.timeline = timeline;
    }

    public ShareItem getQq() {
        return qq;
    }

    public void setQq(ShareItem qq) {
        this.qq = qq;
    }

    public ShareItem getQzone() {
        return qzone;
    }

    public void setQzone(ShareItem qzone) {
        this.qzone = qzone;
    }

    public ShareItem getWeixin() {
        return weixin;
    }

    public void setWeixin(ShareItem weixin) {
        this.weixin = weixin;
    }
}
