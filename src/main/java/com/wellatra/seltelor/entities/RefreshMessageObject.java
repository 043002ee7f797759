/*
 * Stores one row of a conversation or notice list in the REFRESH_MESSAGE_OBJECT table through
 * ORMLite, keeping every code as a string. The static constants name the codes that the is*Type
 * predicates compare against bizTypeId, relation and type. Several predicates check only bizTypeId
 * when relation is null or "0", and otherwise also require one specific relation. getSendRelation
 * and filterRelation are static helpers that convert relation codes on their own.
 * customerTransferId and easeMessageObjectList carry no @DatabaseField, so ORMLite does not store
 * them and they hold values only in memory.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.seltelor.utils.Util;

import java.util.List;

/**
 * Each indexName creates its own single-column index, on type, user_id, bizId, lineQueueId,
 * online_wid, supplierImucId and currCusServiceImucId.
 */
@DatabaseTable(tableName="REFRESH_MESSAGE_OBJECT")
public class RefreshMessageObject extends SlidePullObject{
	/** 商品消息*/
	public static final String GOOD_MSG = "2";
	/** 虚拟交易订单消息*/
	public static final String ORDER_MSG = "1";
	/** 虚拟店铺红包消息*/
	public static final String CASH_MSG = "3";
	/** 虚拟店铺消息*/
	public static final String V_SHOP_MSG = "126";
	//relation = '2' AND bizTypeId = '4'
	/** 虚拟店铺供应商数据*/
	public static final String RELATION_TYPE_WP_SUPPLIER = "4";
	/** 微铺提供过来的虚拟店铺供应商数据*/
	public static final String RELATION_TYPE_WP_SUPPLIER_TO_VSHOP = "-2";
	/** 虚拟店铺过来的虚拟店铺供应商数据*/
	public static final String RELATION_TYPE_VSHOP_TO_WP_SUPPLIER = "2";
	/**关系型用户列表另外两个tab的组的标志-代表组*/
	public static final String RELATION_TYPE_GROUP = "100";
	
    /**
     * Filled in by the database on insert; leave it null on new objects so ORMLite generates it.
     */
    @DatabaseField(generatedId = true)
	private Integer id;	
    
    @DatabaseField
    private String messageType;//1：文本2：图片3：语音
    /**
     * Compared with GROUP_TYPE "8" in isGroupType and with NORMAL "6" in isIMSingleType.
     */
    @DatabaseField(indexName = "user_info_type_index")
    private String type;	
    @DatabaseField(defaultValue="")
    private String icon;//图标
    /**
     * Kept as text with a "0" default; getCountNum parses it and maps bad text back to 0.
     */
    @DatabaseField(defaultValue="0")
    private String count;//红色角标上的数值
    @DatabaseField
    private String messageTitle;//消息标题
    @DatabaseField(defaultValue="")
    private String message;
    /**
     * 业务类型标识：1 订单，2 商品，3 虚拟店铺收入等消息, 4 供应商来源的虚拟店铺。.可扩展
     */
    @DatabaseField
    private String bizTypeId;
    /**
     * 发起此次会话的用户类型标识：0：微铺普通用户；1：微店；2：微店供应商；100：对应上方的组；
     * bizTypeId=4 && relation == 2，区分了是虚拟店铺供应商还是微铺来的
     */
    @DatabaseField
    private String relation;
    /**
     * Stored as the string "false" by default, not as a boolean column.
     */
    @DatabaseField(defaultValue="false")
    private String troubleFree;//线上无忧服务标识
    @DatabaseField(defaultValue="")
    private String timestamp;
    @DatabaseField(indexName = "user_info_imucid_index")
    private String user_id;
    /**会话的唯一标识， 作为查询原始聊天记录的标志*/
    @DatabaseField(indexName = "user_info_bizid_index")
    private String bizId;
    
    @DatabaseField
    private String user_nickname;//最新会话用户名称
    @DatabaseField
    private String user_head_img;//最新会话用户头像
    @DatabaseField
    private String shop_id;//店铺id
    
    @DatabaseField
    private String draftTipTxt;	//草稿标题
    
    @DatabaseField(indexName = "user_info_line_queue_id_index")
    private String lineQueueId; //队列id
    
    /**
     * isTop treats only "1" as true, so the "0" default and null both read as false.
     */
    @DatabaseField(defaultValue="0")
    private String top;
    
    @DatabaseField
    private String last_open_speech_time_stamp;
    
