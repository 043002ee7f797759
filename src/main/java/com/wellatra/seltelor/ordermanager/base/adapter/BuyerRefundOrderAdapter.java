/*
 * Shows the buyer's list of refund orders. For each row it fills the shop name and the paid and
 * refunded amounts, builds one product block per order detail, and picks a status text and bottom
 * buttons from the refund type and refund status codes. Bottom-button taps come back through
 * bottomClick, which sends each action string to a confirmation dialog, a server call whose
 * handler is bound to the row's OrderInfo, or a screen launch. Rows are looked up by position in
 * dataList, so a position stored in a listener must still index the same row when it fires.
 */
package com.wellatra.seltelor.ordermanager.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.entities.OrderDetail;
import com.wellatra.seltelor.entities.OrderInfo;
import com.wellatra.seltelor.httpclient.OrderRestUsage;
import com.wellatra.seltelor.market.PreviewActivity;
import com.wellatra.seltelor.ordermanager.DeliverInfoActivity;
import com.wellatra.seltelor.ordermanager.buys.BuyerRefundInfoDetailActivity;
import com.wellatra.seltelor.shopmamager.index.ShopIndexActivity;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 买家退款中
 */
public class BuyerRefundOrderAdapter extends BaseOrderListAdapter {

    public BuyerRefundOrderAdapter(Activity context) {
        super(context);
    }

    public BuyerRefundOrderAdapter(Fragment fragment) {
        super(fragment);
    }

