/*
 * Lists CertType entries by their value and shows a check image only on the entry whose card id
 * equals mCurrentId.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.Model.auth.CertType;

/**
 * 证件类型adapter
 *
 */
public class CertAdapter extends BaseAdapter<CertType> {

    /**
     * Defaults to "" so the equals call in getView never runs on null; no row is checked until
     * setCurrentId matches an id.
     */
    private String mCurrentId = "";

    public CertAdapter(Context context) {
        super(context);
    }

    @Override
    public CertType getItem(int position) {
        return list.get(position);
    }

    /**
     * Takes effect on the next getView. Passing null makes the equals call in getView throw.
     */
    public void setCurrentId(String mCurrentId) {
        this.mCurrentId = mCurrentId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CertViewHolder holder;
        CertType certType = getItem(position);
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_cert_type_layout, parent, false);
            holder = new CertViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
            holder = (CertViewHolder) convertView.getTag();

        // The check image is set on every bind, so a recycled row never keeps a tick from its
        // previous item.
        int visibility = mCurrentId.equals(certType.getCardId()) ? View.VISIBLE : View.GONE;
        holder.nameText.setText(certType.getValue());
        holder.checkImage.setVisibility(visibility);

        return convertView;
    }

    class CertViewHolder {
        TextView nameText;
        ImageView checkImage;

        public CertViewHolder(View view){
            checkImage = (ImageView) view.findViewById(R.id.img_check);
            nameText = (TextView) view.findViewById(R.id.tv_cert_type_name);
        }
    }
}
