/*
 * Builds each row of a list of shop owners from a MaterialInfo. getView inflates or reuses a row.
 * setGoodsView then fills a strip of three goods cells and wraps the tags into rows, and setData
 * fills the profile, the friend button and the click listeners. Row views are reached through a
 * ViewHolder kept in the view's tag. Widths come from the screen pixel width, which is read once
 * and kept in Screen_Width and Label_Width. The caller sets isLastPage so a footer appears under
 * the final row, and each click goes to a PopularPersonClickListener that is given the row
 * position and a click type.
 */
package com.wellatra.seltelor.module.earn.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.entities.MarketProduct;
import com.wellatra.seltelor.entities.Model.marketing.MaterialInfo;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.VerticalGoodsInfoView;

import java.util.List;

/**
 * Adapter for the popular-person list: each row shows a shop owner's profile, a friend button, a
 * fixed strip of three goods and a wrapped row of tags. Holders are filled the same way for every show style.
 */
public class PopularPersonAdapter extends BaseAdapter<MaterialInfo> {
    /**
     * Number of goods cells per row; setGoodsView sets it to 3 on every call, and each cell's base
     * width is the strip width divided by it.
     */
    private int goods_cnt = 0;
    String pageName = null;
    /**
     * Screen width in pixels, 0 until the first setGoodsView call reads it; the zero check there
     * makes that read, and the Label_Width derived from it, happen once per adapter.
     */
    private double Screen_Width = 0;
    /** 设备标准屏幕宽度 */
    private int Standard_Screen_Width = 1440;
    /**
     * Widest a tag row may measure before the next tag wraps: the screen width minus a 20 dp
     * margin on each side and the 17 dp tag icon. With a 1080 px screen where 20 dp is 60 px and
     * 17 dp is 51 px, it is 1080 - 120 - 51 = 909 px.
     */
    private int Label_Width = 0;
    /**
     * When true, getView shows the footer under the final position only.
     */
    private boolean isLastPage = false;
    /**
     * Supplies the friend relation for each shop in setData; created in the constructor and not
     * replaced afterwards.
     */
    private ContactsOperation instance = null;
    private static final int REQ_FRIEND_APPLY = 1001;

	public PopularPersonAdapter(Context context) {
		super(context);
        instance = new ContactsOperation();
	}

    /**
     * Takes effect on rows bound after the call; rows already on screen keep their footer state
     * until getView runs for them again.
     */
    public void setIsLastPage(boolean isLastPage){
        this.isLastPage = isLastPage;
    }

