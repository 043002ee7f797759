/*
 * Builds and shows a bottom popup where the user picks spec tags and a quantity for a product,
 * then reports the choice through OnBtnClickListener. initData must run before the first showMenu,
 * because showMenu turns map into tags only once, when it first creates the window. Later showMenu
 * calls reuse that window and only switch the button layout, the buy limit and the animation. Each
 * tag click rebuilds the "selected" text and looks up productSkuId, price and stock in skuList;
 * updateNumberView then caps the NumberIncreaseView with that stock. The show and hide animations
 * are both skipped while isAniming is true.
 */
package com.wellatra.seltelor.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.FilterTag;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.ProductSku;
import com.wellatra.seltelor.entities.SkuName;
import com.wellatra.seltelor.entities.SkuValue;
import com.wellatra.seltelor.view.CustomPopupWindow;
import com.wellatra.seltelor.view.MoneyTextView;
import com.wellatra.seltelor.view.NumberIncreaseView;
import com.wellatra.seltelor.view.tagView.TagListView;
import com.wellatra.seltelor.view.tagView.TagView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 选择菜单，上下还是左右还是有上下左右，有购物车属性和操作
 *
 */
@Deprecated
public class GoodsMenuSelectPopWindow implements TagListView.OnTagClickListener {

    /**
     * Both durations are in milliseconds. The show animation also delays its background fade by
     * SHOW_ANIM_DURATION, so a full show lasts 1000 ms.
     */
    private final long SHOW_ANIM_DURATION = 500;
    private final long HIDE_ANIM_DURATION = 400;

    /**
     * 只显示底部按钮
     */
    public static final int STYLE_ONE_BTN_LEFT = 0;
    /**
     * 只显示底部按钮
     */
    public static final int STYLE_ONE_BTN_RIGHT = 1;
    /**
     * 显示顶部按钮布局
     */
    public static final int STYLE_TWO_BTN = 2;

    Context context;
    CustomPopupWindow orderFieldPopupWindow;
    private PopupWindow.OnDismissListener onDismissListener;

    /**
     * When true, showMenu turns off touch modal through reflection. When false, it only makes the
     * window outside-touchable.
     */
    private boolean isOutSideClick;

    /**
     * Chooses how onTagClick joins the checked tag ids and how getProductSkuId matches them. When
     * true, ids are joined with ':' and compared with getSku_key_list. When false, the single
     * checked id is taken as the SKU id itself.
     */
    private boolean isDataFormSkuNameList = true;
    private boolean isWp;
    /**
     * Set in showMenu; any type other than the two single-button constants is stored as
     * STYLE_TWO_BTN.
     */
    int currentType;//当前按钮样式
    TextView select_top_goods_content;//显示已选择内容
    boolean isAniming;

    /**
     * Keys are spec group names kept in insertion order, so the tags and the "请选择" prompt follow
     * the order of sku_name_list. initData only puts entries and never clears the map, so a
     * repeated group name replaces that group's tags.
     */
    private Map<String, List<FilterTag>> map = new LinkedHashMap<String, List<FilterTag>>();//展示的数据
    private String productSkuPrice;
    /**
     * Stock shown in the header and used as the quantity maximum. It starts from the showMenu
     * argument and is replaced when a tag click matches a SKU.
     */
    private int productSkuNum;
    private List<ProductSku> skuList;
    private MoneyTextView select_top_goods_price;
    private TextView select_top_goods_stock;

    /**
     * 选择的productSkuId
     */
    String productSkuId;

    /**
     * Every callback gets the current content text and productSkuId; only onSelectedSureBtnClick
     * also gets the chosen quantity.
     */
    public static interface OnBtnClickListener {
        void onSelectedSureBtnClick(String selectContent, String productSkuId, int num);

        void onSelectedLeftBtnClick(String selectContent, String productSkuId);

        void onSelectedRightBtnClick(String selectContent, String productSkuId);

        void onSelectedCloseBtnClick(String selectContent, String productSkuId);
    }