    @DatabaseField(indexName = "user_info_online_wid_index")
	private String online_wid;
    /**
     * V店主账号消息
     */
    public static final String BIZ_TYPE_V_SHOP = "1";
    /**
     * v店主账号的主
     */
    public static final String RELATION_TYPE_VSHOP_TO_MASTER = "1";
    /**
     * v店主账号的partner
     */
    public static final String RELATION_TYPE_VSHOP_TO_PARTNER = "-1";
    /**
     * 客户
     */
    public static final String BIZ_TYPE_BUYER = "2";
    /**
     * v店主账号的客户
     */
    public static final String RELATION_TYPE_VSHOP_TO_BUYER = "-3";
    /**
     * 临时客户消息
     */
    public static final String BIZ_TYPE_TEMP_BUYER = "3";
    /**
     * 群消息
     */
    public static final String GROUP_TYPE = "8";
    /**
     * 普通IM消息类型
     */
    public static final String NORMAL = "6";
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
     * 渠道经理的账号
     */
    @DatabaseField(indexName = "user_info_curr_cusservice_imucid_index")
    private String currCusServiceImucId;
    /**
     * 渠道经理头像Url
     */
    @DatabaseField
    private String currCusServiceImgUrl;
    private String customerTransferId;
	/**
	 * 群聊人数
	 */
	@DatabaseField(defaultValue = "0")
	private String affiliationsCount;
    /**
     * 群聊消息提示
     */
   private	List<EaseMessageObject> easeMessageObjectList;
    
