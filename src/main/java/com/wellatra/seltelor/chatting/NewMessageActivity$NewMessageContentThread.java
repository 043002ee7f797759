/*
 * Loads one page of local messages for the activity's message type and hands the list to its
 * handler as a what-0 message.
 */
package com.wellatra.seltelor.chatting;

import android.os.Message;

import com.wellatra.seltelor.entities.Model.NewMessageContent;

import java.util.ArrayList;

/**
 * 读取本地消息
 *
 */
public class NewMessageActivity$NewMessageContentThread extends Thread {

    final NewMessageActivity activity;

    public NewMessageActivity$NewMessageContentThread(NewMessageActivity ac) {
        activity = ac;
    }

    @Override
    public void run() {
        // Offset is (page - 1) * 10, so page 1 reads rows 0-9 and page 2 reads rows 10-19.
        ArrayList<NewMessageContent> datalist = (ArrayList<NewMessageContent>) activity.operation
                .getNewMessageList(activity.msgType, (activity.page - 1) * 10, 10);
        Message msg = activity.handler.obtainMessage(0, datalist);
        activity.handler.sendMessage(msg);
    }
}
