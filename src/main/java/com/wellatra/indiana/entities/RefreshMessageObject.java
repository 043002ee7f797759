/*
 * An ORMLite row in table REFRESH_MESSAGE_OBJECT that holds one conversation entry for the message
 * and contacts lists. Every column is stored as a String, including counts, flags and timestamps,
 * and the helper methods parse them, falling back to 0 or false. The type, bizTypeId and relation
 * values are compared against the string constants below to classify the entry. Several checks
 * only require relation to match when relation is set and not "0". The avatar and id accessors
 * switch to the channel manager's values for supplier entries, and two static helpers convert
 * relation codes.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.indiana.utils.Util;

import java.util.List;

/**
 * 消息和联系人主界面的消息数据封装Bean
 * 
 */
@DatabaseTable(tableName = "REFRESH_MESSAGE_OBJECT")
public class RefreshMessageObject extends SlidePullObject {
    /**
     * 主推荐消息
     */
    public static final String DAILY_RECOMMAND = "106";
    /**
     * 动态订阅
     */
    public static final String SUBSCRIPTION = "107";
    /**
     * 全球购
     */
    public static final String GLOBAL_BUY = "108";
    /**
     * V店消息
     */
    public static final String V_SHOP_MSG = "1";

    /**
     * 商家消息
     */
    public static final String GOOD_MSG = "3";

    /**
     * 订单消息
     */
    public static final String ORDER_MSG = "2";

    /**
     * 现金消息
     */
    public static final String CASH_MSG = "4";

    /**
     * 学院消息
     */
    public static final String COLLEGE_MSG = "5";

    /**
     * 普通IM消息类型
     */
    public static final String NORMAL = "6";

    /**
     * 联系人新朋友消息
     */
    public static final String CONTACTS_NEW_FRIENDS_MSG_TYPE = "7";

    /**
     * 群消息
     */
    public static final String GROUP_TYPE = "8";
    
    /**
     * V店主账号消息
     */
    public static final String BIZ_TYPE_V_SHOP = "1";

    /**
     * 客户
     */
    public static final String BIZ_TYPE_BUYER = "2";

    /**
     * 临时客户消息
     */
    public static final String BIZ_TYPE_TEMP_BUYER = "3";
    
    /**
     * v店主账号的partner
     */
    public static final String RELATION_TYPE_VSHOP_TO_PARTNER = "-1";
    
    /**
     * "2" is also the value of ORDER_MSG and BIZ_TYPE_BUYER, so a constant is only meaningful when
     * compared with the field it belongs to. This one is checked against relation in
     * isWpSupplierType and is kept by filterRelation.
     */
    public static final String RELATION_TYPE_VSHOP_TO_WP_SUPPLIER = "2";

    /**
     * v店主账号的主
     */
    public static final String RELATION_TYPE_VSHOP_TO_MASTER = "1";

    /**
     * 客户
     */
    public static final String RELATION_TYPE_BUYER_TO_VSHOP = "3";
    
    /**
     * v店主账号的客户
     */
    public static final String RELATION_TYPE_VSHOP_TO_BUYER = "-3";

    /**
     * 平台供应商
     */
    public static final String RELATION_TYPE_WP_SUPPLIER = "4";

    /**
     * This is the negation of RELATION_TYPE_VSHOP_TO_WP_SUPPLIER, so getSendRelation maps "2" to
     * "-2" and back. isCustomer tests relation against it alone.
     */
    public static final String RELATION_TYPE_WP_SUPPLIER_TO_VSHOP = "-2";
    
    /**
     * v店主账号的好友
     */
    public static final String RELATION_TYPE_VSHOP_TO_FRIEND = "-4";

    /**
     * 群组
     */
    public static final String RELATION_TYPE_GROUP = "100";
    
    /**
     *工单id
     */
    @DatabaseField(indexName = "user_info_line_queue_id_index")
	private String lineQueueId;

    /**
     * id
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /**
     * 提示语草稿标志
     */
    @DatabaseField
    private String draftTipTxt;

    /**
     * IM回话类型：8群组，6单聊，7：好友通知
     */
    @DatabaseField(indexName = "user_info_type_index")
    private String type;

    /**
     * 图标地址
     */
    @DatabaseField(defaultValue = "")
    private String icon;

    // 消息条数
    @DatabaseField(defaultValue = "0")
    private String count;

    // 消息内容
    @DatabaseField(defaultValue = "")
    private String message;

    /**
     * 客户的bizId
     */
    @DatabaseField(indexName = "user_info_bizid_index")
    private String bizId;

    /**
     * 客户的bizTypeId
     * 
     */
    @DatabaseField
    private String bizTypeId;

  
    // 时间戳
    @DatabaseField(defaultValue = "")
    private String timestamp;

