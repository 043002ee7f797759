/*
 * Posted to the UI thread by LoadDataRunnable; it hands the loaded result and the original params
 * to the task's dataLoadComplete.
 */
package com.wellatra.seltelor.utils;

class DataCompleteRunnable implements Runnable{
    
    @Override
    public void run() {
        // loadTask and params are read through the loader, not held here.
        loader.loadTask.dataLoadComplete(data, loader.params);
    }

    final LoadDataRunnable loader;
    final Object data;

    DataCompleteRunnable(LoadDataRunnable loaddatarunnable, Object obj) {
        loader = loaddatarunnable;
        data = obj;
    }
}