	public void setPageName(String pageName){
		this.pageName = pageName;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null item skips both fill steps, so only the footer visibility is set for that row.
		MaterialInfo materialInfo = getItem(position);
        ViewHolder holder = null;
        if(null == convertView){
            holder = new ViewHolder(this);

            // Every show style uses the same row layout, so the holder fields are bound for all
            // of them before the setGoodsView and setData calls below.
            convertView = inflater.inflate(R.layout.adapter_item_popular_person,null);
            holder.img_popular_person = (ImageView)convertView.findViewById(R.id.img_popular_person);
            holder.tv_person_name = (TextView)convertView.findViewById(R.id.tv_person_name);
            holder.tv_person_title = (TextView)convertView.findViewById(R.id.tv_person_title);
            holder.tv_partner_cnt = (TextView)convertView.findViewById(R.id.tv_partner_cnt);
            holder.iv_label_is_v = (ImageView)convertView.findViewById(R.id.iv_label_is_v);
            holder.layout_add_friend = (RelativeLayout)convertView.findViewById(R.id.layout_add_friend);
            holder.tv_add_friend = (TextView)convertView.findViewById(R.id.tv_add_friend);
            holder.tv_self_introduce = (TextView)convertView.findViewById(R.id.tv_self_introduce);
            holder.layout_father_label = (LinearLayout)convertView.findViewById(R.id.layout_father_label);
            holder.layout_label_1 = (LinearLayout)convertView.findViewById(R.id.layout_label_1);
            holder.layout_shop_goods_h = (LinearLayout)convertView.findViewById(R.id.layout_shop_goods_h);
            holder.img_enter_shop = (ImageView)convertView.findViewById(R.id.img_enter_shop);
            holder.layout_full_bottom = (RelativeLayout)convertView.findViewById(R.id.layout_full_bottom);

            // The holder is stored on every new view, so the getTag call on a recycled view
            // always returns a holder.
            convertView.setTag(holder);

        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        if(null != materialInfo){
            // setGoodsView returns the holder it was given, so this assignment keeps the same
            // object; it needs the bound holder because it rewrites the goods and tag containers.
            holder = setGoodsView(holder, materialInfo, position);

            setData(holder,position,materialInfo);
        }
        // The footer shows only when the caller marked the last page and this is the final
        // position: with 10 items, position 9 shows it and 0 to 8 hide it. The else branch is
        // needed because a row that showed the footer can be reused at another position.
        if(isLastPage == true && position == (list.size()-1)){
            holder.layout_full_bottom.setVisibility(View.VISIBLE);
        }else{
            holder.layout_full_bottom.setVisibility(View.GONE);
        }
		return convertView;
	}

    /**
     * Fills the profile part of a row and wires its avatar, friend button and enter-shop icon,
     * each with its own PopularPersonClickListener holding the row position and the clicked view's
     * id as click type.
     */
    private void setData(final ViewHolder holder, int position, MaterialInfo materialInfo) {
        //显示头像
        if (!Util.isEmpty(materialInfo.getShopInfo().getAvatar())) {
            ImageLoaderUtil.displayImage(context, materialInfo.getShopInfo().getAvatar(),
                    holder.img_popular_person);
            // This avatar listener is set only when there is an avatar; a row without one clears
            // the image and listener left by a recycled view.
            PopularPersonClickListener onClickListenerImpl = new PopularPersonClickListener(this);
            onClickListenerImpl.setClickType(holder.img_popular_person.getId());
            onClickListenerImpl.setPosition(position);
            holder.img_popular_person.setOnClickListener(onClickListenerImpl);
        } else {
            holder.img_popular_person.setImageDrawable(null);
            holder.img_popular_person.setOnClickListener(null);
        }

        //显示名称
        holder.tv_person_name.setText(materialInfo.getShopInfo().getNickname());
        //显示一句话描述
        holder.tv_person_title.setText(materialInfo.getShopInfo().getAuth_desc());
        //显示是否认证
        if (String.valueOf(1).equals(materialInfo.getShopInfo().getShop_auth())) {
            //是
            holder.iv_label_is_v.setVisibility(View.VISIBLE);
        } else if (String.valueOf(0).equals(materialInfo.getShopInfo().getShop_auth())) {
            //否
            holder.iv_label_is_v.setVisibility(View.GONE);
        }
        //显示伙伴数量
        holder.tv_partner_cnt.setText(String.valueOf(materialInfo.getShopInfo().getPartner_num()));

        // An empty personal description hides the text view; a non-empty one must make it visible
        // again, since a reused row may have hidden it.
        if (Util.isEmpty(materialInfo.getShopInfo().getPersonal_desc())) {
            holder.tv_self_introduce.setVisibility(View.GONE);
        } else {
            holder.tv_self_introduce.setVisibility(View.VISIBLE);
            holder.tv_self_introduce.setText(materialInfo.getShopInfo().getPersonal_desc());
        }

        //显示加好友情况
        int relation_type = 0;
        // Three outcomes: the row is the signed-in user's own shop, which gets a non-clickable
        // label; relation type -11 or -2, which offers the add-friend button with icon and
        // listener; or any other type, which shows the already-added label with no icon.
        if (instance != null) {
            relation_type = instance.getRelationTypeByShopId(materialInfo.getShopInfo().getShop_id());
            // Both the user and its shop_id are checked for null before comparing, so with no
            // signed-in user the row falls through to the relation check.
            if (GlobalHolder.getHolder().getUser() != null && GlobalHolder.getHolder().getUser().shop_id != null &&
                    GlobalHolder.getHolder().getUser().shop_id.equals(materialInfo.getShopInfo().getShop_id())) {
                //自己
                holder.tv_add_friend.setText("我");
                holder.layout_add_friend.setClickable(false);
                holder.tv_add_friend.setCompoundDrawablesWithIntrinsicBounds(null,
                        null,
                        null,
                        null);
            } else {
                if (relation_type == -11 || relation_type == -2) {
                    //未成为好友
                    holder.tv_add_friend.setText("加好友");
                    // The second argument is the top drawable, so the icon sits above the text;
                    // the other branches clear all four drawables so a reused row does not keep
                    // the icon.
                    holder.tv_add_friend.setCompoundDrawablesWithIntrinsicBounds(null,
                            context.getResources().getDrawable(R.drawable.icon_add_friend),
                            null,
                            null);
                    PopularPersonClickListener onClickListenerImpl = new PopularPersonClickListener(this);
                    onClickListenerImpl.setClickType(holder.layout_add_friend.getId());
                    onClickListenerImpl.setPosition(position);
                    // Clickable is set back to true because the other branches turn it off on
                    // views that may be reused here.
                    holder.layout_add_friend.setClickable(true);
                    holder.layout_add_friend.setOnClickListener(onClickListenerImpl);
                } else {
                    //已成为好友
                    holder.tv_add_friend.setText("已添加好友");
                    holder.layout_add_friend.setClickable(false);
                    holder.tv_add_friend.setCompoundDrawablesWithIntrinsicBounds(null,
                            null,
                            null,
                            null);
                }
            }
        } else {
            //已成为好友
            holder.tv_add_friend.setText("已添加好友");
            holder.layout_add_friend.setClickable(false);
            holder.tv_add_friend.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    null,
                    null);
        }

        //点击进入店铺

        PopularPersonClickListener onClickListenerImpl = new PopularPersonClickListener(this);
        // Unlike the avatar, the enter-shop icon gets a listener on every bind.
        onClickListenerImpl.setClickType(holder.img_enter_shop.getId());
        onClickListenerImpl.setPosition(position);
        holder.img_enter_shop.setOnClickListener(onClickListenerImpl);

    }

