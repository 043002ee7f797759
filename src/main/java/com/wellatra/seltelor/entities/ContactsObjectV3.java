/*
 * Holds one contact row, stored through ORMLite with shopId as the key, and derives display values
 * from that row. The relation predicates read the string code in relationType, and isBeenBlack and
 * isBeenDelete read the two int flags. isMySelf compares the row's ids with the current user held
 * by GlobalHolder and EasemobHolder. The ForUI methods prefer a remark value over the plain one,
 * so a remark decides both the shown name and the index letter. groupId and userGroupNickRemark
 * are extra fields that are never written to the table.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.wellatra.seltelor.holders.EasemobHolder;
import com.wellatra.seltelor.holders.GlobalHolder;
import com.wellatra.seltelor.utils.Util;

import java.io.Serializable;

/**
 * 联系人列表 联系人实体
 */
@DatabaseTable(tableName = "ContactsObject")
public class ContactsObjectV3 implements Serializable{

	/**
	 * Primary key of the table, so there is one contact per shopId, and ORMLite looks up, updates
	 * and deletes rows by it.
	 */
	@DatabaseField(id = true)
	private String shopId;
	@DatabaseField
	private String imucUid;
	@DatabaseField
	private String name;//名字
	@DatabaseField
	private String title;//职位

	@DatabaseField
	private String avatar;//头像
	@DatabaseField
	private String sex;//性别
	@DatabaseField(defaultValue = "0")
	private String isBlackList;
	@DatabaseField
	private String createTime;
	@DatabaseField
	private String updateTime;
	@DatabaseField
	private String shopKey;

	/**
	 * Indexed so that grouping or sorting by initial letter can use the index. getPinyinGroupForUI
	 * reads it only when remarkNamePinyinGroup is empty.
	 */
	@DatabaseField(indexName = "contacts_pinyin_group_index")
	private String pinyinGroup;//拼音分组
	@DatabaseField
	private String pinyin;
	@DatabaseField
	private String authLevel;
	@DatabaseField
	private String partnerNum;
	@DatabaseField
	private String location;
	@DatabaseField
	private String saleNum;
	@DatabaseField
	private String shopContribution;
	@DatabaseField
	private String personalDesc;
	@DatabaseField
	private String phoneNum;
	@DatabaseField
	private String remarkName;
	@DatabaseField
	private String remarkNamePinyin;
	/**
	 * Has its own index and takes priority over pinyinGroup in getPinyinGroupForUI. If it is not
	 * cleared together with remarkName, the contact keeps sorting under the old remark's letter.
	 */
	@DatabaseField(indexName = "contacts_remarkname_pinyin_group_index")
	private String remarkNamePinyinGroup;
	@DatabaseField
	private String relegationShopId;
	@DatabaseField
	private String wid;
	@DatabaseField
	private String province;
	@DatabaseField
	private String city;
	@DatabaseField
	private String area;
	@DatabaseField
	private String street;
	@DatabaseField(defaultValue = "0")
	private String flag;
	/**
	 * Unlike the string flags above, beenBlack and beenDelete are ints. Only the value 1 counts as
	 * set in isBeenBlack and isBeenDelete, so 2 or -1 reads as not set.
	 */
	@DatabaseField(defaultValue = "0")
	private int beenBlack;
	@DatabaseField(defaultValue = "0")
	private int beenDelete;//好友某时刻删除('0不是删除好友,1被删除')
	//关系类型(商户用户与当前用户关系(-1合作伙伴 0好友 1商户 -11 陌生人))
	@DatabaseField(defaultValue = "0")
	private String relationType;
	@DatabaseField
	private String shopAuth;


	/**
	 * 自定义属性
	 */
	private String groupId; //好友分组id
	private String userGroupNickRemark; //股东 好友备注或nick



	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getImucUid() {
		return imucUid;
	}

