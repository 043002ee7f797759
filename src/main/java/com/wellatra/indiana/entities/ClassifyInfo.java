/*
 * A plain record for a classification entry, extending BaseEntities, with an id, parent id, name,
 * sort, delete marker, image URL and search id. The fields keep capitalised names, and every
 * value, Sort and IsDel included, is a String with no parsing or checks.
 */
package com.wellatra.indiana.entities;

public class ClassifyInfo extends BaseEntities{
	
	private String Id;
	private String VdAId;
	private String Name;
	private String ParentId;
	private String Sort;
	private String IsDel;
	private String ImgUrl;
	private String SearchId;
	
	public String getId() {
		return Id;
	}
	/**
	 * Each setter takes a lower-case parameter and assigns the capitalised field directly, so no
	 * this prefix is needed.
	 */
	public void setId(String id) {
		Id = id;
	}
	public String getVdAId() {
		return VdAId;
	}
	public void setVdAId(String vdAId) {
		VdAId = vdAId;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getParentId() {
		return ParentId;
	}
	public void setParentId(String parentId) {
		ParentId = parentId;
	}
	public String getSort() {
		return Sort;
	}
	public void setSort(String sort) {
		Sort = sort;
	}
	public String getIsDel() {
		return IsDel;
	}
	public void setIsDel(String isDel) {
		IsDel = isDel;
	}
	public String getImgUrl() {
		return ImgUrl;
	}
	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}
	public String getSearchId() {
		return SearchId;
	}
	public void setSearchId(String searchId) {
		SearchId = searchId;
	}

}
