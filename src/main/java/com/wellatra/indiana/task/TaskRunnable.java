package com.wellatra.indiana.task;

import android.os.Handler;
import android.os.Looper;

import com.wellatra.indiana.entities.MSG;

/**
 * Runs a task on the application's pool and hands its MSG to the controller on the main thread,
 * if the controller is still registered.
 */
public class TaskRunnable implements Runnable {

    /**
     * Bound to the main looper, so refreshUI always runs on the main thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private final ITask task;
    private final String identification;

    public TaskRunnable(ITask task, String identification) {
        this.task = task;
        this.identification = identification;
    }

    @Override
    public void run() {
        MSG result;
        try {
            result = task.doTask();
        } catch (Exception e) {
            e.printStackTrace();
            // e.getMessage() may be null, so the failed MSG can carry a null message.
            result = new MSG(false, e.getMessage());
        }
        final MSG msg = result;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The lookup happens at delivery time, so a page unregistered while the task ran
                // gets nothing. A null result is dropped too.
                IUIController controller = TaskManager.getInstance().getUIController(identification);
                if (controller != null && msg != null) {
                    controller.refreshUI(task.getTaskId(), msg);
                }
            }
        });
    }
}
