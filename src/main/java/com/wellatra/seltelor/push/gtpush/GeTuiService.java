package com.wellatra.seltelor.push.gtpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the Getui SDK keeps its push connection in; messages reach GeTuiIntentService.
 */
public class GeTuiService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind.
        return null;
    }
}