    public String getMessageType() {
		return messageType;
	}
	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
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
	public void setLast_open_speech_time_stamp(
			String last_open_speech_time_stamp) {
		this.last_open_speech_time_stamp = last_open_speech_time_stamp;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
    public String getOnline_wid() {
		return online_wid;
	}
	public void setOnline_wid(String online_wid) {
		this.online_wid = online_wid;
	}
	public long getTimestampLong() {
		try {
			// A null or non-numeric timestamp returns 0 rather than throwing.
			return Long.parseLong(timestamp);
		} catch (Exception e) {
		}
		return 0;
	}
	public int getCountNum() {
		try {
			// Same fallback as getTimestampLong: null or bad text gives a count of 0.
			return Integer.parseInt(count);
		} catch (Exception e) {
		}
		return 0;
	}
	
	//relation = '2' AND bizTypeId = '4'
	public boolean isWpSupplierType() {
		return isWpSupplierType(relation,bizTypeId);
	}
	
	/**   
	 * @功能描述   true--虚拟店铺过来的供应商 false--微铺来的
	 * @param relation
	 * @param bizTypeId
	 * @return boolean  
	 */ 
	public static boolean isWpSupplierType(String relation,String bizTypeId) {
		// A real relation narrows the match to the "2" code, while a missing or "0" relation
		// matches on bizTypeId alone. Traced: (null, "4"), ("0", "4") and ("2", "4") give true,
		// ("-2", "4") gives false, and any bizTypeId other than "4" gives false.
		if(relation != null && !"0".equals(relation)){
			return RefreshMessageObject.RELATION_TYPE_WP_SUPPLIER.equals(bizTypeId) &&
					RELATION_TYPE_VSHOP_TO_WP_SUPPLIER.equals(relation);
		}
		return RefreshMessageObject.RELATION_TYPE_WP_SUPPLIER.equals(bizTypeId);
	}
	
	public boolean isTop() {
		if("1".equals(top)){
			return true;
		}else{
			return false;
		}
	}
	
	public String getMessageTitle() {
		return messageTitle;
	}
	public void setMessageTitle(String messageTitle) {
		this.messageTitle = messageTitle;
	}
	public String getTroubleFree() {
		return troubleFree;
	}
	public void setTroubleFree(String troubleFree) {
		this.troubleFree = troubleFree;
	}

    public String getSupplierImucId() {
        return supplierImucId;
    }

    public void setSupplierImucId(String supplierImucId) {
        this.supplierImucId = supplierImucId;
    }

    public void setServiceSessionId(String serviceSessionId) {
        this.serviceSessionId = serviceSessionId;
    }

    public void setCurrCusServiceImucId(String currCusServiceImucId) {
        this.currCusServiceImucId = currCusServiceImucId;
    }

	public List<EaseMessageObject> getEaseMessageObjectList() {
		return easeMessageObjectList;
	}

	public void setEaseMessageObjectList(
			List<EaseMessageObject> easeMessageObjectList) {
		this.easeMessageObjectList = easeMessageObjectList;
	}

    public boolean isVMDerType(){
     	// True only for bizTypeId "1"; relation is not consulted, unlike isBuyerType.
     	return BIZ_TYPE_V_SHOP.equals(bizTypeId);
    }

    /**
     * 判断用户与主账号关系：主
     * @return
     */
    public boolean isMasterType(){
    	// Checks relation alone, so it can be true for any bizTypeId.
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
     * 判断用户与供应商关系：是否为供应商的普通客户
     * @return
     */
    public boolean isCustomer(){
    	// Matches relation "-2", which is what getSendRelation produces from "2".
    	return RELATION_TYPE_WP_SUPPLIER_TO_VSHOP.equals(relation);
    }

    /**
     * 判断与用户联系人关系
     * @return
     */
    public boolean isBuyerType(){
    	// Same shape as isWpSupplierType, with bizTypeId "2" and relation "-3": ("-3", "2") and
    	// (null, "2") are true, while ("1", "2") is false because a non-zero relation must be
    	// "-3".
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
    	// Mirrors isBuyerType for bizTypeId "3", and likewise accepts relation "-3" or a null or
    	// "0" relation.
    	return (relation != null && !"0".equals(relation)) ? 
    			BIZ_TYPE_TEMP_BUYER.equals(bizTypeId) && RELATION_TYPE_VSHOP_TO_BUYER.equals(relation)
    			: 
    			BIZ_TYPE_TEMP_BUYER.equals(bizTypeId) ;
    }

    /**
     * 返回经理头像或者自定义的头像
     * @return
     */
    public String getUserHeadImgOrCusServiceImg(){
        // The service image replaces the user image only for supplier-type rows with a non-empty
        // URL; otherwise user_head_img is returned as is, possibly null.
        return isWpSupplierType() && !Util.isEmpty(currCusServiceImgUrl) ? currCusServiceImgUrl : user_head_img;
    }

    /**
     * 头像地址按逗号拆分，为空时返回null
     * @return
     */
    public String[] getUserHeadImgs(){
        String img = getUserHeadImgOrCusServiceImg();
        // The chosen value may list several images separated by commas, so "a.png,b.png" gives two
        // entries; an empty value returns null, so callers must check before indexing.
        return !Util.isEmpty(img) ?  img.split(",") : null;
    }

    public String getImucIdOrCusServiceImucId(){
        // Picks the id by the same rule as getUserHeadImgOrCusServiceImg, falling back to user_id.
        return isWpSupplierType() && !Util.isEmpty(currCusServiceImucId) ? currCusServiceImucId : user_id;
    }

    public static String getSendRelation(String r){
    	// Every relation except the group code "100" is negated, turning "2" into "-2", "-3" into
    	// "3" and "1" into "-1". A null or non-numeric value makes parseInt throw; the stack trace
    	// is printed, i stays 0 and the method returns "0".
    	if (!RELATION_TYPE_GROUP.equals(r)) {
        	int i = 0;
        	try {
        		i = Integer.parseInt(r);
			} catch (Exception e) {
				e.printStackTrace();
			}
        	i = i * -1;
        	r = String.valueOf(i);
        }
    	return r;
    }

    public static String filterRelation(String r){
    	// Anything outside the kept codes, including null, "0" and "-3", becomes null, so callers
    	// get either one of those codes or null.
    	if (!RELATION_TYPE_VSHOP_TO_WP_SUPPLIER.equals(r) && !RELATION_TYPE_WP_SUPPLIER_TO_VSHOP.equals(r) 
    			&& !RELATION_TYPE_GROUP.equals(r)) {//2和-2是供应商，100是群组
        	r =  null;
        }
    	return r;
    }

    public boolean isGroupType() {
    	// The group and single-chat checks read type, not bizTypeId, so they are independent of
    	// the relation-based predicates.
    	return GROUP_TYPE.equals(type);
    }

    public boolean isIMSingleType() {
    	return NORMAL.equals(type);
    }

    public String getDisplayNickName(){
        // Returns the stored nickname unchanged, with no fallback to user_id when it is null.
        return user_nickname;
    }

    public String getCustomerTransferId() {
        return customerTransferId;
    }

    public void setCustomerTransferId(String customerTransferId) {
        this.customerTransferId = customerTransferId;
    }

    public void setCurrCusServiceImgUrl(String currCusServiceImgUrl) {
        this.currCusServiceImgUrl = currCusServiceImgUrl;
    }

	public void setAffiliationsCount(String affiliationsCount) {
		this.affiliationsCount = affiliationsCount;
	}
}
