/*
 * Binds shop rows showing the logo, name, an optional type label, a seller count and a strip of
 * product thumbnails. Thumbnails come from the shop's cached product list when it is present. When
 * it is null they are fetched with shopGoodsListTop3 using goodsLabel, and the result goes to
 * ShopGoodsLoadHandler along with the row's layout and position. Each row view keeps one
 * ShopClickListener in a keyed tag, and it opens BusinessShopActivity for the shop at the current
 * position.
 */
package com.wellatra.seltelor.adapters;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ResponseObj;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.market.BusinessShopActivity;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 店铺列表的数据适配器
 */
public class ProsperShopAdapter extends CustomBaseAdapter<Shop> {
    private String goodsLabel;
    /**
     * Thumbnail width and height in pixels: 100dp converted once in the constructor.
     */
    private int px100;
    boolean isSearch;
    /**
     * goodsLabel is passed unchanged to every top-3 product request.
     */
    public ProsperShopAdapter(Fragment fragment, String goodsLabel) {
        super(fragment);
        px100 = DensityUtil.dp2px(context, 100);
        this.goodsLabel = goodsLabel;
    }

    public ProsperShopAdapter(Fragment fragment, String goodsLabel, boolean isSearch) {
        this(fragment,goodsLabel);
        this.isSearch = isSearch;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopViewHolder holder;
        ShopClickListener shopClickListener;

        if (null == convertView) {
            holder = new ShopViewHolder();
            shopClickListener = new ShopClickListener();

            convertView = inflater.inflate(R.layout.adapter_prosper_shop_item, null);
            holder.shopImage = (CircleImageView) convertView.findViewById(R.id.shopCircleImgView);
            holder.nameTxt = (TextView) convertView.findViewById(R.id.nameTxtView);
            holder.shopTypeTxt = (TextView) convertView.findViewById(R.id.shopTypeTxtView);
            holder.sellManyTxt = (TextView) convertView.findViewById(R.id.sellManyTxtView);
            holder.productLayout = (LinearLayout) convertView.findViewById(R.id.productLinLay);
            holder.shopImgLayout = (RelativeLayout) convertView.findViewById(R.id.shopImgRelay);
            holder.shopLayout = (RelativeLayout) convertView.findViewById(R.id.shopReLay);

            // The shop area, logo and name share one listener, so any of them opens the shop.
            holder.shopLayout.setOnClickListener(shopClickListener);
            holder.shopImgLayout.setOnClickListener(shopClickListener);
            holder.nameTxt.setOnClickListener(shopClickListener);

            convertView.setTag(holder);
            // The listener is kept under the logo layout's id so recycled views reuse it.
            convertView.setTag(holder.shopImgLayout.getId(), shopClickListener);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
            shopClickListener = (ShopClickListener) convertView.getTag(holder.shopImgLayout.getId());
        }

        // Updated on each bind, because the listener outlives the row it was created for.
        shopClickListener.setPosition(position);
        final Shop shop = dataList.get(position);
        // The type label shows only when the type is non-empty and not "0"; otherwise it is GONE
        // so recycled rows don't keep an old label.
        if(!Util.isEmpty(shop.getShopType()) && !"0".equals(shop.getShopType())){
            holder.shopTypeTxt.setVisibility(View.VISIBLE);
            holder.shopTypeTxt.setText(shop.getShopTypeTxt());
        }else{
            holder.shopTypeTxt.setVisibility(View.GONE);
        }
        ImageLoaderUtil.displayImage(context, shop.getLogo(), holder.shopImage, getDisplayImageOptions());
        holder.nameTxt.setText(shop.getName());
        holder.sellManyTxt.setText(shop.getFormatShopWeiKeCount()+"人在卖");

        // A null list means the thumbnails are not loaded yet: stale thumbnails from a recycled
        // view are cleared, then the request is made. A non-null list, even an empty one, is drawn
        // directly.
        if (shop.getMarketProductList() == null) {
            holder.productLayout.removeAllViews();
            FoundRestUsage.shopGoodsListTop3(shop.getId(), goodsLabel, context, new ShopGoodsLoadHandler(this, shop, ResponseObj.class, shop, holder.productLayout, position));
        } else {
            showProductImg(holder.productLayout, shop.getMarketProductList(), position);
        }

        return convertView;
    }


    /**
     * Rebuilds the thumbnail strip from scratch; a null or empty list leaves it empty. Each
     * product becomes a px100 square ImageView with weight 1 and a 10px left margin on all but the
     * first. For example, three items get margins 0, 10 and 10. Items with an empty title are
     * INVISIBLE, so they still take up their slot.
     */
    final void showProductImg(LinearLayout parentLayout, List<MarketProduct> mpList, int position) {
        parentLayout.removeAllViews();
        if (mpList == null || mpList.size() == 0) {
            return;
        }

        for (int i=0;i<mpList.size();i++) {
            MarketProduct mp = mpList.get(i);

            ImageView productImage = new ImageView(context);
            if (Util.isEmpty(mp.getTitle())) {
                productImage.setVisibility(View.INVISIBLE);
            }
            productImage.setScaleType(ImageView.ScaleType.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(px100, px100, 1);
            if(i != 0) {
                lp.leftMargin = 10;
            }
            productImage.setLayoutParams(lp);

            parentLayout.addView(productImage);

            ImageLoaderUtil.displayImage(context, mp.getPic_url(), productImage, getDisplayImageOptions(px100, px100));
            // Each thumbnail gets its own listener carrying the adapter, the product and the
            // shop's row position.
            productImage.setOnClickListener(new ProsperProductClickListener(this, mp, position));
        }
    }


    /**
     * Reads the shop from dataList at click time, using the position set in getView.
     */
    class ShopClickListener implements View.OnClickListener {
        int position;

        public void setPosition(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            final Shop shop = dataList.get(position);
            BusinessShopActivity.startActivity(context, shop.getId());
        }
    }


    class ShopViewHolder {
        CircleImageView shopImage;
        TextView nameTxt;
        TextView shopTypeTxt;
        TextView sellManyTxt;
        LinearLayout productLayout;
        RelativeLayout shopImgLayout;
        RelativeLayout shopLayout;
    }


}
