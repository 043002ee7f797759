/*
 * Lists products for search and category screens. Each row shows price, commission, sales and
 * favourites, plus a button that puts the product on or takes it off the shelf.
 * ShelvesClickListener marks the product as requesting, shows the progress bar, and then picks one
 * of three requests from the storage and approval status strings. ProductClickListener logs a
 * detail-page statistic and opens the distribution product detail for a result with request code
 * 101. switchShelvesState and switchRequestState run on every bind so the button and progress bar
 * match the product's current state.
 */
package com.wellatra.seltelor.adapters;

import android.graphics.Color;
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
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.ProductDetailActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

/**
 * 用于搜索和分类列表的产品数据展示
 */
@Deprecated
public class SearchResultProductAdapter extends CustomBaseAdapter<MarketProduct> {
	
	/**
	 * Non-null only when the adapter is built for a category screen; it selects the statistic
	 * source tag on taps.
	 */
	private String categoryId;
	private Drawable shelvesDrawable;
	private Drawable noShelvesDrawable;

	public SearchResultProductAdapter(Fragment fragment, String categoryId) {
		super(fragment);
		this.categoryId = categoryId;
		// Both drawables are loaded once here and shared by all rows.
		shelvesDrawable = context.getResources().getDrawable(R.drawable.wdspk_icon);
		noShelvesDrawable = context.getResources().getDrawable(R.drawable.fllb_icon1_big);
	}

	class ProductViewHolder{
		ImageView productImgView;
		TextView productNameView, priceView,
		commissionView, salesNumView, collectionNumView;
		/** 上下架按钮 */
		TextView shelvesView;
		/** 请求时进度条 */
		ProgressBar progressBar;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ProductViewHolder holder;
		ShelvesClickListener shelvesListener;
		ProductClickListener productListener;
		
		if(convertView == null){
			holder = new ProductViewHolder();
			shelvesListener = new ShelvesClickListener();
			productListener = new ProductClickListener();
			
			convertView = inflater.inflate(R.layout.adapter_business_shop_goods_item, null);
			holder.productImgView = (ImageView)convertView.findViewById(R.id.productImgView);
			holder.productNameView = (TextView)convertView.findViewById(R.id.productNameTxtView);
			holder.priceView = (TextView)convertView.findViewById(R.id.salePriceTxtView);
			holder.commissionView = (TextView)convertView.findViewById(R.id.commissionTxtView);
			holder.salesNumView = (TextView)convertView.findViewById(R.id.salesNumTxtView);
			holder.collectionNumView = (TextView)convertView.findViewById(R.id.userCollectionNumTxtView);
			holder.shelvesView = (TextView)convertView.findViewById(R.id.shelvesTxtView);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
			
			convertView.setOnClickListener(productListener);
			convertView.setTag(holder);
			// Both listeners are kept under keyed tags so recycled rows reuse them; the keys are
			// view resource IDs, as setTag(int, Object) requires.
			convertView.setTag(holder.shelvesView.getId(), shelvesListener);
			convertView.setTag(holder.productImgView.getId(), productListener);
			
		}else{
			holder = (ProductViewHolder)convertView.getTag();
			shelvesListener = (ShelvesClickListener)convertView.getTag(holder.shelvesView.getId());
			productListener = (ProductClickListener)convertView.getTag(holder.productImgView.getId());
		}
		
		MarketProduct product = dataList.get(position);

		//设置监听
		productListener.setPosition(position);
		
		//切换上下架状态
		switchShelvesState(product, holder, shelvesListener);
		
		//切换请求状态
		switchRequestState(product, holder);
		
		// An empty title is shown as blank text.
		holder.productNameView.setText(Util.isEmpty(product.getTitle())?"":product.getTitle());
		// Price and commission are shown with the yuan sign in front.
		holder.priceView.setText("￥" + product.getGoodsSalePrice());
		holder.commissionView.setText("￥" + product.getGoodsCommission());
		holder.salesNumView.setText(product.getFormatGoodsSalesNum());
		holder.collectionNumView.setText(product.getFormatGoodsCollection());
		
		//显示图片
		ImageLoaderUtil.displayImage(
				context, 
				product.getPic_url(), 
				holder.productImgView, 
				getDisplayImageOptions(
						holder.productImgView.getLayoutParams().width, 
						holder.productImgView.getLayoutParams().height));
		
