/*
 * Holds one logistics entry in which express, order_no and postid can only be set, while context
 * and time can only be read, so those two are filled only by reflection.
 */
package com.wellatra.indiana.entities;


public class LogisticsInfo extends BaseEntities {
    private String context;
    private String express;
    private String order_no;
    private String postid;
    private String time;

    public String getContext() {
        return context;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setPostid(String postid) {
        this.postid = postid;
    }

    public String getTime() {
        return time;
    }
}
