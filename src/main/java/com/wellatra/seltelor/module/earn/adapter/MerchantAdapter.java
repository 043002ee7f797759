/*
 * Binds MaterialInfo shop entries into list rows, using one of two layouts chosen per item by its
 * show style: style 1 builds a horizontal strip of three goods, and style 0 builds a narrow right
 * column of two goods beside the shop details. getView picks or recycles a row and stores the
 * item's style in the shared showType field. It then calls setGoodsView, which reads that field,
 * so the field must be set before the goods are built. Goods slot sizes are computed in pixels
 * from the screen width and, for style 0, from a height band cached on first use. Each clickable
 * part gets a fresh MerchantClickListener carrying the row position and a click type.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.ShopWithLabelView;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

import java.util.List;

public class MerchantAdapter extends BaseAdapter<MaterialInfo>{
    private int changedPosition = -1;

    /**
     * Holds the show style of the item being bound. It is overwritten on every getView call and
     * read by setGoodsView, so it only has meaning during a single bind.
     */
    private int showType = 0;
    /**
     * Number of goods slots built per row: setGoodsView sets it to 3 for style 1 and 2 for style
     * 0.
     */
    private int goods_cnt = 0;
    /**
     * Screen width in pixels, read from the display metrics on the first setGoodsView call and
     * kept afterwards; 0 means it has not been read yet.
     */
    private double Screen_Width = 0;
    /**
     * Pixel width below which goods labels and prices use the smaller font sizes (11.5 or 14.5
     * instead of 16).
     */
    private int Standard_Screen_Width=1440;
    /**
     * Height in pixels of both the shop info block and the goods column in style 0 rows. 0 means
     * not yet computed, and it stays fixed after the first style 0 bind.
     */
    private int Vertical_Height=0;



    /**
     * When true, the last row in the list shows its bottom layout; every other row hides it.
     */
    private boolean isLastPage = false;

    String pageName = null;

    public void setPageName(String pageName)
    {
        this.pageName = pageName;
    }

    public MerchantAdapter(Context context) {
        super(context);
    }

    /**
     * Takes effect the next time getView binds the last position; rows already on screen keep
     * their footer state until they are rebound.
     */
    public void setIsLastPage(boolean isLastPage)
    {
        this.isLastPage = isLastPage;
    }

    IMerchantCallback iMerchantCallback;

    /**
     * Returns the adapter itself so the setter can be chained after construction.
     */
    public MerchantAdapter setiMerchantCallback(IMerchantCallback iMerchantCallback) {
        this.iMerchantCallback = iMerchantCallback;
        return this;
    }

    public interface IMerchantCallback {
        /**
         * 点击红心
         *
         * @param flag
         * @param entity
         */
        void shopAttentionClick(final int flag, final MaterialInfo entity);
    }

    /**
     * Caches the child views of one inflated row. Only one of layout_shop_goods_h and
     * layout_shop_goods_v is filled, depending on which layout was inflated, and getView uses this
     * to tell whether a recycled row fits the current item's style.
     */
    public class ViewHolder {
        public ImageView img_shop_image = null;
        public TextView tv_shop_name = null;
        public ShopWithLabelView iv_shop_property = null;
        public LinearLayout layout_shop_goods_h = null;
        public LinearLayout layout_shop_goods_v = null;
        public LinearLayout layout_shop_base_info_v = null;
        public TextView tv_commission = null;
        public TextView tv_seller_count = null;
        public TextView tv_shop_introduce = null;
        public RelativeLayout layout_attention_button = null;
        public TextView tv_attented_count = null;
        public RelativeLayout layout_full_bottom = null;
        public ImageView img_enter_shop = null;
        public Button btn_enter_shop = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaterialInfo shopItem = getItem(position);
        // Must be set before setGoodsView runs, because that method branches on this field rather
        // than on a parameter.
        showType=shopItem.getShowStyle();
        ViewHolder holder;
        // A recycled row is reused only if its holder has the goods container for the current
        // style. For example, a row inflated for style 0 has layout_shop_goods_h null, so a style
        // 1 item gets a freshly inflated row. For a style other than 0 or 1, the check passes and
        // any recycled row is reused as it is.
        if (convertView == null || (showType==1 ? ((ViewHolder) convertView.getTag()).layout_shop_goods_h == null
                : showType==0 && ((ViewHolder) convertView.getTag()).layout_shop_goods_v == null)) {
            holder = new ViewHolder();
            if(showType==1) {
                convertView = inflater.inflate(R.layout.earn_shop_item, null);
                holder.layout_shop_goods_h = (LinearLayout) convertView.findViewById(R.id.layout_shop_goods_h);
            }
            else if(showType==0) {
                convertView = inflater.inflate(R.layout.earn_shop_item_vertical, null);
                holder.layout_shop_goods_v = (LinearLayout) convertView.findViewById(R.id.layout_shop_goods_v);
                holder.layout_shop_base_info_v = (LinearLayout) convertView.findViewById(R.id.layout_shop_base_info_v);
            }

            // These views exist in both layouts, so they are looked up the same way whichever file
            // was inflated.
            holder.img_shop_image = (ImageView) convertView
                    .findViewById(R.id.img_shop_image);
            holder.tv_shop_name = (TextView) convertView
                    .findViewById(R.id.tv_shop_name);
            holder.iv_shop_property = (ShopWithLabelView) convertView
                    .findViewById(R.id.iv_shop_property);
            holder.tv_commission = (TextView) convertView
                    .findViewById(R.id.tv_commission);
            holder.tv_seller_count = (TextView) convertView
                    .findViewById(R.id.tv_seller_count);
            holder.tv_shop_introduce = (TextView) convertView
                    .findViewById(R.id.tv_shop_introduce);
            holder.layout_attention_button = (RelativeLayout) convertView
                    .findViewById(R.id.layout_attention_button);
            holder.tv_attented_count = (TextView) convertView
                    .findViewById(R.id.tv_attented_count);
            holder.layout_full_bottom = (RelativeLayout) convertView
                    .findViewById(R.id.layout_full_bottom);
            // The holder is kept on the row as its tag; the reuse check above reads it back to
            // choose between reusing and re-inflating.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebuilds the goods strip or column for this item and returns the same holder it was
        // given.
        holder=setGoodsView(holder,shopItem,position);
        // Supplier and attention info are read without null checks, so every item must carry both.
        String shopType=shopItem.getSupplierInfo().getShopType();
        String shopShopType=shopItem.getSupplierInfo().getShopTypeName();
        int attention_count=shopItem.getAttentionInfo().getAttentionCount();
        boolean isAttention=shopItem.getAttentionInfo().isAttention();

        // With an empty picture URL, the image view is left as it is.
        if (!Util.isEmpty(shopItem.getSupplierInfo().getPictureUrl())) {
            ImageLoaderUtil.displayImage(context, shopItem.getSupplierInfo()
                    .getPictureUrl(), holder.img_shop_image);
        }
        holder.tv_shop_name.setText(shopItem.getSupplierInfo().getName());
        holder.iv_shop_property.setShopLabel(shopType,shopShopType);

        // Style 0 shows the shop score in this text view and style 1 shows the highest commission
        // text, and each branch sets its own color.
        if(showType==0) {
            holder.tv_commission.setText("店铺" + shopItem.getSupplierInfo().getShopScore() + "分");
            holder.tv_commission.setTextColor(context.getResources().getColor(R.color.text_59));
        }
        else if(showType==1) {
            holder.tv_commission.setText(shopItem.getSupplierInfo()
                    .getTheHighestCommission());
            holder.tv_commission.setTextColor(context.getResources().getColor(R.color.text_cd));
        }

        // Counts above 9999 pass through MathUtil.getFormatMoney before the suffix is added;
        // smaller counts are shown as given. A count that does not parse as an int throws
        // NumberFormatException, which is caught and printed, leaving the view visible with
        // whatever text it had before.
        if(!Util.isEmpty(shopItem.getSupplierInfo().getSellerCount())) {
            holder.tv_seller_count.setVisibility(View.VISIBLE);
            try {
                if (Integer.parseInt(shopItem.getSupplierInfo().getSellerCount()) > 9999) {
                    holder.tv_seller_count.setText(MathUtil.getFormatMoney(shopItem.getSupplierInfo().getSellerCount()) + "人在卖");
                } else {
                    holder.tv_seller_count.setText(shopItem.getSupplierInfo()
                                .getSellerCount() + "人在卖");
                }
            }
            catch (Exception E)
            {
                E.printStackTrace();
            }
        }
        else
        {
            holder.tv_seller_count.setVisibility(View.GONE);
        }
        // With no description, style 0 makes the text INVISIBLE, which keeps its space in the
        // layout, while style 1 makes it GONE, which removes it from layout.
        if(!Util.isEmpty(shopItem.getSupplierInfo().getShop_desc())) {
            holder.tv_shop_introduce.setVisibility(View.VISIBLE);
            holder.tv_shop_introduce.setText(shopItem.getSupplierInfo()
                    .getShop_desc());
        }
        else if(showType==0) {
            holder.tv_shop_introduce.setVisibility(View.INVISIBLE);
        }
        else if(showType==1) {
            holder.tv_shop_introduce.setVisibility(View.GONE);
        }
        // Uses the same 9999 threshold as the seller count: for example, 12000 goes through
        // MathUtil.getFormatMoney, while 850 is shown as "850".
        if (attention_count > 9999) {
            holder.tv_attented_count
                    .setText(MathUtil.getFormatMoney(String
                            .valueOf(attention_count)));
        } else {
            holder.tv_attented_count
                    .setText(String.valueOf(attention_count));
        }

        // The heart icon is drawn above the count text, filled or empty depending on isAttention.
        if (isAttention) {
            holder.tv_attented_count
                    .setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            context.getResources().getDrawable(
                                    R.drawable.merchant_ic_heart_attented),
                            null, null);
        } else {
            holder.tv_attented_count.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    context.getResources().getDrawable(
                            R.drawable.merchant_ic_heart_not_attention), null,
                    null);
        }
        // The row position is also stored as the attention button's tag.
        holder.layout_attention_button.setTag(position);


        // A new listener is created on every bind, so a recycled button never keeps the position
        // of the row it was last bound to; its click type is the button's view id.
        MerchantClickListener attentionClickListener=new MerchantClickListener(MerchantAdapter.this);
        attentionClickListener.setPosition(position);
        attentionClickListener.setClickType(holder.layout_attention_button.getId());
        holder.layout_attention_button.setOnClickListener(attentionClickListener);

        // The enter-shop listener takes its click type below from whichever enter-shop view the
        // layout has: an ImageView in style 1, a Button in style 0.
        MerchantClickListener enterShopClickListener=new MerchantClickListener(MerchantAdapter.this);
        enterShopClickListener.setPosition(position);

        if (showType==1){
            // Looked up on each bind rather than when the holder is created, so this holder field
            // is refreshed every time.
            holder.img_enter_shop = (ImageView)convertView
                    .findViewById(R.id.img_enter_shop);
            enterShopClickListener.setClickType(holder.img_enter_shop.getId());
            holder.img_enter_shop.setOnClickListener(enterShopClickListener);
        }else if(showType==0) {
            holder.btn_enter_shop = (Button) convertView
                    .findViewById(R.id.btn_enter_shop);
            enterShopClickListener.setClickType(holder.btn_enter_shop.getId());
            holder.btn_enter_shop.setOnClickListener(enterShopClickListener);
        }


        // Only the final position of the adapter's list shows the bottom layout, and only when
        // isLastPage is true; otherwise it is hidden explicitly, since rows are recycled.
        if(isLastPage && position ==list.size()-1)
        {
            holder.layout_full_bottom.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.layout_full_bottom.setVisibility(View.GONE);
        }


        return convertView;
    }
    /**
     * Clears and refills the goods container for the current showType, sizing each slot from the
     * screen width. Empty trailing slots are padded with grey placeholders, and goods whose seller
     * count is empty are left out entirely.
     */
    private ViewHolder setGoodsView(ViewHolder holder,MaterialInfo materialInfo,final int position) {

        List<MarketProduct> lGoods=materialInfo.getGoodsList();

        // The screen width is read once and kept, so later calls skip this lookup.
        if(Screen_Width==0) {
            DisplayMetrics dm=context.getResources().getDisplayMetrics();
            Screen_Width = dm.widthPixels;
        }

        if (showType == 1) {
            goods_cnt = 3;
            int offset_vertical = Util.dpToPx(context.getResources(), 20);
            int offset_horizontal = Util.dpToPx(context.getResources(), 10);
            int offset_linearlayout_right = Util.dpToPx(context.getResources(), 54);
            // The strip width is the screen width minus 54dp on the right and 20dp twice. For
            // example, on a 1080 px screen at density 3: 1080 - 162 - 120 = 798 px, so each of the
            // three slots is 266 px wide.
            int width_LL_shop_layout = (int) Screen_Width - offset_linearlayout_right - offset_vertical * 2;

            LinearLayout layout_shop_goods_H = holder.layout_shop_goods_h;
            RelativeLayout.LayoutParams LL_Params = new RelativeLayout.LayoutParams(width_LL_shop_layout,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layout_shop_goods_H.setLayoutParams(LL_Params);

            // Children from this recycled row's previous binding are removed first; otherwise each
            // bind would append another set of goods.
            layout_shop_goods_H.removeAllViewsInLayout();
            // Only the first three goods are considered, so a longer list is cut off.
            for (int i = 0; i < goods_cnt; i++) {

                // Placeholders fill the slots past the end of a short list: with one good, slot 0
                // shows it and slots 1 and 2 are grey.
                if ((lGoods.size() < goods_cnt) && (i + 1 > lGoods.size())) {
                    // 商品不足时用灰色占位图填充
                    ImageView mImageView = new ImageView(context);
                    mImageView.setBackgroundColor(context.getResources().getColor(R.color.light_grey_1));
                    LinearLayout.LayoutParams hLinearLayoutParams = new LinearLayout.LayoutParams(width_LL_shop_layout / goods_cnt, LinearLayout.LayoutParams.MATCH_PARENT);
                    hLinearLayoutParams.setMargins(0, 0, offset_horizontal, 0);
                    // Weight 1 lets the slots share any width left over beyond their fixed widths,
                    // and the right margin spaces them 10dp apart.
                    hLinearLayoutParams.weight = 1;
                    mImageView.setLayoutParams(hLinearLayoutParams);
                    layout_shop_goods_H.addView(mImageView);


                } else {
                    MarketProduct mGoods = lGoods.get(i);
                    // A good with an empty seller count gets no view at all, so the strip then
                    // holds fewer than three children.
                    if (!Util.isEmpty(mGoods.getSellerCount())) {
                        VerticalGoodsInfoView goodsView = new VerticalGoodsInfoView(context);
                        LinearLayout.LayoutParams hLinearLayoutParams = new LinearLayout.
                                LayoutParams(width_LL_shop_layout / goods_cnt, LinearLayout.LayoutParams.MATCH_PARENT);

                        hLinearLayoutParams.setMargins(0, 0, offset_horizontal, 0);
                        hLinearLayoutParams.weight = 1;
                        goodsView.setLayoutParams(hLinearLayoutParams);//设置LayoutParams
                        //商品图片
                        goodsView.setGoodsImageRatioByWidth(width_LL_shop_layout / goods_cnt, 1);//设置图像正方形
                        goodsView.setSellInfoVisible(false); // 隐藏售卖人数
                        goodsView.setInfoMargin(0, 0, 0, Util.dpToPx(context.getResources(), 2));  //设置商品标题即设置底部商品信息距上面的间距为2dp
                        goodsView.setMoneyMargin(0, 0, 0, 0);              // 设置人民币的数字间的边距为0

                        // Below a 1440 px screen width, the label and price fonts drop from 16 to
                        // 11.5.
                        if (Screen_Width < Standard_Screen_Width) {
                            goodsView.setLabelCommissionAttr(11.5f, "#fd6847", 0); // 标签字体大小
                            goodsView.setMoneyViewAttr(13.5f, "#fd6847", 13.5f, "#fd6847", 13.5f, "#fd6847");  // 人民币字体，在原来的基础上缩小
                        } else {
                            goodsView.setLabelCommissionAttr(16f, "#fd6847", 0); // 标签字体大小
                            goodsView.setMoneyViewAttr(16f, "#fd6847", 16f, "#fd6847", 16f, "#fd6847");  // 人民币字体
                        }

                        goodsView.setGoodsInfo(mGoods);
                        goodsView.setLayoutsLines(2).needShowSeperate(false);
                        goodsView.setGoodsName(mGoods.getTitle());
                        goodsView.setPrice(mGoods.getCommission());
                        //绑定商品事件

                        MerchantClickListener goodsClickListener = new MerchantClickListener(MerchantAdapter.this);
                        // Goods clicks use click type 3 and also carry the good's index i
                        // alongside the row position.
                        goodsClickListener.setGoodsIndex(i);
                        goodsClickListener.setPosition(position);
                        goodsClickListener.setClickType(3);

                        goodsView.setOnClickListener(goodsClickListener);

                        layout_shop_goods_H.addView(goodsView);
                    }
                }
            }
        }
        else if(showType==0)
        {
            goods_cnt = 2;
            // The height band is chosen from the screen height on the first style 0 bind. Above
            // 2300 px it is 105dp, from 1301 to 1999 px it is 115dp, and any other height (1300 or
            // less, or 2000 to 2300) gets 225dp; for example, a screen 2000 px tall falls to
            // 225dp.
            if(Vertical_Height==0) {

                int mVertical_Height_Screen=context.getResources().getDisplayMetrics().heightPixels;
                if(mVertical_Height_Screen>2300) {
                    Vertical_Height =Util.dpToPx(context.getResources(),105);
                }
                else if(mVertical_Height_Screen<2000 && mVertical_Height_Screen>1300)
                {
                    Vertical_Height =Util.dpToPx(context.getResources(),115);
                }
                else
                {
                    Vertical_Height = Util.dpToPx(context.getResources(), 225);
                }
            }
            int offset_vertical = Util.dpToPx(context.getResources(), 15);
            int offset_horizontal = Util.dpToPx(context.getResources(), 10);
            // The row content width is the screen minus 15dp on both sides and 10dp between the
            // columns; the goods column takes 24% of the full screen width and the info block
            // takes the rest. For example, at 1080 px and density 3: 1080 - 90 - 30 = 960, so the
            // goods column is 259.2 → 259 px and the info block 700.8 → 700 px after the int
            // casts.
            double width_LL_shop_layout = Screen_Width - offset_vertical * 2 - offset_horizontal;
            double width_layout_2 = Screen_Width * 0.24;
            double width_layout_1 = width_LL_shop_layout - width_layout_2;

            //set base info width
            LinearLayout layout_shop_base_info_v=holder.layout_shop_base_info_v;
            RelativeLayout.LayoutParams RL_base_info_Params = new RelativeLayout.LayoutParams((int)width_layout_1,
                    Vertical_Height);
            // The info block is anchored left with 15dp left and top margins and a 10dp gap on its
            // right; the goods column below is anchored right with a 15dp right margin.
            RL_base_info_Params.setMargins(offset_vertical,offset_vertical,offset_horizontal,0);
            RL_base_info_Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layout_shop_base_info_v.setLayoutParams(RL_base_info_Params);

            //set goods width
            LinearLayout layout_shop_goods_v=holder.layout_shop_goods_v;
            // Forced to vertical so the two goods stack one above the other.
            layout_shop_goods_v.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams RL_goods_Params = new RelativeLayout.LayoutParams((int)width_layout_2,
                    Vertical_Height);
            RL_goods_Params.setMargins(0,offset_vertical,offset_vertical,0);
            RL_goods_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layout_shop_goods_v.setLayoutParams(RL_goods_Params);

            // Cleared before refilling, for the same reason as the horizontal strip.
            layout_shop_goods_v.removeAllViewsInLayout();
            for (int i = 0; i < goods_cnt; i++) {
                if ((lGoods.size() < goods_cnt) && (i + 1 > lGoods.size())) {
                    // 商品不足时用灰色占位图填充
                    ImageView mImageView = new ImageView(context);
                    mImageView.setBackgroundColor(context.getResources().getColor(R.color.light_grey_1));
                    // Each slot, real or placeholder, is half of Vertical_Height tall and fills
                    // the column width.
                    LinearLayout.LayoutParams hLinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Vertical_Height / goods_cnt);
                    mImageView.setLayoutParams(hLinearLayoutParams);
                    layout_shop_goods_v.addView(mImageView);


                } else {
                    MarketProduct mGoods = lGoods.get(i);
                    if (!Util.isEmpty(mGoods.getSellerCount())) {
                        VerticalGoodsInfoView goodsView = new VerticalGoodsInfoView(context);
                        LinearLayout.LayoutParams hLinearLayoutParams = new LinearLayout.LayoutParams
                                (LinearLayout.LayoutParams.MATCH_PARENT, Vertical_Height / goods_cnt);
                        goodsView.setLayoutParams(hLinearLayoutParams);//设置LayoutParams
                        hLinearLayoutParams.weight = 1;
                        // The image ratio is based on the column width, not the slot height.
                        goodsView.setGoodsImageRatioByWidth((int) width_layout_2, 1);
                        goodsView.setSellInfoVisible(false); // 隐藏售卖人数
                        goodsView.setInfoMargin(0, 0, 0, Util.dpToPx(context.getResources(), 2));  //设置商品标题即设置底部商品信息距上面的间距为2dp
                        goodsView.setMoneyMargin(0, 0, 0, 0);
                        goodsView.setGoodsInfo(mGoods);
                        goodsView.setLayoutsLines(2).needShowSeperate(false);
                        goodsView.setGoodsName(mGoods.getTitle());
                        goodsView.setPrice(mGoods.getCommission());

                        MerchantClickListener goodsClickListener = new MerchantClickListener(MerchantAdapter.this);
                        goodsClickListener.setGoodsIndex(i);
                        goodsClickListener.setPosition(position);
                        goodsClickListener.setClickType(3);
                        goodsView.setOnClickListener(goodsClickListener);
                        // Uses the same font switch as style 1, but the smaller size here is 14.5.
                        if (Screen_Width < Standard_Screen_Width) {

                            goodsView.setLabelCommissionAttr(14.5f, "#fd6847", 0); // 标签字体大小
                            goodsView.setMoneyViewAttr(14.5f, "#fd6847", 14.5f, "#fd6847", 14.5f, "#fd6847");  // 人民币字体，在原来的基础上缩小
                        } else {

                            goodsView.setLabelCommissionAttr(16f, "#fd6847", 0); // 标签字体大小
                            goodsView.setMoneyViewAttr(16f, "#fd6847", 16f, "#fd6847", 16f, "#fd6847");  // 人民币字体
                        }
                        layout_shop_goods_v.addView(goodsView);
                    }

                }
            }
        }
        return holder;
    }



    /**
     * Returns changedPosition, which starts at -1.
     */
    public int getChangedPosition(){return changedPosition;}
}
