/*
 * Base list adapter that keeps its items in a List, reports a count of zero for a null list and
 * uses the position as the item id; subclasses build their rows with the inflater helper.
 */
package com.wellatra.indiana.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a plain list; getView is left to the subclass.
 */
public abstract class BaseAdapter<T> extends android.widget.BaseAdapter {

	protected Context context;
	protected List<T> list = new ArrayList<T>();
	protected LayoutInflater inflater;

	public BaseAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public List<T> getList() {
		return list;
	}

	public void setListAndNotifyDataSetChanged(List<T> list) {
		// The caller's list is held as given, so changes made to it later show after the next
		// notify.
		this.list = list;
		notifyDataSetChanged();
	}

	protected View inflater(int layoutId) {
		return inflater.inflate(layoutId, null);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no null or range check here; ListView asks only for positions below getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
