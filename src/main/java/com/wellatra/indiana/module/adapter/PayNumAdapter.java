/*
 * Lists the entry lines shown after a successful payment, with one TextView per PictureInfo title,
 * and reuses rows through a cached holder. PaySuccessAdapter fills it through getmPayDetails.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付成功后展示夺宝次数的adapter
 */
public class PayNumAdapter extends BaseAdapter {
    private List<PictureInfo> mPayDetails;

    public List<PictureInfo> getmPayDetails() {
        return mPayDetails;
    }

    private Context context;

    public PayNumAdapter(Context context) {
        mPayDetails = new ArrayList<>();
        this.context = context;
    }



    @Override
    public int getCount() {
        return mPayDetails.size();
    }

    @Override
    public PictureInfo getItem(int position) {
        return mPayDetails.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position itself serves as the item id.
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NumViewhloder holder;
        if (view == null) {
            holder = new NumViewhloder();
            view = View.inflate(context, R.layout.public_textview_indiana_view, null);
            holder.tv_num= (TextView) view.findViewById(R.id.tv_number);
            view.setTag(holder);
        }else {
            holder = (NumViewhloder) view.getTag();
        }

        // Titles that contain "font" are parsed as HTML markup, and all others are set as plain
        // text. An empty title leaves the recycled TextView with its previous text.
        String s = mPayDetails.get(position).getTitle();
        if (!Util.isEmpty(s)){
            if (s.contains("font")){
                holder.tv_num.setText(Html.fromHtml(s));
            }else {
                holder.tv_num.setText(s);
            }
        }
        return view;
    }

    public class NumViewhloder {
        TextView tv_num;
    }

}
