/*
 * Keeps the app process in the foreground by posting a notification when the service is created;
 * tapping it opens NotificationTransferActivity. onBind returns null, so the service can be
 * started but not bound.
 */
package com.wellatra.seltelor.module.v7;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.utils.NotificationTransferActivity;

/**
 * 保持进程前台化的Service.
 */
public class ForegroundLiveService extends Service {

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Intent intent = new Intent(this, NotificationTransferActivity.class);
        intent.putExtra(ForegroundLiveService.class.getSimpleName(), false);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing NotificationTransferActivity at
        // the top of the task instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_UPDATE_CURRENT keeps a single PendingIntent for request code 8888 and refreshes its
        // extras each time onCreate runs.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 8888, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_logo_notify).setContentText("点击了解详情或停止应用。")
                .setContentIntent(pendingIntent).setAutoCancel(true)
                .setContentTitle(getString(R.string.service_notify)).build();

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1, notification);

        // Uses the same ID 1 as the notify call above, so the foreground state takes over that one
        // notification rather than posting a second.
        startForeground(1, notification);

    }

}
