/*
 * Binds one user's participation record to a row. The title becomes the name, the description and
 * count line are rendered as HTML, and ImageLoaderUtil loads the title icon. setLineGone toggles
 * the connector line image.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.ImageLoaderUtil;

/**
 * 用户参与情况
 *
 */
public class AttendInfoHolder extends AttendRecordHolder {

    Context context;
    ImageView icon;
    ImageView line;
    TextView userName;
    TextView userIp;
    TextView userCount;

    public AttendInfoHolder(View itemView, Context context) {
        super(itemView, context);
        this.context = context;
        icon = (ImageView) itemView.findViewById(R.id.attend_recrod_icon);
        line = (ImageView) itemView.findViewById(R.id.attend_record_line);
        userName = (TextView) itemView.findViewById(R.id.attend_user_name);
        userIp = (TextView) itemView.findViewById(R.id.attend_user_ip);
        userCount = (TextView) itemView.findViewById(R.id.attend_user_count);
    }

    public void setInfo(PictureInfo info) {
        userName.setText(info.getTitle());
        userIp.setText(Html.fromHtml(info.getDescript()));

        // The count text is the first extInfo element followed by a space and the subtitle, so
        // extInfo must hold at least one element.
        userCount.setText(Html.fromHtml(info.getExtInfo().get(0) + " " + info.getSubtitle()));
        ImageLoaderUtil.display(context, info.getTitleIconUrl(), icon);
    }

    public void setLineGone(boolean visible) {
        // Passing true shows the line; passing false makes it INVISIBLE, which keeps its space in
        // the layout.
        if (visible) line.setVisibility(View.VISIBLE);
        else line.setVisibility(View.INVISIBLE);
    }

}
