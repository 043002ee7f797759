/*
 * Renders shop push messages in a list, showing each row as either a single-article card or a
 * multi-article card depending on how many items the message carries. getView reuses rows through
 * a ViewHolder stored as the row tag. Every clickable part gets a MultiClickObject tag holding its
 * message position, item index, title, text, image, URL and segue. The adapter is itself the click
 * listener for those parts and hands the tag to the OnPushWellatraMsgOnCLicker set with
 * setOnClickItem, so taps do nothing until one is set.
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
import com.wellatra.seltelor.entities.VShopMessageItemObject;
import com.wellatra.seltelor.entities.VShopMessageObject;
import com.wellatra.seltelor.utils.DateParser;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.L;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

public class VShopMessageAdapter extends BaseAdapter<VShopMessageObject>  implements View.OnClickListener{
  /**
   * Receives taps from onClick; it stays null until setOnClickItem is called, and taps are dropped
   * while it is null.
   */
  private OnPushWellatraMsgOnCLicker onPushWellatraMsgOnCLicker;

  public VShopMessageAdapter(Context context) {
    super(context);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    // A new row inflates the layout and caches each sub-view lookup in a ViewHolder kept as the
    // row tag; a recycled row reuses that holder.
    if (convertView == null) {
      holder = new ViewHolder();
      convertView = inflater.inflate(R.layout.vshop_message_itemlayout, null);

      holder.normalLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_wellatra_normal_layout);
      holder.titleView = (TextView) convertView.findViewById(R.id.pushmsg_wellatra_listitem_title);
      holder.dateView = (TextView) convertView.findViewById(R.id.pushmsg_wellatra_listitem_date);
      holder.describeView = (TextView) convertView.findViewById(R.id.pushmsg_wellatra_listitem_describe);
      holder.attrsLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_wellatra_listitem_attrs_layout);

      holder.singleLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout);
      holder.singleTitleView= (TextView) convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout_title);
      holder.singleTimeView= (TextView) convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout_time);
      holder.singleDescView= (TextView) convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout_desc);
      holder.singleImageView = (ImageView) convertView.findViewById(R.id.pushmsg_wellatra_news_single_layout_image);

      holder.multiLayout = (LinearLayout) convertView.findViewById(R.id.pushmsg_wellatra_news_multi_layout);
      holder.multiImageView = (ImageView) convertView.findViewById(R.id.pushmsg_wellatra_news_multi_layout_image);
      holder.multiTextView = (TextView)convertView.findViewById(R.id.pushmsg_wellatra_news_multi_layout_text);
      holder.multiNewsLayout = (LinearLayout)convertView.findViewById(R.id.pushmsg_wellatra_news_multi_layout_news);
      convertView.setTag(holder);
    }else{
      holder = (ViewHolder) convertView.getTag();
    }
    VShopMessageObject object = list.get(position);
    // The normal layout is hidden on every bind, which leaves the single or multi card as the
    // visible content.
    holder.normalLayout.setVisibility(View.GONE);
    List<VShopMessageItemObject> itemObjects = object.getItemObjects();
    if(object != null){
      // The timestamp string is parsed as a long and divided by 1000 before formatting, so
      // 1500000000000 becomes 1500000000. A non-numeric string makes parseLong throw. An empty one
      // leaves whatever date a recycled row showed.
      if(!Util.isEmpty(object.getNotice_timestamp())){
        holder.dateView.setText(DateParser.timestamp2dateStringFormat(Long.parseLong(object.getNotice_timestamp())/1000,"yyyy-MM-dd HH:mm:ss"));
      }
    }
    // A null item list leaves both cards exactly as a recycled row had them, visibility included.
    // An empty list also matches neither branch.
    if(itemObjects != null){
      // With exactly one item, the single card shows that item's title, time, description and
      // image.
      if (itemObjects.size() == 1) {
        holder.singleLayout.setVisibility(View.VISIBLE);
        holder.multiLayout.setVisibility(View.GONE);
        VShopMessageItemObject itemObject = itemObjects.get(0);
        holder.singleTitleView.setText(itemObject.getTitle());
        L.d("时间："+object.getNotice_timestamp());
        if(!Util.isEmpty(object.getNotice_timestamp())){
          holder.singleTimeView.setText(DateParser.timestamp2dateStringFormat(Long.parseLong(object.getNotice_timestamp())/1000,"yyyy-MM-dd HH:mm:ss"));
        }
        holder.singleDescView.setText(itemObject.getDesc());
        String img = itemObject.getImg();
        // With no image URL the image view is not cleared, so a recycled row can still show an
        // earlier picture.
        if(!Util.isEmpty(img)){
          ImageLoaderUtil.display(context,img,holder.singleImageView);
        }
        MultiClickObject multiClickObject = new MultiClickObject();
        multiClickObject.setPosition(position);
        multiClickObject.setTitle(itemObject.getTitle());
        multiClickObject.setMessage(itemObject.getDesc());
        multiClickObject.setImageUrl(img);
        multiClickObject.setIndex(0);
        // This message-level segue is overwritten two lines below by the item's own segue, so the
        // listener receives the item's value.
        multiClickObject.setSegue(object.getSegue());
        multiClickObject.setUrl(itemObject.getUrl());
        multiClickObject.setSegue(itemObject.getSegue());
        // The whole single card is the tap target, and its tag carries index 0 for the only item.
        holder.singleLayout.setOnClickListener(this);
        holder.singleLayout.setTag(multiClickObject);
      }else if(itemObjects.size() > 1){
        holder.singleLayout.setVisibility(View.GONE);
        holder.multiLayout.setVisibility(View.VISIBLE);
        VShopMessageItemObject itemObject = itemObjects.get(0);
        String img = itemObject.getImg();
        if(!Util.isEmpty(img)){
          ImageLoaderUtil.display(context,img,holder.multiImageView);
        }
        holder.multiTextView.setText(itemObject.getTitle());
        MultiClickObject multiClickObject = new MultiClickObject();
        multiClickObject.setPosition(position);
        multiClickObject.setIndex(0);
        multiClickObject.setTitle(itemObject.getTitle());
        multiClickObject.setMessage(itemObject.getDesc());
        multiClickObject.setUrl(itemObject.getUrl());
        multiClickObject.setImageUrl(img);
        multiClickObject.setSegue(itemObject.getSegue());
        // For item 0 only the cover image is clickable, not the whole multi card.
        holder.multiImageView.setOnClickListener(this);
        holder.multiImageView.setTag(multiClickObject);

        if (itemObjects.size() > 1) {
          // Entries from an earlier bind are removed first; otherwise a recycled row would stack
          // old and new entries.
          holder.multiNewsLayout.removeAllViews();
          // Starts at 1 because item 0 already fills the cover; for example, 4 items add 3 entries
          // with indexes 1 to 3.
          for(int i = 1;i<itemObjects.size();i++){
            // A fresh entry view is inflated for each item on every bind, because the container is
            // rebuilt rather than recycled.
            View newsView = LayoutInflater.from(context).inflate(R.layout.pushmsg_wellatra_multilayout,null);
            ImageView imageView = (ImageView)newsView.findViewById(R.id.pushmsg_wellatra_news_multi_layout_newsitem_image);
            TextView multiTextView = (TextView)newsView.findViewById(R.id.pushmsg_wellatra_news_multi_layout_newsitem_text);
            VShopMessageItemObject newsitemObject = itemObjects.get(i);
            String newsitemimg = newsitemObject.getImg();
            if(!Util.isEmpty(newsitemimg)){
              ImageLoaderUtil.display(context,newsitemimg,imageView);
            }
            multiTextView.setText(newsitemObject.getTitle());

            holder.multiNewsLayout.addView(newsView,new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

            // Each entry gets its own tag object, so a tap reports that entry's index and data
            // rather than the cover's.
            multiClickObject = new MultiClickObject();
            multiClickObject.setPosition(position);
            multiClickObject.setIndex(i);
            multiClickObject.setTitle(newsitemObject.getTitle());
            multiClickObject.setMessage(newsitemObject.getDesc());
            multiClickObject.setImageUrl(newsitemimg);
            multiClickObject.setUrl(newsitemObject.getUrl());
            multiClickObject.setSegue(newsitemObject.getSegue());
            newsView.setOnClickListener(this);
            newsView.setTag(multiClickObject);
          }
        }
      }
    }
    return convertView;
  }

  public void setOnClickItem(OnPushWellatraMsgOnCLicker onPushWellatraMsgOnCLicker) {
    this.onPushWellatraMsgOnCLicker = onPushWellatraMsgOnCLicker;
  }

  /**
   * This handler is shared by every tap target set up in getView. The view's tag must be the
   * MultiClickObject set there, otherwise the cast throws.
   */
  @Override
  public void onClick(View view) {
    if(onPushWellatraMsgOnCLicker != null){
      onPushWellatraMsgOnCLicker.onClick((MultiClickObject)view.getTag());
    }
  }

  /**
   * Callback for a tapped article; the object it receives identifies the list position and the
   * item index within the message.
   */
  public interface OnPushWellatraMsgOnCLicker{
    void onClick(MultiClickObject object);
  }

  /**
   * Caches the sub-views of one row for the normal, single and multi layouts, so binding a
   * recycled row skips the findViewById lookups.
   */
  class ViewHolder{
    LinearLayout normalLayout;
    TextView titleView;
    TextView dateView;
    TextView describeView;
    LinearLayout attrsLayout;

    LinearLayout singleLayout;
    ImageView singleImageView;
    TextView singleDescView;
    TextView singleTimeView;
    TextView singleTitleView;

    LinearLayout multiLayout;
    ImageView multiImageView;
    TextView multiTextView;
    LinearLayout multiNewsLayout;
  }

}
