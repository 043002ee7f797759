/*
 * Filter request on BaseRequest with channel, mobile, nick, a start and end time, and an
 * orderfield, all set-only strings. The time bounds are plain text, so neither their format nor
 * whether end follows start is checked here. Filters that are never set stay null.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class GetShopUsersObject extends BaseRequest {
    private String channel;
    private String end_time;
    private String mobile;
    private String nick;
    private String orderfield;
    private String start_time;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOrderfield(String orderfield) {
        this.orderfield = orderfield;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
