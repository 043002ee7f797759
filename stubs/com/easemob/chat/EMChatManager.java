// Stand-in for the Easemob IM SDK 2.x (not served by any registry): keeps local conversations; the IM server can't be reached here, so a login or a send fails through its callback.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EMChatManager {

    private static EMChatManager instance = new EMChatManager();

    private HashMap<String, EMConversation> conversations = new HashMap<String, EMConversation>();
    private List<EMEventListener> listeners = new ArrayList<EMEventListener>();
    private List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();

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

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * Unlike Easemob, which signs in to its IM server, this stub always calls onError with -1.
     * sendMessage behaves the same way, while logout always reports onSuccess.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (callback != null) {
            callback.onError(-1, "IM server is not available");
        }
    }

    public void logout(EMCallBack callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isConnected() {
        return false;
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        if (callback != null) {
            callback.onError(-1, "IM server is not available");
        }
    }
}
