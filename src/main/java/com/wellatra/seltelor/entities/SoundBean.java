/*
 * Plain holder for a message id, a push type and a list of strings. It is built either empty and
 * filled by setters, or all at once through the three-argument constructor.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

public class SoundBean {
    private String msgId;
    private String pushType;
    private List<String> tts;

    public SoundBean() {

    }

    /**
     * Keeps the passed list itself rather than a copy.
     */
    public SoundBean(String msgId, String pushType, List<String> tts) {
        this.msgId = msgId;
        this.pushType = pushType;
        this.tts = tts;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public List<String> getTts() {
        return this.tts;
    }

    public void setTts(List<String> tts) {
        this.tts = tts;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

}
