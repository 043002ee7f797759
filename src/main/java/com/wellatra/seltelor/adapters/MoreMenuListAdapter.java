/*
 * Binds menu entries (an icon, a name and an optional new-message count) into list rows, using one
 * of two row layouts chosen by the constructor flag. The flag is fixed for the adapter's life, so
 * every recycled row comes from the same layout, and bottomLine is looked up only in the
 * message-fragment layout. Text colour comes from an optional colour resource id.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MenuInfo;
import com.wellatra.seltelor.utils.Util;

/**
 * 公告主界面、更多菜单界面
 */
public class MoreMenuListAdapter extends CustomBaseAdapter<MenuInfo> {

    private boolean isFromMessageFragment;
    private int txtColorResId;

    public MoreMenuListAdapter(Activity context) {
        super(context);
    }

    public MoreMenuListAdapter(Activity context, boolean isFromMessageFragment) {
        super(context);
        this.isFromMessageFragment = isFromMessageFragment;
    }

    /**
     * 设置字体颜色资源id
     */
    public void setTxtColorResId(int txtColorResId) {
        this.txtColorResId = txtColorResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MenuHolder holder = null;
        if (convertView == null) {
            holder = new MenuHolder();
            // Only this layout has a bottom line; in the other one bottomLine stays null, and it
            // is never touched because the divider block checks the same flag.
            if (isFromMessageFragment) {
                convertView = inflater.inflate(R.layout.adapter_more_menu_list_item_1, null);
                holder.bottomLine = convertView.findViewById(R.id.bottomLine);
            } else {
                convertView = inflater.inflate(R.layout.adapter_more_menu_list_item, null);
            }
            holder.iconImage = (ImageView) convertView.findViewById(R.id.menuIconImgView);
            holder.menuText = (TextView) convertView.findViewById(R.id.menuTxtView);
            holder.newMsgCountText = (TextView) convertView.findViewById(R.id.newMsgCountTxtView);
            convertView.setTag(holder);
        } else {
            holder = (MenuHolder) convertView.getTag();
        }

        MenuInfo info = dataList.get(position);
        holder.iconImage.setImageResource(info.getMenuIconResId());
        holder.menuText.setText(info.getMenuName());

        // The default 0, or any non-positive id, gives grey15; a positive id that fails to resolve
        // also falls back to grey15 after the stack trace is printed.
        if (txtColorResId > 0) {
            try {
                holder.menuText.setTextColor(context.getResources().getColor(txtColorResId));
            } catch (Exception e) {
                e.printStackTrace();
                holder.menuText.setTextColor(context.getResources().getColor(R.color.grey15));
            }
        } else {
            holder.menuText.setTextColor(context.getResources().getColor(R.color.grey15));
        }

        // The badge shows the count string as it is and is hidden when empty, which also resets
        // recycled rows.
        if (!Util.isEmpty(info.getCount())) {
            holder.newMsgCountText.setText(info.getCount());
            holder.newMsgCountText.setVisibility(View.VISIBLE);
        } else {
            holder.newMsgCountText.setVisibility(View.GONE);
        }

        if (isFromMessageFragment) {
            // getCount() here is the adapter's row count, not the menu count, so only the final
            // row loses its divider; with 5 items, position 4 hides it.
            if (position == getCount() - 1) {
                holder.bottomLine.setVisibility(View.GONE);
            } else {
                holder.bottomLine.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    class MenuHolder {

        ImageView iconImage;
        TextView menuText;
        TextView newMsgCountText;

        View bottomLine;
    }
}
