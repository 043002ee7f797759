/*
 * Runs a caller's data load on the application's shared thread pool and hands the result back on
 * the given Activity's UI thread through the ILoadDataTask callbacks. One instance is created
 * lazily.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;

import com.wellatra.indiana.application.IndApplication;

public class AsyncLoadDataTask{

	public interface ILoadDataTask<T>{
		 public T getDataAsync(final Object... params);
		 public void dataLoadComplete(T data,Object... params);
	}

	private static volatile AsyncLoadDataTask instance = null;
	private AsyncLoadDataTask(){}

	public static AsyncLoadDataTask getInstance(){
		if(instance == null){
			synchronized(AsyncLoadDataTask.class){
				if(instance == null){
					instance = new AsyncLoadDataTask();
				}
			}
		}
		return instance;
	}

	public <T> void loadData(final Activity activity, final ILoadDataTask<T> task, final Object... params){
		// task must not be null
		if(task != null){
            IndApplication.getPoolInstance().submit(new Runnable() {
				@Override
				public void run() {
					// getDataAsync runs on a pool thread, so it must not touch views.
					final T data = task.getDataAsync(params);
					// deliver the result on the UI thread
					if (activity != null) {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								task.dataLoadComplete(data, params);
							}
						});
					}
				}
			});
		}
	}

}
