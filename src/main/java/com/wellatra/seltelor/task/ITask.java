/*
 * Unit of work queued in TaskManager and run on TaskRunnable's worker thread, which sends the
 * result back tagged with the task id and identification.
 */
package com.wellatra.seltelor.task;

import android.content.Context;

import com.wellatra.seltelor.entities.MSG;

public abstract class ITask {

    protected int taskId;

    protected Context context;

    /**
     * Copied into each result message under "identification".
     */
    protected String mIdentification;

    protected int start;

    protected int total;

    public ITask(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Runs on the worker thread; returning null sends no message, and a throw is turned into a
     * failed MSG.
     */
    public abstract MSG doTask();

    public int getTaskId() {
        return taskId;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getmIdentification() {
        return mIdentification;
    }

    public void setmIdentification(String mIdentification) {
        this.mIdentification = mIdentification;
    }
}