    /**
     * 展示商品及标签
     */
    private ViewHolder setGoodsView(ViewHolder holder, final MaterialInfo info, final int pos) {
        if(Screen_Width == 0){
            Screen_Width = context.getResources().getDisplayMetrics().widthPixels;
            int Label_Margin_left = Util.dpToPx(context.getResources(),20);
            int Img_Label_Width = Util.dpToPx(context.getResources(),17);
            Label_Width = (int)Screen_Width - Label_Margin_left * 2 - Img_Label_Width;
        }

        final List<MarketProduct> goods = info.getGoodsList();

        //设置展示商品个数
        goods_cnt = 3;

        // The strip is the screen width less the 54 dp enter-shop icon and 20 dp padding on each
        // side. With 1080 px where 54 dp is 162 px and 20 dp is 60 px, the strip is 1080 - 162 -
        // 120 = 798 px and each cell starts at 798 / 3 = 266 px.
        int VLayout_Padding = Util.dpToPx(context.getResources(),20);
        int VLayout_Margin_Right = Util.dpToPx(context.getResources(),10);
        int VLayOut_Width = Util.dpToPx(context.getResources(),54);
        int VLayout_Cnt_Width = (int)Screen_Width - VLayOut_Width - VLayout_Padding * 2;
        final LinearLayout layout_shop_goods_h = holder.layout_shop_goods_h;
        final ImageView img_enter_shop = holder.img_enter_shop;

        // The enter-shop icon is pinned to the right edge at its fixed width, and the strip gets
        // the computed width; both take the full row height.
        RelativeLayout.LayoutParams layoutParams_img = new RelativeLayout.LayoutParams(VLayOut_Width,ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams_img.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        img_enter_shop.setLayoutParams(layoutParams_img);

        RelativeLayout.LayoutParams layoutParams_cnt = new RelativeLayout.LayoutParams(VLayout_Cnt_Width,ViewGroup.LayoutParams.MATCH_PARENT);
        layout_shop_goods_h.setLayoutParams(layoutParams_cnt);
        //清除线性布局中的VLayout
        layout_shop_goods_h.removeAllViewsInLayout();
        // Always makes goods_cnt cells: products in list order first, then empty panels. With two
        // goods, i = 0 and 1 show products and i = 2 becomes a panel because 3 > 2; with five
        // goods only the first three are shown.
        for(int i = 0; i<goods_cnt; i++){

            //商品数不足展示个数时，用空面板补齐
            if(goods.size() < goods_cnt && (i+1) > goods.size()){
                //空面板
                ImageView vGoods = null;

                // The panel has only a background colour and no listener, so it keeps the strip's
                // spacing without opening anything.
                vGoods = new ImageView(context);
                vGoods.setBackgroundColor(context.getResources().getColor(R.color.fragment_bg));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(VLayout_Cnt_Width/goods_cnt, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, VLayout_Margin_Right, 0);
                // Weight 1 on every cell, panels included, makes LinearLayout share any spare or
                // missing width equally, so the three cells stay the same size.
                layoutParams.weight = 1;
                vGoods.setLayoutParams(layoutParams);
                layout_shop_goods_h.addView(vGoods);
            }else{
                final MarketProduct goods_info = goods.get(i);
                //正常展示商品

                final VerticalGoodsInfoView mGoodsView = new VerticalGoodsInfoView(context);
                final int position = i;

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(VLayout_Cnt_Width/goods_cnt, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, VLayout_Margin_Right, 0);
                layoutParams.weight = 1;
                mGoodsView.setLayoutParams(layoutParams);
                // The image gets the cell's base width, so its size follows the strip width
                // computed above.
                mGoodsView.setGoodsImageRatioByWidth(VLayout_Cnt_Width / goods_cnt, 1f);
                mGoodsView.setSellInfoVisible(false);
                // This call hides the commission label; the size-specific call further down sets
                // its size and colour while keeping it hidden.
                mGoodsView.setLabelCommissionAttr(-1f, null, View.GONE);
                mGoodsView.setInfoMargin(0, 0, 0, Util.dpToPx(context.getResources(),2));
                mGoodsView.setMoneyMargin(0,0,0,0);
                mGoodsView.setGoodsInfo(goods_info);
                mGoodsView.setLayoutsLines(2).needShowSeperate(false);


                mGoodsView.setGoodsName(goods_info.getTitle());
                mGoodsView.setCommission(goods_info.getSale_price());

                // Goods cells use click type 3 and also carry the goods index, while the row's
                // other listeners use a view id as type; pos is the row position and i the index
                // in the goods list.
                final PopularPersonClickListener onClickListenerImpl = new PopularPersonClickListener(this);
                onClickListenerImpl.setGoodsIndex(position);
                onClickListenerImpl.setPosition(pos);
                onClickListenerImpl.setClickType(3);
                mGoodsView.setOnClickListener(onClickListenerImpl);

                // Screen_Width is in pixels, so screens narrower than 1440 px get size 14.5 and
                // wider ones 16; a 1080 px screen takes this first branch.
                if(Screen_Width < Standard_Screen_Width){
                    mGoodsView.setLabelCommissionAttr(14.5f, "#fd6847", View.GONE);
                    mGoodsView.setMoneyViewAttr(14.5f, "#fd6847", 14.5f, "#fd6847", 14.5f, "#fd6847");
                }else{
                    //高清大屏
                    mGoodsView.setLabelCommissionAttr(16f, "#fd6847", View.GONE);
                    mGoodsView.setMoneyViewAttr(16f, "#fd6847", 16f, "#fd6847", 16f, "#fd6847");
                }
                layout_shop_goods_h.addView(mGoodsView);
            }
        }

        // Tags are only rebuilt when there is at least one. Otherwise the label container is
        // emptied of the views from the recycled row.
        if (!(null == info) && !(null == info.getExtInfo()) && info.getExtInfo().size() > 0) {
            List<String> tags = info.getExtInfo();
            // Tag rows left from a reused view are removed before the first row is rebuilt.
            holder.layout_father_label.removeAllViewsInLayout();
            int mTotalLength = 0;

            LinearLayout.LayoutParams layoutParams_child_root = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams_child_root.setMargins(0, 0, 0, 0);
            layoutParams_child_root.gravity = Gravity.LEFT;
            // The first row is a new LinearLayout on each bind, replacing the holder's inflated
            // reference. It starts with the 17 dp tag icon and is attached before any tag is
            // added, so it appears even if the first tag already wraps.
            holder.layout_label_1 = new LinearLayout(context);
            holder.layout_label_1.setLayoutParams(layoutParams_child_root);

            ImageView ivLabel = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.dpToPx(context.getResources(),17), LinearLayout.LayoutParams.WRAP_CONTENT);
            ivLabel.setLayoutParams(layoutParams);
            layoutParams.gravity = Gravity.LEFT;
            ivLabel.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_label));
            holder.layout_label_1.addView(ivLabel);

