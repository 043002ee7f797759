/*
 * ListView adapter for shop search results. Each Shop is shown with its logo, name, score and type
 * label. Rows are recycled with a holder in the default tag and a click listener stored under the
 * root layout's id. Tapping a row opens that shop's index page and records a tap statistic
 * carrying the adapter's label.
 */
package com.wellatra.seltelor.module.search.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.view.ShopWithLabelView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GlobalShopSearchResultAdapter extends SearchResultAdapter<Shop> {

    /**
     * Sent with the shop tap statistic. It stays null unless setLabel is called.
     */
    private String label;

    public GlobalShopSearchResultAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public GlobalShopSearchResultAdapter setLabel(String label) {
        this.label = label;
        return this;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShopItemHolder holder = null;
        ShopItemClickListener listener = null;
        // Inflation happens only for a fresh row. Recycled rows reuse the holder and listener
        // stored in their tags.
        if (convertView == null) {
            holder = new ShopItemHolder();
            listener = new ShopItemClickListener();
            convertView = inflater.inflate(R.layout.adapter_prosper_shop_v3_item, null);
            holder.avatarView = (CircleImageView) convertView.findViewById(R.id.shopCircleImgView);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.rootReLay);
            holder.nameView = (TextView) convertView.findViewById(R.id.shopNameTxtView);
            holder.scoreView = (TextView) convertView.findViewById(R.id.scoreTxtView);
            holder.labelView = (ShopWithLabelView) convertView.findViewById(R.id.shopWithLabelView);
            holder.rootLayout.setOnClickListener(listener);
            convertView.setTag(holder);
            // The listener is keyed by the root layout's resource id, because setTag(int, Object)
            // needs a resource id.
            convertView.setTag(holder.rootLayout.getId(), listener);
        } else {
            holder = (ShopItemHolder) convertView.getTag();
            listener = (ShopItemClickListener) convertView.getTag(holder.rootLayout.getId());
        }
        // The position is updated on every call so a recycled row's listener opens the shop now
        // displayed.
        listener.setPosition(position);

        Shop shop = dataList.get(position);
        holder.labelView.setShopLabel(shop.getShopType(), shop.getShopTypeTxt());
        ImageLoaderUtil.displayImage(context, shop.getLogo(), holder.avatarView
                , getDisplayImageOptions());
        holder.nameView.setText(shop.getName());
        holder.scoreView.setText(shop.getShopScore());

        return convertView;
    }

    class ShopItemHolder {
        RelativeLayout rootLayout;
        CircleImageView avatarView;
        TextView nameView, scoreView;
        ShopWithLabelView labelView;
    }

    class ShopItemClickListener implements View.OnClickListener {

        int position;

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * The shop is read from dataList at click time, so a list change after binding makes the
         * stored position refer to whatever shop now sits there.
         */
        @Override
        public void onClick(View view) {
            Shop shop = dataList.get(position);
            ShopIndexActivity.startActivity(context, shop.getId());
            IStatistics.getInstance(context).pageStatisticWithShopListTap(shop.getId(), label);
        }

    }

}