	public void setImucUid(String imucUid) {
		this.imucUid = imucUid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPinyinGroup() {
		return pinyinGroup;
	}

	public void setPinyinGroup(String pinyinGroup) {
		this.pinyinGroup = pinyinGroup;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getIsBlackList() {
		return isBlackList;
	}

	public void setIsBlackList(String isBlackList) {
		this.isBlackList = isBlackList;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getShopKey() {
		return shopKey;
	}

	public void setShopKey(String shopKey) {
		this.shopKey = shopKey;
	}

	public String getShopContribution() {
		return shopContribution;
	}

	public void setShopContribution(String shopContribution) {
		this.shopContribution = shopContribution;
	}

	public String getAuthLevel() {
		return authLevel;
	}

	public void setAuthLevel(String authLevel) {
		this.authLevel = authLevel;
	}

	public String getPartnerNum() {
		return partnerNum;
	}

	public void setPartnerNum(String partnerNum) {
		this.partnerNum = partnerNum;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getSaleNum() {
		return saleNum;
	}

	public void setSaleNum(String saleNum) {
		this.saleNum = saleNum;
	}

	public String getPersonalDesc() {
		return personalDesc;
	}

	public void setPersonalDesc(String personalDesc) {
		this.personalDesc = personalDesc;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getRemarkName() {
		return remarkName;
	}

	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}

	public String getRemarkNamePinyin() {
		return remarkNamePinyin;
	}

	public void setRemarkNamePinyin(String remarkNamePinyin) {
		this.remarkNamePinyin = remarkNamePinyin;
	}

	public String getRemarkNamePinyinGroup() {
		return remarkNamePinyinGroup;
	}

	public void setRemarkNamePinyinGroup(String remarkNamePinyinGroup) {
		this.remarkNamePinyinGroup = remarkNamePinyinGroup;
	}

	public String getRelegationShopId() {
		return relegationShopId;
	}

	public void setRelegationShopId(String relegationShopId) {
		this.relegationShopId = relegationShopId;
	}

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	/**
	 * The four relation predicates compare relationType as exact strings, so at most one of them
	 * is true. A null value or an unlisted code such as "2" makes all four false.
	 */
	public boolean isMaster(){
		return "1".equals(relationType);
	}
	
	public boolean isPartner(){
		return "-1".equals(relationType);
	}
	
	public boolean isFriend(){
		return "0".equals(relationType);
	}
	
	public boolean isStranger(){
		return "-11".equals(relationType);
	}

	/**
	 * True when either the shop id or the IM uid matches the current user. Each side is compared
	 * only when Util.isEmpty says the local id is not empty. The answer depends on whatever user
	 * GlobalHolder and EasemobHolder hold at call time.
	 */
	public boolean isMySelf(){
		return (!Util.isEmpty(shopId) && shopId.equals(GlobalHolder.getHolder().getUser().shop_id))
				|| (!Util.isEmpty(imucUid) && imucUid.equals(EasemobHolder.getInstance().getImucUid()));
	}
	
	/**
	 * Returns a single letter from A to Z for the list index, or "#". A non-empty remark group
	 * decides alone: with remarkNamePinyinGroup "3" and pinyinGroup "Z", the result is "#", not
	 * "Z". matches needs the whole string to fit, so "AB" or a lower-case "a" also gives "#".
	 */
	public String getPinyinGroupForUI(){
		if (!Util.isEmpty(remarkNamePinyinGroup)){
			if (remarkNamePinyinGroup.matches("[A-Z]")){
				return remarkNamePinyinGroup;
			}
			return "#";
		}
		
		if (!Util.isEmpty(pinyinGroup)){
			if (pinyinGroup.matches("[A-Z]")){
				return pinyinGroup;
			}
			return "#";
		}
		return "#";
	}
	
	/**
	 * Prefers the remark name over the name and never returns null. When both are empty it returns
	 * an empty string.
	 */
	public String getNameForUI(){
		if (!Util.isEmpty(remarkName)){
			return remarkName;
		}
		
		if (!Util.isEmpty(name)){
			return name;
		}
		
		return "";
	}
	
	/**
	 * Makes the same choice as getNameForUI but puts userGroupNickRemark between the two: remark
	 * name first, then the group nick or remark, then name, and otherwise an empty string.
	 */
	public String getGroupNameForUI(){
		if (!Util.isEmpty(remarkName)){
			return remarkName;
		}
		
		if (!Util.isEmpty(userGroupNickRemark)){
			return userGroupNickRemark;
		}
		
		if (!Util.isEmpty(name)){
			return name;
		}
		
		return "";
	}


	public String getUserGroupNickRemark() {
		return userGroupNickRemark;
	}

	public void setUserGroupNickRemark(String userGroupNickRemark) {
		this.userGroupNickRemark = userGroupNickRemark;
	}
	
	

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public int getBeenBlack() {
		return beenBlack;
	}

	public void setBeenBlack(int beenBlack) {
		this.beenBlack = beenBlack;
	}

	public int getBeenDelete() {
		return beenDelete;
	}

	public void setBeenDelete(int beenDelete) {
		this.beenDelete = beenDelete;
	}
	
	public boolean isBeenBlack(){
		return beenBlack == 1;
	}
	
	public boolean isBeenDelete(){
		return beenDelete == 1;
	}

	public String getRelationType() {
		return relationType;
	}

	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}

	public String getShopAuth() {
		return shopAuth;
	}

	public void setShopAuth(String shopAuth) {
		this.shopAuth = shopAuth;
	}
	
	/**
	 * Matches the field name, which ORMLite also uses as the column name because none is given, so
	 * it can name the update-time column in queries.
	 */
	public static final String UPDATE_TIME = "updateTime";
	
}
