/*
 * Data bean with a timeStamp string, a millisecond count and a nickname, each with a plain getter
 * and setter.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class Calculate extends BaseObject {

    private String timeStamp;
    /**
     * millisecond is a primitive long, so it reads 0 when never set, while the two strings read
     * null.
     */
    private long millisecond;
    private String nickname;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public long getMillisecond() {
        return millisecond;
    }

    public void setMillisecond(long millisecond) {
        this.millisecond = millisecond;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