		return convertView;
	}
	
	class ShelvesClickListener implements View.OnClickListener{

		MarketProduct product;
		ProductViewHolder holder;
		final SearchResultProductAdapter adapter = SearchResultProductAdapter.this;
		
		@Override
		public void onClick(View v) {
			// The requesting flag lives on the product, so a second tap while a request is pending
			// does nothing, even after the row is recycled.
			if(product.isRequesting())
				return;
			
			product.setRequesting(true);
			//切换请求状态
			switchRequestState(product, holder);
			
			// The status pair decides the call: storage "1" with approval "0" puts the item on the
			// shelf, storage "1" with approval "1" takes it down, and any other pair, for example
			// storage "0", goes to wpStorage.
			if("1".equals(product.getStorage_status()) && "0".equals(product.getApprove_status())){
				GoodsRestUsage.upShelves(context, product.getWk_itemid(), "normal", "1", new SearchResultShelvesHandler(this,product, MarketProduct.class));
			}else if("1".equals(product.getStorage_status()) && "1".equals(product.getApprove_status())){
				GoodsRestUsage.downShelves(product.getWk_itemid(), context, 
						new SearchResultUnshelvesHandler(this, product, new SearchResultTagListTypeToken(this).getType()));
			}else{
				FoundRestUsage.wpStorage(
						context, 
						product.getId(), 
						"1", 
						product.getAid(), 
						"normal", 
						"1", 
						new SearchResultWarehouseHandler(this,product, MarketProduct.class));
			}
			
		}
		
		public void setProduct(MarketProduct product){
			this.product = product;
		}
		public void setHolder(ProductViewHolder holder){
			this.holder = holder;
		}
	}
	
	class ProductClickListener implements View.OnClickListener{

		private int position;
		
		public void setPosition(int position){
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// When a fragment was given, the detail screen is started from it so the result for
			// request code 101 returns to that fragment; the position is passed along so the
			// caller can find the row.
			MarketProduct product = dataList.get(position);

			//商品详情统计
			if(categoryId != null){
				// Category screens report the source cat_2 and search screens report
				// productsearch.
				IStatistics.getInstance(context).page_goods_detail(product.getWp_goods_id(), "cat_2");
			}else{
				IStatistics.getInstance(context).page_goods_detail(product.getWp_goods_id(), "productsearch");
			}
			/**
			 * 跳转带回调的分销商品详情
			 */
			if(fragment != null)
				ProductDetailActivity.startActivityDistributionForResult(fragment, 101, product, position);
			else
				ProductDetailActivity.startActivityDistributionForResult(context, 101, product, position);

		}
	}
	
	/**
	 * 切换商品的上下架状态
	 */
	final void switchShelvesState(MarketProduct product, ProductViewHolder holder, ShelvesClickListener listener){
		// 切换上下架状态
		if("1".equals(product.getApprove_status())){
			// An approved product (status "1") shows the take-down button in black; any other
			// status shows the put-up button in red.
			holder.shelvesView.setCompoundDrawablesWithIntrinsicBounds(
					null, shelvesDrawable, null, null);
			holder.shelvesView.setText("下架");
			holder.shelvesView.setTextColor(Color.BLACK);

		}else{
			holder.shelvesView.setCompoundDrawablesWithIntrinsicBounds(
					null, noShelvesDrawable, null, null);
			holder.shelvesView.setText("上架");
			holder.shelvesView.setTextColor(context.getResources().getColor(R.color.red2));
		}
		
		// The listener is rebound to this product and holder each time because the recycled row
		// may now show a different product.
		listener.setHolder(holder);
		listener.setProduct(product);
		holder.shelvesView.setOnClickListener(listener);
	}
	
	/**
	 * 切换请求的状态
	 */
	final void switchRequestState(MarketProduct product, ProductViewHolder holder){
		// While a request is pending, the button is made INVISIBLE so it keeps its space, and the
		// progress bar is shown in its place.
		if(product.isRequesting()){
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.shelvesView.setVisibility(View.INVISIBLE);
		}else{
			holder.progressBar.setVisibility(View.GONE);
			holder.shelvesView.setVisibility(View.VISIBLE);
		}
	}
}
