/*
 * A bottom sheet where the user picks a product's SKU values and a quantity. initData or
 * initTuanGouData turns the SKU name list, or else the raw SKU list, into tag groups in map. It
 * hands those groups to the tag view and sets price, stock and the quantity cap. showMenu then
 * picks a button layout and slides the sheet in. Each tag click builds a key from the checked
 * tags, resolves productSkuId, price and stock from skuList, and refreshes the header. Button
 * clicks reach the listener, and confirm also plays a fly-to-cart image animation before sliding
 * the sheet out.
 */
package com.wellatra.indiana.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.entities.FilterTag;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.Pintuan;
import com.wellatra.indiana.entities.ProductSku;
import com.wellatra.indiana.entities.SkuName;
import com.wellatra.indiana.entities.SkuValue;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.module.login.IndianaCheckLoginActivity;
import com.wellatra.indiana.utils.BitmapPreProcessor;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.tagView.TagListView;
import com.wellatra.indiana.view.tagView.TagListView$OnTagClickListener;
import com.wellatra.indiana.view.tagView.TagView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself with filter_tag_view in initData and initTuanGouData, so tag clicks come back
 * to onTagClick below.
 */
public class GoodsDetialSkuSelectLayout extends LinearLayout implements TagListView$OnTagClickListener{
	/*单个按钮居左型Layout类型*/
	public final static int STYLE_ONE_BTN_LEFT = 0;
	/*单个按钮居右型Layout类型*/
	public final static int STYLE_ONE_BTN_RIGHT = 1;
	/*两个按钮成对出现型Layout类型*/
	public final static int STYLE_TWO_BTN = 2;
	/*单个按钮居左,第二个按钮沉底的类型*/
	public final static int STYLE_ONE_BTN_GROUP_BUYING = 3;
	
	/**
	 * Milliseconds for the slide-in and the backdrop fade-in. The fade also waits 100 ms, so it
	 * ends 100 ms after the slide.
	 */
	private final long SHOW_ANIM_DURATION = 500;
	/**
	 * Milliseconds for the slide-out and the backdrop fade-out, which run together with no delay.
	 */
	private final long HIDE_ANIM_DURATION = 400;
	
	/**
	 * Duration in milliseconds shared by all five animators of the fly-to-cart animation,
	 * including the rotation.
	 */
	private final long SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION = 1000;
	private final long SHOW_SHOP_CAR_ANIM_RORATION_DURATION = 800;
	
	/**
	 * Set by showMenu; any type not listed there is stored as STYLE_TWO_BTN.
	 */
	int currentType;
	
	GoodsDetialSkuSelectLayout$OnBtnClickListener onBtnClickListener;
	
	LinearLayout select_anim_layout;
	/** 顶部选择购物信息外层包围 */
    RelativeLayout select_top_layout;
    /** 顶部上下包围布局 */
    RelativeLayout select_layout;
    /** 取消选择背景遮罩层 */
    View bg_view;
    /** 商品售价 */
    MoneyTextView select_top_goods_price;
    /** 顶部商品当前库存 */
    TextView select_top_goods_stock;
    /** 顶部商品已选属性 */
    TextView select_top_goods_content;
    /** 顶部商品图片 */
    ImageView select_top_goods_img;
    /** 标签云 */
    TagListView filter_tag_view;
    
    /** 加入购买包围LinearLayout */
    LinearLayout select_btn_top_layout;
    /** 单个按钮，加入购买车 */
    Button select_btn_bottom;
    /** 底部 件数 */
    NumberIncreaseView select_btn_bottom_number_view;
    /** 底部 最大件数 */
    TextView select_btn_bottom_max_number;
    
    /**
     * True from the start to the end of a show or hide animation. While it is set, both
     * showMenuAnim and hiddenMenuAnim ignore new requests.
     */
    boolean isAniming;
    /**
     * Guards showShopCarAnim, so a second confirm during a running fly-to-cart animation adds no
     * new image.
     */
    boolean isAnimingShopCar;
    
    Context context;
    /** 产品编号*/
    String productSkuId;
    
