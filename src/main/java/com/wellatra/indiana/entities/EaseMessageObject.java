/*
 * Persists one chat message as a row of the ORMLite table "EaseMessageObject". Every field marked
 * @DatabaseField is a column. Unmarked fields such as voice_status, isForward, the group fields,
 * refreshMessageObject and emMessage live only in memory, so they come back null or default after
 * a reload. Type, direction, status and read state are all strings matched with String.equals
 * against the constants below, so " 11" or "011" would not count as text. The type-check helpers
 * and getTipMessageByType branch on the type field, and getTipMessageByType also reads relation
 * and fromUserNickName to build a one-line preview.
 */
package com.wellatra.indiana.entities;

import com.easemob.chat.EMMessage;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.indiana.utils.Util;

import java.io.Serializable;

/**
 * The table name is fixed here, so renaming the class does not move the stored rows to a new
 * table.
 */
@DatabaseTable(tableName = "EaseMessageObject")
public class EaseMessageObject implements Serializable {

    /**
     * Values written to status; they are compared by string equality, so callers must store
     * exactly these strings.
     */
    public static final String STATUS_SENDING = "1";
    public static final String STATUS_SENT = "2";
    public static final String STATUS_READ_OVER = "3";
    public static final String STATUS_SEND_FAIL = "4";
    public static final String STATUS_NEED_SEND = "5";
    /**
     * Values for io_type; IO_LINK and IO_CMD_TIPS extend the receive/send pair described on that
     * field.
     */
    public static final String IO_IN = "1";
    public static final String IO_OUT = "2";
    public static final String IO_LINK = "3";
    public static final String IO_CMD_TIPS = "4";

    /**
     * These are the only two read_status values named here, and nothing in this class checks that
     * the field holds one of them.
     */
    public static final String READ_STATUS_NO = "-1";
    public static final String READ_STATUS_OK = "200";

    /**
     * Values for voice_status, which is not a column, so playback state is lost whenever the row
     * is reloaded.
     */
    public static final String VOICE_STATUS_PLAYING = "1";
    public static final String VOICE_STATUS_NO_PLAY = "2";

    /**
     * Command message types, and cmd_type is filled only for these. getTipMessageByType has no
     * branch for them, so their preview is empty apart from any sender prefix.
     */
    public static final String CMD_TXT = "17";
    public static final String CMD_GROUP_TXT = "18";

    /**
     * Type codes stored in type. NULL also has no preview branch in getTipMessageByType and yields
     * an empty text.
     */
    public static final String NULL = "15";
    public static final String TXT = "11";
    public static final String IMAGE = "12";
    public static final String VOICE = "13";
    public static final String LINK = "14";
    public static final String ORDER_REFUND = "16";
    public static final String TYPE_PERSONAL_BUSINESS_CARD = "19";
    public static final String TYPE_IM_SHARE = "20";
    public static final String TYPE_LOCAL_EXPRESSION = "21";

    /**
     * Not a column, so it is false on every object loaded from the table until setOriginal is
     * called.
     */
    private boolean isOriginal = false;

    /**
     * These strings equal the names of the wid, timestamp and id fields, which ORMLite uses as
     * default column names, so they match those columns in queries.
     */
    public static final String WID = "wid";
    public static final String TIMESTAMP = "timestamp";
    public static final String ID = "id";

    /**
     * 发送邀请好友类型
     */
    public static final String SHARE_INVITE_FRIEND_TYPE = "inviteFriendShare";
    /**
     * 店铺
     */
    public static final String SHARE_SHOP_TYPE = "shopShare";
    /**
     * HTML
     */
    public static final String SHARE_HTML_TYPE = "htmlShare";
    /**
     * Further shareType values, stored in the same column as the commented ones around them.
     */
    public static final String SHARE_COLLECTION_STEP_TWO_TYPE = "collectionStepTwoShare";
    public static final String SHARE_PARTNER_TYPE = "partnerShare";
    /**
     * 分享商品
     */
    public static final String SHARE_GOODS_TYPE = "goodsShare";

    /**
     * 自增主键
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * 环信系统消息id，可根据此id唯一确定一条消息
     */
    @DatabaseField(indexName = "message_msg_id_index")
    private String ease_msg_id;

    /**
     * 系统消息id，可根据此id唯一确定一条消息
     */
    @DatabaseField(indexName = "message_wid_index")
    private String wid;

