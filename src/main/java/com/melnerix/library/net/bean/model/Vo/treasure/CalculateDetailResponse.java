/*
 * Returns calculation detail as three Calculate lists (top, middle and last) plus a PictureInfo
 * description.
 */
package com.melnerix.library.net.bean.model.Vo.treasure;

import com.melnerix.library.net.bean.model.Calculate;
import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;
import com.melnerix.library.net.bean.model.base.BaseObject;

import java.util.List;

public class CalculateDetailResponse extends BaseObject {
	
	/**
	 * Fields are declared in the order last, top, desc, middle, but each list is independent and
	 * null until set. The getters return the stored list itself, not a copy.
	 */
	private List<Calculate> last;
	private List<Calculate> top;
	private PictureInfo desc;
	private List<Calculate> middle;

	public List<Calculate> getTop() {
		return top;
	}

	public void setTop(List<Calculate> top) {
		this.top = top;
	}

	public PictureInfo getDesc() {
		return desc;
	}

	public void setDesc(PictureInfo desc) {
		this.desc = desc;
	}

	public List<Calculate> getMiddle() {
		return middle;
	}

	public void setMiddle(List<Calculate> middle) {
		this.middle = middle;
	}

	public List<Calculate> getLast() {
		return last;
	}

	public void setLast(List<Calculate> last) {
		this.last = last;
	}
	
	
}
