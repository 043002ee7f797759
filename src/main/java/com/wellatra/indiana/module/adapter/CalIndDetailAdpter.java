/*
 * Flattens the three lists of a CalculateDetailResponse into one list-view sequence, in the order
 * top, middle, last. getCount sums the non-null lists, getSection maps a flat position to a group
 * and a row within it, and getView styles each row by its group. Top and last rows share a plain
 * white look. Middle rows get a non-white background, pink lines, the arrow, the millisecond
 * layout and connector marks, with the description's title above the first middle row and its
 * descript under the last one. detailResponse is public, and both getCount and getView read it on
 * every call.
 */
package com.wellatra.indiana.module.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.Calculate;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.Vo.treasure.CalculateDetailResponse;
import com.wellatra.indiana.base.BaseAdapter;
import com.wellatra.indiana.library.R;

import java.util.List;

public class CalIndDetailAdpter extends BaseAdapter {
    /**
     * Group codes that getSection returns in slot 0; a value of 0 there means the position matched
     * no group.
     */
    public static final int TOP = 1;
    public static final int MIDDLE = 2;
    public static final int BOTTOM = 3;

    private Context mContext;
    public CalculateDetailResponse detailResponse;

    public CalIndDetailAdpter(Context context) {
        super(context);
        mContext = context;
        // Starting with an empty response keeps detailResponse non-null before any data is set.
        detailResponse = new CalculateDetailResponse();
    }


