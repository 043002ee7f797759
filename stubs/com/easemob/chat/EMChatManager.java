// Stand-in for the Easemob IM SDK 2.x (not served by any registry): keeps local conversations; the IM server can't be reached here, so a send fails through its callback.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EMChatManager {

    private static EMChatManager instance = new EMChatManager();

    private HashMap<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private List<EMEventListener> listeners = new ArrayList<EMEventListener>();

    public static EMChatManager getInstance() {
        return instance;
    }

    public EMConversation getConversation(String username) {
        return getConversationByType(username, EMConversation.EMConversationType.Chat);
    }

    public synchronized EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public synchronized void registerEventListener(EMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (callback != null) {
            callback.onError(-1, "IM server is not available");
        }
    }
}