    /**
     * 消息方向，1接收，2发出
     */
    @DatabaseField
    private String io_type;

    /**
     * 消息状态，1发送中，2发送成功，3已读，4发送失败，5待发送
     */
    @DatabaseField
    private String status;

    /**
     * 消息类型 12图片 11纯文字
     */
    @DatabaseField
    private String type;

    /**
     * 关系信息 100：初始用户或接受到的信息 1000：关系用户自己发出的信息
     */
    @DatabaseField
    private String relation;

    /**
     * 关系ID
     */
    @DatabaseField(indexName = "message_info_imucid_index")
    private String user_id;

    /**
     * 用户头像
     */
    @DatabaseField
    private String head_img;

    /**
     * 消息内容 type=11时使用
     */
    @DatabaseField
    private String txt;

    /**
     * 图片来源 type=12时使用
     */
    @DatabaseField
    private String image_from;

    /**
     * 图片本地图地址 type=12时使用
     */
    @DatabaseField
    private String image_uri;

    /**
     * 图片网络路径 type=12时使用
     */
    @DatabaseField
    private String image_url;

    /**
     * 图片缩略图网络路径 type=12时使用
     */
    @DatabaseField
    private String image_thumb_url;

    /**
     * 语音本地路径 type=13时使用
     */
    @DatabaseField
    private String voice_path;

    /**
     * 语音长度(秒) type=13时使用
     */
    @DatabaseField
    private String voice_length;

    /**
     * 语音路径 type=13时使用
     */
    @DatabaseField
    private String voice_url;

    /**
     * 语音播放状态，1播放中，2未播放，不存储
     */
    private String voice_status;

    /**
     * 1：自营 2：分销商品 type=14时使用
     */
    @DatabaseField
    private String product_type;
    /**
     * 居间商Id,product_type=2时使用
     */
    @DatabaseField
    private String gid;
    /**
     * 链接路径 type=14时使用
     */
    @DatabaseField
    private String link_url;
    /**
     * 供应商链接路径,product_type=2时使用
     */
    @DatabaseField
    private String seller_url;

    /**
     * 供应商imucId,product_type=2时使用
     */
    private String supplierImucId;

    /**
     * 链接图标 type=14时使用
     */
    @DatabaseField
    private String link_icon;

    /**
     * 链接价格 type=14时使用
     */
    @DatabaseField
    private String link_price;

    /**
     * 链接标题 type=14时使用
     */
    @DatabaseField
    private String link_title;

    /**
     * 操作类型 IO_CMD_TIPS type=17和18时使用
     */
    @DatabaseField
    private String cmd_type;

    /**
     * 时间戳
     */
    @DatabaseField
    private String timestamp;

    //退款需要的订单号
    @DatabaseField
    private String order_no;

    //退款需要的退款单id
    @DatabaseField
    private String refund_no;

    //退款订单状态
    @DatabaseField
    private String order_refund_status;

    //是否转发，不存储
    private boolean isForward;

    /**
     * Column read by getTipMessageByType for TYPE_IM_SHARE, which appends it after the link tag; a
     * null title is concatenated as the text "null".
     */
    @DatabaseField
    private String title;

    @DatabaseField
    private String content;

    /**
     * 链接地址
     */
    @DatabaseField
    private String url;

    private RefreshMessageObject refreshMessageObject;//用于消息刷新更新聊天UI，不存储

    //个人名片转发
    /** 个人卡片 imucId */
    @DatabaseField
    private String personalImucId;
    /** 个人卡片shopKey */
    @DatabaseField
    private String personalShopKey;
    /** 个人卡片 昵称 */
    @DatabaseField
    private String personalNickName;
    /** 个人卡片 头像 */
    @DatabaseField
    private String personalHeaderImg;
    /** 个人卡片附言  */
    @DatabaseField
    private String postscript_msg;
    /** 卡片所属店铺Id  */
    @DatabaseField
    private String personalShopId;
    /**
     * Persisted column, unlike supplierImucId above, which has no annotation and is not stored.
     */
    @DatabaseField
    private String toCusServiceImucId;


