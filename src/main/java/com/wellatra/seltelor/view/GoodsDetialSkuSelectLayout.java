/*
 * A slide-up panel for choosing a product variant and a quantity, with price, stock, image and
 * option tags at the top. initView must run first to inflate the layout and bind the child views.
 * initData or initTuanGouData then turns a MarketProduct into option groups in mMap, hands them to
 * the TagListView, and resets price, stock and the quantity cap. Each tag click comes back through
 * onTagClick, which rebuilds the chosen key, looks up the matching ProductSku and refreshes the
 * texts and the cap. showMenu and the hide methods slide the panel in and out, and showShopCarAnim
 * flies a copy of the product image toward a given screen point.
 */
package com.wellatra.seltelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.CheckLoginTool;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.FilterTag;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ProductSku;
import com.wellatra.seltelor.entities.SkuName;
import com.wellatra.seltelor.entities.SkuValue;
import com.wellatra.seltelor.utils.BitmapPreProcessor;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.tagView.TagListView;
import com.wellatra.seltelor.view.tagView.TagView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener of its own tag view. The state shared between calls lives
 * in productSkuId, productSkuPrice, productSkuNum, skuList, mMap and isDataFormSkuNameList.
 */
public class GoodsDetialSkuSelectLayout extends LinearLayout implements TagListView.OnTagClickListener{
	/**
	 * Styles accepted by showMenu; any other value is handled like STYLE_TWO_BTN.
	 */
	public final static int STYLE_ONE_BTN_LEFT = 0;
	public final static int STYLE_ONE_BTN_RIGHT = 1;
	public final static int STYLE_TWO_BTN = 2;
	public final static int STYLE_ONE_BTN_GROUP_BUYING = 3;
	/**
	 * Lengths in milliseconds of the panel slide-in and slide-out animations.
	 */
	private final long SHOW_ANIM_DURATION = 500;
	private final long HIDE_ANIM_DURATION = 400;
	/**
	 * Used as the length in milliseconds of every part of showShopCarAnim, the rotation included.
	 */
	private final long SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION = 1000;
	private final long SHOW_SHOP_CAR_ANIM_RORATION_DURATION = 800;
	
	
	/**
	 * Last style applied by showMenu, one of the STYLE_ constants.
	 */
	int currentType;
	View bg_view;
	RelativeLayout select_layout;
	LinearLayout select_btn_top_layout;
	Button select_btn_bottom;
	MoneyTextView select_top_goods_price;
	TextView select_top_goods_stock;
	TextView select_top_goods_content;
	TextView select_btn_bottom_max_number;
	NumberIncreaseView select_btn_bottom_number_view;
	ImageView select_top_goods_img;
	TagListView filter_tag_view;
	RelativeLayout select_top_layout;
	LinearLayout select_anim_layout;
	
	Context context;
	/**
	 * Id of the fully chosen variant, or null while the choice is incomplete or nothing matched.
	 * It is reset to null at the start of initData and of each tag click.
	 */
	String productSkuId;
	/**
	 * Price and stock shown at the top. They are seeded from the product at init and replaced by
	 * the matched variant's values in getProductSkuId.
	 */
	private String productSkuPrice;
	private int productSkuNum;
	private List<ProductSku> skuList;
	private int buyLimit;
	/**
	 * Selects which id each ProductSku contributes: getWp_sku_id when true, getWk_itemid
	 * otherwise.
	 */
	private boolean isWp;//标识商品数据来源
	/**
	 * The constructors only store the context and make the view clickable, so touches on the panel
	 * are consumed instead of reaching views behind it. Nothing is inflated here, so initView has
	 * to be called before any other method.
	 */
	public GoodsDetialSkuSelectLayout(Context context) {
		super(context);
		this.context = context;
		setClickable(true);
	}

	public GoodsDetialSkuSelectLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setClickable(true);
	}
	
	public GoodsDetialSkuSelectLayout(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setClickable(true);
	}
	
	/**
	 * Inflates the menu layout into this view and binds every child used later. Until it runs
	 * these fields are null, and initData, showMenu and the animations would throw
	 * NullPointerException.
	 */
	protected void initView() {
		inflate(context, R.layout.dialog_goods_select_menu, this);

		select_btn_bottom = (Button) findViewById(R.id.select_btn_bottom);
		select_btn_top_layout = (LinearLayout) findViewById(R.id.select_btn_top_layout);
		select_anim_layout = (LinearLayout) findViewById(R.id.select_anim_layout);
		select_top_layout = (RelativeLayout) findViewById(R.id.select_top_layout);
		bg_view = findViewById(R.id.bg_view);
		select_layout = (RelativeLayout) findViewById(R.id.select_layout);
		select_top_goods_price = (MoneyTextView) findViewById(R.id.select_top_goods_price);
		select_top_goods_stock = (TextView) findViewById(R.id.select_top_goods_stock);
		select_top_goods_content = (TextView) findViewById(R.id.select_top_goods_content);
		select_top_goods_img = (ImageView) findViewById(R.id.select_top_goods_img);
		filter_tag_view = (TagListView) findViewById(R.id.filter_tag_view);
		select_btn_bottom_max_number = (TextView) findViewById(R.id.select_btn_bottom_max_number);
		select_btn_bottom_number_view = (NumberIncreaseView) findViewById(R.id.select_btn_bottom_number_view);
	}
	
	@SuppressLint("UseSparseArrays")
	public void initData(MarketProduct marketProduct,boolean isSingleSku,boolean isWp,String price,int buyLimit){
		// Clearing the map and the id first keeps the groups and choice of a previously shown
		// product out of this one.
		mMap.clear();
		productSkuId = null;
		this.isWp = isWp;
		List<SkuName> tempNameList = marketProduct.getSku_name_list();
		if(tempNameList!=null&&tempNameList.size()>0){
			for(SkuName skuName:tempNameList){
				List<FilterTag> tempList = new ArrayList<FilterTag>();
				List<SkuValue> tempValueList = skuName.getList_val();
				if((tempValueList != null)&&(tempValueList.size() > 0)){
					for(SkuValue skuValue:tempValueList){
						FilterTag filterTag = new FilterTag();
						filterTag.setId(skuValue.getVal());
						filterTag.setChecked(false);
						filterTag.setTitle(skuValue.getName());
						filterTag.setParentName(skuName.getName());
						tempList.add(filterTag);
					}
				}
				// A name whose value list is null or empty still gets a group, just with no tags.
				mMap.put(skuName.getName(), tempList);
			}
			isDataFormSkuNameList = true;
		}else{
			List<ProductSku> tempValueList = marketProduct.getSkuDel();
			//商品款式数大于1个，先选择规格
			if((tempValueList != null)&&(tempValueList.size() > 1)){
				List<FilterTag> tempList = new ArrayList<FilterTag>();
				for(ProductSku productSku:tempValueList){
					if(productSku.getWp_is_del()!=null && productSku.getWp_is_del()==true){
						continue;
					}
					FilterTag filterTag = new FilterTag();
					if(isWp){
						filterTag.setId(productSku.getWp_sku_id());
					}else{
						filterTag.setId(productSku.getWk_itemid());
					}
					filterTag.setChecked(false);
					filterTag.setTitle(productSku.getSku_name());
					filterTag.setSkuNum(productSku.getSku_num());
					filterTag.setParentName("规格");
					tempList.add(filterTag);
				}
				mMap.put("规格", tempList);
				isDataFormSkuNameList = false;
			}else{
				//商品款式只有一个，直接选择数量，产品id就是唯一款式的id
				if((tempValueList != null)&&(tempValueList.size() == 1)){
					if(isSingleSku){
						ProductSku productSku = tempValueList.get(0);
						if(isWp){
							productSkuId = productSku.getWp_sku_id();
						}else{
							productSkuId = productSku.getWk_itemid();
						}
					}else{
						List<FilterTag> tempList = new ArrayList<FilterTag>();
						for(ProductSku productSku:tempValueList){
							if(productSku.getWp_is_del()!=null && productSku.getWp_is_del()==true){
								continue;
							}
							FilterTag filterTag = new FilterTag();
							if(isWp){
								filterTag.setId(productSku.getWp_sku_id());
							}else{
								filterTag.setId(productSku.getWk_itemid());
							}
							filterTag.setChecked(false);
							filterTag.setTitle(productSku.getSku_name());
							filterTag.setSkuNum(productSku.getSku_num());
							filterTag.setParentName("规格");
							tempList.add(filterTag);
						}
						mMap.put("规格", tempList);
					}
					isDataFormSkuNameList = false;
				}
			}
		}
		// Kept for getProductSkuId, which matches the chosen key or id against these variants.
		skuList = marketProduct.getSkuDel();
		
		//重新设置标题
		StringBuilder titleBuilder = new StringBuilder();
		if(mMap.size()>0){
			Iterator<String> iterator = mMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				titleBuilder.append(key + " "); 
			}
		}
		if (mMap.size() > 0) {
			select_top_goods_content.setText("请选择 " + titleBuilder.toString());
		} else {
			select_top_goods_content.setText("");
		}
		
		productSkuPrice = price;
		// Shows the product's total stock until a variant is matched.
		productSkuNum = marketProduct.getStockInt();
		select_top_goods_stock.setText("库存: " + productSkuNum);
		select_top_goods_price.setShowMoney(productSkuPrice);
		ImageLoaderUtil.displayImage(context, marketProduct.getIndex_image(), select_top_goods_img);
		filter_tag_view.setOnTagClickListener(this);
		filter_tag_view.addTags(mMap,skuList,isDataFormSkuNameList);
		// buyLimit must be stored before updateNumberView, which reads it to cap the quantity.
		this.buyLimit = buyLimit;
		updateNumberView(productSkuNum);
	}
	
	@SuppressLint("UseSparseArrays")
	public void initTuanGouData(MarketProduct marketProduct,boolean isSingleSku,boolean isWp,String price,int buyLimit){
		MarketProduct product = marketProduct.getPintuan();
		if(product==null){
			return;
		}
		this.isWp = isWp;
		mMap.clear();
		List<SkuName> tempNameList = product.getSku_name_list();
		if(tempNameList!=null&&tempNameList.size()>0){
			for(SkuName skuName:tempNameList){
				List<FilterTag> tempList = new ArrayList<FilterTag>();
				List<SkuValue> tempValueList = skuName.getList_val();
				if((tempValueList != null)&&(tempValueList.size() > 0)){
					for(SkuValue skuValue:tempValueList){
						FilterTag filterTag = new FilterTag();
						filterTag.setId(skuValue.getVal());
						filterTag.setChecked(false);
						filterTag.setTitle(skuValue.getName());
						filterTag.setParentName(skuName.getName());
						tempList.add(filterTag);
					}
				}
				mMap.put(skuName.getName(), tempList);
			}
			isDataFormSkuNameList = true;
		}else{
			List<ProductSku> tempValueList = product.getSkuDel();
			//商品款式数大于1个，先选择规格
			if((tempValueList != null)&&(tempValueList.size() > 1)){
				List<FilterTag> tempList = new ArrayList<FilterTag>();
				for(ProductSku productSku:tempValueList){
					if(productSku.getWp_is_del()!=null && productSku.getWp_is_del()==true){
						continue;
					}
					FilterTag filterTag = new FilterTag();
					if(isWp){
						filterTag.setId(productSku.getWp_sku_id());
					}else{
						filterTag.setId(productSku.getWk_itemid());
					}
					filterTag.setChecked(false);
					filterTag.setTitle(productSku.getSku_name());
					filterTag.setSkuNum(productSku.getSku_num());
					filterTag.setParentName("规格");
					tempList.add(filterTag);
				}
				mMap.put("规格", tempList);
				isDataFormSkuNameList = false;
			}else{
				//商品款式只有一个，直接选择数量，产品id就是唯一款式的id
				if((tempValueList != null)&&(tempValueList.size() == 1)){
					if(isSingleSku){
						ProductSku productSku = tempValueList.get(0);
						if(isWp){
							productSkuId = productSku.getWp_sku_id();
						}else{
							productSkuId = productSku.getWk_itemid();
						}
					}else{
						List<FilterTag> tempList = new ArrayList<FilterTag>();
						for(ProductSku productSku:tempValueList){
							if(productSku.getWp_is_del()!=null && productSku.getWp_is_del()==true){
								continue;
							}
							FilterTag filterTag = new FilterTag();
							if(isWp){
								filterTag.setId(productSku.getWp_sku_id());
							}else{
								filterTag.setId(productSku.getWk_itemid());
							}
							filterTag.setChecked(false);
							filterTag.setTitle(productSku.getSku_name());
							filterTag.setSkuNum(productSku.getSku_num());
							filterTag.setParentName("规格");
							tempList.add(filterTag);
						}
						mMap.put("规格", tempList);
					}
					isDataFormSkuNameList = false;
				}
			}
		}
		skuList = product.getSkuDel();
		
		//重新设置标题
		StringBuilder titleBuilder = new StringBuilder();
		if(mMap.size()>0){
			Iterator<String> iterator = mMap.keySet().iterator();
			while (iterator.hasNext()) {
				String key = iterator.next();
				titleBuilder.append(key + " "); 
			}
		}
		if (mMap.size() > 0) {
			select_top_goods_content.setText("请选择 " + titleBuilder.toString());
		} else {
			select_top_goods_content.setText("");
		}
		
		productSkuPrice = price;
		productSkuNum = product.getStockInt();
		// INVISIBLE keeps the views' space in the layout. Any other type makes them VISIBLE again,
		// so a reused panel recovers after a type "8" product.
		if(product.getGoodsType().equals("8")){
			select_top_goods_stock.setVisibility(View.INVISIBLE);
			select_top_goods_content.setVisibility(View.INVISIBLE);
		}else{
			select_top_goods_stock.setVisibility(View.VISIBLE);
			select_top_goods_content.setVisibility(View.VISIBLE);
			select_top_goods_stock.setText("库存: " + productSkuNum);
		}
		
		select_top_goods_price.setShowMoney(productSkuPrice);
		ImageLoaderUtil.displayImage(context, product.getIndex_image(), select_top_goods_img);
		filter_tag_view.setOnTagClickListener(this);
		filter_tag_view.addTags(mMap,skuList,isDataFormSkuNameList);
		this.buyLimit = buyLimit;
		updateNumberView(productSkuNum);
	}
	
	/**
	 * Picks which buttons show, then starts the slide-in. STYLE_TWO_BTN and any unknown value show
	 * the top button row; the three single-button styles show the bottom button. Only
	 * STYLE_ONE_BTN_GROUP_BUYING changes the bottom button text, and only for non-empty
	 * buttonText, so the other styles keep whatever text it last had.
	 */
	public void showMenu(int menuType,String buttonText){
		switch (menuType) {
		default:
			currentType = STYLE_TWO_BTN;
			select_btn_top_layout.setVisibility(View.VISIBLE);
			select_btn_bottom.setVisibility(View.GONE);
			break;
		case STYLE_ONE_BTN_LEFT:
			currentType = STYLE_ONE_BTN_LEFT;
			select_btn_bottom.setVisibility(View.VISIBLE);
			select_btn_top_layout.setVisibility(View.GONE);
			break;
		case STYLE_ONE_BTN_RIGHT:
			currentType = STYLE_ONE_BTN_RIGHT;
			select_btn_bottom.setVisibility(View.VISIBLE);
			select_btn_top_layout.setVisibility(View.GONE);
			break;
		case STYLE_ONE_BTN_GROUP_BUYING:
			if(!Util.isEmpty(buttonText)){
				select_btn_bottom.setText(buttonText);
			}
			currentType = STYLE_ONE_BTN_GROUP_BUYING;
			select_btn_bottom.setVisibility(View.VISIBLE);
			select_btn_top_layout.setVisibility(View.GONE);
			break;
		}
		// If isAniming is true, showMenuAnim starts nothing and the panel does not move.
		showMenuAnim(select_layout, bg_view);
	}
	
	@Override
	public void onTagClick(TagView view, FilterTag tag){
		productSkuId = null;
		Map<String, List<FilterTag>> tempTagMap = filter_tag_view.getSelectedMap();
		StringBuilder textBuilder = new StringBuilder();
		StringBuilder idBuilder = new StringBuilder();
		StringBuilder titleBuilder = new StringBuilder();
		notitleBuilder = new StringBuilder();
		// Iteration order follows the map returned by getSelectedMap.
		for (String key : tempTagMap.keySet()) {
			List<FilterTag> tempTagValueList = tempTagMap.get(key);
			boolean isHasSelected = false;
			for(FilterTag t:tempTagValueList){
				if(t.isChecked()){
					titleBuilder.append(" " + t.getTitle() + " ");
					isHasSelected = true;
					if(isDataFormSkuNameList){
						idBuilder.append(t.getId() + ":");
					}else{
						idBuilder.append(t.getId());
					}
					break;
				}
			}
			if(isHasSelected==false){
				notitleBuilder.append(key + " ");
			}
		}
		// Must run before the texts below are set, since it writes the productSkuId,
		// productSkuPrice and productSkuNum they display.
		getProductSkuId(idBuilder);
		String notitle = notitleBuilder.toString().trim();
		// trim is used only to test for emptiness. The untrimmed builder ends with a space, which
		// the next step removes, so missing groups Color and Size read "请选择 "Color Size"".
		if(!Util.isEmpty(notitle)){
			//未填满
			if(notitleBuilder.length()>1){
				notitleBuilder.deleteCharAt(notitleBuilder.length()-1);
			}
			select_top_goods_content.setText("请选择 " + "\"" + notitleBuilder.toString() + "\"");
		}else{
			// Each title is padded with a space on both sides, so titles Red and XL read "已选 " Red
			// XL "" with a doubled inner space.
			select_top_goods_content.setText("已选 " + "\"" + titleBuilder.toString() + "\"");
		}
		// When no variant matched, the price and stock from the last match, or from init, stay on
		// screen.
		select_top_goods_price.setShowMoney(productSkuPrice);
		select_top_goods_stock.setText("库存: " + productSkuNum);
		updateNumberView(productSkuNum);
	}
	
	/**
	 * Names of the groups still without a choice, rebuilt on each tag click; it is null before the
	 * first click.
	 */
	StringBuilder notitleBuilder;
	
	/**
	 * Callbacks for the panel's buttons. Within this class only onSelectedCloseBtnClick is called,
	 * from back, with the current id and summary text.
	 */
	public interface OnBtnClickListener{
		void onSelectedSureBtnClick(String productId, String productContent, int value);
		void onSelectedLeftBtnClick(String productId, String productContent);
		void onSelectedRightBtnClick(String productId, String productContent);
		void onSelectedCloseBtnClick(String productId, String productContent);
	}
	
	/**
	 * Caps the quantity picker at num, or at the smaller of num and buyLimit when buyLimit is
	 * non-zero, and shows that cap. With stock 10 the cap is 3 for buyLimit 3 and 10 for buyLimit
	 * 0.
	 */
	private void updateNumberView(int num){
		if(select_btn_bottom_number_view != null){
			if (buyLimit==0) {
				select_btn_bottom_number_view.setMaxValue(num);
				select_btn_bottom_max_number.setText("(限购 " + num + "件)");
			}else{
				int i = num > buyLimit ? buyLimit : num;
				select_btn_bottom_number_view.setMaxValue(i);
				select_btn_bottom_max_number.setText("(限购 " + i + "件)");
			}
		}
	}
	
	/**
	 * Returns nothing; the result is written to productSkuId, productSkuPrice and productSkuNum.
	 */
	private void getProductSkuId(StringBuilder builder){
		if(isDataFormSkuNameList){
			// An empty builder means nothing was chosen, so no lookup happens and productSkuId
			// stays null.
			if (builder.length() >= 1) {
				//删除最后一位分隔符':'
				builder.deleteCharAt(builder.length()-1);
				String temp = builder.toString();
				if((skuList != null)&&(skuList.size()>0)){
					for(ProductSku productSku:skuList){
						// A variant is accepted only if its key list equals the joined key exactly
						// and it is not marked deleted. If none matches, productSkuId stays null
						// and price and stock keep their earlier values.
						if((temp != null)&&(temp.equals(productSku.getSku_key_list()))&&( !productSku.isDel())){
							if(isWp){
								productSkuId = productSku.getWp_sku_id();
							}else{
								productSkuId = productSku.getWk_itemid();
							}
							productSkuPrice = productSku.getSale_price();
							productSkuNum = productSku.getSku_numInt();
							break;
						}
					}
				}
			}
		}else{
			// The single "规格" group adds at most one id, so the builder text is the variant id
			// itself and is taken as productSkuId before any match. The loop then only refreshes
			// price and stock, comparing against the id field that isWp selects.
			productSkuId = builder.toString();
			for(ProductSku productSku:skuList){
				if((productSkuId != null)&&(productSkuId.equals((isWp?productSku.getWp_sku_id():productSku.getWk_itemid())))){
					productSkuPrice = productSku.getSale_price();
					productSkuNum = productSku.getSku_numInt();
					break;
				}
			}
		}
	}

	/**
	 * True when the groups come from the sku name list. It decides whether tag ids are joined with
	 * ':' and how getProductSkuId resolves them.
	 */
	private boolean isDataFormSkuNameList = true;
	
	@SuppressLint("UseSparseArrays")
	private Map<String, List<FilterTag>> mMap = new LinkedHashMap<String, List<FilterTag>>();

	/**
	 * Each of the three button handlers passes a runnable holding this layout to
	 * CheckLoginTool.startActivity instead of acting directly.
	 */
	public void select_btn_left(View view) {
		CheckLoginTool.startActivity(
				context,
				new SkuSelectHintRunnable(GoodsDetialSkuSelectLayout.this));
	}

	public void select_btn_right(View view) {
		CheckLoginTool.startActivity(
				context,
				new SkuSelectRightBtnRunnable(GoodsDetialSkuSelectLayout.this));
	}

	public void goods_detial_assess_layout(View view) {
		CheckLoginTool.startActivity(
				context,
				new SkuSelectSureBtnRunnable(GoodsDetialSkuSelectLayout.this));
	}
	
	/**
	 * Reports the current id and summary text to the listener before starting the hide animation.
	 * It then hides the soft keyboard through this view's window token.
	 */
	public void back(){
		if(onBtnClickListener!=null){
			onBtnClickListener.onSelectedCloseBtnClick(productSkuId, select_top_goods_content.getText().toString());
		}
		hiddenMenuAnim(select_layout, bg_view);
		InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0); //隐藏键盘
	}
	
	/**
	 * hiddenMenu and dismissView run only the hide animation, without the listener callback or the
	 * keyboard handling that back adds.
	 */
	public void hiddenMenu(){
		hiddenMenuAnim(select_layout, bg_view);
	}

	/**
	 * Only hides the soft keyboard.
	 */
	public void select_top_layout(){
		InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindowToken(), 0); //隐藏键盘
	}
	
	public void select_top_close() {
		back();
	}
	
	/**
	 * Top-left point where the flying image starts; it is recomputed on each showShopCarAnim run.
	 */
	private int[] shopCarStartLocation = new int[2];
	/**
	 * Target point for the flying image. setShopCarEndlocation stores the caller's array itself,
	 * and a null array or a zero in either coordinate makes showShopCarAnim return early.
	 */
	private int[] shopCarEndLocation = new int[2];
	OnBtnClickListener onBtnClickListener;
	

	/**
	 * While true, showMenuAnim and hiddenMenuAnim start nothing.
	 */
	boolean isAniming = false;

	public void dismissView(){
		hiddenMenuAnim(select_layout, bg_view);
	}
	
	/**
	 * Requires initView to have run, since the number view is read directly.
	 */
	public int getCurrentValue(){
		return select_btn_bottom_number_view.getCurrentValue();
	}
	
	public String getProductSkuId() {
		return productSkuId;
	}
	
	public String getProductContent(){
		// Falls back to "请选择" when the summary view has not been bound yet.
		return select_top_goods_content == null ? "请选择" : select_top_goods_content.getText().toString();
	}
	
	public Map<String, List<FilterTag>> getMap() {
		return mMap;
	}

	public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
		this.onBtnClickListener = onBtnClickListener;
	}

	public void setShopCarEndlocation(int[] endlocation) {
		shopCarEndLocation = endlocation;
	}

	/**
	 * Removes earlier children so only one flying image sits in the layer. The image is then
	 * placed as a 120 dp square, offset by the start location through its margins; LayoutParams
	 * here resolves to LinearLayout's, so leftMargin and topMargin apply.
	 */
	public void addViewToAnimLayout(final ViewGroup vg, final ImageView view) {
		// 清空之前的动画
		vg.removeAllViews();
		// 把动画图片添加到动画层
		LayoutParams params = new LayoutParams(Util.dpToPx(context.getResources(), 120),
				Util.dpToPx(context.getResources(), 120));
		params.leftMargin = shopCarStartLocation[0];
		params.topMargin = shopCarStartLocation[1];
		view.setLayoutParams(params);
		view.setScaleType(ImageView.ScaleType.CENTER_CROP);
		vg.addView(view);
	}

	/**
	 * While true, showShopCarAnim does nothing.
	 */
	boolean isAnimingShopCar = false;

	// 移动到购物车动画
	final void showShopCarAnim() {
		// Flies a copy of the product image from the panel top toward shopCarEndLocation over one
		// second. At the same time the image shrinks to 5 percent of its size and spins three full
		// turns.
		if (!isAnimingShopCar) {
			if ((shopCarEndLocation == null)||(shopCarEndLocation[0] == 0)
					|| (shopCarEndLocation[1] == 0)) {
				return;
			}
			ImageView childImg = new ImageView(context);
			childImg.setImageDrawable(select_top_goods_img.getDrawable());
			// 开始掉落的商品
			shopCarStartLocation[0] = select_top_goods_img.getLeft();
			// Start x is the image's left edge within its parent, and start y is the top row's top
			// edge.
			shopCarStartLocation[1] = select_top_layout.getTop();
			
			//平移x
			int endX = shopCarEndLocation[0] - shopCarStartLocation[0] - select_top_goods_img.getWidth()/4 ;
			//平移y
			int endY = -select_top_goods_img.getHeight()/4 + (0 - shopCarStartLocation[1]) ;

			// endX and endY are translation offsets from the start point. With end x 900, image
			// left 30, top row at 400 and a 120 by 120 image: endX = 900 - 30 - 30 = 840 and endY
			// = -30 - 400 = -430. endY does not use the end point's y; it always lifts the image
			// to a quarter of its height above y 0.
			addViewToAnimLayout(select_anim_layout, childImg);
			
			//水平抛物
			com.nineoldandroids.animation.ObjectAnimator translationXT = com.nineoldandroids.animation.ObjectAnimator.ofFloat(childImg, "translationX", new float[]{0f, endX});
			translationXT.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
			//垂直抛物
			com.nineoldandroids.animation.ObjectAnimator translationYT = com.nineoldandroids.animation.ObjectAnimator.ofFloat(childImg, "translationY", new float[]{0f, endY});
			translationYT.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
			//水平缩小
			com.nineoldandroids.animation.ObjectAnimator scaleXT = com.nineoldandroids.animation.ObjectAnimator.ofFloat(childImg, "scaleX", new float[]{1f, 0.05f});
			scaleXT.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
			//垂直缩小
			com.nineoldandroids.animation.ObjectAnimator scaleYT = com.nineoldandroids.animation.ObjectAnimator.ofFloat(childImg, "scaleY", new float[]{1f, 0.05f});
			scaleYT.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
			//旋转
			com.nineoldandroids.animation.ObjectAnimator rotationT = com.nineoldandroids.animation.ObjectAnimator.ofFloat(childImg, "rotation", new float[]{0f, 3 * 360f});
			rotationT.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
			com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
			// The interpolator set on the AnimatorSet is applied to each of its five child
			// animations.
			animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
			animatorSet.playTogether(translationXT,
					translationYT,
					scaleXT,
					scaleYT,
					rotationT);
			animatorSet.addListener(new SkuShopCarAnimListener(this));
			animatorSet.start();
		}
	}

	// 显示底部选择规格菜单
	private void showMenuAnim(final View view, final View bg_view) {
		// Slides the panel up from its measured height to 0 over 500 ms while the backdrop fades
		// in, starting 100 ms later. If the panel has not been measured yet, its height is 0 and
		// only the fade is visible.
		if (!isAniming) {
			com.nineoldandroids.animation.ObjectAnimator menuTranAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view,
					"translationY", new float[]{view.getMeasuredHeight(), 0f});
			menuTranAnim.setDuration(SHOW_ANIM_DURATION);
			com.nineoldandroids.animation.ObjectAnimator bgAlphaAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bg_view,
					"alpha", new float[]{0f, 1f});
			bgAlphaAnim.setDuration(SHOW_ANIM_DURATION);
			bgAlphaAnim.setStartDelay(100L);
			com.nineoldandroids.animation.AnimatorSet fadeAnim = new com.nineoldandroids.animation.AnimatorSet();
			fadeAnim.playTogether(menuTranAnim, bgAlphaAnim);
			fadeAnim.setInterpolator(new DecelerateInterpolator());
			fadeAnim.addListener(new SkuSelectFadeAnimListener(
					GoodsDetialSkuSelectLayout.this, bg_view));
			fadeAnim.start();
		}
	}

	private void hiddenMenuAnim(final View view, final View bg_view) {
		// The reverse of showMenuAnim, over 400 ms with an accelerating curve. It is skipped when
		// the layout is GONE or isAniming is true.
		if (!isAniming&&(getVisibility() != View.GONE)) {
			com.nineoldandroids.animation.ObjectAnimator menuTranAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view,
					"translationY", new float[]{0f, view.getMeasuredHeight()});
			menuTranAnim.setDuration(HIDE_ANIM_DURATION);
			com.nineoldandroids.animation.ObjectAnimator bgAlphaAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bg_view,
					"alpha", new float[]{1f, 0f});
			bgAlphaAnim.setDuration(HIDE_ANIM_DURATION);
			com.nineoldandroids.animation.AnimatorSet fadeAnim = new com.nineoldandroids.animation.AnimatorSet();
			fadeAnim.playTogether(menuTranAnim, bgAlphaAnim);
			fadeAnim.setInterpolator(new AccelerateInterpolator());
			fadeAnim.addListener(new SkuSelectVisibilityAnimListener(this));
			fadeAnim.start();
		}
	}
	
	/**
	 * Builds Universal Image Loader options: a 200 ms fade-in, memory and disk caching,
	 * default_avatar while loading and for an empty URI, and a BitmapPreProcessor given the
	 * requested width and height.
	 */
	protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions(int reqWidth,int reqHeight) {
		return new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
				.cacheInMemory(true).cacheOnDisk(true)
				.showImageOnLoading(R.drawable.default_avatar)
				.showImageForEmptyUri(R.drawable.default_avatar)
				.preProcessor(new BitmapPreProcessor(reqWidth, reqHeight)).build();
	}
}
