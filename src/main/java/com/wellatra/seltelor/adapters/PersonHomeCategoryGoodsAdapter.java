/*
 * Binds each CategoryInfo row into a header above a FlowLayout of product cards. The header shows
 * the category name, a goods count and a "more" button. Each card can open the product page or
 * toggle its shelf state. On first inflation, getView builds a CategoryHolder for the row and a
 * GoodsItemHolder plus two click listeners for each card already in the layout, and stores them
 * all as view tags so recycled rows reuse them; every bind rebinds the listeners to the current
 * product. Card gaps come from one cached width computation, and shelf taps go through
 * goodsShelves, which flags the product as requesting and picks one of three REST calls.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.CategoryInfo;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.FlowLayout;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Much of the state used below is inherited rather than declared here: inflater, dataList,
 * context, space, spaceTotal, shopRelations, isShowShelvesBtn, masterShopId and the two shelf
 * drawables.
 */
public class PersonHomeCategoryGoodsAdapter extends PersonHomeAdapter<CategoryInfo> {

    private List<CategoryInfo> categoryLists;

    public List<CategoryInfo> getCategoryLists() {
        return categoryLists;
    }

    public void setCategoryLists(List<CategoryInfo> categoryLists) {
        this.categoryLists = categoryLists;
    }

    private int totalCategoryCount;

    public int getTotalCategoryCount() {
        return totalCategoryCount;
    }

    public void setTotalCategoryCount(int totalCategoryCount) {
        this.totalCategoryCount = totalCategoryCount;
    }

    /**
     * Both dp sizes are converted to pixels once because getView reads them on every bind; getView
     * subtracts dp154px twice from the parent width to find the spare width.
     */
    public PersonHomeCategoryGoodsAdapter(Activity context) {
        super(context);
        dp12px = DensityUtil.dp2px(context, 12);
        dp154px = DensityUtil.dp2px(context, 154);
        categoryLists = new ArrayList<CategoryInfo>();
    }

    /**
     * Shelf request waiting to be replayed: when this and currMarketProduct are both non-null,
     * reRequestShelves sends goodsShelves with them and then clears both.
     */
    GoodsItemHolder currGoodsDetailItem;

    MarketProduct currMarketProduct;

    private int dp12px;
    private int dp154px;

