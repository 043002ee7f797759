/*
 * Lists market products for batch handling; each row shows title, price, commission, stock, sales
 * and collection counts, a selection mark and a shelve button. getView reuses a ProductItemHolder
 * stored as the row's plain tag and one ShelfToggleListener stored under the shelve button's id as
 * a second tag. It then repoints that listener at the current product and holder. Clicking the
 * button marks the product as requesting, swaps the button for a progress bar, and calls
 * downShelves or upShelves with a handler. Selection state lives in selectedMap, which callers
 * read and change through getSelectedMap.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class BatchGoodsAdapter extends CustomBaseAdapter<MarketProduct> {

    /**
     * Keyed by the product's wk_itemid; a row shows the checked image exactly when its id is a key
     * here.
     */
    private Map<String, MarketProduct> selectedMap = new HashMap<String, MarketProduct>(); // 已选商品(wkItemid/product 键值对)

    private Drawable shelvesDrawable;
    private Drawable noShelvesDrawable;
    private Drawable checkedDrawable;
    private Drawable noCheckedDrawable;

    public BatchGoodsAdapter(Activity activity) {
        super(activity);
        init();
    }

    public BatchGoodsAdapter(Fragment fragment) {
        super(fragment);
        init();
    }

    /**
     * The four drawables are loaded once per adapter and shared by all rows, not fetched on each
     * bind.
     */
    private void init(){
        shelvesDrawable = ContextCompat.getDrawable(context, R.drawable.wdspk_icon);
        noShelvesDrawable = ContextCompat.getDrawable(context, R.drawable.fllb_icon1_big);
        checkedDrawable = ContextCompat.getDrawable(context, R.drawable.xx_icon_2);
        noCheckedDrawable = ContextCompat.getDrawable(context, R.drawable.xx_icon_3);
    }

    public Map<String, MarketProduct> getSelectedMap(){
        return selectedMap;
    }
    public boolean isAllSelected(){
        // Compares counts only, so with no products and nothing selected, 0 equals 0 and this
        // returns true.
        return selectedMap.size() == getCount();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ProductItemHolder productHolder;
        ShelfToggleListener listener;

        if(convertView == null){
            productHolder = new ProductItemHolder();
            listener = new ShelfToggleListener();

            convertView = inflater.inflate(R.layout.adapter_goods_batch_item, null);
            productHolder.productImgRelay = convertView.findViewById(R.id.productImgRelay);
            productHolder.checkImgView = (ImageView) convertView.findViewById(R.id.cloudCheckImgView);
            productHolder.productImgView = (ImageView) convertView.findViewById(R.id.productImgView);
            productHolder.shelvesLabelView = (TextView) convertView.findViewById(R.id.shelvesLabelTxtView);
            productHolder.nameView = (TextView) convertView.findViewById(R.id.productNameTxtView);
            productHolder.stockView = (TextView) convertView.findViewById(R.id.inStockTxtView);
            productHolder.priceView = (TextView) convertView.findViewById(R.id.salePriceTxtView);
            productHolder.commissionView = (TextView) convertView.findViewById(R.id.commissionTxtView);
            productHolder.salesNumView = (TextView) convertView.findViewById(R.id.salesNumTxtView);
            productHolder.collectionNumView = (TextView) convertView.findViewById(R.id.userCollectionNumTxtView);
            productHolder.shelvesLayout = convertView.findViewById(R.id.shelvesLinLay);
            productHolder.commissionLayout = convertView.findViewById(R.id.commissionLinLay);
            productHolder.spaceView = convertView.findViewById(R.id.middleSpaceView);
            productHolder.shelvesView = (TextView) convertView.findViewById(R.id.shelvesTxtView);
            productHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

            convertView.setTag(productHolder);
            // The keyed tag uses the button's resource id as its key, as View.setTag(int, Object)
            // requires. Reading it back with the same key returns this same listener for the life
            // of the row.
            convertView.setTag(productHolder.shelvesView.getId(), listener);
        }else {
            productHolder = (ProductItemHolder) convertView.getTag();
            listener = (ShelfToggleListener) convertView.getTag(productHolder.shelvesView.getId());
        }

        MarketProduct product = dataList.get(position);

        // Own goods hide the commission block and the spacer beside it, while other products show
        // both; setting both cases also resets a recycled row.
        if(product.isSelfGoods()) {
            productHolder.commissionLayout.setVisibility(View.GONE);
            productHolder.spaceView.setVisibility(View.GONE);
        }else {
            productHolder.commissionLayout.setVisibility(View.VISIBLE);
            productHolder.spaceView.setVisibility(View.VISIBLE);
        }

        // A null or empty title shows as "" rather than "null". The tag-image call then renders
        // the title together with its tag images into the same view.
        productHolder.nameView.setText(Util.isEmpty(product.getTitle()) ? "" : product.getTitle());
        ImageLoaderUtil.displayGoodsTagImage(context, productHolder.nameView, product.getTitle(), "", product.getTagImgUrlList());
        productHolder.priceView.setText("￥" + product.getGoodsSalePrice());
        productHolder.commissionView.setText("￥" + product.getGoodsCommission());
        // Empty or missing stock shows as "0".
        productHolder.stockView.setText(Util.isEmpty(product.getStock()) ? "0" : product.getStock());
        productHolder.salesNumView.setText(product.getFormatGoodsSalesNum());
        productHolder.collectionNumView.setText(product.getFormatGoodsCollection());

        ImageLoaderUtil.displayImage(context, product.getIndex_image(), productHolder.productImgView, getDisplayImageOptions());

        productHolder.checkImgView.setImageDrawable(
                selectedMap.get(product.getWk_itemid()) != null ? checkedDrawable : noCheckedDrawable
        );

        // The listener is repointed on every bind, so a tap on a recycled row acts on the product
        // it now shows, not the one it showed before.
        switchShelvesState(product, productHolder, listener);
        switchRequestState(product, productHolder);
        return convertView;
    }

    final void switchShelvesState(MarketProduct product, ProductItemHolder holder, ShelfToggleListener listener){
        listener.setHolder(holder);
        listener.setProduct(product);
        holder.shelvesView.setOnClickListener(listener);
    }

    final void switchRequestState(MarketProduct product, ProductItemHolder holder){
        // INVISIBLE keeps the button's space while the progress bar shows, so the row does not
        // shift. Once the flag is cleared, the button returns and the bar is removed from the
        // layout.
        if(product.isRequesting()){
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.shelvesView.setVisibility(View.INVISIBLE);
        }else {
            holder.progressBar.setVisibility(View.GONE);
            holder.shelvesView.setVisibility(View.VISIBLE);
        }
    }

    class ProductItemHolder{
        View productImgRelay;
        ImageView checkImgView;
        ImageView productImgView;
        TextView shelvesLabelView;
        TextView nameView;
        TextView stockView;
        TextView priceView;
        TextView commissionView;
        TextView salesNumView;
        TextView collectionNumView;
        View shelvesLayout;
        View commissionLayout;
        View spaceView;
        TextView shelvesView;
        ProgressBar progressBar;
    }

    class ShelfToggleListener implements View.OnClickListener{

        private MarketProduct product;
        ProductItemHolder holder;
        final BatchGoodsAdapter adapter = BatchGoodsAdapter.this;

        @Override
        public void onClick(View v) {
            // The requesting flag is set on the product itself, so the progress state survives
            // recycling: switchRequestState reads the flag again on every bind.
            product.setRequesting(true);
            switchRequestState(product, holder);
            // Example: shelves "1" with status "1" takes the down-shelf call; shelves "1" with
            // status "0", or shelves "0", takes the up-shelf call.
            if("1".equals(product.getShelves()) && "1".equals(product.getStatus())) { // 商品已上架
                GoodsRestUsage.downShelves(product.getWk_itemid(), context,
                        new BatchGoodsDownShelvesHandler(this, product, new BatchGoodsStringListTypeToken(this).getType()));
            }else {
                GoodsRestUsage.upShelves(product.getWk_itemid(), context,
                        new BatchGoodsUpShelvesHandler(this, product, MarketProduct.class));
            }
        }

        public void setProduct(MarketProduct product) {
            this.product = product;
        }

        public void setHolder(ProductItemHolder productHolder) {
            this.holder = productHolder;
        }
    }
}
