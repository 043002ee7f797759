/*
 * Holds an icon resource id, a name and a count string with getters only, so the fields change
 * only through reflection.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class MenuInfo implements Serializable {

    private int menuIconResId;//图片资源id
    private String menuName;//默认文字内容
    private String count;

    public int getMenuIconResId() {
        return menuIconResId;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getCount() {
        return count;
    }
}
