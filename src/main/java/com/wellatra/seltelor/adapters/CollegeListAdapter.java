/*
 * List adapter for college articles, where each row shows a title, a date, HTML content and an
 * image loaded from a URL. The list and inflater() come from the app's BaseAdapter, and rows reuse
 * a CollegeItemHolder.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.CollegeCardObject;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.L;

public class CollegeListAdapter extends BaseAdapter  {

    public CollegeListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CollegeItemHolder holder = null;

        if (null == convertView) {
            convertView = inflater(R.layout.college_listitem_layout);
            holder = new CollegeItemHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.college_listitem_title);
            holder.dateView = (TextView) convertView.findViewById(R.id.college_listitem_date);
            holder.contentView = (TextView) convertView.findViewById(R.id.college_listitem_content);
            holder.imageView = (ImageView) convertView.findViewById(R.id.college_listitem_image);

            convertView.setTag(holder);
        } else {
            holder = (CollegeItemHolder) convertView.getTag();
        }

        // The base list is untyped, so each element is cast and has to be a CollegeCardObject.
        CollegeCardObject obj = (CollegeCardObject) list.get(position);

        holder.titleView.setText(obj.getTitle());
        L.d("time stamp adater:"+obj.getTimestamp());
        // The timestamp is formatted as year, month and day followed by the Chinese unit
        // characters in the pattern.
        holder.dateView.setText(DateParser.timestamp2dateStringFormat(obj.getTimestamp(), "yyyy年MM月dd日"));

        // The content is stored as HTML, and its markup is rendered as styled text.
        holder.contentView.setText(Html.fromHtml(obj.getContent()));

        // Uses the Universal Image Loader singleton, which has to be initialised before the first
        // row binds. It fills the reused ImageView asynchronously.
        ImageLoader.getInstance().displayImage(obj.getImageUrl(), holder.imageView);

        return convertView;
    }

    class CollegeItemHolder {
        TextView titleView;
        TextView dateView;
        TextView contentView;
        ImageView imageView;
    }
}
