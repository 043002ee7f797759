/*
 * Shows PictureInfo items in a list, each row with an image, a title, a subtitle and an action
 * label taken from the item's description. getView reuses a recycled view through the holder kept
 * in its tag. It then binds the item and gives the action label a new MaterialClickListener for
 * this item, which handles the tap.
 */
package com.wellatra.seltelor.module.v4.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class MaterialAdapter extends CustomBaseAdapter<PictureInfo> {

    public MaterialAdapter(Activity context) {
        super(context);
    }

    public MaterialAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MaterialViewHolder viewHolder;
        // The item is read before the view is reused, so the same object goes to both bind and the
        // click listener.
        PictureInfo material = getDataList().get(i);
        if (view == null) {
            view = inflater.inflate(R.layout.item_material, viewGroup, false);
            viewHolder = new MaterialViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MaterialViewHolder) view.getTag();
        }
        viewHolder.bind(material);
        // The listener is replaced on every call, so a recycled row never keeps the item from its
        // earlier position.
        viewHolder.action.setOnClickListener(new MaterialClickListener(this, material));
        return view;
    }


    class MaterialViewHolder {

        private ImageView logo;
        private TextView title, action, description;

        public MaterialViewHolder(View view) {
            logo = (ImageView) view.findViewById(R.id.ivLogo);
            action = (TextView) view.findViewById(R.id.tvAction);
            title = (TextView) view.findViewById(R.id.tvItemTitle);
            description = (TextView) view.findViewById(R.id.tvItemDes);
        }
        public void bind(PictureInfo material) {
            // The image is loaded through ImageLoaderUtil using the adapter's context.
            ImageLoaderUtil.display(context, material.getPictureUrl(), logo);
            this.action.setText(material.getDescript());
            this.title.setText(material.getTitle());
            this.description.setText(material.getSubtitle());
        }
    }
}
