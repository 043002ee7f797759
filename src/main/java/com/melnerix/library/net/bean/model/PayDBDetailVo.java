/*
 * Data holder built around an int payStatus, plus detail PictureInfo objects (dBDetail, desc and
 * status), several PictureInfo lists, two Action lists, an ActionItem list and a list of
 * DuoBaoDetail. It extends the webview BaseObject and has no BeanName tag. isIndianaSuccess reads
 * only payStatus; every other field is only stored and returned.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.response.DuoBaoDetail;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.List;

public class PayDBDetailVo  extends BaseObject{
	private List<PictureInfo> joinDetailListAll;
	private List<PictureInfo> periodsList;
	private List<PictureInfo> periodsListValue;
	private List<PictureInfo> pictureInfoList;
	/**
	 * One declaration makes two separate List<Action> fields, bottomActionList and actionList, and
	 * each has its own accessors.
	 */
	private List<Action> bottomActionList,actionList;
	private List<ActionItem>  actionItemList	;
	private PictureInfo dBDetail;
	private PictureInfo desc;
	private int payStatus;//payStatus	0 成功
	PictureInfo status;
	List<DuoBaoDetail> dBDetailList;
	public void setStatus(PictureInfo status) {
		this.status = status;
	}
	/**
	 * These accessor names use DBDetailList with a capital D, while the field and the dBDetail
	 * accessors keep the lower-case d.
	 */
	public List<DuoBaoDetail> getDBDetailList() {
		return dBDetailList;
	}
	public void setDBDetailList(List<DuoBaoDetail> dBDetailList) {
		this.dBDetailList = dBDetailList;
	}
	public PictureInfo getStatus() {
		return status;
	}
	public List<Action> getBottomActionList() {
		return bottomActionList;
	}
	public void setBottomActionList(List<Action> bottomActionList) {
		this.bottomActionList = bottomActionList;
	}
	public List<Action> getActionList() {
		return actionList;
	}
	public void setActionList(List<Action> actionList) {
		this.actionList = actionList;
	}
	public List<ActionItem> getActionItemList() {
		return actionItemList;
	}
	public void setActionItemList(List<ActionItem> actionItemList) {
		this.actionItemList = actionItemList;
	}
	public PictureInfo getdBDetail() {
		return dBDetail;
	}
	public void setdBDetail(PictureInfo dBDetail) {
		this.dBDetail = dBDetail;
	}
	public PictureInfo getDesc() {
		return desc;
	}
	public void setDesc(PictureInfo desc) {
		this.desc = desc;
	}
	public List<PictureInfo> getJoinDetailListAll() {
		return joinDetailListAll;
	}
	public void setJoinDetailListAll(List<PictureInfo> joinDetailListAll) {
		this.joinDetailListAll = joinDetailListAll;
	}
	public List<PictureInfo> getPeriodsList() {
		return periodsList;
	}
	public void setPeriodsList(List<PictureInfo> periodsList) {
		this.periodsList = periodsList;
	}
	public List<PictureInfo> getPeriodsListValue() {
		return periodsListValue;
	}
	
	public void setPeriodsListValue(List<PictureInfo> periodsListValue) {
		this.periodsListValue = periodsListValue;
	}
	public List<PictureInfo> getPictureInfoList() {
		return pictureInfoList;
	}
	public void setPictureInfoList(List<PictureInfo> pictureInfoList) {
		this.pictureInfoList = pictureInfoList;
	}
	
	public int getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(int payStatus) {
		this.payStatus = payStatus;
	}
	/**
	 * Returns true only when payStatus is 0; for example, 1 or -1 gives false. Since an int field
	 * starts at 0, an instance whose setPayStatus was never called also returns true.
	 */
	public boolean isIndianaSuccess(){
		if(payStatus == 0){
			return true;
		}
		return false;
	}
	
}
