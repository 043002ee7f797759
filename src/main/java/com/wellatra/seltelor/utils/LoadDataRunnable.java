/*
 * Background half of AsyncLoadDataTask: it runs the task's getDataAsync with the captured params,
 * then posts a DataCompleteRunnable carrying the result to the activity's UI thread.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;

class LoadDataRunnable implements Runnable {

    @Override
    public void run() {
        Object obj = loadTask.getDataAsync(params);
        // With a null activity the result is dropped and dataLoadComplete is never called.
        if (activity != null)
            activity.runOnUiThread(new DataCompleteRunnable(this, obj));
    }

    final AsyncLoadDataTask task;
    final AsyncLoadDataTask.ILoadDataTask loadTask;
    final Object params[];
    final Activity activity;

    LoadDataRunnable(AsyncLoadDataTask asyncloaddatatask, AsyncLoadDataTask.ILoadDataTask iloaddatatask, Object aobj[], Activity activity1) {
        task = asyncloaddatatask;
        loadTask = iloaddatatask;
        params = aobj;
        activity = activity1;
    }
}
