package com.wellatra.seltelor.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.wellatra.seltelor.common.Constants;

/**
 * Broadcasts the unread and cart counts to the badges that listen for them; the count travels
 * in the extra EXTRA_COUNT.
 */
public class MessageReceiverUtil {

    public static final String EXTRA_COUNT = "count";

    /** Last count sent per action, so views created later can show it at once. */
    private static final java.util.Map<String, Integer> LAST_COUNTS = new java.util.HashMap<String, Integer>();

    /**
     * The receivers (home.receiver.UnReadMsgCountReceiver) register with LocalBroadcastManager,
     * so the counts go out the same way.
     */
    private static void send(Context context, String action, int count) {
        // A null context sends nothing and leaves the stored count unchanged.
        if (context == null) {
            return;
        }
        // Stored before the broadcast goes out, so a receiver reading getLastCount sees this count
        // or a later one.
        synchronized (LAST_COUNTS) {
            LAST_COUNTS.put(action, count);
        }
        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_COUNT, count);
        // Prefers the application context and falls back to the given context when that is null.
        LocalBroadcastManager.getInstance(context.getApplicationContext() != null
                ? context.getApplicationContext() : context).sendBroadcast(intent);
    }

    /** The last count broadcast for the action, 0 when none was sent yet. */
    public static int getLastCount(String action) {
        // send may run on any thread, so reads share the same lock as writes.
        synchronized (LAST_COUNTS) {
            Integer count = LAST_COUNTS.get(action);
            return count == null ? 0 : count;
        }
    }

    public static void sendUnReadCumCountReceiver(Context context, int count) {
        send(context, Constants.ACTION.ACTION_TABHOST_MESSAGE_UPDATE, count);
    }

    public static void sendUnReadNewFriendCountReceiver(Context context, int count) {
        send(context, Constants.ACTION.ACTION_TABHOST_NEW_FRIEND_MESSAGE_UPDATE, count);
    }

    public static void sendShopCartCountReceiver(Context context, int count) {
        send(context, Constants.ACTION.ACTION_SHOP_CART_COUNT_UPDATE, count);
    }
}
