/*
 * Saves one event record on a pool thread at background priority, then asks RbiService to start an
 * upload once the stored record count reaches 30. Any exception is only printed, and the record is
 * then not stored.
 */
package com.wellatra.seltelor.push.rbi;

import android.os.Process;

import com.wellatra.seltelor.database.model.RbiModel;

 class AddRbiTask implements Runnable{
    final RbiManager manager;
    final RbiModel model;


    AddRbiTask(RbiManager manager, RbiModel model) {
        this.manager = manager;
        this.model = model;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        try {
            manager.operation.addOrUpdateObj(model);
            //保存rbi后判断条数 达到最大值制定上传
            if(manager.getDbiCount() >= 30L){
                RbiService.startService();
            }
            // Holds the worker thread for 300 ms after each save, so saves queued on the same pool
            // are spaced out.
            Thread.sleep(300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
