/*
 * Hands a phone number to the system dialer or SMS composer through implicit intents. Both add
 * FLAG_ACTIVITY_NEW_TASK so a non-activity context can start them.
 */
package com.wellatra.indiana.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class PhoneUtil {

    public static void callPhoneDial(Context context, String phone) {
        // A null or empty number opens nothing.
        if (Util.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSms(Context context, String phone) {
        // A null number gives the bare URI "smsto:", so the composer still opens.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