    @Override
    public int getCount() {
        // Null lists count as empty; for example, top 2, middle 5 and last null give 7 rows.
        int count = 0;
        List<Calculate> top = detailResponse.getTop();
        List<Calculate> last = detailResponse.getLast();
        List<Calculate> middle = detailResponse.getMiddle();
        if (null != top) {
            count += top.size();
        }
        if (null != last) {
            count += last.size();
        }
        if (null != middle) {
            count += middle.size();
        }

        return count;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalIndDetailAdpter$MyViewHolder holder;

        // Only a freshly inflated view looks up its children; a recycled view reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_cal_ind_detail_indiana_layout, parent, false);
            holder = new CalIndDetailAdpter$MyViewHolder(this);
            holder.tvBottomDesc = (TextView) convertView.findViewById(R.id.tvBottomDesc);
            holder.tvTopDesc = (TextView) convertView.findViewById(R.id.tvTopDesc);
            holder.viewTopLine = convertView.findViewById(R.id.viewTopLine);
            holder.viewBottomLine = convertView.findViewById(R.id.viewBottomLine);
            holder.viewAddDown = convertView.findViewById(R.id.viewAddDown);
            holder.viewAddUp = convertView.findViewById(R.id.viewAddUp);

            holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            holder.viewArrow = convertView.findViewById(R.id.viewArrow);

            holder.tvMilliSecond = (TextView) convertView.findViewById(R.id.tvMilliSecond);
            holder.tvNickName = (TextView) convertView.findViewById(R.id.tvNickName);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.layout);
            convertView.setTag(holder);
        } else {
            holder = (CalIndDetailAdpter$MyViewHolder) convertView.getTag();
        }

        List<Calculate> top = detailResponse.getTop();
        List<Calculate> last = detailResponse.getLast();
        List<Calculate> middle = detailResponse.getMiddle();
        PictureInfo desc = detailResponse.getDesc();

        // For example, with top 2 and middle 5, position 4 gives {MIDDLE, 2}.
        int[] section = getSection(position);
        // 0.grp ; 1.row
        int row = section[1];
        // Each branch sets every colour and visibility it uses, because a recycled view may come
        // from a different group.
        switch (section[0]) {
            case TOP:
                holder.tvNickName.setText(top.get(row).getNickname());
                holder.tvDate.setText(top.get(row).getTimeStamp());
                convertView.setBackgroundColor(Color.WHITE);
                holder.viewTopLine.setBackgroundResource(R.color.grey22);
                holder.viewBottomLine.setBackgroundResource(R.color.grey22);
                holder.tvBottomDesc.setVisibility(View.GONE);
                holder.tvTopDesc.setVisibility(View.GONE);
                holder.viewArrow.setVisibility(View.INVISIBLE);
                // viewAddUp and viewAddDown are reset as well, since a recycled view can carry
                // over their state from a MIDDLE row.
                holder.layout.setVisibility(View.INVISIBLE);
                holder.viewAddUp.setVisibility(View.INVISIBLE);
                holder.viewAddDown.setVisibility(View.INVISIBLE);
                break;

            case BOTTOM:
                // Styled exactly like a top row, but reads from the last list.
                holder.tvNickName.setText(last.get(row).getNickname());
                holder.tvDate.setText(last.get(row).getTimeStamp());
                convertView.setBackgroundColor(Color.WHITE);
                holder.viewTopLine.setBackgroundResource(R.color.grey22);
                holder.viewBottomLine.setBackgroundResource(R.color.grey22);
                holder.tvBottomDesc.setVisibility(View.GONE);
                holder.tvTopDesc.setVisibility(View.GONE);
                holder.viewArrow.setVisibility(View.INVISIBLE);
                holder.layout.setVisibility(View.INVISIBLE);
                holder.viewAddUp.setVisibility(View.INVISIBLE);
                holder.viewAddDown.setVisibility(View.INVISIBLE);

                break;

            case MIDDLE:
                holder.tvNickName.setText(middle.get(row).getNickname());
                holder.tvDate.setText(middle.get(row).getTimeStamp());
                // Only middle rows set the millisecond text and make its layout visible.
                holder.tvMilliSecond.setText("" + middle.get(row).getMillisecond());
                // A fixed colour other than white sets middle rows apart from the white top and
                // last rows.
                convertView.setBackgroundColor(Color.parseColor("#fff6ea"));
                holder.viewTopLine.setBackgroundResource(R.color.pink);
                holder.viewBottomLine.setBackgroundResource(R.color.pink);
                holder.tvTopDesc.setVisibility(View.GONE);
                holder.tvBottomDesc.setVisibility(View.GONE);
                holder.viewArrow.setVisibility(View.VISIBLE);
                holder.layout.setVisibility(View.VISIBLE);
                // Both connector marks start out visible; afterwards the first middle row hides
                // viewAddDown and the last middle row hides viewAddUp.
                holder.viewAddDown.setVisibility(View.VISIBLE);
                holder.viewAddUp.setVisibility(View.VISIBLE);
                // Row 0 is checked first, so a middle list of one row gets only the top
                // description and keeps viewAddUp visible.
                if (row == 0) {
                    holder.viewAddDown.setVisibility(View.INVISIBLE);
                    holder.tvTopDesc.setVisibility(View.VISIBLE);
                    // When desc is missing, the header is hidden again instead of being left
                    // empty.
                    if (desc != null) {
                        holder.tvTopDesc.setText(Html.fromHtml(desc.getTitle()));
                    } else {
                        holder.tvTopDesc.setVisibility(View.GONE);
                    }
                } else if (row == middle.size() - 1) {
                    holder.viewAddUp.setVisibility(View.INVISIBLE);
                    holder.tvBottomDesc.setVisibility(View.VISIBLE);
                    if (desc != null) {
                        holder.tvBottomDesc.setText(Html.fromHtml(desc.getDescript()));
                    } else {
                        holder.tvBottomDesc.setVisibility(View.GONE);
                    }
                }
                break;
        }
        return convertView;
    }

    /**
     * 返回 {分组, 行}；分组为 TOP、MIDDLE 或 BOTTOM，越界时为 0
     */
    private int[] getSection(int position) {
        // getCount adds the same three lists, so both methods agree on the total row count.
        List<Calculate> top = detailResponse.getTop();
        List<Calculate> last = detailResponse.getLast();
        List<Calculate> middle = detailResponse.getMiddle();
        // 0.grp ; 1.row
        int[] result = new int[2];
        int count = 0;
        // count holds the sizes of the groups already passed, and row = position - count. For
        // example, with top 2, middle 5, last 3 and position 8: the position is not in top, count
        // becomes 2; it is not in middle (8 ≥ 7), count becomes 7; so it is BOTTOM row 1.
        if (null != top && position < top.size()) {
            result[0] = TOP;
            result[1] = position;
        } else {
            if (null != top) {
                count += top.size();
            }
            if (null != middle && position < count + middle.size()) {
                result[0] = MIDDLE;
                result[1] = position - count;
            } else {
                if (null != middle) {
                    count += middle.size();
                }
                if (null != last && position < count + last.size()) {
                    result[0] = BOTTOM;
                    result[1] = position - count;
                }
            }
        }
        return result;
    }
}
