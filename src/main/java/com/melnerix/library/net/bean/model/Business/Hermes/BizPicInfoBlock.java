/*
 * Pairs a picture info block with two integer business fields, an id and a status, each defaulting
 * to 0 and exposed through plain accessors.
 */
package com.melnerix.library.net.bean.model.Business.Hermes;

import com.melnerix.library.net.bean.model.PictureInfo.PicInfoBlock;
import com.melnerix.library.net.bean.model.base.BaseObject;

public class BizPicInfoBlock extends BaseObject {

	private PicInfoBlock picInfoBloc = null;

	/**
	 * Starts at 0, so an unset id cannot be told apart from an explicit 0.
	 */
	private int bizId = 0;

	private int bizStatus = 0;

	public PicInfoBlock getPicInfoBloc() {
		return picInfoBloc;
	}

	public void setPicInfoBloc(PicInfoBlock picInfoBloc) {
		this.picInfoBloc = picInfoBloc;
	}

	public int getBizId() {
		return bizId;
	}

	public void setBizId(int bizId) {
		this.bizId = bizId;
	}

	public int getBizStatus() {
		return bizStatus;
	}

	public void setBizStatus(int bizStatus) {
		this.bizStatus = bizStatus;
	}

}
