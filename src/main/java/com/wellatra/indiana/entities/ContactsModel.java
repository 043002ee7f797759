/*
 * Serializable contact entry holding phone, name, sort letters, shop id, avatar url and an int
 * type that starts at T_NULL; only sortLetters is readable and only shop_id settable.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

/** 联系人实体
 */
public class ContactsModel implements Serializable {

    /** 提示标题、通讯录标题*/
    public static final int T_NULL = 0;

    /** 电话*/
    private String phone;
    /** 姓名*/
    private String name;
    /** 首字母*/
    private String sortLetters;
    private String shop_id;
    /** 头像*/
    private String imgUrl;
    /** 当前类型*/
    private int type = T_NULL;

    public String getSortLetters() {

        return sortLetters;
    }

    public void setShop_id(String shop_id) {

        this.shop_id = shop_id;
    }

}
