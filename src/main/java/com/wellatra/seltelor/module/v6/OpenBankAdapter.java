/*
 * Shows a list of AddressInfo branches, one row each. Its backing list is exposed through getTts,
 * so the activity and the search watcher change it in place and must call notifyDataSetChanged
 * themselves.
 */
package com.wellatra.seltelor.module.v6;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class OpenBankAdapter extends RecyclerView.Adapter<OpenViewHolder> {
    private final Context mContext;
    private List<AddressInfo> subbranches = new ArrayList<>();

    public OpenBankAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public OpenViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root has to be a TextView, because OpenViewHolder casts itemView to
        // one.
        return new OpenViewHolder(LayoutInflater.from(mContext).inflate(R.layout.open_item_bank, parent, false), mContext);
    }

    @Override
    public void onBindViewHolder(OpenViewHolder holder, int position) {
        holder.setData(subbranches.get(position));
    }

    @Override
    public int getItemCount() {
        return subbranches.size();
    }

    /**
     * Returns the live backing list, so clearing or adding to it changes getItemCount at once.
     */
    public List<AddressInfo> getTts() {
        return subbranches;
    }
}
