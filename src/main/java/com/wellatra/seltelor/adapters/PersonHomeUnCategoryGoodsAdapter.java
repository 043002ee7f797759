/*
 * Binds market products into a two-column grid of cards and drives each card's shelve and unshelve
 * button. getView recycles rows through a ViewHolder and two listeners cached as view tags, and
 * rebinds them to the current product on every call. The holder's product field records which
 * product the row shows now. A tap on the shelves button runs goodsShelves, which marks the
 * product as requesting and sends an up, down or master request. The callback classes then update
 * the product's state, and they redraw the row's icons only if the row still shows that product.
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

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.R;
import java.lang.reflect.Type;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.StatisticsUtil;
import com.wellatra.seltelor.utils.GoodsTipUtil;
import com.wellatra.seltelor.market.receiver.GoodsReceiverUtil;
import com.wellatra.seltelor.httpclient.GsonHttpResponseHandler;
import com.wellatra.seltelor.entities.MSG;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 个人主页页商品列表adapter
 */
public class PersonHomeUnCategoryGoodsAdapter extends PersonHomeAdapter<MarketProduct> {
    /**
     * Product and row of a shelves request kept for a later retry by reRequestShelves. Both are
     * cleared after any retry attempt and by clearRequest.
     */
    MarketProduct currMarketProduct;
    ViewHolder currViewHolder;

    public PersonHomeUnCategoryGoodsAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        //初始化itemListener和shelvesClickListener
        ShelvesClickListener shelvesClickListener;
        ItemClickListener itemClickListener;
        // A new row builds its holder and two listeners once. It stores the listeners as tags
        // keyed by the button and content view ids, which are resource ids as setTag(int, Object)
        // requires. A recycled row gets the same objects back, so no listener is created per bind.
        if (convertView == null) {
            holder = new ViewHolder(this);
            shelvesClickListener = new ShelvesClickListener(this);
            itemClickListener = new ItemClickListener(this);

            convertView = inflater.inflate(R.layout.item_person_main_lay, null);

            holder.layoutContent = (RelativeLayout) convertView.findViewById(R.id.product_content_lay);
            holder.layoutShelves = (RelativeLayout) convertView.findViewById(R.id.product_shelves_lay);
            holder.layoutForeign = (LinearLayout) convertView.findViewById(R.id.foreign_goods_lay);

            holder.imgGoods = (ImageView) convertView.findViewById(R.id.product_img);
            holder.imgSelfTag = (ImageView) convertView.findViewById(R.id.image_icon);
            holder.btnShelves = (ImageView) convertView.findViewById(R.id.image_shelves_btn);
            holder.imgForeignIcon = (CircleImageView) convertView.findViewById(R.id.image_foreign_icon);

            holder.tvTitle = (TextView) convertView.findViewById(R.id.product_title_text);
            holder.tvForeignName = (TextView) convertView.findViewById(R.id.text_foreign_name);
            holder.tvSalePrice = (TextView) convertView.findViewById(R.id.product_price_text);
            holder.tvPriceOnly = (TextView) convertView.findViewById(R.id.product_price_only_text);
            holder.tvCommission = (TextView) convertView.findViewById(R.id.commission_text);
            holder.tvCommissionLabel = (TextView) convertView.findViewById(R.id.product_commission_label_text);
            holder.pbRequesting = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.ivRecommend = (ImageView) convertView.findViewById(R.id.image_recommend);

            holder.layoutContent.setOnClickListener(itemClickListener);
            holder.btnShelves.setOnClickListener(shelvesClickListener);

            convertView.setTag(holder);
            convertView.setTag(holder.btnShelves.getId(), shelvesClickListener);
            convertView.setTag(holder.layoutContent.getId(), itemClickListener);
        } else {
            holder = (ViewHolder) convertView.getTag();
            shelvesClickListener = (ShelvesClickListener) convertView.getTag(holder.btnShelves.getId());
            itemClickListener = (ItemClickListener) convertView.getTag(holder.layoutContent.getId());
        }
        // The gutter is computed from the first measured parent: spaceTotal is the width left
        // after two images, and space is a third of it. For example, a 720 px parent with 330 px
        // images gives spaceTotal 60 and space 20. If spaceTotal is below 3, space stays 0 and
        // this runs again on the next bind.
        if (space == 0) {
            spaceTotal = parent.getMeasuredWidth() - (holder.imgGoods.getLayoutParams().width * 2);
            space = spaceTotal / 3;
        }
        // Even positions are the left column and get a left pad of space. Odd positions get space
        // - (spaceTotal / 2 - space). With the numbers above, that is 20 for the left column and
        // 20 - (30 - 20) = 10 for the right. Both columns get a bottom pad of space.
        if (position % 2 == 0) {
            holder.layoutContent.setPadding(space, 0, 0, space);

        } else {
            holder.layoutContent.setPadding(space - (spaceTotal / 2 - space), 0, 0, space);
        }
        MarketProduct marketProduct = dataList.get(position);
        // Recorded so the request callbacks can tell whether this recycled row still shows the
        // product their request was for.
        holder.product = marketProduct;

