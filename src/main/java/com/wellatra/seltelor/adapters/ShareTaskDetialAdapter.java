/*
 * Lists PictureInfo entries as rows, each with a round icon loaded from its URL, a title, a
 * subtitle and two extra texts.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShareTaskDetialAdapter extends CustomBaseAdapter<PictureInfo> {

    public ShareTaskDetialAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_item_share_task_detial, null);
            holder.ivIcon = (CircleImageView) convertView.findViewById(R.id.iv_icon);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvExtLeft = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tvSubtitle = (TextView) convertView.findViewById(R.id.tv_sub_title);
            holder.tvExtRight = (TextView) convertView.findViewById(R.id.tv_ext_right);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each item's ext info must hold at least two entries usable as CharSequence. Index 0
        // fills the left text, which is the tv_status view, and index 1 fills the right text.
        PictureInfo info = getItem(position);
        ImageLoaderUtil.display(context, info.getTitleIconUrl(), holder.ivIcon);
        holder.tvTitle.setText(info.getTitle());
        holder.tvExtLeft.setText((CharSequence) info.getExtInfo().get(0));
        holder.tvSubtitle.setText(info.getSubtitle());
        holder.tvExtRight.setText((CharSequence) info.getExtInfo().get(1));
        return convertView;
    }

    /**
     * Plain holder, filled once per inflated row and stored as the row's tag.
     */
    class ViewHolder {
        CircleImageView ivIcon;
        TextView tvTitle, tvExtLeft, tvSubtitle, tvExtRight;
    }
}
