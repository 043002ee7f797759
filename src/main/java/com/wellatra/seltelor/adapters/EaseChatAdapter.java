/*
 * Turns an in-memory list of chat messages into list rows. getView first picks or reuses a row
 * layout by the message's io_type: "2" uses the sent-row layout, "1" the received-row layout, "3"
 * a goods card and "4" a tip row. It then shows one content block chosen by the message type, and
 * for io_type "1"/"2" it fills status, avatar and nickname. Last it decides whether the timestamp
 * shows. Conversation-wide behavior (group, buyer or supplier chats) comes from
 * toUserRefreshMessageObj, which should be set before rows are drawn. Avatar and nickname lookups
 * are cached in maps shared across rows. Several paths cast the context to SingleChatActivity, so
 * the adapter must be created with that activity.
 */
package com.wellatra.seltelor.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wellatra.seltelor.R;
import com.wellatra.seltelor.application.MdSellerApplication;
import com.wellatra.seltelor.base.CustomBaseAdapter;
import com.wellatra.seltelor.database.operation.ChatGroupUserOperation;
import com.wellatra.seltelor.database.operation.ChatGroupUserRelationOperation;
import com.wellatra.seltelor.database.operation.ContactsOperation;
import com.wellatra.seltelor.database.operation.CustomerServiceOperation;
import com.wellatra.seltelor.easemob.EaseUtils;
import com.wellatra.seltelor.easemob.SingleChatActivity;
import com.wellatra.seltelor.entities.EaseMessageObject;
import com.wellatra.seltelor.entities.RefreshMessageObject;
import com.wellatra.seltelor.utils.AsyncLoadDataTask;
import com.wellatra.seltelor.utils.D;
import com.wellatra.seltelor.utils.DensityUtil;
import com.wellatra.seltelor.utils.ImageLoaderUtil;
import com.wellatra.seltelor.utils.MathUtil;
import com.wellatra.seltelor.utils.SmileUtils;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.utils.ToastUtil;
import com.wellatra.seltelor.utils.Util;
import com.wellatra.seltelor.view.git.GifView;
import com.wellatra.seltelor.webview.BaseWebViewActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for two views: the goods card's send button and the send-failure
 * icon. Each view carries its message as its tag, and onClick reads it back.
 */
public class EaseChatAdapter extends CustomBaseAdapter<EaseMessageObject> implements View.OnClickListener {

    /**
     * Describes the conversation partner. It is read while binding rows: group chats get nicknames
     * and group avatars, supplier chats get customer-service avatars, and buyer chats change the
     * received goods block. When it is null, all of those checks fall back to the default
     * single-chat path.
     */
    RefreshMessageObject toUserRefreshMessageObj;

    /**
     * Voice length that maps to the widest voice bubble; see calSoundLayoutWidth.
     */
    private final int MAX_VOICE_TIME_SECONDS = 60;

    /**
     * Backing list. It is created once in the constructor and never replaced, so getList and
     * getDataList hand out the same live instance. Callers change rows by editing it and then
     * notifying the adapter.
     */
    private List<EaseMessageObject> list;
    Activity context;
    private LayoutInflater inflater;

    /**
     * loadImgOption shows the loading placeholder for goods thumbnails. userImgOption shows the
     * default avatar while loading and when the URI is empty. Both cache in memory and on disk.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions loadImgOption, userImgOption;

    /**
     * Widest bubble width in pixels: screen width minus 120dp. It also caps voice bubbles in
     * calSoundLayoutWidth.
     */
    int maxLayoutWidth;
    private int minSoundLayoutWidth;
    int imgMaxLayoutHeight;
    private int imgLayoutWidthDefault, tipPadding;

    /**
     * Avatar URL cache keyed by user_id (supplier chats) or fromUserImucId (group chats). A stored
     * empty string records that the database had no URL.
     */
    private Map<String, String> headImgMap = new HashMap<String, String>();
    /**
     * Nickname caches keyed by fromUserImucId. null means the id has not been looked up yet and
     * starts an async load. An empty string means it was looked up and gave nothing, so the next
     * name source is tried.
     */
    Map<String, String> userGroupNickNameMap = new HashMap<String, String>();
    Map<String, String> userNickNameMap = new HashMap<String, String>();
    /**
     * Database helpers used for avatar lookups. They are created once per adapter and reused for
     * every row.
     */
    private CustomerServiceOperation customerServiceOperation;
    ChatGroupUserOperation chatGroupUserOperation;
    ChatGroupUserRelationOperation chatGroupUserRelationOperation;
    ContactsOperation contactsOperation;