        switchShelvesState(marketProduct, holder);
        switchRequestState(marketProduct, holder);

        // Both listeners must be rebound on every call, because a recycled row's listeners still
        // point at the product the row showed before.
        itemClickListener.bindProduct(marketProduct);
        shelvesClickListener.bindShelves(holder, marketProduct);

        ImageLoaderUtil.displayImage(context, marketProduct.getIndex_image(), holder.imgGoods, getDisplayImageOptions());
        //设置金额
        if (marketProduct.getCommissionFloat() > 0 &&
                (shopRelations == Shop.ShopRelations.MASTER && marketProduct.isSelfGoods()
                        || !marketProduct.isSelfGoods())) {
            // Reached when the commission is positive and either the viewer is the MASTER looking
            // at self goods or the goods are not self goods (&& binds before ||). Here the sale
            // price and commission show and the price-only text is hidden; otherwise only the
            // price-only text shows. INVISIBLE, unlike GONE, keeps each hidden view's space in the
            // layout.
            holder.tvCommissionLabel.setVisibility(View.VISIBLE);
            holder.tvCommission.setVisibility(View.VISIBLE);

            holder.tvSalePrice.setText("￥ " + marketProduct.getFormatSalePrice());
            holder.tvSalePrice.setVisibility(View.VISIBLE);

            holder.tvCommissionLabel.setText("佣金");
            holder.tvCommission.setText("￥ " + marketProduct.getFormatGoodsCommission());
            holder.tvCommission.setVisibility(View.VISIBLE);

            holder.tvPriceOnly.setVisibility(View.INVISIBLE);
        } else {
            holder.tvCommissionLabel.setVisibility(View.INVISIBLE);
            holder.tvCommission.setVisibility(View.INVISIBLE);

            holder.tvPriceOnly.setText("￥ " + marketProduct.getFormatSalePrice());
            holder.tvPriceOnly.setVisibility(View.VISIBLE);

            holder.tvSalePrice.setVisibility(View.INVISIBLE);
        }
        //设置自营标识/全球购标识
        if (marketProduct.isSelfGoods()) {
            holder.imgSelfTag.setVisibility(View.VISIBLE);
            holder.layoutForeign.setVisibility(View.GONE);
        } else if (!marketProduct.isGlobalBuysGoodsType() || Util.isEmpty(marketProduct.getOverseasTagName())
                || Util.isEmpty(marketProduct.getOverseasTagUrl())) {
            // Goods that are not self goods show no badge unless they are global-buy goods with
            // both an overseas tag name and an icon URL. A missing name or URL hides the foreign
            // badge as well.
            holder.layoutForeign.setVisibility(View.GONE);
            holder.imgSelfTag.setVisibility(View.GONE);
        } else {
            //设置全球购字样
            ImageLoaderUtil.displayGoodsForeignLay(context, marketProduct.isGlobalBuysGoodsType(),
                    holder.layoutForeign, holder.tvForeignName, holder.imgForeignIcon,
                    marketProduct.getOverseasTagName(), marketProduct.getOverseasTagUrl(), getDisplayImageOptions());
            holder.imgSelfTag.setVisibility(View.GONE);
            holder.layoutForeign.setVisibility(View.VISIBLE);
        }

        holder.tvTitle.setText(marketProduct.getTitle());
        ImageLoaderUtil.displayGoodsTagImage(context, holder.tvTitle, marketProduct.getTitle(), marketProduct.getTagImgUrlList());
        //是否显示推荐标识
        if (marketProduct.isRecommend())
            holder.ivRecommend.setVisibility(View.VISIBLE);
        else
            holder.ivRecommend.setVisibility(View.INVISIBLE);

