/*
 * Serializable menu entry built by one of four constructors. Each sets the menuName plus one form
 * of identifier: typeStr with an optional position, an int type, or a boolean flag.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class GuideMenuInfo implements Serializable {

    private String menuName;//界面标题
    private int type;//类型，用于标识入口
    private boolean valueBoolean;//布尔值，用于标识状态
    private String typeStr;//同type，字符串形式
    private int position;//位置
    private String orderType; //排序类型 asc 升序  desc 降序

    public GuideMenuInfo(String menuName, String typeStr, int position) {
        this.menuName = menuName;
        this.typeStr = typeStr;
        this.position = position;
    }

    /**
     * Leaves position and type at 0, and every other field not passed in keeps its default value.
     */
    public GuideMenuInfo(String menuName, String typeStr) {
        this.menuName = menuName;
        this.typeStr = typeStr;
    }

    public GuideMenuInfo(String menuName, int type) {
        this.menuName = menuName;
        this.type = type;
    }

    public GuideMenuInfo(String menuName, boolean valueBoolean) {
        this.menuName = menuName;
        this.valueBoolean = valueBoolean;
    }
}