    // 用户ID
    @DatabaseField(indexName = "user_info_imucid_index")
    private String user_id;

    // 用户昵称
    @DatabaseField
    private String user_nickname;

    // 用户头像
    @DatabaseField
    private String user_head_img;
    
    /**
     * v店id
     */
    @DatabaseField
    private String shop_id;
    /**
     * 介绍
     */
    @DatabaseField
    private String introduce;
    
    /**
     * 上次主动消息时间戳
     */
    @DatabaseField
    private String last_open_speech_time_stamp;
    /**
     * 在线客服w编号
     */
    @DatabaseField(indexName = "user_info_online_wid_index")
    private String online_wid;
    /**
     * 是否置顶
     */
    @DatabaseField(defaultValue="0")
    private String top;
    
    /**
     * 最后一条消息是否@
     */
    @DatabaseField
    private String atTipTxt;
    
    /**
	 * 是否免打扰, true or false
	 */
	@DatabaseField(defaultValue = "false")
	private String troubleFree;
	/**
	 * 群聊人数
	 */
	@DatabaseField(defaultValue = "0")
	private String affiliationsCount;
    /**
     * SUP也客户身上的职能标，在客户状态下，relation有效
     */
    @DatabaseField
    private String relation;
    /**
     * 如果是供应商，那这里记录的是供应商imucid
     * 现在这里绑定的是，SUPIMUCID
     */
    @DatabaseField(indexName = "user_info_supplier_imucid_index")
    private String supplierImucId;
    
    /**
     * 如果是供应商，记录当前会话
     */
    @DatabaseField
    private String serviceSessionId;
    
    /**
     * 渠道经理头像Url
     */
    @DatabaseField
    private String currCusServiceImgUrl;
    
   
    /**
     * 渠道经理的账号
     */
    @DatabaseField(indexName = "user_info_curr_cusservice_imucid_index")
    private String currCusServiceImucId;
    
    /**
     * 群聊消息提示
     */
   private	List<EaseMessageObject> easeMessageObjectList;


	/**
	 * With generatedId the database assigns this value when the row is created, so it stays null
	 * on an object that has never been inserted.
	 */
	public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDraftTipTxt() {
        return draftTipTxt;
    }

    public void setDraftTipTxt(String draftTipTxt) {
        this.draftTipTxt = draftTipTxt;
    }

    public String getLineQueueId() {
		return lineQueueId;
	}

	public void setLineQueueId(String lineQueueId) {
		this.lineQueueId = lineQueueId;
	}

	public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * This returns the raw column, whose default is "0". Use getCountNum for arithmetic.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getMessage() {
        return message;
    }
    
    public String getBizTypeId() {
        return bizTypeId;
    }

    public void setBizTypeId(String bizTypeId) {
        this.bizTypeId = bizTypeId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

  

    /**
     * The raw value may be "", the column default. getTimestampLong turns it into a number for
     * comparisons.
     */
    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }

    public String getUser_head_img() {
        return user_head_img;
    }

    public void setUser_head_img(String user_head_img) {
        this.user_head_img = user_head_img;
    }



