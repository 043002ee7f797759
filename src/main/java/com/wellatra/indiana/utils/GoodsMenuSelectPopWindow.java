/*
 * Shows a bottom popup where the user picks product variants from tag groups and a quantity, then
 * reports the choice through button callbacks. initData fills the tag-group map and the SKU list
 * from a product. It must run before the first showMenu, because the map is read only when the
 * popup view is built on that first call. Later showMenu calls reuse the same view: they switch
 * the button style, reset the quantity cap, show the window and slide the panel in. Each tag click
 * rebuilds the selected SKU id and refreshes price, stock and quantity cap from the SKU list,
 * while isAniming keeps the show and hide animations from overlapping.
 */
package com.wellatra.indiana.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.wellatra.indiana.entities.FilterTag;
import com.wellatra.indiana.entities.MarketProduct;
import com.wellatra.indiana.entities.ProductSku;
import com.wellatra.indiana.entities.SkuName;
import com.wellatra.indiana.entities.SkuValue;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.view.CustomPopupWindow;
import com.wellatra.indiana.view.MoneyTextView;
import com.wellatra.indiana.view.NumberIncreaseView;
import com.wellatra.indiana.view.tagView.TagListView;
import com.wellatra.indiana.view.tagView.TagListView$OnTagClickListener;
import com.wellatra.indiana.view.tagView.TagView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class GoodsMenuSelectPopWindow implements TagListView$OnTagClickListener {


    /**
     * Milliseconds for the show slide-in; the background fade-in also lasts this long and starts
     * only after this same delay.
     */
    private final long SHOW_ANIM_DURATION = 500;
    /**
     * Milliseconds for the hide animation, where slide-out and fade-out run side by side.
     */
    private final long HIDE_ANIM_DURATION = 400;

    /**
     * 底部只有一个加入购物车按钮
     */
    public static final int STYLE_ONE_BTN_LEFT = 0;
    /**
     * 底部只有一个立即购买按钮
     */
    public static final int STYLE_ONE_BTN_RIGHT = 1;
    /**
     * 底部有两个按钮
     */
    public static final int STYLE_TWO_BTN = 2;
    /**
     * When true, showMenu makes the popup non-modal through reflection instead of marking it
     * outside-touchable; only this constructor sets it, and the other one leaves it false.
     */
    private boolean isOutSideClick;

    public GoodsMenuSelectPopWindow(Context context, boolean isOutSideClick) {
        super();
        this.context = context;
        this.isOutSideClick = isOutSideClick;
    }


    /**
     * Purchase limit read by updateNumberView; 0 means no limit, so the stock alone caps the
     * quantity.
     */
    private int buyLimit;
    /**
     * Built on the first showMenu and kept from then on; null before that, which every getter
     * checks for.
     */
    CustomPopupWindow orderFieldPopupWindow;
    Context context;
    /**
     * SKU id passed to the button callbacks: initData sets it directly for a single Wp SKU, and
     * each tag click resets it to null before getProductSkuId fills it.
     */
    String productSkuId;
    /**
     * Price shown in the header, replaced by the matched SKU's sale price after a tag click.
     */
    private String productSkuPrice;
    private boolean isWp;

    GoodsMenuSelectPopWindow$OnBtnClickListener onBtnClickListener;

    private NumberIncreaseView number_view;
    private TextView max_number_view;
    TextView select_top_goods_content;
    private TextView select_top_goods_stock;
    private MoneyTextView select_top_goods_price;
    /**
     * True while a show or hide animation runs; neither animation method starts a new one while it
     * is set.
     */
    boolean isAniming;
    /**
     * Tag groups keyed by group name in insertion order, which is also the order of the header
     * prompt and of the tag rows.
     */
    private Map<String, List<FilterTag>> map = new LinkedHashMap<String, List<FilterTag>>();

    public GoodsMenuSelectPopWindow(Context context) {
        super();
        this.context = context;
    }

    int currentType;

    /**
     * Stock shown in the header and used as the quantity cap; it starts from showMenu's argument
     * and is replaced by the matched SKU's stock.
     */
    private int productSkuNum;


    /**
     * @param layout      要显示的view
     * @param type        类型:STYLE_ONE_BTN_LEFT／STYLE_ONE_BTN_RIGHT／STYLE_TWO_BTN
     * @param buy_limit   限购量
     * @param productSkuNum 库存量
     */
    public void showMenu(View layout, final int type, int buy_limit,
                         final int productSkuNum, final String productSkuPrice, String imageUrl) {
        // The view, its listeners and the popup are built only on the first call. Later calls skip
        // straight to the style and show steps, so the image, price and stock arguments of those
        // calls are not applied.
        if (orderFieldPopupWindow == null) {
            View view = LayoutInflater.from(context).inflate(
                    R.layout.dialog_goods_select_menu, null);
            TagListView filter_tag_view = (TagListView) view.findViewById(R.id.filter_tag_view);
            ImageView select_top_goods_img = (ImageView) view.findViewById(R.id.select_top_goods_img);
            select_top_goods_content = (TextView) view.findViewById(R.id.select_top_goods_content);
            select_top_goods_stock = (TextView) view.findViewById(R.id.select_top_goods_stock);
            select_top_goods_price = (MoneyTextView) view.findViewById(R.id.select_top_goods_price);
            max_number_view = (TextView) view.findViewById(R.id.select_btn_bottom_max_number);
            number_view = (NumberIncreaseView) view.findViewById(R.id.select_btn_bottom_number_view);
            // Bottom padding equals the navigation bar height when the context is an Activity on a
            // device with such a bar, so the buttons sit above it; otherwise the padding is 0.
            int paddingBottom = (context instanceof Activity) && Util.checkDeviceHasNavigationBar(context) ? Util.getNavigationBarHeight(context) : 0;
            view.findViewById(R.id.select_layout).setPadding(0, 0, 0, paddingBottom);

            // The prompt lists each group name followed by a space; for example, groups Color and
            // Size give "请选择 Color Size ". With no groups it asks for the quantity only.
            StringBuilder selectTitleTip = new StringBuilder();
            for (String key : map.keySet()) {
                selectTitleTip.append(key + " ");
            }
            if (map.size() > 0) {
                select_top_goods_content.setText("请选择 " + selectTitleTip.toString());
            } else {
                select_top_goods_content.setText("请选择 数量");
            }
            this.productSkuPrice = productSkuPrice;
            this.productSkuNum = productSkuNum;
            select_top_goods_stock.setText("库存：" + this.productSkuNum);
            MoneyTextView select_top_goods_price = (MoneyTextView) view.findViewById(R.id.select_top_goods_price);
            select_top_goods_price.setShowMoney(this.productSkuPrice);
            // Load options are sized from the image view's layout params, so those params must be
            // set in the layout.
            ImageLoaderUtil.displayImage(context, imageUrl, select_top_goods_img, getDisplayImageOptions(select_top_goods_img.getLayoutParams().width, select_top_goods_img.getLayoutParams().height));
            filter_tag_view.setOnTagClickListener(this);
            // Tag rows are built from the map as it stands now; groups added to the map after the
            // first call never reach the view.
            filter_tag_view.addTags(map);
            // The left and right buttons belong to the two-button layout, and both pass the
            // current SKU id and the header text.
            view.findViewById(R.id.select_btn_left).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onSelectedLeftBtnClick(productSkuId, getProductContent());
                    }
                }
            });
            view.findViewById(R.id.select_btn_right).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onSelectedRightBtnClick(productSkuId, getProductContent());
                    }
                }
            });

            // The single bottom button also passes the quantity currently chosen in the number
            // view.
            view.findViewById(R.id.select_btn_bottom).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onSelectedSureBtnClick(productSkuId, getProductContent(), getCurrentValue());
                    }
                }
            });
            // Tapping the dimmed background dismisses the popup like the close button does, but
            // fires no callback.
            view.findViewById(R.id.bg_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissPopWin();
                }
            });
            // The close callback gets the header text as its second argument and runs before
            // dismissal starts.
            view.findViewById(R.id.select_top_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.onSelectedCloseBtnClick(productSkuId, getProductContent());
                    }
                    dismissPopWin();
                }
            });

            // Focusable popup that spans the screen width and is sized to its content.
            orderFieldPopupWindow = new CustomPopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
            // A drawable holding no bitmap gives the popup an empty background.
            orderFieldPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));

            // With isOutSideClick set, the popup is made non-modal so touches outside it reach the
            // windows behind; otherwise it is marked outside-touchable.
            if (isOutSideClick) {
                setPopupWindowTouchModal(orderFieldPopupWindow, false);
            }else {
                orderFieldPopupWindow.setOutsideTouchable(true);
            }
            orderFieldPopupWindow.setFocusable(true);
            // The dismiss listener is read only here, once, so setOnDismissListener must be called
            // before the first showMenu to take effect.
            orderFieldPopupWindow.setOnDismissListener(onDismissListener);
        }
        View select_btn_top_layout = orderFieldPopupWindow.getContentView().findViewById(R.id.select_btn_top_layout);
        Button select_btn_bottom = (Button) orderFieldPopupWindow.getContentView().findViewById(R.id.select_btn_bottom);
        // Both one-button styles show only the bottom button and hide the top pair; any other
        // value, not only STYLE_TWO_BTN, gives the two-button layout.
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
            default:
                currentType = STYLE_TWO_BTN;
                select_btn_top_layout.setVisibility(View.VISIBLE);
                select_btn_bottom.setVisibility(View.GONE);
        }
        // The limit is stored before updateNumberView reads it, so each call applies its own
        // buy_limit to the stock last known.
        this.buyLimit = buy_limit;
        updateNumberView(this.productSkuNum);

        orderFieldPopupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);
        final View bg_view = orderFieldPopupWindow.getContentView().findViewById(R.id.bg_view);
        TagListView filter_tag_view = (TagListView) orderFieldPopupWindow.getContentView().findViewById(R.id.filter_tag_view);
        // If the content has not been measured yet, it is measured now so the slide animation gets
        // a real panel height to start from.
        if (filter_tag_view.getMeasuredHeight() <= 0) ViewUtils.measureView(orderFieldPopupWindow.getContentView());
        // Registered again on each call, this hook runs the hide animation from the popup's
        // dismiss-before callback.
        orderFieldPopupWindow.setOnDismissBeforeListener(new com.wellatra.indiana.view.CustomPopupWindow$OnDismissBeforeListener() {
            @Override
            public void onDismissBefore() {
                hiddenTopMenuAnim(orderFieldPopupWindow.getContentView().findViewById(R.id.select_layout), bg_view);
            }

        });
        showTopMenuAnim(orderFieldPopupWindow.getContentView().findViewById(R.id.select_layout), bg_view);
    }

    /**
     * Slides the panel up from its measured height to 0, then fades the background from
     * transparent to opaque, and does nothing while an animation runs. For example, a 600 px panel
     * moves from translationY 600 to 0 over 0–500 ms, and the fade runs from 500 to 1000 ms.
     */
    private void showTopMenuAnim(final View contentview, final View bg_view) {
        if (!isAniming) {
            com.nineoldandroids.animation.ObjectAnimator oa1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(contentview, "translationY",
                    new float[]{contentview.getMeasuredHeight(), 0f});
            oa1.setDuration(SHOW_ANIM_DURATION);

            com.nineoldandroids.animation.ObjectAnimator oa2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bg_view, "alpha", new float[]{0f, 1f});
            oa2.setDuration(SHOW_ANIM_DURATION);
            oa2.setStartDelay(SHOW_ANIM_DURATION);

            final AnimatorSet set = new AnimatorSet();
            set.playTogether(oa1, oa2);
            set.setInterpolator(new DecelerateInterpolator());
            set.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener(){
                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                    isAniming = true;
                    // Views left INVISIBLE by an earlier hide are made visible again as soon as
                    // the new show starts.
                    contentview.setVisibility(View.VISIBLE);
                    bg_view.setVisibility(View.VISIBLE);
                }
                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {}
                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                    isAniming = false;
                }
                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
                    isAniming = false;
                }
            });
            set.start();
        }

    }

    /**
     * 底部菜单隐藏动画
     */
    final void hiddenTopMenuAnim(final View contentview, final View bg_view) {
        // Hides the panel unless an animation is running or the panel is already INVISIBLE, so a
        // second dismiss request does not replay the slide-out. The panel slides down by its
        // measured height while the background fades out, both over 400 ms.
        if (!isAniming && contentview.getVisibility() != View.INVISIBLE) {
            com.nineoldandroids.animation.ObjectAnimator oa1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(contentview, "translationY", new float[]{0f, contentview.getMeasuredHeight()});
            oa1.setDuration(HIDE_ANIM_DURATION);

            com.nineoldandroids.animation.ObjectAnimator oa2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(bg_view, "alpha", new float[]{1f, 0f});
            oa2.setDuration(HIDE_ANIM_DURATION);

            final AnimatorSet set = new AnimatorSet();
            set.playTogether(oa1, oa2);
            set.setInterpolator(new AccelerateInterpolator());
            set.addListener(new com.nineoldandroids.animation.Animator.AnimatorListener(){

                @Override
                public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
                    isAniming = true;
                }

                @Override
                public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {

                }

                @Override
                public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                    // The INVISIBLE state set here is what the check above reads to avoid a
                    // repeated hide.
                    bg_view.setVisibility(View.INVISIBLE);
                    contentview.setVisibility(View.INVISIBLE);
                    isAniming = false;
                }

                @Override
                public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
                    isAniming = false;
                }
            });
            set.start();
        }
    }

    /**
     * Reads the number view's current value, or returns 0 before the popup is built.
     */
    public int getCurrentValue() {
        if (orderFieldPopupWindow != null) {
            NumberIncreaseView bottom = (NumberIncreaseView) orderFieldPopupWindow.getContentView().findViewById(R.id.select_btn_bottom_number_view);
            return bottom.getCurrentValue();
        } else
            return 0;
    }

    public void dismissPopWin() {
        if (orderFieldPopupWindow != null) {
            orderFieldPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (orderFieldPopupWindow != null) {
            return orderFieldPopupWindow.isShowing();
        }
        return false;
    }

    private PopupWindow.OnDismissListener onDismissListener;

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    private List<ProductSku> skuList;

    /**
     * Fills the tag map and the SKU list from the product. If the product has named SKU
     * attributes, each name becomes a group whose tags use the value's val as id. Without them,
     * the getSkuDel list decides. More than one entry gives one 规格 group of the non-deleted SKUs,
     * and exactly one gives the id directly when isWp and a one-tag group otherwise. A null or
     * empty list adds nothing. The map is never cleared, so a repeated call replaces groups of the
     * same name and keeps the others.
     */
    public void initData(MarketProduct marketProduct, boolean isWp) {
        this.isWp = isWp;
        List<SkuName> sku_name_list = marketProduct.getSku_name_list();
        if (sku_name_list != null && sku_name_list.size() > 0) {
            for (SkuName skuName : sku_name_list) {
                List<FilterTag> filterTagList = new ArrayList<FilterTag>();
                List<SkuValue> skuValueList = skuName.getList_val();
                if (skuValueList != null && skuValueList.size() > 0) {
                    for (SkuValue skuValue : skuValueList) {
                        FilterTag filterTag = new FilterTag();
                        filterTag.setId(skuValue.getVal());
                        filterTag.setChecked(false);
                        filterTag.setTitle(skuValue.getName());
                        filterTag.setParentName(skuName.getName());
                        filterTagList.add(filterTag);
                    }
                }
                // A name whose value list is null or empty still adds an empty group.
                map.put(skuName.getName(), filterTagList);
            }
            // In name-list mode, tag ids are later joined with ':' and matched against each SKU's
            // key list.
            this.isDataFormSkuNameList = true;
        } else {
            List<ProductSku> sku = marketProduct.getSkuDel();
            if (sku != null && sku.size() > 1) {
                List<FilterTag> filterTagList = new ArrayList<FilterTag>();
                for (ProductSku productSku :
                        sku) {
                    // A null delete flag counts as not deleted.
                    if (productSku.getWp_is_del() != null && productSku.getWp_is_del()) {
                        // deleted SKUs get no tag
                    } else {
                        FilterTag filterTag = new FilterTag();
                        // The tag id is the SKU id for the current platform, so getProductSkuId
                        // can compare it directly with the SKU list.
                        filterTag.setId(isWp ? productSku.getWp_sku_id() : productSku.getWk_itemid());
                        filterTag.setChecked(false);
                        filterTag.setTitle(productSku.getSku_name());
                        filterTag.setParentName("规格");
                        filterTagList.add(filterTag);
                    }
                }
                map.put("规格", filterTagList);
                this.isDataFormSkuNameList = false;
            } else if (sku != null && sku.size() == 1) {
                // A single Wp SKU is preselected and gets no tag group, so the header asks only
                // for the quantity.
                if (isWp) {
                    ProductSku productSku = sku.get(0);
                    this.productSkuId = isWp ? productSku.getWp_sku_id() : productSku.getWk_itemid();
                } else {
                    List<FilterTag> filterTagList = new ArrayList<FilterTag>();
                    for (ProductSku productSku :
                            sku) {
                        if (productSku.getWp_is_del() != null && productSku.getWp_is_del()) {
                            // deleted SKUs get no tag
                        } else {
                            FilterTag filterTag = new FilterTag();
                            filterTag.setId(isWp ? productSku.getWp_sku_id() : productSku.getWk_itemid());
                            filterTag.setChecked(false);
                            filterTag.setTitle(productSku.getSku_name());
                            filterTag.setParentName("规格");
                            filterTagList.add(filterTag);
                        }
                    }
                    map.put("规格", filterTagList);
                }
                this.isDataFormSkuNameList = false;
            }
        }
        // getProductSkuId matches against this getSku() list, which is separate from the
        // getSkuDel() entries that became tags.
        this.skuList = marketProduct.getSku();
    }

    /**
     * Starts true and is set false only by the getSkuDel branches; it decides how getProductSkuId
     * reads the selection.
     */
    private boolean isDataFormSkuNameList = true;


    /**
     * Rebuilds the selection after any tag click. In each group only the first checked tag counts:
     * its title goes to the header and its id to the key buffer, followed by ':' in name-list
     * mode. For example, checked ids 3 and 7 give "3:7:", which getProductSkuId trims to "3:7".
     * Price, stock and quantity cap are then refreshed from whatever that lookup set.
     */
    @Override
    public void onTagClick(TagView tagView, FilterTag filterTag) {
        // Cleared first, so in name-list mode a selection that matches no SKU leaves it null.
        productSkuId = null;
        TagListView filter_tag_view = (TagListView) orderFieldPopupWindow.getContentView().findViewById(R.id.filter_tag_view);
        Map<String, List<FilterTag>> filterTags = filter_tag_view.getSelectedMap();
        StringBuilder productSkuIdBuffer = new StringBuilder();
        StringBuilder selectTitleTip = new StringBuilder();
        StringBuilder sBuilder = new StringBuilder();
        for (String key : filterTags.keySet()) {
            List<FilterTag> tempList = filterTags.get(key);
            for (FilterTag tempFilterTag : tempList) {
                if (tempFilterTag.isChecked()) {
                    selectTitleTip.append(" " +tempFilterTag.getTitle()+" ");
                    if (isDataFormSkuNameList) {
                        productSkuIdBuffer.append(tempFilterTag.getId() + ":");
                        break;
                    } else {
                        productSkuIdBuffer.append(tempFilterTag.getId());
                        break;
                    }
                }
            }
        }
        getProductSkuId(productSkuIdBuffer);
        // With nothing checked, the header lists the group names instead; for example, "Color Size
        // " loses its trailing space and reads "Color Size".
        if (Util.isEmpty(selectTitleTip.toString().trim())) {
            for (String key : filterTags.keySet()) {
                sBuilder.append(key + " ");
            }
            if (sBuilder.length() > 1)
                sBuilder.deleteCharAt(sBuilder.length() - 1);
            select_top_goods_content.setText("已选 " + "\"" + sBuilder.toString() + "\"");
        } else {
            select_top_goods_content.setText("已选 " + "\"" + selectTitleTip.toString() + "\"");
        }
        // If no SKU matched, the previous price and stock stay on screen.
        select_top_goods_price.setShowMoney(productSkuPrice);
        select_top_goods_stock.setText("库存：" + productSkuNum);
        updateNumberView(productSkuNum);
    }

    /**
     * 修改数量动态条
     *
     * @param productSkuNum
     */
    private void updateNumberView(int productSkuNum) {
        // Caps the quantity at the smaller of stock and buyLimit, or at the stock alone when
        // buyLimit is 0. For example, stock 10 with limit 3 gives max 3 and "(限购 3件)", while stock
        // 2 with limit 3 gives 2. Does nothing before the view is built.
        if (number_view != null) {
            if (buyLimit == 0) {//无限购
                number_view.setMaxValue(productSkuNum);
                max_number_view.setText("(限购 " + productSkuNum + "件)");
            } else {
                if (productSkuNum <= buyLimit) {
                    number_view.setMaxValue(productSkuNum);
                    max_number_view.setText("(限购 " + productSkuNum + "件)");
                } else {
                    number_view.setMaxValue(buyLimit);
                    max_number_view.setText("(限购 " + buyLimit + "件)");
                }
            }
        }
    }

    /**
     * Returns the live map, so changes a caller makes before the first showMenu appear as tags.
     */
    public Map<String, List<FilterTag>> getMap() {
        return map;
    }

    /**
     * Maps the key buffer to a SKU. In 规格 mode the buffer is the checked tag's id, stored as
     * productSkuId even when nothing matches (empty when nothing is checked), and a matching SKU
     * supplies price and stock. In name-list mode the trailing ':' is dropped, and the first
     * non-deleted SKU whose key list equals the rest supplies id, price and stock; deleted matches
     * are skipped and the search goes on.
     */
    private void getProductSkuId(StringBuilder buffer) {
        // Here the id is matched against getWp_sku_id, or getWk_itemid when not isWp.
        if (!isDataFormSkuNameList) {
            this.productSkuId = buffer.toString();
            for (ProductSku productSku : skuList) {
                if (productSkuId != null && productSkuId.equals(isWp ? productSku.getWp_sku_id() : productSku.getWk_itemid())) {
                    productSkuPrice = productSku.getSale_price();
                    productSkuNum = productSku.getSku_numInt();
                    break;
                }
            }
        } else {
            // An empty buffer means nothing is checked, which leaves the id null and price and
            // stock unchanged.
            if (buffer.length() >= 1) {
                String sku_key_list = buffer.deleteCharAt(buffer.length() - 1).toString();
                if (skuList != null && skuList.size() > 0) {
                    for (ProductSku productSku : skuList) {
                        if (sku_key_list != null && sku_key_list.equals(productSku.getSku_key_list())) {
                            if (!productSku.isDel()) {
                                this.productSkuId = isWp ? productSku.getWp_sku_id() : productSku.getWk_itemid();
                                productSkuPrice = productSku.getSale_price();
                                productSkuNum = productSku.getSku_numInt();
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    public void setOnBtnClickListener(GoodsMenuSelectPopWindow$OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Calls PopupWindow's non-public setTouchModal through reflection. Any failure is printed and
     * ignored, leaving the popup's default touch mode, and a null popup is ignored.
     */
    public void setPopupWindowTouchModal(PopupWindow popupWindow,
                                         boolean touchModal) {
        if (null == popupWindow) {
            return;
        }
        Method method;
        try {
            method = PopupWindow.class.getDeclaredMethod("setTouchModal",
                    boolean.class);
            method.setAccessible(true);
            method.invoke(popupWindow, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 圆角imageLoader配置
     */
    protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions(int imageWidth, int imageHeight) {
        // Images fade in over 200 ms when they come from network or disk but not from the memory
        // cache. They are cached in memory and on disk, default_avatar shows while loading and for
        // an empty URI, and bitmaps pass through BitmapPreProcessor at the given size.
        return new DisplayImageOptions.Builder()
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                .cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar).showImageForEmptyUri(R.drawable.default_avatar).preProcessor(new BitmapPreProcessor(imageWidth, imageHeight)).build();
    }

    /**
     * Null until a single Wp SKU is loaded or a tag click finds a match; in 规格 mode it is empty
     * after a click that leaves nothing checked.
     */
    public String getProductSkuId() {
        return productSkuId;
    }

    /**
     * Returns the header text, or "请选择" before the popup is built; the callbacks receive this as
     * their attribute string.
     */
    public String getProductContent() {
        return select_top_goods_content != null ? select_top_goods_content.getText().toString() : "请选择";
    }
}
