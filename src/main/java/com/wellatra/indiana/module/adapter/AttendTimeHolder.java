/*
 * Holds a row that shows a participation time next to a timeline image. setTime writes the given
 * string unchanged into the text view.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.indiana.library.R;

/**
 * 显示参与时间
 *
 */
public class AttendTimeHolder extends AttendRecordHolder {

    TextView textView;
    ImageView view;

    public AttendTimeHolder(View itemView,Context context) {
        super(itemView,context);
        view = (ImageView) itemView.findViewById(R.id.attend_record_timeline);
        textView = (TextView) itemView.findViewById(R.id.attendrecord_time);
    }


    public void setTime(String time){
        textView.setText(time);
    }
}
