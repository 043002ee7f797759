/*
 * Feeds a RecyclerView from one list of XPictureInfo rows and picks each row's layout from its
 * status string. "1", "3" and "4" map to three text layouts, and any other value, null included,
 * maps to an empty layout. onCreateViewHolder inflates by view type and passes that type to the
 * holder, which looks up its text views and parent layout only for the three text types. bind then
 * fills the titles and wires a click listener when the item has a segue.
 */
package com.wellatra.seltelor.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.resp.XPictureInfo;

import java.util.ArrayList;
import java.util.List;

public class AutoWithdrawAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The holder constructor checks the literals 1, 3 and 4 against these values, so changing a
     * value here needs the same change there.
     */
    private final int TYPE_TOTAL = 1;
    private final int TYPE_EMPTY = 2;
    private final int TYPE_TITLE = 3;//日期标题
    private final int TYPE_RECOD = 4;//提现记录

    /**
     * Never null: it is created empty in the constructor and afterwards only cleared or appended
     * to.
     */
    private List<XPictureInfo> datas;

    public AutoWithdrawAdapter() {
        datas= new ArrayList<>();
    }

    /**
     * Null or empty input is ignored and triggers no refresh; setData refreshes on its own after
     * clearing the items.
     */
    public void addData(List<XPictureInfo> _datas){
        if(_datas==null || _datas.isEmpty()){
            return;
        }
        datas.addAll(_datas);
        notifyDataSetChanged();
    }

    /**
     * Clearing before appending replaces the whole list. With null or empty input the list is left
     * empty, and the later notify still redraws it.
     */
    public void setData(List<XPictureInfo> _datas){
        datas.clear();
        addData(_datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount(){
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: status "3" gives TYPE_TITLE and the date-title layout; status "2" or null gives
        // TYPE_EMPTY and the empty layout.
        String status = datas.get(position).getStatus();
        if ("1".equals(status)) {
            return TYPE_TOTAL;
        } else if ("3".equals(status)) {
            return TYPE_TITLE;
        } else if ("4".equals(status)) {
            return TYPE_RECOD;
        }
        return TYPE_EMPTY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // -1 is only a starting value; every branch of the switch, default included, assigns a
        // real layout.
        int layoutId=-1;

        switch (viewType) {
            case TYPE_TOTAL:
                layoutId = R.layout.item_auto_total;
                break;
            case TYPE_TITLE:
                layoutId = R.layout.item_auto_date_title;
                break;
            case TYPE_RECOD:
                layoutId = R.layout.item_auto_recod;
                break;
            default:
                layoutId = R.layout.item_auth_result_empty_layout;
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new AutoWithdrawHolder(view,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((AutoWithdrawHolder)holder).bind(datas.get(position));
    }

    static class AutoWithdrawHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView subtitleView;
        RelativeLayout parentLayout;

        public AutoWithdrawHolder(View convertView,int viewType){
            super(convertView);
            // 1: total, 3: title, 4: record
            if(viewType==1 || viewType==3 || viewType==4){
                titleView = (TextView) convertView.findViewById(R.id.tv_title);
                subtitleView = (TextView) convertView.findViewById(R.id.tv_subtitle);
                parentLayout=(RelativeLayout)convertView.findViewById(R.id.rl_parent);
            }
        }

        public void bind (XPictureInfo item){
            // For the empty layout these fields were never looked up and stay null, so binding
            // does nothing for those rows.
            if(titleView==null || subtitleView==null || parentLayout==null){
                return;
            }
            titleView.setText(item.getTitle());
            subtitleView.setText(item.getSubtitle());

            // The listener is only set when a segue exists; otherwise any listener from a recycled
            // row's previous item is removed.
            if(item.getSegue()!=null){
                parentLayout.setOnClickListener(new AutoWithdrawSegueClickListener(this, item));
            } else {
                parentLayout.setOnClickListener(null);
            }
        }
    }
}
