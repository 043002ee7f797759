/*
 * Plain data holder that groups a list of business picture blocks with a banner item and the
 * action for a more button; every field starts null and is only read or replaced through its
 * getter and setter pair, with no checks.
 */
package com.melnerix.library.net.bean.model.Business.Hermes;

import com.melnerix.library.net.bean.model.Action;
import com.melnerix.library.net.bean.model.MultiActionItem;
import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

public class BizContainer extends BaseObject {

	/**
	 * Null until setBizBlocks runs; the getter returns this same list object, so changes made
	 * through it are shared.
	 */
	private List<BizPicInfoBlock> bizBlocks = null;
	private MultiActionItem banner = null;

	// 更多按钮的item的动作
	private Action moreAction = null;

	public MultiActionItem getBanner() {
		return banner;
	}

	public void setBanner(MultiActionItem banner) {
		this.banner = banner;
	}

	public List<BizPicInfoBlock> getBizBlocks() {
		return bizBlocks;
	}

	public void setBizBlocks(List<BizPicInfoBlock> bizBlocks) {
		this.bizBlocks = bizBlocks;
	}

	public Action getMoreAction() {
		return moreAction;
	}

	public void setMoreAction(Action moreAction) {
		this.moreAction = moreAction;
	}

}
