/*
 * ORMLite entity mapped to table ContactsObject, a name that differs from the class name, storing
 * one contact per shop id with profile, remark, location, pinyin grouping, blacklist, deletion and
 * relationship columns.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 联系人列表 联系人实体
 */
@DatabaseTable(tableName = "ContactsObject")
public class ContactsObjectV3 implements Serializable{

	/**
	 * shopId is a caller-supplied primary key, not generated, so creating a second row with the
	 * same shopId collides with the existing one.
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
	/**
	 * isBlackList, flag, beenBlack and beenDelete all declare a default of "0" to ORMLite, whether
	 * the column is a string or an int.
	 */
	@DatabaseField(defaultValue = "0")
	private String isBlackList;
	@DatabaseField
	private String createTime;
	@DatabaseField
	private String updateTime;
	@DatabaseField
	private String shopKey;

	/**
	 * Indexed as contacts_pinyin_group_index so lookups by pinyin group can use the index.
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
	 * Indexed separately as contacts_remarkname_pinyin_group_index for lookups by remark-name
	 * pinyin group.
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
	@DatabaseField(defaultValue = "0")
	private int beenBlack;
	@DatabaseField(defaultValue = "0")
	private int beenDelete;//好友某时刻删除('0不是删除好友,1被删除')
	//关系类型(商户用户与当前用户关系(-1合作伙伴 0好友 1商户 -11 陌生人))
	@DatabaseField(defaultValue = "0")
	private String relationType;
	@DatabaseField
	private String shopAuth;

}
