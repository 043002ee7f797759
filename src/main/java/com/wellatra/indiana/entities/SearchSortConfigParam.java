/*
 * Holds the scenario and list parameters for sorting; exhibitList defaults to "1" unless the
 * two-argument constructor or its setter replaces it, while scenarios stays null with the
 * no-argument constructor.
 */
package com.wellatra.indiana.entities;

/***搜索排序入参**/
public class SearchSortConfigParam extends BaseEntities{

	private String scenarios; //String  场景
	private String exhibitList = "1";//String  排序展示列表

	public SearchSortConfigParam(){

	}
	public SearchSortConfigParam(String scenarios){
		this.scenarios=scenarios;
	}
	public SearchSortConfigParam(String scenarios,String exhibitList){
		this.scenarios=scenarios;
		this.exhibitList=exhibitList;
	}
	public String getScenarios() {
		return scenarios;
	}
	public void setScenarios(String scenarios) {
		this.scenarios = scenarios;
	}
	public String getExhibitList() {
		return exhibitList;
	}
	public void setExhibitList(String exhibitList) {
		this.exhibitList = exhibitList;
	}

}
