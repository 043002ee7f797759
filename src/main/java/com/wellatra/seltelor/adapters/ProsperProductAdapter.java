/*
 * Backs a product list whose row 0 is a grid of categories and whose other rows are market
 * products. Row 0 is a MarketProduct that only wraps a category list, and the methods that change
 * the list keep that wrapper at index 0. getView builds two view types: a four-column
 * GridViewNoScroll for row 0, and an inflated product row whose ViewHolder and two click listeners
 * are cached in view tags. Tapping a row's shelf area sets the product's requesting flag, shows a
 * progress bar and starts one of three REST calls chosen by storage and approve status. Tapping
 * the row itself opens the product detail screen with request code 101.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.Category;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.ProductDetailActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GridViewNoScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表adapter，第一项为分类网格，其余为商品
 */
public class ProsperProductAdapter extends CustomBaseAdapter<MarketProduct> {

    /**
     * Icon shown above shelvesTxt when approve status is "1", with the text "下架";
     * noShelvesDrawable is used in every other case, with "上架". Both are loaded once in init and
     * reused on every bind.
     */
    private Drawable  shelvesDrawable;
    private Drawable noShelvesDrawable;

    public ProsperProductAdapter(Activity context) {
        super(context);
        init();
    }

    public ProsperProductAdapter(Fragment fragment) {
        super(fragment);
        init();
    }

    /**
     * Both constructors end here, so dataList always starts with an empty category entry at index
     * 0, which getView relies on for position 0.
     */
    private void init(){
        shelvesDrawable = context.getResources().getDrawable(R.drawable.wdspk_icon);
        noShelvesDrawable = context.getResources().getDrawable(R.drawable.fllb_icon1_big);
        refreshCategoryList(null);
    }

    /**
     * Replaces only the category entry, turning null into an empty list. Index 0 is assumed to be
     * the category entry: for example, [cat, p1, p2] becomes [cat', p1, p2], and an empty list
     * becomes [cat'].
     */
    public void refreshCategoryList(List<Category> categoryList) {
        MarketProduct marketProduct = new MarketProduct(categoryList == null ? new ArrayList<Category>() : categoryList);
        if (dataList.size() > 0) {
            dataList.remove(0);    //pos=0的是分类
        }
        dataList.add(0, marketProduct);
        notifyDataSetChanged();
    }

    /**
     * Products are appended after the category entry, so the first product always sits at position
     * 1.
     */
    public void addMarketProductAll(List<MarketProduct> productList){
        dataList.addAll(productList);
        notifyDataSetChanged();
    }

    /**
     * Keeps only the entry at index 0. With an empty list nothing is removed and no change is
     * notified.
     */
    public void clearMarketProduct(){
        if(dataList.size() > 0){
            MarketProduct firstProduct = dataList.remove(0);
            dataList.clear();
            dataList.add(0, firstProduct);
            notifyDataSetChanged();
        }
    }

