/*
 * Common base for the participation-record holders; it keeps a reference to the whole item view in
 * backGroud.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 参与记录的基类
 */
public class AttendRecordHolder extends RecyclerView.ViewHolder {
    View backGroud;

    public AttendRecordHolder(View itemView,Context context) {
        super(itemView);
        backGroud= itemView;
    }
}
