/*
 * Read-only model of a tag string and a nested start time; with no setters, its values come from
 * filling the private fields, as JSON parsing does.
 */
package com.wellatra.indiana.webview.Model.Notification;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * One stored notification: its business tag and the time it starts.
 */
public class BaseNotification extends BaseObject {
    private String notifyTag;
    private TimeStamp timeStamp;

    public String getNotifyTag() {
        return notifyTag;
    }

    /**
     * Null while the nested object has not been filled.
     */
    public TimeStamp getTimeStamp() {
        return timeStamp;
    }

    public static class TimeStamp extends BaseObject {
        private long startTimeStamp;

        public long getStartTimeStamp() {
            return startTimeStamp;
        }
    }
}
