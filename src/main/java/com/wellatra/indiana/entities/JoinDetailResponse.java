/*
 * Extends BaseEntities with a read-only list of PictureInfo entries, joinDetailListAll, which is
 * null when never filled.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

import java.util.List;

public class JoinDetailResponse extends BaseEntities {
	private List<PictureInfo> joinDetailListAll;

	public List<PictureInfo> getJoinDetailListAll() {
		return joinDetailListAll;
	}

}
