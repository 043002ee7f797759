/*
 * Binds a side list of CustomerManagerSlideListObject entries, where each row shows a title and,
 * for the selected entry only, an arrow. Channel entries may append their count in parentheses,
 * controlled by the isShowCount flag. The title text passes through Html.fromHtml, so markup
 * inside titles is rendered.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.CustomerManagerSlideListObject;

public class CustomerManagerSlideAdapter extends BaseAdapter {

    /**
     * Defaults to true, so counts are shown until the setter is called.
     */
    private boolean isShowCount = true;

    public CustomerManagerSlideAdapter(Context context) {
        super(context);
    }

    /**
     * The argument is stored as is into isShowCount: passing true shows counts and passing false
     * hides them.
     */
    public void setNoShowCount(boolean noShowCount) {
        this.isShowCount = noShowCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlideViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater(R.layout.customer_manager_slidelist_itemlayout);
            viewHolder = new SlideViewHolder();
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.customer_manager_slidelist_title);
            viewHolder.arrowImage = (ImageView) convertView.findViewById(R.id.customer_manager_slidelist_arrow);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SlideViewHolder) convertView.getTag();

        }
        // The base list is untyped, so every entry must be a CustomerManagerSlideListObject or
        // this cast throws.
        CustomerManagerSlideListObject collectObject = (CustomerManagerSlideListObject) list.get(position);

        String text = "";
        if (collectObject.isChannel()) {
            StringBuilder sb = new StringBuilder();
            sb.append(collectObject.getTitle());
            // Example: a channel titled "VIP" with count 3 renders as "VIP( 3)", because a space
            // is appended before the count; with counting off it renders as just "VIP".
            if (isShowCount) {
                sb.append("(");
                sb.append(" " + collectObject.getCount());
                sb.append(")");
            }
            text = sb.toString();
        } else {
            text = collectObject.getTitle();
        }

        viewHolder.titleText.setText(Html.fromHtml(text));

        // Both branches set visibility, so a recycled row never keeps the arrow from a previously
        // selected entry.
        if (collectObject.isSelected()) {
            viewHolder.arrowImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrowImage.setVisibility(View.GONE);
        }

        return convertView;
    }

    class SlideViewHolder {
        TextView titleText;
        ImageView arrowImage;
    }
}
