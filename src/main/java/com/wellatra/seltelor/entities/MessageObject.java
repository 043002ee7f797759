package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

@Deprecated
public class MessageObject implements Serializable {

    public static final String TYPE_YUNJIE_MSG="1";
    public static final String TYPE_ORDER_MSG = "2";
    public static final String TYPE_GOOD_MSG = "3";
    public static final String TYPE_MONEY_MSG = "4";
    public static final String TYPE_COLLEGE_MSG = "5";

    /**普通未分类消息*/
    public static final String TYPE_NORMAL = "6";



    /**
     * generatedId lets ORMLite assign the key on insert; before that the Integer stays null.
     */
    @DatabaseField(generatedId = true)
    private Integer id;

    /*作为app人员的唯一标示
     */
    @DatabaseField
    private String shop_id;

    /**
     * count and timestamp are text columns, so database ordering on them compares strings, not
     * numbers.
     */
    @DatabaseField
    private String count;

    @DatabaseField
    private String timestamp;

    @DatabaseField
    private String introduce;

    @DatabaseField
    private String message;

    @DatabaseField
    private String user_nickname;

    @DatabaseField
    private String user_head_img;

    @DatabaseField
    private String user_id;

    @DatabaseField
    private String type;
}
