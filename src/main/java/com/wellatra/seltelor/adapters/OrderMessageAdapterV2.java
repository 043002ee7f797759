/*
 * Builds the rows of a message list. The list is shown in reverse, so the last stored message
 * appears in the first row. Each row reuses its view holder when the list view passes in a
 * recycled view. It then fills the title, time, optional subtitle and an action line, and rebuilds
 * a content area with one image-and-caption row per image item, followed by one key-and-value row
 * per content item. The list, inflater and context all come from the base adapter.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltelor.library.MDAndroidSDK;
import com.seltelor.library.net.bean.model.ActionItem;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.MDMessageInfo;
import com.wellatra.seltelor.entities.MDMessageItemObject;
import com.wellatra.seltelor.entities.MDMessageObj;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class OrderMessageAdapterV2 extends BaseAdapter<MDMessageObj> {

	public OrderMessageAdapterV2(Context context) {
		super(context);
	}

	/**
	 * Only delegates, so replacing the list and notifying behaves exactly as in the base adapter.
	 */
	@Override
	public void setListAndNotifyDataSetChanged(List<MDMessageObj> list) {

		super.setListAndNotifyDataSetChanged(list);
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		// The holder is stored as the view's tag, so the findViewById lookups below run once per
		// inflated view, not once per bind.
		OrderMessageViewHolder holder;
		if (convertView == null) {
			holder = new OrderMessageViewHolder();
			convertView = inflater.inflate(R.layout.item_order_message_v2, null);

			holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.item_v2_header_layout);
			holder.titleView = (TextView) convertView.findViewById(R.id.item_v2_title_tv);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_v2_time_tv);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.item_v2_subtitle_tv);
			holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.item_v2_content_layout);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.item_v2_image_1);
			holder.imageView2 = (ImageView) convertView.findViewById(R.id.item_v2_image_2);
			holder.imageView3 = (ImageView) convertView.findViewById(R.id.item_v2_image_3);
			holder.textView1 = (TextView) convertView.findViewById(R.id.item_v2_text_1);
			holder.textView2 = (TextView) convertView.findViewById(R.id.item_v2_text_2);
			holder.textView3 = (TextView) convertView.findViewById(R.id.item_v2_text_3);
			holder.layout1 = (LinearLayout) convertView.findViewById(R.id.item_v2_layout_1);
			holder.layout2 = (LinearLayout) convertView.findViewById(R.id.item_v2_layout_2);
			holder.layout3 = (LinearLayout) convertView.findViewById(R.id.item_v2_layout_3);
			holder.actionView = (TextView) convertView.findViewById(R.id.item_v2_action_tv);

			convertView.setTag(holder);
		} else {
			holder = (OrderMessageViewHolder) convertView.getTag();
		}

		// Reverses the order: with 5 messages, position 0 reads index 4 and position 4 reads index
		// 0.
		int index = list.size() - 1 - position;
		
		MDMessageObj messageObj = list.get(index);
				
		MDMessageInfo messageInfo = messageObj.getMessage();
		// A recycled row may still carry the previous message's listener, so it is cleared first;
		// otherwise a footer-only row would still fire an old action.
		holder.actionView.setOnClickListener(null);
		holder.actionView.setClickable(false);
		// With no action items the footer text is shown and the line is not clickable; otherwise
		// only the first action item is used and any further items are not shown.
		if (messageInfo.getActionItems() == null || messageInfo.getActionItems().size() == 0) {
			holder.actionView.setText(messageInfo.getFooter());
		} else {
			final ActionItem action = messageInfo.getActionItems().get(0);
			
			holder.actionView.setText(action.getText());
			holder.actionView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Errors from the SDK call are printed and dropped, so a failed click does not
					// propagate out of the listener.
					try {
						MDAndroidSDK.onActionItemClick(context, action.getAction_url());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			holder.actionView.setClickable(true);
		}
		holder.actionView.setTextSize(16);
		
		// The title is parsed as HTML through the single-argument fromHtml, which is why getView
		// suppresses deprecation warnings.
		holder.titleView.setText(Html.fromHtml(messageInfo.getTitle()));
		String time = messageObj.getMessage_ctime();
		// An empty time clears the previous text, so a recycled row never shows
		// another message's time.
		if (!Util.isEmpty(time)) {
			holder.timeView.setText(time);
		} else {
			holder.timeView.setText("");
		}
		if (!Util.isEmpty(messageInfo.getSubtitle())) {
			String sub = messageInfo.getSubtitle();
			holder.subtitleView.setVisibility(View.VISIBLE);
			holder.subtitleView.setText(Html.fromHtml(sub));
		} else {
			holder.subtitleView.setVisibility(View.GONE);
		}
		// The content area starts hidden and is shown and emptied only when there are images or
		// content entries; if there are neither, old children stay attached but hidden.
		holder.contentLayout.setVisibility(View.GONE);
		if ((messageInfo.getContent() != null && messageInfo.getContent().size() > 0)
				|| (messageInfo.getImg() != null && messageInfo.getImg().size() > 0)) {
			holder.contentLayout.setVisibility(View.VISIBLE);
			holder.contentLayout.removeAllViews();
		}

		// Image rows are added before key-and-value rows, so images always come first in the
		// content area.
		if (messageInfo.getImg() != null && messageInfo.getImg().size() > 0) {

			for (int i = 0; i < messageInfo.getImg().size(); i++) {

				LinearLayout layout = new LinearLayout(context);
				layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				layout.setOrientation(LinearLayout.HORIZONTAL);
				layout.setGravity(Gravity.CENTER_VERTICAL);

				ImageView imageView = new ImageView(context);
				// Each thumbnail is a 60 by 60 dp square with 3 dp padding on every side,
				// converted through Util.dpToPx.
				imageView.setLayoutParams(new LayoutParams(Util.dpToPx(context.getResources(), 60),
						Util.dpToPx(context.getResources(), 60)));
				imageView.setPadding(Util.dpToPx(context.getResources(), 3), Util.dpToPx(context.getResources(), 3),
						Util.dpToPx(context.getResources(), 3), Util.dpToPx(context.getResources(), 3));
				TextView textView = new TextView(context);
				textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				// The left, right and bottom paddings are raw pixels, while the top one goes
				// through DensityUtil.dp2px.
				textView.setPadding(10,DensityUtil.dp2px(context, 4),10,4);
				textView.setTextColor(Color.BLACK);
				textView.setTextSize(16);
				
				MDMessageItemObject imgItemObj = messageInfo.getImg().get(i);
				String image = imgItemObj.getUrl();
				String text = imgItemObj.getTitle();
				// A missing URL shows the default drawable as the background instead of loading an
				// image.
				if (!Util.isEmpty(image)) {
					ImageLoaderUtil.display(context, image, imageView);
				} else {
					imageView.setBackgroundResource(R.drawable.ic_message_image_default);
				}
				if (!Util.isEmpty(text)) {
					textView.setText(Html.fromHtml(text));
				}

				layout.addView(imageView);
				// The params passed here replace the MATCH_PARENT params set on the text view
				// earlier, so the caption wraps its content.
				layout.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				// An item with neither URL nor title adds nothing. Each added row is followed by a
				// 20 px gap view.
				if (!Util.isEmpty(image) || !Util.isEmpty(text)) {
					holder.contentLayout.addView(layout);
					
					View gapView = new View(context);
					gapView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 20));
					holder.contentLayout.addView(gapView);
				}

			}
		}

		if (messageInfo.getContent() != null && messageInfo.getContent().size() > 0) {

			for (int i = 0; i < messageInfo.getContent().size(); i++) {

				LinearLayout layout = new LinearLayout(context);
				layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				layout.setOrientation(LinearLayout.HORIZONTAL);

				TextView keyView = new TextView(context);
				keyView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				keyView.setPadding(0, 3, 0, 3);
				keyView.setTextColor(Color.BLACK);
				keyView.setTextSize(16);
				
				TextView valueView = new TextView(context);
				valueView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				valueView.setPadding(0, 4, 0, 4);
				valueView.setTextColor(Color.BLACK);
				valueView.setTextSize(16);
				
				MDMessageItemObject contentObj = messageInfo.getContent().get(i);
				String key = contentObj.getKey();
				String value = contentObj.getValue();
				if (!Util.isEmpty(key)) {
					// The colon and two non-breaking spaces are appended before HTML parsing, so
					// key "Total" renders as "Total:" plus spacing before the value. An empty key
					// shows no colon.
					keyView.setText(Html.fromHtml(key+":&nbsp;&nbsp;"));
				}
				if (!Util.isEmpty(value)) {
					valueView.setText(Html.fromHtml(value));
				}

				// As with captions, these params override the MATCH_PARENT ones on both text
				// views.
				layout.addView(keyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
				layout.addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				// Pairs whose key and value are both empty are skipped.
				if (!Util.isEmpty(key) || !Util.isEmpty(value)) {
					holder.contentLayout.addView(layout);
				}

			}
		}

		return convertView;
	}

	/**
	 * Caches row views; only the views used in getView are written after lookup.
	 */
	class OrderMessageViewHolder {
		LinearLayout layout1;
		LinearLayout layout2;
		LinearLayout layout3;
		LinearLayout contentLayout;
		LinearLayout headerLayout;
		ImageView imageView1;
		ImageView imageView2;
		ImageView imageView3;
		TextView titleView;
		TextView timeView;
		TextView subtitleView;
		TextView textView1;
		TextView textView2;
		TextView textView3;
		TextView actionView;
	}
}
