/*
 * Serializable holder for one activity's display and budget details. Every value, including the
 * start and end times and the budget amounts, is kept as a String, and nothing is parsed or
 * checked. It does not extend BaseEntities, so it has none of the request fields or the JSON
 * toString defined there.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

/**
 * Java serialization writes all ten fields because none is transient; all of them are Strings, so
 * nothing else needs to be serializable.
 */
public class ActivityForAppDoubleone implements Serializable {
	private String activeIcon;
	private String activeName;
	private String activeStartTime;
	private String activeEndTime;
	private String activeRule;
	/**
	 * Budget and remaining budget are independent strings; nothing here keeps them consistent or
	 * does arithmetic on them.
	 */
	private String activeBudget;
	private String activeBudgetLeft;
	private String activeShowTitle;
	private String activeHttpUrl;
	private String activeId;
	
	public String getActiveIcon() {
		return activeIcon;
	}

	public void setActiveIcon(String activeIcon) {
		this.activeIcon = activeIcon;
	}

	public String getActiveName() {
		return activeName;
	}

	public void setActiveName(String activeName) {
		this.activeName = activeName;
	}

	public String getActiveStartTime() {
		return activeStartTime;
	}

	public void setActiveStartTime(String activeStartTime) {
		this.activeStartTime = activeStartTime;
	}

	public String getActiveEndTime() {
		return activeEndTime;
	}

	public void setActiveEndTime(String activeEndTime) {
		this.activeEndTime = activeEndTime;
	}

	public String getActiveRule() {
		return activeRule;
	}

	public void setActiveRule(String activeRule) {
		this.activeRule = activeRule;
	}

	public String getActiveBudget() {
		return activeBudget;
	}

	public void setActiveBudget(String activeBudget) {
		this.activeBudget = activeBudget;
	}

	public String getActiveBudgetLeft() {
		return activeBudgetLeft;
	}

	public void setActiveBudgetLeft(String activeBudgetLeft) {
		this.activeBudgetLeft = activeBudgetLeft;
	}

	public String getActiveShowTitle() {
		return activeShowTitle;
	}

	public void setActiveShowTitle(String activeShowTitle) {
		this.activeShowTitle = activeShowTitle;
	}

	public String getActiveHttpUrl() {
		return activeHttpUrl;
	}

	public void setActiveHttpUrl(String activeHttpUrl) {
		this.activeHttpUrl = activeHttpUrl;
	}

	public String getActiveId() {
		return activeId;
	}

	public void setActiveId(String activeId) {
		this.activeId = activeId;
	}
	
}