    /**
     * Must stay in step with getItemViewType so the grid row and product rows are never recycled
     * into each other.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the category grid; every other position is a product row.
        if(position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ShelvesClickListener shelvesClickListener = null;
        ProductClickListener productClickListener = null;
        // A new view gets fresh listener instances; a recycled view reuses the ones stored in its
        // tags.
        if (null == convertView) {
            holder = new ViewHolder();
            shelvesClickListener = new ShelvesClickListener();
            productClickListener = new ProductClickListener();

            switch (getItemViewType(position)) {
                case 0:
                    // Grid padding and spacing are raw pixel values, not dp.
                    convertView = new GridViewNoScroll(context);
                    ((GridViewNoScroll) convertView).setNumColumns(4);
                    ((GridViewNoScroll) convertView).setPadding(10, 50, 10, 10);
                    ((GridViewNoScroll) convertView).setVerticalSpacing(50);
                    ((GridViewNoScroll) convertView).setSelector(new ColorDrawable(Color.TRANSPARENT));
                    ((GridViewNoScroll) convertView).setCacheColorHint(Color.TRANSPARENT);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.adapter_market_product_item, null);
                    holder.productImage = (ImageView) convertView.findViewById(R.id.productImgView);
                    holder.hotLabelTxt = (TextView) convertView.findViewById(R.id.hotProductLabelTxtView);
                    holder.productNameTxt = (TextView) convertView.findViewById(R.id.productNameTxtView);
                    holder.salePriceTxt = (TextView) convertView.findViewById(R.id.salePriceTxtView);
                    holder.commissionTxt = (TextView) convertView.findViewById(R.id.commissionTxtView);
                    holder.salesNumTxt = (TextView) convertView.findViewById(R.id.salesNumTxtView);
                    holder.collectionNumTxt = (TextView) convertView.findViewById(R.id.userCollectionNumTxtView);
                    holder.shelvesTxt = (TextView) convertView.findViewById(R.id.shelvesTxtView);
                    holder.commissionLayout = convertView.findViewById(R.id.commissionLinLay);
                    holder.shelvesLayout = convertView.findViewById(R.id.shelvesReLay);
                    holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);

                    // The whole row opens the detail screen. The shelf area gets its own listener
                    // later, in switchShelvesState.
                    convertView.setOnClickListener(productClickListener);
                    convertView.setTag(holder);
                    // Stored under view-id keys so a recycled row hands back the same listener
                    // objects, and rebinding only updates their position, product and holder.
                    convertView.setTag(holder.shelvesTxt.getId(), shelvesClickListener);  //以shelvesTxt的id为key保存shelvesClickListener
                    convertView.setTag(holder.productImage.getId(), productClickListener);  //以productImage的id为key保存productClickListener
                    break;
            }


        } else {
            // Grid rows carry no holder tag, so for them holder is null and both listeners stay
            // null; the grid branch below uses neither.
            holder = (ViewHolder) convertView.getTag();
            if (holder != null) {
                shelvesClickListener = (ShelvesClickListener) convertView.getTag(holder.shelvesTxt.getId());
                productClickListener = (ProductClickListener) convertView.getTag(holder.productImage.getId());
            }
        }

        final MarketProduct product = dataList.get(position);
        switch (getItemViewType(position)) {
            // Each bind builds a new CategoryAdatper from the category list held by row 0.
            case 0:
                ((GridViewNoScroll) convertView).setAdapter(new CategoryAdatper(context, product.getCategorieList()));
                ((GridViewNoScroll) convertView).setOnItemClickListener(new SearchItemClickListener(this));
                break;
            case 1:
                // Only the first product row shows the hot label. Other rows set GONE explicitly,
                // because a recycled view may still carry VISIBLE.
                if (position == 1) {
                    holder.hotLabelTxt.setVisibility(View.VISIBLE);
                }else{
                    holder.hotLabelTxt.setVisibility(View.GONE);
                }
                // Product type "1" hides the commission area; any other value, including null,
                // shows it.
                if ("1".equals(product.getProduct_type())) {
                    holder.commissionLayout.setVisibility(View.GONE);
                }else{
                    holder.commissionLayout.setVisibility(View.VISIBLE);
                }

                // The position must be refreshed on every bind, because the listener belongs to a
                // view that may be reused for another row.
                productClickListener.setPosition(position);
                switchShelvesState(product, holder, shelvesClickListener);
                // The requesting flag lives on the product, so a row scrolled away and back during
                // a request shows the progress bar again.
                switchRequestState(product, holder);

                holder.productNameTxt.setText(Util.isEmpty(product.getTitle()) ? "" : product.getTitle());
                // Prices are shown as the yuan sign followed by the getter's value, with no
                // formatting.
                holder.salePriceTxt.setText("￥"+product.getGoodsSalePrice());
                holder.commissionTxt.setText("￥"+product.getGoodsCommission());
                holder.salesNumTxt.setText(product.getFormatGoodsSalesNum());
                holder.collectionNumTxt.setText(product.getFormatGoodsCollection());

                // The image is requested at the size declared in the ImageView's layout params.
                ViewGroup.LayoutParams params = holder.productImage.getLayoutParams();
                ImageLoaderUtil.displayImage(context, product.getPic_url(), holder.productImage, getDisplayImageOptions(params.width, params.height));
                break;
        }


        return convertView;
    }

    /**
     * Sets the shelf label from approve status: "1" gives the "下架" text in black, and any other
     * value gives "上架" in red2. It then points the listener at this row's product and holder
     * before attaching it to shelvesLayout.
     */
    final void switchShelvesState(MarketProduct product, ViewHolder holder, ShelvesClickListener shelvesClickListener) {
        if ("1".equals(product.getApprove_status())) {
            holder.shelvesTxt.setCompoundDrawablesWithIntrinsicBounds(null, shelvesDrawable, null, null);
            holder.shelvesTxt.setText("下架");
            holder.shelvesTxt.setTextColor(Color.BLACK);
        } else {
            holder.shelvesTxt.setCompoundDrawablesWithIntrinsicBounds(null, noShelvesDrawable, null, null);
            holder.shelvesTxt.setText("上架");
            holder.shelvesTxt.setTextColor(context.getResources().getColor(R.color.red2));
        }

        shelvesClickListener.setHolder(holder);
        shelvesClickListener.setProduct(product);
        holder.shelvesLayout.setOnClickListener(shelvesClickListener);
    }

