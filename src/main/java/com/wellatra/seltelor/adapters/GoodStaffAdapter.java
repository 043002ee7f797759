/*
 * Binds MarketProduct items into rows showing a sales count, a commission, a product picture and
 * two toggle icons. Each icon's image follows a status field, where "1" shows the "on" drawable,
 * and is swapped for a progress bar while the product's matching requesting flag is set. Each
 * inflated row creates one WarehouseClickListener, one ShelvesClickListener and one
 * ItemClickListener and stores them as view tags. Each getView re-points them at the current
 * product and holder, and the warehouse and shelves listeners are also given references to each
 * other.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class GoodStaffAdapter extends CustomBaseAdapter<MarketProduct> {
    /**
     * The four drawables are loaded once and shared by every row.
     */
    private Drawable warehoseDrawable;
    private Drawable noWarehoseDrawable;
    private Drawable shelvesDrawable;
    private Drawable noShelvesDrawable;

    public GoodStaffAdapter(Activity context) {
        super(context);

        init();
    }

    public GoodStaffAdapter(Fragment fragment) {
        super(fragment);

        init();
    }

    /**
     * Uses the inherited context without a null check, so it must be available once super(...)
     * returns.
     */
    private void init() {
        warehoseDrawable = context.getResources().getDrawable(R.drawable.goods_warehouse_on);
        noWarehoseDrawable = context.getResources().getDrawable(R.drawable.goods_warehouse_off);
        shelvesDrawable = context.getResources().getDrawable(R.drawable.goods_shelves_on);
        noShelvesDrawable = context.getResources().getDrawable(R.drawable.goods_shelves_off);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        WarehouseClickListener warehouseClickListener = null;
        ShelvesClickListener shelvesClickListener = null;
        ItemClickListener itemClickListener = null;
        // The listeners are stored as tags keyed by the views' resource ids, so a recycled row
        // gets back the same instances instead of creating new ones.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            warehouseClickListener = new WarehouseClickListener();
            shelvesClickListener = new ShelvesClickListener();
            itemClickListener = new ItemClickListener();
            convertView = inflater.inflate(R.layout.item_good_staff, null);
            viewHolder.salesNumText = (TextView) convertView.findViewById(R.id.salesNumText);
            viewHolder.commissionText = (TextView) convertView.findViewById(R.id.commissionText);
            viewHolder.picImage = (ImageView) convertView.findViewById(R.id.picImage);
            viewHolder.warehouseImage = (ImageView) convertView.findViewById(R.id.warehouseImage);
            viewHolder.shelvesImage = (ImageView) convertView.findViewById(R.id.shelvesImage);
            viewHolder.warehouseProgress = (ProgressBar) convertView.findViewById(R.id.warehouseProgress);
            viewHolder.shelvesProgress = (ProgressBar) convertView.findViewById(R.id.shelvesProgress);

            convertView.setOnClickListener(itemClickListener);
            convertView.setTag(viewHolder);
            convertView.setTag(viewHolder.warehouseImage.getId(), warehouseClickListener);
            convertView.setTag(viewHolder.shelvesImage.getId(), shelvesClickListener);
            convertView.setTag(viewHolder.picImage.getId(), itemClickListener);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            warehouseClickListener = (WarehouseClickListener) convertView.getTag(viewHolder.warehouseImage.getId());
            shelvesClickListener = (ShelvesClickListener) convertView.getTag(viewHolder.shelvesImage.getId());
            itemClickListener = (ItemClickListener) convertView.getTag(viewHolder.picImage.getId());
        }

        MarketProduct item = dataList.get(position);
        // Updated on each bind, since the row listener is reused across positions.
        itemClickListener.setPosition(position);
        // The state methods run first; the request-state methods then decide whether each icon or
        // its progress bar is visible.
        switchWareHoseState(item, viewHolder, warehouseClickListener, shelvesClickListener);
        switchWareHoseRequestState(item, viewHolder);
        switchShelvesState(item, viewHolder, shelvesClickListener, warehouseClickListener);
        switchShelvesRequestState(item, viewHolder);

        viewHolder.salesNumText.setText(item.getGoodsSalesNum());
        // The commission is shown with a "￥" prefix.
        viewHolder.commissionText.setText("￥" + item.getGoodsCommission());

        ImageLoaderUtil.displayImage(context, item.getPic_url(), viewHolder.picImage, getDisplayImageOptions());

        return convertView;
    }

    /**
     * 改变橱窗状态
     */
    final void switchWareHoseState(MarketProduct item, ViewHolder viewHolder, WarehouseClickListener warehouseClickListener, ShelvesClickListener shelvesClickListener) {
        // Only the exact string "1" shows the on image; null or any other value shows the off
        // image.
        if ("1".equals(item.getStorage_status())) {
            viewHolder.warehouseImage.setImageDrawable(warehoseDrawable);
        } else {
            viewHolder.warehouseImage.setImageDrawable(noWarehoseDrawable);
        }
        // The listener is re-pointed at the current holder and product on every bind, so a
        // recycled row's tap acts on the product now shown. It also gets the shelves listener of
        // the same row.
        warehouseClickListener.setHolder(viewHolder);
        warehouseClickListener.setProduct(item);
        warehouseClickListener.setShelvesClick(shelvesClickListener);
        viewHolder.warehouseImage.setOnClickListener(warehouseClickListener);
    }

    /**
     * 改变橱窗请求状态
     */
    final void switchWareHoseRequestState(MarketProduct item, ViewHolder viewHolder) {
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not shift
        // while the progress bar shows.
        if (item.isWareHoseRequesting()) {
            viewHolder.warehouseProgress.setVisibility(View.VISIBLE);
            viewHolder.warehouseImage.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.warehouseProgress.setVisibility(View.GONE);
            viewHolder.warehouseImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 改变上下架状态
     */
    final void switchShelvesState(MarketProduct item, ViewHolder viewHolder, ShelvesClickListener shelvesClickListener, WarehouseClickListener warehouseClickListener) {
        // Only the exact string "1" shows the on image; anything else, including null, shows the
        // off image.
        if ("1".equals(item.getApprove_status())) {
            viewHolder.shelvesImage.setImageDrawable(shelvesDrawable);
        } else {
            viewHolder.shelvesImage.setImageDrawable(noShelvesDrawable);
        }
        // Mirrors the warehouse binding: the shelves listener gets the holder, the product and the
        // warehouse listener of the same row.
        shelvesClickListener.setHolder(viewHolder);
        shelvesClickListener.setProduct(item);
        shelvesClickListener.setWarehouseClick(warehouseClickListener);
        viewHolder.shelvesImage.setOnClickListener(shelvesClickListener);
    }

    /**
     * 改变上下架请求状态
     */
    final void switchShelvesRequestState(MarketProduct item, ViewHolder viewHolder) {
        // Same visibility swap as the warehouse request state, driven by isShelvesRequesting.
        if (item.isShelvesRequesting()) {
            viewHolder.shelvesProgress.setVisibility(View.VISIBLE);
            viewHolder.shelvesImage.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.shelvesProgress.setVisibility(View.GONE);
            viewHolder.shelvesImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Caches the row's views; the click listeners also receive it through setHolder.
     */
    static class ViewHolder {
        TextView salesNumText;
        TextView commissionText;
        ImageView picImage;
        ImageView warehouseImage;
        ImageView shelvesImage;
        ProgressBar warehouseProgress;
        ProgressBar shelvesProgress;
    }
}
