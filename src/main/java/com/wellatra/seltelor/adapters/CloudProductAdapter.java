/*
 * Binds cloud products to list rows, each showing the title, price, commission, stock, sales and
 * collection counts, and a shelve/unshelve button. getView reuses rows through ProductViewHolder
 * and one ProductClickListener per row view, then applies three passes in order: batch-mode layout
 * (switchBatchState), shelf labels and button action (switchShelvesState), and the request spinner
 * (switchRequestState). Callers set batch mode and read the selectedMap, which is keyed by item
 * id. A click outside batch mode marks the product as requesting and sends an up- or down-shelf
 * request through GoodsRestUsage.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.HashMap;
import java.util.Map;

public class CloudProductAdapter extends CustomBaseAdapter<MarketProduct>{
	
	/**
	 * Items chosen in batch mode, keyed by getWk_itemid(). A row shows as checked when its id maps
	 * to a non-null product. getSelectedMap returns this same map, so callers add and remove
	 * entries on it directly.
	 */
	private Map<String, MarketProduct> selectedMap = new HashMap<String, MarketProduct>();
	
	private Drawable shelvesDrawable;
	private Drawable noShelvesDrawable;
	private Drawable checkedDrawable;
	private Drawable noCheckedDrawable;
	
	private int leftMarginCheckBox;
	
	private boolean isBatchMode = false;

	public CloudProductAdapter(Fragment fragment) {
		super(fragment);
		init();
	}
	
	public CloudProductAdapter(Activity act) {
		super(act);
		init();
	}
	
	/**
	 * Loads the four icons once, so every row shares the same Drawable objects. Both constructors
	 * call this after super(), which has to have set context.
	 */
	private void init() {
		shelvesDrawable = ContextCompat.getDrawable(context, R.drawable.wdspk_icon);
		noShelvesDrawable = ContextCompat.getDrawable(context, R.drawable.fllb_icon1_big);
		checkedDrawable = ContextCompat.getDrawable(context, R.drawable.xx_icon_2);
		noCheckedDrawable = ContextCompat.getDrawable(context, R.drawable.xx_icon_3);

		// Negative icon width. For a 40 px unchecked icon this is -40, and switchBatchState also
		// subtracts the check image's right padding, so 8 px of padding gives a margin of -48 and
		// the box slides fully off the left edge.
		leftMarginCheckBox = - noCheckedDrawable.getIntrinsicWidth();
	}

	/**
	 * The flag is only read when a row is bound, so rows already on screen keep their old look
	 * until the list is redrawn.
	 */
	public void setBatchMode(boolean isBatchMode) {
		this.isBatchMode = isBatchMode;
	}
	
	public boolean isBatchMode() {
		return isBatchMode;
	}

	public Map<String, MarketProduct> getSelectedMap() {
		return selectedMap;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ProductViewHolder holder = null;
		ProductClickListener listener = null;
		// For a new row, every child view is found once and one click listener is created that
		// stays with this row view for as long as it is recycled.
		if(convertView == null) {
			// findViewById
			holder = new ProductViewHolder();
			convertView = inflater.inflate(R.layout.adapter_cloud_product_item, null);
			listener = new ProductClickListener();
			// find
			holder.imageContainer = convertView.findViewById(R.id.productImgRelay);
			holder.checkImage = (ImageView) convertView.findViewById(R.id.cloudCheckImgView);
			holder.productImage = (ImageView) convertView.findViewById(R.id.productImgView);
			holder.shelvesLabel = (TextView) convertView.findViewById(R.id.shelvesLabelTxtView);
			holder.titleText = (TextView) convertView.findViewById(R.id.productNameTxtView);
			holder.stockText = (TextView) convertView.findViewById(R.id.inStockTxtView);
			holder.priceText = (TextView) convertView.findViewById(R.id.salePriceTxtView);
			holder.commissionText = (TextView) convertView.findViewById(R.id.commissionTxtView);
			holder.salesNumText = (TextView) convertView.findViewById(R.id.salesNumTxtView);
			holder.collectionNumText = (TextView) convertView.findViewById(R.id.userCollectionNumTxtView);
			holder.shelvesLayout = convertView.findViewById(R.id.shelvesLinLay);
			holder.commissionLayout = convertView.findViewById(R.id.commissionLinLay);
			holder.middleSpace = convertView.findViewById(R.id.middleSpaceView);
			holder.shelvesText = (TextView) convertView.findViewById(R.id.shelvesTxtView);
			holder.progressBar = (ProgressBar)convertView.findViewById(R.id.progressBar);
			// set tag
			convertView.setTag(holder);
			// The listener is stored as a keyed tag, using shelvesText's id as the key, beside the
			// holder in the plain tag. The else branch reads it back with the same key.
			convertView.setTag(holder.shelvesText.getId(), listener);
		} else {
			// get tag
			holder = (ProductViewHolder) convertView.getTag();
			listener = (ProductClickListener) convertView.getTag(holder.shelvesText.getId());
		}
		
		// set product
		MarketProduct item = dataList.get(position);
		
		// Both branches set visibility explicitly because a recycled row may still carry the other
		// state.
		if(item.isSelfGoods()) {
			holder.commissionLayout.setVisibility(View.GONE);
			holder.middleSpace.setVisibility(View.GONE);
		} else {
			holder.commissionLayout.setVisibility(View.VISIBLE);
			holder.middleSpace.setVisibility(View.VISIBLE);
		}
		
		holder.titleText.setText(Util.isEmpty(item.getTitle()) ? "" : item.getTitle());
		holder.priceText.setText("￥"+item.getGoodsSalePrice());
		holder.commissionText.setText("￥"+item.getGoodsCommission());
		holder.stockText.setText(Util.isEmpty(item.getStock()) ? "0" : item.getStock());
		holder.salesNumText.setText(item.getFormatGoodsSalesNum());
		holder.collectionNumText.setText(item.getFormatGoodsCollection());
		ImageLoaderUtil.displayImage(context, item.getIndex_image(), holder.productImage, getDisplayImageOptions());

		// set batch check state
		switchBatchState(holder, item);

		// set shelves state
		switchShelvesState(item, holder, listener);
		// Follows item.isRequesting(), so a row rebound while its product's request is pending
		// still shows the spinner.
		switchRequestState(item, holder);
		return convertView;
	}

	/**
	 * In batch mode the check box sits at margin 0 with its icon taken from selectedMap, the
	 * status label shows, and the shelves block is pushed off the right edge by a negative margin
	 * equal to its measured width. Normal mode undoes all three and moves the check box off the
	 * left edge.
	 */
	private void switchBatchState(ProductViewHolder holder, MarketProduct item){
		if(isBatchMode) {
			holder.checkImage.setImageDrawable(selectedMap.get(item.getWk_itemid()) != null ? 
					checkedDrawable : noCheckedDrawable);
			holder.shelvesLabel.setVisibility(View.VISIBLE);
				
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.checkImage.getLayoutParams();
			layoutParams.leftMargin = 0;
			holder.checkImage.setLayoutParams(layoutParams);
			
			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.shelvesLayout.getLayoutParams();
			layoutParams1.rightMargin = - holder.shelvesLayout.getMeasuredWidth();
			holder.shelvesLayout.setLayoutParams(layoutParams1);
		} else {
			holder.shelvesLabel.setVisibility(View.GONE);
			
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.checkImage.getLayoutParams();
			layoutParams.leftMargin = leftMarginCheckBox - holder.checkImage.getPaddingRight();
			holder.checkImage.setLayoutParams(layoutParams);
			
			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) holder.shelvesLayout.getLayoutParams();
			layoutParams1.rightMargin = 0;
			holder.shelvesLayout.setLayoutParams(layoutParams1);
		}
	}
	
	/**
	 * Sets a base state first and then lets later branches override it, so the order of the checks
	 * matters and only the first matching else-if applies. Shelves and status both "1" means on
	 * shelf: the label reads 已上架 and the button reads 下架 (take down). Anything else is off shelf:
	 * the label reads 未上架 and a red button reads 上架 (put up).
	 */
	final void switchShelvesState(MarketProduct item, ProductViewHolder holder, ProductClickListener listener) {

		if("1".equals(item.getShelves()) && "1".equals(item.getStatus())) { // on shelves
			holder.shelvesLabel.setText("已上架");
			holder.shelvesText.setText("下架");
			holder.shelvesText.setTextColor(Color.BLACK);
			holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
					null, shelvesDrawable, null, null);
		} else {
			holder.shelvesLabel.setText("未上架");
			holder.shelvesText.setText("上架");
			holder.shelvesText.setTextColor(context.getResources().getColor(R.color.red2));
			holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
					null, noShelvesDrawable, null, null);
		}
		// The listener is bound before the overrides so that branches which leave no action can
		// clear it with setOnClickListener(null). The next bind of this row sets it again here.
		listener.setHolder(holder);
		listener.setProduct(item);
		holder.shelvesText.setOnClickListener(listener);

		// For product type "2", three states are checked in this order: taken down by the vendor
		// (shop_shelves "2"), vendor stopped promotion (is_wp_popularize "0"), and sold out (stock
		// "0"). When shelves is "1", the 下架 button stays and the title gets a red prefix. When it
		// is "0", the button becomes a plain label with no click action.
		if ("2".equals(item.getProduct_type())) {
			if ("2".equals(item.getShop_shelves()) && "0".equals(item.getShelves())) {
				holder.titleText.setText(item.getTitle());
				holder.shelvesLabel.setText("已被厂商下架");
				holder.shelvesText.setText("已被厂商下架");
				holder.shelvesText.setTextColor(Color.BLACK);
				holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				holder.shelvesText.setOnClickListener(null);
			} else if ("2".equals(item.getShop_shelves()) && "1".equals(item.getShelves())) {
				// Html.fromHtml renders the bracketed prefix in red in front of the title, for
				// example 【被下架】 followed by the product name.
				String html = "<font color='red'>【被下架】</font>" + item.getTitle();
				holder.titleText.setText(Html.fromHtml(html));
				holder.shelvesLabel.setText("已被厂商下架");
				holder.shelvesText.setText("下架");
				holder.shelvesText.setTextColor(Color.BLACK);
				holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
						null, shelvesDrawable, null, null);
			} else if ("0".equals(item.getIs_wp_popularize()) && "1".equals(item.getShelves())) {
				String html = "<font color='red'>【厂商停止推广】</font>" + item.getTitle();
				holder.titleText.setText(Html.fromHtml(html));
				holder.shelvesLabel.setText("厂商停止推广");
				holder.shelvesText.setText("下架");
				holder.shelvesText.setTextColor(Color.BLACK);
				holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
						null, shelvesDrawable, null, null);
			} else if ("0".equals(item.getIs_wp_popularize()) && "0".equals(item.getShelves()) ) {
				holder.titleText.setText(item.getTitle());
				holder.shelvesLabel.setText("厂商停止推广");
				holder.shelvesText.setText("厂商停止推广");
				holder.shelvesText.setTextColor(Color.BLACK);
				holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				holder.shelvesText.setOnClickListener(null);
			} else if ("0".equals(item.getStock()) && "1".equals(item.getShelves())) {
				String html = "<font color='red'>【已售完】</font>" + item.getTitle();
				holder.titleText.setText(Html.fromHtml(html));
				holder.shelvesLabel.setText("已售完");
				holder.shelvesText.setText("下架");
				holder.shelvesText.setTextColor(Color.BLACK);
				holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
						null, shelvesDrawable, null, null);
			} else if ("0".equals(item.getStock()) && "0".equals(item.getShelves())) {
				holder.titleText.setText(item.getTitle());
				holder.shelvesLabel.setText("已售完");
				holder.shelvesText.setText("已售完");
				holder.shelvesText.setTextColor(Color.BLACK);
				holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				holder.shelvesText.setOnClickListener(null);
			}
		} else {
			// Other product types only have the sold-out override. Stock must be exactly the
			// string "0", with the same on-shelf and off-shelf split as above.
			if ("0".equals(item.getStock()) && "1".equals(item.getShelves())) {
				String html = "<font color='red'>【已售完】</font>" + item.getTitle();
				holder.titleText.setText(Html.fromHtml(html));
				holder.shelvesLabel.setText("已售完");
				holder.shelvesText.setText("下架");
				holder.shelvesText.setTextColor(Color.BLACK);
				holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
						null, shelvesDrawable, null, null);
			} else if ("0".equals(item.getStock()) && "0".equals(item.getShelves())) {
				holder.titleText.setText(item.getTitle());
				holder.shelvesLabel.setText("已售完");
				holder.shelvesText.setText("已售完");
				holder.shelvesText.setTextColor(Color.BLACK);
				holder.shelvesText.setCompoundDrawablesWithIntrinsicBounds(
						null, null, null, null);
				holder.shelvesText.setOnClickListener(null);
			}
		}
	}

	/**
	 * One instance exists per row view. setProduct and setHolder are refreshed on every bind, so a
	 * click acts on the product shown now, not the one the row was created for.
	 */
	class ProductClickListener implements View.OnClickListener {

		private MarketProduct product;
		
		ProductViewHolder holder;
		final CloudProductAdapter adapter = CloudProductAdapter.this;
		
		@Override
		public void onClick(View view) {
			
			// Clicks do nothing in batch mode. Otherwise the requesting flag is set and the
			// spinner replaces the button at once. The flag is kept on the product, so a rebound
			// row still shows the spinner.
			if(!isBatchMode) {
				product.setRequesting(true);
				switchRequestState(product, holder);
				// Decided by the button label that switchShelvesState set, so the action matches the
				// label that was shown.
				if("下架".equals(holder.shelvesText.getText().toString())) {//down shelves
					// Each handler gets this listener and the product. The down-shelf handler is
					// also given the type from CloudProductListTypeToken, while the up-shelf
					// handler is given MarketProduct.class.
					GoodsRestUsage.downShelves(product.getWk_itemid(), context, 
							new CloudProductDownShelvesHandler(this, product, 
									new CloudProductListTypeToken(this).getType()));
				} else {
					GoodsRestUsage.upShelves(product.getWk_itemid(), context, 
							new CloudProductUpShelvesHandler(this, product, MarketProduct.class));
				}
			}
		}
		
		public void setProduct(MarketProduct product) {
			this.product = product;
		}
		
		public void setHolder(ProductViewHolder holder) {
			this.holder = holder;
		}
		
	}

	class ProductViewHolder {
		View imageContainer;
		ImageView checkImage;
		ImageView productImage;
		TextView  shelvesLabel;
		View shelvesLayout;
		TextView  titleText;
		TextView  stockText;
		TextView  priceText;
		TextView commissionText;
		TextView salesNumText;
		TextView collectionNumText;
		TextView shelvesText;
		View commissionLayout;
		View middleSpace;
		ProgressBar progressBar;
	}
	
	/**
	 * INVISIBLE keeps the button's space, so the row does not shift while the spinner shows. GONE
	 * takes the idle spinner out of the layout.
	 */
	final void switchRequestState(MarketProduct item, ProductViewHolder holder) {
		if(item.isRequesting()) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.shelvesText.setVisibility(View.INVISIBLE);
		} else {
			holder.progressBar.setVisibility(View.GONE);
			holder.shelvesText.setVisibility(View.VISIBLE);
		}
	}
	
}
