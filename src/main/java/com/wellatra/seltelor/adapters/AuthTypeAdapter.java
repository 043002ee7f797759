/*
 * Shows a list of authentication types, each row with a name, a status text and an icon, using the
 * view-holder pattern. getView inflates a row only when no recycled view is offered and stores an
 * AuthTypeHolder in its tag. On every call it rebinds that holder to the item at the position.
 * Items come from the inherited list and are cast to AuthTypeItem when read.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Model.auth.AuthTypeItem;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.TextUtils;

public class AuthTypeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    public AuthTypeAdapter(Context context) {
        super(context);
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public AuthTypeItem getItem(int i) {
        // The inherited list is cast per element, so an entry of another type throws
        // ClassCastException here.
        return (AuthTypeItem)list.get(i);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        AuthTypeItem item = getItem(i);
        AuthTypeHolder holder = null;
        // A recycled row already carries its holder in the tag, so the view lookups in the holder
        // constructor run once per inflated row, not once per bind.
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.authtype_item_layout,viewGroup, false);
            holder = new AuthTypeHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (AuthTypeHolder) convertView.getTag();
        }
        holder.bind(item);
        return convertView;
    }

    class AuthTypeHolder {
        private TextView nameView;
        private TextView statusView;

        private ImageView iconView;

        public AuthTypeHolder(View convertView){
            nameView = (TextView) convertView.findViewById(R.id.tv_auth_type);
            statusView = (TextView) convertView.findViewById(R.id.tv_auth_status);
            iconView = (ImageView) convertView.findViewById(R.id.authIconImgView);
        }

        public void bind(AuthTypeItem item){
            nameView.setText(item.getName());
            statusView.setText(item.getStatusName());
            ImageLoaderUtil.displayImage(context,item.getAuthTypeIcon(),iconView);
            // Color.parseColor takes strings such as "#FF8800" and throws IllegalArgumentException
            // on text it cannot parse; an empty or null color leaves the current text color as it
            // is.
            if(!TextUtils.isEmpty(item.getStatusColor())){
                statusView.setTextColor(Color.parseColor(item.getStatusColor()));
            }
        }
    }
}
