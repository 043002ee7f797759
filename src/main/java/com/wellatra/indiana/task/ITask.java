package com.wellatra.indiana.task;

import android.content.Context;

import com.wellatra.indiana.entities.MSG;

/**
 * Work run off the main thread; its MSG goes back to the page that started it.
 */
public abstract class ITask {

    /**
     * Passed to refreshUI as data_code, so one page can tell its tasks apart.
     */
    protected int taskId;

    protected Context context;

    public ITask(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Runs off the main thread. A thrown exception becomes a failed MSG, and a null return is
     * never delivered.
     */
    public abstract MSG doTask();

    public int getTaskId() {
        return taskId;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