        // The shelves control shows only when the adapter-wide isShowShelvesBtn flag is set and
        // the product allows distribution; otherwise it is GONE.
        if (isShowShelvesBtn) {
            if (!marketProduct.isCanDistributor())
                holder.layoutShelves.setVisibility(View.GONE);
            else
                holder.layoutShelves.setVisibility(View.VISIBLE);
        } else
            holder.layoutShelves.setVisibility(View.GONE);
        return convertView;
    }

    //显示商品上下架的状态
    final void switchShelvesState(MarketProduct marketProduct, ViewHolder holder) {
        // The button offers unshelving only for a product that is both agented and on the shelves,
        // which matches the down branch in goodsShelves. Every other state shows the up icon.
        if (marketProduct.isAgentStatus() && marketProduct.isShelvesStatus())
            holder.btnShelves.setImageDrawable(downShelvesDrawable);
        else
            holder.btnShelves.setImageDrawable(upShelvesDrawable);
    }

    //显示商品的请求结果
    final void switchRequestState(MarketProduct marketProduct, ViewHolder holder) {
        // While a request is in flight, the progress bar replaces the button, which turns
        // INVISIBLE and so can't be tapped. When the request is done, the bar is GONE and the
        // button is back.
        if (marketProduct.isRequesting()) {
            holder.pbRequesting.setVisibility(View.VISIBLE);
            holder.btnShelves.setVisibility(View.INVISIBLE);
        } else {
            holder.pbRequesting.setVisibility(View.GONE);
            holder.btnShelves.setVisibility(View.VISIBLE);
        }
    }

    //重新上下架一次未成功的商品
    @Override
    public boolean reRequestShelves() {
        // A stored pair triggers one retry and is then dropped, so each stored request is retried
        // at most once. True tells the caller a retry was sent, though goodsShelves still returns
        // early if the product is already requesting.
        if (currViewHolder != null && currMarketProduct != null) {
            goodsShelves(currMarketProduct, currViewHolder);
            currMarketProduct = null;
            currViewHolder = null;
            return true;
        } else {
            currMarketProduct = null;
            currViewHolder = null;
            return false;
        }
    }

    //清除正在发送的上下架请求
    @Override
    public void clearRequest() {
        // Only forgets the pending retry; a request that was already sent still runs its callback.
        currMarketProduct = null;
        currViewHolder = null;
    }

    //上下架商品
    final void goodsShelves(final MarketProduct marketProduct, final ViewHolder holder) {
        // The requesting flag on the product stops a second tap from sending a duplicate request
        // until a callback clears the flag.
        if (marketProduct.isRequesting())
            return;
        // The flag is set before sending, so the row shows the progress bar at once, and a rebind
        // during the request shows it too.
        marketProduct.setRequesting(true);
        switchRequestState(marketProduct, holder);

        // Agented but unshelved products go up, agented and shelved products come down, and
        // anything not agented is shelved from masterShopId. Each callback gets the product as its
        // tag and casts it back. The anonymous TypeToken subclass keeps the List<String> type at
        // runtime for Gson, which a plain Class cannot express.
        if (marketProduct.isAgentStatus() && !marketProduct.isShelvesStatus())//已代理且未上架
            GoodsRestUsage.upShelves(context, marketProduct.getWk_itemid(), "normal", "1",
                    new ShelvesUpCallback(PersonHomeUnCategoryGoodsAdapter.this, marketProduct, MarketProduct.class, holder));
        else if (marketProduct.isAgentStatus() && marketProduct.isShelvesStatus())//已代理且已上架
            GoodsRestUsage.downShelves(marketProduct.getWk_itemid(), context, new ShelvesDownCallback(
                    PersonHomeUnCategoryGoodsAdapter.this, marketProduct, new TypeToken<List<String>>() {
            }.getType(), holder));
        else
            GoodsRestUsage.upShelvesMasterGoods(context, masterShopId, marketProduct.getWk_itemid(),
                    new MasterShelvesCallback(PersonHomeUnCategoryGoodsAdapter.this, marketProduct,
                            MarketProduct.class, holder, marketProduct));
    }

    /**
     * Holds a row's view references, which are looked up once per inflated row. product is the
     * item the row last bound, and the callbacks compare against it.
     */
    class ViewHolder {
        final PersonHomeUnCategoryGoodsAdapter adapter;
        RelativeLayout layoutContent;
        RelativeLayout layoutShelves;
        LinearLayout layoutForeign;
        ImageView imgGoods;
        ImageView imgSelfTag;
        ImageView btnShelves;
        CircleImageView imgForeignIcon;
        TextView tvTitle;
        TextView tvForeignName;
        TextView tvSalePrice;
        TextView tvPriceOnly;
        TextView tvCommission;
        TextView tvCommissionLabel;
        ProgressBar pbRequesting;
        ImageView ivRecommend;
        MarketProduct product;

        ViewHolder(PersonHomeUnCategoryGoodsAdapter adapter) {
            this.adapter = adapter;
        }
    }

    /**
     * One instance per row, reused across binds. bindShelves supplies the target, and a tap with
     * nothing bound does nothing.
     */
    class ShelvesClickListener implements View.OnClickListener {
        final PersonHomeUnCategoryGoodsAdapter adapter;
        ViewHolder holder;
        MarketProduct product;

        ShelvesClickListener(PersonHomeUnCategoryGoodsAdapter adapter) {
            this.adapter = adapter;
        }

        void bindShelves(ViewHolder holder, MarketProduct product) {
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
     * Opens the bound product's buy URL, with its title, in BaseWebViewActivity. A tap before any
     * bind does nothing.
     */
    class ItemClickListener implements View.OnClickListener {
        final PersonHomeUnCategoryGoodsAdapter adapter;
        MarketProduct product;

        ItemClickListener(PersonHomeUnCategoryGoodsAdapter adapter) {
            this.adapter = adapter;
        }

        void bindProduct(MarketProduct product) {
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            if (product != null) {
                BaseWebViewActivity.startActivity(adapter.context, product.getBuy_url(), product.getTitle(), 1);
            }
        }
    }

    /**
     * Response handler for upShelves. The tag is the product, and holder is the row that showed it
     * when the request went out.
     */
    class ShelvesUpCallback extends GsonHttpResponseHandler<MarketProduct>{
        final PersonHomeUnCategoryGoodsAdapter owner;

        final ViewHolder holder;

        ShelvesUpCallback(PersonHomeUnCategoryGoodsAdapter owner, Object tag, Class<MarketProduct> clazz, ViewHolder holder) {
            super(tag, clazz);
            this.owner = owner;
            this.holder = holder;
        }

        @Override
        public void onSuccess(Object tag, MarketProduct marketProduct) {
            // When the server returns a product, it supplies buy_url, rc_code_url and a new
            // wk_itemid taken from its goods_id. A later downShelves request therefore sends the
            // id returned here.
            MarketProduct product = (MarketProduct) tag;
            product.setShelvesStatus();
            if (marketProduct != null) {
                product.setBuy_url(marketProduct.getBuy_url());
                product.setWk_itemid(marketProduct.getGoods_id());
                product.setRc_code_url(marketProduct.getRc_code_url());
            }
            // Cleared before the redraw so that switchRequestState hides the progress bar.
            product.setRequesting(false);

            // Redraws only if the recycled row still shows this product; otherwise the next
            // getView picks up the product's new state.
            if (holder.product == product) {
                owner.switchRequestState(product, holder);
                owner.switchShelvesState(product, holder);
            }
            // After the local update, this adds one to the shelf tip count, broadcasts the ids,
            // agent and shelves status and buy URL, records statistics and shows the success
            // toast.
            GoodsTipUtil.shelvesAddGoodsCount();
            GoodsReceiverUtil.sendDownUpShelvesReceiver(owner.context, product.getId(), product.getWk_itemid(), product.getAgent_status(), product.getShelves(), product.getBuy_url());
            StatisticsUtil.wpGoodsShelves(owner.context, product);
            ToastUtil.showCenterForBusiness(owner.context, "上架成功");
        }

        @Override
        public void onFailure(Object tag, String errCode, String errMsg) {
            MarketProduct product = (MarketProduct) tag;
            // Failure leaves the shelves status as it was. Only the progress state is redrawn, and
            // the server's code and message are shown.
            product.setRequesting(false);
            if (holder.product == product)
                owner.switchRequestState(product, holder);
            ToastUtil.showCenterForServer(owner.context, new MSG(false, false, false, errMsg, errCode));
        }
    }

    /**
     * Response handler for downShelves. The body is parsed as List<String> but never read.
     */
    class ShelvesDownCallback extends GsonHttpResponseHandler<List<String>>{

        final PersonHomeUnCategoryGoodsAdapter owner;

        final ViewHolder holder;

        ShelvesDownCallback(PersonHomeUnCategoryGoodsAdapter owner, Object tag, Type typeOfT, ViewHolder holder) {
            super(tag, typeOfT);
            this.owner = owner;
            this.holder = holder;
        }

        @Override
        public void onSuccess(Object tag, List<String> response) {
            MarketProduct product = (MarketProduct) tag;
            // Mirrors the up path, but marks the product off the shelves, lowers the tip count and
            // records no statistics.
            product.setNoShelvesStatus();
            product.setRequesting(false);
            if (holder.product == product) {
                owner.switchRequestState(product, holder);
                owner.switchShelvesState(product,holder);
            }
            GoodsTipUtil.shelvesSubGoodsCount();
            GoodsReceiverUtil.sendDownUpShelvesReceiver(owner.context, product.getId(), product.getWk_itemid(), product.getAgent_status(), product.getShelves(), product.getBuy_url());
            ToastUtil.showCenterForBusiness(owner.context, "下架成功");
        }

        @Override
        public void onFailure(Object tag, String errCode, String errMsg) {
            MarketProduct product = (MarketProduct) tag;
            product.setRequesting(false);
            if (holder.product == product)
                owner.switchRequestState(product,holder);
            ToastUtil.showCenterForServer(owner.context,  new MSG(false, false, false, errMsg, errCode));
        }
    }
}