    /** 限购数量 */
	private int buyLimit;
	
	/**
	 * Starts as the price passed to initData or initTuanGouData and is replaced by a matched SKU's
	 * sale price in getProductSkuId.
	 */
	private String productSkuPrice;
	
	/**
	 * Starts as the whole product's stock and becomes the matched SKU's stock once a tag selection
	 * resolves to one SKU.
	 */
	private int productSkuNum;
	
	/**
	 * Chooses the id field for every SKU: getWp_sku_id when true, getWk_itemid when false. The
	 * same choice must hold when building tags and when matching them back.
	 */
	private boolean isWp;
	/** 返回SkuId是否根据skuNameList形式 */
    private boolean isDataFormSkuNameList = true;
    
	public GoodsDetialSkuSelectLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// context must be stored before init, because init inflates the layout with it; the other
		// two constructors keep the same order.
		this.context = context;
		init();
	}

	public GoodsDetialSkuSelectLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public GoodsDetialSkuSelectLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	/**
	 * Inflates the menu layout into this view and caches its children in the fields. All four
	 * buttons and the backdrop route to the public methods below, so calling those methods
	 * directly has the same effect as a tap.
	 */
	private void init(){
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
		filter_tag_view =(TagListView) findViewById(R.id.filter_tag_view);
		select_btn_bottom_max_number = (TextView)findViewById(R.id.select_btn_bottom_max_number);
		select_btn_bottom_number_view = (NumberIncreaseView)findViewById(R.id.select_btn_bottom_number_view);
		
		View select_top_close = findViewById(R.id.select_top_close);
		View select_btn_left = findViewById(R.id.select_btn_left);
		View select_btn_right = findViewById(R.id.select_btn_right);
		View select_btn_bottom = findViewById(R.id.select_btn_bottom);
		
		select_btn_left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				select_btn_left();
			}
		});
		select_btn_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				select_btn_right();
			}
		});
		select_btn_bottom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				goods_detial_assess_layout();
			}
		});
		select_top_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				select_top_close();
			}
		});
		// Tapping the dimmed backdrop behaves exactly like the close button: it reports a close to
		// the listener and hides.
		bg_view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
	}
	
	/**
	 * Filled in by showShopCarAnim just before the flying image is added, and used by
	 * addViewToAnimLayout as the image's left and top margins.
	 */
	private int[] shopCarStartLocation = new int[2];
	/**
	 * Stays all zeros until a caller supplies a target, and showShopCarAnim skips the animation
	 * while either coordinate is 0.
	 */
	private int[] shopCarEndLocation= new int[2];
	
	/**
	 * Keeps the caller's array itself, so later writes to that array move the target. A null array
	 * disables the cart animation.
	 */
	public void setShopCarEndlocation(int[] endLocation){
		shopCarEndLocation = endLocation;
	}
	
	/**
	 * Resets the previous groups and the chosen id, then builds tags by one of three paths. The
	 * first uses the product's SKU names and values. The second uses a SKU list with more than one
	 * entry. The third handles a single SKU, which is picked outright when isOnlyHaveOneSku is
	 * true. It must run before showMenu so the header, tags and quantity cap match this product.
	 */
	public void initData(MarketProduct marketProduct,boolean isOnlyHaveOneSku,boolean isWp,String marketProductSkuPrice,int buyLimitNum){
		this.isWp = isWp;
		map.clear();
		productSkuId = null;
		List<SkuName> skuNameList = marketProduct.getSku_name_list();
		// One group per SkuName, keyed by its name, with tag ids taken from each value's val. A
		// name with no values still gets an empty group.
		if(skuNameList != null && skuNameList.size() > 0){
			for(SkuName skuName : skuNameList){
				List<FilterTag> tags = new ArrayList<>();
				List<SkuValue> valueList =skuName.getList_val();
				if(valueList != null && valueList.size() >0){
					for(SkuValue value :valueList){
						FilterTag tag = new FilterTag();
						tag.setId(value.getVal());
						tag.setChecked(false);
						tag.setTitle(value.getName());
						tag.setParentName(skuName.getName());
						tags.add(tag);
					}
				}
				// A repeated SKU name replaces the earlier group's tags but keeps its first
				// position in the LinkedHashMap.
				map.put(skuName.getName(), tags);
			}
			isDataFormSkuNameList = true;
		}else{
			// With no SKU names, the SKUs themselves become the tags of one group under the fixed
			// key used below, and the chosen id is the tag id itself rather than a joined key.
			List<ProductSku> productSkus = marketProduct.getSkuDel();
			if (productSkus != null && productSkus.size() > 1) {

				List<FilterTag> tags = new ArrayList<>();

				for (ProductSku sku : productSkus) {
					// A SKU is skipped only when getWp_is_del is non-null and true; a null flag
					// counts as not deleted.
					if (sku.getWp_is_del() != null && sku.getWp_is_del()) {
						continue;
					}
					FilterTag tag = new FilterTag();
					tag.setId(isWp ? sku.getWp_sku_id() : sku.getWk_itemid());
					tag.setChecked(false);
					tag.setTitle(sku.getSku_name());
					tag.setSkuNum(sku.getSku_num());
					tag.setParentName("规格");
					tags.add(tag);
				}
				map.put("规格", tags);
				isDataFormSkuNameList = false;
			} else if (productSkus != null && productSkus.size() == 1) {

				// With exactly one SKU and isOnlyHaveOneSku true, the id is set here and map stays
				// empty. The header then asks only for a quantity and no tags are shown.
				if (isOnlyHaveOneSku) {
					ProductSku sku = productSkus.get(0);
					productSkuId = isWp ? sku.getWp_sku_id() : sku.getWk_itemid();
				} else {
					List<FilterTag> tags = new ArrayList<>();
					for (ProductSku sku : productSkus) {
						if (sku.getWp_is_del() != null && sku.getWp_is_del()) {
							continue;
						}
						FilterTag tag = new FilterTag();
						tag.setId(isWp ? sku.getWp_sku_id() : sku.getWk_itemid());
						tag.setChecked(false);
						tag.setTitle(sku.getSku_name());
						tag.setSkuNum(sku.getSku_num());
						tag.setParentName("规格");
						tags.add(tag);
					}
					map.put("规格", tags);
				}
				isDataFormSkuNameList = false;
			}
		}
		
		// Taken from getSkuDel on every path, including the name-list path, because
		// getProductSkuId matches selections against this list.
		skuList = marketProduct.getSkuDel();
		StringBuilder builder = new StringBuilder();
		// Lists the group names in insertion order with a trailing space. For example, groups
		// Color and Size give the prompt followed by "Color Size ".
		for (String key : map.keySet()) {
			builder.append(key + " ");
		}
		if (map.size() > 0) {
			select_top_goods_content.setText("请选择 " + builder.toString());
		}else{
			select_top_goods_content.setText("请选择 数量");
		}
		
		productSkuPrice = marketProductSkuPrice;
		// Stock shown before any tag is clicked; it also sets the first quantity cap through
		// updateNumberView.
		productSkuNum = marketProduct.getStockInt();
		
		select_top_goods_stock.setText("库存: " + productSkuNum);
		select_top_goods_price.setShowMoney(productSkuPrice);
		
    	ImageLoaderUtil.displayImage(context, marketProduct.getIndex_image(),select_top_goods_img);
    	filter_tag_view.setOnTagClickListener(this);
    	// The listener is set before the tags are added. isDataFormSkuNameList tells the tag view
    	// which of the two tag shapes it is given.
    	filter_tag_view.addTags(map,skuList,isDataFormSkuNameList);
    	// buyLimit must be assigned before updateNumberView, because that method reads it to cap
    	// the quantity.
    	buyLimit = buyLimitNum;
    	updateNumberView(productSkuNum);
	}
	
	/**
	 * This is the group-buy version of initData, fed from the Pintuan data. It does nothing when
	 * pintuan is null. Like initData it clears map first, so groups from an earlier call do not stay.
	 */
	public void initTuanGouData(MarketProduct marketProduct,boolean isOnlyHaveOneSku,boolean isWp,String marketProductSkuPrice,int buyLimitNum){
		Pintuan pintuan = marketProduct.getPintuan();
		if(pintuan != null){
			this.isWp = isWp;
			map.clear();
			List<SkuName> skuNameList = pintuan.getSku_name_list();
			if(skuNameList != null && skuNameList.size() > 0){
				for(SkuName skuName : skuNameList){
					List<FilterTag> tags = new ArrayList<>();
					List<SkuValue> valueList =skuName.getList_val();
					if(valueList != null && valueList.size() >0){
						for(SkuValue value :valueList){
							FilterTag tag = new FilterTag();
							tag.setId(value.getVal());
							tag.setChecked(false);
							tag.setTitle(value.getName());
							tag.setParentName(skuName.getName());
							tags.add(tag);
						}
					}
					map.put(skuName.getName(), tags);
				}
				isDataFormSkuNameList = true;
			}else{
				List<ProductSku> productSkus = pintuan.getSkuDel();
				if (productSkus != null && productSkus.size() > 1) {

					List<FilterTag> tags = new ArrayList<>();

					for (ProductSku sku : productSkus) {
						if (sku.getWp_is_del() != null && sku.getWp_is_del()) {
							continue;
						}
						FilterTag tag = new FilterTag();
						tag.setId(isWp ? sku.getWp_sku_id() : sku.getWk_itemid());
						tag.setChecked(false);
						tag.setTitle(sku.getSku_name());
						tag.setSkuNum(sku.getSku_num());
						tag.setParentName("规格");
						tags.add(tag);
					}
					map.put("规格", tags);
					isDataFormSkuNameList = false;
				} else if (productSkus != null && productSkus.size() == 1) {

					if (isOnlyHaveOneSku) {
						ProductSku sku = productSkus.get(0);
						productSkuId = isWp ? sku.getWp_sku_id() : sku.getWk_itemid();
					} else {
						List<FilterTag> tags = new ArrayList<>();
						for (ProductSku sku : productSkus) {
							if (sku.getWp_is_del() != null && sku.getWp_is_del()) {
								continue;
							}
							FilterTag tag = new FilterTag();
							tag.setId(isWp ? sku.getWp_sku_id() : sku.getWk_itemid());
							tag.setChecked(false);
							tag.setTitle(sku.getSku_name());
							tag.setSkuNum(sku.getSku_num());
							tag.setParentName("规格");
							tags.add(tag);
						}
						map.put("规格", tags);
					}
					isDataFormSkuNameList = false;
				}
			}
			
			// The SKU list, stock and image below come from the group-buy data rather than the
			// product, so matching and stock use group-buy SKUs.
			skuList = pintuan.getSkuDel();
			StringBuilder builder = new StringBuilder();
			for (String key : map.keySet()) {
				builder.append(key + " ");
			}
			if (map.size() > 0) {
				select_top_goods_content.setText("请选择 " + builder.toString());
			}else{
				select_top_goods_content.setText("请选择 数量");
			}
			
			productSkuPrice = marketProductSkuPrice;
			productSkuNum = pintuan.getStockInt();
			
			select_top_goods_stock.setText("库存: " + productSkuNum);
			select_top_goods_price.setShowMoney(productSkuPrice);
			
			ImageLoaderUtil.displayImage(context, pintuan.getIndex_image(),select_top_goods_img);
			filter_tag_view.setOnTagClickListener(this);
			// As in initData, the tag groups are handed over only after the listener is attached.
			filter_tag_view.addTags(map,skuList,isDataFormSkuNameList);
			buyLimit = buyLimitNum;
			updateNumberView(productSkuNum);
		}
	}
	
	/**
	 * SKUs searched by getProductSkuId to turn a tag selection into an id, price and stock. It is
	 * replaced on every init call.
	 */
	private List<ProductSku> skuList;
    /**
     * A LinkedHashMap keeps the groups in build order. That order fixes both the header prompt
     * and, in the name-list form, the order of ids in the key matched against getSku_key_list.
     */
    private Map<String, List<FilterTag>> map = new LinkedHashMap<>();
    
    /**
     *
     * @param type 类型
     * @param btnText Button上的文字，只有当Type为STYLE_ONE_BTN_GROUP_BUYING时才生效
     */
    public void showMenu(int type,String btnText)
	{
		// Left, right and group-buying styles all show the single bottom button, and only group
		// buying relabels it. An empty btnText keeps whatever text the button had before.
		switch (type) {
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
				if(!Util.isEmpty(btnText)){
					select_btn_bottom.setText(btnText);
				}
				currentType = STYLE_ONE_BTN_GROUP_BUYING;
				select_btn_bottom.setVisibility(View.VISIBLE);
				select_btn_top_layout.setVisibility(View.GONE);
				break;

			case STYLE_TWO_BTN:
			// Any unknown type falls through to the two-button layout.
			default:
				currentType = STYLE_TWO_BTN;
				select_btn_top_layout.setVisibility(View.VISIBLE);
				select_btn_bottom.setVisibility(View.GONE);
				break;
		}
		// The sheet slides up from its measured height to 0. Before the first measure pass that
		// height is 0, so only the backdrop fades in.
		showMenuAnim(select_layout,bg_view);
	}
    
	@Override
	public void onTagClick(TagView tagView, FilterTag tag) {
		// Cleared first so a selection that matches no SKU leaves no id from an earlier click.
		productSkuId = null;
		// This local shadows the field and holds the tag view's current selection state, not the
		// groups built by init.
		Map<String, List<FilterTag>> map = filter_tag_view.getSelectedMap();
		StringBuilder builder = new StringBuilder();
		StringBuilder builder2 = new StringBuilder();
		StringBuilder builder3 = new StringBuilder();
		
		for (String key : map.keySet()) {
			List<FilterTag> list = map.get(key);
			// Only the first checked tag in each group counts, because of the break below.
			for (FilterTag t : list) {
				if (t.isChecked()) {
					builder3.append(" " + t.getTitle() + " ");
					// In the name-list form, ids are joined with ":" and getProductSkuId removes
					// the trailing one. For example, checked ids 12 and 34 give "12:34:". In the
					// other form there is one group, so the key is just that tag's id.
					if (isDataFormSkuNameList) {
						builder2.append(t.getId() + ":");
					}else{
						builder2.append(t.getId());
					}
					break;
				}
			}
		}
		
		getProductSkuId(builder2);
		
		// With nothing checked, the header lists every group name, and the last space is trimmed.
		// For example, "Color Size " becomes "Color Size".
		if (Util.isEmpty(builder3.toString().trim())) {
			for (String key : map.keySet()) {
				builder.append(key + " ");
			}
			if (builder.length() > 1) {
				builder.deleteCharAt(builder.length() - 1);
			}
			select_top_goods_content.setText("已选 \"" + builder.toString() + "\"");
		} else {
			// Each checked title is padded with a space on both sides. Red and XL give " Red  XL
			// ".
			select_top_goods_content.setText("已选 \"" + builder3.toString() + "\"");
		}
		
		// Shows whatever getProductSkuId left. When no SKU matched, price and stock keep their
		// previous values.
		select_top_goods_price.setShowMoney(productSkuPrice);
		select_top_goods_stock.setText("库存: " + productSkuNum);
		updateNumberView(productSkuNum);
	}
	
	/**
	 * Caps the quantity picker and its label at stock, and also at buyLimit when that is non-zero.
	 * For example, buyLimit 0 with stock 8 gives 8; limit 5 with stock 8 gives 5; limit 5 with
	 * stock 3 gives 3.
	 */
	private void updateNumberView(int currentSkuNum)
	{
		if(select_btn_bottom_number_view != null){
			if (buyLimit == 0) {
				select_btn_bottom_number_view.setMaxValue(currentSkuNum);
				select_btn_bottom_max_number.setText("(限购 " + currentSkuNum + "件)");
			} else {
				int maxValue = currentSkuNum > buyLimit ? buyLimit : currentSkuNum;
				select_btn_bottom_number_view.setMaxValue(maxValue);
				select_btn_bottom_max_number.setText("(限购 " + maxValue + "件)");
			}

		}
	}
	
	/**
	 * Turns the joined tag ids into productSkuId and, on a match, copies that SKU's sale price and
	 * stock into the fields the header shows.
	 */
	private void getProductSkuId(StringBuilder builder2){
		if (!isDataFormSkuNameList) {
			// In this form, the id is the joined string even if no SKU matches it. It is an empty
			// string, not null, when no tag is checked.
			productSkuId = builder2.toString();
			for (ProductSku productSku : skuList) {
				if (productSkuId != null && productSkuId.equals(isWp ? productSku.getWp_sku_id() : productSku.getWk_itemid())) {
					productSkuPrice = productSku.getSale_price();
					productSkuNum = productSku.getSku_numInt();
					break;
				}
			}
		} else {
			// An empty key means no tag was checked, so productSkuId stays null and the price and
			// stock stay as they were.
			if (builder2.length() >= 1) {
				
				// Removes the trailing ":", so "12:34:" becomes "12:34". The result must equal
				// getSku_key_list exactly, including the order of its ids.
				String productSkuName = builder2.deleteCharAt(builder2.length() - 1).toString();

				if (skuList != null && skuList.size() > 0) {
					// deleted skus with a matching key are skipped
					for (ProductSku productSku : skuList) {
						if (productSkuName != null && productSkuName.equals(productSku.getSku_key_list()) && !productSku.isDel()) {
							productSkuId = isWp ? productSku.getWp_sku_id() : productSku.getWk_itemid();
							productSkuPrice = productSku.getSale_price();
							productSkuNum = productSku.getSku_numInt();
							break;
						}
					}
				}
			}
		}
	}

    /**
     * Left button: the listener call is wrapped in a Runnable given to
     * IndianaCheckLoginActivity.startActivity, and the id and text are read only when that
     * Runnable runs.
     */
    public void select_btn_left() {
    	IndianaCheckLoginActivity.startActivity(context, new Runnable() {
			@Override
			public void run() {
				if(onBtnClickListener != null){
					onBtnClickListener.onSelectedLeftBtnClick(productSkuId, select_top_goods_content.getText().toString());
				}
			}
		});
    }

    /**
     * Right button: passes the same Runnable pattern to IndianaCheckLoginActivity.startActivity as
     * the left button, reporting to onSelectedRightBtnClick.
     */
    public void select_btn_right() {
    	IndianaCheckLoginActivity.startActivity(context, new Runnable() {
			@Override
			public void run() {
				if(onBtnClickListener != null){
					onBtnClickListener.onSelectedRightBtnClick(productSkuId, select_top_goods_content.getText().toString());
				}
			}
		});
    }

    /**
     * Confirm button: inside the Runnable, the listener gets the id, text and current count. Then
     * the cart animation starts and the sheet slides out.
     */
    public void goods_detial_assess_layout() {
    	IndianaCheckLoginActivity.startActivity(context, new Runnable() {
			@Override
			public void run() {
				if(onBtnClickListener != null){
					onBtnClickListener.onSelectedSureBtnClick(productSkuId, select_top_goods_content.getText().toString(),getCurrentValue());
				}
				showShopCarAnim();
				hiddenMenuAnim(select_layout,bg_view);	
			}
		});
    }

    /**
     * Unlike the other buttons, close reports at once with no login Runnable, then slides the
     * sheet out.
     */
    public void back() {
    	if(onBtnClickListener != null){
			onBtnClickListener.onSelectedCloseBtnClick(productSkuId, select_top_goods_content.getText().toString());
		}
    	hiddenMenuAnim(select_layout,bg_view);	
    }

    /**
     * Hides without telling the listener; dismissView does the same.
     */
    public void hiddenMenu(){
    	hiddenMenuAnim(select_layout,bg_view);	
    }
    
    public void select_top_close() {
    	back();
	}

    public void dismissView(){
    	hiddenMenuAnim(select_layout,bg_view);
    }
    
    public int getCurrentValue(){
    	return select_btn_bottom_number_view.getCurrentValue();
    }
    
    /**
     * Public read of the field; the private method of the same name with a StringBuilder argument
     * is the one that computes it.
     */
    public String getProductSkuId(){
    	return productSkuId;
    }
    
    public String getProductContent(){
    	// Falls back to the plain select prompt when the header text view is null.
    	return select_top_goods_content != null ? select_top_goods_content.getText().toString() : "请选择";
    }
    
    public Map<String, List<FilterTag>> getMap(){
    	// Returns the live map, which the next initData or initTuanGouData call clears and
    	// refills.
    	return map;
    }
    
    public void setOnBtnClickListener(GoodsDetialSkuSelectLayout$OnBtnClickListener onBtnClickListener){
    	this.onBtnClickListener = onBtnClickListener;
    }
    
    /**
     * Removes any earlier flying image so only one is present. It then places the new one as a 120
     * dp square at the start location through its margins.
     */
    public void addViewToAnimLayout(final ViewGroup vg,final ImageView view){
    	vg.removeAllViews();
    	int x = Util.dpToPx(context.getResources(), 120f);
    	int y = Util.dpToPx(context.getResources(), 120f);
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(x, y);
    	params.leftMargin = shopCarStartLocation[0];
    	params.topMargin = shopCarStartLocation[1];
    	view.setLayoutParams(params);
    	view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    	vg.addView(view);
    }
    
    final void showShopCarAnim(){
    	// A new cart animation is not started while one is running, or while no end location has
    	// been set (null array or a zero coordinate).
    	if(!isAnimingShopCar){
			if(shopCarEndLocation != null && shopCarEndLocation[0] != 0 && shopCarEndLocation[1] != 0){
				final ImageView animImg = new ImageView(context);
				// Reuses the header image's drawable, so the flying copy shows the same picture.
				animImg.setImageDrawable(select_top_goods_img.getDrawable());
				shopCarStartLocation[0] = select_top_goods_img.getLeft();
				shopCarStartLocation[1] = select_top_layout.getTop();
				// Target x minus the start x, minus a quarter of the image width. For example, end
				// 900, left 40, width 200 gives 900 - 40 - 50 = 810.
				final int endX = shopCarEndLocation[0] - shopCarStartLocation[0] -  select_top_goods_img.getWidth()/4;
				// Moves up to the container's top edge, less a quarter of the image height. For
				// example, top 300 and height 200 give -350.
				final int endY = 0 - shopCarStartLocation[1] -  select_top_goods_img.getHeight()/4;
				
				addViewToAnimLayout(select_anim_layout, animImg);
				
				com.nineoldandroids.animation.ObjectAnimator translateX = com.nineoldandroids.animation.ObjectAnimator.ofFloat(animImg, "translationX", 0.f,endX);
				translateX.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
				final com.nineoldandroids.animation.ObjectAnimator translateY = com.nineoldandroids.animation.ObjectAnimator.ofFloat(animImg, "translationY", 0.f,endY);
				translateY.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
				// Both scales shrink to 5% while the image spins three full turns (1080 degrees)
				// on the way.
				final com.nineoldandroids.animation.ObjectAnimator translateScaleX = com.nineoldandroids.animation.ObjectAnimator.ofFloat(animImg, "scaleX", 1f,0.05f);
				translateScaleX.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
				final com.nineoldandroids.animation.ObjectAnimator translateScaleY = com.nineoldandroids.animation.ObjectAnimator.ofFloat(animImg, "scaleY", 1f,0.05f);
				translateScaleY.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
				com.nineoldandroids.animation.ObjectAnimator rotation = com.nineoldandroids.animation.ObjectAnimator.ofFloat(animImg, "rotation", 0f,1080f);
				rotation.setDuration(SHOW_SHOP_CAR_ANIM_TRANSLATION_DURATION);
				//组合动画
				com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
				// One interpolator on the set applies to all five animators, so they start and
				// settle together.
				animSet.setInterpolator(new AccelerateDecelerateInterpolator());
				animSet.playTogether(translateX,translateY,translateScaleX,translateScaleY,rotation);
				animSet.addListener(new AnimatorListenerAdapter() {
					public void onAnimationStart(Animator arg0) {
						isAnimingShopCar = true;
					}
					public void onAnimationRepeat(Animator arg0) {
					}
					public void onAnimationEnd(Animator arg0) {
						isAnimingShopCar = false;
					}
					public void onAnimationCancel(Animator arg0) {
					}
				});
				animSet.start();
			}
		}
    }
    
    /**
     * The backdrop is made visible at the start, so it can receive the tap that closes the sheet.
     */
    private void showMenuAnim(View holder,View bg_view){
    	if(!isAniming){
    		com.nineoldandroids.animation.ObjectAnimator translateAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder, "translationY",holder.getMeasuredHeight(), 0.0f);
    		translateAnim.setDuration(SHOW_ANIM_DURATION);
    		com.nineoldandroids.animation.ObjectAnimator showBg = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bg_view, "alpha", 0f,1f);
    		showBg.setDuration(SHOW_ANIM_DURATION);
    		showBg.setStartDelay(100L);
    		
    		com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
    		animSet.playTogether(translateAnim,showBg);
    		animSet.setInterpolator(new DecelerateInterpolator());
    		animSet.addListener(new AnimatorListenerAdapter() {
    			public void onAnimationStart(Animator arg0) {
    				bg_view.setVisibility(View.VISIBLE);
    				isAniming = true;
    			}
    			public void onAnimationRepeat(Animator arg0) {
    			}
    			public void onAnimationEnd(Animator arg0) {
    				isAniming = false;
    			}
    			public void onAnimationCancel(Animator arg0) {
    			}
    		});
    		animSet.start();
    	}
    }
    
    private void hiddenMenuAnim(View holder,View bg_view){
    	// Does nothing while any show or hide is running, or when the view is already GONE. A hide
    	// asked for during the slide-in is dropped.
    	if(!isAniming && getVisibility() != View.GONE){
    		com.nineoldandroids.animation.ObjectAnimator translateAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder, "translationY",0f, holder.getMeasuredHeight());
    		translateAnim.setDuration(HIDE_ANIM_DURATION);
    		com.nineoldandroids.animation.ObjectAnimator hiddenBg = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bg_view, "alpha", 1f,0f);
    		hiddenBg.setDuration(HIDE_ANIM_DURATION);
    		
    		com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
    		animSet.playTogether(translateAnim,hiddenBg);
    		animSet.setInterpolator(new AccelerateInterpolator());
    		animSet.addListener(new AnimatorListenerAdapter() {
    			public void onAnimationStart(Animator arg0) {
    				isAniming = true;
    			}
    			public void onAnimationRepeat(Animator arg0) {
    			}
    			public void onAnimationEnd(Animator arg0) {
    				isAniming = false;
    				// Only after the slide-out ends does the whole layout become GONE, which ends
    				// further hides until it is shown again.
    				GoodsDetialSkuSelectLayout.this.setVisibility(View.GONE);
    			}
    			public void onAnimationCancel(Animator arg0) {
    			}
    		});
    		animSet.start();
    	}
    }
    
    /**
     * Options with a 200 ms fade-in for images loaded from network or disk, but not from memory.
     * They cache in memory and on disk and show the default avatar while loading or for an empty
     * URI. Bitmaps are pre-processed by BitmapPreProcessor with the given width and height.
     */
    protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions(int width,int height){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
		.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200,true,true,false))
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.showImageOnLoading(R.drawable.default_avatar)
		.showImageForEmptyUri(R.drawable.default_avatar)
    	.preProcessor(new BitmapPreProcessor(width,height));
		com.nostra13.universalimageloader.core.DisplayImageOptions options = builder.build();
		return options;
	}
}