    OnBtnClickListener onBtnClickListener;

    /**
     * isOutSideClick stays false, so the window is made outside-touchable instead of
     * non-touch-modal.
     */
    public GoodsMenuSelectPopWindow(Context mContext) {
        this.context = mContext;
    }


    public GoodsMenuSelectPopWindow(Context mContext, boolean isOutSideClick) {
        this.context = mContext;
        this.isOutSideClick = isOutSideClick;
    }

    /**
     * 主菜单
     * @param view
     * @param type
     */
    public void showMenu(View view, int type, int buyLimit, int productSkuNum, String productSkuPrice, String avatar) {
        // Everything inside this block runs only on the first call. The price, stock and avatar
        // arguments, and the contents of map, take effect only then; later calls keep the stored
        // values and the existing tags.
        if (orderFieldPopupWindow == null) {
            View popView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_select_menu, null);
            TagListView tagView = (TagListView) popView.findViewById(R.id.filter_tag_view);
            /** 商品图片 */
            ImageView select_top_goods_img = (ImageView) popView.findViewById(R.id.select_top_goods_img);
            this.select_top_goods_content = (TextView) popView.findViewById(R.id.select_top_goods_content);
            this.select_top_goods_stock = (TextView) popView.findViewById(R.id.select_top_goods_stock);
            this.select_top_goods_price = (MoneyTextView) popView.findViewById(R.id.select_top_goods_price);

            /** 最大购买限制数 */
            this.max_number_view = (TextView) popView.findViewById(R.id.select_btn_bottom_max_number);
            /** 底部购买数量 */
            this.number_view = (NumberIncreaseView) popView.findViewById(R.id.select_btn_bottom_number_view);

            //根据底部虚拟按键调整布局间距
            int navigationBarHeight = 0;
            // Bottom padding for a navigation bar is only added when the context is an Activity;
            // otherwise it stays 0.
            if (context instanceof Activity) {
                boolean hasNavigationBar = Util.checkDeviceHasNavigationBar(context);
                if (hasNavigationBar) {
                    navigationBarHeight = Util.getNavigationBarHeight(context);
                }
            }
            popView.findViewById(R.id.select_layout).setPadding(0, 0, 0, navigationBarHeight);

            //显示需要选择的规格名
            StringBuilder contentSb = new StringBuilder();
            // With keys "Color" and "Size", contentSb becomes "Color Size " and the prompt reads
            // "请选择 Color Size ".
            Set<String> keySet = map.keySet();
            Iterator iterator = keySet.iterator();
            while (iterator.hasNext()) {
                contentSb.append(iterator.next() + " ");
            }

            //显示默认没有选中数据
            if (map.size() > 0) {
                select_top_goods_content.setText("请选择 " + contentSb.toString());
            } else {
                // An empty map means there are no spec groups, so only the quantity is asked for.
                select_top_goods_content.setText("请选择 数量");
            }
            this.productSkuPrice = productSkuPrice;
            this.productSkuNum = productSkuNum;
            select_top_goods_stock.setText("库存：" + this.productSkuNum);
            MoneyTextView tv_select_top_goods_price = (MoneyTextView) popView.findViewById(R.id.select_top_goods_price);
            tv_select_top_goods_price.setShowMoney(this.productSkuPrice);

            // The image is decoded to the ImageView's layout-param width and height through
            // getDisplayImageOptions.
            ImageLoaderUtil.displayImage(context, avatar, select_top_goods_img, getDisplayImageOptions(select_top_goods_img.getLayoutParams().width, select_top_goods_img.getLayoutParams().height));

            tagView.setOnTagClickListener(this);
            tagView.addTags(map);

            popView.findViewById(R.id.select_btn_left).setOnClickListener(new LeftBtnLoginClickListener(this));
            popView.findViewById(R.id.select_btn_right).setOnClickListener(new RightBtnLoginClickListener(this));
            popView.findViewById(R.id.select_btn_bottom).setOnClickListener(new SureBtnLoginClickListener(this));
            popView.findViewById(R.id.bg_view).setOnClickListener(new PopupCloseClickListener(this));
            popView.findViewById(R.id.select_top_close).setOnClickListener(new CloseButtonClickListener(this));

            orderFieldPopupWindow = new CustomPopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            // PopupWindow needs a background drawable, even one that wraps no bitmap, before
            // outside touches and the back key can dismiss it on older Android versions.
            orderFieldPopupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
            if (isOutSideClick) {
                // With touch modal off, touches outside the popup go to the window beneath it.
                setPopupWindowTouchModal(orderFieldPopupWindow, false);
            } else {
                orderFieldPopupWindow.setOutsideTouchable(true);
            }
            orderFieldPopupWindow.setFocusable(true);
            orderFieldPopupWindow.setOnDismissListener(onDismissListener);
        }

