/*
 * Describes one goods entry through an id, a source, an index image and an overseas tag name and
 * URL, all strings that start null. It implements Serializable directly rather than extending
 * BaseEntities.
 */
package com.wellatra.seltelor.entities.Model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * renaming fields makes earlier serialized copies unreadable.
 */
public class ShopAttentionGoods implements Serializable {

	private String id=null;
	private String source=null;
	private String index_image=null;//后期热拍才有的
	/**
	 * The tag name and the tag URL are set independently, so either may be null while the other is
	 * set.
	 */
	private String overseasTagName=null;
	private String overseasTagUrl=null;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public String getIndex_image() {
		return index_image;
	}
	public void setIndex_image(String index_image) {
		this.index_image = index_image;
	}
	public String getOverseasTagName() {
		return overseasTagName;
	}
	public void setOverseasTagName(String overseasTagName) {
		this.overseasTagName = overseasTagName;
	}
	public String getOverseasTagUrl() {
		return overseasTagUrl;
	}
	public void setOverseasTagUrl(String overseasTagUrl) {
		this.overseasTagUrl = overseasTagUrl;
	}

}
