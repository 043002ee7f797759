/*
 * Binds tab options into list rows with an icon, a name and a check mark, highlighting the row
 * whose position equals selectedPosition. Each option supplies two-entry arrays of text colours
 * and check icons, where index 0 is normal and index 1 is selected. The adapter's colors array
 * supplies the two row backgrounds in the same order. Setting the selected position only stores it
 * and does not redraw any rows by itself.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.view.MultiExpandView.ExpandTabViewData;

/**
 * @Description: 适配器
 */
public class MultiExpandAdapter extends CustomBaseAdapter<ExpandTabViewData> {
    /**
     * -1 means that no row is selected.
     */
    private int selectedPosition = -1;
    /**
     * Index 0 is the normal row background and index 1 the selected one; both are white until
     * setItemBackground is called.
     */
    private int[] colors = new int[]{Color.WHITE, Color.WHITE};
    private int minHeight;

    public MultiExpandAdapter(Activity context) {
        super(context);
        // 48dp is converted to pixels once and applied as each new row's minimum height.
        minHeight = DensityUtil.dp2px(context, 48f);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    /**
     * 设置背景色数组
     * @param colors 大小必须等于2
     */
    public void setItemBackground(int[] colors) {
        this.colors = colors;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        ExpandTabViewData tempData = dataList.get(position);
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_multi_expand_item, null);
            convertView.setMinimumHeight(minHeight);
            vh.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            vh.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Both 0 and -1 mean no icon, and the icon view is then left unchanged.
        if (tempData.getIconResId() != 0 && tempData.getIconResId() != -1) {
            vh.iv_icon.setImageResource(tempData.getIconResId());
        }
        vh.tv_name.setText(tempData.getText());
        // Selected styling needs a two-entry text colour array; a selected option without one is
        // drawn as unselected. For example, selectedPosition 2 with text colours {grey, red} draws
        // row 2 in red on colors[1], and every other row on colors[0].
        if (selectedPosition == position && tempData.getTextColor() != null && tempData.getTextColor().length == 2) {
            vh.tv_name.setTextColor(tempData.getTextColor()[1]);
            convertView.setBackgroundColor(colors[1]);
            // The check mark is shown only for options with no sub-list that have both check
            // icons.
            if (tempData.getList() == null && tempData.getCheckIconResId() != null && tempData.getCheckIconResId().length == 2) {
                vh.iv_select.setImageResource(tempData.getCheckIconResId()[1]);
                vh.iv_select.setVisibility(View.VISIBLE);
            }
        } else {
            convertView.setBackgroundColor(colors[0]);
            if (tempData.getTextColor() != null) {
                vh.tv_name.setTextColor(tempData.getTextColor()[0]);
            }
            // Only the normal check icon is loaded; the mark itself is hidden on every unselected
            // row.
            if (tempData.getCheckIconResId() != null && tempData.getCheckIconResId()[0] > 0) {
                vh.iv_select.setImageResource(tempData.getCheckIconResId()[0]);
            }
            vh.iv_select.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView iv_icon = null;
        public TextView tv_name = null;
        public ImageView iv_select = null;
    }
}
