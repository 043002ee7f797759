/*
 * Shows a list of PictureInfo entries as clickable rows whose text is each entry's title rendered
 * from HTML. Data arrives through the two-argument constructor or setDatasAndRefresh, and each row
 * is built by the inner ViewHolder. A tap on a row's layout goes through onItemClick to the
 * PeriodClickListener set with setListener, which must be set before any row is tapped because
 * onItemClick calls it directly.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.adapter.BaseRecyclerViewHolder.BaseRecyclerViewHolder;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.UIComponent.ExRecyclerView.BaseRecyclerViewAdapter;

import java.util.List;

public class PeriodAdapter extends BaseRecyclerViewAdapter {

    /**
     * Used only to inflate row layouts, and passed on to every holder.
     */
    Context context;

    /**
     * May stay null until data is supplied; getItemCount then reports zero rows, so no bind
     * happens.
     */
    List<PictureInfo> datas;

    PeriodClickListener listener;

    public void setListener(PeriodClickListener listener) {
        this.listener = listener;
    }

    public PeriodAdapter(final Context context) {
        this.context = context;
    }

    public PeriodAdapter(final Context context, final List<PictureInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public boolean isPinnedItem(int position) {
        return false;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_selectperiod_indiana_layout, parent, false), context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        final ViewHolder periodViewHolder = (ViewHolder) holder;
        periodViewHolder.setTextView(datas.get(position));
    }

    /**
     * Keeps the caller's list reference and redraws every row, so later changes to that list show
     * up on the next bind.
     */
    public void setDatasAndRefresh(final List<PictureInfo> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface PeriodClickListener {
        void periodClick(PictureInfo pictureInfo);
    }

    public class ViewHolder extends BaseRecyclerViewHolder {
        public TextView textView;
        public RelativeLayout layout;

        public ViewHolder(View itemView, Context context) {
            super(itemView, context);
            textView = (TextView) itemView.findViewById(R.id.select_period_num);
            layout = (RelativeLayout) itemView.findViewById(R.id.select_period_layout);
        }

        /**
         * Sets the title and reattaches the click handler on every bind so that it captures this
         * entry, since a holder is reused for other positions.
         */
        public void setTextView(final PictureInfo pi) {
            textView.setText(Html.fromHtml(pi.getTitle()));
            layout.setOnClickListener(view -> onItemClick(-1, pi));

        }

        /**
         * The position is always -1 when called from setTextView; the entry travels in obj and is
         * handed to the listener after the base handling runs.
         */
        @Override
        protected void onItemClick(int position, Object obj) {
            super.onItemClick(position, obj);
            PictureInfo info = (PictureInfo) obj;
            listener.periodClick(info);
        }

    }

}
