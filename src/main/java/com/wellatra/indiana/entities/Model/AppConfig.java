/*
 * Wraps one boxed Integer setting that starts as null, so callers can tell an unset value from 0.
 */
package com.wellatra.indiana.entities.Model;

import java.io.Serializable;

public class AppConfig implements Serializable
{
    private Integer is_show_detail_in_notice = null;

    public Integer getIs_show_detail_in_notice()
    {
        return is_show_detail_in_notice;
    }

    public void setIs_show_detail_in_notice(Integer is_show_detail_in_notice)
    {
        this.is_show_detail_in_notice = is_show_detail_in_notice;
    }
}
