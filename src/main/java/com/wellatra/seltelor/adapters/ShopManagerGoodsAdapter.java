/*
 * Shows a seller's product list as rows and runs a shared action menu for each item. getView binds
 * each MarketProduct to a recycled row, and switchSalesStatus adds a red status prefix to the
 * title based on the product's kind and flags. Tapping a row's menu icon opens one dialog, built
 * on first use. Its MenuClickListener is kept as the tag of the dialog's root view and is pointed
 * at the tapped position and that row's progress bar before each show. Server actions mark the
 * product as requesting and show the row's bar, and they return early when the product is already
 * requesting.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Shop;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.httpclient.GoodsRestUsage;
import com.wellatra.seltelor.istatistics.IStatistics;
import com.wellatra.seltelor.market.AddSelfRunActivity;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.share_sdk.links.Link;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.NotificationUtil;
import com.wellatra.seltelor.utils.ShareUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.GoodsDetail;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * List adapter over MarketProduct items; the inherited context, inflater, fragment and dataList
 * fields come from CustomBaseAdapter.
 */
public class ShopManagerGoodsAdapter extends CustomBaseAdapter<MarketProduct>{
	/**
	 * Null until the first showMenuDialog call, then reused for every row; dismissMenuDialog
	 * relies on the null check before the dialog exists.
	 */
	private Dialog menuDialog;
	public ShopManagerGoodsAdapter(Activity context){
		super(context);
	}
	public ShopManagerGoodsAdapter(Fragment fragment){
		super(fragment);
	}
	/**
	 * Only replaces the list reference; nothing here asks the attached list view to redraw.
	 */
	public void setDataList(List<MarketProduct> dataList) {
		this.dataList = dataList;
	}
	/**
	 * Every option in the dialog shares one listener instance. It is also stored as the tag of
	 * rootReLay, so showMenuDialog can find it later through the dialog window instead of through
	 * a field.
	 */
	private void initMenuDialogView() {
		menuDialog = new Dialog(context, R.style.IAnimDialog);
		View menuView = inflater.inflate(R.layout.shopmanagermain_moredialog_layout, null);
		MenuClickListener menuClickListener = new MenuClickListener();
		menuView.findViewById(R.id.shopmanager_main_dialog_bj).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.deleteTxtView).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.shopmanager_main_dialog_yl).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.shopmanager_main_dialog_fzlj).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.shopmanager_main_dialog_xjzspk).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.shopmanager_main_dialog_zd).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.shopmanager_main_dialog_fx).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.shopmanager_main_dialog_close).setOnClickListener(menuClickListener);
		menuView.findViewById(R.id.rootReLay).setTag(menuClickListener);
		menuDialog.getWindow().setContentView(menuView);
	}
	
	/**
	 * Returns silently for an out-of-range position, so a stale position never opens the menu.
	 */
	private void showMenuDialog(int position,ProgressBar bar) {
		if(position < 0 || position >=dataList.size()){
			return;
		}
		
		if(menuDialog == null){
			initMenuDialogView();
		}
		
		// One dialog serves all rows, so the stored listener must be re-pointed here at the tapped
		// row and its bar; otherwise an action would hit whichever row opened the menu last.
		MenuClickListener menuClickListener = (MenuClickListener) menuDialog.getWindow().findViewById(R.id.rootReLay).getTag();
		if(menuClickListener != null){
			menuClickListener.setPositionAndBar(position, bar);
		}
		
		// Exactly one of the two options is visible: the bj option when product_type is "1", the
		// delete option for any other value, including null.
		if("1".equals(dataList.get(position).getProduct_type())){
			menuDialog.getWindow().findViewById(R.id.shopmanager_main_dialog_bj).setVisibility(View.VISIBLE);
			menuDialog.getWindow().findViewById(R.id.deleteTxtView).setVisibility(View.GONE);
		}else{
			menuDialog.getWindow().findViewById(R.id.shopmanager_main_dialog_bj).setVisibility(View.GONE);
			menuDialog.getWindow().findViewById(R.id.deleteTxtView).setVisibility(View.VISIBLE);
		}
		menuDialog.show();
	}
	
	private void dismissMenuDialog(){
		if(menuDialog != null){
			menuDialog.dismiss();
		}
	}

	/**
	 * Uses the view-holder pattern. A new row inflates its views once and caches them, and a
	 * recycled row reads the holder and its click listener back from tags.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		ItemClickListener itemClickListener;
		if(convertView == null){
			holder = new ItemViewHolder();
			itemClickListener = new ItemClickListener();
			convertView = inflater.inflate(R.layout.adapter_shop_manager_goods_item, null);
			holder.productImgRelay = convertView.findViewById(R.id.productImgRelay);
			holder.goodsImgView = (ImageView) convertView.findViewById(R.id.goodsImgView);
			holder.menuImgView = (ImageView) convertView.findViewById(R.id.menuImgView);
			holder.productNameTxtView = (TextView) convertView.findViewById(R.id.productNameTxtView);
			holder.salePriceTxtView = (TextView) convertView.findViewById(R.id.salePriceTxtView); 
			holder.inStockTxtView = (TextView) convertView.findViewById(R.id.inStockTxtView); 
			holder.salesNumTxtView = (TextView) convertView.findViewById(R.id.salesNumTxtView); 
			holder.userCollectionNumTxtView = (TextView) convertView.findViewById(R.id.userCollectionNumTxtView); 
			holder.saleStatusTxtView = (TextView) convertView.findViewById(R.id.saleStatusTxtView);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			holder.foreignTxtView = (TextView) convertView.findViewById(R.id.foreignTxtView);
			holder.foreignCircleImgView = (CircleImageView) convertView.findViewById(R.id.foreignCircleImgView);
			holder.foreignLinLay = (LinearLayout) convertView.findViewById(R.id.foreignLinLay);
			holder.productImgRelay.setOnClickListener(itemClickListener);
			// The menu icon carries its own row's progress bar as a tag, so the click handler can
			// hand that bar to the menu actions.
			holder.menuImgView.setTag(holder.progressBar);
			holder.menuImgView.setOnClickListener(itemClickListener);
			convertView.setTag(holder);
			// Keyed tag using the productImgRelay resource id; setTag(int, Object) requires an
			// application resource id as the key, which R.id values are.
			convertView.setTag(holder.productImgRelay.getId(), itemClickListener);
		}else{
			holder = (ItemViewHolder) convertView.getTag();
			itemClickListener = (ItemClickListener) convertView.getTag(holder.productImgRelay.getId());
		}
		// Recycled rows move between positions, so the listener must be re-pointed on every bind,
		// or a tap would act on the product previously shown in that row.
		itemClickListener.setPosition(position);
		MarketProduct product = dataList.get(position);
		// The requesting flag lives on the product rather than the view, so the spinner state
		// follows the product when rows are recycled.
		if(product.isRequesting()){
			holder.progressBar.setVisibility(View.VISIBLE);
		}else{
			holder.progressBar.setVisibility(View.GONE);
		}
		switchSalesStatus(product,holder);
		// An empty stock value is shown as "0" rather than a blank field.
		holder.inStockTxtView.setText(Util.isEmpty(product.getStock()) ? "0": product.getStock());
		holder.salePriceTxtView.setText("￥" + product.getFormatSalePrice());
		holder.salesNumTxtView.setText(product.getFormatGoodsSalesNum());
		holder.userCollectionNumTxtView.setText(product.getFormatGoodsCollection());
		ImageLoaderUtil.displayGoodsForeignLay(context, product.isGlobalBuysGoodsType(), holder.foreignLinLay, holder.foreignTxtView, holder.foreignCircleImgView, product.getOverseasTagName(), product.getOverseasTagUrl(), getDisplayImageOptions());
		ImageLoaderUtil.displayImage(context, product.getIndex_image(), holder.goodsImgView, getDisplayImageOptions());
		return convertView;
	}
	
	/**
	 * Picks one status label per product from three branches: self goods, Wp distribution goods,
	 * and all other goods. Inside each branch the first matching condition wins. For example, a
	 * self product with stock "0" and the illegal-shelves flag "1" shows only the sold-out label.
	 */
	private void switchSalesStatus(MarketProduct product,ItemViewHolder holder){
		String statusStr = "";
		String statusHtml = "";
		String title = "";
		if(product.isSelfGoods()){
			if("0".equals(product.getStock())){//已售罄状态
				statusStr = context.getResources().getString(R.string.bracket_sold_out);
				holder.saleStatusTxtView.setText(statusStr);
				statusHtml = "<font color='red'>" + statusStr + "</font>";
			}else if("1".equals(product.getIsIllegalShelves())){
				//违规下架
				statusStr = context.getResources().getString(R.string.barcket_illegalShelves);
				holder.saleStatusTxtView.setText(statusStr);
				statusHtml = "<font color='red'>" + statusStr + "</font>";
			}else{
				statusStr = "";
				holder.saleStatusTxtView.setText("");
			}
		}else if(product.isWpDistributionGoods()){
			if(product.isManufactShelves()){//官方下架状态
				statusStr = context.getResources().getString(R.string.bracket_goods_under_shelf);
				holder.saleStatusTxtView.setText(statusStr);
				statusHtml = "<font color='red'>" + statusStr + "</font>";
			}else if(product.isSoldOut()){//已售罄状态
				statusStr = context.getResources().getString(R.string.bracket_sold_out);
				holder.saleStatusTxtView.setText(statusStr);
				statusHtml = "<font color='red'>" + statusStr + "</font>";
			}else if(product.isManufactStopPro()){//官方取消推广状态
				statusStr = context.getResources().getString(R.string.bracket_stop_promotion);
				holder.saleStatusTxtView.setText(statusStr);
				statusHtml = "<font color='red'>" + statusStr + "</font>";
			}else{
				statusStr = "";
				holder.saleStatusTxtView.setText("");
			}
		}else{//正常的微商城商品
			// The label names the master when the product is the master's own and a master shop id
			// is present; otherwise it names the supplier. It fills the %s in the two "by" format
			// strings below.
			String officialName = "";
			if(product.isMasterOwnGoods() && !product.isMasterShopIdEmpty()){
				officialName = context.getResources().getString(R.string.master);
			}else{
				officialName = context.getResources().getString(R.string.supplier);
			}
			if(product.isManufactShelves()){
				statusStr = String.format(context.getResources().getString(R.string.bracket_been_under_shelf_by), officialName);
				holder.saleStatusTxtView.setText(statusStr);
				statusHtml = "<font color='red'>" + statusStr + "</font>";
			}else if(product.isSoldOut()){//已售罄状态
				statusStr = context.getResources().getString(R.string.bracket_sold_out);
				holder.saleStatusTxtView.setText(statusStr);
				statusHtml = "<font color='red'>" + statusStr + "</font>";
			}else if(product.isManufactStopPro()){//官方取消推广状态
				statusStr = String.format(context.getResources().getString(R.string.bracket_stop_propmotion_by), officialName);
				holder.saleStatusTxtView.setText(statusStr);
				statusHtml = "<font color='red'>" + statusStr + "</font>";
			}else{
				statusStr = "";
				holder.saleStatusTxtView.setText(statusStr);
			}
		}
		// A null or empty title becomes "". With title "Tea" and the sold-out label, the HTML
		// becomes "<font color='red'>" + label + "</font>Tea". With no status, statusHtml stays ""
		// and the plain title is shown. Html.fromHtml also interprets any markup inside the title
		// itself.
		title = Util.isEmpty(product.getTitle()) ? "" : product.getTitle();
		title = statusHtml + title;
		holder.productNameTxtView.setText(Html.fromHtml(title));
		// Receives the raw title and the plain status text, not the HTML string built above,
		// together with the product's tag image URLs.
		ImageLoaderUtil.displayGoodsTagImage(context, holder.productNameTxtView,
				product.getTitle(), statusStr, product.getTagImgUrlList());
	}
	
	/**
	 * 置顶
	 */
	private void pushTop(int position,ProgressBar bar) {
		// Position comes from the menu listener, which showMenuDialog set only after its range
		// check.
		MarketProduct product = dataList.get(position);
		// Prevents a duplicate request. The flag is set before the call, so a second tap during a
		// request returns here.
		if(product.isRequesting()){
			return;
		}
		product.setRequesting(true);
		bar.setVisibility(View.VISIBLE);
		NotificationUtil.notifyLoadingAutoCancel(context, "");
		// The handler receives the adapter, the product and the row's bar, so it can update them
		// when the response arrives.
		GoodsRestUsage.pushTop(product.getWk_itemid(), context, new ShopManagerGoodsStickyHandler(this, product,MarketProduct.class,product,bar));
	}
	
	/**
	 * 编辑
	 */
	private void startEditGoods(int position){
		MarketProduct product = dataList.get(position);
		// Products flagged "1" for illegal shelves cannot be edited; a toast is shown instead.
		if("1".equals(product.getIsIllegalShelves())){
			ToastUtil.showCenterForBusiness(context, context.getResources().getString(R.string.illegal_cant_edit));
			return;
		}
		// Request code 104 is the same in both branches. The result goes to the fragment when the
		// adapter was built with one, and to the activity otherwise.
		if(fragment != null){
			AddSelfRunActivity.startEditActivityForResult(fragment, 104, product,position);
		}else{
			AddSelfRunActivity.startEditActivityForResult(context, 104, product,position);
		}
	}
	
	/**
	 * 下架
	 */
	private void downShelves(int position,ProgressBar bar) {
		MarketProduct product = dataList.get(position);
		if(product.isRequesting()){
			return;
		}
		product.setRequesting(true);
		bar.setVisibility(View.VISIBLE);
		NotificationUtil.notifyLoadingAutoCancel(context, "");
		// Same guard-and-spinner sequence as pushTop. The response type comes from a type token
		// rather than a class.
		GoodsRestUsage.downShelves(product.getWk_itemid(), context, new ShopManagerGoodsUnderShelfHandler(this, product, new ShopManagerGoodsStringListTypeToken(this).getType(),product,bar));
	}
	
	/**
	 * 删除代销商品
	 */
	private void delDistriGoods(int position,ProgressBar bar) {
		// Checks bounds itself before touching the list, unlike the other menu actions.
		if(position < 0 || position >= dataList.size()){
			return;
		}
		MarketProduct product = dataList.get(position);
		if(product.isRequesting()){
			return;
		}
		product.setRequesting(true);
		bar.setVisibility(View.VISIBLE);
		NotificationUtil.notifyLoadingAutoCancel(context, "");
		GoodsRestUsage.delete(product.getWk_itemid(), context, new ShopManagerGoodsDeleteHandler(this, product, new ShopManagerGoodsListTypeToken(this).getType(),product,bar));
	}
	
	/**
	 * 预览
	 */
	private void preView(int position) {
		MarketProduct product = dataList.get(position);
		String shopId = "";
		// Without a logged-in user, the shop id is reported to statistics as an empty string.
		if(GlobalHolder.getHolder().getUser() != null){
			shopId = GlobalHolder.getHolder().getUser().shop_id;
		}
		// Self goods and other goods log different preview events. Only the second one includes
		// the wp goods id.
		if(product.isSelfGoods()){
			IStatistics.getInstance(context).page_goods_preview_self(product.getWk_itemid(), shopId,  "vdshop");
		}else{
			IStatistics.getInstance(context).page_goods_preview_wangpu(product.getWk_itemid(), shopId, product.getWp_goods_id(),  "vdshop");
		}
		
		// PreviewActivity receives the title, the buy URL and the whole product under the keys
		// "title", "url" and "marketProduct".
		Intent intent = new Intent(context, PreviewActivity.class);
		intent.putExtra("title", product.getTitle());
		intent.putExtra("url", product.getBuy_url());
		intent.putExtra("marketProduct", product);
		context.startActivity(intent);
	}
	
	private void copyLink(int position) {
		MarketProduct product = dataList.get(position);
		Shop shop = MdSellerApplication.getInstance().getShop();
		// Does nothing when the application has no shop or the shop title is empty. Otherwise it
		// shares the product through the single Link platform code.
		if(shop == null || Util.isEmpty(shop.getTitle())){
			return;
		}
		String[] shareCodes = { Link.NAME };
		ShareUtil.shareObjectByPlatform(context, shareCodes, product);
	}
	
	/**
	 * 分享
	 */
	private void share(int position) {
		MarketProduct product = dataList.get(position);
		// Passes null as the second argument and the product as the share subject.
		ShareUtil.shareGoods(context, null, product);
	}
	
	/**
	 * Caches the row's child views so a recycled row is rebound without repeated findViewById
	 * lookups.
	 */
	class ItemViewHolder{
		View productImgRelay;
		ImageView goodsImgView;
		ImageView menuImgView;
		TextView foreignTxtView;
		CircleImageView foreignCircleImgView;
		LinearLayout foreignLinLay;
		TextView productNameTxtView;
		TextView salePriceTxtView; 
		TextView inStockTxtView; 
		TextView salesNumTxtView; 
		TextView userCollectionNumTxtView; 
		TextView saleStatusTxtView;
		ProgressBar progressBar;
	}
	
	/**
	 * One instance per inflated row, shared by the product image area and the menu icon and told
	 * apart by view id.
	 */
	class ItemClickListener implements View.OnClickListener{
		private int position;
		public void setPosition(int position) {
			this.position = position;
		}
		
		@Override
		public void onClick(View v) {
			// The tag is the progress bar stored in getView, so the menu can show loading on this
			// row.
			if(v.getId() == R.id.menuImgView){
				showMenuDialog(position, (ProgressBar) v.getTag());
				return;
			}
			// A tap on the product image always logs a "good_manage" item tap built from the
			// product's master and wp ids. Only self goods then go on to editing, or to a toast
			// when flagged "1" for illegal shelves.
			MarketProduct product = dataList.get(position);
			BaseSegueParams segueParams=new BaseSegueParams();
			GoodsDetail goods=new GoodsDetail();
			segueParams.setAid(product.getAid());
			segueParams.setShop_id(product.getMaster_shop_id());
			goods.setGoods_id(product.getMaster_goods_id());
			goods.setWp_goods_id(product.getWp_goods_id());
			goods.setGoodsType(product.getGoodsType());
			goods.setSellType(product.getSellTypeInt());
			segueParams.setGoods(goods);
			IStatistics.getInstance(context).pageStatisticWithSegue("good_manage", "item", "tap",segueParams);
			if(product.isSelfGoods()){
				if("1".equals(product.getIsIllegalShelves())){
					ToastUtil.showCenterForBusiness(context, context.getResources().getString(R.string.illegal_cant_edit));
				}else{
					startEditGoods(position);
				}
			}
		}
	}
	
	/**
	 * Holds the row position and bar set by showMenuDialog; every dialog option is handled here by
	 * view id.
	 */
	class MenuClickListener implements View.OnClickListener{
		private int position;
		private ProgressBar bar;
		public void setPositionAndBar(int position,ProgressBar bar) {
			this.position = position;
			this.bar = bar;
		}
		
		@Override
		public void onClick(View v) {
			// Edit dismisses before starting. Delete, top, down, preview and share dismiss after
			// their action. Copy link does not dismiss, so the dialog stays open after copying.
			switch (v.getId()) {
			case R.id.shopmanager_main_dialog_bj://编辑
				dismissMenuDialog();
				startEditGoods(position);
				break;
			case R.id.deleteTxtView://删除
				delDistriGoods(position,bar);
				dismissMenuDialog();
				break;
			case R.id.shopmanager_main_dialog_zd://置顶
				pushTop(position,bar);
				dismissMenuDialog();
				break;
			case R.id.shopmanager_main_dialog_xjzspk://下架
				downShelves(position,bar);
				dismissMenuDialog();
				break;
			case R.id.shopmanager_main_dialog_fzlj://复制链接
				copyLink(position);
				break;
			case R.id.shopmanager_main_dialog_yl://预览
				preView(position);
				dismissMenuDialog();
				break;
			case R.id.shopmanager_main_dialog_fx://分享
				share(position);
				dismissMenuDialog();
				break;
			case R.id.shopmanager_main_dialog_close:
				dismissMenuDialog();
				break;
			default:
				break;
			}
		}
	}
}
