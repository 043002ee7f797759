/*
 * Binds a customer's orders into list rows, and reuses each inflated row through a holder kept in
 * the view's tag. getView fills in the date, income total, title and image, then calls
 * switchOrderStatus, which picks the status label and which amount to show from the order status
 * and pay status codes. The image URL comes from the shop logo or the goods image, chosen by the
 * order type, and its size options come from getDisplayImageOptions using the icon's layout width
 * and height.
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.OrderListItemObject;
import com.wellatra.seltelor.utils.ImageLoaderUtil;

public class CustomerDetailAdapter extends CustomBaseAdapter<OrderListItemObject> {

    public CustomerDetailAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;

        // A null convertView means there is no row to reuse, so the layout is inflated and every
        // view is looked up once; the holder stored as tag lets later calls skip findViewById.
        if (convertView == null) {
            holder = new OrderViewHolder();

            convertView = inflater.inflate(R.layout.adapter_customer_detail_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.adapter_customer_detail_order_img);
            holder.saleKeyText = (TextView) convertView.findViewById(R.id.adapter_customer_detail_order_sale_key);
            holder.sumText = (TextView) convertView.findViewById(R.id.adapter_customer_detail_order_sum);
            holder.saleText = (TextView) convertView.findViewById(R.id.adapter_customer_detail_order_sale);
            holder.createTimeText = (TextView) convertView.findViewById(R.id.adapter_customer_detail_order_date);
            holder.titleText = (TextView) convertView.findViewById(R.id.adapter_customer_detail_order_title);
            holder.statusText = (TextView) convertView.findViewById(R.id.adapter_customer_detail_order_status);

            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        OrderListItemObject orderItem = dataList.get(position);

        holder.createTimeText.setText(orderItem.getOrder_create_time());
        // Status is applied before the other fields; switchOrderStatus reads the item again from
        // dataList by the same position.
        switchOrderStatus(orderItem, holder, position);
        // sumText always shows order_income_balance, while saleText shows order_balance or
        // order_pay_balance depending on status.
        holder.sumText.setText("￥" + orderItem.getOrder_income_balance());
        holder.titleText.setText(orderItem.getGoods_title());
        String orderImgUrl = "";
        // Example: order type "1" loads the shop logo, while "2" or a null type loads the goods
        // image, because "1".equals(null) is false.
        if ("1".equals(orderItem.getOrder_type())) {
            orderImgUrl = orderItem.getShop_logo();
        } else {
            orderImgUrl = orderItem.getGoods_img();
        }
        // The layout params' width and height are passed as given, which are pixel sizes or the
        // negative MATCH_PARENT/WRAP_CONTENT constants depending on the layout.
        ImageLoaderUtil.displayImage(context, orderImgUrl, holder.icon,
                getDisplayImageOptions(holder.icon.getLayoutParams().width, holder.icon.getLayoutParams().height));
        return convertView;
    }

    /**
     * Codes are compared with "x".equals(code), so a null code matches nothing and throws nothing.
     * Under order status "0", pay status "0" shows order_balance with the amount-due label, and
     * any other pay status, null included, shows order_pay_balance with the amount-paid label.
     * Status "1" shows the paid amount and status "2" shows order_balance. Any other order status
     * sets none of the three views.
     */
    private void switchOrderStatus(OrderListItemObject orderItemObject, OrderViewHolder viewHolder, int position) {
        OrderListItemObject item = dataList.get(position);

        if ("0".equals(item.getOrder_status())) {// 0是未完成，1是已完成，2是已关闭
            if ("0".equals(item.getOrder_pay_status())) {
                viewHolder.statusText.setText("未付款");
                viewHolder.saleKeyText.setText("应付款:");
                viewHolder.saleText.setText("￥" + orderItemObject.getOrder_balance());
            } else if ("1".equals(item.getOrder_pay_status())) {
                viewHolder.statusText.setText("待处理");
                viewHolder.saleKeyText.setText("实付款:");
                viewHolder.saleText.setText("￥" + orderItemObject.getOrder_pay_balance());
            } else {
                viewHolder.statusText.setText("待处理");
                viewHolder.saleKeyText.setText("实付款:");
                viewHolder.saleText.setText("￥" + orderItemObject.getOrder_pay_balance());
            }
        } else if ("1".equals(item.getOrder_status())) {
            viewHolder.statusText.setText("已完成");
            viewHolder.saleKeyText.setText("实付款:");
            viewHolder.saleText.setText("￥" + orderItemObject.getOrder_pay_balance());
        } else if ("2".equals(item.getOrder_status())) {
            viewHolder.statusText.setText("已关闭");
            viewHolder.saleKeyText.setText("应付款:");
            viewHolder.saleText.setText("￥" + orderItemObject.getOrder_balance());
        }
    }

    /**
     * Holds the row's views after the first inflation so that recycled rows can be rebound without
     * searching the layout again.
     */
    class OrderViewHolder {
        ImageView icon;
        TextView createTimeText;// 日期
        TextView sumText;// 总额
        TextView titleText;// 标题说明
        TextView statusText;// 交易状态
        TextView saleKeyText;
        TextView saleText;

    }
}
