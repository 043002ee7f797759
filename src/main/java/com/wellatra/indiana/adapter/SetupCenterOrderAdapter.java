/*
 * Adapter for a list of orders. Each row shows an optional tax notice, the order's goods pictures
 * in rows of up to five, the goods count and payment total, and a setup button. getView reuses row
 * views through a tag-held holder and rebuilds the picture rows on each bind. Picture tiles and
 * the setup button get click listener objects that hold this adapter, and payOrder opens the pay
 * screen for one order and passes the other orders along.
 */
package com.wellatra.indiana.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.indiana.base.CustomBaseAdapter;
import com.wellatra.indiana.entities.OrderDetail;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.ordermanager.IndianaPayActivity;
import com.wellatra.indiana.utils.MathUtil;
import com.wellatra.indiana.utils.ToastUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.view.UIComponent.GoodsWithLabelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有订单的适配器
 */
public class SetupCenterOrderAdapter extends CustomBaseAdapter<OrderInfo> {

    /**
     * Multiplier for picture tags: a tile's tag is position * 1000 + index, e.g. position 2, goods
     * 3 gives 2003, which stays distinct while an order has fewer than 1000 goods.
     */
    private final int OFFSET = 1000;
    private final int PIC_BY_ROW_MAX_NUMBER = 5; // 每一行显示图片的最大个数
    private int picWidth = 0;
    /**
     * Passed unchanged to the pay screen in payOrder.
     */
    private boolean isStartPaySuccess;
    boolean isGoToDetail = true; // 点击是否跳转detail

    public SetupCenterOrderAdapter(Activity context, boolean isStartPaySuccess) {
        super(context);
        this.isStartPaySuccess = isStartPaySuccess;
        calcPicWidthHeight();
    }

    public SetupCenterOrderAdapter setIsGoToDetail(boolean isGoToDetail) {
        this.isGoToDetail = isGoToDetail;
        return this;
    }

    /**
     * Splits the screen width among five square tiles after 15 dp padding on each side and four 6
     * dp gaps. For example, a 1080 px screen where 15 dp is 45 px and 6 dp is 18 px gives (1080 -
     * 90 - 72) / 5 = 183 px, with integer division dropping the remainder.
     */
    private void calcPicWidthHeight() {
        picWidth = context.getResources().getDisplayMetrics().widthPixels;
        picWidth -= Util.dpToPx(context.getResources(), 15) * 2;
        picWidth -= Util.dpToPx(context.getResources(), 6) * (PIC_BY_ROW_MAX_NUMBER - 1);
        picWidth = picWidth / PIC_BY_ROW_MAX_NUMBER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder myViewHolder;
        // A new row inflates the layout and caches its views in a holder stored as the view's tag,
        // while a recycled row takes the holder back from the tag. Every bind below therefore has
        // to reset all the state it sets.
        if (convertView == null) {
            myViewHolder = new OrderViewHolder(this);
            convertView = inflater.inflate(R.layout.adapter_setup_center_list_item, null);
            myViewHolder.tipsView = (TextView) convertView.findViewById(R.id.tv_tips);
            myViewHolder.picContainer = (LinearLayout) convertView.findViewById(R.id.layout_pic_list);
            myViewHolder.goodsNumberView = (TextView) convertView.findViewById(R.id.tv_goods_number);
            myViewHolder.totalPriceView = (TextView) convertView.findViewById(R.id.tv_total_price_info);
            myViewHolder.setupView = (TextView) convertView.findViewById(R.id.tv_setup);
            convertView.setTag(myViewHolder);
        } else {
            myViewHolder = (OrderViewHolder) convertView.getTag();
        }
        OrderInfo orderInfo = dataList.get(position);
        setTaxTips(orderInfo, myViewHolder);
        setPictures(orderInfo, myViewHolder, position);
        setSummaryInfo(orderInfo, myViewHolder);
        setSetup(position, myViewHolder);
        return convertView;
    }

    private void setTaxTips(OrderInfo orderInfo, OrderViewHolder myViewHolder) {
        if (!Util.isEmpty(orderInfo.getTax_message())) {
            myViewHolder.tipsView.setVisibility(View.VISIBLE);
            myViewHolder.tipsView.setText(Html.fromHtml(orderInfo.getTax_message()));
        } else {
            myViewHolder.tipsView.setVisibility(View.GONE);
        }
    }