    /** 通过群分享商品 分享类型 goodsShare  */
    @DatabaseField
    private String shareType;
    /** 群昵称*/
    private String newGroupName;
    /** 群公告*/
    private String newGroupDesc;
    /** 最后一次修改群公告的时间*/
    private String lastDescUpdateTime;
    /** 系统默认群名称*/
    private String defaultName;
    /** 是否允许群成员邀请*/
    private String allowInvites;

    /**
     * The SDK message object this record is paired with. It is held only in memory, so it is null
     * on rows read back from the database.
     */
    private EMMessage emMessage;

    public EMMessage getEmMessage() {
        return emMessage;
    }

    public void setEmMessage(EMMessage emMessage) {
        this.emMessage = emMessage;
    }

    /**
     * Accessor for beenBlack, which is declared further down and is not a column.
     */
    public String getBeenBlack() {
        return beenBlack;
    }

    public void setBeenBlack(String beenBlack) {
        this.beenBlack = beenBlack;
    }

    /**
     * Boxed Boolean, not persisted. It stays null until set, so unboxing the getter's result into
     * a boolean throws NullPointerException.
     */
    private Boolean isDelMySelfFromGroup;

    public Boolean isDelMySelfFromGroup() {
        return isDelMySelfFromGroup;
    }

    public void setDelMySelfFromGroup(Boolean delMySelfFromGroup) {
        isDelMySelfFromGroup = delMySelfFromGroup;
    }

    private String beenBlack;

    /** 通过群分享商品的分享类型 */
    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    /**
     * The group name, notice, notice time, default name and invite flag carry no annotation, so
     * these accessors only pass values between in-memory objects.
     */
    public String getNewGroupDesc() {
        return newGroupDesc;
    }

    public void setNewGroupDesc(String newGroupDesc) {
        this.newGroupDesc = newGroupDesc;
    }

    public String getLastDescUpdateTime() {
        return lastDescUpdateTime;
    }

    public void setLastDescUpdateTime(String lastDescUpdateTime) {
        this.lastDescUpdateTime = lastDescUpdateTime;
    }

    public String getDefaultName() {
        return defaultName;
    }

    public void setDefaultName(String defaultName) {
        this.defaultName = defaultName;
    }

    public String getAllowInvites() {
        return allowInvites;
    }

    public void setAllowInvites(String allowInvites) {
        this.allowInvites = allowInvites;
    }

    public String getNewGroupName() {
        return newGroupName;
    }

    public void setNewGroupName(String newGroupName) {
        this.newGroupName = newGroupName;
    }

    // 跟进消息记录的聊天主人IM
    @DatabaseField(indexName = "message_info_from_user_imucid_index")
    private String fromUserImucId;
    /** 跟进消息记录的聊天主人 NickName */
    private String fromUserNickName;

    public String getPostscript_msg() {
        return postscript_msg;
    }

    public void setPostscript_msg(String postscript_msg) {
        this.postscript_msg = postscript_msg;
    }

    public String getPersonalImucId() {
        return personalImucId;
    }

    public void setPersonalImucId(String personalImucId) {
        this.personalImucId = personalImucId;
    }

    public String getToCusServiceImucId() {
        return toCusServiceImucId;
    }

    public void setToCusServiceImucId(String toCusServiceImucId) {
        this.toCusServiceImucId = toCusServiceImucId;
    }

    public String getPersonalShopKey() {
        return personalShopKey;
    }

    public void setPersonalShopKey(String personalShopKey) {
        this.personalShopKey = personalShopKey;
    }

    /** 获取用户NickName */
    public String getPersonalNickName() {
        return personalNickName;
    }

    public void setPersonalNickName(String personalNickName) {
        this.personalNickName = personalNickName;
    }

    public String getPersonalHeaderImg() {
        return personalHeaderImg;
    }

    public void setPersonalHeaderImg(String personalHeaderImg) {
        this.personalHeaderImg = personalHeaderImg;
    }

    /** 获取卡片所属店铺Id */
    public String getPersonalShopId() {
        return personalShopId;
    }

    public void setPersonalShopId(String personalShopId) {
        this.personalShopId = personalShopId;
    }

    public String getCmd_type() {
        return cmd_type;
    }

    public void setCmd_type(String cmd_type) {
        this.cmd_type = cmd_type;
    }

    public String getImage_thumb_url() {
        return image_thumb_url;
    }

    public void setImage_thumb_url(String image_thumb_url) {
        this.image_thumb_url = image_thumb_url;
    }

