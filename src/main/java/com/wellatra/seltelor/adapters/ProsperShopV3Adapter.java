/*
 * Binds shop rows showing a label view, the logo, the name and the score. The whole row is
 * clickable: a tap opens ShopIndexActivity for the shop and records a shop-list statistic tagged
 * with the label given through setLabel. As in the other adapters, one click listener per row view
 * is stored in a keyed tag and gets a new position on each bind.
 */
package com.wellatra.seltelor.adapters;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.view.ShopWithLabelView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 店铺列表的数据适配器
 */
public class ProsperShopV3Adapter extends CustomBaseAdapter<Shop> {
    private String label;


    public ProsperShopV3Adapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Returns the adapter so calls can be chained. label stays null until this is called, and is
     * passed on as is.
     */
    public ProsperShopV3Adapter setLabel(String label){
        this.label = label;
        return this;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopV3ViewHolder holder;
        ShopV3ClickListener shopClickListener;

        if (null == convertView) {
            holder = new ShopV3ViewHolder();
            shopClickListener = new ShopV3ClickListener();

            convertView = inflater.inflate(R.layout.adapter_prosper_shop_v3_item, null);
            holder.shopImage = (CircleImageView) convertView.findViewById(R.id.shopCircleImgView);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rootReLay);
            holder.nameTxt = (TextView) convertView.findViewById(R.id.shopNameTxtView);
            holder.scoreTxt = (TextView) convertView.findViewById(R.id.scoreTxtView);
            holder.labelView = (ShopWithLabelView) convertView.findViewById(R.id.shopWithLabelView);

            holder.rootLayout.setOnClickListener(shopClickListener);

            convertView.setTag(holder);
            // Keyed by the root layout's id so a recycled view returns the same listener.
            convertView.setTag(holder.rootLayout.getId(), shopClickListener);
        } else {
            holder = (ShopV3ViewHolder) convertView.getTag();
            shopClickListener = (ShopV3ClickListener) convertView.getTag(holder.rootLayout.getId());
        }

        // Must run on every bind, because a recycled view's listener may still point at its old
        // row.
        shopClickListener.setPosition(position);
        final Shop shop = dataList.get(position);
        // The label view receives both the raw shop type and its display text.
        holder.labelView.setShopLabel(shop.getShopType(), shop.getShopTypeTxt());
        ImageLoaderUtil.displayImage(context, shop.getLogo(), holder.shopImage, getDisplayImageOptions());
        holder.nameTxt.setText(shop.getName());
        holder.scoreTxt.setText(shop.getShopScore());

        return convertView;
    }




    class ShopV3ClickListener implements View.OnClickListener {
        int position;

        public void setPosition(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The shop is looked up at click time; the screen is opened first, then the tap is
            // recorded with the adapter's label.
            final Shop shop = dataList.get(position);
            ShopIndexActivity.startActivity(context, shop.getId());
            IStatistics.getInstance(context).pageStatisticWithShopListTap(shop.getId(), label);
        }
    }


    class ShopV3ViewHolder {
        CircleImageView shopImage;
        RelativeLayout rootLayout;
        TextView nameTxt;
        TextView scoreTxt;
        ShopWithLabelView labelView;
    }


}