    private void setSummaryInfo(OrderInfo orderInfo, OrderViewHolder myViewHolder) {
        int goodsNumber = 0;
        if (orderInfo.getOrder_details() != null) {
            goodsNumber = orderInfo.getOrder_details().size();
        }
        myViewHolder.goodsNumberView.setText(String.format("%d件商品", goodsNumber));
        myViewHolder.totalPriceView.setText(Html
                .fromHtml("<font color='#929292'>合计: </font><font color='#fd6847'>" + MathUtil.with2DEC(orderInfo.getPayment_amount()) + "</font>"));
    }

    private void setPictures(OrderInfo orderInfo, OrderViewHolder myViewHolder, int position) {
        // Clears the picture rows left over from the order this recycled view showed before.
        myViewHolder.picContainer.removeAllViews();
        List<OrderDetail> goodsList = orderInfo.getOrder_details();
        if (goodsList == null || goodsList.size() == 0) {
            return;
        }
        // Ceiling division: 7 goods give (7 + 4) / 5 = 2 rows, and 5 goods give 1.
        int rowNumber = (goodsList.size() + PIC_BY_ROW_MAX_NUMBER - 1) / PIC_BY_ROW_MAX_NUMBER;
        for (int i = 0; i < rowNumber; i++) {
            LinearLayout goodsByRow = createGoodsByRow(goodsList, i, position);
            myViewHolder.picContainer.addView(goodsByRow);
        }
    }

    private LinearLayout createGoodsByRow(List<OrderDetail> goodsList, int rowIndex, int position) {
        LinearLayout goodsByRow = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        goodsByRow.setLayoutParams(params);
        goodsByRow.setPadding(0, Util.dpToPx(context.getResources(), 10), 0, 0);
        goodsByRow.setOrientation(LinearLayout.HORIZONTAL);
        int picNum = 0;
        // Full rows hold five pictures and the last row holds the rest, e.g. row 1 of 7 goods gets
        // 7 - 5 = 2 pictures.
        if ((goodsList.size() - rowIndex * PIC_BY_ROW_MAX_NUMBER) > PIC_BY_ROW_MAX_NUMBER) {
            picNum = PIC_BY_ROW_MAX_NUMBER;
        } else {
            picNum = goodsList.size() - rowIndex * PIC_BY_ROW_MAX_NUMBER;
        }
        for (int i = 0; i < picNum; i++) {
            goodsByRow.addView(createGoods(goodsList, rowIndex * PIC_BY_ROW_MAX_NUMBER + i, position));
        }
        return goodsByRow;
    }

    private View createGoods(List<OrderDetail> goodsList, int index, int position) {
        GoodsWithLabelView goodsWithLabelView = new GoodsWithLabelView(context);
        // Each tile is a square of the computed width with a 6 dp right margin; its tag records
        // the list position and goods index via OFFSET.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(picWidth, picWidth);
        params.setMargins(0, 0, Util.dpToPx(context.getResources(), 6), 0);
        goodsWithLabelView.setLayoutParams(params);
        goodsWithLabelView.setTag(position * OFFSET + index);
        OrderDetail goods = goodsList.get(index);
        goodsWithLabelView.setGoods(goods.getGoods_index_image(), goods.getOverseasTagName(), goods.getOverseasTagUrl());
        goodsWithLabelView.setGoodsNumber(goods.getSku_quantity());
        goodsWithLabelView.setOnClickListener(new GoodsClickListener(this, goods));
        return goodsWithLabelView;
    }

    private void setSetup(final int position, OrderViewHolder myViewHolder) {
        // A fresh listener is attached on each bind, since a recycled row's old listener holds the
        // position it was built for.
        myViewHolder.setupView.setOnClickListener(new SetupClickListener(this, position));
    }

    final void payOrder(int position) {
        OrderInfo orderInfo = dataList.get(position);
        // Orders whose final payment is zero or less stop here with a toast and never reach the
        // pay screen.
        if (orderInfo.getFinalPaymentFloat() <= 0) {
            ToastUtil.showCenter(context, "订单金额为0");
            return;
        }

        // Copies the list and drops the order being paid, so the pay screen receives only the
        // remaining orders; 103 is the request code the result comes back with.
        ArrayList<OrderInfo> otherOrder = new ArrayList<>(dataList);
        if (position >= 0 && position < otherOrder.size()) {
            otherOrder.remove(position);
        }
        IndianaPayActivity.startActivityForResultClearCenter(context, 103, otherOrder, orderInfo.getPayment_amount(), orderInfo.getOrder_no(),
                orderInfo.getShop_id(), orderInfo.getWp_aid(), isStartPaySuccess, orderInfo.getGlobalPayInt(), orderInfo.getIsSupportBankInt());
    }

}
