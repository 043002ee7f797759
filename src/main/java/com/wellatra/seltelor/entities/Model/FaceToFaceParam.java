/*
 * Holds five string parameters, two location coordinates, an input number and two user
 * identifiers, as a bean extending BaseEntities. Each field starts as null and changes only
 * through its setter.
 */
package com.wellatra.seltelor.entities.Model;

import com.wellatra.seltelor.entities.BaseEntities;

public class FaceToFaceParam extends BaseEntities {
	/**
	 * The coordinates are kept as strings, so nothing here parses them or checks their range.
	 */
	private String locationX = null;
	private String locationY = null;
	private String inputNumber = null;
	private String imucUid = null;
	private String f2fUserId = null;
	
	
	public String getLocationX() {
		return locationX;
	}
	public void setLocationX(String locationX) {
		this.locationX = locationX;
	}
	public String getLocationY() {
		return locationY;
	}
	public void setLocationY(String locationY) {
		this.locationY = locationY;
	}
	public String getInputNumber() {
		return inputNumber;
	}
	public void setInputNumber(String inputNumber) {
		this.inputNumber = inputNumber;
	}
	public String getImucUid() {
		return imucUid;
	}
	public void setImucUid(String imucUid) {
		this.imucUid = imucUid;
	}
	public String getF2fUserId() {
		return f2fUserId;
	}
	public void setF2fUserId(String f2fUserId) {
		this.f2fUserId = f2fUserId;
	}

}
