/*
 * Abstract base for search result adapters, built from an activity or a fragment. It holds the
 * current display type that callers set and subclasses read when binding.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.wellatra.indiana.base.CustomBaseAdapter;

/**
 *@Description search result adapter
 */
public abstract class SearchResultAdapter<T> extends CustomBaseAdapter<T>{

	protected String currExhiBitType;

	public SearchResultAdapter(Activity activity) {
		super(activity);
	}
	
	public SearchResultAdapter(Fragment fragment) {
		super(fragment);
	}
	
	public void setCurrExhiBitType(String currExhiBitType) {
		this.currExhiBitType = currExhiBitType;
	}

}
