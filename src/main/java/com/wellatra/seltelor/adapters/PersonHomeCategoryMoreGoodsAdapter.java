/*
 * Shows products in a grid where cells alternate between two horizontal padding patterns by
 * position parity. Each cell shows an image, a title with tag images, price or commission, a
 * self-operated or overseas tag, a recommend tag, and an optional shelve toggle. Two click
 * listeners are made once per inflated cell, stored under keyed view tags, and rebound to the
 * current product on each getView. Tapping the toggle sends an up- or down-shelf request through
 * GoodsRestUsage with a callback object. The product's requesting flag blocks repeat taps and
 * drives the progress bar. A pending request held in currMarketProduct and currViewHolder can be
 * replayed once by reRequestShelves or dropped by clearRequest.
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
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @类描述：查询更多界面 列表适配器
 */
public class PersonHomeCategoryMoreGoodsAdapter extends
        CustomBaseAdapter<MarketProduct> {

    /**
     * These two fields hold a pending shelf request. They are package-visible; in this class they
     * are only read by reRequestShelves and nulled.
     */
    MarketProduct currMarketProduct;
    GoodsViewHolder currViewHolder;
    /**
     * Read by getView to decide whether commission is shown for self-operated goods.
     */
    private Shop.ShopRelations shopRelations;
    private String masterShopId;
    /**
     * Computed lazily on the first getView where space is still 0, from the parent's measured
     * width.
     */
    private int space,spaceTotal;

    private boolean isShowShelvesBtn;

    /**
     * Both drawables are loaded once in the constructor and shared by every cell.
     */
    private Drawable upShelvesDrawable;
    private Drawable downShelvesDrawable;

    /**
     * 设置是否显示上下架按钮
     *
     * @param isShowShelvesBtn
     * @return 当前适配器
     */
    public PersonHomeCategoryMoreGoodsAdapter setShowShelvesBtn(
            boolean isShowShelvesBtn) {
        // Returns this so the call can be chained after construction; it should be set before the
        // list is shown, since getView reads it per cell.
        this.isShowShelvesBtn = isShowShelvesBtn;
        return this;
    }

    /**
     * Used as the shop id only in the shelf branch for products that are not agent items.
     */
    public void setMasterShopId(String maasterShopId) {
        this.masterShopId = maasterShopId;
    }

    public void setShopRelations(Shop.ShopRelations shopRelations) {
        this.shopRelations = shopRelations;
    }

    public PersonHomeCategoryMoreGoodsAdapter(Activity activity) {
        super(activity);
        // upShelvesDrawable is shown when tapping would put the product on the shelf, and
        // downShelvesDrawable when it is already on the shelf as an agent item.
        upShelvesDrawable = activity.getResources().getDrawable(R.drawable.wdspk_icon1);
        downShelvesDrawable = activity.getResources().getDrawable(R.drawable.wdspk_icon);

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GoodsViewHolder viewHolder = null;
        ShelvesClickListener sl = null;
        GoodsDetailClickListener dl = null;
        // A fresh cell gets its own holder and its own pair of listeners; these objects live as
        // long as the view is recycled.
        if (convertView == null) {
            viewHolder = new GoodsViewHolder();
            sl = new ShelvesClickListener();
            dl = new GoodsDetailClickListener();
            convertView = inflater.inflate(
                    R.layout.common_person_home_goods_item, null);
            viewHolder.goodsDetailLayout = (RelativeLayout) convertView
                    .findViewById(R.id.goodsDetailReLay);
            viewHolder.shelvesLayout = (RelativeLayout) convertView
                    .findViewById(R.id.shelvesReLay);
            viewHolder.foreignLayout = (LinearLayout) convertView
                    .findViewById(R.id.foreignLinLay);
            viewHolder.goodsCategoryTxtView = (TextView) convertView
                    .findViewById(R.id.goodsCategoryTxtView);
            viewHolder.goodsImgView = (ImageView) convertView
                    .findViewById(R.id.goodsImgView);
            viewHolder.selfTagImgView = (ImageView) convertView
                    .findViewById(R.id.slefTagImgView);// 自营
            viewHolder.shelvesImgView = (ImageView) convertView
                    .findViewById(R.id.shelvesImgView);// 上下架
            viewHolder.foreignCircleImgView = (CircleImageView) convertView
                    .findViewById(R.id.foreignCircleImgView);
            viewHolder.goodsNameTxtView = (TextView) convertView
                    .findViewById(R.id.goodsNameTxtView);
            viewHolder.foreignTxtView = (TextView) convertView
                    .findViewById(R.id.foreignTxtView);// 境外 title
            viewHolder.salePriceTxtView = (TextView) convertView
                    .findViewById(R.id.salePriceTxtView);
            viewHolder.salePriceTxtView2 = (TextView) convertView
                    .findViewById(R.id.salePriceTxtView2);
            viewHolder.commissionTxtView = (TextView) convertView
                    .findViewById(R.id.commissionTxtView);// 赚

            viewHolder.commissionLabelTxtView = (TextView) convertView
                    .findViewById(R.id.commissionLabelTxtView);
            viewHolder.progressBar = (ProgressBar) convertView
                    .findViewById(R.id.progressBar);
            viewHolder.recommendTagImgView = (ImageView) convertView
                    .findViewById(R.id.recommendTagImgView);
            viewHolder.goodsMoreTxtView = (TextView) convertView
                    .findViewById(R.id.goodsMoreTxtView);
            viewHolder.goodsCategoryImgView = (ImageView) convertView.findViewById(R.id.goodsCategoryImgView);

            viewHolder.goodsDetailLayout.setOnClickListener(dl);
            viewHolder.shelvesImgView.setOnClickListener(sl);

            convertView.setTag(viewHolder);
            // setTag with a key stores the listeners beside the holder. View ids from R.id are
            // used as keys because keyed tags need an application resource id.
            convertView.setTag(viewHolder.shelvesImgView.getId(), sl);
            convertView.setTag(viewHolder.goodsDetailLayout.getId(), dl);

        } else {
            viewHolder = (GoodsViewHolder) convertView.getTag();
            // Recycled cells fetch the same listener instances back, so no new listener objects
            // are made while scrolling.
            sl = (ShelvesClickListener) convertView.getTag(viewHolder.shelvesImgView
                    .getId());
            dl = (GoodsDetailClickListener) convertView.getTag(viewHolder.goodsDetailLayout
                    .getId());
        }

        // Example: parent 720 px wide and image width 300 gives spaceTotal 120 and space 40. If
        // the parent is not yet measured, the result stays tied to that width until space is
        // non-zero.
        if(space==0){
            spaceTotal=parent.getMeasuredWidth()-viewHolder.goodsImgView.getLayoutParams().width*2;
            space=spaceTotal/3;
        }
        // With the numbers above, even positions get left padding 40 and odd positions get 40 -
        // (60 - 40) = 20, and both get bottom padding 40.
        if(position%2==0){
            viewHolder.goodsDetailLayout.setPadding(space,0,0,space);
        }else{
            viewHolder.goodsDetailLayout.setPadding(space-(spaceTotal/2-space),0,0,space);
        }

        MarketProduct marketProduct = dataList.get(position);

        switchShelvesState(marketProduct, viewHolder);
        switchRequestState(marketProduct, viewHolder);

        // Rebinding is required because a recycled cell's listeners still refer to the product it
        // showed before.
        dl.setProduct(marketProduct);
        sl.bind(viewHolder, marketProduct);

        ImageLoaderUtil.displayImage(context,
                marketProduct.getIndex_image(), viewHolder.goodsImgView,
                getDisplayImageOptions());

        // Commission is shown when it is positive and the product is either not self-operated or
        // the relation is MASTER. Otherwise only the price is shown, in the second price view.
        // INVISIBLE rather than GONE keeps both layouts the same size.
        if (marketProduct.getCommissionFloat() > 0
                && (shopRelations == Shop.ShopRelations.MASTER && marketProduct
                .isSelfGoods()
                || !marketProduct.isSelfGoods())) {

            viewHolder.commissionLabelTxtView.setVisibility(View.VISIBLE);
            viewHolder.commissionTxtView.setVisibility(View.VISIBLE);
            viewHolder.salePriceTxtView.setVisibility(View.VISIBLE);

            viewHolder.salePriceTxtView.setText("￥ " + marketProduct.getFormatSalePrice());
            viewHolder.commissionLabelTxtView.setText("佣金");
            viewHolder.commissionTxtView.setText("￥ "
                    + marketProduct.getFormatGoodsCommission());

            viewHolder.commissionTxtView.setVisibility(View.VISIBLE);
            viewHolder.salePriceTxtView2.setVisibility(View.INVISIBLE);

        } else {
            viewHolder.commissionLabelTxtView.setVisibility(View.INVISIBLE);
            viewHolder.commissionTxtView.setVisibility(View.INVISIBLE);
            viewHolder.salePriceTxtView2.setText("￥ " + marketProduct.getFormatSalePrice());
            viewHolder.salePriceTxtView2.setVisibility(View.VISIBLE);
            viewHolder.salePriceTxtView.setVisibility(View.INVISIBLE);
        }

        // Self-operated goods always show the self tag and never the overseas layout.
        if (marketProduct.isSelfGoods()) {

            viewHolder.selfTagImgView.setVisibility(View.VISIBLE);
            viewHolder.foreignLayout.setVisibility(View.GONE);

        } else{

        	/**
        	 * 境外购处理
        	 */
        	if(marketProduct.isGlobalBuysGoodsType()&&!Util.isEmpty(marketProduct.getOverseasTagName())&&!Util.isEmpty(marketProduct.getOverseasTagUrl())) {
        		
                // The overseas layout is filled only for global-buy goods that have both a tag
                // name and a tag URL.
                ImageLoaderUtil.displayGoodsForeignLay(context,marketProduct.isGlobalBuysGoodsType(),viewHolder.foreignLayout, viewHolder.foreignTxtView, viewHolder.foreignCircleImgView, 
                		marketProduct.getOverseasTagName(),marketProduct.getOverseasTagUrl(), getDisplayImageOptions());
                viewHolder.selfTagImgView.setVisibility(View.GONE);
            	viewHolder.foreignLayout.setVisibility(View.VISIBLE);
        	}
        	else {
        		
        		 // This branch also hides the recommend tag, but the check just below sets its
        		 // visibility again from isRecommend.
        		 viewHolder.foreignLayout.setVisibility(View.GONE);
        		 viewHolder.selfTagImgView.setVisibility(View.GONE);
        		 viewHolder.recommendTagImgView.setVisibility(View.GONE);
        	}

        }
        
        
        
        if(marketProduct.isRecommend()){
            viewHolder.recommendTagImgView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.recommendTagImgView.setVisibility(View.GONE);
        }

        viewHolder.goodsNameTxtView.setText(marketProduct.getTitle());
        // The title is set as plain text first, then passed with the tag image URLs to
        // ImageLoaderUtil.displayGoodsTagImage for the same text view.
        ImageLoaderUtil.displayGoodsTagImage(context,viewHolder.goodsNameTxtView, marketProduct.getTitle(),marketProduct.getTagImgUrlList());
        // The shelve area appears only when the adapter enables it and the product can be
        // distributed; every other case hides it with GONE.
        if (isShowShelvesBtn) {

            if (!marketProduct.isCanDistributor()) {
                viewHolder.shelvesLayout.setVisibility(View.GONE);
            } else {
                viewHolder.shelvesLayout.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.shelvesLayout.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * 上下架状态切换
     *
     * @param marketProduct
     * @param viewHolder
     */
    final void switchShelvesState(MarketProduct marketProduct,
                                  GoodsViewHolder viewHolder) {
        // Only an agent item that is already on the shelf gets the down icon; every other state
        // gets the up icon.
        if (marketProduct.isAgentStatus() && marketProduct.isShelvesStatus()) {

            viewHolder.shelvesImgView.setImageDrawable(downShelvesDrawable);

        } else
            viewHolder.shelvesImgView.setImageDrawable(upShelvesDrawable);
    }

    /**
     * 改变上下架状态请求
     *
     * @param marketProduct
     * @param viewHolder
     */
    final void switchRequestState(MarketProduct marketProduct,
                                  GoodsViewHolder viewHolder) {

        // While a request is running, the icon is made INVISIBLE rather than GONE, so the spinner
        // takes its place without shifting the layout.
        if (marketProduct.isRequesting()) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
            viewHolder.shelvesImgView.setVisibility(View.INVISIBLE);

        } else {
            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.shelvesImgView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 点击上下架请求
     */
    private void goodsShelves(MarketProduct product, GoodsViewHolder viewHolder) {

        // Taps are ignored while a request is in flight. The flag is set and the spinner shown
        // before the request starts, and this method never clears the flag.
        if (!product.isRequesting()) {
            product.setRequesting(true);
            switchRequestState(product, viewHolder);
            // Agent items off the shelf are put up, and agent items on the shelf are taken down.
            // Products that are not agent items go through upShelvesMasterGoods with masterShopId.
            if (product.isAgentStatus() && !product.isShelvesStatus()) {
                GoodsRestUsage.upShelves(context, product.getWk_itemid(),
                        "normal", "1",
                        new ShelvesUpCallback(
                                PersonHomeCategoryMoreGoodsAdapter.this,
                                product, MarketProduct.class, viewHolder));
            } else if (product.isAgentStatus() && product.isShelvesStatus()) {
                // The down request's callback is built with the type from StringListTypeToken,
                // while the other two callbacks are given MarketProduct.class.
                GoodsRestUsage.downShelves(
                        product.getWk_itemid(),
                        context,
                        new ShelvesDownCallback(

                                PersonHomeCategoryMoreGoodsAdapter.this,
                                product, new StringListTypeToken(PersonHomeCategoryMoreGoodsAdapter.this)
                                .getType(), viewHolder));
            } else {
                GoodsRestUsage.upShelvesMasterGoods(context, masterShopId,
                        product.getWk_itemid(),
                        new PersonHomeShelvesHandler(this,

                                product, MarketProduct.class, viewHolder, product));
            }
        }
    }

    /**
     * Caches the cell's child views; the same instance is handed to listeners and callbacks so
     * they can update the cell's spinner and icon.
     */
    class GoodsViewHolder {
        RelativeLayout goodsDetailLayout, shelvesLayout;
        LinearLayout foreignLayout;
        ImageView goodsImgView, selfTagImgView, shelvesImgView, recommendTagImgView,goodsCategoryImgView;
        CircleImageView foreignCircleImgView;
        TextView goodsNameTxtView, goodsCategoryTxtView, foreignTxtView, salePriceTxtView, salePriceTxtView2, commissionTxtView, commissionLabelTxtView, goodsMoreTxtView;
        ProgressBar progressBar;

    }

    /**
     * 重新发起未完成的上下架请求
     *
     * @return 是否重新发起了请求
     */
    public boolean reRequestShelves() {
        // Both fields must be set for a replay. Either way both are nulled, so a pending request
        // is replayed at most once. The method returns true even if goodsShelves skips the request
        // because the product is still requesting.
        boolean flag = false;
        if (currViewHolder != null && currMarketProduct != null) {
            goodsShelves(currMarketProduct, currViewHolder);
            flag = true;
            currMarketProduct = null;
            currViewHolder = null;
        } else {
            currMarketProduct = null;
            currViewHolder = null;
        }
        return flag;
    }

    /**
     * 清除请求状态
     */
    public void clearRequest() {
        currMarketProduct = null;
        currViewHolder = null;
    }

    /**
     * There is one instance per cell view. bind is called on every getView, and clicks do nothing
     * until both holder and product are bound.
     */
    class ShelvesClickListener implements View.OnClickListener {
        private GoodsViewHolder viewHolder;

        private MarketProduct product;

        public void bind(GoodsViewHolder viewHolder, MarketProduct product) {
            this.viewHolder = viewHolder;
            this.product = product;

        }

        @Override
        public void onClick(View v) {

            if (viewHolder != null && product != null)
                goodsShelves(product, viewHolder);
        }

    }

    /**
     * Holds the current cell's product, updated by setProduct on each getView; on click it logs
     * whether shopRelations is null and whether it equals MYSLEF.
     */
    class GoodsDetailClickListener implements View.OnClickListener {

        private MarketProduct product;

        public GoodsDetailClickListener() {

        }

        public void setProduct(MarketProduct product) {
            this.product = product;
        }

        @Override
        public void onClick(View v) {
            L.v("-------------------shopRelation----------" + (shopRelations == null) + "----------Myslef----" + (shopRelations == Shop.ShopRelations.MYSLEF));
            if (shopRelations != null) {

            }
        }
    }

}
