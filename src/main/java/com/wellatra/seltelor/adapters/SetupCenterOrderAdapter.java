/*
 * Renders each order as a list row with an optional HTML tax tip, a block of square goods
 * thumbnails wrapped at five per row, and a summary of line count and payment total. getView binds
 * a recycled ViewHolder and then calls setTaxTips, setPictures and setSummaryInfo in turn.
 * setPictures clears the row and rebuilds it through createGoodsByRow and createGoods. Every
 * thumbnail uses the side length picWidth, computed once in the constructor from the screen width.
 * Each thumbnail's tag encodes its order position and goods index, and its click goes to a
 * SetupCenterOrderClickListener holding this adapter.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.UIComponent.GoodsWithLabelView;

import java.util.List;

/**
 * 订单列表Adapter
 */
public class SetupCenterOrderAdapter extends CustomBaseAdapter<OrderInfo> {
    // onclick view index offset
    private final int OFFSET = 1000;
    /**
     * Upper limit of thumbnails per row; it drives both the width split in calcPicWidthHeight and
     * the row splitting in setPictures, so changing it keeps the two consistent.
     */
    private final int PIC_BY_ROW_MAX_NUMBER = 5;
    private int picWidth = 0;
    private boolean isGoToDetail = true;
    private boolean isStartPaySuccess;

