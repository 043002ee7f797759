/*
 * Binds a list of MarketProduct items into product cards showing an image, a title, a self or
 * overseas tag, and either a commission with sale price or a plain price. Each position is classed
 * as first, middle or last, and that class sets the card's horizontal padding. Cards are recycled
 * through view tags: the RecommendGoodsHolder is the plain tag, and a RecommendGoodsClickListener
 * is keyed by the shelf button's id and rebound to the product on each getView. Shelf taps go
 * through goodsShelves, which flags the product as requesting and chooses one of three REST calls,
 * while currViewHolder and currMarketProduct hold a request that reRequestShelves can replay once.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonHomeRecommendGoodsAdapter extends CustomBaseAdapter<MarketProduct> {

    /**
     * Position classes used by getItemViewType and the padding switch in getView.
     */
    private static final int TYPE_FIRST = 1;
    private static final int TYPE_MIDDLE = 2;
    private static final int TYPE_LAST = 3;
    private static final int TYPE_COUNT = 3;

    // 需要上架按钮
    private boolean isShowShelvesBtn;

    /**
     * Read in getView to decide whether self goods show a commission; if it is never set it stays
     * null, which does not equal MASTER.
     */
    Shop.ShopRelations shopRelations;

    // 上架按钮的两种状态的图标
    private Drawable upShelvesDrawable;
    private Drawable downShelvesDrawable;

    /**
     * Both shelf icons are loaded once so binding only swaps drawables.
     */
    public PersonHomeRecommendGoodsAdapter(Activity context) {
        super(context);
        upShelvesDrawable = context.getResources().getDrawable(R.drawable.ic_shelves);
        downShelvesDrawable = context.getResources().getDrawable(R.drawable.ic_upshelves);
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public PersonHomeRecommendGoodsAdapter setShowShelvesBtn(boolean isShowShelvesBtn) {
        this.isShowShelvesBtn = isShowShelvesBtn;
        return this;
    }

    /**
     * Shop id sent with upShelvesMasterGoods for products that are not agent items.
     */
    private String masterShopId;

    public void setMasterShopId(String masterShopId) {
        this.masterShopId = masterShopId;
    }

    public void setShopRelations(Shop.ShopRelations shopRelations) {
        this.shopRelations = shopRelations;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a one-item list yields TYPE_FIRST and that card gets only
        // the left padding. Example: with 5 items, position 0 is first, positions 1 to 3 are
        // middle and position 4 is last.
        if (position == 0) {
            return TYPE_FIRST;
        } else if (position == (dataList.size() - 1)) {
            return TYPE_LAST;
        } else {
            return TYPE_MIDDLE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendGoodsHolder holder = null;
        RecommendGoodsClickListener shelvesListener;
        int type = getItemViewType(position);
        // Padding is applied in both branches because it depends on the current position's type,
        // not on the view's earlier use.
        if (convertView == null) {
            shelvesListener = new RecommendGoodsClickListener(this);
            // created but not attached to any view
            new RecommendItemClickListener(this);
            holder = new RecommendGoodsHolder(this);
            convertView = inflater.inflate(R.layout.style_recommend_goods_item, null);
            holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
            holder.contentLayout = (RelativeLayout) convertView.findViewById(R.id.content_layout);
            holder.shelvesLayout = (RelativeLayout) convertView.findViewById(R.id.shelves_layout);
            holder.foreignTagLayout = (LinearLayout) convertView.findViewById(R.id.goods_tag_foreign_lay);
            holder.nameView = (TextView) convertView.findViewById(R.id.goods_style_name);
            holder.goodsImageView = (ImageView) convertView.findViewById(R.id.image);
            holder.selfGoodsTagView = (ImageView) convertView.findViewById(R.id.self_goods_tag);
            holder.shelvesButton = (ImageView) convertView.findViewById(R.id.shelves_btn);
            holder.overseasIconView = (CircleImageView) convertView.findViewById(R.id.goods_tag_ic);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.overseasNameView = (TextView) convertView.findViewById(R.id.goods_tag_name);
            holder.salePriceView = (TextView) convertView.findViewById(R.id.sale_price);
            holder.priceView = (TextView) convertView.findViewById(R.id.goods_price);
            holder.commissionView = (TextView) convertView.findViewById(R.id.goods_commission);
            holder.commissionLabelView = (TextView) convertView.findViewById(R.id.commission_label);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressbar);

            // The listener is both the button's click handler and a keyed tag, so the recycle
            // branch can fetch and rebind it. The R.id key satisfies the resource-id rule of
            // setTag(int, Object).
            holder.shelvesButton.setOnClickListener(shelvesListener);
            convertView.setTag(holder);
            convertView.setTag(holder.shelvesButton.getId(), shelvesListener);
            switch (type) {
                case TYPE_FIRST:
                    // Six dp on the left of the first card and 16dp on the right of the last give
                    // the row its outer margins.
                    convertView.setPadding(DensityUtil.dp2px(context, 6), 0, 0, 0);
                    break;
                case TYPE_LAST:
                    convertView.setPadding(0, 0, DensityUtil.dp2px(context, 16), 0);
                    break;
                case TYPE_MIDDLE:
                    convertView.setPadding(0, 0, 0, 0);
                    break;
            }
        } else {
            holder = (RecommendGoodsHolder) convertView.getTag();
            shelvesListener = (RecommendGoodsClickListener) convertView.getTag(holder.shelvesButton.getId());
            switch (type) {
                case TYPE_FIRST:
                    convertView.setPadding(DensityUtil.dp2px(context, 6), 0, 0, 0);
                    break;
                case TYPE_LAST:
                    convertView.setPadding(0, 0, DensityUtil.dp2px(context, 16), 0);
                    break;
                case TYPE_MIDDLE:
                    convertView.setPadding(0, 0, 0, 0);
                    break;
            }
        }
        MarketProduct mMarketProduct = dataList.get(position);

        // The shelf icon and spinner follow the product's state, and the listener is pointed at
        // this product so a recycled card never acts on its previous item.
        switchShelvesState(mMarketProduct, holder);
        switchRequestState(mMarketProduct, holder);
        shelvesListener.bind(holder, mMarketProduct);
        ImageLoaderUtil.displayImage(context, mMarketProduct.getIndex_image(), holder.goodsImageView, getDisplayImageOptions());
        // Logs only whether shopRelations is null, at verbose level.
        L.v("-------------------shopRelation----------" + (shopRelations == null));
        // Commission shows when it is positive and the product is either not self goods or the
        // relation is MASTER, so a null shopRelations gives self goods the plain price only.
        // Example: a non-self product with commission 3 shows the sale price, label and
        // commission, and priceView is hidden.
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

        // Each branch sets both tag views so a recycled card does not keep the previous product's
        // tag.
        if (mMarketProduct.isSelfGoods()) {
            holder.selfGoodsTagView.setVisibility(View.VISIBLE);
            holder.foreignTagLayout.setVisibility(View.GONE);
        } else {
            if (mMarketProduct.isGlobalBuysGoodsType() && !Util.isEmpty(mMarketProduct.getOverseasTagName()) && !Util.isEmpty(mMarketProduct.getOverseasTagUrl())) {
                ImageLoaderUtil.displayGoodsForeignLay(context, mMarketProduct.isGlobalBuysGoodsType(), holder.foreignTagLayout, holder.overseasNameView, holder.overseasIconView,
                        mMarketProduct.getOverseasTagName(), mMarketProduct.getOverseasTagUrl(), getDisplayImageOptions());
                holder.selfGoodsTagView.setVisibility(View.GONE);
                holder.foreignTagLayout.setVisibility(View.VISIBLE);
            } else {
                holder.foreignTagLayout.setVisibility(View.GONE);
                holder.selfGoodsTagView.setVisibility(View.GONE);
            }
        }
        holder.titleView.setText(mMarketProduct.getTitle());

        // Runs after setText, handing the title view, the same title and the product's tag image
        // URL list to ImageLoaderUtil.
        ImageLoaderUtil.displayGoodsTagImage(context, holder.titleView, mMarketProduct.getTitle(), mMarketProduct.getTagImgUrlList());
        // the shelves button is always hidden in this list
        isShowShelvesBtn = false;
        if (this.isShowShelvesBtn) {
            if (!mMarketProduct.isCanDistributor()) {
                holder.shelvesLayout.setVisibility(View.GONE);
            } else {
                holder.shelvesLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.shelvesLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * An agent product already on the shelf gets downShelvesDrawable and all others get
     * upShelvesDrawable, matching the branches in goodsShelves.
     */
    final void switchShelvesState(MarketProduct mMarketProduct, RecommendGoodsHolder holder) {
        if (mMarketProduct.isAgentStatus() && mMarketProduct.isShelvesStatus()) {
            holder.shelvesButton.setImageDrawable(downShelvesDrawable);
        } else {
            holder.shelvesButton.setImageDrawable(upShelvesDrawable);
        }
    }

    /**
     * While requesting, the spinner replaces the button; INVISIBLE keeps the button's slot so the
     * card layout does not shift.
     */
    final void switchRequestState(MarketProduct mMarketProduct, RecommendGoodsHolder holder) {
        if (mMarketProduct.isRequesting()) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.shelvesButton.setVisibility(View.INVISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.shelvesButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replays the stored request once and reports whether it did; both fields are cleared either
     * way, so a repeat call returns false until they are set again.
     */
    public boolean reRequestShelves() {
        if (currViewHolder != null && currMarketProduct != null) {
            goodsShelves(currMarketProduct, currViewHolder);
            currMarketProduct = null;
            currViewHolder = null;
            return true;
        }
        currMarketProduct = null;
        currViewHolder = null;
        return false;
    }

    RecommendGoodsHolder currViewHolder;

    MarketProduct currMarketProduct;

    /**
     * Drops any stored request without sending it.
     */
    public void clearRequest() {
        currMarketProduct = null;
        currViewHolder = null;
    }

    /**
     * The requesting flag is set before the call, so repeated taps do nothing until it is cleared.
     * An agent product not on the shelf sends upShelves, and an agent product on the shelf sends
     * downShelves. Any other product goes to upShelvesMasterGoods with masterShopId. Each callback
     * receives the adapter, the product and the holder.
     */
    final void goodsShelves(MarketProduct mMarketProduct, RecommendGoodsHolder holder) {
        if (!mMarketProduct.isRequesting()) {
            mMarketProduct.setRequesting(true);
            switchRequestState(mMarketProduct, holder);
            if (mMarketProduct.isAgentStatus() && !mMarketProduct.isShelvesStatus()) {
                GoodsRestUsage.upShelves(context, (mMarketProduct).getWk_itemid(), "normal", "1", new RecommendUpShelvesCallback(this, mMarketProduct, MarketProduct.class, holder));
            } else if (mMarketProduct.isAgentStatus() && mMarketProduct.isShelvesStatus()) {
                GoodsRestUsage.downShelves((mMarketProduct).getWk_itemid(), context, new RecommendDownShelvesCallback(this, mMarketProduct, new RecommendShelvesTypeToken(this).getType(), holder));
            } else {
                GoodsRestUsage.upShelvesMasterGoods(context, masterShopId, (mMarketProduct).getWk_itemid(), new RecommendMasterShelvesCallback(this, mMarketProduct, MarketProduct.class, holder, mMarketProduct));
            }
        }
    }

    /**
     * View references for one card, kept as the card view's plain tag.
     */
    class RecommendGoodsHolder {
        final PersonHomeRecommendGoodsAdapter adapter;
        RelativeLayout rootLayout;
        RelativeLayout contentLayout;
        RelativeLayout shelvesLayout;
        LinearLayout foreignTagLayout;
        TextView nameView;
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

        RecommendGoodsHolder(PersonHomeRecommendGoodsAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * Rebound to the card's current holder and product on every getView; until the first bind both
     * are null and a tap is ignored.
     */
    class RecommendGoodsClickListener implements View.OnClickListener {
        final PersonHomeRecommendGoodsAdapter adapter;
        RecommendGoodsHolder holder;
        MarketProduct product;

        RecommendGoodsClickListener(PersonHomeRecommendGoodsAdapter adapter) {
            this.adapter = adapter;
        }

        void bind(RecommendGoodsHolder holder, MarketProduct product) {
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

    class RecommendItemClickListener {
        final PersonHomeRecommendGoodsAdapter adapter;

        RecommendItemClickListener(PersonHomeRecommendGoodsAdapter adapter) {
            this.adapter = adapter;
        }
    }
}
