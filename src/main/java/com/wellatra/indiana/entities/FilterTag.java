/*
 * Serializable filter option with an id, title, parent name, SKU count text, checked flag and
 * three drawable resource ids. The three resource ids have getters but no setters, so on an
 * instance built through this class alone they read 0.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class FilterTag implements Serializable {
    private int backgroundResId;
    private boolean checked;
    private String id;
    private int leftDrawableResId;
    private String parentName;
    private int rightDrawableResId;
    private String skuNum;
    private String title;

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Selection flag flipped by callers; checked starts false on a new instance.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    /**
     * The SKU count is stored as text, so no numeric check or conversion happens here.
     */
    public void setSkuNum(String skuNum) {
        this.skuNum = skuNum;
    }

    public String getSkuNum() {
        return skuNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