    /**
     * @param isStartPaySuccess 是否来自支付成功页
     */
    public SetupCenterOrderAdapter(Activity context, boolean isStartPaySuccess) {
        super(context);
        this.isStartPaySuccess = isStartPaySuccess;
        calcPicWidthHeight();
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public SetupCenterOrderAdapter setIsGoToDetail(boolean isGoToDetail) {
        this.isGoToDetail = isGoToDetail;
        return this;
    }

    /**
     * 计算商品图宽高
     */
    private void calcPicWidthHeight() {
        // Worked example at 1080px wide and density 3: 15dp is 45px, so 90 comes off for the side
        // margins, and 6dp is 18px times 4 gaps gives 72, leaving 918; integer division by 5 gives
        // 183 (183.6 truncated).
        picWidth = context.getResources().getDisplayMetrics().widthPixels;
        picWidth -= Util.dpToPx(context.getResources(), 15) * 2;// 去除左右边margin
        picWidth -= Util.dpToPx(context.getResources(), 6) * (PIC_BY_ROW_MAX_NUMBER - 1);// 去除图之间的margin
        picWidth /= PIC_BY_ROW_MAX_NUMBER;// 除以最大图片数量，求出图片宽度
        // 高度等于宽度
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when no recycled row is offered; otherwise the view lookups cached in the
        // ViewHolder tag are reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.adapter_setup_center_list_item, null);
            holder.tips = (TextView) convertView.findViewById(R.id.tv_tips);
            holder.picList = (LinearLayout) convertView.findViewById(R.id.layout_pic_list);
            holder.goodsNumber = (TextView) convertView.findViewById(R.id.tv_goods_number);
            holder.totalPrice = (TextView) convertView.findViewById(R.id.tv_total_price_info);
            holder.setupBtn = (TextView) convertView.findViewById(R.id.tv_setup);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderInfo orderInfo = dataList.get(position);
        setTaxTips(orderInfo, holder);
        setPictures(orderInfo, holder, position);// 商品图片列表
        setSummaryInfo(orderInfo, holder);// 商品数量，总计金额
        return convertView;
    }

    private void setTaxTips(OrderInfo orderInfo, ViewHolder holder) {
        if (!Util.isEmpty(orderInfo.getTax_message())) {
            holder.tips.setVisibility(View.VISIBLE);
            holder.tips.setText(Html.fromHtml(orderInfo.getTax_message()));
        } else {
            holder.tips.setVisibility(View.GONE);
        }
    }

    /**
     * 显示商品总数和总价
     */
    private void setSummaryInfo(OrderInfo orderInfo, ViewHolder holder) {
        // Counts detail lines rather than summing quantities, so one line with quantity 3 shows
        // "1件商品"; a null list counts as 0.
        int goodsNum = orderInfo.getOrder_details() != null ? orderInfo.getOrder_details().size() : 0;
        holder.goodsNumber.setText(String.format("%d件商品", goodsNum));
        // The label and the amount get two different font colours through Html.fromHtml, and the
        // amount is formatted by MathUtil.with2DEC.
        holder.totalPrice.setText(Html.fromHtml("<font color='#929292'>合计: </font><font color='#fd6847'>" + MathUtil
                .with2DEC(orderInfo.getPayment_amount()) + "</font>"));
    }

    /**
     * 添加一单的商品列表<br/>
     */
    private void setPictures(OrderInfo orderInfo, final ViewHolder holder, int groupPosition) {
        // A recycled row still holds the previous order's thumbnail rows, so they must be cleared
        // first or they would pile up; an empty or null goods list leaves the block empty.
        holder.picList.removeAllViews();
        List<OrderDetail> goodsList = orderInfo.getOrder_details();
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }
        // 根据商品个数，生成每行需要显示的布局个数
        // 除法向上取整，如：10/5=2，(10+5-1)/5=2，11/5=2，(11+5-1)/5=3
        int rowCount = (goodsList.size() + PIC_BY_ROW_MAX_NUMBER - 1) / PIC_BY_ROW_MAX_NUMBER;
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            LinearLayout rowLayout = createGoodsByRow(goodsList, rowIndex, groupPosition);
            holder.picList.addView(rowLayout);
        }
    }

    /**
     * 生成某一行的图列表
     *
     * @param goodsList 商品列表
     * @param rowIndex 行索引
     * @param groupPosition 组位置
     * @return 图列表
     */
    private LinearLayout createGoodsByRow(List<OrderDetail> goodsList, int rowIndex, int groupPosition) {
        // 商品图布局
        LinearLayout picLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        picLayout.setLayoutParams(layoutParams);
        picLayout.setPadding(0, Util.dpToPx(context.getResources(), 10), 0, 0);
        picLayout.setOrientation(LinearLayout.HORIZONTAL);
        // 遍历显示该行图列表
        int loopCount = goodsList.size() - rowIndex * PIC_BY_ROW_MAX_NUMBER > PIC_BY_ROW_MAX_NUMBER ? PIC_BY_ROW_MAX_NUMBER
                : goodsList.size() - rowIndex * PIC_BY_ROW_MAX_NUMBER;
        for (int j = 0; j < loopCount; j++) {
            // Converts the row and column back into a flat index into goodsList, e.g. row 1,
            // column 1 gives 6.
            int imgIndex = rowIndex * PIC_BY_ROW_MAX_NUMBER + j;
            View picView = createGoods(goodsList, imgIndex, groupPosition);
            picLayout.addView(picView);
        }
        return picLayout;
    }

    /**
     * 生成商品图<br/>
     *
     * @param goodsList 商品集合
     * @param index 索引
     * @param groupPosition 组索引
     * @return 图
     */
    private View createGoods(List<OrderDetail> goodsList, int index, int groupPosition) {
        GoodsWithLabelView picView = new GoodsWithLabelView(context);
        // Width and height are both picWidth, so every thumbnail is square.
        LinearLayout.LayoutParams picViewlayoutParams = new LinearLayout.LayoutParams(picWidth, picWidth);
        picViewlayoutParams.setMargins(0, 0, Util.dpToPx(context.getResources(), 6), 0);
        picView.setLayoutParams(picViewlayoutParams);
        // For order 3 and goods 2 the tag is 3002; the two parts can be separated again only while
        // a goods index stays below OFFSET (1000).
        picView.setTag(groupPosition * OFFSET + index);// 组索引乘以偏移量，再加商品索引
        OrderDetail goods = goodsList.get(index);
        picView.setGoods(goods.getGoods_index_image(), goods.getOverseasTagName(), goods.getOverseasTagUrl());
        picView.setGoodsNumber(goods.getSku_quantity());
        // A new listener is made for every thumbnail on each bind; it receives this adapter and
        // reads the clicked view, whose tag identifies the item.
        picView.setOnClickListener(new SetupCenterOrderClickListener(this));
        return picView;
    }

    class ViewHolder {
        public TextView tips = null;
        public LinearLayout picList = null;
        public TextView goodsNumber = null;
        public TextView totalPrice = null;
        public TextView setupBtn = null;
    }
}
