/*
 * Binds market products into rows with image, price, commission, stock, sales and collection
 * counts, and lets the user tick products. Ticked products are kept in selectedMap, keyed by
 * wk_itemid. When multi-check is on, a tap on the image area toggles the product, redraws the list
 * and reports the new count to the registered OnCheckBoxCLicker. switchSalesStatus picks one
 * status label, shows it in the status field and puts it in red before the title. The click
 * listener is attached only when a row is inflated, so setMutilCheck must be set before rows are
 * first built.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectedProductAdapter extends CustomBaseAdapter<MarketProduct> {

    private Map<String, MarketProduct> selectedMap = new HashMap<>();
    private OnCheckBoxCLicker onCheckBoxCLicker;
    /**
     * Defaults to true: checkboxes are shown and taps toggle the selection.
     */
    private boolean isMutilCheck = true;

    /**
     * Builds a fresh list from the map's values, so its order follows HashMap iteration, not the
     * row order.
     */
    public List<MarketProduct> getSelectedList() {
        List<MarketProduct> list = new ArrayList<>();
        for (MarketProduct marketProduct : selectedMap.values()) {
            list.add(marketProduct);
        }
        return list;
    }

    /**
     * Receives the selection size after each toggle made by tapping a row.
     */
    public interface OnCheckBoxCLicker {
        void selectedCount(int count);
    }

    public SelectedProductAdapter(Activity context) {
        super(context);
    }

    public SelectedProductAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Clears the selection without redrawing the list or calling the listener.
     */
    public void cleanSeletedMap() {
        selectedMap.clear();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProductViewHolder holder = null;
        ProductClickListener listener = null;
        if (view == null) {
            holder = new ProductViewHolder();
            listener = new ProductClickListener();
            view = inflater.inflate(R.layout.adapter_selecte_product_item, null);
            holder.checkBox = (CheckBox) view.findViewById(R.id.artworkCheckBox);
            holder.productLayout = view.findViewById(R.id.product_image_layout);
            holder.goodsImage = (ImageView) view.findViewById(R.id.goodsImgView);
            holder.menuImage = (ImageView) view.findViewById(R.id.menuImgView);
            holder.productNameText = (TextView) view.findViewById(R.id.productNameTxtView);
            holder.salePriceText = (TextView) view.findViewById(R.id.salePriceTxtView);
            holder.commissionText = (TextView) view.findViewById(R.id.commissionTxtView);
            holder.inStockText = (TextView) view.findViewById(R.id.inStockTxtView);
            holder.salesNumText = (TextView) view.findViewById(R.id.salesNumTxtView);
            holder.collectionNumText = (TextView) view.findViewById(R.id.userCollectionNumTxtView);
            holder.saleStatusText = (TextView) view.findViewById(R.id.saleStatusTxtView);
            holder.commissionLayout = view.findViewById(R.id.commissionLinLay);
            holder.middleSpace = view.findViewById(R.id.middleSpaceView);
            holder.progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // Only the image area gets the listener. A row inflated while multi-check is off never
            // gets one, even if the mode is switched on later.
            if (isMutilCheck) holder.productLayout.setOnClickListener(listener);
            view.setTag(holder);
            // The listener is stored with the image area's id as the tag key, so a recycled row
            // can rebind it to its new position.
            view.setTag(holder.productLayout.getId(), listener);
        } else {
            holder = (ProductViewHolder) view.getTag();
            listener = (ProductClickListener) view.getTag(holder.productLayout.getId());
        }
        MarketProduct product = dataList.get(position);
        listener.bind(position);

        // The checkbox ignores taps; its state comes only from selectedMap, which the image-area
        // listener updates.
        holder.checkBox.setClickable(false);
        if (isMutilCheck) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setChecked(selectedMap.get(product.getWk_itemid()) != null);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }


        if (product.isRequesting()) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }

        // Products of type 1 have no commission; INVISIBLE keeps their space, so the row layout
        // does not shift.
        if ("1".equals(product.getProduct_type())) {
            holder.commissionLayout.setVisibility(View.INVISIBLE);
            holder.middleSpace.setVisibility(View.INVISIBLE);
        } else {
            holder.commissionLayout.setVisibility(View.VISIBLE);
            holder.middleSpace.setVisibility(View.VISIBLE);
        }

        switchSalesStatus(product, holder);
        holder.inStockText.setText(Util.isEmpty(product.getStock()) ? "0" : product.getStock());
        holder.salePriceText.setText("￥" + product.getFormatGoodsSalePrice());
        holder.commissionText.setText("￥" + product.getFormatGoodsCommission());
        holder.salesNumText.setText(product.getFormatGoodsSalesNum());
        holder.collectionNumText.setText(product.getFormatGoodsCollection());
        ImageLoaderUtil.displayImage(context, product.getIndex_image(), holder.goodsImage, getDisplayImageOptions());

        return view;
    }

    /**
     * For type 1, only sold-out is checked. For other types the checks run in order: delisted by
     * the maker (shop_shelves 2), sold out (stock 0), promotion stopped (is_wp_popularize 0), and
     * the first match wins. For example, a delisted product with stock 0 shows only the delisted
     * label.
     */
    private void switchSalesStatus(MarketProduct product, ProductViewHolder holder) {
        String htmlText = "";
        String nameText = "";
        if ("1".equals(product.getProduct_type())) {
            if ("0".equals(product.getStock())) {// 已售完
                htmlText = "<font color='red'>【已售完】</font>";
                holder.saleStatusText.setText("【已售完】");
            } else {
                holder.saleStatusText.setText("");
            }
        } else {
            if ("2".equals(product.getShop_shelves())) {// 已被厂家下架
                holder.saleStatusText.setText("【已被厂家下架】");
                htmlText = "<font color='red'>【已被厂家下架】</font>";
            } else if ("0".equals(product.getStock())) {// 已售完
                holder.saleStatusText.setText("【已售完】");
                htmlText = "<font color='red'>【已售完】</font>";
            } else if ("0".equals(product.getIs_wp_popularize())) {// 厂家停止推广
                htmlText = "<font color='red'>【厂家停止推广】</font>";
                holder.saleStatusText.setText("【厂家停止推广】");
            } else {
                holder.saleStatusText.setText("");
            }
        }
        // A missing title leaves just the red label. The result is parsed as HTML so that the font
        // tag colours the label.
        nameText = htmlText + (Util.isEmpty(product.getTitle()) ? "" : product.getTitle());
        holder.productNameText.setText(Html.fromHtml(nameText));
    }

    class ProductViewHolder {
        View productLayout;
        ImageView goodsImage;
        ImageView menuImage;
        TextView productNameText;
        TextView salePriceText;
        TextView commissionText;
        TextView inStockText;
        TextView salesNumText;
        TextView collectionNumText;
        TextView saleStatusText;
        CheckBox checkBox;
        View commissionLayout;
        View middleSpace;
        ProgressBar progressBar;
    }

    class ProductClickListener implements View.OnClickListener {

        private int position;

        public void bind(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            MarketProduct product = dataList.get(position);
            // Toggle: a second tap on the same product removes it.
            if (selectedMap.containsKey(product.getWk_itemid())) {
                selectedMap.remove(product.getWk_itemid());
            } else {
                selectedMap.put(product.getWk_itemid(), product);
            }
            // A full redraw refreshes every checkbox from the updated map.
            notifyDataSetChanged();
            if (onCheckBoxCLicker != null) {
                onCheckBoxCLicker.selectedCount(selectedMap.size());
            }
        }
    }

    public void setOnClickItem(OnCheckBoxCLicker onCheckBoxCLicker) {
        this.onCheckBoxCLicker = onCheckBoxCLicker;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SelectedProductAdapter setMutilCheck(boolean mutilCheck) {
        isMutilCheck = mutilCheck;
        return this;
    }
}
