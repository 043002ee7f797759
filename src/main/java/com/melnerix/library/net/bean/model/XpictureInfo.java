/*
 * Extends PictureInfo with an index and the time the object was made.
 */
package com.melnerix.library.net.bean.model;

import android.os.SystemClock;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

public class XpictureInfo extends PictureInfo {
	/**
	 * Read once at construction from elapsedRealtime, milliseconds since boot, and never changed
	 * since there is no setter.
	 */
	private long curentTime = SystemClock.elapsedRealtime();

	public long getCurentTime() {
		return curentTime;
	}

	private Integer index;

	public void setIndex(Integer index) {
		this.index = index;
	}

	public Integer getIndex() {
		return index;
	}

}
