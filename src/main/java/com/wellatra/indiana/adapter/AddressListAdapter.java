/*
 * Shows a list of delivery addresses, binding each AddressInfo to a row inflated from
 * adapter_address_item and cached through an AddressViewHolder stored in the row's tag. The
 * adapter runs in one of two modes set by setHasSelectedView. In selection mode each row has a
 * marker slot, and the icon appears only at selectedPosition. Otherwise the marker is hidden and
 * the default address row is drawn orange with white text. The list, the selected position and the
 * mode are plain fields, so the list redraws only after notifyDataSetChanged is called.
 */
package com.wellatra.indiana.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.indiana.library.R;
import com.wellatra.indiana.entities.AddressInfo;
import com.wellatra.indiana.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收获地址列表adapter
 *
 *
 */
public class AddressListAdapter extends BaseAdapter {

    private List<AddressInfo> data = new ArrayList<>();

    private Context context;

    /**
     * -1 matches no row, so no marker icon is drawn until a real position is set.
     */
    private int selectedPosition = -1;

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setHasSelectedView(boolean hasSelectedView) {
        this.hasSelectedView = hasSelectedView;
    }

    private boolean hasSelectedView;

    public AddressListAdapter(Context context) {
        this.context = context;
    }

    public List<AddressInfo> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is; a null list makes getCount report 0.
     */
    public void setData(List<AddressInfo> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data != null ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AddressViewHolder holder;
        // The list recycles row views; keeping the holder in the tag avoids repeating the
        // findViewById lookups on every bind.
        if (view == null) {
            view = View.inflate(context, R.layout.adapter_address_item, null);
            holder = new AddressViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (AddressViewHolder) view.getTag();

        }
        AddressInfo addressInfo = data.get(position);

        if (hasSelectedView) {
            holder.selectedImage.setVisibility(View.VISIBLE);
            if (selectedPosition == position) {
                holder.selectedImage.setImageResource(R.drawable.sz_icon_1);
            } else {
                // A null bitmap leaves the marker slot visible but empty, so unselected rows keep
                // the same layout as the selected one.
                holder.selectedImage.setImageBitmap(null);
            }
        } else {
            holder.selectedImage.setVisibility(View.INVISIBLE);
        }

        if (addressInfo.isDefault()) {
            // In selection mode this colour block is skipped, so the background and text keep
            // whatever the layout or an earlier bind of a recycled row set.
            if (!hasSelectedView) {
                holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.common_orange));
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.phoneText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.addressText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.defaultText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.idText.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            holder.defaultText.setVisibility(View.VISIBLE);
        } else {
            if (!hasSelectedView) {
                holder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                holder.nameText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.phoneText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.addressText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.idText.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.defaultText.setTextColor(ContextCompat.getColor(context, R.color.common_orange));
            }
            holder.defaultText.setVisibility(View.GONE);
        }

        // Hiding the ID row when there is no ID number keeps a recycled row from showing another
        // address's ID.
        if (TextUtils.isEmpty(addressInfo.getId_num())) {
            holder.idText.setVisibility(View.GONE);
        } else {
            holder.idText.setVisibility(View.VISIBLE);
            holder.idText.setText("身份证号: " + splitIdStr(addressInfo.getId_num()));
            addressInfo.setId_num(addressInfo.getId_num());
        }

        holder.nameText.setText(addressInfo.getReceiver());
        holder.phoneText.setText(addressInfo.getMobile());
        holder.addressText.setText(jointAddress(addressInfo));

        return view;
    }

    class AddressViewHolder {
        TextView nameText;
        TextView phoneText;
        TextView addressText;
        TextView defaultText;
        TextView idText;

        RelativeLayout layout;
        ImageView selectedImage;

        public AddressViewHolder(View view) {
            this.layout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
            this.selectedImage = (ImageView) view.findViewById(R.id.selectedImgView);
            this.nameText = (TextView) view.findViewById(R.id.address_name_txt);
            this.phoneText = (TextView) view.findViewById(R.id.address_phoneNum);
            this.addressText = (TextView) view.findViewById(R.id.address_txt);
            this.defaultText = (TextView) view.findViewById(R.id.default_address_txt);
            this.idText = (TextView) view.findViewById(R.id.idTxt);
        }
    }

    /**
     * Masks an ID number by keeping its first four and last four characters and putting one star
     * for each character between them; an 18-character ID gives 4 characters, 10 stars, 4
     * characters.
     */
    private String splitIdStr(String id) {
        String star = "";
        for (int i = 0; i < (id.length() - 8); ++i) {
            star += "*";
        }

        return id.substring(0, 4) + star + id.substring(id.length() - 4, id.length());
    }

    /**
     * Joins province, city, zone and street address with no separators, skipping any part that
     * TextUtils reports as empty; with only a city "A" and an address "B" the result is "AB".
     */
    private String jointAddress(AddressInfo info) {
        String str = "";
        if (!TextUtils.isEmpty(info.getProvince_name())) {
            str += info.getProvince_name();
        }
        if (!TextUtils.isEmpty(info.getCity_name())) {
            str += info.getCity_name();
        }
        if (!TextUtils.isEmpty(info.getZone_name())) {
            str += info.getZone_name();
        }
        if (!TextUtils.isEmpty(info.getAddress())) {
            str += info.getAddress();
        }
        return str;
    }
}
