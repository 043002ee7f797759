/*
 * Holds a list and a context for building authentication field views. Subclasses supply
 * getItemView for each position and may override getItemType, whose default puts every position in
 * type 0.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;

import com.wellatra.seltelor.entities.BaseAuthField;

import java.util.List;

public abstract class BaseAuthFieldAdapter<T>{

    protected List<T> mList;
    protected Context mContext;

    public BaseAuthFieldAdapter(Context context){
        this.mContext = context;
    }

    public void setList(List<T> list) {
        this.mList = list;
    }

    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * This method declares its own type parameter, which hides the class's T, so the cast target
     * is whatever type the caller assigns the result to.
     */
    public <T> T getItem(int i) {
        return (T) mList.get(i);
    }

    public int getItemType(int position){
        return 0;
    }

    public abstract BaseAuthField getItemView(int position);
}