            holder.layout_father_label.addView(holder.layout_label_1);

            LinearLayout mLinearLayout = null;
            // Tags wrap greedily. Each tag is added to the current row and the row is measured. If
            // the row reaches Label_Width, the tag is taken back and starts a new row indented 17
            // dp, the icon's width, so later rows line up under the first tag. With tags A, B and
            // C, where adding C makes row one reach Label_Width, A and B stay beside the icon and
            // C opens row two. Once a second row exists, no later tag goes back to the first.
            for (int i = 0; i < tags.size(); i++) {
                TextView mTextView = new TextView(context);
                LinearLayout.LayoutParams layoutParams_child = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int space = Util.dpToPx(context.getResources(),10);
                layoutParams_child.setMargins(space, 0, 0, 0);// 4个参数按顺序分别是左上右下
                mTextView.setLayoutParams(layoutParams_child);
                mTextView.setText(tags.get(i));
                mTextView.setTextColor(context.getResources().getColor(R.color.txt_grey_deep));
                mTextView.setTextSize(16);

                // While mLinearLayout is null the first row is still being filled.
                if (mLinearLayout == null) {
                    holder.layout_label_1.addView(mTextView);
                    holder.layout_label_1.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mTotalLength = holder.layout_label_1.getMeasuredWidth();

                    if (mTotalLength >= Label_Width) {
                        holder.layout_label_1.removeView(mTextView);
                        LinearLayout.LayoutParams layoutParams_child_root_new = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        int space_new = Util.dpToPx(context.getResources(),17);
                        layoutParams_child_root_new.setMargins(space_new, 0, 0, 0);
                        layoutParams_child_root_new.gravity = Gravity.LEFT;
                        mLinearLayout = new LinearLayout(context);
                        mLinearLayout.setLayoutParams(layoutParams_child_root_new);

                        // A new row is attached only when it fills up or the last tag has been
                        // placed, so a row opened by a middle tag stays detached until then.
                        mLinearLayout.addView(mTextView);
                        //最后一个需要将mLinearLayout添加到父容器中
                        if (i == tags.size() - 1) {
                            holder.layout_father_label.addView(mLinearLayout);
                        }
                    }
                } else {
                    mLinearLayout.addView(mTextView);
                    mLinearLayout.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    mTotalLength = mLinearLayout.getMeasuredWidth();
                    if (mTotalLength >= Label_Width) {
                        mLinearLayout.removeView(mTextView);
                        // The full row is attached before it is replaced, so rows appear in the
                        // order they were filled.
                        holder.layout_father_label.addView(mLinearLayout);

                        LinearLayout.LayoutParams layoutParams_child_root_new = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        int space_new = Util.dpToPx(context.getResources(), 17);
                        layoutParams_child_root_new.setMargins(space_new, 0, 0, 0);
                        layoutParams_child_root_new.gravity = Gravity.LEFT;
                        mLinearLayout = new LinearLayout(context);
                        mLinearLayout.setLayoutParams(layoutParams_child_root_new);

                        mLinearLayout.addView(mTextView);
                        if (i == tags.size() - 1) {
                            holder.layout_father_label.addView(mLinearLayout);
                        }
                    } else {
                        //最后一个需要将mLinearLayout添加到父容器中
                        if (i == tags.size() - 1) {
                            // The last tag fitted, so the open row is attached here; this is how a
                            // row that never fills up reaches the container.
                            holder.layout_father_label.addView(mLinearLayout);
                        }
                    }
                }
            }
        } else {
            holder.layout_father_label.removeAllViews();
        }
        return holder;
    }
}
