/*
 * Builds TopicModel objects from org.json data. parseTopicModels walks the "apps" array and hands
 * each element to parseTopicModel, which copies eight keys into the bean's fields. Missing keys
 * give defaults rather than errors: 0 for the int fields and an empty string for the text fields.
 */
package com.wellatra.seltelor.entities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicModel extends BaseEntities {
	/**
	 * The argument must be non-null, since every opt call dereferences it. Keys are renamed on the
	 * way in: "a_create_time" goes to createTime, "a_update_time" to updateTime and
	 * "publication_date" to publicationDate.
	 */
	public static TopicModel parseTopicModel(JSONObject object){
		TopicModel model = new TopicModel();
		// optInt converts a numeric string, so "12" gives 12. A missing or non-numeric value gives
		// 0.
		model.setId(object.optInt("id"));
		model.setCategory(object.optInt("category"));
		// optString returns an empty string when the key is absent, so these fields are not left
		// null.
		model.setCreateTime(object.optString("a_create_time"));
		model.setDescription(object.optString("description"));
		model.setImage(object.optString("image"));
		model.setPublicationDate(object.optString("publication_date"));
		model.setTitle(object.optString("title"));
		model.setUpdateTime(object.optString("a_update_time"));
		return model;
	}
	/**
	 * Reads the "apps" array; if that key is missing an empty list is returned.
	 */
	public static ArrayList<TopicModel> parseTopicModels(JSONObject object){
		ArrayList<TopicModel> topModels = new ArrayList<TopicModel>();
		JSONArray array = object.optJSONArray("apps");
		if(array == null){
			return topModels;
		}
		// Every element must be a JSON object: optJSONObject yields null otherwise, and
		// parseTopicModel dereferences its argument. The output keeps the array's order.
		for(int i=0;i<array.length();i++){
			topModels.add(parseTopicModel(array.optJSONObject(i)));
		}
		return topModels;
	}
	/**
	 * This field is declared apart from the others, but it is filled the same way, through optInt
	 * with 0 as the default.
	 */
	private int category;
	public int getCategory() {
		return category;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getPublicationDate() {
		return publicationDate;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setCategory(int category) {
		this.category = category;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setPublicationDate(String publicationDate) {
		this.publicationDate = publicationDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	private int id;
	private String title;
	private String description;
	private String image;
	private String createTime;
	private String updateTime;
	private String publicationDate;
}
