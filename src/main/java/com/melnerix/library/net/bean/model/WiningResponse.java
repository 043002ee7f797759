/*
 * Holds winners as PictureInfo entries; the list is null until set and the getter returns that
 * same list.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

import java.util.List;

/**
 *	最近中奖列表
*/
public class WiningResponse extends BaseObject {
	
	private List<PictureInfo> winningUserInfoList;
	
	public List<PictureInfo> getWinningUserInfoList() {
		return winningUserInfoList;
	}

	public void setWinningUserInfoList(List<PictureInfo> winningUserInfoList) {
		this.winningUserInfoList = winningUserInfoList;
	}

}
