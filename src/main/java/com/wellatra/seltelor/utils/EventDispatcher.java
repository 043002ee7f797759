/*
 * Lazily created singleton, synchronized in getInstance, that turns an event number and optional
 * payload into one local broadcast. broadcastEvent needs no Context from the caller because it
 * uses the application instance.
 */
package com.wellatra.seltelor.utils;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.wellatra.seltelor.application.MdSellerApplication;

import java.io.Serializable;

/**
 * Sends app events as local broadcasts: action ACTION_PREFIX plus the event number, the data
 * in the extra "data".
 */
public class EventDispatcher {

    public static final String ACTION_PREFIX = "com.wellatra.seltelor.EVENT_";

    public static final int ENGINE_EVT_EARN_MENU_ITEM_CLICK = 1;

    private static EventDispatcher instance;

    public static synchronized EventDispatcher getInstance() {
        if (instance == null) {
            instance = new EventDispatcher();
        }
        return instance;
    }

    public void broadcastEvent(int event, Object data) {
        Intent intent = new Intent(ACTION_PREFIX + event);
        // Data that is not Serializable, including null, is dropped, and the intent then carries
        // only the action.
        if (data instanceof Serializable) {
            intent.putExtra("data", (Serializable) data);
        }
        // Local broadcasts stay inside this app's process and reach only receivers registered with
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(MdSellerApplication.getInstance()).sendBroadcast(intent);
    }
}
