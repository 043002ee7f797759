/*
 * Holds a list of category ids and a list of names, with helpers to join the ids and pick the
 * first name.
 */
package com.wellatra.seltelor.webview.Model.Segue;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

import java.util.List;

/**
 * 跳转时带的分类: category ids and their names.
 */
public class Category extends BaseObject {

	/**
	 * The two lists are independent. Nothing here ties their lengths or order together.
	 */
	private List<String> ids = null;
	private List<String> name = null;

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}

	public List<String> getName() {
		return name;
	}

	public void setName(List<String> name) {
		this.name = name;
	}

	/**
	 * The ids joined by commas.
	 */
	public String getIdStr() {
		// A null or empty list gives "". The ids "3" and "7" give "3,7".
		StringBuilder builder = new StringBuilder();
		if (ids != null) {
			for (String id : ids) {
				if (builder.length() > 0) {
					builder.append(',');
				}
				builder.append(id);
			}
		}
		return builder.toString();
	}

	public String getFirstName() {
		// A null or empty name list gives null.
		return name != null && name.size() > 0 ? name.get(0) : null;
	}
}
