/*
 * Lists Voice entries in a RecyclerView, with one row layout per entry. The list is created here
 * and exposed through getmArray; the activity appends to it and then calls notifyDataSetChanged.
 * Each bind passes the entry and its position to VoiceHolder.setData.
 */
package com.wellatra.seltelor.module.v5;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;

import java.util.ArrayList;

public class VoiceConfigAdapter extends RecyclerView.Adapter{
    private final Context context;

    public ArrayList<Voice> getmArray() {
        return mArray;
    }

    private final ArrayList<Voice> mArray = new ArrayList<>();

    public VoiceConfigAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoiceHolder(View.inflate(context, R.layout.item_voice_view,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder!=null){
            ((VoiceHolder)holder).setData(mArray.get(position),position);
        }
    }

    @Override
    public int getItemCount() {
        return mArray.size();
    }
}
