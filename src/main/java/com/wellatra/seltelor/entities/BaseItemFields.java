/*
 * Request model for one configurable form item. It carries display settings, a keyboard type, a
 * segue, child entries and a value string. That string can hold several values joined by ";;". The
 * placeholder can arrive under two field names: the getters prefer placeholde and fall back to
 * placeholder. getValues and getFirst split the stored value back into parts.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;
import com.wellatra.seltelor.utils.TextUtils;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class BaseItemFields extends BaseRequest {

    /**
     * Split marker between values packed into one value string; it has no regex metacharacters, so
     * split treats it literally.
     */
    public static final String SEPERATE = ";;";

    private String name;
    /**
     * Pairs with placeholder below; both name the same hint, and getPlaceholde decides which one
     * is returned.
     */
    private String placeholde;
    private int keyboardType;
    /**
     * Starts at 1, so a divider shows unless a 0 is set; isShowDivider treats any non-zero value
     * as true.
     */
    private int showDivider = 1;
    private boolean isRequired;
    private String symbol;
    private String valueColor;
    private String needReload;
    private String title;
    private String placeholder;
    private int type;
    private String imageUrl;
    private String keyName;
    private String subtitle;
    private String sceneId;
    private String value;
    private boolean focus;
    private List<ContinentInfo> subContains;
    private GlobalPageSegue segue;//配置跳转规则

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns placeholde unless TextUtils.isEmpty reports it empty, in which case placeholder is
     * returned. Example: placeholde "" and placeholder "Name" gives "Name".
     */
    public String getPlaceholde() {
		return TextUtils.isEmpty(placeholde)?placeholder:placeholde;
    }

	/**
	 * Delegates to getPlaceholde, so setting placeholder has no visible effect while placeholde is
	 * non-empty.
	 */
	public String getPlaceholder() {
		return getPlaceholde();
	}

    public void setPlaceholde(String placeholde) {
        this.placeholde = placeholde;
    }

    public int getKeyboardType() {
        return this.keyboardType;
    }

    public void setKeyboardType(int keyboardType) {
        this.keyboardType = keyboardType;
    }

    public int getShowDivider() {
        return this.showDivider;
    }

    public void setShowDivider(int showDivider) {
        this.showDivider = showDivider;
    }

    public String getSymbol() {
        return this.symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getValueColor() {
        return this.valueColor;
    }

    public void setValueColor(String valueColor) {
        this.valueColor = valueColor;
    }

    public String getNeedReload() {
        return this.needReload;
    }

    public void setNeedReload(String needReload) {
        this.needReload = needReload;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String image) {
        this.imageUrl = image;
    }

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * @return the sceneId
     */
    public String getSceneId() {
        return sceneId;
    }

    /**
     * @param sceneId the sceneId to set
     */
    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * @return the value
     */
    public String getValue() {
        return value;
    }

    /**
     * @param value the value to set
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * @return the focus
     */
    public boolean isFocus() {
        return focus;
    }

    /**
     * @param focus the focus to set
     */
    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public List<ContinentInfo> getSubContains() {
        return subContains;
    }

    public void setSubContains(List<ContinentInfo> subContains) {
        this.subContains = subContains;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }

    /**
     * A null value is replaced by "" and stored back, so this getter changes the object.
     * String.split drops trailing empty parts: "a;;b;;" gives ["a","b"], while "" gives one empty
     * string, not an empty array.
     */
    public String[] getValues() {
        if (value == null) {
            value = "";
        }
        return value.split(SEPERATE);
    }

    /**
     * split never returns an empty array here, so this yields the first part, or "" when value is
     * null or empty. Example: "x;;y" gives "x".
     */
    public String getFirst() {
        String[] values = getValues();
        return (values != null && values.length > 0) ? values[0] : "";
    }

    public boolean isShowDivider() {
        return showDivider != 0;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setRequired(boolean required) {
        isRequired = required;
    }
}