        View topLayout = orderFieldPopupWindow.getContentView().findViewById(R.id.select_btn_top_layout);
        Button bottomBtn = (Button) orderFieldPopupWindow.getContentView().findViewById(R.id.select_btn_bottom);

        //控制布局
        switch (type) {
            case STYLE_ONE_BTN_LEFT:
                currentType = STYLE_ONE_BTN_LEFT;
                bottomBtn.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                break;
            case STYLE_ONE_BTN_RIGHT:
                currentType = STYLE_ONE_BTN_RIGHT;
                bottomBtn.setVisibility(View.VISIBLE);
                topLayout.setVisibility(View.GONE);
                break;
            default:
                currentType = STYLE_TWO_BTN;
                topLayout.setVisibility(View.VISIBLE);
                bottomBtn.setVisibility(View.GONE);
                break;

        }

        // buyLimit must be stored before updateNumberView, which uses it to cap the maximum. The
        // stock passed here is the value stored on the first call, not this call's argument.
        this.buyLimit = buyLimit;
        updateNumberView(this.productSkuNum);

        orderFieldPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        final View bgView = orderFieldPopupWindow.getContentView().findViewById(R.id.bg_view);
        //高度还没有测量出来时先测量一下
        TagListView filter_tag_view = (TagListView) orderFieldPopupWindow.getContentView().findViewById(R.id.filter_tag_view);
        // If the tags have not been laid out yet, the content is measured so that showTopMenuAnim
        // starts from the real measured height rather than 0.
        if (filter_tag_view.getMeasuredHeight() <= 0) {
            ViewUtils.measureView(orderFieldPopupWindow.getContentView());
        }
        orderFieldPopupWindow.setOnDismissBeforeListener(new GoodsMenuDismissListener(this, bgView));
        final View contentLayout = orderFieldPopupWindow.getContentView().findViewById(R.id.select_layout);
        showTopMenuAnim(contentLayout, bgView);
    }

    /**
     * A value of 0 means no purchase limit; any other value caps the quantity maximum in
     * updateNumberView.
     */
    private int buyLimit;

    /**
     * 显示动画
     *
     * @param view
     */
    private void showTopMenuAnim(View view, View bgView) {
        //正在动画时不重复执行
        if (!isAniming) {

            //菜单的平移动画
            ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{view.getMeasuredHeight(), 0f});
            // The menu slides up from its measured height to 0 over 500 ms. The background fade
            // waits those same 500 ms before running its own 500 ms, so the dim appears only after
            // the menu has landed.
            translateYAnim.setDuration(SHOW_ANIM_DURATION);
            //背景渐显
            ObjectAnimator alphaAnimBg = ObjectAnimator.ofFloat(bgView, "alpha", new float[]{0f, 1f});
            alphaAnimBg.setDuration(SHOW_ANIM_DURATION);
            alphaAnimBg.setStartDelay(SHOW_ANIM_DURATION);


            com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
            animSet.playTogether(translateYAnim, alphaAnimBg);
            // Decelerate eases the show in; the hide uses Accelerate instead.
            animSet.setInterpolator(new DecelerateInterpolator());
            animSet.addListener(new ShowAnimatorListener(this, bgView, view));
            animSet.start();


        }
    }

    /**
     * 隐藏动画
     *
     * @param view
     */
    final void hiddenTopMenuAnim(View view, final View bgView) {
        // Unlike the show, both hide animations run together for 400 ms with no start delay.
        if (!isAniming) {//正在动画时不重复执行

            // An INVISIBLE content layout has already been hidden, so no second hide animation is
            // started.
            if (view.getVisibility() == View.INVISIBLE) {//已经隐藏了，就不要再去触发操作的
                return;
            }
            ObjectAnimator translateYAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{0f, view.getMeasuredHeight()});
            translateYAnim.setDuration(HIDE_ANIM_DURATION);
            ObjectAnimator alphaAnimBg = ObjectAnimator.ofFloat(bgView, "alpha", new float[]{1f, 0f});
            alphaAnimBg.setDuration(HIDE_ANIM_DURATION);

            com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();
            animSet.playTogether(translateYAnim, alphaAnimBg);
            animSet.setInterpolator(new AccelerateInterpolator());
            animSet.addListener(new HideAnimatorListener(this, bgView, view));
            animSet.start();
        }
    }

    private NumberIncreaseView number_view;
    private TextView max_number_view;

    /**
     * 获取当前选择数量
     *
     * @return 数量
     */
    public int getCurrentValue() {
        // The view is looked up again from the window. The result is 0 until showMenu has created
        // the window.
        if (orderFieldPopupWindow != null) {
            NumberIncreaseView number_view = (NumberIncreaseView) orderFieldPopupWindow.getContentView().findViewById(R.id.select_btn_bottom_number_view);
            return number_view.getCurrentValue();
        }
        return 0;
    }


    /**
     * 关闭选择提示
     */
    public void dismissPopWin() {
        if (orderFieldPopupWindow != null) {
            orderFieldPopupWindow.dismiss();
        }
    }

    /**
     * Returns false until showMenu has created the window.
     */
    public boolean isShowing() {
        if (orderFieldPopupWindow != null) {
            return orderFieldPopupWindow.isShowing();
        }
        return false;
    }

    public PopupWindow.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    /**
     * Must be called before the first showMenu, because the listener is only handed to the window
     * when the window is created.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * 填充数据，注意要按照顺序填充，如果是按照sku_name_list的数据填充
     * sku_name_list无数据则按照sku
     *
     * @param isWp 是否是Wp数据
     */
    public void initData(MarketProduct mp, boolean isWp) {
        //需要判断是否是wp接口的数据
        this.isWp = isWp;
        //处理skuName
        List<SkuName> sku_name_list = mp.getSku_name_list();
        // There are three cases. If sku_name_list is non-empty, each SkuName becomes a group whose
        // tag ids are getVal values. If skuDel has more than one entry, its non-deleted entries
        // form one "规格" group. If skuDel has exactly one entry, it is either shown as a tag or
        // chosen directly. A null or empty skuDel leaves map and isDataFormSkuNameList unchanged.
        if (sku_name_list != null && sku_name_list.size() > 0) {
            for (SkuName skuName : sku_name_list) {
                List<FilterTag> list = new ArrayList<FilterTag>();
                List<SkuValue> list_val = skuName.getList_val();
                if (list_val != null && list_val.size() > 0) {
                    for (SkuValue skuValue : list_val) {
                        FilterTag tag = new FilterTag();
                        tag.setId(skuValue.getVal());
                        tag.setChecked(false);
                        tag.setTitle(skuValue.getName());
                        tag.setParentName(skuName.getName());
                        list.add(tag);
                    }
                }
                map.put(skuName.getName(), list);
            }
            //按照skuNameList的数据组织，需要用不一样的拼接方式
            isDataFormSkuNameList = true;
        } else {
            List<ProductSku> skuDel = mp.getSkuDel();
            if (skuDel != null && skuDel.size() > 1) { //有规格需要选择才显示
                List<FilterTag> list = new ArrayList<FilterTag>();
                for (ProductSku sku : skuDel) {
                    // A null getWp_is_del counts as not deleted.
                    if (sku.getWp_is_del() == null || !sku.getWp_is_del()) {
                        FilterTag tag = new FilterTag();
                        tag.setId(isWp ? sku.getWp_sku_id() : sku.getWk_itemid());
                        tag.setChecked(false);
                        tag.setTitle(sku.getSku_name());
                        tag.setParentName("规格");
                        list.add(tag);
                    }
                }
                map.put("规格", list);
                //规格是通过数据得出来的，需要用不一样的拼接方式
                isDataFormSkuNameList = false;
            } else if (skuDel != null && skuDel.size() == 1) {//直接选择第一个规格
                // isWp is false inside this branch, so the id below is always getWk_itemid. In the
                // else branch isWp is true, so productSkuId is always getWp_sku_id and no group is
                // added, which leaves the prompt "请选择 数量".
                if (!isWp){//wp不用选择规格，系统自动第一个选中
                    List<FilterTag> list = new ArrayList<FilterTag>();
                    for (ProductSku sku : skuDel) {
                        if (sku.getWp_is_del() == null || !sku.getWp_is_del()) {
                            FilterTag tag = new FilterTag();
                            tag.setId(isWp ? sku.getWp_sku_id() : sku.getWk_itemid());
                            tag.setChecked(false);
                            tag.setTitle(sku.getSku_name());
                            tag.setParentName("规格");
                            list.add(tag);
                        }
                    }
                    map.put("规格", list);
                }else{
                    ProductSku sku = skuDel.get(0);
                    productSkuId = isWp ? sku.getWp_sku_id() : sku.getWk_itemid();
                }

                //规格是通过数据得出来的，需要用不一样的拼接方式
                isDataFormSkuNameList = false;
            }


        }

        //保存sku列表，选择规格时用来查找价格和库存
        skuList = mp.getSku();

    }

    /**
     * 点击某个规格标签
     *
     * @param view
     * @param selectTag
     */
    @Override
    public void onTagClick(TagView view, FilterTag selectTag) {
        // productSkuId is reset first, so in the sku_name_list mode a selection that matches no
        // SKU leaves it null.
        productSkuId = null;
        TagListView tagView = (TagListView) orderFieldPopupWindow.getContentView().findViewById(R.id.filter_tag_view);
        Map<String, List<FilterTag>> selectedTag = tagView.getSelectedMap();
        StringBuilder contentSb = new StringBuilder();
        StringBuilder skuSb = new StringBuilder();
        Set<String> keySet = selectedTag.keySet();
        Iterator iterator = keySet.iterator();
        while (iterator.hasNext()) {
            List<FilterTag> list = selectedTag.get(iterator.next());
            for (FilterTag filterTag : list) {
                if (filterTag.isChecked()) {
                    if (isDataFormSkuNameList) {
                        // Only the first checked tag of each group counts, because of the break
                        // below. With ids 11 and 22 checked in two groups, skuSb becomes "11:22:";
                        // getProductSkuId drops the trailing colon and compares "11:22" with
                        // getSku_key_list.
                        skuSb.append(filterTag.getId() + ":");
                    } else {
                        skuSb.append(filterTag.getId());
                    }
                    contentSb.append(" " + filterTag.getTitle() + " ");
                    break;
                }

            }
        }

        //设置productSkuId
        getProductSkuId(skuSb);
        // With nothing checked, the group names are shown instead. Keys Color and Size give `已选
        // "Color Size"` once the trailing space is removed.
        if (Util.isEmpty(contentSb.toString().trim())) {
            StringBuilder tempSb = new StringBuilder();
            Set<String> tempKeySet = selectedTag.keySet();
            Iterator tempIterator = tempKeySet.iterator();
            while (tempIterator.hasNext()) {
                tempSb.append(tempIterator.next() + " ");
            }
            if (tempSb.length() > 1) {
                tempSb.deleteCharAt(tempSb.length() - 1);
            }
            select_top_goods_content.setText("已选 \"" + tempSb.toString() + "\"");
        } else {
            select_top_goods_content.setText("已选 \"" + contentSb.toString() + "\"");
        }

        // The header is refreshed even when no SKU matched, and then shows the previous price and
        // stock.
        select_top_goods_price.setShowMoney(this.productSkuPrice);
        select_top_goods_stock.setText("库存：" + this.productSkuNum);
        updateNumberView(productSkuNum);
    }

    /**
     * Does nothing before showMenu has bound number_view.
     */
    private void updateNumberView(int num) {
        if (number_view != null) {
            // With buyLimit 0 the maximum is the stock. With buyLimit 3, a stock of 10 gives a
            // maximum of 3 and "(限购 3件)", while a stock of 2 gives 2.
            if (buyLimit == 0) {
                number_view.setMaxValue(num);
                max_number_view.setText("(限购 " + num + "件)");
            } else {
                if (num > buyLimit) {
                    num = buyLimit;
                }
                number_view.setMaxValue(num);
                max_number_view.setText("(限购 " + num + "件)");
            }
        }
    }

    /**
     * In this mode there is only the single "规格" group, so skuSb holds at most one id.
     * productSkuId takes that id whether or not a SKU matches, and becomes "" when nothing is
     * checked.
     */
    private void getProductSkuId(StringBuilder skuSb) {
        if (!isDataFormSkuNameList) {
            productSkuId = skuSb.toString();
            // This path matches on getWp_sku_id, or getWk_itemid when not isWp, and it assumes
            // skuList is not null.
            for (ProductSku productSku : skuList) {
                if (productSkuId != null && productSkuId.equals(isWp ? productSku.getWp_sku_id() : productSku.getWk_itemid())) {
                    productSkuPrice = productSku.getSale_price();
                    productSkuNum = productSku.getSku_numInt();
                    break;
                }
            }
            return;
        }

        // productSkuId, price and stock change only on an exact string match with a SKU whose
        // isDel is false; otherwise productSkuId stays null from onTagClick.
        if (skuSb.length() >= 1) {
            //去除最后一个拼接的分隔符
            String selectValue = skuSb.deleteCharAt(skuSb.length() - 1).toString();
            //设置productSkuId
            if (skuList != null && skuList.size() > 0) {
                for (ProductSku productSku : skuList) {
                    if (selectValue != null && selectValue.equals(productSku.getSku_key_list()) && !productSku.isDel()) {
                        productSkuId = isWp ? productSku.getWp_sku_id() : productSku.getWk_itemid();
                        productSkuPrice = productSku.getSale_price();
                        productSkuNum = productSku.getSku_numInt();
                        break;
                    }
                }
            }
        }
    }

    public Map<String, List<FilterTag>> getMap() {
        return map;
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * setTouchModal is not public, so it is reached by reflection. Any failure is printed, and the
     * window keeps its default touch behaviour.
     */
    public void setPopupWindowTouchModal(PopupWindow popupWindow, boolean touchModal) {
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
     * The options fade the image in over 200 ms, cache it in memory and on disk, show
     * default_avatar while loading and for an empty URI, and resize it through BitmapPreProcessor
     * to the given size.
     */
    protected com.nostra13.universalimageloader.core.DisplayImageOptions getDisplayImageOptions(int width, int height) {
        com.nostra13.universalimageloader.core.DisplayImageOptions option = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(200, true, true, false))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .preProcessor(new BitmapPreProcessor(width, height))
                .build();
        return option;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    /**
     * Returns "请选择" until showMenu has bound the content TextView.
     */
    public String getProductContent() {
        if (select_top_goods_content != null) {
            return select_top_goods_content.getText().toString();
        }
        return "请选择";
    }


}
