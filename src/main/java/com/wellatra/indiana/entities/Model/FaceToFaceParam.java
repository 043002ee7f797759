/*
 * Extends BaseEntities with two location strings, an input number and two user ids, all null at
 * first. Four of them have setters; imucUid has none, so it stays null unless reflection fills it.
 */
package com.wellatra.indiana.entities.Model;

import com.wellatra.indiana.entities.BaseEntities;

public class FaceToFaceParam extends BaseEntities {
	private String locationX = null;
	private String locationY = null;
	private String inputNumber = null;
	private String imucUid = null;
	private String f2fUserId = null;
	public void setLocationX(String locationX) {
		this.locationX = locationX;
	}
	public void setLocationY(String locationY) {
		this.locationY = locationY;
	}
	public void setInputNumber(String inputNumber) {
		this.inputNumber = inputNumber;
	}
	public void setF2fUserId(String f2fUserId) {
		this.f2fUserId = f2fUserId;
	}

}