    public String getRead_status() {
        return read_status;
    }

    public void setRead_status(String read_status) {
        this.read_status = read_status;
    }

    @DatabaseField
    private String read_status;//未读消息-1,已读200

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * wid is indexed through message_wid_index, and ease_msg_id and user_id have their own named
     * indexes, so lookups by these three columns are backed by an index.
     */
    public String getWid() {
        return wid;
    }

    public boolean isOriginal() {
        return isOriginal;
    }

    public void setOriginal(boolean isOriginal) {
        this.isOriginal = isOriginal;
    }

    public String getVoice_status() {
        return voice_status;
    }

    public void setVoice_status(String voice_status) {
        this.voice_status = voice_status;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getEase_msg_id() {
        return ease_msg_id;
    }

    public void setEase_msg_id(String ease_msg_id) {
        this.ease_msg_id = ease_msg_id;
    }

    public String getIo_type() {
        return io_type;
    }

    public void setIo_type(String io_type) {
        this.io_type = io_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getImage_from() {
        return image_from;
    }

    public void setImage_from(String image_from) {
        this.image_from = image_from;
    }

    public String getImage_uri() {
        return image_uri;
    }

    public void setImage_uri(String image_uri) {
        this.image_uri = image_uri;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getVoice_path() {
        return voice_path;
    }

    public void setVoice_path(String voice_path) {
        this.voice_path = voice_path;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getLink_icon() {
        return link_icon;
    }

    public void setLink_icon(String link_icon) {
        this.link_icon = link_icon;
    }

    public String getLink_title() {
        return link_title;
    }

    public void setLink_title(String link_title) {
        this.link_title = link_title;
    }

    public String getLink_price() {
        return link_price;
    }

    public void setLink_price(String link_price) {
        this.link_price = link_price;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    /**
     * timestamp is stored as text, so ordering by this column is lexical: "9" sorts after "10"
     * unless the values have equal length.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * ORMLite generates id on insert, so it is null on a new object until the row is created;
     * update and delete target the row whose id is set here.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * voice_length is kept as text; getVoiceLengthNum gives the numeric view of it.
     */
    public String getVoice_length() {
        return voice_length;
    }

    public void setVoice_length(String voice_length) {
        this.voice_length = voice_length;
    }

    public String getOrder_refund_status() {
        return order_refund_status;
    }

    public void setOrder_refund_status(String order_refund_status) {
        this.order_refund_status = order_refund_status;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * isForward is not a column and resets to false when the row is reloaded.
     */
    public boolean isForward() {
        return isForward;
    }

    public void setForward(boolean forward) {
        isForward = forward;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getSeller_url() {
        return seller_url;
    }

    public void setSeller_url(String seller_url) {
        this.seller_url = seller_url;
    }

    public String getSupplierImucId() {
        return supplierImucId;
    }

    public void setSupplierImucId(String supplierImucId) {
        this.supplierImucId = supplierImucId;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getFromUserImucId() {
        return fromUserImucId;
    }

    public void setFromUserImucId(String fromUserImucId) {
        this.fromUserImucId = fromUserImucId;
    }

    public String getFromUserNickName() {
        return fromUserNickName;
    }

    public void setFromUserNickName(String fromUserNickName) {
        this.fromUserNickName = fromUserNickName;
    }

    /** 返回刷新使用的实体 */
    public RefreshMessageObject getRefreshMessageObject() {
        return refreshMessageObject;
    }

    public void setRefreshMessageObject(RefreshMessageObject refreshMessageObject) {
        this.refreshMessageObject = refreshMessageObject;
    }

    /** 文本类型 */
    public boolean isTxtType() {
        // These checks call equals on the constant, so a null type returns false instead of
        // throwing.
        return TXT.equals(type);
    }

    /** 商品链接类型 */
    public boolean isGoodsLinkType() {
        return LINK.equals(type);
    }

    /** 图片类型 */
    public boolean isImageType() {
        return IMAGE.equals(type);
    }

    /** 推荐的类型 */
    public boolean isIMShareType() {
        return TYPE_IM_SHARE.equals(type);
    }

    /** 本地表情类型 */
    public boolean isLocalExpressionType() {
        return TYPE_LOCAL_EXPRESSION.equals(type);
    }

    /** 个人名片类型 */
    public boolean isPersonalBusinessType() {
        return TYPE_PERSONAL_BUSINESS_CARD.equals(type);
    }

    /**
     * Matches product_type "1"; a null product_type gives false because the literal is the
     * receiver.
     */
    public boolean isSelfGoods() {
        return "1".equals(product_type);
    }

    /**
     * The same check for product_type "2"; in that case gid and seller_url are the fields
     * documented for the goods.
     */
    public boolean isWpDistributionGoods() {
        return "2".equals(product_type);
    }

    /** 返回语音时长数 */
    public int getVoiceLengthNum() {
        // Starts at 0, so any parse failure returns 0.
        int lengthSecond = 0;
        try {
            // Integer.parseInt throws NumberFormatException for null, empty, decimal or non-digit
            // text, and all of these are swallowed: "12" gives 12, "1.5" or null gives 0, and "-3"
            // passes through as -3.
            lengthSecond = Integer.parseInt(voice_length);
        } catch (NumberFormatException e) {
        }
        return lengthSecond;
    }

    /**
     * Preview without group handling, so a local expression from another user becomes the nickname
     * plus the plain expression tag rather than the group wording.
     */
    public String getTipMessageByType() {
        return getTipMessageByType(false);
    }

    /** 按类型返回消息数据 */
    public String getTipMessageByType(boolean isGroup) {
        // Starts empty, so NULL, CMD_TXT, CMD_GROUP_TXT or any unknown code yield "" before the
        // sender prefix step.
        String message = "";
        if (TXT.equals(type)) {
            // Returns the raw text, which may be null if a text message has no txt.
            message = txt;
        } else if (IMAGE.equals(type)) {
            message = "[图片]";
        } else if (VOICE.equals(type)) {
            message = "[声音]";
        } else if (LINK.equals(type)) {
            message = "[商品]";
        } else if (ORDER_REFUND.equals(type)) {
            message = "[维权单]";
        } else if (TYPE_PERSONAL_BUSINESS_CARD.equals(type)) {
            // A null personalNickName is concatenated as "null".
            message = "向你推荐了" + personalNickName;
        } else if (TYPE_IM_SHARE.equals(type)) {
            message = "[链接] " + title;
        } else if (TYPE_LOCAL_EXPRESSION.equals(type)) {
            message = "[表情]";
        }
        // Only relation "100" gets a sender prefix; any other relation, including null, returns
        // the bare preview. A nickname that Util.isEmpty rejects drops the prefix instead of
        // leaving a lone ": ".
        if ("100".equals(relation)) {
            // In a group, a local expression replaces the whole preview rather than being
            // prefixed. For example, nickname "Ann" gives "Ann: 在群聊中发了一个表情".
            if(isGroup && TYPE_LOCAL_EXPRESSION.equals(type)){
                message = ((Util.isEmpty(fromUserNickName)?"":fromUserNickName+": " )+"在群聊中发了一个表情");
            }else{
                // For example, type IMAGE with nickname "Ann" gives "Ann: [图片]". Because this is
                // string concatenation, a null txt becomes the text "null" here, while outside
                // relation "100" it stays null.
                message = (Util.isEmpty(fromUserNickName)?"":fromUserNickName+": " ) + message;
            }
        }
        return message;
    }

    /**
     * Lists only the identity, direction, status, type and text, image, voice and link fields.
     * Relation, read state, refund, card, share and group fields are left out.
     */
    @Override
    public String toString() {
        return "EaseMessageObject{" +
                "id=" + id +
                ", ease_msg_id='" + ease_msg_id + '\'' +
                ", wid='" + wid + '\'' +
                ", io_type='" + io_type + '\'' +
                ", status='" + status + '\'' +
                ", type='" + type + '\'' +
                ", user_id='" + user_id + '\'' +
                ", head_img='" + head_img + '\'' +
                ", txt='" + txt + '\'' +
                ", image_from='" + image_from + '\'' +
                ", image_uri='" + image_uri + '\'' +
                ", image_url='" + image_url + '\'' +
                ", voice_path='" + voice_path + '\'' +
                ", voice_length='" + voice_length + '\'' +
                ", voice_url='" + voice_url + '\'' +
                ", link_icon='" + link_icon + '\'' +
                ", link_title='" + link_title + '\'' +
                ", link_price='" + link_price + '\'' +
                ", link_url='" + link_url + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }
}
