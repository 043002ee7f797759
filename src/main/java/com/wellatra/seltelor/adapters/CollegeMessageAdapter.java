/*
 * Shows pushed college messages, each made of one or more articles, in one reusable row layout. A
 * message with one article fills the single-article block. A message with several articles fills a
 * header from the first article plus an inflated row for each later one. Every tappable view
 * carries a MultiClickObject tag with the list position and article index. The adapter's own
 * onClick passes that tag to the listener set through setOnClickItem.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.chatting.MultiClickObject;
import com.wellatra.seltelor.entities.CollegeMessageItemObject;
import com.wellatra.seltelor.entities.CollegeMessageObject;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * 大学消息Adapter
 */
public class CollegeMessageAdapter extends BaseAdapter<CollegeMessageObject> implements View.OnClickListener{

    /**
     * This stays null until setOnClickItem is called, and taps are ignored until then.
     */
    private CollegeMessageAdapter$OnPushWellatraMsgOnCLicker onPushWellatraMsgOnCLicker;

    public CollegeMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (null == convertView) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_college_msg_lv, null);

            viewHolder.hiddenLayout = (LinearLayout) convertView.findViewById(R.id.r_msg_center_show_hidden_ll);
            viewHolder.dateView = (TextView) convertView.findViewById(R.id.r_msg_center_date_tv);
            viewHolder.hiddenTitleView = (TextView) convertView.findViewById(R.id.hiddenTitleView);
            viewHolder.hiddenDescView = (TextView) convertView.findViewById(R.id.hiddenDescView);
            // 单图
            viewHolder.singleItemLayout = (LinearLayout) convertView.findViewById(R.id.r_msg_center_item_ll);
            viewHolder.singleTitleView = (TextView) convertView.findViewById(R.id.r_msg_center_item_title_tv);
            viewHolder.singleTimeView = (TextView) convertView.findViewById(R.id.r_msg_center_item_time_tv);
            viewHolder.singleDescView = (TextView) convertView.findViewById(R.id.r_msg_center_item_desc_tv);
            viewHolder.singleImageView = (ImageView) convertView.findViewById(R.id.r_msg_center_item_iv);
            // 多图
            viewHolder.multiHeadLayout = (LinearLayout) convertView.findViewById(R.id.r_msg_center_head_ll);
            viewHolder.multiImageView = (ImageView) convertView.findViewById(R.id.r_msg_center_head_iv);
            viewHolder.multiTitleView = (TextView) convertView.findViewById(R.id.r_msg_center_head_tv);
            viewHolder.multiListLayout = (LinearLayout) convertView.findViewById(R.id.r_msg_center_list_ll);
            viewHolder.multiItemLayout = (LinearLayout) convertView.findViewById(R.id.r_msg_center_ll);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CollegeMessageObject object = this.list.get(position);
        // The hidden block is never used here and is always collapsed.
        viewHolder.hiddenLayout.setVisibility(View.GONE);

        List<CollegeMessageItemObject> itemObjects = object.getItemObjects();
        if (null != itemObjects) {
            // 推送消息是1条的处理
            if (itemObjects.size() == 1) {
                // 单图
                viewHolder.singleItemLayout.setVisibility(View.VISIBLE);
                // 多图
                viewHolder.multiHeadLayout.setVisibility(View.GONE);
                // 数据集
                CollegeMessageItemObject itemObject = itemObjects.get(0);
                viewHolder.singleTitleView.setText(itemObject.getTitle());
                L.d("时间：" + object.getNotice_timestamp());
                // The timestamp string is parsed as a long and divided by 1000 before formatting.
                // A null or non-numeric value makes parseLong throw NumberFormatException and
                // stops the bind.
                viewHolder.singleTimeView.setText(DateParser.timestamp2dateStringFormat(Long.parseLong(object.getNotice_timestamp()) / 1000, "yyyy-MM-dd HH:mm:ss"));
                viewHolder.singleDescView.setText(itemObject.getDesc());
                String imageUrl = itemObject.getImg();
                if (!Util.isEmpty(imageUrl)) {
                    ImageLoaderUtil.display(context, imageUrl, viewHolder.singleImageView);
                }
                
                // The click payload is rebuilt on every bind, so a recycled view always carries
                // the data for its current position.
                MultiClickObject clickObject = new MultiClickObject();
                clickObject.setPosition(position);
                clickObject.setIndex(0);
                clickObject.setUrl(itemObject.getUrl());
                clickObject.setImageUrl(itemObject.getImg());
                clickObject.setTitle(itemObject.getTitle());
                clickObject.setMessage(itemObject.getDesc());
                
                // The whole single-article block is the tap target, with article index 0.
                viewHolder.singleItemLayout.setOnClickListener(this);
                viewHolder.singleItemLayout.setTag(clickObject);
                // 推送消息是多条的处理
            } else if (itemObjects.size() > 1) {
                // 单图
                viewHolder.singleItemLayout.setVisibility(View.GONE);
                // 多图
                viewHolder.multiHeadLayout.setVisibility(View.VISIBLE);

                // 多图处理
                CollegeMessageItemObject headObject = itemObjects.get(0);
                String imageUrl = headObject.getImg();
                if (!Util.isEmpty(imageUrl)) {
                    ImageLoaderUtil.display(context, imageUrl, viewHolder.multiImageView);
                }
                viewHolder.multiTitleView.setText(headObject.getTitle());
                
                MultiClickObject clickObject = new MultiClickObject();
                clickObject.setPosition(position);
                clickObject.setIndex(0);
                clickObject.setImageUrl(headObject.getImg());
                clickObject.setTitle(headObject.getTitle());
                clickObject.setMessage(headObject.getDesc());
                clickObject.setUrl(headObject.getUrl());
                // In the multi-article layout only the header image carries the click for article
                // 0; the header title does not.
                viewHolder.multiImageView.setOnClickListener(this);
                viewHolder.multiImageView.setTag(clickObject);

                // 多图下部分
                if (itemObjects.size() > 1) {
                    // Rows added on an earlier bind of this recycled view are cleared first.
                    // Without this, articles from other messages would pile up below the header.
                    viewHolder.multiListLayout.removeAllViews();
                    for (int i = 1; i < itemObjects.size(); i++) {
                        // A fresh row is inflated for each article after the first. A message with
                        // four articles adds three rows, with indexes 1, 2 and 3.
                        View itemView = LayoutInflater.from(context).inflate(R.layout.container_msg_center, null);
                        ImageView iconView = (ImageView) itemView.findViewById(R.id.r_msg_container_iv);
                        TextView titleView = (TextView) itemView.findViewById(R.id.r_msg_container_tv);
                        CollegeMessageItemObject itemObject = itemObjects.get(i);
                        String sImageUrl = itemObject.getImg();
                        if (!Util.isEmpty(sImageUrl)) {
                            ImageLoaderUtil.display(context, sImageUrl, iconView);
                        }
                        titleView.setText(itemObject.getTitle());
                        viewHolder.multiListLayout.addView(itemView, new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        MultiClickObject itemClickObject = new MultiClickObject();
                        itemClickObject.setPosition(position);
                        // The index matches the article's place in getItemObjects(), so the
                        // listener can find the tapped article in the message at that position.
                        itemClickObject.setIndex(i);
                        itemClickObject.setUrl(itemObject.getUrl());
                        itemClickObject.setTitle(itemObject.getTitle());
                        itemClickObject.setMessage(itemObject.getDesc());
                        itemClickObject.setImageUrl(itemObject.getImg());
                        itemView.setOnClickListener(this);
                        itemView.setTag(itemClickObject);
                    }
                }
            }
        }
        return convertView;
    }

    public void setOnClickItem(CollegeMessageAdapter$OnPushWellatraMsgOnCLicker onPushWellatraMsgOnCLicker) {
        this.onPushWellatraMsgOnCLicker = onPushWellatraMsgOnCLicker;
    }

    /**
     * All three kinds of tap target share this handler. Each of those views has a MultiClickObject
     * tag set in getView, and the cast relies on that.
     */
    @Override
    public void onClick(View v) {
        if (null != onPushWellatraMsgOnCLicker) {
            onPushWellatraMsgOnCLicker.onClick((MultiClickObject)v.getTag());
        }
    }

    static class ViewHolder {
        LinearLayout hiddenLayout;
        TextView dateView;
        TextView hiddenTitleView;
        TextView hiddenDescView;
        LinearLayout singleItemLayout;
        TextView singleTitleView;
        TextView singleTimeView;
        TextView singleDescView;
        ImageView singleImageView;
        LinearLayout multiHeadLayout;
        ImageView multiImageView;
        TextView multiTitleView;
        LinearLayout multiListLayout;
        LinearLayout multiItemLayout;
    }
}
