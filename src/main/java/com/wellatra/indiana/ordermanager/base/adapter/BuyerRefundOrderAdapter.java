/*
 * Shows a buyer's refund orders as list rows. For each row, initTxt switches the shared holder
 * views to the refund layout and fills in the shop name, the shop label and the two amounts.
 * getBottomBtnObjAndSwitchStatus turns the refund type and refund status codes into a status text
 * and a list of bottom buttons. addProductView builds each product row in code. When a button is
 * tapped, bottomClick routes its action string either to a confirmation prompt or to a refund
 * request through OrderRestUsage, and the callback is given this adapter and the OrderInfo that
 * was read at tap time. setReceiverNameTxtMaxWidth measures whatever status text is set when it
 * runs, so its result depends on the order in which the row is bound.
 */
package com.wellatra.indiana.ordermanager.base.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.wellatra.indiana.entities.OrderDetail;
import com.wellatra.indiana.entities.OrderInfo;
import com.wellatra.indiana.httpclient.OrderRestUsage;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.D;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;
import com.wellatra.indiana.utils.ViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * context, dataList, screenWidth and inflater are inherited fields; both constructors only forward
 * to BaseOrderListAdapter.
 */
public class BuyerRefundOrderAdapter extends BaseOrderListAdapter {

	public BuyerRefundOrderAdapter(Activity activity) {
		super(activity);
	}
	
	public BuyerRefundOrderAdapter(Fragment fragment) {
		super(fragment);
	}
	
