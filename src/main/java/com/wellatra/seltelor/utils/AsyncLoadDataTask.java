/*
 * Runs a loader in the background through a lazily created singleton. loadData wraps the task, its
 * params and the activity in a LoadDataRunnable and submits it to the application's shared pool.
 * ILoadDataTask defines getDataAsync to produce the data and dataLoadComplete to receive it with
 * the same params.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;

import com.wellatra.seltelor.application.MdSellerApplication;

/**
 * 
 * 异步加载数据，返回在 {@link ILoadDataTask#dataLoadComplete}
 */
public class AsyncLoadDataTask {

	/**
	 * The volatile field lets the double-checked lock in getInstance publish a fully built
	 * instance to other threads.
	 */
	private volatile static AsyncLoadDataTask instance;
	
	private AsyncLoadDataTask(){
	}
	
	public static AsyncLoadDataTask getInstance(){
		if (instance == null) {
			synchronized (AsyncLoadDataTask.class) {
				if (instance == null) {
					instance = new AsyncLoadDataTask();
				}
			}
		}
		return instance;
	}
	
	public <T> void loadData(Activity context, ILoadDataTask<T> task, Object... params){
		// A null task is ignored and nothing is submitted.
		if (task != null) {
			MdSellerApplication.getPoolInstance().submit(new LoadDataRunnable(this, task, params, context));
		}
	}
	
	public interface ILoadDataTask<T> {
		
		/**
		 * 异步加载数据
		 */
		public T getDataAsync(Object... params);
		/**
		 * 数据返回
		 */
		public void dataLoadComplete(T data, Object... params);
	}
	
}
