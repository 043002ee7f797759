/*
 * Shows share platforms in a grid, where each cell's icon and label are found from the platform's
 * name rather than from a fixed table.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.wellatra.seltelor.R;

import java.util.List;

public class ShareGridAdapter extends BaseAdapter {

    private Context context;
    private List<Platform> list;
    public ShareGridAdapter(Context context, List<Platform> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reads as empty.
        return list != null ? list.size() : 0;
    }

    @Override
    public Platform getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_share_item, null);
            holder = new ViewHolder();
            holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_share_logo);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_share_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The lowercased platform name picks resources by naming convention. A platform named
        // Email, for example, looks up drawable logo_email and string email in this app's package.
        Platform platform = list.get(position);
        // 按平台名查找对应的图标和名称资源
        int idLogo = context.getResources().getIdentifier(
                "logo_" + platform.getName().toLowerCase(), "drawable",
                context.getPackageName());
        // getIdentifier returns 0 when no such resource exists, so a missing icon or name is
        // skipped rather than set.
        if (idLogo > 0) {
            holder.ivLogo.setImageResource(idLogo);
        }
        int idName = context.getResources().getIdentifier(
                platform.getName().toLowerCase(), "string",
                context.getPackageName());
        if (idName > 0) {
            holder.tvName.setText(context.getString(idName));
        }
        return convertView;
    }

    private class ViewHolder {
        private ImageView ivLogo;
        private TextView tvName;
    }

}