    /**
     * Fills the row header and amounts. The buyer label shows only the small shop icon with empty
     * text, and the receiver-name slot shows the shop title and the shop-type label.
     */
    @Override
    protected void initTxt(ViewHolder holder, OrderInfo data, int position) {
        holder.buyersLabelTxtView.setText("");
        holder.buyersLabelTxtView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_shop_small_tag), null, null, null);
        holder.orderItemReLay.setBackgroundColor(Color.WHITE);
        holder.productLinLay.setPadding(0, 0, 0, 0);

        // Sets all four blocks on every bind, three hidden and the buyer-refund block shown, so no
        // block keeps a state from an earlier setup of the same views.
        holder.actuallyRelay.setVisibility(View.GONE);
        holder.refundInfoRelay.setVisibility(View.GONE);
        holder.buyeOrderTxtReLay.setVisibility(View.GONE);
        holder.buyerRefundOrderTxtReLay.setVisibility(View.VISIBLE);


        holder.receiverNameTxtView.setText(data.getShop_title());
        holder.shopWithLabelView.setShopLabel(data.getShop_type(), data.getShopTypeTxt());
        // With no refund info both amounts read "0". Otherwise the traded amount and the refunded
        // balance come already formatted from the refund info.
        if (data.getRefund_info() != null) {
            holder.buyerAmountMoneyTxtView.setShowMoney(data.getRefund_info().getTransAmountStr());
            holder.refundAmountMoneyTxtView.setShowMoney(data.getRefund_info().getFormatRefundBalance());
        } else {
            holder.buyerAmountMoneyTxtView.setShowMoney("0");
            holder.refundAmountMoneyTxtView.setShowMoney("0");
        }
        // Runs after setShopLabel, so the width limit is based on the label just set.
        setReceiverNameTxtMaxWidth(holder, data);

    }

    /**
     * Caps the shop-name width so that the name, the shop label and the status text fit on one
     * line. Example at density 3: screen 1080 less 30+30 padding gives 1020; subtract 45 (15dp), a
     * 120px status text, 230 for a 200px label plus its 10dp gap, and 150 (50dp), which gives a
     * maxWidth of 475.
     */
    private void setReceiverNameTxtMaxWidth(ViewHolder holder, OrderInfo data) {
        int maxWidth;
        int screenLeftMargin = 0;
        // Usable row width is the screen width less the row's left and right padding.
        screenLeftMargin = screenWidth - holder.buyerRelayout.getPaddingLeft() - holder.buyerRelayout.getPaddingRight();

        int orderPayStatusTextMaxWidth = 0;

        orderPayStatusTextMaxWidth = DensityUtil.dp2px(context, 15);
        // Despite its name, imgWidth is the pixel width of whatever text the order-status view
        // holds at this point, measured with that view's paint.
        float imgWidth = holder.orderStatusTxtView.getPaint().measureText(holder.orderStatusTxtView.getText().toString());

        float measureText = holder.shopWithLabelView.getMeasureText();
        // A shown shop label reserves its text width plus a 10dp gap. With no label, nothing is
        // reserved.
        if (measureText > 0) {
            measureText = (int) (DensityUtil.dp2px(context, 10) + measureText);
        } else {
            measureText = 0;
        }
        int receiverNameTxtMaxWidth1 = (int) (screenLeftMargin - orderPayStatusTextMaxWidth - imgWidth - measureText - DensityUtil.dp2px(context, 50));
        // When the reserved space uses up the whole row, the limit would be zero or negative, so a
        // fixed cap of 1000 pixels is used instead.
        if (receiverNameTxtMaxWidth1 <= 0) {
            receiverNameTxtMaxWidth1 = 1000;
        }
        maxWidth = receiverNameTxtMaxWidth1;
        holder.receiverNameTxtView.setMaxWidth(maxWidth);
    }

    /**
     * Sets the row's status text and returns its bottom buttons. The choice is made first by
     * refund type ("0" or any other value) and then by refund status "0" to "7". Returns null when
     * refund info is missing, for status codes not listed, and for several listed states. Finished
     * or closed refunds get a list that stays empty unless isShowInDetail() is true.
     */
    @Override
    protected List<BottomButton> getBottomBtnObjAndSwitchStatus(ViewHolder holder, int position) {
        OrderInfo data = dataList.get(position);
        /* 是否组团订单 */
        boolean groupbuyOrder = data.isGroupbuyOrder();
        /* 组团是否结束 */
        boolean groupbuyStatusStop = data.isGroupbuyStatusStop();

        // With no refund info neither branch runs: the status text is left as it was and null is
        // returned.
        if (data.getRefund_info() != null) {
            // Refund type "0" path: state "0" offers cancel, "3" to "6" may offer delete, and "1",
            // "2" and "7" have no buttons.
            if ("0".equals(data.getRefund_info().getRefund_type())) {
                if ("0".equals(data.getRefund_info().getRefund_status())) {
                    holder.orderStatusTxtView.setText("待确认");
                    return getRefundBtnList(data.getOrder_type());
                } else if ("1".equals(data.getRefund_info().getRefund_status())) {
                    // States "1" and "2" clear the status text and show no buttons.
                    holder.orderStatusTxtView.setText("");
                    return null;
                } else if ("2".equals(data.getRefund_info().getRefund_status())) {
                    holder.orderStatusTxtView.setText("");
                    return null;
                } else if ("3".equals(data.getRefund_info().getRefund_status())) {
                    /* 判断组团失败/成功 */
                    if (groupbuyOrder) {
                        // A stopped group gives the group-failure text. Otherwise order_biz_type_2
                        // "1" or "5" together with order_biz_status "5" each pick their own text,
                        // and anything else gets the plain refunded text. Example: type_2 "5", biz
                        // status "5", group not stopped gives 申请失败已退款.
                        if (groupbuyStatusStop) {
                            holder.orderStatusTxtView.setText("组团失败已退款");
                        } else {
                            /* 拼团退款 */
                            if ("1".equals(data.getOrder_biz_type_2()) && "5".equals(data.getOrder_biz_status())) {
                                holder.orderStatusTxtView.setText("未中奖已退款");
                            } else if ("5".equals(data.getOrder_biz_type_2()) && "5".equals(data.getOrder_biz_status())) {
                                holder.orderStatusTxtView.setText("申请失败已退款");
                            } else {
                                holder.orderStatusTxtView.setText("已退款");
                            }
                        }
                    } else {
                        holder.orderStatusTxtView.setText("已退款");
                    }
                    // Finished refund: the only possible button is delete, and only when
                    // isShowInDetail() holds.
                    return getRefundCloseBtnList(data);
                } else if ("4".equals(data.getRefund_info().getRefund_status())) {
                    // States "4", "5" and "6" share the closed text and the same button list.
                    holder.orderStatusTxtView.setText("退款关闭");
                    return getRefundCloseBtnList(data);
                } else if ("5".equals(data.getRefund_info().getRefund_status())) {
                    holder.orderStatusTxtView.setText("退款关闭");
                    return getRefundCloseBtnList(data);
                } else if ("6".equals(data.getRefund_info().getRefund_status())) {
                    holder.orderStatusTxtView.setText("退款关闭");
                    return getRefundCloseBtnList(data);
                } else if ("7".equals(data.getRefund_info().getRefund_status())) {
                    /* 判断组团失败/成功 */
                    if (groupbuyOrder) {
                        // Same group-buy choice as state "3", using the pending-refund texts. No
                        // buttons are returned while the refund is pending.
                        if (groupbuyStatusStop) {
                            holder.orderStatusTxtView.setText("组团失败待退款");
                        } else {
                            /* 拼团退款 */
                            if ("1".equals(data.getOrder_biz_type_2()) && "5".equals(data.getOrder_biz_status())) {
                                holder.orderStatusTxtView.setText("未中奖待退款");
                            } else if ("5".equals(data.getOrder_biz_type_2()) && "5".equals(data.getOrder_biz_status())) {
                                holder.orderStatusTxtView.setText("申请失败待退款");
                            } else {
                                holder.orderStatusTxtView.setText("待退款");
                            }
                        }
                    } else {
                        holder.orderStatusTxtView.setText("待退款");
                    }
                    return null;
                }
            } else {
                // Any refund type other than "0", including null, takes this path, which adds the
                // return-goods states.
                if ("0".equals(data.getRefund_info().getRefund_status())) {
                    holder.orderStatusTxtView.setText("待确认");
                    return getRefundBtnList(data.getOrder_type());
                } else if ("1".equals(data.getRefund_info().getRefund_status())) {
                    // State "1" offers cancel, no logistics and return goods, in that order.
                    holder.orderStatusTxtView.setText("待退货");
                    return getRefundReturnBtnList(data.getOrder_type());
                } else if ("2".equals(data.getRefund_info().getRefund_status())) {
                    // State "2" offers one logistics button, except when order_delivery_status is
                    // "3", where no buttons are returned. Example: order_delivery_status "1" gives
                    // the single 查看物流 button.
                    holder.orderStatusTxtView.setText("已退货待退款");
                    if (data.getRefund_info() != null && "3".equals(data.getRefund_info().getOrder_delivery_status())) {
                        return null;
                    }
                    return getReturnedBeRefundBtnList(data.getOrder_type());
                } else if ("3".equals(data.getRefund_info().getRefund_status())) {
                    holder.orderStatusTxtView.setText("已退款");
                    return getRefundCloseBtnList(data);
                } else if ("4".equals(data.getRefund_info().getRefund_status())) {
                    holder.orderStatusTxtView.setText("退款关闭");
                    return getRefundCloseBtnList(data);
                } else if ("5".equals(data.getRefund_info().getRefund_status())) {
                    holder.orderStatusTxtView.setText("退款关闭");
                    return getRefundCloseBtnList(data);
                } else if ("6".equals(data.getRefund_info().getRefund_status())) {
                    holder.orderStatusTxtView.setText("退款关闭");
                    return getRefundCloseBtnList(data);
                } else if ("7".equals(data.getRefund_info().getRefund_status())) {
                    // State "7" sets its text here and then reaches the final return, so it gets
                    // no buttons.
                    holder.orderStatusTxtView.setText("待退款");
                }
            }
        }
        // Also reached for status codes not listed above, which leave the previous status text on
        // the view.
        return null;
    }

    /**
     * Returns an empty list, not null, when isShowInDetail() is false.
     */
    private List<BottomButton> getRefundCloseBtnList(OrderInfo data) {
        List<BottomButton> list = new ArrayList<>();
        if (data.isShowInDetail()) {
            list.add(new BottomButton("删除退款单", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "deleteRefund"));
        }
        return list;
    }


    /**
     * Single red cancel-refund button, used for state "0" under both refund types.
     */
    private List<BottomButton> getRefundBtnList(String order_type) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("取消退款", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "cancelRefund"));
        return list;
    }


    /**
     * Single button whose action "logistics" bottomClick sends to logistics(position).
     */
    private List<BottomButton> getReturnedBeRefundBtnList(String order_type) {
        List<BottomButton> list = new ArrayList<>();
        list.add(new BottomButton("查看物流", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "logistics"));
        return list;
    }

    /**
     * Two gray buttons, then a red one. Each action string must match a case in bottomClick, or
     * tapping it does nothing.
     */
    private List<BottomButton> getRefundReturnBtnList(String order_type) {
        List<BottomButton> list = new ArrayList<>();

        list.add(new BottomButton("取消退款", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "cancelRefund"));
        list.add(new BottomButton("无需物流", R.drawable.selector_border_tr_gray, R.drawable.selector_gray_white_txt, "withoutLogistics"));
        list.add(new BottomButton("退货", R.drawable.selector_border_tr_red, R.drawable.selector_red_white_txt, "refundReturn"));

        return list;
    }

    /**
     * Builds one row per order detail. Each row holds an image box with optional group-buy and
     * overseas overlays on the left, and a title area on the right with the title, the sku name,
     * and a price-and-quantity column. Rights goods also get a logo in the title area.
     */
    @Override
    protected void addProductView(LinearLayout linearLayout, OrderInfo orderInfo, int position) {
        // Clears the views built on the previous bind; without this, binding the same layout again
        // would stack duplicate product rows.
        linearLayout.removeAllViews();
        // A null details list leaves the product area empty.
        if (orderInfo.getOrder_details() != null) {
            int skuInfoCount = orderInfo.getOrder_details().size();
            for (int i = 0; i < skuInfoCount; i++) {
                OrderDetail orderDetail = orderInfo.getOrder_details().get(i);
                RelativeLayout relativeLayout = new RelativeLayout(context);
                int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                relativeLayout.setPadding(dimensionPixelSize, 0,
                        dimensionPixelSize, 0);
                relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                linearLayout.addView(relativeLayout);

                // The image box is a 90dp square. The title area uses the same size less 15dp as
                // its height.
                int ParentWidth = context.getResources().getDimensionPixelSize(R.dimen.dp90);
                int goodsImgViewWH = ParentWidth;

                RelativeLayout goodsImgViewReLayout = new RelativeLayout(context);
                // Generated ids let sibling views refer to this box in their RIGHT_OF, ALIGN_TOP
                // and ALIGN_BOTTOM rules.
                goodsImgViewReLayout.setId(ViewUtils.generateViewId());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(goodsImgViewWH, goodsImgViewWH);
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp20);
                layoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp20);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                goodsImgViewReLayout.setLayoutParams(layoutParams);
                relativeLayout.addView(goodsImgViewReLayout);

                ImageView goodsImgView = new ImageView(context);
                goodsImgView.setId(ViewUtils.generateViewId());

                goodsImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Placeholder shown until the image loader fills in the picture.
                goodsImgView.setImageResource(R.drawable.zwtx);

                RelativeLayout.LayoutParams rightLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                goodsImgView.setLayoutParams(rightLayoutParams);

                goodsImgViewReLayout.addView(goodsImgView);

                String logoUrl = orderDetail.getGoods_index_image();
                // Orders where isFriendCollOrderType() is true show the shop logo instead of the
                // goods image.
                if (orderInfo.isFriendCollOrderType()) {
                    logoUrl = orderInfo.getShop_logo();
                }
                ImageLoaderUtil.displayImage(context, logoUrl, goodsImgView, getDisplayImageOptions());

                /*添加拼团角标*/
                if (orderDetail.getTrial_group_icon() != null && !TextUtils.isEmpty(orderDetail.getTrial_group_icon())) {
                    ImageView tipGroupTag = new ImageView(context);
                    tipGroupTag.setId(ViewUtils.generateViewId());

                    tipGroupTag.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(DensityUtil.dp2px(context, 20), DensityUtil.dp2px(context, 28));
                    layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    tipGroupTag.setLayoutParams(layoutParams6);
                    goodsImgViewReLayout.addView(tipGroupTag);
                    ImageLoaderUtil.displayImage(context, orderDetail.getTrial_group_icon(), tipGroupTag, getDisplayImageOptions());
                }

                // The overseas tag overlay is inflated into the image box and filled from the
                // detail's tag name and URL.
                if (orderDetail.isShowOverseasTag()) {
                    View view = inflater.inflate(R.layout.foreign_sea_amoy_layout, null);
                    goodsImgViewReLayout.addView(view);
                    LinearLayout foreignLinLay = (LinearLayout) view.findViewById(R.id.foreignLinLay);
                    TextView foreignTxtView = (TextView) view.findViewById(R.id.foreignTxtView);
                    CircleImageView foreignCircleImgView = (CircleImageView) view.findViewById(R.id.foreignCircleImgView);
                    ImageLoaderUtil.displayGoodsForeignLay(context, orderDetail.isShowOverseasTag(), foreignLinLay, foreignTxtView, foreignCircleImgView,
                            orderDetail.getOverseasTagName(), orderDetail.getOverseasTagUrl(), getDisplayImageOptions());
                }

                /*商品标题区域*/
                boolean skuNameIsEmpty = Util.isEmpty(orderDetail.getSku_name());
                RelativeLayout goodsNameReLayout = new RelativeLayout(context);
                goodsNameReLayout.setId(ViewUtils.generateViewId());

                // The title area sits right of the image and spans its top to bottom. Its
                // leftMargin of 15 is in pixels, while the other margins come from dimension
                // resources.
                RelativeLayout.LayoutParams goodsNameReLayout1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, goodsImgViewWH - context.getResources().getDimensionPixelSize(R.dimen.dp15));
                goodsNameReLayout1.leftMargin = 15;
                goodsNameReLayout1.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5);
                goodsNameReLayout1.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5);

                goodsNameReLayout1.addRule(RelativeLayout.ALIGN_TOP, goodsImgViewReLayout.getId());
                goodsNameReLayout1.addRule(RelativeLayout.ALIGN_BOTTOM, goodsImgViewReLayout.getId());
                goodsNameReLayout1.addRule(RelativeLayout.RIGHT_OF, goodsImgViewReLayout.getId());
                goodsNameReLayout1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

                goodsNameReLayout.setLayoutParams(goodsNameReLayout1);

                relativeLayout.addView(goodsNameReLayout);


                /*右边商品单价数量布局*/
                LinearLayout linLay2 = new LinearLayout(context);
                linLay2.setId(ViewUtils.generateViewId());
                linLay2.setOrientation(LinearLayout.VERTICAL);
                linLay2.setGravity(Gravity.RIGHT);
                RelativeLayout.LayoutParams relativeParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // For friend-collaboration orders with no sku name, the price column is centered
                // vertically, matching the title centering further down.
                if (orderInfo.isFriendCollOrderType()) {
                    if (skuNameIsEmpty) {
                        relativeParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    }
                }
                relativeParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

                linLay2.setLayoutParams(relativeParams2);

                goodsNameReLayout.addView(linLay2);
                TextView priceTxtView = new TextView(context);
                priceTxtView.setTextColor(Color.BLACK);
                priceTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp14));
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                priceTxtView.setText("¥ " + orderDetail.getFormatUnitPrice());
                linLay2.addView(priceTxtView, layoutParams2);

                TextView quantityTxtView = new TextView(context);
                quantityTxtView.setTextColor(ContextCompat.getColor(context, R.color.grey20));
                quantityTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp13));
                // Quantity falls back to "0" when the detail has no sku quantity, so the view
                // shows "x0".
                String quantity = "0";
                if (!Util.isEmpty(orderDetail.getSku_quantity())) {
                    quantity = orderDetail.getSku_quantity();
                }
                quantityTxtView.setText("x" + quantity);
                LinearLayout.LayoutParams layoutParamsq = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsq.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp1);
                quantityTxtView.setLayoutParams(layoutParamsq);
                linLay2.addView(quantityTxtView);

                /*好友拼单且无sku_name时隐藏数量*/
                if (orderInfo.isFriendCollOrderType() && skuNameIsEmpty) {
                    quantityTxtView.setVisibility(View.GONE);
                }
                /*商品标题及标签*/
                TextView goodNameTxtView = new TextView(context);
                goodNameTxtView.setId(ViewUtils.generateViewId());

                // The title is limited to two lines and ends with an ellipsis when cut.
                goodNameTxtView.setMaxLines(2);
                goodNameTxtView.setEllipsize(TextUtils.TruncateAt.END);
                goodNameTxtView.setLineSpacing(1, 1.0f);

                goodNameTxtView.setTextColor(Color.BLACK);
                goodNameTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp14));
                RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                if (orderInfo.isFriendCollOrderType()) {
                    if (skuNameIsEmpty) {
                        layoutParams4.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    }
                }
                layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                // Laying the title out left of the price column makes long titles wrap before they
                // reach it, and the 10dp right margin keeps a gap.
                layoutParams4.addRule(RelativeLayout.LEFT_OF, linLay2.getId());
                layoutParams4.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                goodNameTxtView.setLayoutParams(layoutParams4);
                goodsNameReLayout.addView(goodNameTxtView);
                goodNameTxtView.setText(orderDetail.getGoods_title());
                ImageLoaderUtil.displayGoodsTagImage(context, goodNameTxtView, orderDetail.getGoods_title(), orderDetail.getTagImgUrlList());

                /*sku_name*/
                TextView skuNameTxtView = new TextView(context);
                skuNameTxtView.setId(ViewUtils.generateViewId());

                skuNameTxtView.setMaxLines(2);
                skuNameTxtView.setEllipsize(TextUtils.TruncateAt.END);
                skuNameTxtView.setGravity(Gravity.BOTTOM);
                skuNameTxtView.setTextColor(ContextCompat.getColor(context, R.color.grey20));
                skuNameTxtView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.sp13));
                skuNameTxtView.setText(orderDetail.getSku_name());
                // The sku name goes below the title and is held to the bottom of the title area.
                RelativeLayout.LayoutParams layoutParamsNew = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsNew.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
                layoutParamsNew.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                layoutParamsNew.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                layoutParamsNew.addRule(RelativeLayout.BELOW, goodNameTxtView.getId());
                goodsNameReLayout.addView(skuNameTxtView, layoutParamsNew);

                //好友拼单且无sku_name，或sku_name与标题相同时，不显示sku_name
                if (orderInfo.isFriendCollOrderType() && skuNameIsEmpty) {
                    skuNameTxtView.setVisibility(View.GONE);
                } else if (!Util.isEmpty(orderDetail.getSku_name()) && orderDetail.getSku_name().equals(orderDetail.getGoods_title())) {
                    skuNameTxtView.setVisibility(View.GONE);
                }

                //权益商品
                if (orderInfo.getOrderRightsTimeInt() > 0) {
                    ImageView ivRightSignLogo = new ImageView(context);
                    ivRightSignLogo.setId(ViewUtils.generateViewId());
                    RelativeLayout.LayoutParams lpNewlay = new RelativeLayout.LayoutParams(Util.dpToPx(context.getResources(), 47F), Util.dpToPx(context.getResources(), 14F));
                    lpNewlay.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    lpNewlay.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    goodsNameReLayout.addView(ivRightSignLogo, lpNewlay);
                    ImageLoaderUtil.displayImage(context, orderInfo.getRights_logo_url(), ivRightSignLogo);
                    // 清除之前的对其方式 底部对齐
                    layoutParamsNew.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    layoutParamsNew.addRule(RelativeLayout.ABOVE, ivRightSignLogo.getId());
                    // The same params object is already attached, so the view is removed and added
                    // again so that the changed rules take effect.
                    goodsNameReLayout.removeView(skuNameTxtView);
                    // 权益商品，label和skuname重新对齐
                    goodsNameReLayout.addView(skuNameTxtView, layoutParamsNew);
                }

            }

        }

    }

    /**
     * Sends each tap by the button's action string, set when the button lists were built; unknown
     * actions do nothing. Delete and cancel first ask for confirmation, while the no-logistics
     * request and the return-goods screen start at once.
     */
    @Override
    protected void bottomClick(BottomButton button, int position, ProgressBar bar) {
        if ("cancelRefund".equals(button.action)) {
            showCancelRefundTipDialog(position);
        } else if ("logistics".equals(button.action)) {
            logistics(position);
        } else if ("refundReturn".equals(button.action)) {
            delivery(position);
        } else if ("withoutLogistics".equals(button.action)) {
            refundWithoutDelivery(position);
        } else if ("deleteRefund".equals(button.action)) {
            showDelRefundTipDialog(position);
        }
    }

    /**
     * 弹出退款删除
     */
    private void showDelRefundTipDialog(int position) {
        // Confirmation dialog. The listener receives this adapter and the row position, and
        // nothing in this class calls delRefund directly.
        D.showCustomHorizontal(context, "确定删除此退款?", "删除退款后不能恢复", "确定", "取消", new DelRefundClickListener(this, position));
    }

    /**
     * 删除退款
     */
    final void delRefund(int position) {
        // Reads the row again at call time and sends the shop id, order number and refund number.
        // The handler keeps the OrderInfo itself rather than the position.
        OrderInfo data = dataList.get(position);
        OrderRestUsage.orderBuyerDeleteRefund(context, data.getShop_id(), data.getOrder_no(), data.getRefund_info().getRefund_no(), new DeleteRefundHandler(this, null, String.class, data).setShowLoading(true));
    }

    private void delivery(int position) {
        // Opens the delivery-info screen for the goods return with request code 103, through the
        // fragment when one is set and through the activity otherwise.
        if (fragment != null) {
            DeliverInfoActivity.startActivityForResultByRefund(fragment, 103, dataList.get(position));
        } else {
            DeliverInfoActivity.startActivityForResultByRefund(context, 103, dataList.get(position));
        }
    }


    private void refundWithoutDelivery(int position) {
        OrderInfo data = dataList.get(position);
        // Asks the server to complete the refund without the goods being shipped back. No
        // confirmation dialog comes before it.
        OrderRestUsage.orderBuyerRefundWithoutDelivery(context, data.getShop_id(), data.getRefund_info().getRefund_no(), new DeliverRefundHandler(this, null, String.class, data).setShowLoading(true));
    }


    /**
     * 取消退款提示
     */
    private void showCancelRefundTipDialog(int position) {
        // Same confirm-then-act pattern as delete; the listener receives this adapter and the
        // position.
        D.showCustomHorizontal(context, "确定要“取消退款”吗?", "取消退款后不能恢复", "确定", "取消", new CancelRefundClickListener(this, position));
    }

    /**
     * 取消退款
     */
    final void cancelRefund(int position) {
        OrderInfo data = dataList.get(position);
        // Missing refund info sends an empty refund number instead of failing here.
        String refund_no = data.getRefund_info() != null ? data.getRefund_info().getRefund_no() : "";
        OrderRestUsage.orderBuyerCancelRefund(context, data.getShop_id(), data.getOrder_no(), refund_no, new CancelRefundHandler(this, null, String.class, data).setShowLoading(true));
    }


    @Override
    protected void orderDetailClick(int position) {

    }

    @Override
    protected void receiverClick(int position) {
        // Tapping the shop name opens the shop's mengdian_url in a preview page titled with the
        // shop name when it is set, and otherwise the shop index for wp_aid.
        OrderInfo orderInfo = dataList.get(position);
        if (!Util.isEmpty(orderInfo.getMengdian_url())) {
            PreviewActivity.startActivityOnlyUrl(context, orderInfo.getShop_title(), orderInfo.getMengdian_url());
        } else {
            ShopIndexActivity.startActivity(context, orderInfo.getWp_aid());
        }
    }

    @Override
    protected void goodsAreaClick(int position) {
        // Tapping the goods area opens the refund detail screen for a result with request code
        // 101, passing the whole OrderInfo. It goes through the fragment when one is set.
        OrderInfo data = dataList.get(position);
        if (fragment != null) {
            BuyerRefundInfoDetailActivity.startActivityForResult(fragment, 101, data);
        } else {
            BuyerRefundInfoDetailActivity.startActivityForResult(context, 101, data);
        }
    }
}
