package com.wellatra.seltelor.utils;

import android.content.Context;
import android.content.Intent;

import com.wellatra.seltelor.common.Constants;

/**
 * Broadcasts the unread and cart counts to the badges that listen for them; the count travels
 * in the extra EXTRA_COUNT.
 */
public class MessageReceiverUtil {

    public static final String EXTRA_COUNT = "count";

    private static void send(Context context, String action, int count) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_COUNT, count);
        context.sendBroadcast(intent);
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
