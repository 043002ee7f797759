/*
 * Shows a merchant's own goods with shelf controls; tapping a row outside the shelf button opens
 * the product detail screen. Each inflated row owns one ShelvesClickListener and one
 * ItemClickListener, stored in keyed view tags next to the holder and pointed at the current
 * product and position on each bind. A shelf tap marks the product as requesting, which swaps the
 * button for a progress bar, then calls one of three endpoints chosen from storage and approve
 * status. The response handler updates the list item's status and redraws the row if it still
 * shows that product.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.FoundRestUsage;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.httpclient.ResponseHandlerListener;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.ProductDetailActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

/** 
 * @Description: 商家自己的正在完善中的商品列表适配器
 * 
 */
public class BusinessShopGoodsAdapter extends CustomBaseAdapter<MarketProduct> {

	/**
	 * Top icons for the shelf button: shelvesDrawable when approve status is "1",
	 * noShelvesDrawable otherwise; both are loaded once rather than on every bind.
	 */
	private Drawable shelvesDrawable;
	private Drawable noShelvesDrawable;

	public BusinessShopGoodsAdapter(Activity activity) {
		super(activity);
		init();
	}

	public BusinessShopGoodsAdapter(Fragment fragment) {
		super(fragment);
		init();
	}

	/**
	 * Uses context from the superclass, so both constructors call it only after super has run.
	 */
	private void init() {
		shelvesDrawable = ContextCompat.getDrawable(context,
				R.drawable.wdspk_icon);
		noShelvesDrawable = ContextCompat.getDrawable(context,
				R.drawable.fllb_icon1_big);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsHolder holder;
		ShelvesClickListener listener;
		ItemClickListener itemListener;
		// A new row gets its own pair of listeners, and each is also stored with setTag(key,
		// value) under the ids of shelvesText and productImage so a recycled row can find them
		// again. Android requires such keys to be resource ids, which these view ids are.
		if (convertView == null) {
			holder = new GoodsHolder();
			listener = new ShelvesClickListener();
			itemListener = new ItemClickListener();
			convertView = inflater.inflate(
					R.layout.adapter_business_shop_goods_item, null);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.productImgView);
			holder.productName = (TextView) convertView
					.findViewById(R.id.productNameTxtView);
			holder.salePrice = (TextView) convertView
					.findViewById(R.id.salePriceTxtView);
			holder.commission = (TextView) convertView
					.findViewById(R.id.commissionTxtView);
			holder.salesNum = (TextView) convertView
					.findViewById(R.id.salesNumTxtView);
			holder.collectionNum = (TextView) convertView
					.findViewById(R.id.userCollectionNumTxtView);
			holder.shelvesText = (TextView) convertView
					.findViewById(R.id.shelvesTxtView);
			holder.commissionLayout = convertView
					.findViewById(R.id.commissionLinLay);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progressBar);
			// The item listener is attached to the whole row only once; later binds only change
			// its position.
			convertView.setOnClickListener(itemListener);
			convertView.setTag(holder);
			convertView.setTag(holder.shelvesText.getId(), listener);
			convertView.setTag(holder.productImage.getId(), itemListener);
		} else {
			holder = (GoodsHolder) convertView.getTag();
			listener = (ShelvesClickListener) convertView
					.getTag(holder.shelvesText.getId());
			itemListener = (ItemClickListener) convertView
					.getTag(holder.productImage.getId());
		}
		MarketProduct data = dataList.get(position);
		// The position is refreshed on every bind so that a tap on a recycled row opens the
		// product it now shows.
		itemListener.setPosition(position);
		// switchShelvesState points the row's shelf listener at this product and holder;
		// switchRequestState then shows the progress bar instead of the button while this
		// product's request is running.
		switchShelvesState(data, holder, listener);
		switchRequestState(data, holder);
		holder.productName.setText(Util.isEmpty(data.getTitle()) ? ""
				: data.getTitle());
		holder.salePrice.setText("￥" + data.getGoodsSalePrice());
		holder.commission.setText("￥" + data.getGoodsCommission());
		holder.salesNum.setText(data.getFormatGoodsSalesNum());
		holder.collectionNum.setText(data.getFormatGoodsCollection());
		// The load size comes from the image view's layout params, that is, the sizes given in the
		// row layout, not the measured size.
		ImageLoaderUtil.displayImage(context, data.getPic_url(),
				holder.productImage, getDisplayImageOptions(
						holder.productImage.getLayoutParams().width,
						holder.productImage.getLayoutParams().height));
		return convertView;
	}

	/**
	 * Approve status "1" means the product is on the shelf, so the button offers "下架" in black;
	 * any other value, null included, offers "上架" in red2. Calling equals on the literal avoids a
	 * null dereference.
	 */
	final void switchShelvesState(final MarketProduct data,
			GoodsHolder holder, ShelvesClickListener listener) {
		if ("1".equals(data.getApprove_status())) {
			holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(null,
					shelvesDrawable, null, null);
			holder.shelvesText.setText("下架");
			holder.shelvesText.setTextColor(Color.BLACK);
		} else {
			holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(null,
					noShelvesDrawable, null, null);
			holder.shelvesText.setText("上架");
			holder.shelvesText.setTextColor(ContextCompat.getColor(context,R.color.red2));
		}
		// The listener is given this holder and product on every bind, so the shelf button always
		// acts on the product the row currently shows.
		listener.setHolder(holder);
		listener.setProduct(data);
		holder.shelvesText.setOnClickListener(listener);
	}

	/**
	 * INVISIBLE keeps the button's space while the bar spins, so the row layout does not jump;
	 * when idle the bar is GONE.
	 */
	final void switchRequestState(MarketProduct data, GoodsHolder holder) {
		if (data.isRequesting()) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.shelvesText.setVisibility(View.INVISIBLE);
		} else {
			holder.progressBar.setVisibility(View.GONE);
			holder.shelvesText.setVisibility(View.VISIBLE);
		}
	}

	class GoodsHolder {
		ImageView productImage;
		TextView productName;
		// 价格
		TextView salePrice;
		// 佣金
		TextView commission;
		// 销量
		TextView salesNum;
		// 收藏
		TextView collectionNum;
		// 上架，下架
		TextView shelvesText;
		View commissionLayout;
		// 请求中显示的进度条
		ProgressBar progressBar;
	}

	/**
	 * One instance per row; data and holder are replaced on each bind, so the handlers compare the
	 * listener's current product with request before touching the row.
	 */
	class ShelvesClickListener implements OnClickListener {

		private MarketProduct data;
		GoodsHolder holder;
		final BusinessShopGoodsAdapter adapter = BusinessShopGoodsAdapter.this;

		@Override
		public void onClick(View v) {
			// While a request is running, further clicks are ignored. The flag is cleared when a
			// response arrives, empty or not.
			if (data.isRequesting()) {
				return;
			}
			// The flag is set and the row redrawn before the call starts, so the progress bar
			// appears at once and further taps return early.
			data.setRequesting(true);
			switchRequestState(data, holder);
			// Storage "1" with approve "0" means the product is stored but off the shelf, so it is
			// put on. Storage "1" with approve "1" means it is taken off. Every other combination,
			// including a null storage status, goes to the call that stores and shelves the
			// product.
			if ("1".equals(data.getStorage_status())
					&& "0".equals(data.getApprove_status())) {
				// 上架接口
				GoodsRestUsage.upShelves(context, data.getWk_itemid(),
						"normal", "1", new ResponseHandlerListener<MarketProduct>(data,MarketProduct.class) {

							@Override
							public void handleResponse(MarketProduct object) {
								// A null response only clears the flag so the button comes back;
								// the approve status is left as it was.
								if (object == null) {
									request.setRequesting(false);
									if (ShelvesClickListener.this.data == request) {
										switchRequestState(request, holder);
									}
									return;
								}
								// Title, image, prices and counts are copied onto the returned
								// product, but the list still holds request, so only request's
								// status fields decide what the row shows.
								object.setTitle(request.getTitle());
								object.setPic_url(request.getPic_url());
								object.setSale_price(request.getSale_price());
								object.setCommission(request.getCommission());
								object.setSales_initialnum(request
										.getSales_initialnum());
								object.setSales_num(request.getSales_num());
								object.setUser_collection_num(request
										.getUser_collection_num());
								object.setApprove_status("1");
								request.setApprove_status("1");
								request.setRequesting(false);
								// The row is redrawn only when the listener still holds this
								// product; otherwise the row now shows another item, and this
								// product's new state appears when its row is next bound.
								if (ShelvesClickListener.this.data == request) {
									switchRequestState(request, holder);
									switchShelvesState(request, holder, ShelvesClickListener.this);
								}
							}

						});
			} else if ("1".equals(data.getStorage_status())
					&& "1".equals(data.getApprove_status())) {
				// 下架接口
				GoodsRestUsage.downShelves(data.getWk_itemid(), context,
						new ResponseHandlerListener<MarketProduct>(this.data,
								new TypeToken<MarketProduct>() {
								}.getType()) {

							@Override
							public void handleResponse(MarketProduct object) {
								// Same null handling as the put-on handler: the flag is cleared
								// and the status stays unchanged.
								if (object == null) {
									request.setRequesting(false);
									if (ShelvesClickListener.this.data == request) {
										switchRequestState(request, holder);
									}
									return;
								}
								object.setTitle(request.getTitle());
								object.setPic_url(request.getPic_url());
								object.setSale_price(request.getSale_price());
								object.setCommission(request.getCommission());
								object.setSales_initialnum(request
										.getSales_initialnum());
								object.setSales_num(request.getSales_num());
								object.setUser_collection_num(request
										.getUser_collection_num());
								object.setApprove_status("0");
								// The request item's own approve status is set to "0" before
								// the redraw, so it shows "上架" at once.
								request.setApprove_status("0");
								request.setRequesting(false);
								if (ShelvesClickListener.this.data == request) {
									switchRequestState(request, holder);
									switchShelvesState(request, holder, ShelvesClickListener.this);
								}
							}

						});
			} else {
				// 完善中的商品：入库并上架，需带上商品的aid
				FoundRestUsage.wpStorage(context, data.getId(), "1", data.getAid(), "normal", "1", new ResponseHandlerListener<MarketProduct>(this.data, MarketProduct.class) {
					
					@Override
					public void handleResponse(MarketProduct object) {
						// On a null response nothing is stored on the item, so the next tap tries
						// the storage call again.
						if (object == null) {
							request.setRequesting(false);
							if (ShelvesClickListener.this.data == request) {
								switchRequestState(request, holder);
							}
							return;
						}
						object.setTitle(request.getTitle());
						object.setPic_url(request.getPic_url());
						object.setSale_price(request.getSale_price());
						object.setCommission(request.getCommission());
						object.setSales_initialnum(request
								.getSales_initialnum());
						object.setSales_num(request.getSales_num());
						object.setUser_collection_num(request
								.getUser_collection_num());
						// The response and the request item are both marked stored and approved,
						// so the redraw shows the new label; the stored copy's id is what the
						// next tap takes off the shelf.
						object.setApprove_status("1");
						request.setWk_itemid(object.getGoods_id());
						request.setStorage_status("1");
						request.setApprove_status("1");
						request.setRequesting(false);
						if (ShelvesClickListener.this.data == request) {
							switchRequestState(request, holder);
							switchShelvesState(request, holder, ShelvesClickListener.this);
						}
					}
				});
			}
		}

		public void setProduct(MarketProduct data) {
			this.data = data;
		}

		public void setHolder(GoodsHolder holder) {
			this.holder = holder;
		}
	}

	/**
	 * Opens product detail for the row it belongs to; getView updates its position on every bind.
	 */
	class ItemClickListener implements OnClickListener {

		private int position;

		public void setPosition(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// The product is looked up by position when the tap happens, so if the list has
			// changed since the last bind, the product now at that index is opened.
			MarketProduct product = dataList.get(position);
			// stat 进入商品详情
			IStatistics.getInstance(context).page_goods_detail(product.getWp_goods_id(),"wpshop");
			// Starts from the fragment when the adapter was built with one, otherwise from
			// context; both pass request code 101 along with the product and its position.
			if (fragment != null) {
				//跳转到商品详情页
				ProductDetailActivity.startActivityDistributionForResult(
						fragment, 101, product, position);
			} else {
				ProductDetailActivity.startActivityDistributionForResult(
						context, 101, product, position);
			}
		}
	}
}
