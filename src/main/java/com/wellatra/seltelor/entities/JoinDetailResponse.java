/*
 * Wraps a single list of PictureInfo entries; the setter stores the given list itself and the
 * getter returns it unchanged.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

public class JoinDetailResponse extends BaseEntities {
	private List<PictureInfo> joinDetailListAll;

	public List<PictureInfo> getJoinDetailListAll() {
		return joinDetailListAll;
	}

	public void setJoinDetailListAll(List<PictureInfo> joinDetailListAll) {
		this.joinDetailListAll = joinDetailListAll;
	}

	
}
