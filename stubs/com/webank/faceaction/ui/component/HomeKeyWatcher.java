// Stand-in for the face-verification SDK's home-key watcher (com.webank.faceaction.ui.component.HomeKeyWatcher): listens to ACTION_CLOSE_SYSTEM_DIALOGS ("homekey" / "recentapps") between startWatch and stopWatch.
package com.webank.faceaction.ui.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyWatcher {

    private Context context;
    private HomeKeyListener listener;
    private BroadcastReceiver receiver;

    public HomeKeyWatcher(Context context) {
        this.context = context;
    }

    public void setHomeKeyListener(HomeKeyListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (receiver == null) {
            receiver = new HomeReceiver(this);
            context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    public void stopWatch() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private static class HomeReceiver extends BroadcastReceiver {
        private HomeKeyWatcher watcher;

        HomeReceiver(HomeKeyWatcher watcher) {
            this.watcher = watcher;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            if (watcher.listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                watcher.listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                watcher.listener.onHomeLongPressed();
            }
        }
    }

    public interface HomeKeyListener {
        void onHomePressed();

        void onHomeLongPressed();
    }
}
