/*
 * Saved sentence entry with an id, content and an update-time string. id has only a getter, so it
 * comes from outside, while content and updateTime can be edited in place.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class FrequentSentencesObject implements Serializable {
    private String content;
    private String id;
    private String updateTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
