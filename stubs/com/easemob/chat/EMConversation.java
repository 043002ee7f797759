// Stand-in for the Easemob IM SDK 2.x (not served by any registry): a local conversation and its messages.
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat
    }

    private List<EMMessage> messages = new ArrayList<EMMessage>();

    public EMConversation(String username) {
    }

    public synchronized void addMessage(EMMessage message) {
        messages.add(message);
    }
}