    /**
     * Builds display options and pixel sizes once from the context's screen and density, so
     * getView does no per-row conversion.
     */
    @SuppressWarnings({"deprecation", "unused"})
    public EaseChatAdapter(Activity context) {
        super(context);
        this.context = context;
        list = new ArrayList<EaseMessageObject>();
        inflater = LayoutInflater.from(context);

        // 加载图片，默认值
        loadImgOption = new DisplayImageOptions.Builder().considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.image_loading_default)
                .showImageForEmptyUri(R.drawable.image_loading_default).build();
        // The avatar options differ from loadImgOption only in placeholder, so an avatar that
        // fails or has no URI shows the default avatar instead of the loading image.
        userImgOption = new DisplayImageOptions.Builder().considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.default_avatar)
                .showImageForEmptyUri(R.drawable.default_avatar).build();

        // Example: on a 1080px-wide screen at density 3, 120dp is 360px, so bubbles cap at 720px.
        // The minimum voice width would then be 300px.
        maxLayoutWidth = Util.getScreenWidth(context) - DensityUtil.dp2px(context, 120);
        minSoundLayoutWidth = DensityUtil.dp2px(context, 100);
        imgMaxLayoutHeight = DensityUtil.dp2px(context, 150);
        imgLayoutWidthDefault = DensityUtil.dp2px(context, 120);
        tipPadding = DensityUtil.dp2px(context, 5);
        // Each helper is constructed without arguments and kept for the adapter's lifetime.
        customerServiceOperation = new CustomerServiceOperation();
        chatGroupUserOperation = new ChatGroupUserOperation();
        chatGroupUserRelationOperation = new ChatGroupUserRelationOperation();
        contactsOperation = new ContactsOperation();
    }
    
    /**
     * Returns this so the call can be chained right after construction.
     */
    public EaseChatAdapter setToUserRefreshMessageObj(RefreshMessageObject toUserRefreshMessageObj) {
        this.toUserRefreshMessageObj = toUserRefreshMessageObj;
        return this;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<EaseMessageObject> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // The list is never null after construction; the check only guards the count.
        return list != null ? list.size() : 0;
    }

    @Override
    public EaseMessageObject getItem(int position) {
        // Returns null instead of throwing for out-of-range positions. The timestamp logic relies
        // on this when it looks at position - 1.
        if (list != null && position >= 0 && position < list.size()) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever rows are inserted or removed.
        return position;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings({"deprecation", "unused"})
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reads the list directly, so position must be in range here, unlike in getItem.
        EaseMessageObject obj = list.get(position);
        EaseChatViewHolder viewHolder = null;
        // Each io_type stores its holder under its own tag key: the row-tag resource id plus the
        // io_type number. A recycled view inflated for a different io_type has no tag under this
        // key, so a fresh layout is inflated rather than a mismatched holder being reused.
        if ("2".equals(obj.getIo_type())) {
            // Both a missing convertView and a convertView built for another io_type land in this
            // branch.
            if (convertView == null || convertView.getTag(Integer.valueOf("2") + R.drawable.ease_chat_row_tag) == null) {
                viewHolder = new EaseChatViewHolder(this);
                // Every view the content branches may touch is looked up here once and kept in the
                // holder. Later binds on a reused view skip the findViewById calls.
                convertView = inflater.inflate(R.layout.row_ease_chat_sent, null);

                viewHolder.timestampView = (TextView) convertView.findViewById(R.id.timestamp);// 时间
                viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_userhead);// 用户头像
                viewHolder.nickNameView = (TextView) convertView.findViewById(R.id.tv_userid);// 昵称

                viewHolder.sendingProgressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);// 发送中
                viewHolder.sendFailedView = (ImageView) convertView.findViewById(R.id.msg_status);// 发送失败

                //文本
                viewHolder.textLayout = (LinearLayout) convertView.findViewById(R.id.left_text_layout);
                viewHolder.textBodyView = (TextView) convertView.findViewById(R.id.right_text_body);
                // Sent rows use white body text; received rows set black at 216. The color is set
                // only when the layout is inflated, and reused views keep it.
                viewHolder.textBodyView.setTextColor(Color.WHITE);

                //图片
                viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.right_image_layout);
                viewHolder.chatImageView = (ImageView) convertView.findViewById(R.id.chat_img_content);

                // 语音
                viewHolder.soundLayout = (LinearLayout) convertView.findViewById(R.id.left_sound_background);
                viewHolder.soundLengthView = (TextView) convertView.findViewById(R.id.left_sound_text);

                viewHolder.soundImageView = (ImageView) convertView.findViewById(R.id.soundGifImageView1);
                viewHolder.soundGifView = (GifView) convertView.findViewById(R.id.left_sound_image);

                // 商品
                viewHolder.goodsLayout = (LinearLayout) convertView.findViewById(R.id.right_goods_layout);
                viewHolder.goodsImageView = (ImageView) convertView.findViewById(R.id.right_goods_image);
                viewHolder.goodsTitleView = (TextView) convertView.findViewById(R.id.right_goods_title);

                // 文本
                viewHolder.goodsContentView = (TextView) convertView.findViewById(R.id.right_txt);
                viewHolder.goodsTipView = (TextView) convertView.findViewById(R.id.right_txt_tip);

                //订单信息
                viewHolder.orderInfoLayout = convertView.findViewById(R.id.order_info_layout);
                viewHolder.orderImageView = (ImageView) convertView.findViewById(R.id.order_img);
                viewHolder.orderGoodsNameView = (TextView) convertView.findViewById(R.id.order_goods_name);
                viewHolder.orderStatusView = (TextView) convertView.findViewById(R.id.order_status);//状态

                //名片
                viewHolder.personalCardLayout = (LinearLayout) convertView.findViewById(R.id.left_personal_card_info_layout);
                viewHolder.personalShopLayout = (LinearLayout) convertView.findViewById(R.id.personal_shop_layout);
                viewHolder.personalHeadView = (CircleImageView) convertView.findViewById(R.id.iv_headImg);
                viewHolder.personalNickNameView = (TextView) convertView.findViewById(R.id.tv_nickName);
                viewHolder.personalShopKeyView = (TextView) convertView.findViewById(R.id.tv_shopKey);

                //IMShare
                viewHolder.imShareLayout = (LinearLayout) convertView.findViewById(R.id.left_im_share_layout);
                viewHolder.shareLinkIconView = (ImageView) convertView.findViewById(R.id.iv_share_link_icon);
                viewHolder.shareLinkTitleView = (TextView) convertView.findViewById(R.id.tv_share_link_title);
                viewHolder.shareContentView = (TextView) convertView.findViewById(R.id.tv_share_content);

                //本地表情
                viewHolder.localExpressionLayout = (LinearLayout) convertView.findViewById(R.id.right_local_expression_layout);
                viewHolder.localExpressionView = (ImageView) convertView.findViewById(R.id.iv_lec_picture);
                // The holder is stored under the io_type "2" key that the reuse check at 138
                // reads.
                convertView.setTag(Integer.valueOf("2") + R.drawable.ease_chat_row_tag, viewHolder);
            } else
                viewHolder = (EaseChatViewHolder) convertView.getTag(Integer.valueOf("2") + R.drawable.ease_chat_row_tag);
        }

        // Same pattern for io_type "1", using the received-row layout and black text. The view ids
        // are the same as in the sent branch, so one holder shape serves both.
        if ("1".equals(obj.getIo_type())) {
            if (convertView == null || convertView.getTag(Integer.valueOf("1") + R.drawable.ease_chat_row_tag) == null) {
                viewHolder = new EaseChatViewHolder(this);
                convertView = inflater.inflate(R.layout.row_ease_chat_received, null);

                viewHolder.timestampView = (TextView) convertView.findViewById(R.id.timestamp);// 时间
                viewHolder.avatarView = (CircleImageView) convertView.findViewById(R.id.iv_userhead);// 用户头像
                viewHolder.nickNameView = (TextView) convertView.findViewById(R.id.tv_userid);// 昵称

                viewHolder.sendingProgressBar = (ProgressBar) convertView.findViewById(R.id.pb_sending);// 发送中
                viewHolder.sendFailedView = (ImageView) convertView.findViewById(R.id.msg_status);// 发送失败

                //文本
                viewHolder.textLayout = (LinearLayout) convertView.findViewById(R.id.left_text_layout);
                viewHolder.textBodyView = (TextView) convertView.findViewById(R.id.right_text_body);
                // Set once per inflated received row, matching the white color of the sent branch.
                viewHolder.textBodyView.setTextColor(Color.BLACK);

                //图片
                viewHolder.imageLayout = (LinearLayout) convertView.findViewById(R.id.right_image_layout);
                viewHolder.chatImageView = (ImageView) convertView.findViewById(R.id.chat_img_content);

                //语音
                viewHolder.soundLayout = (LinearLayout) convertView.findViewById(R.id.left_sound_background);
                viewHolder.soundLengthView = (TextView) convertView.findViewById(R.id.left_sound_text);

                viewHolder.soundImageView = (ImageView) convertView.findViewById(R.id.soundGifImageView1);
                viewHolder.soundGifView = (GifView) convertView.findViewById(R.id.left_sound_image);

                // 商品
                viewHolder.goodsLayout = (LinearLayout) convertView.findViewById(R.id.right_goods_layout);
                viewHolder.goodsImageView = (ImageView) convertView.findViewById(R.id.right_goods_image);
                viewHolder.goodsTitleView = (TextView) convertView.findViewById(R.id.right_goods_title);

                // 文本
                viewHolder.goodsContentView = (TextView) convertView.findViewById(R.id.right_txt);
                viewHolder.goodsTipView = (TextView) convertView.findViewById(R.id.right_txt_tip);

                //订单信息
                viewHolder.orderInfoLayout = convertView.findViewById(R.id.order_info_layout);
                viewHolder.orderImageView = (ImageView) convertView.findViewById(R.id.order_img);
                viewHolder.orderGoodsNameView = (TextView) convertView.findViewById(R.id.order_goods_name);
                viewHolder.orderStatusView = (TextView) convertView.findViewById(R.id.order_status);//状态

                //名片
                viewHolder.personalCardLayout = (LinearLayout) convertView.findViewById(R.id.left_personal_card_info_layout);
                viewHolder.personalShopLayout = (LinearLayout) convertView.findViewById(R.id.personal_shop_layout);
                viewHolder.personalHeadView = (CircleImageView) convertView.findViewById(R.id.iv_headImg);
                viewHolder.personalNickNameView = (TextView) convertView.findViewById(R.id.tv_nickName);
                viewHolder.personalShopKeyView = (TextView) convertView.findViewById(R.id.tv_shopKey);

                //IMShare
                viewHolder.imShareLayout = (LinearLayout) convertView.findViewById(R.id.left_im_share_layout);
                viewHolder.shareLinkIconView = (ImageView) convertView.findViewById(R.id.iv_share_link_icon);
                viewHolder.shareLinkTitleView = (TextView) convertView.findViewById(R.id.tv_share_link_title);
                viewHolder.shareContentView = (TextView) convertView.findViewById(R.id.tv_share_content);

                //本地表情
                viewHolder.localExpressionLayout = (LinearLayout) convertView.findViewById(R.id.right_local_expression_layout);
                viewHolder.localExpressionView = (ImageView) convertView.findViewById(R.id.iv_lec_picture);
                convertView.setTag(Integer.valueOf("1") + R.drawable.ease_chat_row_tag, viewHolder);
            } else {
                viewHolder = (EaseChatViewHolder) convertView.getTag(Integer.valueOf("1") + R.drawable.ease_chat_row_tag);
            }
        }

        // Goods-card rows fill only the card fields and the send button. The timestamp, avatar and
        // status fields stay null, which is why those steps are limited to other io_types further
        // down.
        if ("3".equals(obj.getIo_type())) {
            if (convertView == null || convertView.getTag(Integer.valueOf("3") + R.drawable.ease_chat_row_tag) == null) {
                viewHolder = new EaseChatViewHolder(this);
                convertView = inflater.inflate(R.layout.row_ease_chat_goods, null);
                // 商品
                viewHolder.goodsCardImageView = (ImageView) convertView.findViewById(R.id.right_goods_image);
                viewHolder.goodsCardTitleView = (TextView) convertView.findViewById(R.id.right_goods_title);

                viewHolder.goodsCardPriceView = (TextView) convertView.findViewById(R.id.right_goods_price);

                viewHolder.sendButton = (Button) convertView.findViewById(R.id.btn_send);

                convertView.setTag(Integer.valueOf("3") + R.drawable.ease_chat_row_tag, viewHolder);
            } else
                viewHolder = (EaseChatViewHolder) convertView.getTag(Integer.valueOf("3") + R.drawable.ease_chat_row_tag);
        }

        // Tip rows hold only the timestamp, tip text, postscript and tip container views used by
        // types 17 and 18.
        if ("4".equals(obj.getIo_type())) {
            if (convertView == null || convertView.getTag(Integer.valueOf("4") + R.drawable.ease_chat_row_tag) == null) {
                viewHolder = new EaseChatViewHolder(this);
                convertView = inflater.inflate(R.layout.row_ease_chat_tip, null);
                viewHolder.timestampView = (TextView) convertView.findViewById(R.id.timestamp);// 时间
                viewHolder.tipTextView = (TextView) convertView.findViewById(R.id.tv_order_refund_status);
                viewHolder.postscriptMsgView = (TextView) convertView.findViewById(R.id.tv_postscript_msg);//留言
                viewHolder.postscriptMsgLayout = (LinearLayout) convertView.findViewById(R.id.ll_postscript_msg);
                viewHolder.tipLayout = (RelativeLayout) convertView.findViewById(R.id.rl_tip);
                convertView.setTag(Integer.valueOf("4") + R.drawable.ease_chat_row_tag, viewHolder);
            } else
                viewHolder = (EaseChatViewHolder) convertView.getTag(Integer.valueOf("4") + R.drawable.ease_chat_row_tag);
        }

        // The type branches assume the layout inflated for the io_type. Types 11 to 14, 16 and 19
        // to 21 use the "1"/"2" holder fields. Types 17 and 18 use the "4" holder fields
        // (tipTextView, postscriptMsgView, postscriptMsgLayout, tipLayout). A type that does not match
        // its io_type hits null fields.
        if ("11".equals(obj.getType())) {//文本
            viewHolder.localExpressionLayout.setVisibility(View.GONE);
            viewHolder.imShareLayout.setVisibility(View.GONE);
            viewHolder.orderInfoLayout.setVisibility(View.GONE);
            viewHolder.goodsLayout.setVisibility(View.GONE);
            viewHolder.textLayout.setVisibility(View.VISIBLE);
            viewHolder.imageLayout.setVisibility(View.GONE);
            viewHolder.soundLayout.setVisibility(View.GONE);
            viewHolder.personalCardLayout.setVisibility(View.GONE);
            Spannable span = SmileUtils.getTextReplaceAt(context, obj.getTxt());
            // The text is turned into a Spannable by SmileUtils before display and is set with the
            // SPANNABLE buffer type.
            viewHolder.textBodyView.setText(span, TextView.BufferType.SPANNABLE);
            // The long-press listener is rebuilt on every bind so it carries this row's message,
            // not the message a recycled view last showed.
            viewHolder.textBodyView.setOnLongClickListener(new EaseChatTextLongClickListener(this, obj));
        } else if ("12".equals(obj.getType())) {// 图片
            viewHolder.localExpressionLayout.setVisibility(View.GONE);
            viewHolder.imShareLayout.setVisibility(View.GONE);
            viewHolder.orderInfoLayout.setVisibility(View.GONE);
            viewHolder.goodsLayout.setVisibility(View.GONE);
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.soundLayout.setVisibility(View.GONE);
            viewHolder.personalCardLayout.setVisibility(View.GONE);
            viewHolder.imageLayout.setVisibility(View.VISIBLE);

            String url;
            if (Util.isEmpty(obj.getImage_url()))
                url = "file://" + obj.getImage_uri();
            else
                url = obj.getImage_url();
            // The image loader must be initialized before displayImage, so it is set up lazily on
            // the first image row if no one else did.
            if (!ImageLoader.getInstance().isInited()) {
                ImageLoaderUtil.init(context);
            }
            
            // The view is reset to the default width and maximum height on every bind, so a
            // recycled view starts at this size before the load listener receives the image.
            viewHolder.chatImageView.getLayoutParams().width = imgLayoutWidthDefault;
            viewHolder.chatImageView.getLayoutParams().height = imgMaxLayoutHeight;
            
            final ImageView imageView = viewHolder.chatImageView;
            // Uses fresh options from the base adapter's builder, not loadImgOption, and passes
            // the target view to the listener.
            ImageLoader.getInstance().displayImage(url, viewHolder.chatImageView, getBaseDisplayImageOptions().build(), new EaseChatImageLoadingListener(this, imageView));

            viewHolder.imageLayout.setOnClickListener(new EaseChatImageClickListener(this, obj));
            viewHolder.imageLayout.setOnLongClickListener(new EaseChatImageLongClickListener(this, obj));
        } else if ("13".equals(obj.getType())) {// 语音
            viewHolder.localExpressionLayout.setVisibility(View.GONE);
            viewHolder.imShareLayout.setVisibility(View.GONE);
            viewHolder.orderInfoLayout.setVisibility(View.GONE);
            viewHolder.goodsLayout.setVisibility(View.GONE);
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.imageLayout.setVisibility(View.GONE);
            viewHolder.personalCardLayout.setVisibility(View.GONE);
            viewHolder.soundLayout.setVisibility(View.VISIBLE);
            // Shows the length followed by a double-quote mark as the seconds sign, e.g. 12".
            viewHolder.soundLengthView.setText(obj.getVoiceLengthNum() + "\"");
            // 声音位置
            int layoutWidth = calSoundLayoutWidth(obj.getVoiceLengthNum());
            viewHolder.soundLayout.getLayoutParams().width = layoutWidth;
            if ("2".equals(obj.getIo_type())) {
                // The sent and received branches differ only in which animation and still icon
                // they load. Exceptions and OutOfMemoryError while decoding the GIF are swallowed,
                // so a failed animation still leaves the rest of the row bound.
                try {
                    viewHolder.soundGifView.setScaleType(ImageView.ScaleType.CENTER);
                    viewHolder.soundGifView.setGifImageType(GifView.GifImageType.SYNC_DECODER);
                    viewHolder.soundGifView.setGifImage(R.drawable.chat_voice_right_anim);
                    viewHolder.soundImageView.setImageResource(R.drawable.chat_voice_right);
                } catch (Exception e) {

                } catch (OutOfMemoryError e) {

                }
            } else {
                try {
                    viewHolder.soundGifView.setScaleType(ImageView.ScaleType.CENTER);
                    viewHolder.soundGifView.setGifImageType(GifView.GifImageType.SYNC_DECODER);
                    viewHolder.soundGifView.setGifImage(R.drawable.chat_voice_left_anim);
                    viewHolder.soundImageView.setImageResource(R.drawable.chat_voice_left);
                } catch (Exception e) {

                } catch (OutOfMemoryError e) {

                }
            }

            // 声音播放状态
            if ("1".equals(obj.getVoice_status())) {
                // Status "1" shows the animated view and hides the still icon. Any other status
                // shows the still icon, so recycled views never show both.
                viewHolder.soundGifView.setVisibility(View.VISIBLE);
                viewHolder.soundImageView.setVisibility(View.GONE);
            } else {
                viewHolder.soundGifView.setVisibility(View.GONE);
                viewHolder.soundImageView.setVisibility(View.VISIBLE);
            }

            // The click listener gets this adapter and the message, so playback state can be
            // tracked per message.
            viewHolder.soundLayout.setOnClickListener(new EaseChatVoiceClickListener(this, obj));
        } else if ("14".equals(obj.getType())) {// 商品
            viewHolder.localExpressionLayout.setVisibility(View.GONE);
            viewHolder.imShareLayout.setVisibility(View.GONE);
            viewHolder.orderInfoLayout.setVisibility(View.GONE);
            viewHolder.goodsLayout.setVisibility(View.VISIBLE);
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.imageLayout.setVisibility(View.GONE);
            viewHolder.soundLayout.setVisibility(View.GONE);
            viewHolder.personalCardLayout.setVisibility(View.GONE);
            viewHolder.goodsContentView.setText(obj.getContent());
            viewHolder.goodsTitleView.setText(obj.getLink_title());

            // Goods thumbnails use loadImgOption, so they show the loading placeholder rather than
            // an avatar.
            ImageLoaderUtil.displayImage(context, obj.getLink_icon(), viewHolder.goodsImageView, loadImgOption);
            viewHolder.goodsLayout.setOnClickListener(new EaseChatGoodsClickListener(this, obj));
            viewHolder.goodsLayout.setOnLongClickListener(new EaseChatGoodsLongClickListener(this, obj));
            // In sent rows, the content line shows only when the message has content, the tip line
            // is hidden, and the title may take 4 lines.
            if ("2".equals(obj.getIo_type())) {
                if (Util.isEmpty(obj.getContent())) {
                    viewHolder.goodsContentView.setVisibility(View.GONE);
                } else {
                    viewHolder.goodsContentView.setVisibility(View.VISIBLE);
                }
                viewHolder.goodsTipView.setVisibility(View.GONE);
                viewHolder.goodsTitleView.setMaxLines(4);
            } else {
                // In received rows of a buyer or temporary-buyer conversation, a fixed tip
                // replaces the content line and the title drops to 3 lines. Other conversations,
                // including a null toUserRefreshMessageObj, get the same layout as sent rows.
                if (toUserRefreshMessageObj != null && (toUserRefreshMessageObj.isBuyerType() || toUserRefreshMessageObj.isTmpBuyerType())) {
                    viewHolder.goodsContentView.setVisibility(View.GONE);
                    viewHolder.goodsTipView.setVisibility(View.VISIBLE);
                    viewHolder.goodsTipView.setText("意向咨询商品");
                    viewHolder.goodsTitleView.setMaxLines(3);
                } else {
                    if (Util.isEmpty(obj.getContent())) {
                        viewHolder.goodsContentView.setVisibility(View.GONE);
                    } else {
                        viewHolder.goodsContentView.setVisibility(View.VISIBLE);
                    }
                    viewHolder.goodsTipView.setVisibility(View.GONE);
                    viewHolder.goodsTitleView.setMaxLines(4);
                }
            }
        } else if ("16".equals(obj.getType())) {//订单信息
            viewHolder.localExpressionLayout.setVisibility(View.GONE);
            viewHolder.imShareLayout.setVisibility(View.GONE);
            viewHolder.orderInfoLayout.setVisibility(View.VISIBLE);
            viewHolder.goodsLayout.setVisibility(View.GONE);
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.imageLayout.setVisibility(View.GONE);
            viewHolder.soundLayout.setVisibility(View.GONE);
            viewHolder.personalCardLayout.setVisibility(View.GONE);
            // Order rows load the image with the base adapter's default options and show the
            // order's title and refund status text.
            ImageLoaderUtil.displayImage(this.context, obj.getImage_url(), viewHolder.orderImageView, getDisplayImageOptions());
            viewHolder.orderGoodsNameView.setText(obj.getTitle());
            viewHolder.orderStatusView.setText(obj.getOrder_refund_status());

            viewHolder.orderInfoLayout.setOnClickListener(new EaseChatOrderClickListener(this, obj));
        } else if ("17".equals(obj.getType())) {//提示信息
            viewHolder.tipTextView.setText(obj.getTxt());
            // The size comes from a dimension resource in pixels and is applied with
            // COMPLEX_UNIT_PX, so it is not scaled a second time.
            viewHolder.tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.chat_tip_text_size));
            viewHolder.tipTextView.setTextColor(Color.WHITE);
            viewHolder.tipTextView.setBackgroundResource(R.drawable.chat_tip_bg);
            viewHolder.tipTextView.setPadding(tipPadding, tipPadding, tipPadding, tipPadding);
            // The container keeps its left and right padding but gets no top padding and
            // tipPadding at the bottom.
            viewHolder.tipLayout.setPadding(viewHolder.tipLayout.getPaddingLeft(), 0, viewHolder.tipLayout.getPaddingRight(), tipPadding);

            // Only transfer commands of this cmd_type show the postscript block; if the postscript
            // is empty it shows the placeholder text instead.
            if ("imuc-cus:transfer_in_APP".equals(obj.getCmd_type())) {
                viewHolder.postscriptMsgLayout.setVisibility(View.VISIBLE);
                if (Util.isEmpty(obj.getPostscript_msg()))
                    viewHolder.postscriptMsgView.setText("无");
                else
                    viewHolder.postscriptMsgView.setText(obj.getPostscript_msg());
            } else {
                viewHolder.postscriptMsgLayout.setVisibility(View.GONE);
            }
        } else if ("18".equals(obj.getType())) {//提示信息
            // The postscript block is always hidden here, because the holder may come from a
            // type-17 row that showed it.
            viewHolder.postscriptMsgLayout.setVisibility(View.GONE);
            viewHolder.tipTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.chat_tip_text_size_small));
            viewHolder.tipTextView.setTextColor(Color.WHITE);
            viewHolder.tipTextView.setBackgroundResource(R.drawable.chat_tip_bg);
            viewHolder.tipTextView.setPadding(tipPadding, tipPadding, tipPadding, tipPadding);
            viewHolder.tipLayout.setPadding(viewHolder.tipLayout.getPaddingLeft(), 0, viewHolder.tipLayout.getPaddingRight(), tipPadding);
            // The text is set last, after the styling, and may include a clickable tail; see
            // setCMDTxt.
            setCMDTxt(viewHolder.tipTextView, obj);
        } else if ("19".equals(obj.getType())) {//名片
            viewHolder.localExpressionLayout.setVisibility(View.GONE);
            viewHolder.imShareLayout.setVisibility(View.GONE);
            viewHolder.orderInfoLayout.setVisibility(View.GONE);
            viewHolder.goodsLayout.setVisibility(View.GONE);
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.imageLayout.setVisibility(View.GONE);
            viewHolder.soundLayout.setVisibility(View.GONE);
            viewHolder.personalCardLayout.setVisibility(View.VISIBLE);
            // Uses the default avatar as the placeholder, since this block shows another user's
            // head image.
            ImageLoaderUtil.displayImage(this.context, obj.getPersonalHeaderImg(), viewHolder.personalHeadView, getDisplayImageOptions(R.drawable.default_avatar));
            viewHolder.personalNickNameView.setText(obj.getPersonalNickName());
            // The shop line shows only when the card carries a shop key.
            if (Util.isEmpty(obj.getPersonalShopKey())) {
                viewHolder.personalShopLayout.setVisibility(View.GONE);
            } else {
                viewHolder.personalShopLayout.setVisibility(View.VISIBLE);
                viewHolder.personalShopKeyView.setText(obj.getPersonalShopKey());
            }
            viewHolder.personalCardLayout.setOnClickListener(new EaseChatPersonalCardClickListener(this, obj));
        } else if ("20".equals(obj.getType())) {//IM商品分享
            viewHolder.localExpressionLayout.setVisibility(View.GONE);
            viewHolder.imShareLayout.setVisibility(View.VISIBLE);
            viewHolder.orderInfoLayout.setVisibility(View.GONE);
            viewHolder.goodsLayout.setVisibility(View.GONE);
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.imageLayout.setVisibility(View.GONE);
            viewHolder.soundLayout.setVisibility(View.GONE);
            viewHolder.personalCardLayout.setVisibility(View.GONE);
            viewHolder.shareLinkTitleView.setText(obj.getTitle());
            viewHolder.shareContentView.setText(obj.getContent());

            ImageLoaderUtil.displayImage(this.context, obj.getImage_url(), viewHolder.shareLinkIconView, getDisplayImageOptions());
            viewHolder.imShareLayout.setOnClickListener(new EaseChatShareClickListener(this, obj));
        } else if ("21".equals(obj.getType())) {//本地表情
            viewHolder.localExpressionLayout.setVisibility(View.VISIBLE);
            viewHolder.imShareLayout.setVisibility(View.GONE);
            viewHolder.orderInfoLayout.setVisibility(View.GONE);
            viewHolder.goodsLayout.setVisibility(View.GONE);
            viewHolder.textLayout.setVisibility(View.GONE);
            viewHolder.imageLayout.setVisibility(View.GONE);
            viewHolder.soundLayout.setVisibility(View.GONE);
            viewHolder.personalCardLayout.setVisibility(View.GONE);
            // An empty image_uri skips the update, so the view keeps whatever drawable it already
            // had.
            if (!Util.isEmpty(obj.getImage_uri())) {
                try {
                    // The image_uri is looked up by name as a drawable in this app's package. Any
                    // exception during the lookup falls back to the loading placeholder.
                    int resID = context.getResources().getIdentifier(obj.getImage_uri(), "drawable", context.getPackageName());
                    viewHolder.localExpressionView.setImageResource(resID);
                } catch (Exception e) {
                    e.printStackTrace();
                    viewHolder.localExpressionView.setImageResource(R.drawable.image_loading_default);
                }
            }
        }

        // Only sent and received rows have status, avatar and nickname views, so this step is
        // limited to those io_types.
        if ("1".equals(obj.getIo_type()) || "2".equals(obj.getIo_type())) {
            // 一些其他展示
            updateOtherViews(obj, viewHolder);
        }

        // Goods-card rows get the image, title and price here. The message goes on the send button
        // as its tag, so onClick can read it back.
        if ("3".equals(obj.getIo_type())) {// 商品
            ImageLoaderUtil.displayImage(this.context, obj.getLink_icon(), viewHolder.goodsCardImageView, getDisplayImageOptions());
            viewHolder.goodsCardTitleView.setText(obj.getLink_title());
            // The price string is shown after the currency sign exactly as stored; onClick formats
            // it with two decimals instead.
            viewHolder.goodsCardPriceView.setText("￥" + obj.getLink_price());
            viewHolder.sendButton.setTag(obj);
            viewHolder.sendButton.setOnClickListener(this);
        }

        // These io_types are the ones whose holders have a timestampView.
        if ("1".equals(obj.getIo_type()) || "2".equals(obj.getIo_type()) || "4".equals(obj.getIo_type())) {
            // The first row always shows its timestamp.
            if (position == 0) {
                viewHolder.timestampView.setText(EaseUtils.getTimestampString(obj.getTimestamp()));
                viewHolder.timestampView.setVisibility(View.VISIBLE);
            } else {
                // The timestamp is hidden when the previous row's time is close enough, as
                // EaseUtils decides. If no previous row exists, the timestamp shows. Both
                // timestamps are parsed as long, so they must be numeric strings.
                EaseMessageObject prevMessage = getItem(position - 1);
                if (prevMessage != null && EaseUtils.isCloseEnough(Long.parseLong(obj.getTimestamp()), Long.parseLong(prevMessage.getTimestamp()))) {
                    viewHolder.timestampView.setVisibility(View.GONE);
                } else {
                    viewHolder.timestampView.setText(EaseUtils.getTimestampString(obj.getTimestamp()));
                    viewHolder.timestampView.setVisibility(View.VISIBLE);
                }
            }
        }

        return convertView;
    }

    @SuppressLint("NewApi")
    private void setCMDTxt(TextView tip, EaseMessageObject obj) {
        // Empty text clears the view, so a recycled tip does not keep stale text.
        if (Util.isEmpty(obj.getTxt()))
            tip.setText(null);
        else if ("delete_friend".equals(obj.getCmd_type()) && obj.getTxt().length() > "发送好友验证".length()) {
            // The clickable part is the trailing phrase, whose length is the length of the
            // literal. Example: a 20-character text with the 6-character literal gives start 14,
            // so characters 14 to 19 become the link. The strict > check means a text no longer
            // than the phrase gets no span.
            int start = obj.getTxt().length() - "发送好友验证".length();
            SpannableString spannable = new SpannableString(obj.getTxt());
            // Two spans over the same range: one handles taps on the phrase, the other colors it
            // with the tip-link color.
            spannable.setSpan(new EaseChatRequestFriendSpan(this), start, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.chat_tip_link)), start, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip.setText(spannable);
            // The movement method is needed for the click span to receive touch events on a plain
            // TextView.
            tip.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            tip.setText(obj.getTxt());
        }
    }

    //进入WebView
    final void gotoGoodsDetailOrWeb(EaseMessageObject obj) {
        // Opens the message's link URL in the web view, with the link title as the page title.
        startWebViewActivity(obj.getLink_title(), obj.getLink_url());
    }

    //启动WebViewActivity
    private void startWebViewActivity(String title, String url) {
        BaseWebViewActivity.startActivity(context, url, title, 0);
    }

    //根据语音时长计算布局宽度
    private int calSoundLayoutWidth(int voiceLengthNum) {
        // Spreads the spare width over the 59 steps from 1 to 60 seconds. A 1s voice gives exactly
        // minSoundLayoutWidth and a 60s voice gives maxLayoutWidth.
        float everySecSpan = (maxLayoutWidth - minSoundLayoutWidth) * 1.0f / (MAX_VOICE_TIME_SECONDS - 1);
        // Example with max 720 and min 300: the step is 420/59 ≈ 7.12. A 10s voice gives 7.12*10 +
        // 292.88 ≈ 364px. A 0s voice gives about 292px. Lengths over 60 grow past the maximum,
        // since there is no clamp.
        return (int) (everySecSpan * voiceLengthNum + (minSoundLayoutWidth - everySecSpan));
    }

    //显示文本长按对话框
    final void showTxtFunctionDialog(final EaseMessageObject obj) {
        // The item order sets the indexes the dialog listener receives.
        String[] items = new String[] { "复制", "转发" };

        D.show(context, null, items, true, new EaseChatTextDialogListener(this, obj));
    }
    
    /**
     * Same dialog as showTxtFunctionDialog but with only the forward item.
     */
    final void showForwardFunctionDialog(final EaseMessageObject obj) {
        String[] items = new String[] { "转发" };

        D.show(context, null, items, true, new EaseChatForwardDialogListener(this, obj));
    }

    /**
     * (1)消息状态(读\缓存)
     * (2)昵称
     * (3)头像
     *
     * @param obj
     * @param viewHolder
     */
    private void updateOtherViews(EaseMessageObject obj, EaseChatViewHolder viewHolder) {

        // status is compared with equals on the message itself, so it must not be null. "1" shows
        // the progress bar, "2" hides both indicators and "4" shows the failure icon. "3" changes
        // neither indicator.
        if (obj.getStatus().equals("1")) {
            viewHolder.sendingProgressBar.setVisibility(View.VISIBLE);
            viewHolder.sendFailedView.setVisibility(View.GONE);
        }
        if (obj.getStatus().equals("2")) {
            viewHolder.sendingProgressBar.setVisibility(View.GONE);
            viewHolder.sendFailedView.setVisibility(View.GONE);
        }
        // The message goes on the failure icon as its tag, and onClick uses it to pick which
        // resend method to call.
        if (obj.getStatus().equals("4")) {
            viewHolder.sendingProgressBar.setVisibility(View.GONE);
            viewHolder.sendFailedView.setVisibility(View.VISIBLE);
            viewHolder.sendFailedView.setTag(obj);
            // A tap on the failure icon resends the message (see onClick).
            viewHolder.sendFailedView.setOnClickListener(this);
        }
        if (obj.getStatus().equals("3")) {
        }

        // The listener is cleared before one of the branches below sets the io_type-specific one.
        viewHolder.avatarView.setOnClickListener(null);

        if ("2".equals(obj.getIo_type())) { // 如果是发送的消息

            // Sent rows hide the nickname and always show the current shop's avatar. That avatar
            // comes from the application's shop object, not from the message.
            viewHolder.nickNameView.setVisibility(View.INVISIBLE);
            ImageLoaderUtil.displayImage(this.context, MdSellerApplication.getInstance().getShop().getShopDisplayAvatar(), viewHolder.avatarView, userImgOption);
            viewHolder.avatarView.setOnClickListener(new EaseChatShopAvatarClickListener(this));
        } else if ("1".equals(obj.getIo_type())) {
            setNickName(viewHolder, obj);
            String cusServiceHeadImg = getCusServiceHeadImg(obj);
            ImageLoaderUtil.displayImage(this.context, cusServiceHeadImg, viewHolder.avatarView, userImgOption);
            viewHolder.avatarView.setOnClickListener(new EaseChatSenderAvatarClickListener(this, obj));
        }
    }

    /**
     * First of three fallbacks for a group sender's display name: contact remark, then group
     * nickname, then user nickname. In each step, null starts an async load and an empty string
     * passes on to the next step.
     */
    private void setNickName(EaseChatViewHolder viewHolder, EaseMessageObject obj) {
        // The name is hidden first, so a recycled row shows no stale name while a load is pending
        // or when the chat is not a group.
        viewHolder.nickNameView.setVisibility(View.INVISIBLE);
        // Only group chats with a known sender id show names. In every other case the name stays
        // hidden.
        if (toUserRefreshMessageObj != null && toUserRefreshMessageObj.isGroupType() && obj != null && !Util.isEmpty(obj.getFromUserImucId())) {
            String remark = MdSellerApplication.getInstance().getContactReMark(obj.getFromUserImucId());
            // The load task gets this adapter and the holder, and the message is passed as the
            // task's data.
            if (remark == null) {
                AsyncLoadDataTask.getInstance().loadData(context, new EaseChatRemarkNameLoadTask(this, viewHolder), obj);
            } else if (!"".equals(remark)) {
                viewHolder.nickNameView.setVisibility(View.VISIBLE);
                viewHolder.nickNameView.setText(remark);
            } else {
                setUserGroupNickName(viewHolder, obj);
            }
        }
    }

    /**
     * Second fallback, reached when the remark is empty. It reads the group nickname cache and
     * loads asynchronously when the id has no entry.
     */
    final void setUserGroupNickName(EaseChatViewHolder viewHolder, EaseMessageObject obj) {
        viewHolder.nickNameView.setVisibility(View.INVISIBLE);
        if (toUserRefreshMessageObj != null && toUserRefreshMessageObj.isGroupType() && obj != null && !Util.isEmpty(obj.getFromUserImucId())) {
            // null means no entry yet. The empty string means no group nickname, which passes on
            // to setUserNickName.
            String groupNickName = userGroupNickNameMap.get(obj.getFromUserImucId());
            if (groupNickName == null) {
                AsyncLoadDataTask.getInstance().loadData(context, new EaseChatGroupNickNameLoadTask(this, viewHolder), obj);
            } else if (!"".equals(groupNickName)) {
                viewHolder.nickNameView.setVisibility(View.VISIBLE);
                viewHolder.nickNameView.setText(groupNickName);
            } else {
                setUserNickName(viewHolder, obj);
            }
        }
    }

    /**
     * Last fallback. An empty cached nickname leaves the name hidden.
     */
    final void setUserNickName(EaseChatViewHolder viewHolder, EaseMessageObject obj) {
        viewHolder.nickNameView.setVisibility(View.INVISIBLE);
        if (toUserRefreshMessageObj != null && toUserRefreshMessageObj.isGroupType() && obj != null && !Util.isEmpty(obj.getFromUserImucId())) {
            String nickName = userNickNameMap.get(obj.getFromUserImucId());
            // The task also receives the message itself, besides being passed it as data.
            if (nickName == null) {
                AsyncLoadDataTask.getInstance().loadData(context, new EaseChatNickNameLoadTask(this, obj, viewHolder), obj);
            } else if (!"".equals(nickName)) {
                viewHolder.nickNameView.setVisibility(View.VISIBLE);
                viewHolder.nickNameView.setText(nickName);
            }
        }
    }

    /**
     * Resolves the received row's avatar URL in one of three ways. Supplier chats look up customer
     * service by user_id. Group chats look up the group member by fromUserImucId. All other chats
     * ask the hosting activity. Each lookup result is cached in headImgMap.
     */
    private String getCusServiceHeadImg(EaseMessageObject obj) {
        String cusServerImgUrl;
        if (toUserRefreshMessageObj != null && toUserRefreshMessageObj.isWpSupplierType() && obj != null && !Util.isEmpty(obj.getUser_id())) {
            cusServerImgUrl = headImgMap.get(obj.getUser_id());
            // The cache is checked with isEmpty, so an id cached as "" is queried again on every
            // bind.
            if (Util.isEmpty(cusServerImgUrl)) {
                cusServerImgUrl = customerServiceOperation.queryImgUrlByImucId(obj.getUser_id());
                if (cusServerImgUrl == null)
                    cusServerImgUrl = "";
                headImgMap.put(obj.getUser_id(), cusServerImgUrl);
            }
        } else if (toUserRefreshMessageObj != null && toUserRefreshMessageObj.isGroupType()) {
            // In a group chat with no sender id the URL is null, and the loader shows the avatar
            // placeholder.
            if (obj != null && !Util.isEmpty(obj.getFromUserImucId())) {
                cusServerImgUrl = headImgMap.get(obj.getFromUserImucId());
                // Here only null misses hit the database, and an empty result is cached as "". A
                // sender with no stored avatar is therefore queried only once.
                if (cusServerImgUrl == null && !Util.isEmpty(obj.getFromUserImucId())) {
                    cusServerImgUrl = chatGroupUserOperation.queryImgUrlByImucId(obj.getFromUserImucId());// 头像地址
                    if (cusServerImgUrl == null)
                        cusServerImgUrl = "";
                    headImgMap.put(obj.getFromUserImucId(), cusServerImgUrl);
                }
            } else {
                cusServerImgUrl = null;
            }
        } else {
            // Default path for single chats. It needs the context to be a SingleChatActivity, or
            // the cast fails.
            cusServerImgUrl = ((SingleChatActivity) context).getHeadImg();
        }
        return cusServerImgUrl;
    }

    @Override
    public void onClick(View v) {
        // The goods card's send button builds a promotional text from the price and sends the
        // goods through the hosting activity.
        if (v.getId() == R.id.btn_send) {
            EaseMessageObject obj = (EaseMessageObject) v.getTag();
            // The price is formatted by MathUtil to two decimals when present. An empty price
            // leaves nothing between the currency sign and the rest of the text.
            String itemContent = "小店有极品好货推荐,仅售\u00a5" + (Util.isEmpty(obj.getLink_price()) ? "" : MathUtil.with2DECStr(obj.getLink_price())) + "!快来看看吧~";
            ((SingleChatActivity) context).sendGoods(obj.getLink_title(), itemContent, obj.getLink_url(), obj.getLink_icon(), obj.getProduct_type(), obj.getGid(),
                    obj.getSeller_url());
        } else if (v.getId() == R.id.msg_status) {
            // Resend for the failure icon. The type checks are separate ifs rather than an else
            // chain, so every one that matches runs.
            EaseMessageObject obj = (EaseMessageObject) v.getTag();
            if ("11".equals(obj.getType())) {// 文本
                ((SingleChatActivity) context).sendTextAgain(obj);
            }
            if ("12".equals(obj.getType())) {// 图片
                // Image and voice resends need the local file path. When it is missing, a toast is
                // shown and the method returns without resending.
                if (TextUtils.isEmpty(obj.getImage_uri())) {
                    ToastUtil.show(context, "原图片文件已经不存在");
                    return;
                } else {
                    ((SingleChatActivity) context).sendSingleImageAgain(obj);
                }
            }
            if ("13".equals(obj.getType())) {//语音
                if (TextUtils.isEmpty(obj.getVoice_path())) {
                    ToastUtil.show(context, "原语言文件已经不存在");
                    return;
                } else {
                    ((SingleChatActivity) context).sendVoiceAgain(obj);
                }
            }
            // Goods, share, local-expression and card messages resend straight from the stored
            // message, with no file check.
            if ("14".equals(obj.getType())) ((SingleChatActivity) context).sendGoodsAgain(obj);

            if (obj.isIMShareType()) {//im 商品分享
                ((SingleChatActivity) context).sendIMShareAgain(obj);
            }

            if (obj.isLocalExpressionType()) {//本地表情
                ((SingleChatActivity) context).sendLocalExpressionAgain(obj);
            }

            if (obj.isPersonalBusinessType()) {//名片
                ((SingleChatActivity) context).sendPersonalCardAgain(obj);
            }

        }

    }
    
    /**
     * A message that callers store on the adapter through the setter. The adapter itself only
     * holds it.
     */
    private EaseMessageObject voiceEaseMessageObj;

    public EaseMessageObject getVoiceEaseMessageObj() {
        return voiceEaseMessageObj;
    }

    public void setVoiceEaseMessageObj(EaseMessageObject voiceEaseMessageObj) {
        this.voiceEaseMessageObj = voiceEaseMessageObj;
    }
    
    /**
     * Returns the same live list as getList.
     */
    @Override
    public List<EaseMessageObject> getDataList() {
        return list;
    }
}
