package com.wellatra.seltelor.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatra.seltelor.R;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.utils.DateUtil;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.GroupIconView;
import com.wellatra.seltelor.view.SlideView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Message list adapter; each row is wrapped in a SlideView so it can reveal swipe actions.
 */
public class MainMessageAdapter extends CustomBaseAdapter<RefreshMessageObject> implements View.OnClickListener, SlideView.OnSlideListener {

    public MainMessageAdapter(Activity context) {
        super(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is always a SlideView created below, so this cast holds for views this
        // adapter made.
        SlideView slideView = (SlideView) convertView;
        MessageHolder2 holder;
        if (slideView == null) {
            View v = inflater.inflate(R.layout.fragment_message_itemlayout, null);
            slideView = new SlideView(context, 1);
            slideView.setContentView(v);
            holder = new MessageHolder2(slideView);
            slideView.setOnSlideListener(this);
            slideView.setTag(holder);
        } else {
            holder = (MessageHolder2) slideView.getTag();
        }

        final RefreshMessageObject storeMessage = dataList.get(position);
        // Only types "126", "1", "2" and "3" set the icon and title. Any other type keeps the icon
        // and title of the recycled row.
        if (!Util.isEmpty(storeMessage.getType())) {
            if (storeMessage.getType().equals("126")) {
                holder.groupIcon.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.avatarImage.setImageResource(R.drawable.icon_md_msg_2);
                holder.titleText.setText(storeMessage.getMessageTitle());
            } else if (storeMessage.getType().equals("1")) {
                holder.groupIcon.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.avatarImage.setImageResource(R.drawable.xx_icon_9_1);
                holder.titleText.setText(storeMessage.getMessageTitle());
            } else if (storeMessage.getType().equals("2")) {
                holder.groupIcon.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.avatarImage.setImageResource(R.drawable.icon_goods_msg_1);
                holder.titleText.setText(storeMessage.getMessageTitle());
            } else if (storeMessage.getType().equals("3")) {
                holder.groupIcon.setVisibility(View.GONE);
                holder.avatarImage.setVisibility(View.VISIBLE);
                holder.avatarImage.setImageResource(R.drawable.xx_icon_13_1);
                holder.titleText.setText(storeMessage.getMessageTitle());
            }
        }

        // The unread badge shows the raw count up to 99; any higher count shows "99+".
        if (storeMessage.getCountNum() > 0) {
            holder.countText.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.countText.getLayoutParams();
            lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            holder.countText.setTextColor(Color.WHITE);
            // The text is set first and then replaced for counts over 99, so the displayed value
            // only depends on the final setText.
            holder.countText.setText(storeMessage.getCount());
            if (storeMessage.getCountNum() > 99) {
                holder.countText.setText("99+");
            }
            holder.countText.setLayoutParams(lp);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space so the neighboring views stay
            // aligned.
            holder.countText.setVisibility(View.INVISIBLE);
        }

        setShowMessageTxt(holder, storeMessage.getMessage());
        // A timestamp that is not numeric shows an empty time rather than failing to parse.
        if (TextUtils.isNumeric(storeMessage.getTimestamp())) {
            holder.timeText.setText(DateUtil.toHourMinute(storeMessage.getTimestampLong()));
        } else {
            holder.timeText.setText("");
        }
        return slideView;
    }

    private void setShowMessageTxt(MainMessageAdapter.MessageHolder2 holder, String message) {
        // An empty message leaves the previous text in place on a recycled row.
        if (!TextUtils.isEmpty(message)) {
            holder.messageText.setText(message);
        }
    }

    class MessageHolder2 {

        public CircleImageView avatarImage;
        public GroupIconView groupIcon;
        public TextView countText;
        public TextView timeText;
        public TextView titleText;
        public TextView messageText;
        public TextView msgTipText;
        public ImageView flagImage;
        public ImageView deleteImage;

        public View bottomLineView;
        public RelativeLayout itemRootLayout;

        MessageHolder2(View convertView) {
            avatarImage = (CircleImageView) convertView.findViewById(R.id.message_listitem_image);
            groupIcon = (GroupIconView) convertView.findViewById(R.id.groupIconView);
            countText = (TextView) convertView.findViewById(R.id.message_listitem_count);
            timeText = (TextView) convertView.findViewById(R.id.message_listitem_time);
            titleText = (TextView) convertView.findViewById(R.id.message_listitem_title);
            messageText = (TextView) convertView.findViewById(R.id.message_listitem_message);
            msgTipText = (TextView) convertView.findViewById(R.id.msgTipTxtView);
            flagImage = (ImageView) convertView.findViewById(R.id.flag);
            deleteImage = (ImageView) convertView.findViewById(R.id.delete);
            bottomLineView = convertView.findViewById(R.id.bottomLineView);
            itemRootLayout = (RelativeLayout) convertView.findViewById(R.id.itemRootReLay);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.flag) {
            // The clicked view's tag must hold the row position as an integer string; otherwise
            // parseInt throws.
            if (msgSliderCallback != null)
                msgSliderCallback.onClickFlag(Integer.parseInt(v.getTag().toString()));
        } else if (id == R.id.delete) {
            if (msgSliderCallback != null)
                msgSliderCallback.onClickDelete(Integer.parseInt(v.getTag().toString()));
        }
    }

    @Override
    public void onSlide(View view, int status) {
        // Slide events are forwarded only when an outside listener has been set.
        if (onSlideListener != null) {
            onSlideListener.onSlide(view, status);
        }
    }

    private SlideView.OnSlideListener onSlideListener;

    public void setOnSlideListener(SlideView.OnSlideListener onSlideListener) {
        this.onSlideListener = onSlideListener;
    }

    private MsgSliderCallback msgSliderCallback;

    public void setMsgSliderCallback(MsgSliderCallback msgSliderCallback) {
        this.msgSliderCallback = msgSliderCallback;
    }

    public interface MsgSliderCallback {

        void onClickFlag(int position);

        void onClickDelete(int position);
    }
}
