/*
 * Renders order notification messages as list rows with a title, a date, a subtitle, an action or
 * footer line, and an attribute block of image rows and key/value rows. Rows run in reverse
 * against the list, so the last stored message appears at position 0. Child views are looked up
 * once per inflated row and cached in the holder tag. Each bind resets the parts it fills before
 * setting them from one OrderMessageObject. The attribute block is rebuilt at bind time from views
 * created in code rather than inflated.
 */
package com.wellatra.indiana.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnerix.library.net.bean.model.ActionItem;
import com.wellatra.indiana.base.BaseAdapter;
import com.wellatra.indiana.database.operation.OrderMessageItemObject;
import com.wellatra.indiana.entities.OrderMessageObject;
import com.wellatra.indiana.library.R;
import com.wellatra.indiana.utils.DensityUtil;
import com.wellatra.indiana.utils.ImageLoaderUtil;
import com.wellatra.indiana.utils.Util;

import java.util.List;

public class OrderMessageAdapter extends BaseAdapter<OrderMessageObject> {

	public OrderMessageAdapter(Context context) {
		super(context);
	}

	/**
	 * Delegates to the base adapter unchanged.
	 */
	@Override
	public void setListAndNotifyDataSetChanged(List<OrderMessageObject> list) {
		super.setListAndNotifyDataSetChanged(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderMessageViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderMessageViewHolder(this);
			convertView = inflater.inflate(
					R.layout.pushmsg_order_listitem_indiana, null);

			holder.bodyLayout = (LinearLayout) convertView
					.findViewById(R.id.layout_message_body);
			holder.titleTxtView = (TextView) convertView
					.findViewById(R.id.pushmsg_order_listitem_title);
			holder.dateTxtView = (TextView) convertView
					.findViewById(R.id.pushmsg_order_listitem_date);
			holder.describeTxtView = (TextView) convertView
					.findViewById(R.id.pushmsg_order_listitem_describe);
			holder.attrsLayout = (LinearLayout) convertView
					.findViewById(R.id.pushmsg_order_listitem_attrs_layout);

			holder.bottomLine = (ImageView) convertView
					.findViewById(R.id.pushmsg_order_listitem_bottom_line);
			holder.bottomLine1 = (ImageView) convertView
					.findViewById(R.id.pushmsg_order_listitem_bottom_line1);
			holder.bottomLine2 = (ImageView) convertView
					.findViewById(R.id.pushmsg_order_listitem_bottom_line2);

			holder.bottomConnectTxtView = (TextView) convertView
					.findViewById(R.id.pushmsg_order_listitem_bottom_connect);
			holder.bottomCancelTxtView = (TextView) convertView
					.findViewById(R.id.pushmsg_order_listitem_bottom_cancel);
			holder.bottomOkTxtView = (TextView) convertView
					.findViewById(R.id.pushmsg_order_listitem_bottom_ok);
			holder.bottomConnectLayout = (LinearLayout) convertView
					.findViewById(R.id.pushmsg_order_listitem_bottom_connect_layout);
			holder.bottomCancelLayout = (LinearLayout) convertView
					.findViewById(R.id.pushmsg_order_listitem_bottom_cancel_layout);
			holder.bottomOkLayout = (LinearLayout) convertView
					.findViewById(R.id.pushmsg_order_listitem_bottom_ok_layout);

			holder.nextInfoTxtView = (TextView) convertView
					.findViewById(R.id.pushmsg_order_listitem_nextinfo);

			convertView.setTag(holder);
		} else {
			holder = (OrderMessageViewHolder) convertView.getTag();
		}

		// messages are shown newest first
		int dataIndex = list.size() - 1 - position;

		// With five messages, position 0 reads index 4 and position 4 reads index 0.
		OrderMessageObject orderMessage = list.get(dataIndex);

		// The listener is cleared before binding, so a recycled row that had an action is not
		// clickable for a message without one.
		holder.nextInfoTxtView.setOnClickListener(null);
		holder.nextInfoTxtView.setClickable(false);
		if (orderMessage.getActionItems() != null
				&& orderMessage.getActionItems().size() != 0) {
			// Only the first action item is shown and made clickable. Messages without actions
			// show their footer text instead.
			ActionItem actionItem = orderMessage.getActionItems().get(0);
			holder.nextInfoTxtView.setText(actionItem.getText());
			holder.nextInfoTxtView.setOnClickListener(new ActionItemClickListener(this, actionItem));
			holder.nextInfoTxtView.setClickable(true);
		} else {
			holder.nextInfoTxtView.setText(orderMessage.getFooter());
		}
		// The size is in scaled pixels, as are the other 16.0f sizes below.
		holder.nextInfoTxtView.setTextSize(16.0f);

		// The title and subtitle are parsed as HTML markup before display.
		holder.titleTxtView.setText(Html.fromHtml(orderMessage.getTitle()));

		String date = orderMessage.getMessage_ctime();
		// An empty date clears the text, so a recycled row never keeps the previous message's
		// date.
		if (!Util.isEmpty(date)) {
			holder.dateTxtView.setText(date);
		} else {
			holder.dateTxtView.setText("");
		}

		// An empty subtitle hides its view, so the row collapses to the title, date and action
		// line.
		if (!Util.isEmpty(orderMessage.getSubtitle())) {
			String describe = orderMessage.getSubtitle();
			holder.describeTxtView.setVisibility(View.VISIBLE);
			holder.describeTxtView.setText(Html.fromHtml(describe));
		} else {
			holder.describeTxtView.setVisibility(View.GONE);
		}

		// The block is hidden first, then cleared and shown only when there is something to add.
		// With no image or content objects, the old children stay attached but are invisible.
		holder.attrsLayout.setVisibility(View.GONE);
		if ((orderMessage.getContentObjects() != null && orderMessage
				.getContentObjects().size() > 0)
				|| (orderMessage.getImgObjects() != null && orderMessage
						.getImgObjects().size() > 0)) {
			holder.attrsLayout.setVisibility(View.VISIBLE);
			holder.attrsLayout.removeAllViews();
		}

		if (orderMessage.getImgObjects() != null
				&& orderMessage.getImgObjects().size() > 0) {
			// Builds one horizontal row per image object: a 60 by 60 dp image with 3 dp padding,
			// followed by its title text.
			for (int j = 0; j < orderMessage.getImgObjects().size(); j++) {
				LinearLayout contentLinearLayout = new LinearLayout(context);
				contentLinearLayout.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				contentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
				contentLinearLayout.setGravity(Gravity.CENTER_VERTICAL);

				ImageView imgView = new ImageView(context);
				imgView.setLayoutParams(new LayoutParams(Util.dpToPx(
						context.getResources(), 60), Util.dpToPx(
						context.getResources(), 60)));
				imgView.setPadding(Util.dpToPx(context.getResources(), 3),
						Util.dpToPx(context.getResources(), 3),
						Util.dpToPx(context.getResources(), 3),
						Util.dpToPx(context.getResources(), 3));

				TextView contentTxtView = new TextView(context);
				contentTxtView.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				// Horizontal and bottom padding are raw pixels; only the top padding is converted
				// from dp.
				contentTxtView.setPadding(10, DensityUtil.dp2px(context, 4f),
						10, 4);
				contentTxtView.setTextColor(Color.BLACK);
				contentTxtView.setTextSize(16.0f);

				OrderMessageItemObject data = orderMessage.getImgObjects().get(
						j);
				String url = data.getUrl();
				String title = data.getTitle();
				if (!Util.isEmpty(url)) {
					ImageLoaderUtil.display(context, url, imgView);
				} else {
					// Without a URL the image view shows the placeholder drawable as its
					// background.
					imgView.setBackgroundResource(R.drawable.ye);
				}
				if (!Util.isEmpty(title)) {
					contentTxtView.setText(Html.fromHtml(title));
				}

				// Passing these wrap-content params to addView replaces the match-parent params
				// set earlier on the text view.
				LayoutParams radioLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				contentLinearLayout.addView(imgView);
				contentLinearLayout.addView(contentTxtView, radioLayoutParams);

				// A row with neither a URL nor a title is dropped, together with its spacer.
				if (!Util.isEmpty(url) || !Util.isEmpty(title)) {
					holder.attrsLayout.addView(contentLinearLayout);

					// A fixed 20-pixel spacer follows every kept image row.
					View blankLineView = new View(context);
					blankLineView.setLayoutParams(new LayoutParams(
							LayoutParams.MATCH_PARENT, 20));
					holder.attrsLayout.addView(blankLineView);
				}
			}
		}

		if (orderMessage.getContentObjects() != null
				&& orderMessage.getContentObjects().size() > 0) {
			// Content rows always come after all image rows. Each shows a key, followed by a colon
			// and two non-breaking spaces, and then its value; both are parsed as HTML.
			for (int j = 0; j < orderMessage.getContentObjects().size(); j++) {
				LinearLayout contentLinearLayout = new LinearLayout(context);
				contentLinearLayout.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				contentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

				TextView keyTxtView = new TextView(context);
				keyTxtView.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				// Key and value texts use 3 and 4 pixels of vertical padding respectively.
				keyTxtView.setPadding(0, 3, 0, 3);
				keyTxtView.setTextColor(Color.BLACK);
				keyTxtView.setTextSize(16.0f);

				TextView valueTxtView = new TextView(context);
				valueTxtView.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				valueTxtView.setPadding(0, 4, 0, 4);
				valueTxtView.setTextColor(Color.BLACK);
				valueTxtView.setTextSize(16.0f);

				OrderMessageItemObject data = orderMessage
						.getContentObjects().get(j);
				String key = data.getKey();
				String value = data.getValue();
				if (!Util.isEmpty(key)) {
					keyTxtView.setText(Html.fromHtml(key + ":&nbsp;&nbsp;"));
				}
				if (!Util.isEmpty(value)) {
					valueTxtView.setText(Html.fromHtml(value));
				}

				// These params lay the key and value out side by side at their content width,
				// overriding the match-parent params set above.
				LayoutParams radioLayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				contentLinearLayout.addView(keyTxtView, radioLayoutParams);
				contentLinearLayout.addView(valueTxtView, radioLayoutParams);

				// Rows whose key and value are both empty are not added.
				if (!Util.isEmpty(key) || !Util.isEmpty(value)) {
					holder.attrsLayout.addView(contentLinearLayout);
				}
			}
		}

		return convertView;
	}
}
