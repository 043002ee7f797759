/*
 * Groups a shop's parent category with its child categories and an associated vd_aid value.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

import java.util.List;

public class ShopCategory extends BaseRequest{

	/**
	 * Field names start with a capital letter as stored; the accessors use the usual get/set
	 * names.
	 */
	private List<ClassifyInfo> ChildClassifys;
	private ClassifyInfo ParentClassify;
	private String vd_aid;
	
	
	public String getVd_aid() {
		return vd_aid;
	}

	public void setVd_aid(String vd_aid) {
		this.vd_aid = vd_aid;
	}
	
	public ClassifyInfo getParentClassify() {
		return ParentClassify;
	}

	public void setParentClassify(ClassifyInfo parentClassify) {
		ParentClassify = parentClassify;
	}

	public List<ClassifyInfo> getChildClassifys() {
		return ChildClassifys;
	}

	public void setChildClassifys(List<ClassifyInfo> childClassifys) {
		ChildClassifys = childClassifys;
	}
	
}