    public String getShop_id() {
        return shop_id;
    }


    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getIntroduce() {
        return introduce;
    }


    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }




    public String getOnline_wid() {
        return online_wid;
    }


    public void setOnline_wid(String online_wid) {
        this.online_wid = online_wid;
    }


    /**
     * Only the exact value "1" counts as pinned in isTop. The column default is "0".
     */
    public String getTop() {
        return top;
    }


    public void setTop(String top) {
        this.top = top;
    }

    public String getBizId() {
        return bizId;
    }


    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getLast_open_speech_time_stamp() {
        return last_open_speech_time_stamp;
    }
    
    public void setLast_open_speech_time_stamp(String last_open_speech_time_stamp) {
        this.last_open_speech_time_stamp = last_open_speech_time_stamp;
    }
    /**
     * This is read by every relation-aware check below. Null and "0" both mean "no relation",
     * which leaves those checks to bizTypeId alone.
     */
    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }
    
    public String getSupplierImucId() {
        return supplierImucId;
    }

    public void setSupplierImucId(String supplierImucId) {
        this.supplierImucId = supplierImucId;
    }
    
    public String getServiceSessionId() {
        return serviceSessionId;
    }

    public void setServiceSessionId(String serviceSessionId) {
        this.serviceSessionId = serviceSessionId;
    }
    
    public String getCurrCusServiceImgUrl() {
        return currCusServiceImgUrl;
    }

    public void setCurrCusServiceImgUrl(String currCusServiceImgUrl) {
        this.currCusServiceImgUrl = currCusServiceImgUrl;
    }
    
    public String getCurrCusServiceImucId() {
        return currCusServiceImucId;
    }

    public void setCurrCusServiceImucId(String currCusServiceImucId) {
        this.currCusServiceImucId = currCusServiceImucId;
    }


    public String getAtTipTxt() {
        return atTipTxt;
    }


    public void setAtTipTxt(String atTipTxt) {
        this.atTipTxt = atTipTxt;
    }

    /**
     * This returns the raw string, whose column default is "false". isTroubleFree gives the
     * boolean reading.
     */
    public String getTroubleFree() {
		return troubleFree;
	}

	public void setTroubleFree(String troubleFree) {
		this.troubleFree = troubleFree;
	}

	public String getAffiliationsCount() {
		return affiliationsCount;
	}

	public void setAffiliationsCount(String affiliationsCount) {
		this.affiliationsCount = affiliationsCount;
	}

	public List<EaseMessageObject> getEaseMessageObjectList() {
		return easeMessageObjectList;
	}

	public void setEaseMessageObjectList(
			List<EaseMessageObject> easeMessageObjectList) {
		this.easeMessageObjectList = easeMessageObjectList;
	}
    
	
	public boolean isTroubleFree(){
		// The constant sits on the left, so a null column gives false. The match ignores case, so
		// "TRUE" also counts.
		return "true".equalsIgnoreCase(troubleFree);
	}

    /**
     * 时间戳转长整型,字符串转数字类型, 解析失败返回0
     * @return
     */
    public long  getTimestampLong(){
        // Null, the default "" and non-numeric text all throw inside parseLong and leave r at 0.
        // For example, "12345" gives 12345 and "abc" gives 0.
        long r = 0l;
        try {
            r = Long.parseLong(timestamp);
        } catch (Exception e) {
        }
        return r;
    }
    
    public int  getCountNum(){
        // The same fallback applies here: "3" gives 3, while "", null or a value beyond int range
        // gives 0.
        int r = 0;
        try {
            r = Integer.parseInt(count);
        } catch (Exception e) {
        }
        return r;
    }
    public boolean isVMDerType(){
     	// This is true only when bizTypeId equals "1". relation is not consulted.
     	return BIZ_TYPE_V_SHOP.equals(bizTypeId);
    }
   
    /**
     * 判断用户与主账号关系：主
     * @return
     */
    public boolean isMasterType(){
    	// This is true only when relation is exactly "1". A null relation gives false.
    	return RELATION_TYPE_VSHOP_TO_MASTER.equals(relation);
    }
    /**
     * 判断用户与主账号关系：伙伴
     * @return
     */
    public boolean isPartnerType(){
    	return RELATION_TYPE_VSHOP_TO_PARTNER.equals(relation);
    }
    
    /**
     * 判断与维品代发供应商关系
     * @return
     */
    public boolean isWpSupplierType(){
    	// When relation is set and not "0", bizTypeId must be "4" and relation must be "2".
    	// Otherwise bizTypeId "4" alone decides. Traces: relation "2" with biz "4" gives true,
    	// relation "-2" with biz "4" gives false, and relation null with biz "4" gives true.
    	return (relation != null && !"0".equals(relation)) ? 
    			RELATION_TYPE_WP_SUPPLIER.equals(bizTypeId) && RELATION_TYPE_VSHOP_TO_WP_SUPPLIER.equals(relation)
    			: 
    			RELATION_TYPE_WP_SUPPLIER.equals(bizTypeId) ;
    }
    
    /**
     * 判断用户与供应商关系：是否为供应商的普通客户
     * @return
     */
    public boolean isCustomer(){
    	// Only relation is checked here, with no bizTypeId condition, so any entry whose relation
    	// is "-2" qualifies.
    	return RELATION_TYPE_WP_SUPPLIER_TO_VSHOP.equals(relation);
    }
    
    
    /**
     * 判断与维品代发供应商关系
     * @return
     */
    public static boolean isWpSupplierType(String relation, String bizTypeId){
    	// This applies the same rule as the instance isWpSupplierType to the values passed in. The
    	// two methods must be changed together to stay consistent.
    	return (relation != null && !"0".equals(relation)) ? 
    			RELATION_TYPE_WP_SUPPLIER.equals(bizTypeId) && RELATION_TYPE_VSHOP_TO_WP_SUPPLIER.equals(relation)
    			: 
    			RELATION_TYPE_WP_SUPPLIER.equals(bizTypeId) ;
    }
    
    /**
     * 判断与用户联系人关系
     * @return
     */
    public boolean isBuyerType(){
    	// When relation is set and not "0", bizTypeId must be "2" and relation must be "-3". For
    	// example, relation "3" with biz "2" gives false, while relation "0" with biz "2" gives
    	// true.
    	return (relation != null && !"0".equals(relation)) ? 
    			BIZ_TYPE_BUYER.equals(bizTypeId) && RELATION_TYPE_VSHOP_TO_BUYER.equals(relation)
    			: 
    			BIZ_TYPE_BUYER.equals(bizTypeId) ;
    }
    
    /**
     * 判断与用户联系人关系
     * @return
     */
    public boolean isTmpBuyerType(){
    	// This follows the same pattern as isBuyerType, using bizTypeId "3" and the same required
    	// relation "-3".
    	return (relation != null && !"0".equals(relation)) ? 
    			BIZ_TYPE_TEMP_BUYER.equals(bizTypeId) && RELATION_TYPE_VSHOP_TO_BUYER.equals(relation)
    			: 
    			BIZ_TYPE_TEMP_BUYER.equals(bizTypeId) ;
    }
    public boolean isTop(){
        return "1".equals(top) ;
    }

    /**
     * 返回经理头像或者自定义的头像
     * @return
     */
    public String getUserHeadImgOrCusServiceImg(){
        // A supplier entry with a manager image, as judged by Util.isEmpty, shows that image.
        // Every other case falls back to user_head_img, which may itself be null.
        return isWpSupplierType() && !Util.isEmpty(currCusServiceImgUrl) ? currCusServiceImgUrl : user_head_img;
    }

    /**
     * 头像地址按逗号拆分，为空时返回null
     * @return
     */
    public String[] getUserHeadImgs(){
        String img = getUserHeadImgOrCusServiceImg();
        // The chosen avatar string can hold several comma-separated addresses. For example,
        // "a.png,b.png" yields two elements.
        return !Util.isEmpty(img) ?  img.split(",") : null;
    }

    public String getImucIdOrCusServiceImucId(){
        // This mirrors getUserHeadImgOrCusServiceImg: supplier entries with a manager id return
        // that id, and all others return user_id.
        return isWpSupplierType() && !Util.isEmpty(currCusServiceImucId) ? currCusServiceImucId : user_id;
    }
    /**
     * The group code "100" passes through unchanged, and every other relation code is negated, so
     * "3" becomes "-3" and "-2" becomes "2".
     */
    public static String getSendRelation(String r){
    	if (!RELATION_TYPE_GROUP.equals(r)) {
        	int i = 0;
        	try {
        		// For null or non-numeric input the parse fails, the stack trace is printed and i
        		// stays 0, so the method returns "0".
        		i = Integer.parseInt(r);
			} catch (Exception e) {
				e.printStackTrace();
			}
        	// Multiplying by -1 flips the direction of the relation code. Integer.MIN_VALUE is the
        	// one value that stays unchanged because of int overflow.
        	i = i * -1;
        	r = String.valueOf(i);
        }
    	return r;
    } 
    public static String filterRelation(String r){
    	// Only "2", "-2" and "100" are returned. Every other value, including null, comes back as
    	// null.
    	if (!RELATION_TYPE_VSHOP_TO_WP_SUPPLIER.equals(r) && !RELATION_TYPE_WP_SUPPLIER_TO_VSHOP.equals(r) 
    			&& !RELATION_TYPE_GROUP.equals(r)) {//2和-2是供应商，100是群组
        	r =  null;
        }
    	return r;
    } 
    
    /**
     * Group conversations are detected by type alone, never by relation "100".
     */
    public boolean isGroupType() {
    	return GROUP_TYPE.equals(type);
    }
    
    /**
     * This is true only for type "6". Friend notices (type "7") and groups (type "8") give false.
     */
    public boolean isIMSingleType() {
    	return NORMAL.equals(type);
    }

    public String getDisplayNickName(){
        // No fallback is applied, so a missing nickname returns null.
        return user_nickname;
    }

    public long getAffiliationsCountLong() {
       // This parses the member count with the same zero fallback as the other numeric getters.
       // The column default "0" and any unparsable text both yield 0.
       long r = 0l;
        try {
            r = Long.parseLong(affiliationsCount);
        } catch (Exception e) {
        }
        return r;
    }
    @Override
    public String toString() {
        // Only some columns are printed. bizId, bizTypeId, relation, lineQueueId and the supplier
        // and manager fields are left out, so this output is not enough to tell entries apart by
        // classification.
        return "RefreshMessageObject{" +
                "id=" + id +
                ", type='" + type + '\'' +
                ", icon='" + icon + '\'' +
                ", count='" + count + '\'' +
                ", message='" + message + '\'' +
                ", timestamp='" + timestamp + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_nickname='" + user_nickname + '\'' +
                ", user_head_img='" + user_head_img + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", introduce='" + introduce + '\'' +
                ", top='" + top + '\'' +
                '}';
    }
}