    /**
     * Rows are recycled, so every holder and listener is made once per inflated view and read back
     * from tags afterwards. The bind steps must therefore set each visibility and text explicitly,
     * or a reused row would keep the previous category's state.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder convertHolder;
        CategoryHeaderHolder headerHolder;
        if (convertView == null) {
            convertHolder = new CategoryHolder(this);
            headerHolder = new CategoryHeaderHolder(this);
            convertView = inflater.inflate(R.layout.style_category_goods_item, null);
            convertHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            convertHolder.headerLayout = (RelativeLayout) convertView.findViewById(R.id.style_header_layout);
            convertHolder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.style_content_layout);
            convertHolder.categoryNameView = (TextView) convertView.findViewById(R.id.goods_style_name);
            convertHolder.goodsSumView = (TextView) convertView.findViewById(R.id.goods_style_sum);
            convertHolder.moreButton = (TextView) convertView.findViewById(R.id.style_more_btn);
            convertHolder.goodsFlowLayout = (FlowLayout) convertView.findViewById(R.id.goods_flow_layout);

            // The header holder is both the more button's click listener and a keyed tag on the
            // row, so the recycle branch can find it by the button's id. setTag(int, Object) needs
            // a resource id as its key, which an R.id value satisfies.
            convertHolder.moreButton.setOnClickListener(headerHolder);
            convertView.setTag(convertHolder.moreButton.getId(), headerHolder);

            // One GoodsItemHolder is made per child already present in the inflated FlowLayout, so
            // the number of cards a row can show is fixed by the layout, not by the data.
            for (int i = 0; i < convertHolder.goodsFlowLayout.getChildCount(); i++) {
                GoodsItemHolder holder = new GoodsItemHolder(this);
                ShelvesClickListener shelvesListene = new ShelvesClickListener(this);
                GoodsItemClickListener detailsListener = new GoodsItemClickListener(this);
                holder.rootLayout = (RelativeLayout) convertHolder.goodsFlowLayout.getChildAt(i);
                holder.shelvesLayout = (RelativeLayout) holder.rootLayout.findViewById(R.id.shelves_layout);
                holder.foreignTagLayout = (LinearLayout) holder.rootLayout.findViewById(R.id.goods_tag_foreign_lay);
                holder.goodsImageView = (ImageView) holder.rootLayout.findViewById(R.id.image);
                holder.selfGoodsTagView = (ImageView) holder.rootLayout.findViewById(R.id.self_goods_tag);
                holder.shelvesButton = (ImageView) holder.rootLayout.findViewById(R.id.shelves_btn);
                holder.overseasIconView = (CircleImageView) holder.rootLayout.findViewById(R.id.goods_tag_ic);
                holder.titleView = (TextView) holder.rootLayout.findViewById(R.id.title);
                holder.overseasNameView = (TextView) holder.rootLayout.findViewById(R.id.goods_tag_name);
                holder.salePriceView = (TextView) holder.rootLayout.findViewById(R.id.sale_price);
                holder.priceView = (TextView) holder.rootLayout.findViewById(R.id.goods_price);
                holder.commissionView = (TextView) holder.rootLayout.findViewById(R.id.goods_commission);
                holder.commissionLabelView = (TextView) holder.rootLayout.findViewById(R.id.commission_label);
                holder.progressBar = (ProgressBar) holder.rootLayout.findViewById(R.id.progressbar);
                holder.recommendView = (ImageView) holder.rootLayout.findViewById(R.id.recommend_tag);
                holder.rootLayout.setOnClickListener(detailsListener);
                holder.shelvesButton.setOnClickListener(shelvesListene);
                // The plain tag holds the card holder, which the bind loop reads back. The keyed
                // tags hold the two listeners so each can be rebound to the current product
                // without allocating a new one.
                holder.rootLayout.setTag(holder);
                holder.rootLayout.setTag(holder.goodsImageView.getId(), detailsListener);
                holder.shelvesButton.setTag(holder.shelvesButton.getId(), shelvesListene);
            }
            convertView.setTag(convertHolder);
        } else {
            // These use the same tag keys as the inflation branch, so a convertView not built by
            // this method would fail these casts.
            convertHolder = (CategoryHolder) convertView.getTag();
            headerHolder = (CategoryHeaderHolder) convertView.getTag(convertHolder.moreButton.getId());
        }

        CategoryInfo mCategoryInfo = dataList.get(position);
        // The header appears only when the category has a name and at least one product. A
        // goods_sum adds the count in parentheses, registers a pre-draw listener on the content
        // layout and binds the header holder; without it, only the name is set.
        if (mCategoryInfo.getCategory_name() != null && mCategoryInfo.getMarketProducts().size() > 0) {
            if (mCategoryInfo.getGoods_sum() != null) {
                convertHolder.headerLayout.setVisibility(View.VISIBLE);
                convertHolder.categoryNameView.setText(mCategoryInfo.getCategory_name());
                convertHolder.goodsSumView.setText("(" + mCategoryInfo.getGoods_sum() + ")");

                convertHolder.contentLayout.getViewTreeObserver().addOnPreDrawListener(new CategoryPreDrawListener(this, convertHolder, mCategoryInfo));
                headerHolder.bind(mCategoryInfo);
            } else {
                convertHolder.headerLayout.setVisibility(View.VISIBLE);
                convertHolder.categoryNameView.setText(mCategoryInfo.getCategory_name());
            }

            // The more button shows only when goods_sum parses to more than 4 and a category id is
            // present; goods_sum must be a decimal integer string, or Integer.parseInt throws. For
            // "4" the button stays hidden, and for "5" it shows if category_id is non-empty.
            // INVISIBLE keeps the button's space in the header.
            if (mCategoryInfo.getGoods_sum() != null && Integer.parseInt(mCategoryInfo.getGoods_sum()) > 4 && !Util.isEmpty(mCategoryInfo.getCategory_id())) {
                convertHolder.moreButton.setVisibility(View.VISIBLE);
            } else {
                convertHolder.moreButton.setVisibility(View.INVISIBLE);
            }
        } else {
            // Without a name or products the header collapses; the card loop below still runs and
            // hides every card when there are no products.
            convertHolder.headerLayout.setVisibility(View.GONE);
        }
        // The gap is computed only while space is still 0, so the first measured parent width is
        // reused for all later rows. The width left after subtracting dp154px twice is split into
        // three equal parts. Example: a 1080px parent with dp154px at 462 gives spaceTotal 156 and
        // space 52.
        if (space == 0 && position >= 0) {
            spaceTotal = parent.getMeasuredWidth() - dp154px * 2;
            space = spaceTotal / 3;
        }
        // Side paddings of the flow layout take the outer two thirds of the spare width; the
        // middle third comes from the right padding that cards 0 and 2 receive in the loop below.
        convertHolder.goodsFlowLayout.setPadding(space, 0, space, 0);
        // Only the first row gets top padding on its header; later rows are separated by the space
        // bottom padding on each root layout.
        if (position == 0) {
            convertHolder.headerLayout.setPadding(dp12px, dp12px, space, dp12px);
        } else {
            convertHolder.headerLayout.setPadding(dp12px, 0, space, dp12px);
        }
        convertHolder.rootLayout.setPadding(0, 0, 0, space);
        // Card j shows product j. A card past the product count, or without a holder tag, is
        // hidden so a recycled row from a larger category shows no stale cards.
        for (int j = 0; j < convertHolder.goodsFlowLayout.getChildCount(); j++) {
            View childView = convertHolder.goodsFlowLayout.getChildAt(j);
            if (childView != null) {
                GoodsItemHolder holder = (GoodsItemHolder) childView.getTag();
                if (holder != null) {
                    if (mCategoryInfo.getMarketProducts() != null && mCategoryInfo.getMarketProducts().size() != 0) {
                        if (j < mCategoryInfo.getMarketProducts().size()) {
                            childView.setVisibility(View.VISIBLE);
                            MarketProduct mMarketProduct = mCategoryInfo.getMarketProducts().get(j);

                            ImageLoaderUtil.displayImage(context, mMarketProduct.getIndex_image(), holder.goodsImageView, getDisplayImageOptions());
                            // Self goods show the self tag and hide the overseas layout. Other
                            // goods show the overseas layout only when the product is a global-buy
                            // item with both an overseas tag name and an icon URL; otherwise both
                            // tags are hidden.
                            if (mMarketProduct.isSelfGoods()) {
                                holder.selfGoodsTagView.setVisibility(View.VISIBLE);
                                holder.foreignTagLayout.setVisibility(View.GONE);
                            } else {
                                if (mMarketProduct.isGlobalBuysGoodsType() && !Util.isEmpty(mMarketProduct.getOverseasTagName()) && !Util.isEmpty(mMarketProduct.getOverseasTagUrl())) {
                                    ImageLoaderUtil.displayGoodsForeignLay(context, mMarketProduct.isGlobalBuysGoodsType(), holder.foreignTagLayout, holder.overseasNameView,
                                            holder.overseasIconView, mMarketProduct.getOverseasTagName(), mMarketProduct.getOverseasTagUrl(), getDisplayImageOptions());
                                    holder.selfGoodsTagView.setVisibility(View.GONE);
                                    holder.foreignTagLayout.setVisibility(View.VISIBLE);
                                } else {
                                    holder.foreignTagLayout.setVisibility(View.GONE);
                                    holder.selfGoodsTagView.setVisibility(View.GONE);
                                    holder.recommendView.setVisibility(View.GONE);
                                }
                            }

                            // This runs after the tag branch, so it decides the recommend tag's
                            // final visibility in every case.
                            if (mMarketProduct.isRecommend()) {
                                holder.recommendView.setVisibility(View.VISIBLE);
                            } else {
                                holder.recommendView.setVisibility(View.GONE);
                            }

                            ImageLoaderUtil.displayImage(context, mMarketProduct.getIndex_image(), holder.goodsImageView, getDisplayImageOptions());
                            holder.titleView.setText(mMarketProduct.getTitle());

                            // Commission shows when it is positive and the product is either not
                            // self goods or the relation is MASTER; the price then moves to
                            // salePriceView and priceView is hidden. Example: a self-goods product
                            // with commission 5 under a non-MASTER or null relation takes the else
                            // branch and shows only the plain price.
                            if (mMarketProduct.getCommissionFloat() > 0
                                    && ((shopRelations == Shop.ShopRelations.MASTER && mMarketProduct.isSelfGoods()) || !mMarketProduct.isSelfGoods())) {
                                holder.commissionLabelView.setVisibility(View.VISIBLE);
                                holder.commissionView.setVisibility(View.VISIBLE);
                                holder.salePriceView.setText("￥ " + mMarketProduct.getFormatSalePrice());
                                holder.salePriceView.setVisibility(View.VISIBLE);
                                holder.commissionLabelView.setText("佣金");
                                holder.commissionView.setText("￥ " + mMarketProduct.getFormatGoodsCommission());
                                holder.commissionView.setVisibility(View.VISIBLE);
                                holder.priceView.setVisibility(View.INVISIBLE);
                            } else {
                                holder.commissionLabelView.setVisibility(View.INVISIBLE);
                                holder.commissionView.setVisibility(View.INVISIBLE);
                                holder.priceView.setText("￥ " + mMarketProduct.getFormatSalePrice());
                                holder.priceView.setVisibility(View.VISIBLE);
                                holder.salePriceView.setVisibility(View.INVISIBLE);
                            }

                            // The shelf area needs both the adapter-wide flag and a product that
                            // can be distributed; either one being false hides it.
                            if (this.isShowShelvesBtn) {
                                if (!mMarketProduct.isCanDistributor()) {
                                    holder.shelvesLayout.setVisibility(View.GONE);
                                } else {
                                    holder.shelvesLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.shelvesLayout.setVisibility(View.GONE);
                            }
                            // Icon and spinner are derived from the product, so a card rebound
                            // during a request shows the spinner instead of the button.
                            switchShelvesState(mMarketProduct, holder);
                            switchRequestState(mMarketProduct, holder);
                            ((GoodsItemClickListener) holder.rootLayout.getTag(holder.goodsImageView.getId())).bind(mMarketProduct);
                            ((ShelvesClickListener) holder.shelvesButton.getTag(holder.shelvesButton.getId())).bind(holder, mMarketProduct);

                            // Padding forms the grid gaps. Cards 0 and 2 get right padding of
                            // space as the middle gap. When more than two products exist, cards 0
                            // and 1 also get bottom padding of space to separate the two rows;
                            // with exactly two products, no bottom gap is added.
                            if (j == 0) {
                                if (mCategoryInfo.getMarketProducts() != null && mCategoryInfo.getMarketProducts().size() > 2) {
                                    childView.setPadding(0, 0, space, space);
                                } else {
                                    childView.setPadding(0, 0, space, 0);
                                }
                            } else if (j == 1) {
                                if (mCategoryInfo.getMarketProducts() != null && mCategoryInfo.getMarketProducts().size() > 2) {
                                    childView.setPadding(0, 0, 0, space);
                                } else {
                                    childView.setPadding(0, 0, 0, 0);
                                }
                            } else if (j == 2) {
                                childView.setPadding(0, 0, space, 0);
                            } else if (j == 3) {
                                childView.setPadding(0, 0, 0, 0);
                            }

                        } else {
                            childView.setVisibility(View.GONE);
                        }
                    } else {
                        childView.setVisibility(View.GONE);
                    }
                } else {
                    childView.setVisibility(View.GONE);
                }
            }
        }

        return convertView;
    }

    /**
     * While the product's request flag is set, the progress bar replaces the shelf button;
     * INVISIBLE keeps the button's slot so the card does not shift.
     */
    void switchRequestState(MarketProduct mMarketProduct, GoodsItemHolder holder) {
        if (mMarketProduct.isRequesting()) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.shelvesButton.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.shelvesButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * An agent product already on the shelf gets downShelvesDrawable and every other product gets
     * upShelvesDrawable, matching the branch goodsShelves takes on a tap.
     */
    final void switchShelvesState(MarketProduct mMarketProduct, GoodsItemHolder holder) {
        if (mMarketProduct.isAgentStatus() && mMarketProduct.isShelvesStatus()) {
            holder.shelvesButton.setImageDrawable(downShelvesDrawable);
        } else {
            holder.shelvesButton.setImageDrawable(upShelvesDrawable);
        }
    }

    /**
     * Replays the stored request once and reports whether it did. Both fields are cleared either
     * way, so a second call returns false until they are set again.
     */
    @Override
    public boolean reRequestShelves() {
        if (currGoodsDetailItem != null && currMarketProduct != null) {
            goodsShelves(currMarketProduct, currGoodsDetailItem);
            currMarketProduct = null;
            currGoodsDetailItem = null;
            return true;
        }
        currMarketProduct = null;
        currGoodsDetailItem = null;
        return false;
    }

    /**
     * Drops any stored request without sending it.
     */
    @Override
    public void clearRequest() {
        currMarketProduct = null;
        currGoodsDetailItem = null;
    }

    /**
     * The requesting flag is set before the call, so further taps do nothing until it is cleared
     * again. An agent product not on the shelf sends upShelves, and an agent product on the shelf
     * sends downShelves. Any non-agent product goes to upShelvesMasterGoods with masterShopId.
     * Each callback receives the adapter, the product and the card holder.
     */
    final void goodsShelves(MarketProduct mMarketProduct, GoodsItemHolder holder) {
        if (!mMarketProduct.isRequesting()) {
            mMarketProduct.setRequesting(true);
            switchRequestState(mMarketProduct, holder);
            if (mMarketProduct.isAgentStatus() && !mMarketProduct.isShelvesStatus()) {
                GoodsRestUsage.upShelves(context, (mMarketProduct).getWk_itemid(), "normal", "1", new CategoryUpShelvesCallback(this, mMarketProduct, MarketProduct.class, holder));
            } else if (mMarketProduct.isAgentStatus() && mMarketProduct.isShelvesStatus()) {
                GoodsRestUsage.downShelves((mMarketProduct).getWk_itemid(), context, new CategoryDownShelvesCallback(this, mMarketProduct, new CategoryShelvesTypeToken(this).getType(), holder));
            } else {
                GoodsRestUsage.upShelvesMasterGoods(context, masterShopId, (mMarketProduct).getWk_itemid(), new CategoryMasterShelvesCallback(this, mMarketProduct,
                        MarketProduct.class, holder, mMarketProduct));
            }
        }
    }

    /**
     * Row-level view references, kept as the row view's plain tag.
     */
    class CategoryHolder {
        final PersonHomeCategoryGoodsAdapter adapter;
        RelativeLayout rootLayout;
        RelativeLayout headerLayout;
        RelativeLayout contentLayout;
        TextView categoryNameView;
        TextView goodsSumView;
        TextView moreButton;
        FlowLayout goodsFlowLayout;

        CategoryHolder(PersonHomeCategoryGoodsAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Keeps the category last bound to the row and serves as the more button's click listener.
     */
    class CategoryHeaderHolder implements View.OnClickListener {
        final PersonHomeCategoryGoodsAdapter adapter;
        CategoryInfo categoryInfo;

        CategoryHeaderHolder(PersonHomeCategoryGoodsAdapter adapter) {
            this.adapter = adapter;
        }

        void bind(CategoryInfo categoryInfo) {
            this.categoryInfo = categoryInfo;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * View references for one product card inside the FlowLayout, kept as that card's plain tag.
     */
    class GoodsItemHolder {
        final PersonHomeCategoryGoodsAdapter adapter;
        RelativeLayout rootLayout;
        RelativeLayout shelvesLayout;
        LinearLayout foreignTagLayout;
        ImageView goodsImageView;
        ImageView selfGoodsTagView;
        ImageView shelvesButton;
        CircleImageView overseasIconView;
        TextView titleView;
        TextView overseasNameView;
        TextView salePriceView;
        TextView priceView;
        TextView commissionView;
        TextView commissionLabelView;
        ProgressBar progressBar;
        ImageView recommendView;

        GoodsItemHolder(PersonHomeCategoryGoodsAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Rebound to the current card and product on every bind, so a tap acts on the product the card
     * shows now; before the first bind both fields are null and a tap is ignored.
     */
    class ShelvesClickListener implements View.OnClickListener {
        final PersonHomeCategoryGoodsAdapter adapter;
        GoodsItemHolder holder;
        MarketProduct product;

        ShelvesClickListener(PersonHomeCategoryGoodsAdapter adapter) {
            this.adapter = adapter;
        }

        void bind(GoodsItemHolder holder, MarketProduct product) {
            this.holder = holder;
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            if (holder != null && product != null) {
                adapter.goodsShelves(product, holder);
            }
        }
    }

    /**
     * Passes the bound product's buy URL and title, with 1, to BaseWebViewActivity.startActivity;
     * a tap before any product is bound is ignored.
     */
    class GoodsItemClickListener implements View.OnClickListener {
        final PersonHomeCategoryGoodsAdapter adapter;
        MarketProduct product;

        GoodsItemClickListener(PersonHomeCategoryGoodsAdapter adapter) {
            this.adapter = adapter;
        }

        void bind(MarketProduct product) {
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            if (product != null) {
                BaseWebViewActivity.startActivity(adapter.context, product.getBuy_url(), product.getTitle(), 1);
            }
        }
    }
}