	@Override
	protected void initTxt(OrderItemHolder holder, OrderInfo b, int position) {
		holder.buyersLabelTxtView.setText("");
		holder.buyersLabelTxtView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_shop_small_tag), null, null, null);
		holder.orderItemReLay.setBackgroundColor(Color.WHITE);
		// The one dp10 pixel value is used for the vertical padding and for the left and right
		// margins of the product block.
		int padding = context.getResources().getDimensionPixelSize(R.dimen.dp10);
		holder.productLinLay.setBackgroundResource(R.drawable.border_grey_bottom);
		holder.productLinLay.setPadding(0, padding, 0, padding);
		// The margins are changed on the existing params object, so productLinLay's params must be
		// RelativeLayout.LayoutParams or the cast throws ClassCastException.
		RelativeLayout.LayoutParams bottomLayoutParams = (LayoutParams) holder.productLinLay.getLayoutParams();
		bottomLayoutParams.leftMargin = padding;
		bottomLayoutParams.rightMargin = padding;
		holder.actuallyRelay.setVisibility(View.GONE);
		holder.refundInfoRelay.setVisibility(View.GONE);
		holder.buyeOrderTxtReLay.setVisibility(View.GONE);
		holder.buyerRefundOrderTxtReLay.setVisibility(View.VISIBLE);
		holder.receiverNameTxtView.setText(b.getShop_title());
		holder.shopWithLabelView.setShopLabel(b.getShop_type(), b.getShopTypeTxt());
		// Without refund info both amounts show "0", so no value is left over from earlier
		// binding.
		if(b.getRefund_info()!=null){
			holder.buyerAmountMoneyTxtView.setShowMoney(b.getRefund_info().getTransAmountStr());
			holder.refundAmountMoneyTxtView.setShowMoney(b.getRefund_info().getFormatRefundBalance());
		}else{
			holder.buyerAmountMoneyTxtView.setShowMoney("0");
			holder.refundAmountMoneyTxtView.setShowMoney("0");
		}
		// Runs last, after setShopLabel, so the label's measured width matches this order's label.
		this.setReceiverNameTxtMaxWidth(holder,b);
	}

	/**
	 * 设置店铺名称的maxWidth
	 */
	private void setReceiverNameTxtMaxWidth(OrderItemHolder holder,OrderInfo b) {
		// Available width is the screen width minus the buyer bar's padding, minus the reserved
		// space. Example at density 3: 1080 - 30 - 30 = 1020; reserve 45 (15dp) + 30 (10dp) + 90
		// (label) + 120 (status text) + 150 (50dp) = 435; max width 585 px.
		int maxTextViewWidth = screenWidth-holder.buyerRelayout.getPaddingLeft()-holder.buyerRelayout.getPaddingRight() ;
		float tmpWidth = DensityUtil.dp2px(context, 15);
		float stateTextWidth = holder.orderStatusTxtView.getPaint().measureText(holder.orderStatusTxtView.getText().toString());
		float labelMeasureWidth = holder.shopWithLabelView.getMeasureText();
		if (labelMeasureWidth > 0) {
			// The 10dp gap and the label width are reserved only when the label has a positive
			// measured width.
			tmpWidth += (int) (DensityUtil.dp2px(context, 10) + labelMeasureWidth);
		}
		tmpWidth += stateTextWidth + DensityUtil.dp2px(context, 50);
		maxTextViewWidth = (int) (maxTextViewWidth - tmpWidth);
		// If the reserved space uses up the whole width, a fixed 1000 px limit is used instead of
		// a zero or negative one.
		if (maxTextViewWidth <= 0) {
			maxTextViewWidth = 1000;
		}
		holder.receiverNameTxtView.setMaxWidth(maxTextViewWidth);
	}
	
	@Override
	protected List<BottomButton> getBottomBtnObjAndSwitchStatus(OrderItemHolder holder, int position) {
		OrderInfo b = dataList.get(position);
		boolean order_type = b.isGroupbuyOrder();
		boolean is_stop = b.isGroupbuyStatusStop();
		if(b.getRefund_info()!=null){
			// Refund type "0" has its own table; statuses "1" and "2" clear the status text and
			// show no buttons.
			if("0".equals(b.getRefund_info().getRefund_type())){
				if("0".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("待确认");
					return getRefundBtnList(b.getOrder_type());
				}else if("1".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("");
					return null;
				}else if("2".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("");
					return null;
				}else if("3".equals(b.getRefund_info().getRefund_status())){
					// A group-buy order whose group has stopped gets the failed-group wording,
					// here for status "3" and below for status "7".
					if(order_type && is_stop){
						holder.orderStatusTxtView.setText("组团失败已退款");
					}else {
						holder.orderStatusTxtView.setText("已退款");
					}
					// Statuses "3" to "6" all use getRefundCloseBtnList, which can return an empty
					// list.
					return getRefundCloseBtnList(b);
				}else if("4".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("退款关闭");
					return getRefundCloseBtnList(b);
				}else if("5".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("退款关闭");
					return getRefundCloseBtnList(b);
				}else if("6".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("退款关闭");
					return getRefundCloseBtnList(b);
				}else if("7".equals(b.getRefund_info().getRefund_status())){
					// In both cases status "7" gives no buttons: the failed-group case returns
					// null here, and the other case falls through to the final return null.
					if(order_type && is_stop){
						holder.orderStatusTxtView.setText("组团失败待退款");
						return null;
					}else {
						holder.orderStatusTxtView.setText("待退款");
					}
				}
			}else{
				// Any other refund type, including null (since "0".equals(null) is false), uses
				// this second table, which adds the return-goods statuses "1" and "2".
				if("0".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("待确认");
					return getRefundBtnList(b.getOrder_type());
				}else if("1".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("待退货");
					return getRefundReturnBtnList(b.getOrder_type());
				}else if("2".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("已退货待退款");
					// Example: type "1", status "2", delivery status "3" sets the
					// returned-awaiting-refund text but returns null, so the logistics button is
					// hidden.
					if (b.getRefund_info() != null && "3".equals(b.getRefund_info().getOrder_delivery_status())) {	// 运达用户拒收时，不显示按钮
						return null;
					}
					return getReturnedBeRefundBtnList(b.getOrder_type());	
				}else if("3".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("已退款");
					return getRefundCloseBtnList(b);
				}else if("4".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("退款关闭");
					return getRefundCloseBtnList(b);
				}else if("5".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("退款关闭");
					return getRefundCloseBtnList(b);
				}else if("6".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("退款关闭");
					return getRefundCloseBtnList(b);
				}else if("7".equals(b.getRefund_info().getRefund_status())){
					holder.orderStatusTxtView.setText("待退款");
				}
			}
		}
		// Reached when refund info is null, when the status is unmatched, or for status "7" where
		// only the text is set.
		return null;
	}

	/**
	 * 退款关闭
	 */
	private List<BottomButton> getRefundCloseBtnList(OrderInfo b) {
		// Returns an empty list, never null, when isShowInDetail is false; otherwise it holds the
		// single "deleteRefund" button.
		List<BottomButton> orderStatusBtnList = new ArrayList<BottomButton>();
		if(b.isShowInDetail()){
			orderStatusBtnList.add(new BottomButton("删除退款单",R.drawable.selector_border_tr_red,R.drawable.selector_red_white_txt,"deleteRefund"));    //删除退款单
		}
		return orderStatusBtnList;
	}
	
	/**
	 * 待确认
	 */
	private List<BottomButton> getRefundBtnList(String order_type) {
		// One red button whose "cancelRefund" action bottomClick sends to the cancel prompt.
		List<BottomButton> orderStatusBtnList = new ArrayList<BottomButton>();
		orderStatusBtnList.add(new BottomButton("取消退款",R.drawable.selector_border_tr_red,R.drawable.selector_red_white_txt,"cancelRefund"));//取消退款
		return orderStatusBtnList;
	}
	
	/**
	 * 已退货待退款
	 */
	private List<BottomButton> getReturnedBeRefundBtnList(String order_type) {
		List<BottomButton> orderStatusBtnList = new ArrayList<BottomButton>();
		// One red button whose "logistics" action bottomClick passes to the inherited logistics
		// method.
		orderStatusBtnList.add(new BottomButton("查看物流",R.drawable.selector_border_tr_red,R.drawable.selector_red_white_txt,"logistics"));//查看物流
		return orderStatusBtnList;
	}
	
	/**
	 * 待退货
	 */
	private List<BottomButton> getRefundReturnBtnList(String order_type) {
		// Two grey buttons, "cancelRefund" and "withoutLogistics", then the red "refundReturn"
		// button, added in that order.
		List<BottomButton> orderStatusBtnList = new ArrayList<BottomButton>();
		orderStatusBtnList.add(new BottomButton("取消退款",R.drawable.selector_border_tr_gray,R.drawable.selector_gray_white_txt,"cancelRefund"));//取消退款
		orderStatusBtnList.add(new BottomButton("无需物流",R.drawable.selector_border_tr_gray,R.drawable.selector_gray_white_txt,"withoutLogistics"));//无需物流
		orderStatusBtnList.add(new BottomButton("退货",R.drawable.selector_border_tr_red,R.drawable.selector_red_white_txt,"refundReturn"));//退货
		return orderStatusBtnList;
	}
	

	/**
	 * Overridden with an empty body, so nothing happens here for a refund row.
	 */
	@Override
	protected void orderDetailClick(int position) {}

	/**
	 * 滑块中填充商品
	 */
	@Override
	protected void addProductView(LinearLayout container, OrderInfo b, int position) {
		// Clearing first keeps repeated binds from stacking old product rows on top of new ones.
		container.removeAllViews();
		int size = 0;
		
		if (b.getOrder_details() != null) {
			size = b.getOrder_details().size();
		}else{
			return ;
		}
		for (int i = 0; i < size; i++) {
			OrderDetail detailBean = b.getOrder_details().get(i);
			// ////////////////////////////商品父布局
			RelativeLayout detailLayout = new RelativeLayout(context);
			detailLayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			container.addView(detailLayout);
			// ////////////////////////////商品图片布局
			int productImageSize = context.getResources().getDimensionPixelSize(R.dimen.dp90);
			
			RelativeLayout imgLayout = new RelativeLayout(context);
			// The id is needed because the text block's ALIGN_TOP, ALIGN_BOTTOM and RIGHT_OF rules
			// refer to it.
			imgLayout.setId(ViewUtils.generateViewId());
			RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(
					productImageSize, productImageSize);
			imgLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			imgLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			imgLayout.setLayoutParams(imgLayoutParams);
			detailLayout.addView(imgLayout);
			
			ImageView productImg = new ImageView(context);
			productImg.setId(ViewUtils.generateViewId());
			productImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
			productImg.setImageResource(R.drawable.zwtx);
			productImg.setLayoutParams(new LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			imgLayout.addView(productImg);
			// 加载图片
			String imgUrl = detailBean.getGoods_index_image();
			// For friend-coll orders every product row shows the shop logo in place of the goods
			// image.
			if(b.isFriendCollOrderType()){
				imgUrl = b.getShop_logo();
			}
			ImageLoaderUtil.displayImage(context, imgUrl, productImg,getDisplayImageOptions());
			
			//增加海外购标识
          	if(detailBean.isShowOverseasTag()){
		        // Inflating with a null root drops the layout's root layout params, so addView
		        // gives the badge the parent's default params.
		        View inflateForeign = inflater.inflate(R.layout.foreign_sea_amoy_layout, null);
		        imgLayout.addView(inflateForeign);

				LinearLayout foreignLinLay=(LinearLayout)inflateForeign.findViewById(R.id.foreignLinLay);
				TextView foreignTxtView=(TextView) inflateForeign.findViewById(R.id.foreignTxtView);
				CircleImageView foreignCircleImgView=(CircleImageView)inflateForeign.findViewById(R.id.foreignCircleImgView);
                //加载海外购标识LOGO和背景文字
                ImageLoaderUtil.displayGoodsForeignLay(context,
                		detailBean.isShowOverseasTag(),
                		foreignLinLay, foreignTxtView, foreignCircleImgView,
                		detailBean.getOverseasTagName(), detailBean.getOverseasTagUrl(),
                		getDisplayImageOptions());
          	}
			// ////////////////////////////商品标题价格数量布局
			boolean isSkuNameEmpty = Util.isEmpty(detailBean.getSku_name());
			RelativeLayout priceLayout = new RelativeLayout(context);
			priceLayout.setId(ViewUtils.generateViewId());
			// Example at density 3: 270 - 45 = 225 px tall, plus 5dp top and bottom margins.
			int textLayoutHeight = productImageSize - context.getResources().getDimensionPixelSize(R.dimen.dp15);
			RelativeLayout.LayoutParams priceLayoutParams = new RelativeLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, textLayoutHeight);
			priceLayoutParams.leftMargin = 15;
			priceLayoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5);
			priceLayoutParams.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.dp5);
			priceLayoutParams.addRule(RelativeLayout.ALIGN_TOP, imgLayout.getId());
			priceLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, imgLayout.getId());
			priceLayoutParams.addRule(RelativeLayout.RIGHT_OF, imgLayout.getId());
			priceLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			priceLayout.setLayoutParams(priceLayoutParams);
			detailLayout.addView(priceLayout);
			
			TextView productTitle = new TextView(context);
			productTitle.setId(ViewUtils.generateViewId());
			productTitle.setMaxLines(2);
			productTitle.setEllipsize(TextUtils.TruncateAt.END);
			productTitle.setLineSpacing(1, 1);
			productTitle.setTextColor(Color.BLACK);
			productTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimensionPixelSize(R.dimen.sp14));
			RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The title is centred vertically only when the sku line below will be hidden for a
			// friend-coll order.
			if (b.isFriendCollOrderType() && isSkuNameEmpty) {
				titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			}
			titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			titleLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
			productTitle.setLayoutParams(titleLayoutParams);
			priceLayout.addView(productTitle);
			productTitle.setText(detailBean.getGoods_title());
			//加载标签
			ImageLoaderUtil.displayGoodsTagImage(context, productTitle,detailBean.getGoods_title(),detailBean.getTagImgUrlList());
			
			TextView productTag = new TextView(context);
			productTag.setId(ViewUtils.generateViewId());
			productTag.setMaxLines(2);
			productTag.setEllipsize(TextUtils.TruncateAt.END);
			productTag.setGravity(Gravity.BOTTOM);
			productTag.setTextColor(context.getResources().getColor(R.color.grey20));
			productTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, context
					.getResources().getDimensionPixelSize(R.dimen.sp13));
			productTag.setText(detailBean.getSku_name());
			RelativeLayout.LayoutParams tagLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tagLayoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.dp10);
			tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			// The sku text sits under the title and is pinned to the bottom of the text block.
			tagLayoutParams.addRule(RelativeLayout.BELOW, productTitle.getId());
			priceLayout.addView(productTag,tagLayoutParams);
			
			// The sku line is hidden for friend-coll orders without a sku name, and also when the
			// sku name equals the goods title, so the same text does not appear twice.
			if (b.isFriendCollOrderType() && isSkuNameEmpty) {
				productTag.setVisibility(View.GONE);
			}else if(!Util.isEmpty(detailBean.getSku_name())&&detailBean.getSku_name().equals(detailBean.getGoods_title())){
				productTag.setVisibility(View.GONE);
			}
			
			//如果有售中售后图标时，sku在图标上面
	        if (b.getOrderRightsTimeInt() > 0){
	        	ImageView ivRightsTag = new ImageView(context);
	        	ivRightsTag.setId(ViewUtils.generateViewId());
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Util.dpToPx(context.getResources(), 47), Util.dpToPx(context.getResources(), 14));
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
				priceLayout.addView(ivRightsTag,params);
				ImageLoaderUtil.displayImage(context, b.getRights_logo_url(), ivRightsTag);
				// Passing 0 removes the ALIGN_PARENT_BOTTOM rule. Removing productTag and adding
				// it again applies the changed params.
				tagLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
				tagLayoutParams.addRule(RelativeLayout.ABOVE, ivRightsTag.getId());
				priceLayout.removeView(productTag);
				priceLayout.addView(productTag, tagLayoutParams);
	        }
		}
	}

	@Override
	protected void bottomClick(BottomButton b, int position, ProgressBar progressBar) {
		/*
		 *待确认状态下用户取消退款
		 *"cancelRefund"
	     *"logistics"
		 *订单详情的删除退款单
		 * "deleteRefund"
		 * 售前售后当无需物流时，退款流程
		 * "withoutLogistics"
		 */
		if ("cancelRefund".equals(b.action)) {
			showCancelRefundTipDialog(position);
		}else if ("logistics".equals(b.action)) {////查看物流
			this.logistics(position);
		}else if ("refundReturn".equals(b.action)) {////退货，不做处理
		}else if ("withoutLogistics".equals(b.action)) {////无需物流
			this.refundWithoutDelivery(position);
		}else if ("deleteRefund".equals(b.action)) {
			showDelRefundTipDialog(position);
		}
	}
	
	private void showDelRefundTipDialog(final int position) {
		// Passes the prompt texts and a DeleteRefundDialogListener, which holds this adapter and
		// the row position, to D.showCustomHorizontal.
		D.showCustomHorizontal(context, "确定删除此退款?", "删除退款后不能恢复", "确定", "取消", new DeleteRefundDialogListener(this, position));
	}
	
	/**
	 * getRefund_info() is dereferenced without a check. The "deleteRefund" button is only built in
	 * branches where refund info is non-null. The row is looked up by position at call time.
	 */
	final void delRefund(int position) {
		final OrderInfo b = dataList.get(position);
		OrderRestUsage.orderBuyerDeleteRefund(context, b.getShop_id(), b.getOrder_no(), b.getRefund_info().getRefund_no(), new DelRefundCallback(this, null, String.class, b).setShowLoading(true));
	}
	
	/**
	 * 售前售后--退款--当无需物流时
	 */
	private void refundWithoutDelivery(final int position) {
		// Sends only the shop id and refund number. The "withoutLogistics" button only comes from
		// a branch where refund info is non-null.
		final OrderInfo b = dataList.get(position);
		OrderRestUsage.orderBuyerRefundWithoutDelivery(context, b.getShop_id(), b.getRefund_info().getRefund_no(), new RefundWithoutDeliveryCallback(this, null, String.class, b).setShowLoading(true));
	}

	private void showCancelRefundTipDialog(final int position) {
		// Same pattern as the delete prompt, with a CancelRefundDialogListener holding this
		// adapter and the position.
		D.showCustomHorizontal(context, "确定要“取消退款”吗?", "取消退款后不能恢复", "确定", "取消", new CancelRefundDialogListener(this, position));
	}
	
	final void cancelRefund(int position) {
		final OrderInfo b = dataList.get(position);
		// With no refund info the request is sent with an empty refund number rather than
		// throwing.
		String refund_no = "";
		if(b.getRefund_info()!=null){
			refund_no = b.getRefund_info().getRefund_no();
		}
		// The callback receives the OrderInfo captured here, with loading shown while the request
		// runs.
		OrderRestUsage.orderBuyerCancelRefund(context, b.getShop_id(), b.getOrder_no(), refund_no, new CancelRefundCallback(this, null, String.class, b).setShowLoading(true));
	}

}
