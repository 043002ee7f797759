/*
 * Builds implicit intents that hand phone numbers to the dialler or the messaging app. Each intent
 * adds FLAG_ACTIVITY_NEW_TASK, so any Context can start it, not only an Activity.
 */
package com.wellatra.seltelor.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public class PhoneUtil {

    public static void callPhoneDial(Context context, String phone) {
        if (Util.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL only fills in the number, and the user still presses call; a blank number
        // returns before any intent is built.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSms(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phone == null ? "" : phone)));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void sendSmsMutilPhone(Context context, List<String> phones, String message) {
        StringBuilder numbers = new StringBuilder();
        if (phones != null) {
            for (String phone : phones) {
                // Numbers are joined with ';', e.g. [a, b] gives "smsto:a;b". A null or empty list
                // leaves the recipient blank, and the text still goes in sms_body.
                if (numbers.length() > 0) {
                    numbers.append(';');
                }
                numbers.append(phone);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + numbers));
        intent.putExtra("sms_body", message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
