/*
 * Renders system notices as list rows. A notice with one message uses the single image-and-text
 * layout. A notice with several messages shows the first as a headline image and adds the rest as
 * sub-rows in multiNewsLayout. Every clickable part is tagged with a MultiClickObject holding the
 * list position, the message index and the message's url, image, title, description and segue
 * JSON. onClick passes that tag on to the registered OnPushWellatraMsgOnCLicker.
 */
package com.wellatra.seltelor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.BaseAdapter;
import com.wellatra.seltelor.chatting.MultiClickObject;
import com.wellatra.seltelor.entities.Model.NewMessageContent;
import com.wellatra.seltelor.entities.Model.NewMessages;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.Util;

import java.util.List;
import com.wellatra.seltelor.entities.NewMessageObject;

/**
 * 系统消息
 */
public class NewMessageAdapter extends BaseAdapter<NewMessageContent> implements View.OnClickListener{
	public NewMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {

		NewMessageHolder holder;
		if(convertView == null){
			holder = new NewMessageHolder();
			convertView = inflater.inflate(R.layout.vshop_message_itemlayout, null);
			//适用于只有一条信息体的情况
			holder.normalLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_wellatra_normal_layout);
			holder.titleTxt = (TextView)convertView.findViewById(R.id.pushmsg_wellatra_listitem_title);
			holder.dateTxt = (TextView)convertView.findViewById(R.id.pushmsg_wellatra_listitem_date);
			holder.describeTxt = (TextView)convertView.findViewById(R.id.pushmsg_wellatra_listitem_describe);
			holder.attrsLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_wellatra_listitem_attrs_layout);
			/** 适用于单图文消息 */
			holder.singleLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout);
			holder.singleTitleTxt = (TextView)convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout_title);
			holder.singleTimeTxt = (TextView)convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout_time);
			holder.singleDescTxt = (TextView)convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout_desc);
			holder.singleImageView = (ImageView)convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout_image);
			/** 适用于多图文消息 */
			holder.multiLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_wellatra_news_multi_layout);
			holder.multiImageView = (ImageView)convertView.findViewById(R.id.pushmsg_wellatra_news_multi_layout_image);
			holder.multiTextTxt = (TextView)convertView.findViewById(R.id.pushmsg_wellatra_news_multi_layout_text);
			holder.multiNewsLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_wellatra_news_multi_layout_news);
			convertView.setTag(holder);
		}else{
			holder = (NewMessageHolder)convertView.getTag();
		}

		// Items come from the base adapter's list field.
		NewMessageContent content = list.get(position);
		// The plain text layout is hidden on every bind, so only the single or multi layout ever
		// shows.
		holder.normalLayout.setVisibility(View.GONE);

		List<NewMessages> dialogs = content.getMessage();

		if(!Util.isEmpty(content.getNotice_ctime())){
			String date = content.getNotice_ctime();
			holder.dateTxt.setText(date);
		}

		// A null or empty message list changes neither layout's visibility.
		if(dialogs != null){
			/** 只有一条消息 */
			if(dialogs.size() == 1){
				// Both visibilities are set because a recycled row may have shown the multi
				// layout.
				holder.singleLayout.setVisibility(View.VISIBLE);
				holder.multiLayout.setVisibility(View.GONE);

				NewMessages message = dialogs.get(0);

				holder.singleTitleTxt.setText(message.getTitle());
				holder.singleTimeTxt.setText(content.getNotice_ctime());
				holder.singleDescTxt.setText(message.getDesc());

				String imgUrl = message.getImg();
				if(!Util.isEmpty(imgUrl))
					ImageLoaderUtil.display(context, imgUrl, holder.singleImageView);

				// The tag object carries everything the click callback needs, since onClick
				// receives only the view. Index 0 marks the first message of the notice.
				MultiClickObject item = new MultiClickObject();
				item.setPosition(position);
				item.setIndex(0);
				item.setUrl(message.getUrl());
				item.setImageUrl(message.getImg());
				item.setTitle(message.getTitle());
				item.setMessage(message.getDesc());
				if(message.getSegue() != null){
					item.setSegue(message.getSegue().toJson());
				}
				// The listener is this adapter itself; onClick casts the stored tag back to
				// MultiClickObject.
				holder.singleLayout.setOnClickListener(this);
				holder.singleLayout.setTag(item);
			}else if(dialogs.size() > 1){/** 有多条消息 */
				holder.singleLayout.setVisibility(View.GONE);
				holder.multiLayout.setVisibility(View.VISIBLE);

				// In the multi layout the first message supplies the headline image and title, and
				// only the image is made clickable.
				NewMessages message = dialogs.get(0);

				String imgUrl = message.getImg();
				if(!Util.isEmpty(imgUrl))
					ImageLoaderUtil.display(context, imgUrl, holder.multiImageView);

				holder.multiTextTxt.setText(message.getTitle());

				MultiClickObject item = new MultiClickObject();
				item.setPosition(position);
				item.setIndex(0);
				item.setImageUrl(message.getImg());
				item.setTitle(message.getTitle());
				item.setMessage(message.getDesc());
				item.setUrl(message.getUrl());
				
				if(message.getSegue() != null){
					item.setSegue(message.getSegue().toJson());
				}

				holder.multiImageView.setOnClickListener(this);
				holder.multiImageView.setTag(item);


				if(dialogs.size() > 1){
					// Old sub-rows are removed first; otherwise a recycled view would append a
					// second set.
					holder.multiNewsLayout.removeAllViews();
					// The loop starts at 1 because message 0 is the headline. For example, three
					// messages add two sub-rows with indexes 1 and 2.
					for (int i = 1; i < dialogs.size(); i++) {
						// Sub-rows are inflated fresh on every bind rather than recycled.
						View in = LayoutInflater.from(context).inflate(R.layout.pushmsg_wellatra_multilayout, null);
						ImageView imageView = (ImageView)in.findViewById(R.id.pushmsg_wellatra_news_multi_layout_newsitem_image);
						TextView textView = (TextView)in.findViewById(R.id.pushmsg_wellatra_news_multi_layout_newsitem_text);

						/** 设置值 */
						message = dialogs.get(i);
						imgUrl = message.getImg();
						if(!Util.isEmpty(imgUrl))
							ImageLoaderUtil.display(context, imgUrl, imageView);
						
						textView.setText(message.getTitle());
						/** 添加到列表 */
						holder.multiNewsLayout.addView(in, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
						
						// Each sub-row gets its own tag, so the callback can tell from the index
						// which message was tapped.
						MultiClickObject item1 = new MultiClickObject();
						item1.setPosition(position);
						item1.setIndex(i);
						if(message.getSegue() != null){
							item1.setSegue(message.getSegue().toJson());
						}
						item1.setUrl(message.getUrl());
						item1.setTitle(message.getTitle());
						item1.setMessage(message.getDesc());
						item1.setImageUrl(message.getImg());
						
						in.setOnClickListener(this);
						in.setTag(item1);
					}
				}
			}
		}

		return convertView;
	}

	class NewMessageHolder{
		LinearLayout normalLayout;
		TextView titleTxt;
		TextView dateTxt;
		TextView describeTxt;
		LinearLayout attrsLayout;
		LinearLayout singleLayout;
		TextView singleTitleTxt;
		TextView singleTimeTxt;
		TextView singleDescTxt;
		ImageView singleImageView;
		
		
		LinearLayout multiLayout;
		ImageView multiImageView;
		TextView multiTextTxt;
		LinearLayout multiNewsLayout;
	}

	/**
	 * This overloads the OnClickItem setter below; the argument's type decides which listener is
	 * stored.
	 */
	public void setOnClickItem(OnPushWellatraMsgOnCLicker onPushWellatraMsgOnCLicker){
		this.onPushWellatraMsgOnCLicker = onPushWellatraMsgOnCLicker;
	}

	private OnPushWellatraMsgOnCLicker onPushWellatraMsgOnCLicker;
	@Override
	public void onClick(View v) {
		// Clicks before a listener is set are ignored. Every view this adapter registers as a
		// click target is tagged with a MultiClickObject, so the cast holds.
		if(onPushWellatraMsgOnCLicker != null)
			onPushWellatraMsgOnCLicker.onClick((MultiClickObject)v.getTag());
	}

	public interface OnPushWellatraMsgOnCLicker{
		void onClick(MultiClickObject item);
	}

	OnClickItem onClickItem;

	public void setOnClickItem(OnClickItem onClickItem) {
		this.onClickItem = onClickItem;
	}

	public interface OnClickItem {
		void onClickItem(NewMessageObject item);
	}
}
