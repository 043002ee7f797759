/*
 * Defines the callbacks notified when message data changes: plain and command messages through
 * newMsg and cmdMsg, plus new-friend and face-to-face command notices. Implementations register in
 * the static callbacks list, a single mutable ArrayList shared by every implementer.
 */
package com.wellatra.seltelor.easemob;

import com.wellatra.seltelor.entities.CMDGroupMessageObj;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.RefreshMessageObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 更新数据时，通知数据的回调接口
 */
public interface NewMsgCallback {

    /**
     * 注册回调事件集合
     */
    public static List<NewMsgCallback> callbacks = new ArrayList<NewMsgCallback>();

    public void cmdMsg(RefreshMessageObject refreshobj, EaseMessageObject obj,boolean isFromCmd);

    public void newMsg(RefreshMessageObject refreshobj, EaseMessageObject obj,boolean isFromCmd);

    /**
     * 新朋友消息（收到此消息，应通知用户模块，更新新朋友数据，也可以在自己模块中更新数据）
     * @param groupObj
     */
    public void cmdNewFriendMsg(CMDGroupMessageObj groupObj);
    /**
     * 通知面对面更新消息
     * @param groupObj
     */
    public void cmdFaceToFaceMsg(CMDGroupMessageObj groupObj);
}
