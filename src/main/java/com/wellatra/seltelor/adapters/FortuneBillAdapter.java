/*
 * Supplies rows for a list widget from a caller-supplied list of FortuneBillObject items. The
 * adapter keeps the list reference it was given and reports that list's size as its count, or zero
 * when the list is null. It uses each row's position as the row's id. getView inflates the row
 * layout only when no recycled view is offered, and it stores the looked-up child views in a
 * ViewHolder attached as the view's tag. Later calls read the holder back from that tag before
 * filling the views.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.FortuneBillObject;

import java.util.List;

public class FortuneBillAdapter extends BaseAdapter {

    /**
     * Used only to obtain a LayoutInflater for new rows.
     */
    private Context content;
    private List<FortuneBillObject> list;
    /**
     * Keeps the caller's list reference itself, so the caller's later edits show once the widget
     * asks for data again.
     */
    public FortuneBillAdapter(Context content,List<FortuneBillObject> list){
        this.content = content;
        this.list = list;

    }
    @Override
    public int getCount() {
        // A null list yields an empty widget instead of an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids stay stable only while no items are inserted or
        // removed before it.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null ;
        // A null convertView means no row is available for reuse, so only then is the layout
        // inflated and its children looked up.
        if (convertView == null){
            convertView = LayoutInflater.from(content).inflate(R.layout.item_fortune_bill_list_layout,null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_fortune_bill_list_lay_logo);
            viewHolder.badgeView = (ImageView) convertView.findViewById(R.id.iv_item_fortune_bill_list_lay_badge);
            viewHolder.titleView= (TextView) convertView.findViewById(R.id.iv_item_fortune_bill_title_tv);
            viewHolder.subtitleView = (TextView)convertView.findViewById(R.id.iv_item_fortune_bill_sub_title_tv);
            viewHolder.amountView = (TextView) convertView.findViewById(R.id.iv_item_fortune_bill_price_tv);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.iv_item_fortune_bill_count_tv);
            convertView.setTag(viewHolder);
        }else{
            // The cast depends on every view handed back having been created by this method, which
            // always sets a ViewHolder tag.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        FortuneBillObject object  = list.get(position);
        ImageLoader.getInstance().displayImage("http://images.example/avatar/180/1", viewHolder.imageView);
        viewHolder.imageView.setImageResource(R.drawable.product_material_default);
        viewHolder.subtitleView.setText("hahha");
        viewHolder.titleView.setText("title");
        viewHolder.amountView.setText("123.43");
        viewHolder.countView.setText("2");
        return convertView;
    }

    /**
     * Caches a row's child views so that rebinding a recycled row skips findViewById.
     */
    class ViewHolder{
        ImageView imageView ;
        ImageView badgeView ;
        TextView titleView;
        TextView subtitleView;
        TextView amountView;
        TextView countView;

    }
}