    /**
     * shelvesTxt uses INVISIBLE rather than GONE, so the shelf area keeps its size while the
     * progress bar is shown.
     */
    final void switchRequestState(MarketProduct product, ViewHolder holder) {
        if (product.isRequesting()) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.shelvesTxt.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.shelvesTxt.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One instance per product row view. Its product and holder are replaced on each bind through
     * the setters, so a click always acts on the row currently shown.
     */
    class ShelvesClickListener implements View.OnClickListener {
        private MarketProduct product;
        ViewHolder holder;
        final ProsperProductAdapter adapter = ProsperProductAdapter.this;

        public void setProduct(MarketProduct product){
            this.product = product;
        }
        public void setHolder(ViewHolder holder){
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while the product's requesting flag is set. The flag is set here
            // and the row is redrawn at once to show the progress bar.
            if (!product.isRequesting()) {
                product.setRequesting(true);
                switchRequestState(product, holder);

                // Storage "1" with approve "0" puts the item on the shelf, and storage "1" with
                // approve "1" takes it off. Any other pair, such as storage "0", goes to wpStorage
                // using the product's id and aid. Each handler receives this listener and the
                // product.
                if ("1".equals(product.getStorage_status()) && "0".equals(product.getApprove_status())) { //上架
                    GoodsRestUsage.upShelves(context, product.getWk_itemid(), "normal", "1", new ProsperShelvesHandler(this, product, MarketProduct.class));
                } else if ("1".equals(product.getStorage_status()) && "1".equals(product.getApprove_status())) {//下架
                    GoodsRestUsage.downShelves(product.getWk_itemid(), context, new ProsperUnshelvesHandler(this, product, new ProsperTagListTypeToken(this).getType()));
                } else {
                    FoundRestUsage.wpStorage(context, product.getId(), "1", product.getAid(), "normal", "1", new ProsperWarehouseShelvesHandler(this, product, MarketProduct.class));
                }
            }
        }
    }

    /**
     * Holds only a position and reads the product from dataList at click time.
     */
    class ProductClickListener implements View.OnClickListener {
        private int position;

        public void setPosition(int position){
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            MarketProduct product = dataList.get(position);
            IStatistics.getInstance(context).page_goods_detail(product.getWp_goods_id(), "cat_1");
            // Launches from the parent fragment if there is one, otherwise from the fragment,
            // otherwise from the activity context. Every path passes request code 101, the product
            // and its position.
            if(fragment != null){
                if(fragment.getParentFragment() != null){
                    ProductDetailActivity.startActivityDistributionForResult(fragment.getParentFragment(), 101, product, position);
                }else{
                    ProductDetailActivity.startActivityDistributionForResult(fragment, 101, product, position);
                }

            }else{
                ProductDetailActivity.startActivityDistributionForResult(context, 101, product, position);
            }
        }
    }


    /**
     * Per-row view references, looked up once when the row is inflated so rebinding skips
     * findViewById.
     */
    class ViewHolder {
        TextView hotLabelTxt;
        ImageView productImage;
        TextView productNameTxt;
        TextView salePriceTxt;
        TextView commissionTxt;
        TextView salesNumTxt;
        TextView collectionNumTxt;
        TextView shelvesTxt;
        View commissionLayout;
        View shelvesLayout;
        ProgressBar progressBar;
    }


}
