/*
 * Draws a logistics timeline, one row per LogisticsInfo, each with a round marker, two text lines
 * and connector lines above and below the marker. In express mode, the row at position 0 is green
 * and starts the line, the row at the end closes it, and the rows between link both ways. In
 * customer mode, every row gets the grey style with a top connector. The mode comes from the
 * constructor or from setAdapterType, which does not refresh the list by itself.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.LogisticsInfo;
import com.wellatra.indiana.library.R;

/**
 * 物流信息适配器
 *
 */
public class LogisticsInfoAdapter extends CustomBaseAdapter<LogisticsInfo> {

    /**
     * 快递形式
     */
    public static final int TYPE_EXPRESS = 0;

    /**
     * 客服手动添加形式
     */
    public static final int TYPE_CUSTOMER = 1;

    /**
     * Both marker drawables are loaded once and shared by every row.
     */
    private Drawable iconGreenRoundDrawable;
    private Drawable iconGreyRoundDrawable;

    /**
     * Expected to hold TYPE_EXPRESS or TYPE_CUSTOMER; getView switches on it for every row.
     */
    private int adapterType;

    public LogisticsInfoAdapter(Activity context, int type) {
        super(context);
        iconGreenRoundDrawable = context.getResources().getDrawable(R.drawable.icon_green_round);
        iconGreyRoundDrawable = context.getResources().getDrawable(R.drawable.icon_grey_round);

        this.adapterType = type;
    }

    public void setAdapterType(int type){
        adapterType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LogisticsInfoViewHolder holder;
        if (convertView == null) {
            holder = new LogisticsInfoViewHolder(this);

            convertView = inflater.inflate(R.layout.adapter_logistics_info_item, null);
            holder.roundImageView = (ImageView) convertView.findViewById(R.id.roundImgView);
            holder.timeView = (TextView) convertView.findViewById(R.id.timeTxtView);
            holder.locationView = (TextView) convertView.findViewById(R.id.locationTxtView);
            holder.topImgLineView = convertView.findViewById(R.id.topImgLineView);
            holder.bottomLineView = convertView.findViewById(R.id.bottomLineView);
            holder.viewLineView = (TextView) convertView.findViewById(R.id.viewline);

            convertView.setTag(holder);
        } else {
            holder = (LogisticsInfoViewHolder) convertView.getTag();
        }

        LogisticsInfo logisicsInfo = dataList.get(position);
        // The first text view gets the entry's context text, and the second gets its time.
        holder.timeView.setText(logisicsInfo.getContext());
        holder.locationView.setText(logisicsInfo.getTime());

        // A mode matching neither constant falls through the switch and leaves the row's marker,
        // colours and lines as they already are.
        switch (adapterType) {
            case TYPE_EXPRESS:
                //最后一个
                if (position == 0) {
                    // Position 0 has nothing above it. With three entries, row 0 is green with
                    // only a bottom connector, row 1 is grey with both, and row 2 is grey with
                    // only a top connector.
                    holder.topImgLineView.setVisibility(View.GONE);
                    holder.roundImageView.setImageDrawable(iconGreenRoundDrawable);
                    holder.timeView.setTextColor(convertView.getResources().getColor(R.color.green));
                    holder.locationView.setTextColor(convertView.getResources().getColor(R.color.green));
                    holder.viewLineView.setVisibility(View.GONE);
                    if (dataList.size() != 1) {
                        holder.bottomLineView.setVisibility(View.VISIBLE);
                    } else {
                        // A single entry hides its bottom connector; INVISIBLE keeps the row's
                        // height unchanged.
                        holder.bottomLineView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    //第1个
                    if (position == dataList.size() - 1 && dataList.size() != 1) {
                        holder.topImgLineView.setVisibility(View.VISIBLE);
                        holder.roundImageView.setImageDrawable(iconGreyRoundDrawable);
                        holder.timeView.setTextColor(convertView.getResources().getColor(R.color.grey2));
                        holder.locationView.setTextColor(convertView.getResources().getColor(R.color.grey2));
                        // The last row of a longer list ends the timeline, so its bottom connector
                        // is hidden but keeps its space.
                        holder.bottomLineView.setVisibility(View.INVISIBLE);
                        holder.viewLineView.setVisibility(View.VISIBLE);
                    } else {
                        holder.topImgLineView.setVisibility(View.VISIBLE);
                        holder.roundImageView.setImageDrawable(iconGreyRoundDrawable);
                        holder.timeView.setTextColor(convertView.getResources().getColor(R.color.grey2));
                        holder.locationView.setTextColor(convertView.getResources().getColor(R.color.grey2));
                        holder.bottomLineView.setVisibility(View.VISIBLE);
                        holder.viewLineView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case TYPE_CUSTOMER:
                //下面的都是灰色
                holder.topImgLineView.setVisibility(View.VISIBLE);
                holder.roundImageView.setImageDrawable(iconGreyRoundDrawable);
                holder.timeView.setTextColor(convertView.getResources().getColor(R.color.grey2));
                holder.locationView.setTextColor(convertView.getResources().getColor(R.color.grey2));
                break;
        }

        return convertView;
    }
}
