/*
 * Wraps one entry of a message list, and can nest further MessageInfo entries through its message
 * list. One instance can therefore act as a titled group with children. Besides the plain
 * accessors, it carries an isRequesting flag that exists only at run time.
 */
package com.wellatra.seltelor.entities;

import java.util.List;

/**
 *
 * Function:包装消息列表中消息的信息
 *
 */
public class MessageInfo {
    private String node;
    private int viewType;
    private String checkStatus;
    private String title;
    /**
     * Children of the same type, null when unset, so code walking the nesting must check before
     * iterating.
     */
    private List<MessageInfo> message;
    private String audioType;
    /**
     * Marked transient so mechanisms that honour the modifier skip it; it starts false on every
     * new instance.
     */
    private transient boolean isRequesting;

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MessageInfo> getMessage() {
        return message;
    }

    public void setMessage(List<MessageInfo> message) {
        this.message = message;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public boolean isRequesting() {
        return isRequesting;
    }
    public void setRequesting(boolean isRequesting){
        this.isRequesting = isRequesting;
    }
}
