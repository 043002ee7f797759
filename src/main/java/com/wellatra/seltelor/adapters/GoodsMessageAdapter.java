/*
 * Renders goods message rows: a title, date, footer and optional HTML subtitle, plus a block built
 * on each bind from the message's image entries and key/value lines. Each bind creates new
 * ItemClickListener objects: one for the row body and one per image entry, which carries that
 * entry's index. A click first follows the message's or entry's segue if one is set. Otherwise it
 * switches on content_type to open shop management, goods management or the main home page.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.entities.GoodsMessageItemObject;
import com.wellatra.seltelor.entities.GoodsMessageObject;
import com.wellatra.seltelor.shopmamager.GoodsManagerActivity;
import com.wellatra.seltelor.shopmamager.ShopManagerActivity;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.webview.Controller.WebViewNativeMethodController;

public class GoodsMessageAdapter extends BaseAdapter<GoodsMessageObject> {
	
	public GoodsMessageAdapter(Context context){
		super(context);
	}
	
	/**
	 * Caches the view lookups, so a recycled row skips findViewById.
	 */
	class ViewHolder {
		TextView titleView;
		TextView dateView;
		TextView describeView;//次文字
		LinearLayout attrsLayout;
		ImageView bottomLine;//底部分割线
		ImageView bottomLine1;//底部分割线
		ImageView bottomLine2;//底部分割线
		TextView connectView;
		TextView cancelView;
		TextView okView;
		LinearLayout bodyLayout;
		LinearLayout connectLayout;
		LinearLayout cancelLayout;
		LinearLayout okLayout;
		TextView  nextInfoView;
	}
	
	class ItemClickListener implements View.OnClickListener{
		
		/**
		 * -1 means not set: a position of -1 ignores the click, and a child position of -1 marks a
		 * body click.
		 */
		private int position = -1;
		private int childPosition  = -1;
		
		public void setPosition(int position) {
			this.position = position;
		}
		
		public void setChildPosition(int childPosition) {
			this.childPosition = childPosition;
		}
		

		@Override
		public void onClick(View v) {
			if(position>=0){
				GoodsMessageObject object = list.get(position);
				WebViewNativeMethodController nativeMethodController = new WebViewNativeMethodController(context, null);
				// An image entry's click uses that entry's segue. When a segue is followed, the
				// return skips the content-type fallback; without one, the click falls through to
				// it.
				if (childPosition >= 0) {
					if (object.getImgObjects().get(childPosition).getSegue() != null) {
						nativeMethodController.segueAppSpecifiedPage(object.getImgObjects().get(childPosition).getSegue());
						return;
					}
				} else {
					if (object.getSegue() != null) {
						nativeMethodController.segueAppSpecifiedPage(object.getSegue());
						return;
					}
				}


				// The same message as object, fetched again by position.
				GoodsMessageObject messageItem = list.get(position);
				String cType = messageItem.getContent_type();
				// goods1 to goods3 all open ShopManagerActivity, goods4 goes to the home page, and
				// goods5 depends on shelves status. Any other type does nothing. The checks are
				// separate ifs, but the strings differ, so at most one matches.
				if(!Util.isEmpty(cType)){


					if(cType.equals("goods1")){
						ShopManagerActivity.startActivity(context);
					}

					if(cType.equals("goods2")){
						ShopManagerActivity.startActivity(context);
					}

					if(cType.equals("goods3")){
						ShopManagerActivity.startActivity(context);
					}

					if(cType.equals("goods4")){
						MdSellerApplication.getApplication().goToMainActivityHomePage();
					}

					if(cType.equals("goods5")){
						// Calls startActivity when isShelvesStatus is true and
						// startActivityNoShelves otherwise.
						if (messageItem.isShelvesStatus())
							GoodsManagerActivity.startActivity(context);
						else
							GoodsManagerActivity.startActivityNoShelves(context);
					}



				}
			}
		}
		
		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.pushmsg_order_listitem, null);
			holder.titleView = (TextView)convertView.findViewById(R.id.pushmsg_order_listitem_title);
			holder.dateView = (TextView)convertView.findViewById(R.id.pushmsg_order_listitem_date);
			holder.describeView = (TextView)convertView.findViewById(R.id.pushmsg_order_listitem_describe);
			holder.attrsLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_order_listitem_attrs_layout);
			holder.bottomLine = (ImageView)convertView.findViewById(R.id.pushmsg_order_listitem_bottom_line);
			holder.bottomLine1 = (ImageView)convertView.findViewById(R.id.pushmsg_order_listitem_bottom_line1);
			holder.bottomLine2 = (ImageView)convertView.findViewById(R.id.pushmsg_order_listitem_bottom_line2);
			holder.connectView = (TextView)convertView.findViewById(R.id.pushmsg_order_listitem_bottom_connect);
			holder.cancelView = (TextView)convertView.findViewById(R.id.pushmsg_order_listitem_bottom_cancel); 
			holder.okView = (TextView)convertView.findViewById(R.id.pushmsg_order_listitem_bottom_ok);
			holder.bodyLayout = (LinearLayout)convertView.findViewById(R.id.layout_message_body);
			holder.connectLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_order_listitem_bottom_connect_layout);
			holder.cancelLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_order_listitem_bottom_cancel_layout);
			holder.okLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_order_listitem_bottom_ok_layout);
			holder.nextInfoView = (TextView)convertView.findViewById(R.id.pushmsg_order_listitem_nextinfo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		
		
		GoodsMessageObject obj = list.get(position);
		holder.nextInfoView.setText(obj.getFooter());
		holder.titleView.setText(obj.getTitle());
		String date = obj.getMessage_ctime();
		// When the date is empty, the text is cleared, so a recycled row never keeps an older
		// row's date.
		if (!Util.isEmpty(date)) {
			holder.dateView.setText(date);
		} else {
			holder.dateView.setText("");
		}
		
		
		// The subtitle is rendered as HTML and hidden when empty.
		if (!Util.isEmpty(obj.getSubtitle())) {
			String describe = obj.getSubtitle();
			holder.describeView.setVisibility(View.VISIBLE);
			holder.describeView.setText(Html.fromHtml(describe));
		}else{
			holder.describeView.setVisibility(View.GONE);
		}
		
		// Hidden by default, and cleared only when the message has entries. A message with none
		// keeps the old children, but they stay hidden.
		holder.attrsLayout.setVisibility(View.GONE);
		if ((obj.getContentObjects() != null && obj.getContentObjects().size() > 0) || (obj.getImgObjects() != null && obj.getImgObjects().size() > 0)) {
			holder.attrsLayout.setVisibility(View.VISIBLE);
			holder.attrsLayout.removeAllViews();
		}

		// A new listener on every bind, so a body click always targets this row's position.
		ItemClickListener itemClickListener = new ItemClickListener();
		itemClickListener.setPosition(position);
		holder.bodyLayout.setOnClickListener(itemClickListener);


		//图片属性值
		if (obj.getImgObjects() != null && obj.getImgObjects().size() > 0) {
			// Each image entry becomes a horizontal line of an 80dp image and an HTML title.
			for (int i = 0; i < obj.getImgObjects().size(); i++) {
				LinearLayout  linearLayout = new LinearLayout(context);
				linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);

				ImageView imageView = new ImageView(context);

                imageView.setBackgroundResource(R.drawable.ye);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(Util.dpToPx(context.getResources(), 80), Util.dpToPx(context.getResources(), 80)));
                // 10dp padding on each side inside the 80dp box.
                imageView.setPadding(Util.dpToPx(context.getResources(), 10),Util.dpToPx(context.getResources(), 10), Util.dpToPx(context.getResources(), 10),Util.dpToPx(context.getResources(), 10));
				TextView textView = new TextView(context);
				textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// These padding values are raw pixels, not dp.
				textView.setPadding(10, 4, 10, 4);
				textView.setTextColor(0xFF000000);
				textView.setTextSize(18);

				GoodsMessageItemObject itemObject = obj.getImgObjects().get(i);
				String url = itemObject.getUrl();
				String value = itemObject.getTitle();
				if (!Util.isEmpty(url)) {
					// The image is loaded only for a non-empty url; otherwise only the background
					// resource remains.
					ImageLoaderUtil.display(context, url, imageView);
				}
				if (!Util.isEmpty(value)) {
					textView.setText(Html.fromHtml(value));
				}
				
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				linearLayout.addView(imageView);
				linearLayout.addView(textView, layoutParams);

				// A per-entry listener with childPosition set, so the click uses this entry's
				// segue.
				itemClickListener = new ItemClickListener();
				itemClickListener.setPosition(position);
				itemClickListener.setChildPosition(i);
				linearLayout.setOnClickListener(itemClickListener);

				// An entry with neither url nor title is built but not added. Each added entry is
				// followed by a 20-pixel spacer.
				if (!Util.isEmpty(url) ||  !Util.isEmpty(value)) {
					holder.attrsLayout.addView(linearLayout);
					View lineView = new View(context);
					lineView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
					holder.attrsLayout.addView(lineView);
				}
			}
		}
		
		if (obj.getContentObjects() != null && obj.getContentObjects().size() > 0) {
			// Each content entry becomes a "key: value" line, with two non-breaking spaces after
			// the key.
			for (int i = 0; i < obj.getContentObjects().size(); i++) {
				LinearLayout  linearLayout = new LinearLayout(context);
				linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				
				TextView keyView = new TextView(context);
				keyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				keyView.setPadding(0, 3, 0, 3);
				keyView.setTextColor(0xFF000000);
				keyView.setTextSize(18);
	 
				TextView valueView = new TextView(context);
				valueView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				valueView.setPadding(0, 4, 0, 4);
				valueView.setTextColor(0xFF000000);
				valueView.setTextSize(18);
				
				GoodsMessageItemObject itemObject = obj.getContentObjects().get(i);
				String key = itemObject.getKey();
				String value = itemObject.getValue();
				if (!Util.isEmpty(key)) {
					keyView.setText(Html.fromHtml(key + ":&nbsp;&nbsp;"));
				}
				if (!Util.isEmpty(value)) {
					valueView.setText(Html.fromHtml(value));
				}
				
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				linearLayout.addView(keyView, layoutParams);
				linearLayout.addView(valueView, layoutParams);
				// The same skip rule as for images applies, but no spacer follows.
				if (!Util.isEmpty(key) ||  !Util.isEmpty(value)) {
					holder.attrsLayout.addView(linearLayout);
				}
			}
		}
		
		return convertView;
	}

}
