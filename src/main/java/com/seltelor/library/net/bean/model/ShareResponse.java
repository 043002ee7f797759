/*
 * Serializable response carrying a MessageTips object, a task title string and a BizContainer,
 * each with a plain getter and setter. None of these fields is transient, so Java serialization of
 * an instance succeeds only if the MessageTips and BizContainer values it holds are serializable
 * themselves.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.Business.Hermes.BizContainer;
import com.wellatra.seltelor.webview.Model.Segue.MessageTips;

import java.io.Serializable;

public class ShareResponse implements Serializable{
    /**
     * 本地化信息
     */
    private MessageTips messageTips;

    /** 通用标题*/
    private String   taskTitle;
    /**
     * 各种跳转的容器
     */
    private BizContainer bizContainer;

    public BizContainer getBizContainer() {
        return bizContainer;
    }

    public void setBizContainer(BizContainer bizContainer) {
        this.bizContainer = bizContainer;
    }

    public MessageTips getMessageTips() {
        return messageTips;
    }

    public void setMessageTips(MessageTips messageTips) {
        this.messageTips = messageTips;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }
}
