/*
 * Holds one MenuView entry: itemName is the cell text, headUrl the optional icon address, and
 * object the payload handed back when the cell is clicked.
 */
package com.wellatra.seltelor.view.UIComponent.sortbean;

public class MenuItems {
    private String itemName;
    private String headUrl;
    private Object object;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
