/*
 * Renders a list in which each row is one page object holding several market products, placed side
 * by side in a horizontal LinearLayout whose weight sum is 2, so two products fill a row. getView
 * builds or reuses the row container and computes a shared square image size once from the
 * parent's measured width. addProductView then rebuilds every product cell from scratch. For each
 * product it creates fresh warehouse, shelves and product click listeners, links the warehouse and
 * shelves listeners to each other, and calls the switch methods. These pick the button artwork
 * from the product's status strings and swap each button for a progress bar while a request flag
 * is set.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.GoodStuffPage;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class GoodStuffListAdapter extends CustomBaseAdapter<GoodStuffPage> {

    /**
     * Loaded once in init and shared by every cell: one pair of drawables for the warehouse button
     * (stored or not) and one pair for the shelves button (approved or not).
     */
    private Drawable warehoseDrawable;
    private Drawable noWarehoseDrawable;
    private Drawable shelvesDrawable;
    private Drawable noShelvesDrawable;

    /**
     * Cell image size in pixels, where zero means not yet computed. Once getView sets it, the
     * value is kept for the adapter's lifetime, so later changes to the list's width are not
     * picked up.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * padding is 8dp in pixels and serves both as row padding and as the gap between cells.
     * radiusPixels is 3dp in pixels and is only passed to getDisplayImageOptions along with the
     * image size.
     */
    private int padding;
    private int radiusPixels;

    public GoodStuffListAdapter(Fragment fragment) {
        super(fragment);
        // init reads resources through the inherited context field, so it is called after the base
        // constructor has run.
        init();
    }

    private void init() {
        warehoseDrawable = context.getResources().getDrawable(R.mipmap.big_product_use);
        noWarehoseDrawable = context.getResources().getDrawable(R.mipmap.no_recommended_to_upper_frame);

        shelvesDrawable = context.getResources().getDrawable(R.mipmap.get_product_btn);
        noShelvesDrawable = context.getResources().getDrawable(R.mipmap.no_get_product_btn);
        padding = DensityUtil.dp2px(context, 8);

        radiusPixels = DensityUtil.dp2px(context, 3);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is set up here: background, padding (1px at the bottom) and a weight
        // sum of 2. With that sum, two weight-1 cells split the width evenly and a lone cell takes
        // half.
        if (convertView == null) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.list_item_back_color));
            linearLayout.setPadding(padding, padding, padding, 1);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setWeightSum(2);
            convertView = linearLayout;
        }
        GoodStuffPage stuffPage = dataList.get(position);
        LinearLayout linearLayout = (LinearLayout) convertView;
        // Worked example: a parent measured at 1080px with 8dp = 24px gives w = 1080 - 24 - 24 -
        // 24 = 1008, so imgWidth = 504. If w / 2 comes out zero, the field keeps its unset value
        // and the next call recomputes it.
        if (imgWidth == 0) {
            // two products per row, separated by one padding
            int w = parent.getMeasuredWidth() - linearLayout.getPaddingLeft() - linearLayout.getPaddingRight() - padding;
            imgWidth = w / 2;
        }
        // Images are square: the height copies the width once the width is known.
        if (imgHeight == 0) {
            imgHeight = imgWidth;
        }
        addProductView(linearLayout, stuffPage, position);
        return convertView;
    }

    private void addProductView(LinearLayout linearLayout, GoodStuffPage stuffPage, int position) {
        // Clearing old cells first keeps a recycled row from showing the previous page's products
        // beside the new ones. A null product list leaves the row empty but still padded.
        linearLayout.removeAllViews();
        if (stuffPage.getMarketProductList() != null) {
            int size = stuffPage.getMarketProductList().size();
            for (int i = 0; i < size; i++) {
                MarketProduct product = stuffPage.getMarketProductList().get(i);
                // New listener objects are made per product on every bind, so each one holds the
                // product and holder of this exact cell.
                WareHoseClickListener wareHoseClickListener = new WareHoseClickListener(this);
                ShelvesClickListener shelvesClickListener = new ShelvesClickListener(this);
                ProductClickListener productClickListener = new ProductClickListener(this);
                productClickListener.setProduct(product);
                // Inflated without a parent; the LayoutParams built below decide its size inside
                // the row.
                View view = inflater.inflate(R.layout.item_good_stuff, null);
                // A width of 0 with weight 1 lets the row's weight sum of 2 give each cell half of
                // the free width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                // Only cells before the last get the gap on their right. With two products, the
                // first gets an 8dp right margin and the second none.
                if (i != size - 1) {
                    layoutParams.rightMargin = padding;
                }
                linearLayout.addView(view, layoutParams);
                view.setOnClickListener(productClickListener);
                // The holder is not stored as a tag; it only gathers this cell's views for the
                // switch methods and the listeners.
                ProductViewHolder viewHolder = new ProductViewHolder(this);
                viewHolder.title = (TextView) view.findViewById(R.id.product_title);
                viewHolder.salesNum = (TextView) view.findViewById(R.id.product_reward);
                viewHolder.commission = (TextView) view.findViewById(R.id.product_commission);
                viewHolder.image = (ImageView) view.findViewById(R.id.product_img);
                viewHolder.wareHoseBtn = (ImageView) view.findViewById(R.id.warehose_btn);
                viewHolder.shelvesBtn = (ImageView) view.findViewById(R.id.shelves_btn);
                viewHolder.wareHoseProgress = (ProgressBar) view.findViewById(R.id.warehose_progress);
                viewHolder.shelvesProgress = (ProgressBar) view.findViewById(R.id.shelves_progress);

                // Gives the inflated image the computed square size; the params are written only
                // when the width differs.
                if (viewHolder.image.getLayoutParams().width != imgWidth) {
                    viewHolder.image.getLayoutParams().width = imgWidth;
                    viewHolder.image.getLayoutParams().height = imgHeight;
                }
                // Each state method sets the drawable and listener. The matching request method
                // then decides whether the button or its progress bar is visible.
                switchWareHoseState(product, viewHolder, wareHoseClickListener, shelvesClickListener);
                switchWareHoseRequestState(product, viewHolder);
                switchShelvesState(product, viewHolder, shelvesClickListener, wareHoseClickListener);
                switchShelvesRequestState(product, viewHolder);

                viewHolder.title.setText(product.getTitle());
                viewHolder.salesNum.setText(product.getGoodsSalesNum());
                viewHolder.commission.setText("￥" + product.getGoodsCommission());
                viewHolder.image.setImageBitmap(null);
                ImageLoaderUtil.displayImage(context, product.getPic_url(), viewHolder.image, getDisplayImageOptions(imgWidth, imgHeight, radiusPixels));

            }
        }
    }

    /**
     * Shows the warehouse button for the product's storage status and binds its click listener.
     */
    final void switchWareHoseState(MarketProduct product, ProductViewHolder viewHolder, WareHoseClickListener wareHoseClickListener, ShelvesClickListener shelvesClickListener) {
        // Putting the literal on the left makes a null status fall to the not-stored drawable
        // instead of throwing.
        if ("1".equals(product.getStorage_status())) {
            viewHolder.wareHoseBtn.setImageDrawable(warehoseDrawable);
        } else {
            viewHolder.wareHoseBtn.setImageDrawable(noWarehoseDrawable);
        }

        // The warehouse listener gets this cell's holder, its product and the cell's shelves
        // listener. switchShelvesState sets the reverse link, so the two listeners of one cell
        // point at each other.
        wareHoseClickListener.setViewHolder(viewHolder);
        wareHoseClickListener.setProduct(product);
        wareHoseClickListener.setShelvesClickListener(shelvesClickListener);

        viewHolder.wareHoseBtn.setOnClickListener(wareHoseClickListener);
    }

    /**
     * Package-private like the other switch methods, so classes in the same package can call it.
     */
    final void switchWareHoseRequestState(MarketProduct product, ProductViewHolder viewHolder) {
        if (product.isWareHoseRequesting()) {
            viewHolder.wareHoseProgress.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space, so the cell does not shift
            // while the progress bar shows. When idle, the progress bar is GONE instead.
            viewHolder.wareHoseBtn.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.wareHoseProgress.setVisibility(View.GONE);
            viewHolder.wareHoseBtn.setVisibility(View.VISIBLE);
        }
    }

    final void switchShelvesState(MarketProduct product, ProductViewHolder viewHolder, ShelvesClickListener shelvesClickListener, WareHoseClickListener wareHoseClickListener) {
        // The same null-safe test applies to the approval status: only the value "1" selects the
        // approved shelves drawable.
        if ("1".equals(product.getApprove_status())) {
            viewHolder.shelvesBtn.setImageDrawable(shelvesDrawable);
        } else {
            viewHolder.shelvesBtn.setImageDrawable(noShelvesDrawable);
        }
        // Mirrors the warehouse wiring, with the shelves listener pointing back at the warehouse
        // listener of the same cell.
        shelvesClickListener.setViewHolder(viewHolder);
        shelvesClickListener.setProduct(product);
        shelvesClickListener.setWareHoseClickListener(wareHoseClickListener);
        viewHolder.shelvesBtn.setOnClickListener(shelvesClickListener);
    }

    /**
     * Mirrors switchWareHoseRequestState for the shelves button, driven by the product's
     * shelves-requesting flag.
     */
    final void switchShelvesRequestState(MarketProduct product, ProductViewHolder viewHolder) {
        if (product.isShelvesRequesting()) {
            viewHolder.shelvesProgress.setVisibility(View.VISIBLE);
            viewHolder.shelvesBtn.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.shelvesProgress.setVisibility(View.GONE);
            viewHolder.shelvesBtn.setVisibility(View.VISIBLE);
        }
    }
}
