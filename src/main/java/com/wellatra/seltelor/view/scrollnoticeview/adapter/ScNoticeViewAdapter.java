/*
 * Binds a list of MaterialInfo records to rows of a scrolling notice view. Each row shows a round
 * picture, the title with a fixed suffix, and the subtitle. getView inflates or recycles a row,
 * caches its child views in a ViewHolder and keeps one NoticeClickListener per row view. Tapping a
 * row whose record has a segue opens that page through WebViewNativeMethodController and logs a
 * tap statistic. setDatas must run before rows are built, because getView reads the list directly.
 */
package com.wellatra.seltelor.view.scrollnoticeview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ScNoticeViewAdapter extends BaseAdapter {
    /**
     * Records shown by the rows. The list stays null until setDatas runs, and setDatas never
     * stores null.
     */
    private List<MaterialInfo> mDatas;

    private Context context;

    public ScNoticeViewAdapter(Context context) {
        this.context = context;
    }

    public List<MaterialInfo> getDatas() {
        return mDatas;
    }

    public void setDatas(List<MaterialInfo> mDatas) {
        // A null argument becomes an empty list, so the adapter then reports zero rows instead of
        // holding null.
        this.mDatas = mDatas != null ? mDatas : new ArrayList<MaterialInfo>();
    }

    @Override
    public int getCount() {
        // Also covers the state before setDatas has been called, when the list is still null.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public MaterialInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        NoticeClickListener listener;

        if (convertView == null) {
            listener = new NoticeClickListener();

            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_notice_layout, parent, false);
            holder = new ViewHolder(convertView);
            // The listener is kept as a tag on itemView, keyed by that view's own id. A recycled
            // row therefore gets the same listener back instead of a new one on each bind.
            holder.itemView.setTag(holder.itemView.getId(), listener);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            listener = (NoticeClickListener) holder.itemView.getTag(holder.itemView.getId());
        }

        // An empty picture URL falls back to a bundled placeholder. Setting the placeholder
        // explicitly also replaces any picture left over from the row's previous record.
        if (!Util.isEmpty(mDatas.get(position).getPictureUrl())) {
            ImageLoaderUtil.display(context, mDatas.get(position).getPictureUrl(), holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.zwtx_circle);
        }

        holder.title.setText(mDatas.get(position).getTitle() + " 下单咯");
        holder.time.setText(mDatas.get(position).getSubtitle());
        // The same listener follows the row view as it is reused for other records, so its
        // position must be refreshed on every bind. A click reads the record at this position.
        listener.setPosition(position);
        holder.itemView.setOnClickListener(listener);
        return convertView;
    }

    class ViewHolder {
        RelativeLayout itemView;
        CircleImageView icon;
        TextView title;
        TextView time;

        public ViewHolder(View convertView) {
            itemView = (RelativeLayout) convertView.findViewById(R.id.itemView);
            icon = (CircleImageView) convertView.findViewById(R.id.icon);
            title = (TextView) convertView.findViewById(R.id.title);
            time = (TextView) convertView.findViewById(R.id.time);
        }
    }

    class NoticeClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Taps on rows whose record has no segue do nothing, and no statistic is logged for
            // them.
            if (mDatas.get(position).getSegue() != null) {
                new WebViewNativeMethodController(context, null)
                        .segueAppSpecifiedPages(mDatas.get(position).getSegue());
                IStatistics.getInstance(context).pageStatistic("home", "bubbles", "tap");
            }
        }
    }
}
