/*
 * Binds a shopping-cart list that flattens shops, their goods, promotion rows, two-cell goods
 * grids and spacer rows into one list. Per-shop state lives in a TreeMap keyed by each shop
 * header's row position. getParentPos maps any row to its shop by finding the largest key not
 * above it, and most binding, checking and deleting goes through that lookup. Checkbox and
 * quantity changes update the map, then getCheckboxStatusAndPrice reports totals and calcPromotion
 * or itemEidtFinish sends the affected shops to the listener. Deletes remove rows from list and
 * shift the keys of later shops so the keys keep matching row positions.
 */
package com.wellatra.seltelor.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltelor.library.net.bean.model.ActionItem;
import com.seltelor.library.net.bean.model.CartGoodsOfShopVo;
import com.seltelor.library.net.bean.model.ShopGoodsVo;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.VkerApplication;
import com.wellatra.seltelor.base.BaseActivity;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.CartSelectedSku;
import com.wellatra.seltelor.entities.CartShop;
import com.wellatra.seltelor.entities.GoodsTagImage;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.ShopCart.ShopCar;
import com.wellatra.seltelor.entities.Model.ShopCart.ShopCarAddOrEdit;
import com.wellatra.seltelor.entities.ProductSku;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.shopmamager.shopcar.CarStatusMap;
import com.wellatra.seltelor.icenter.cardpack.ShopCouponListDialog;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.NumberCreaseView;
import com.wellatra.seltelor.view.ShopWithLabelView;
import com.wellatra.seltelor.view.UIComponent.GoodsWithLabelView;
import com.wellatra.seltelor.view.UIComponent.MoneyView;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;
import com.wellatra.seltelor.webview.Model.Segue.BaseSegueParams;
import com.wellatra.seltelor.webview.Model.Segue.GoodsDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class FragmentShopCarAdapter extends BaseAdapter<Object> {
    /**
     * Keyed by the row position of each shop header in list. Each value holds the shop's checked
     * flag, its goods links, its button state (parentStatus), its promotion groups and its
     * discount. The map is null until setCheckMap is called, and adjustNextMap replaces it with a
     * new map after a goods delete.
     */
    TreeMap<Integer, CarStatusMap> map = null;
    /**
     * Screen width in pixels. It is halved to size each grid cell's image.
     */
    private int width = 0;
    @SuppressWarnings("FieldCanBeLocal")
    private final int GRID_PICTURE_OFFSET = 4096;
    /**
     * May be null. Every callback checks for null before calling it.
     */
    FragmentShopCarAdapter$OnItemClickListener listener = null;
    /**
     * Last touch coordinates on a goods row, written by the touch listener set in layoutStatus.
     */
    float positions[] = new float[]{0, 0};


    public FragmentShopCarAdapter(Context context) {
        super(context);
        width = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setOnItemClickListener(FragmentShopCarAdapter$OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCheckMap(TreeMap<Integer, CarStatusMap> map) {
        this.map = map;
    }

    /**
     * adjustNextMap replaces this field, so after a delete callers must read the map back here
     * rather than keep the one they passed in.
     */
    public TreeMap<Integer, CarStatusMap> getCheckMap() {
        return map;
    }

    /**
     * 设置选中的sku
     */
    public void setSelectSku(int position, ProductSku selectSku) {
        if (selectSku != null) {
            // position must be a goods row. Its shop header decides which sku key is stored: aid
            // shops (type 1) store the sku's wp_sku_id and all others store its wk_itemid, the
            // same fields getSelectedSku compares later.
            MarketProduct goods = (MarketProduct) getItem(position);
            CarStatusMap targetMap = map.get(getParentPos(position));
            if (getType((CartShop) getItem(targetMap.node.position)) == 1) {
                goods.getSelect_sku().setGood_sku_id(selectSku.getWp_sku_id());
            } else {
                goods.getSelect_sku().setGood_sku_id(selectSku.getWk_itemid());
            }
            // The matching goods link's id is rebuilt as goods_id^sku_id so it follows the new
            // sku. A null selectSku skips all of this, including the redraw.
            String goods_good_sku_id = getGoodsId(goods);
            for (int i = 0; i < targetMap.node.children.size(); i++) {
                if (targetMap.node.children.get(i).position == position) {
                    targetMap.node.children.get(i).id = goods_good_sku_id;
                    break;
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Joins the selected goods id and sku id with a caret, so goods 12 with sku 34 gives "12^34".
     * Null goods gives null.
     */
    private String getGoodsId(MarketProduct goods) {
        return goods != null ? String.format(Locale.getDefault(), "%s^%s", goods.getSelect_sku().getGoods_id(),
                goods.getSelect_sku().getGood_sku_id()) : null;
    }

    /**
     * @return 所有选中的有效商品
     */
    public ArrayList<CartShop> getValidList() {
        // Needs setCheckMap to have been called, because this method has no null check on map.
        ArrayList<CartShop> calcArr = new ArrayList<>();
        Iterator<Integer> iter = map.keySet().iterator();
        // Walks shops in ascending row order and stops at the first shop with neither shop_id nor
        // aid. Each shop with at least one checked goods is returned with its goods list replaced
        // by only those goods, so the CartShop objects in list are changed in place.
        while (iter.hasNext()) {
            int key = iter.next();
            CarStatusMap mapUnit = map.get(key);
            CartShop calcUnit = (CartShop) getItem(mapUnit.node.position);
            if (Util.isEmpty(calcUnit.getShop_id()) && Util.isEmpty(calcUnit.getAid())) {
                break;
            }
            ArrayList<MarketProduct> goodsArr = new ArrayList<>();
            for (int i = 0; i < mapUnit.node.children.size(); i++) {
                CarStatusMap.LinkCartItem linkCartItem = mapUnit.node.children.get(i);
                if (linkCartItem.checked) {
                    MarketProduct goods = (MarketProduct) getItem(linkCartItem.getRealPosition());
                    goodsArr.add(goods);
                }
            }
            if (goodsArr.size() > 0) {
                calcUnit.setGoods(goodsArr);
                calcArr.add(calcUnit);
            }
        }
        return calcArr;
    }

    /**
     * @return 所有有效的商品
     */
    public ArrayList<CartShop> getAllValidList() {
        // Same walk as getValidList, but it takes every goods of each shop, checked or not, and
        // also overwrites each CartShop's goods list. An unset map gives an empty list.
        ArrayList<CartShop> allArr = new ArrayList<>();
        if (map != null) {
            Iterator<Integer> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                int key = iter.next();
                CarStatusMap mapUnit = map.get(key);
                CartShop calcUnit = (CartShop) getItem(mapUnit.node.position);
                if (Util.isEmpty(calcUnit.getShop_id()) && Util.isEmpty(calcUnit.getAid())) {
                    break;
                }
                ArrayList<MarketProduct> goodsArr = new ArrayList<>();
                for (int i = 0; i < mapUnit.node.children.size(); i++) {
                    CarStatusMap.LinkCartItem linkCartItem = mapUnit.node.children.get(i);
                    MarketProduct goods = (MarketProduct) getItem(linkCartItem.getRealPosition());
                    goodsArr.add(goods);
                }
                if (goodsArr.size() > 0) {
                    calcUnit.setGoods(goodsArr);
                    allArr.add(calcUnit);
                }
            }
        }
        return allArr;
    }

    /**
     * 获取失效的商品
     */
    public CartShop getInvalidData() {
        // Scans every shop without stopping and keeps the last one that has neither shop_id nor
        // aid and has at least one goods. That shop's goods list is set to all its goods. Returns
        // null when there is no such shop or the map is unset.
        CartShop invalidData = null;
        if (map != null) {
            Iterator<Integer> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                int key = iter.next();
                CarStatusMap mapUnit = map.get(key);
                CartShop calcUnit = (CartShop) getItem(mapUnit.node.position);
                if (Util.isEmpty(calcUnit.getShop_id()) && Util.isEmpty(calcUnit.getAid())) {
                    ArrayList<MarketProduct> goodsArr = new ArrayList<>();
                    for (int i = 0; i < mapUnit.node.children.size(); i++) {
                        MarketProduct goods = (MarketProduct) getItem(mapUnit.node.children.get(i).getRealPosition());
                        goodsArr.add(goods);
                    }
                    if (goodsArr.size() > 0) {
                        calcUnit.setGoods(goodsArr);
                        invalidData = calcUnit;
                    }
                }
            }
        }
        return invalidData;
    }

    /**
     * 设置有效商品全选
     */
    public void setAllCheckStatus(boolean status) {
        // Only shops before the first empty shop_id are changed. Each gets the new flag and passes
        // it to all its goods. Then the list is redrawn, totals are reported and one promotion
        // request covers every changed shop.
        if (map != null) {
            ArrayList<CarStatusMap> calcCarrMap = new ArrayList<>();
            Iterator<Integer> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                int key = iter.next();
                CarStatusMap mapUnit = map.get(key);
                CartShop calcUnit = (CartShop) getItem(mapUnit.node.position);
                if (Util.isEmpty(calcUnit.getShop_id())) {
                    break;
                }
                calcCarrMap.add(mapUnit);
                mapUnit.node.checked = status;
                setCheckByShop(mapUnit);
            }
            notifyDataSetChanged();
            getCheckboxStatusAndPrice();
            calcPromotion(calcCarrMap);
        }
    }

    /**
     * 设置选择框状态
     */
    public void setCheckByShop(CarStatusMap mapUnit) {
        // Copies the shop's checked flag onto every goods link, so callers must set node.checked
        // first.
        for (int i = 0; i < mapUnit.node.children.size(); i++) {
            mapUnit.node.children.get(i).checked = mapUnit.node.checked;
        }
    }

    /**
     * Collects the checked goods of valid shops and asks for confirmation before deleting them.
     * With nothing checked it shows a toast instead, and with no map it does nothing.
     */
    public void deleteBat() {
        if (map != null) {
            ArrayList<Integer> checkArr = new ArrayList<>();
            Iterator<Integer> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                int key = iter.next();
                CarStatusMap mapUnit = map.get(key);
                CartShop calcUnit = (CartShop) getItem(mapUnit.node.position);
                if (Util.isEmpty(calcUnit.getShop_id()) && Util.isEmpty(calcUnit.getAid())) {
                    break;
                }
                for (int i = 0; i < mapUnit.node.children.size(); i++) {
                    CarStatusMap.LinkCartItem linkCartItem = mapUnit.node.children.get(i);
                    if (linkCartItem.checked) {
                        // Inserting at the front reverses the collection order, so later rows come
                        // first. confirmDelete removes rows one at a time, and removing from the
                        // bottom up keeps the positions still waiting to be removed correct.
                        checkArr.add(0, linkCartItem.getRealPosition());
                    }
                }
            }
            if (checkArr.size() > 0) {
                popDeleteDlg(checkArr.toArray(new Integer[0]));
            } else {
                ToastUtil.showCenterForBusiness(context, "请选择商品");
            }
        }
    }

    /**
     * Types are 0 shop header, 1 goods, 2 promotion action, 3 grid row whose list starts with
     * goods, and 4 anything else, which is drawn as a spacer. A list row must not be empty,
     * because its get(0) is read to decide the type.
     */
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof CartShop) {
            return 0;
        } else if (item instanceof MarketProduct) {
            return 1;
        } else if (item instanceof ActionItem) {
            return 2;
        } else if ((item instanceof ArrayList) && (((ArrayList) item).get(0) instanceof MarketProduct)) {
            return 3;
        } else {
            return 4;
        }
    }

    /**
     * Must match the five types above, so the list only hands a recycled view back to a row of the
     * same type.
     */
    public int getViewTypeCount() {
        return 5;
    }

    public View getView(int position, View v, ViewGroup parent) {
        int type = getItemViewType(position);
        Object item = getItem(position);
        FragmentShopCarAdapter$ViewHolder holder;
        // A new row inflates the layout for its type and caches the child views in a holder stored
        // as the view's tag. A recycled row reuses that holder, which works only because types
        // never share recycled views.
        if (v == null) {
            holder = new FragmentShopCarAdapter$ViewHolder(this);
            switch (type) {
                case 0:
                    v = inflater.inflate(R.layout.item_fragmentshopcar_shop, null);
                    holder.iv_checkbox = (ImageView) v.findViewById(R.id.iv_checkbox);
                    holder.tv_shop_title = (TextView) v.findViewById(R.id.tv_shop_title);
                    holder.shopWithLabelView = (ShopWithLabelView) v.findViewById(R.id.shopWithLabelView);

                    holder.iv_arrow = (ImageView) v.findViewById(R.id.iv_arrow);

                    holder.tv_btn = (TextView) v.findViewById(R.id.tv_btn);
                    holder.seperate = v.findViewById(R.id.seperate);
                    holder.get_coupon = (TextView) v.findViewById(R.id.get_coupon);
                    holder.rl_title = (RelativeLayout) v.findViewById(R.id.rl_title);
                    break;
                case 1:
                    v = inflater.inflate(R.layout.item_fragmentshopcar_goods, null);
                    holder.goodsWithLabelView = (GoodsWithLabelView) v.findViewById(R.id.goodsWithLabelView);
                    holder.tv_checkbox = (TextView) v.findViewById(R.id.tv_checkbox);
                    holder.tv_over = (TextView) v.findViewById(R.id.tv_over);
                    holder.layout_goods = (RelativeLayout) v.findViewById(R.id.layout_goods);
                    holder.layout_img_list = (LinearLayout) v.findViewById(R.id.layout_img_list);
                    holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
                    holder.tv_attr = (TextView) v.findViewById(R.id.tv_attr);
                    holder.tv_goods_price = (MoneyView) v.findViewById(R.id.tv_goods_price);
                    holder.tv_goods_quantity = (TextView) v.findViewById(R.id.tv_goods_quantity);
                    holder.layout_quantity = (RelativeLayout) v.findViewById(R.id.layout_quantity);
                    holder.view_number = (NumberCreaseView) v.findViewById(R.id.view_number);
                    holder.btn_attr = (TextView) v.findViewById(R.id.btn_attr);
                    holder.specification_attr = (RelativeLayout) v.findViewById(R.id.specification_attr);
                    holder.btn_delete = (TextView) v.findViewById(R.id.btn_delete);
                    holder.split_half = v.findViewById(R.id.split_half);
                    holder.split_all = v.findViewById(R.id.split_all);
                    break;
                case 2:
                    v = inflater.inflate(R.layout.item_fragmentshopcart_action, null);
                    holder.iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
                    holder.tv_name = (TextView) v.findViewById(R.id.tv_name);
                    holder.tv_next = (TextView) v.findViewById(R.id.tv_next);
                    holder.seperate = v.findViewById(R.id.seperate);
                    break;
                case 3:
                    v = inflater.inflate(R.layout.item_fragmentshortcart_goods_grid, null);
                    holder.tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    holder.layoutGridGoods = (LinearLayout) v.findViewById(R.id.layout_grid_goods);
                    // Each grid row gets exactly two equally weighted cells with a 1dp gap between
                    // them, so setGridGoods can show at most two goods per row. Cells start
                    // invisible until they are bound.
                    for (int i = 0; i < 2; i++) {
                        VerticalGoodsInfoView goodView = new VerticalGoodsInfoView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                1);
                        if (i == 0) {
                            params.setMargins(0, 0, Util.dpToPx(context.getResources(), 1), 0);
                        } else {
                            params.setMargins(Util.dpToPx(context.getResources(), 1), 0, 0, 0);
                        }
                        goodView.setLayoutParams(params);
                        goodView.setGoodsNameMaxLines(2).setLayoutsLines(2).needShowSeperate(true);
                        // Each cell's image is sized from half the screen width.
                        goodView.setGoodsImageRatioByWidth(width / 2, 1);
                        goodView.setVisibility(View.INVISIBLE);
                        holder.layoutGridGoods.addView(goodView);
                    }
                    break;
                case 4:
                    // A spacer row is a bare 8dp view with an empty holder, so nothing is bound to
                    // it below.
                    v = new View(context);
                    v.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, Util.dpToPx(context.getResources(), 8)));
                    break;
            }
            v.setTag(holder);
        } else {
            holder = (FragmentShopCarAdapter$ViewHolder) v.getTag();
        }
        // Binding runs on every call, for new and recycled rows alike, so each setter has to reset
        // whatever a previous row left on the views.
        switch (type) {
            case 0:
                setTitleBtn(holder, position);
                setGetCoupon(holder, (CartShop) item);
                setShopTitle((CartShop) item, holder, position);
                break;
            case 1:
                setLine(position, holder);
                setCellCheckbox(holder, position);
                setGoodsWithLabelView((MarketProduct) item, holder, position);
                setPicList((MarketProduct) item, holder);
                layoutStatus(holder, position);
                setGoodInfo((MarketProduct) item, holder, position);
                setEditLayout((MarketProduct) item, holder, position);
                setDelete(holder, position);
                break;
            case 2:
                setActivityItem((ActionItem) item, holder, position);
                break;
            case 3:
                setGridGoods((ArrayList<MarketProduct>) item, position, holder);
                break;
        }
        return v;
    }

    /**
     * Returns the largest header key not greater than childPos, relying on the TreeMap's ascending
     * key order. With keys {0, 5, 9}, row 7 gives 5 and row 9 gives 9, so a header maps to itself.
     * A row above the first key gives -1, and map.get(-1) then returns null.
     */
    final int getParentPos(int childPos) {
        int ret = -1;
        Iterator<Integer> iter = map.keySet().iterator();
        while (iter.hasNext()) {
            int key = iter.next();
            if (childPos > key) {
                ret = key;
            } else if (childPos == key) {
                ret = key;
                break;
            } else {
                break;
            }
        }
        return ret;
    }

    /**
     * Returns the first key after current. Returns -1 when current is the last key or is not a
     * key.
     */
    private int getNextParentPos(int current) {
        boolean found = false;
        Iterator<Integer> iter = map.keySet().iterator();
        while (iter.hasNext()) {
            int key = iter.next();
            if (found && key > current) {
                return key;
            }
            if (current == key) {
                found = true;
            }
        }
        return -1;
    }

    /**
     * 获取Title的Checkbox状态
     */
    private boolean getTitleCheckbox(int parentPos) {
        CarStatusMap mapUnit = map.get(parentPos);
        return mapUnit.node.checked;
    }

    final int getBtnState(int parentPos) {
        return map.get(parentPos).parentStatus;
    }

    final void setBtnState(int parentPos, int state) {
        CarStatusMap mapUnit = map.get(parentPos);
        // The put stores the same object under the same key again; the field change above already
        // updates it.
        mapUnit.parentStatus = state;
        map.put(parentPos, mapUnit);
    }

    /**
     * 获取商品的Checkbox状态
     */
    private boolean getCellCheckbox(int position) {
        // Finds the goods link whose real position equals position within its shop and returns
        // that link's flag. Returns false when the shop has no links or none of them matches.
        boolean ret = false;
        int parent = getParentPos(position);
        CarStatusMap mapUnit = map.get(parent);
        if (mapUnit.node == null || mapUnit.node.children == null || mapUnit.node.children.size() <= 0)
            return ret;
        for (int i = 0; i < mapUnit.node.children.size(); i++) {
            CarStatusMap.LinkCartItem linkCartItem = mapUnit.node.children.get(i);
            if (linkCartItem != null && linkCartItem.getRealPosition() == position) {
                ret = linkCartItem.checked;
                break;
            }
        }
        return ret;
    }

    /**
     * 商品cellcheckbox选中状态改变时，同时更新对应shopcheckbox的选中状态
     */
    final void setCellCheckbox(int position) {
        // Flips the matching link, then recomputes the shop flag from all of its links, so one
        // unchecked goods clears the shop's box.
        int parent = getParentPos(position);
        CarStatusMap mapUnit = map.get(parent);
        if (mapUnit.node != null && mapUnit.node.children != null && mapUnit.node.children.size() > 0) {
            for (int i = 0; i < mapUnit.node.children.size(); i++) {
                CarStatusMap.LinkCartItem linkCartItem = mapUnit.node.children.get(i);
                if (linkCartItem != null && linkCartItem.getRealPosition() == position) {
                    linkCartItem.checked = !linkCartItem.checked;
                    break;
                }
            }
        }

        updateShopCheckboxByCell(position);
    }

    private void updateShopCheckboxByCell(int position) {
        CarStatusMap mapUnit = map.get(getParentPos(position));
        // ANDs the flags of every link. For example {true, false} gives false, and a shop with no
        // links counts as checked.
        boolean ret = true;
        for (int i = 0; i < mapUnit.node.children.size(); i++) {
            CarStatusMap.LinkCartItem unit = mapUnit.node.children.get(i);
            ret &= unit.checked;
        }
        mapUnit.node.checked = ret;
    }

    private void setShopTitle(CartShop item, FragmentShopCarAdapter$ViewHolder holder, int position) {
        // The separator above a header is hidden only for the first row of the list.
        if (position == 0) {
            holder.seperate.setVisibility(View.GONE);
        } else {
            holder.seperate.setVisibility(View.VISIBLE);
        }
        // Row positions are stored as tags so the shared listeners can read from the view which
        // header was tapped.
        holder.iv_checkbox.setTag(position);
        holder.tv_shop_title.setTag(position);
        holder.iv_arrow.setTag(position);
        holder.shopWithLabelView.setTag(position);

        holder.shopWithLabelView.setVisibility(View.VISIBLE);
        holder.iv_checkbox.setVisibility(View.VISIBLE);
        holder.iv_arrow.setVisibility(View.VISIBLE);
        // A shop with no shop_id is shown as the expired group, with no label, arrow or checkbox.
        // Listeners left from an earlier binding stay on the title, but for a shop with neither id
        // gotoShop does nothing.
        if (Util.isEmpty(item.getShop_id())) {
            holder.shopWithLabelView.setVisibility(View.GONE);
            measureTitleWidth(holder);
            holder.tv_shop_title.setText("已经失效的商品");
            holder.iv_arrow.setVisibility(View.GONE);
            holder.iv_checkbox.setVisibility(View.GONE);
        } else {
            holder.shopWithLabelView.setShopLabel(item.getShop_type(), item.getShopTypeTxt());
            measureTitleWidth(holder);
            holder.tv_shop_title.setText(item.getShop_title());
            holder.tv_shop_title.setOnClickListener(gotoShopOnClick);
            holder.shopWithLabelView.setOnClickListener(gotoShopOnClick);
            holder.iv_arrow.setOnClickListener(gotoShopOnClick);
            holder.iv_checkbox.setImageResource(getTitleCheckbox(position) ? R.drawable.shopcarshop_checkbox_press
                    : R.drawable.shopcarshop_checkbox_normal);
            // Tapping the header checks or unchecks all its goods, redraws, reports totals and
            // requests promotions for this shop only.
            holder.iv_checkbox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int parentPos = (Integer) v.getTag();
                    CarStatusMap mapUnit = map.get(parentPos);
                    mapUnit.node.checked = !mapUnit.node.checked;
                    setCheckByShop(mapUnit);
                    notifyDataSetChanged();
                    getCheckboxStatusAndPrice();
                    ArrayList<CarStatusMap> calcCarrMap = new ArrayList<>();
                    calcCarrMap.add(mapUnit);
                    calcPromotion(calcCarrMap);
                }
            });
        }
    }

    /**
     * Shared by the title, label and arrow, each of which carries its header position as its tag.
     */
    private View.OnClickListener gotoShopOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            int parentPos = (Integer) v.getTag();
            gotoShop(parentPos);
        }
    };

    /**
     * Aid shops (type 1) open the shop index screen with the aid. Shop-id shops (type 2) open a
     * web page built from the configured base URL and the shop id. Type 0 does nothing.
     */
    final void gotoShop(int parentPos) {
        CartShop cartShop = (CartShop) getItem(parentPos);
        int type = getType(cartShop);
        if (type == 1) {
            BaseSegueParams params = new BaseSegueParams();
            params.setAid(cartShop.getAid());
            BaseActivity.startActivity(context, ShopIndexActivity.class, params);
        } else if (type == 2) {
            String webURL = VkerApplication.getInstance().getConfig().getHbase_url() + "/buyer/home?vid="
                    + cartShop.getShop_id();
            Intent intent = new Intent(context, BaseWebViewActivity.class);
            intent.putExtra("url", webURL);
            context.startActivity(intent);
        }
    }

    /**
     * 编辑全部/完成
     */
    public void editAll(int status) {
        // Sets the button state of every shop before the first empty shop_id. status is later used
        // as an index into CarStatusMap.BtnRes, so it must be in range.
        if (map != null) {
            Iterator<Integer> iter = map.keySet().iterator();
            while (iter.hasNext()) {
                int key = iter.next();
                CarStatusMap mapUnit = map.get(key);
                CartShop calcUnit = (CartShop) getItem(mapUnit.node.position);
                if (Util.isEmpty(calcUnit.getShop_id())) {
                    break;
                }
                mapUnit.parentStatus = status;
            }
            notifyDataSetChanged();
        }
    }

    private void setTitleBtn(FragmentShopCarAdapter$ViewHolder holder, int position) {
        // parentStatus indexes BtnRes and also decides how goods rows look: state 1 shows the
        // quantity editor, and state 2 replaces the checkbox with tv_over.
        holder.tv_btn.setText(CarStatusMap.BtnRes[map.get(position).parentStatus]);
        holder.tv_btn.setTag(position);
        holder.tv_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                int parent = getParentPos(pos);
                CarStatusMap mapUnit = map.get(parent);
                ArrayList<Integer> arrIndex = new ArrayList<>();
                // State 0 moves to 1. State 1 moves back to 0, drops the shop's promotion groups
                // and, when any goods is checked, clears the discount and sends the shop's
                // quantities. State 2 drops the promotion groups and moves to 1.
                switch (mapUnit.parentStatus) {
                    case 0:
                        mapUnit.parentStatus = 1;
                        break;
                    case 1:
                        mapUnit.promotionMap.clear();
                        for (int i = 0; i < mapUnit.node.children.size(); i++) {
                            CarStatusMap.LinkCartItem linkCartItem = mapUnit.node.children.get(i);
                            if (linkCartItem.checked) {
                                arrIndex.add(linkCartItem.getRealPosition());
                            }
                        }
                        mapUnit.parentStatus = 0;
                        break;
                    case 2:
                        mapUnit.promotionMap.clear();
                        mapUnit.parentStatus = 1;
                        break;
                }

                // arrIndex only tells whether any goods was checked; itemEidtFinish then sends
                // every goods of the shop, checked or not.
                if (arrIndex.size() > 0) {
                    map.get(parent).node.totalDiscountAmount = 0;
                    itemEidtFinish(parent);
                }
                notifyDataSetChanged();
            }
        });
    }

    private void setCellCheckbox(FragmentShopCarAdapter$ViewHolder holder, int position) {
        holder.tv_checkbox.setTag(position);
        // In state 2 the checkbox is replaced by tv_over and no click listener is set.
        if (map.get(getParentPos(position)).parentStatus == 2) {
            holder.tv_over.setVisibility(View.VISIBLE);
            holder.tv_checkbox.setVisibility(View.GONE);
        } else {
            holder.tv_over.setVisibility(View.GONE);
            holder.tv_checkbox.setVisibility(View.VISIBLE);
            setTextViewCheckbox(holder.tv_checkbox, getCellCheckbox(position));
            // A tap flips this goods, refreshes the shop flag, redraws, reports totals and
            // requests promotions for this goods' shop.
            holder.tv_checkbox.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int pos = (Integer) v.getTag();
                    setCellCheckbox(pos);
                    notifyDataSetChanged();
                    getCheckboxStatusAndPrice();
                    ArrayList<CarStatusMap> calcCarrMap = new ArrayList<>();
                    calcCarrMap.add(map.get(getParentPos(pos)));
                    calcPromotion(calcCarrMap);
                }
            });
        }
    }

    private void setGoodsWithLabelView(MarketProduct good, FragmentShopCarAdapter$ViewHolder holder, int position) {
        holder.goodsWithLabelView.setGoods(good);
        holder.goodsWithLabelView.setActiveLabel(0.4f, good.getDoubleEleven());
        holder.goodsWithLabelView.setTag(position);
        holder.goodsWithLabelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = (Integer) v.getTag();
                gotoGoodsDetail(pos);
            }
        });
    }

    private void setPicList(MarketProduct good, FragmentShopCarAdapter$ViewHolder holder) {
        // Recycled rows may still hold icons, so the strip is cleared and hidden first. Then one
        // 20dp square icon is added for each tag image.
        holder.layout_img_list.removeAllViews();
        holder.layout_img_list.setVisibility(View.GONE);
        if (good.getTagImageList() != null && good.getTagImageList().size() > 0) {
            holder.layout_img_list.setVisibility(View.VISIBLE);
            List<GoodsTagImage> picList = good.getTagImageList();
            for (GoodsTagImage pic : picList) {
                ImageView iv = new ImageView(context);
                iv.setLayoutParams(new ViewGroup.LayoutParams(Util.dpToPx(context.getResources(), 20),
                        Util.dpToPx(context.getResources(), 20)));
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ImageLoaderUtil.displayImage(context, pic.getIcon_url(), iv);
                iv.setPadding(0, 0, Util.dpToPx(context.getResources(), 1), 0);
                holder.layout_img_list.addView(iv);
            }
        }
    }

    private void layoutStatus(FragmentShopCarAdapter$ViewHolder holder, int position) {
        CarStatusMap mapUnit = map.get(getParentPos(position));
        // States 0 and 2 show the normal goods layout, and any other state shows the quantity
        // editor instead.
        if (mapUnit.parentStatus == 0 || mapUnit.parentStatus == 2) {
            holder.layout_goods.setVisibility(View.VISIBLE);
            holder.layout_quantity.setVisibility(View.GONE);
        } else {
            holder.layout_goods.setVisibility(View.GONE);
            holder.layout_quantity.setVisibility(View.VISIBLE);
        }

        holder.layout_goods.setTag(position);
        holder.layout_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int itemPos = (Integer) v.getTag();
                gotoGoodsDetail(itemPos);
            }
        });
        // Records where the row was touched. Returning false leaves the event to the click
        // listener above.
        holder.layout_goods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                positions[0] = event.getX();
                positions[1] = event.getY();
                return false;
            }
        });
    }

    private void gotoGoodsDetail(int position) {
    }

    private void gotoGoodsDetail(MarketProduct good) {
        if (good != null) {
            BaseSegueParams params = new BaseSegueParams();
            params.setPid(good.getActivityId());
            // Picks the goods key in order. Distribution goods with an empty master shop id use
            // aid and wp_goods_id. Otherwise, when isMasterShopIdEmpty is false, the master shop
            // and wk_itemid are used. All remaining goods use their own shop_id and wk_itemid.
            if (good.isWpDistributionGoods() && Util.isEmpty(good.getMaster_shop_id())) {
                params.setAid(good.getAid());
                params.setGoods(new GoodsDetail(good.getSellTypeInt(), null, good.getWp_goods_id(),
                        good.getGoodsType(), good.getTopic()));
            } else if (!good.isMasterShopIdEmpty()) {
                params.setShop_id(good.getMaster_shop_id());
                params.setGoods(new GoodsDetail(good.getSellTypeInt(), good.getWk_itemid(), null,
                        good.getGoodsType(), good.getTopic()));
            } else {
                params.setShop_id(good.getShop_id());
                params.setGoods(new GoodsDetail(good.getSellTypeInt(), good.getWk_itemid(), null,
                        good.getGoodsType(), good.getTopic()));
            }
        }
    }

    private void setGoodInfo(MarketProduct good, FragmentShopCarAdapter$ViewHolder holder, int position) {
        holder.tv_name.setText(good.getTitle());
        // The quantity is shown as "x" followed by the goods_num string.
        holder.tv_goods_quantity.setText("x" + good.getSelect_sku().getGoods_num());

        // The header's type picks the label: aid shops show getWpSkuInfo and others show the sku
        // name. When no sku matches, attr and price are left as the recycled row had them.
        CarStatusMap titleMapUnit = map.get(getParentPos(position));
        int type = getType((CartShop) getItem(titleMapUnit.node.position));
        ProductSku selectedObj = getSelectedSku(good, position);
        if (selectedObj != null) {
            if (type == 1) {
                holder.tv_attr.setText(getWpSkuInfo(selectedObj));
            } else {
                holder.tv_attr.setText(selectedObj.getSku_name());
            }
            holder.tv_goods_price.setText(selectedObj.getSale_price());
        }
    }

    private ProductSku getSelectedSku(MarketProduct goods, int position) {
        // The shop header's type decides which sku field is compared with the selected
        // good_sku_id: wp_sku_id for type 1 and wk_itemid for type 2. Returns the first sku that
        // matches, or null when none matches or the goods has no skus.
        CartShop cartShop = (CartShop) getItem(map.get(getParentPos(position)).node.position);
        if (goods.getSku() != null && goods.getSku().size() > 0) {
            CartSelectedSku selectSku = goods.getSelect_sku();
            for (int i = 0; i < goods.getSku().size(); i++) {
                ProductSku sku = goods.getSku().get(i);
                if (sku != null) {
                    int type = getType(cartShop);
                    // For a shop with neither id, the goods id is parsed and used as the type. A
                    // sku can match only when it parses to 1 or 2, and a non-numeric id throws.
                    if (type == 0 && !Util.isEmpty(goods.getId()) && !goods.getId().equals("0")) {
                        type = Integer.parseInt(goods.getId());

                    }
                    if (type == 1) {
                        if (sku.getWp_sku_id().equals(selectSku.getGood_sku_id())) {
                            return sku;
                        }

                    } else if (type == 2) {
                        if (sku.getWk_itemid().equals(selectSku.getGood_sku_id())) {
                            return sku;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * @return 0 无效，1 按aid，2 按shop_id
     */
    private int getType(CartShop shop) {
        int type = 0;
        // An id equal to "0" counts as empty, so aid "0" with shop_id "15" gives 2. aid is checked
        // before shop_id.
        if (!Util.isEmpty(shop.getAid()) && !shop.getAid().equals("0")) {
            type = 1;
        } else if (!Util.isEmpty(shop.getShop_id()) && !shop.getShop_id().equals("0")) {
            type = 2;
        }
        return type;

    }

    /**
     * Applies the same rule to the goods' own aid and shop_id.
     */
    private int getType(MarketProduct goods) {
        int type = 0;
        if (!Util.isEmpty(goods.getAid()) && !goods.getAid().equals("0")) {
            type = 1;
        } else if (!Util.isEmpty(goods.getShop_id()) && !goods.getShop_id().equals("0")) {
            type = 2;
        }
        return type;
    }


    private String getWpSkuInfo(ProductSku sku) {
        // Uses getWpGoodsSkuInfo when the sku has goods_sku_info, and the sku name otherwise.
        return !Util.isEmpty(sku.getGoods_sku_info()) ? sku.getWpGoodsSkuInfo() : sku.getSku_name();
    }

    private void setEditLayout(MarketProduct good, FragmentShopCarAdapter$ViewHolder holder, int position) {
        // The tags let the listeners, which are replaced on each bind, find this row's position
        // when they fire.
        holder.btn_attr.setTag(position);
        holder.view_number.setTag(position);
        CarStatusMap titleMapUnit = map.get(getParentPos(position));
        int type = getType((CartShop) getItem(titleMapUnit.node.position));
        ProductSku selectedObj = getSelectedSku(good, position);
        if (selectedObj != null) {
            if (type == 1) {
                holder.btn_attr.setText(getWpSkuInfo(selectedObj));
            } else {
                holder.btn_attr.setText(selectedObj.getSku_name());
            }
            // Quantity and stock are parsed as integers; non-numeric strings throw. A reused row's
            // listener is dropped first so these setters change no goods, and the stock is set
            // first so the previous row's stock does not cap this quantity.
            holder.view_number.setOnChangedListener(null);
            holder.view_number.setMaxValue(Integer.parseInt(selectedObj.getSku_num()));
            holder.view_number.setCurrentValue(Integer.parseInt(good.getSelect_sku().getGoods_num()));
        }

        // A quantity change stores the new count, reports totals, requests promotions for the shop
        // and then sends the whole shop's quantities through itemEidtFinish. Without a matching
        // sku the editor keeps its previous limits, but this listener is still attached.
        holder.view_number.setOnChangedListener(new NumberCreaseView.OnChangedListener() {
            public void onChanged(View changed, int value) {
                NumberCreaseView view = (NumberCreaseView) changed;
                int position = (Integer) view.getTag();
                ProductSku selectSku = getSelectedSku((MarketProduct) getItem(position), position);
                // Ignores non-positive values, a missing sku or stock, and a value equal to the
                // current quantity.
                if (value <= 0 || selectSku == null || selectSku.getSku_num() == null
                        || ((MarketProduct) getItem(position)).getSelect_sku().getGoods_num().equals(value + "")) {
                    return;
                }
                ((MarketProduct) getItem(position)).getSelect_sku().setGoods_num(value + "");
                getCheckboxStatusAndPrice();

                ArrayList<CarStatusMap> calcCarrMap = new ArrayList<>();
                calcCarrMap.add(map.get(getParentPos(position)));
                calcPromotion(calcCarrMap);
                itemEidtFinish(getParentPos(position));
            }
        });

        // The sku button appears only when the goods has more than one sku. A tap gives the owner
        // the row position and the sku list.
        if (((MarketProduct) getItem(position)).getSku() != null
                && ((MarketProduct) getItem(position)).getSku().size() > 1) {
            holder.specification_attr.setVisibility(View.VISIBLE);
            holder.btn_attr.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    MarketProduct good = (MarketProduct) getItem(position);
                    if (listener != null) {
                        listener.onSkuClick(position, good.getSku());
                    }
                }
            });
        } else {
            holder.specification_attr.setVisibility(View.GONE);
        }
    }

    private void setTextViewCheckbox(TextView textView, boolean status) {
        Drawable drawable = null;
        // Before Lollipop the getDrawable overload without a theme is used; the two-argument form
        // needs API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if (status) {
                drawable = context.getResources().getDrawable(R.drawable.shopcarshop_checkbox_press);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.shopcarshop_checkbox_normal);
            }
        } else {
            if (status) {
                drawable = context.getResources().getDrawable(R.drawable.shopcarshop_checkbox_press, null);
            } else {
                drawable = context.getResources().getDrawable(R.drawable.shopcarshop_checkbox_normal, null);
            }
        }

        // setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set
        // first or nothing shows.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    private void setDelete(FragmentShopCarAdapter$ViewHolder holder, int position) {
        holder.btn_delete.setTag(position);
        holder.btn_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A single goods position goes through the same confirmation dialog as batch
                // deletes.
                int position = (Integer) v.getTag();
                popDeleteDlg(new Integer[]{position});
            }
        });
    }

    private void setActivityItem(ActionItem item, FragmentShopCarAdapter$ViewHolder holder, int position) {
        if (!Util.isEmpty(item.getIconUrl())) {
            holder.iv_icon.setVisibility(View.VISIBLE);
            ImageLoaderUtil.displayImage(context, item.getIconUrl(), holder.iv_icon);
        } else {
            holder.iv_icon.setVisibility(View.GONE);
        }

        // Empty text leaves tv_name as it was.
        if (!Util.isEmpty(item.getText())) {
            holder.tv_name.setText(Html.fromHtml(item.getText()));
        }

        if (item.getAction() != null) {
            holder.tv_next.setVisibility(View.VISIBLE);
            if (!Util.isEmpty(item.getAction().getTitle())) {
                holder.tv_next.setText(Html.fromHtml(item.getAction().getTitle()));
            }
            holder.tv_next.setTag(position);
            // The action tap asks the owner to recalculate the whole shop. It sends only the
            // shop's ids, with no goods list and an empty promotion list.
            holder.tv_next.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int position = (Integer) v.getTag();
                    int parent = getParentPos(position);
                    CarStatusMap mapUnit = map.get(parent);
                    CartShop cartShop = (CartShop) getItem(mapUnit.node.position);
                    if (cartShop == null || listener == null)
                        return;
                    CartGoodsOfShopVo item = new CartGoodsOfShopVo();
                    item.setAid(cartShop.getAid());
                    item.setShopId(cartShop.getShop_id());
                    item.setShopGoodsList(null);
                    ArrayList<String> promationList = new ArrayList<>();
                    item.setPromotionIdList(promationList);
                    ArrayList<CartGoodsOfShopVo> calcArr = new ArrayList<>();
                    calcArr.add(item);
                    listener.calculate(calcArr);
                }
            });
        } else {
            holder.tv_next.setVisibility(View.GONE);
        }

        // 最后一个优惠信息显示分隔符
        boolean firstIsActionItem = isLastActionItem(item, position);
        if (firstIsActionItem) {
            holder.seperate.setVisibility(View.VISIBLE);
        } else {
            holder.seperate.setVisibility(View.GONE);
        }
    }

    /**
     * 通过优惠活动获取已选中的商品sku
     */
    final ArrayList<CartSelectedSku> getCheckedGoodsByPromotionId(int position) {
        String id = null;
        int parent = getParentPos(position);
        CarStatusMap mapUnit = map.get(parent);
        ArrayList<CartSelectedSku> goodIdArr = new ArrayList<>();
        // Walks upward from the row above position and stops before row 0. It collects this shop's
        // checked goods from the first run of goods sharing one promotion id, and the run ends at
        // a goods with a different non-empty id. Goods ids A, B, B at rows 1 to 3 with position 4
        // give rows 3 then 2. Rows of other shops can be walked but are never added.
        for (int i = position - 1; i > 0; i--) {
            Object obj = getItem(i);
            if (obj instanceof MarketProduct) {
                MarketProduct good = (MarketProduct) obj;
                if (!Util.isEmpty(id) && !id.equals(good.getPromotionDetailId())) {
                    break;
                }
                id = good.getPromotionDetailId();
                for (int j = 0; j < mapUnit.node.children.size(); j++) {
                    CarStatusMap.LinkCartItem linkCartItem = mapUnit.node.children.get(j);
                    if (linkCartItem.getRealPosition() == i && linkCartItem.checked) {
                        // Each collected selected sku has its goods_price overwritten with the
                        // matching sku's sale price.
                        CartSelectedSku goodObj = good.getSelect_sku();
                        ProductSku selectedObj = getSelectedSku(good, linkCartItem.getRealPosition());
                        // A checked item with no matching sku has no price and is left out.
                        if (selectedObj != null) {
                            goodObj.setGoods_price(selectedObj.getSale_price());
                            goodIdArr.add(goodObj);
                        }
                        break;
                    }
                }
            }
        }
        return goodIdArr;
    }

    /**
     * 判断是否是最后一个ActionItem
     */
    private boolean isLastActionItem(ActionItem actionItem, int position) {
        // True when the item equals the last entry of any promotion group of its shop and the next
        // row exists and is a goods row.
        int parent = getParentPos(position);
        CarStatusMap mapUnit = map.get(parent);
        boolean firstIsActionItem = false;
        for (String key : mapUnit.promotionMap.keySet()) {
            ArrayList<ActionItem> arr = mapUnit.promotionMap.get(key);
            for (int i = 0; i < arr.size(); i++) {
                ActionItem item = arr.get(i);
                if (item.equals(actionItem) && i == arr.size() - 1) {
                    firstIsActionItem = true;
                }
            }
        }
        if (firstIsActionItem) {
            if (position + 1 >= getCount() || getItemViewType(position + 1) != 1) {
                firstIsActionItem = false;
            }
        }
        return firstIsActionItem;
    }

    private void setGridGoods(ArrayList<MarketProduct> goodArr, int position, FragmentShopCarAdapter$ViewHolder holder) {
        // The title shows only on the first row of a run of grid rows. At row 0 its visibility is
        // left as the view had it.
        if (position > 0) {
            if (getItemViewType(position - 1) == 3) {
                holder.tvTitle.setVisibility(View.GONE);
            } else {
                holder.tvTitle.setVisibility(View.VISIBLE);
            }
        }
        // 复用的行可能还显示着上一次的商品
        for (int i = 0; i < holder.layoutGridGoods.getChildCount(); i++) {
            holder.layoutGridGoods.getChildAt(i).setVisibility(View.INVISIBLE);
        }
        if (goodArr != null && goodArr.size() > 0) {
            for (int i = 0; i < goodArr.size(); i++) {
                MarketProduct good = goodArr.get(i);
                // Cell i shows goods i, so a third goods would find no child view.
                VerticalGoodsInfoView goodView = (VerticalGoodsInfoView) holder.layoutGridGoods
                        .getChildAt(i);
                goodView.setVisibility(View.VISIBLE);
                goodView.setGoodsInfo(good);
                // The goods itself is the tag, so the click handler needs no row position.
                goodView.setTag(good);
                goodView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MarketProduct good = (MarketProduct) v.getTag();
                        gotoGoodsDetail(good);
                    }
                });
            }
        }
    }

    /**
     * 刷新所有全选、多选状态和价格
     */
    final void getCheckboxStatusAndPrice() {
        // Sums sale price times quantity over checked goods that have a matching sku, in shops
        // before the first empty shop_id. It subtracts each such shop's totalDiscountAmount
        // whether or not that shop has checked goods. One checked goods at "12.5" x 2 with a
        // discount of 5 gives 20. Non-numeric price or count strings throw.
        boolean result = false;
        int goodsCount = 0;
        float money = 0f;
        Iterator<Integer> iter = map.keySet().iterator();
        boolean resultCheckAll = true;
        while (iter.hasNext()) {
            int key = iter.next();
            CarStatusMap mapUnit = map.get(key);
            CartShop cartShop = (CartShop) getItem(mapUnit.node.position);
            if (Util.isEmpty(cartShop.getShop_id())) {
                break;
            }
            resultCheckAll &= mapUnit.node.checked;
            for (int i = 0; i < mapUnit.node.children.size(); i++) {
                CarStatusMap.LinkCartItem linkCartItem = mapUnit.node.children.get(i);
                if (linkCartItem.checked) {
                    MarketProduct goods = (MarketProduct) getItem(linkCartItem.getRealPosition());
                    ProductSku selectedObj = getSelectedSku(goods, linkCartItem.getRealPosition());
                    if (selectedObj != null) {
                        money += Float.parseFloat(selectedObj.getSale_price())
                                * Integer.parseInt(goods.getSelect_sku().getGoods_num());
                        goodsCount++;
                    }
                }
            }
            money -= mapUnit.node.totalDiscountAmount;
        }
        // isAll is false when nothing is counted, and otherwise true only when every walked shop
        // is checked.
        if (goodsCount == 0) {
            result = false;
        } else {
            result = resultCheckAll;
        }
        if (listener != null) {
            listener.onCheckboxClick(result, money, goodsCount);
        }
    }

    /**
     * 计算促销信息
     */
    public void calcPromotion(ArrayList<CarStatusMap> calcCarrMap) {
        // Builds one request per given shop, even when none of the shop's goods is checked.
        if (calcCarrMap == null || calcCarrMap.size() == 0)
            return;
        ArrayList<CartGoodsOfShopVo> calcArr = new ArrayList<>();
        for (int i = 0; i < calcCarrMap.size(); i++) {
            CartGoodsOfShopVo item = new CartGoodsOfShopVo();
            CarStatusMap mapUnit = calcCarrMap.get(i);
            CartShop cartShop = (CartShop) getItem(mapUnit.node.position);
            item.setAid(cartShop.getAid());
            item.setShopId(cartShop.getShop_id());

            // Starts with every promotion id of the shop and removes those used by checked goods,
            // so the list sent holds the promotions with no checked goods left. Keys {P1, P2} with
            // checked goods only in P1 leave [P2].
            ArrayList<String> promotionIds = new ArrayList<>();
            for (String key : mapUnit.promotionMap.keySet()) {
                promotionIds.add(key);
            }
            ArrayList<ShopGoodsVo> goodsList = new ArrayList<>();
            for (int j = 0; j < mapUnit.node.children.size(); j++) {
                CarStatusMap.LinkCartItem linkCartItem = mapUnit.node.children.get(j);
                if (linkCartItem.checked) {
                    MarketProduct goods = (MarketProduct) getItem(linkCartItem.getRealPosition());
                    ProductSku selectedObj = getSelectedSku(goods, linkCartItem.getRealPosition());
                    // A checked item with no matching sku has no price and is left out, as in the total.
                    if (selectedObj == null) {
                        // A checked goods with no matching sku has no price, so it is left out
                        // here as it is in the total.
                        continue;
                    }
                    if (promotionIds.contains(goods.getPromotionDetailId())) {
                        promotionIds.remove(goods.getPromotionDetailId());
                    }
                    ShopGoodsVo vo = new ShopGoodsVo();
                    // index is the goods' place among the shop's links, not its row position.
                    vo.setIndex(j);
                    // The goods' aid is sent when it has one, and its shop id otherwise.
                    if (!Util.isEmpty(goods.getAid())) {
                        vo.setAid(goods.getAid());
                    } else {
                        vo.setShopId(goods.getShop_id());
                    }
                    vo.setProductId(goods.getSelect_sku().getGood_sku_id());
                    vo.setGoodsId(goods.getWk_itemid());
                    vo.setAidGoodsId(goods.getWp_goods_id());
                    vo.setUnitPrice(Float.parseFloat(selectedObj.getSale_price()));
                    vo.setBuyNumber(Integer.parseInt(goods.getSelect_sku().getGoods_num()));
                    vo.setPromotionDetailId(goods.getPromotionDetailId());
                    goodsList.add(vo);
                }
            }
            // With no priced checked goods, the goods list keeps whatever the new object held.
            if (goodsList.size() > 0) {
                item.setShopGoodsList(goodsList);
            }
            item.setPromotionIdList(promotionIds);
            calcArr.add(item);
        }
        if (calcArr.size() > 0 && listener != null) {
            listener.calculate(calcArr);
        }
    }

    final void popDeleteDlg(Integer[] posArray) {
        // A header position means clearing the expired group. Otherwise the count goes into the
        // deleteGoods text, with an empty string for a single goods. posArray must not be empty.
        String msg = posArray[0] == getParentPos(posArray[0])
                ? context.getResources().getString(R.string.cart_empty)
                : (posArray.length == 1
                ? String.format(Locale.getDefault(), context.getResources().getString(R.string.deleteGoods),
                        "")
                : String.format(Locale.getDefault(), context.getResources().getString(R.string.deleteGoods),
                        String.valueOf(posArray.length)));
        new AlertDialog.Builder(context)
                .setTitle(R.string.Alert)
                .setMessage(msg)
                .setPositiveButton(R.string.Ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        confirmDelete(posArray);
                    }
                })
                .setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }


    public void confirmDelete(Integer[] posArray) {
        if (posArray != null) {
            // A header as the first position deletes its whole group. Otherwise each goods'
            // cart_item_id is read before its row is removed, because each removal shifts the rows
            // after it. Positions must run from bottom to top for the same reason.
            int parent = getParentPos(posArray[0]);
            String itemId = "";
            if (parent == posArray[0]) {
                deleteInvalidGoods(parent);
            } else {
                for (int pos : posArray) {
                    itemId += ((MarketProduct) getItem(pos)).getSelect_sku().getCart_item_id() + ",";
                    deleteValidGoods(pos);
                }
                if (!Util.isEmpty(itemId)) {
                    // Drops the trailing comma, so ids 7 and 9 are sent in one call as "7,9".
                    itemId = itemId.substring(0, itemId.length() - 1);
                    deleteItems(itemId);
                }
            }
            notifyDataSetChanged();
        }
    }

    private void deleteInvalidGoods(int parentPos) {
        CarStatusMap mapUnit = map.get(parentPos);
        MarketProduct good;
        String itemId = "";
        for (int i = 0; i < mapUnit.node.children.size(); i++) {
            good = (MarketProduct) getItem(mapUnit.node.children.get(i).getRealPosition());
            itemId += good.getSelect_sku().getCart_item_id() + ",";
        }
        // Needs at least one goods: with none, itemId is empty and substring(0, -1) throws.
        itemId = itemId.substring(0, itemId.length() - 1);
        deleteItems(itemId);

        map.remove(mapUnit.node.position);
        // Removes the header and the children-count rows after it, from the highest index down so
        // lower indexes stay valid. No later keys are shifted here.
        for (int i = mapUnit.node.children.size(); i >= 0; i--) {
            list.remove(parentPos + i);
        }
    }

    private void deleteValidGoods(int posTmp) {
        int parentPos = getParentPos(posTmp);
        CarStatusMap mapUnit = map.get(parentPos);
        int i;
        for (i = 0; i < mapUnit.node.children.size(); i++) {
            if (mapUnit.node.children.get(i).getRealPosition() == posTmp) {
                break;
            }
        }
        // When no link matches, the first link is removed.
        if (i >= mapUnit.node.children.size()) {
            i = 0;
        }
        mapUnit.node.children.remove(i);
        // Each later sibling's position drops by one, because one row before it leaves list.
        for (int j = i; j < mapUnit.node.children.size(); j++) {
            mapUnit.node.children.get(j).position--;
        }

        i = 1;
        // An emptied shop loses its whole block, from its header up to the next header or the end
        // of list, including its promotion rows. With headers at 0 and 4 and one goods at row 1,
        // the span is 4, rows 3 down to 0 are removed, and the header at 4 becomes 0.
        if (mapUnit.node.children.size() == 0) {
            int parentPosNext = getNextParentPos(mapUnit.node.position);
            if (parentPosNext > -1) {
                i = parentPosNext - mapUnit.node.position;
            } else {
                i = list.size() - mapUnit.node.position;
            }
            for (int j = i - 1; j >= 0; j--) {
                list.remove(parentPos + j);
            }
            map.remove(mapUnit.node.position);
        } else {
            list.remove(posTmp);
        }
        // Later shops move up by the number of rows removed: 1 for a single goods, or the whole
        // span for an emptied shop.
        adjustNextMap(parentPos, i);
    }

    private void adjustNextMap(int parentPos, int offset) {
        // TreeMap keys cannot change in place, so the map is rebuilt. Keys up to parentPos stay
        // the same, and later shops have their position and their links' parent lowered by offset.
        // The field then points to the new map.
        TreeMap<Integer, CarStatusMap> mapTmp = new TreeMap<>();
        Iterator<Integer> iter = map.keySet().iterator();
        while (iter.hasNext()) {
            int key = iter.next();
            if (key <= parentPos) {
                mapTmp.put(key, map.get(key));
            } else {
                CarStatusMap mapUnit = map.get(key);
                mapUnit.node.position -= offset;
                for (int j = 0; j < mapUnit.node.children.size(); j++) {
                    mapUnit.node.children.get(j).parent = mapUnit.node.position;
                }
                mapTmp.put(mapUnit.node.position, mapUnit);
            }
        }
        map = mapTmp;
    }

    private void deleteItems(String ids) {
        if (listener != null) {
            listener.onDeleteItem(ids);
        }
    }

    final void itemEidtFinish(int parentPos) {
        // Sends every goods of the shop, checked or not, with its current sku and count. Aid shops
        // (type 1) send shop_id "0", and all other shops send aid "0".
        ShopCarAddOrEdit shopCarAddOrEdit = new ShopCarAddOrEdit();
        ArrayList<ShopCar> shopCarArr = new ArrayList<>();
        CarStatusMap titleMapUnit = map.get(parentPos);
        CartShop cartShop = (CartShop) getItem(titleMapUnit.node.position);
        int type = getType(cartShop);
        for (int i = 0; i < titleMapUnit.node.children.size(); i++) {
            MarketProduct good = (MarketProduct) getItem(titleMapUnit.node.children.get(i).getRealPosition());
            CartSelectedSku item = good.getSelect_sku();
            ShopCar shopCar = new ShopCar();
            if (type == 1) {
                shopCar.setAid(cartShop.getAid());
                shopCar.setShop_id("0");
            } else {
                shopCar.setAid("0");
                shopCar.setShop_id(cartShop.getShop_id());
            }
            shopCar.setGood_sku_id(item.getGood_sku_id());
            shopCar.setGoods_id(item.getGoods_id());
            shopCar.setGoods_num(item.getGoods_num());
            shopCar.setCart_item_id(item.getCart_item_id());
            shopCar.setSellType(good.getSellType());
            shopCarArr.add(shopCar);
        }

        shopCarAddOrEdit.setCart_data(shopCarArr);
        if (listener != null) {
            listener.onEditItem(shopCarAddOrEdit);
        }
    }

    private void setLine(int position, FragmentShopCarAdapter$ViewHolder holder) {
        // Reads the row above, so position must be at least 1. After a header there is no line,
        // after goods a half line, and after a promotion row a full line.
        if (getItemViewType(position - 1) == 0) {
            holder.split_half.setVisibility(View.GONE);
            holder.split_all.setVisibility(View.GONE);
        } else if (getItemViewType(position - 1) == 1) {
            // 普通商品
            holder.split_half.setVisibility(View.VISIBLE);
            holder.split_all.setVisibility(View.GONE);
        } else if (getItemViewType(position - 1) == 2) {
            // 优惠信息
            holder.split_half.setVisibility(View.GONE);
            holder.split_all.setVisibility(View.VISIBLE);
        } else {
            holder.split_half.setVisibility(View.GONE);
            holder.split_all.setVisibility(View.GONE);
        }
    }

    private void setGetCoupon(FragmentShopCarAdapter$ViewHolder holder, CartShop item) {
        if (item.is_has_card()) {
            holder.get_coupon.setText(item.getShopCoupon().getTitle());
            holder.get_coupon.setVisibility(View.VISIBLE);
        } else {
            holder.get_coupon.setText("");
            holder.get_coupon.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden, but a GONE view gets no taps. A tap
        // opens the coupon list with the shop coupon's segue.
        holder.get_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopCouponListDialog.class);
                intent.putExtra("segue", item.getShopCoupon().getSegue().getSegue());
                context.startActivity(intent);
            }
        });
    }

    private void measureTitleWidth(FragmentShopCarAdapter$ViewHolder holder) {
        ViewTreeObserver vto = holder.rl_title.getViewTreeObserver();
        // Each bind adds a listener that removes itself after the layout that follows.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                holder.rl_title.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Once the row is laid out, the title's width is set to the row width minus the
                // fixed allowances and margins, and also minus the label width when the label is
                // visible. The result is converted back with dip2px.
                int titleWidth = holder.rl_title.getWidth();
                int checkWidth = Util.px2dip(context, 45);
                int arrowWidth = Util.px2dip(context, 30);
                int txtWidth;
                if (holder.shopWithLabelView.getVisibility() == View.VISIBLE) {
                    int labelWidth = Util.px2dip(context, holder.shopWithLabelView.getWidth());
                    txtWidth = Util.px2dip(context,
                            titleWidth - labelWidth - checkWidth - arrowWidth - 20 - 20);
                } else {
                    txtWidth = Util.px2dip(context, titleWidth - checkWidth - arrowWidth - 10 - 10);
                }
                ViewGroup.LayoutParams lp = holder.tv_shop_title.getLayoutParams();
                lp.width = Util.dip2px(context, txtWidth);
                holder.tv_shop_title.setLayoutParams(lp);
            }
        });
    }

}
