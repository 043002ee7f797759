/*
 * Binds chat messages to row views and picks a layout from each message's direction and type
 * codes. getItemViewType maps the io_type and type strings to numeric view types. getView inflates
 * the matching layout once per recycled view and keeps its widgets in a ViewHolder tag. Text is
 * rendered through SmileUtils for io_type "2" with type "11".
 */
package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.utils.SmileUtils;

public class ChatListAdapter extends CustomBaseAdapter<EaseMessageObject> {

    public ChatListAdapter(Activity context) {
        super(context);
    }

    /**
     * ListView requires every value from getItemViewType to be below this count. The largest code
     * used is 30.
     */
    @Override
    public int getViewTypeCount() {
        return 1000;
    }

    @Override
    public int getItemViewType(int position) {
        EaseMessageObject message = dataList.get(position);
        // io_type "1" gives 10 for type "11" and 11 for other types. io_type "2" gives 20 for type
        // "11" and 21 for other types. Any other io_type gives 30.
        return "1".equals(message.getIo_type()) ? "11".equals(message.getType()) ? 10
                : 11
                : ("2".equals(message.getIo_type()) ? "11"
                .equals(message.getType()) ? 20
                : 21
                : 30);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            switch (getItemViewType(position)) {
                case 10:
                    convertView = inflater.inflate(R.layout.item_chat_receive, null);
                    holder.messageText = (TextView) convertView
                            .findViewById(R.id.item_chat_text_view);
                    break;
                case 20:
                    convertView = inflater.inflate(R.layout.item_chat_send, null);
                    holder.messageText = (TextView) convertView
                            .findViewById(R.id.item_chat_text_view);
                    holder.progressBar = (ProgressBar) convertView
                            .findViewById(R.id.pb_sending);
                    holder.statusImage = (ImageView) convertView
                            .findViewById(R.id.msg_status);
                    break;

                // The other view types get a bare View. Their holder fields stay null, so nothing
                // may be bound into them.
                default:
                    convertView = new View(context);
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        EaseMessageObject message = dataList.get(position);
        // Because recycling is split by view type, this io_type "2" type "11" row is always a type
        // 20 view from item_chat_send, and messageText is set.
        if ("2".equals(message.getIo_type())) {
            if ("11".equals(message.getType())) {
                Spannable span = SmileUtils.getSmiledText(context, message.getTxt());
                holder.messageText.setText(span, TextView.BufferType.SPANNABLE);

            }
        } else if ("1".equals(message.getIo_type())) {

        }
        return convertView;
    }

    static class ViewHolder {
        TextView messageText;
        ProgressBar progressBar;
        ImageView statusImage;
    }
}
