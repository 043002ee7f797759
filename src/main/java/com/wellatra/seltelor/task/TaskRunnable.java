/*
 * Single daemon worker that takes tasks from TaskManager one at a time, runs them, and posts each
 * non-null result to a Handler as a Bundle with taskId, identification and result. getInstance
 * starts the thread on its first call; later calls only swap in a new non-null handler.
 */
package com.wellatra.seltelor.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.utils.L;

public class TaskRunnable implements Runnable {

    private static TaskRunnable instance;

    private Handler handler;

    private TaskRunnable(Handler handler) {
        this.handler = handler;
    }

    public static synchronized TaskRunnable getInstance(Handler handler) {
        if (instance == null) {
            instance = new TaskRunnable(handler);
            Thread thread = new Thread(instance, "TaskRunnable");
            // Daemon, so the thread does not keep the process alive.
            thread.setDaemon(true);
            thread.start();
        } else if (handler != null) {
            instance.handler = handler;
        }
        return instance;
    }

    @Override
    public void run() {
        while (true) {
            ITask task;
            try {
                task = TaskManager.getInstance().takeTask();
            } catch (InterruptedException e) {
                // An interrupt during the wait ends the loop and the thread.
                return;
            }
            MSG result = null;
            try {
                result = task.doTask();
            } catch (Throwable e) {
                // The worker thread must survive a failing task, and the screen waiting for it
                // hears of the failure instead of waiting forever.
                L.e("task " + task.getTaskId() + " failed: " + e);
                result = new MSG(false, "处理失败");
            }
            // A task that returns null gets no reply.
            if (result == null) {
                continue;
            }
            // Reads the handler at send time, so a handler swapped in by getInstance also receives
            // results of tasks already running.
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putInt("taskId", task.getTaskId());
            bundle.putString("identification", task.getmIdentification());
            bundle.putSerializable("result", result);
            message.setData(bundle);
            handler.sendMessage(message);
        }
    }
}
