/*
 * Bundles what one marketing activity shows: an id, a product id, a URL, special title,
 * coupon-description and tip texts, three long time values, and a GlobalPageSegue for navigation.
 * Every field is filled through a setter and starts at 0 or null. No method reads one field to
 * work out another, so any check across fields, such as comparing the start and end times, has to
 * happen in the caller.
 */
package com.wellatra.seltelor.entities.Model.marketing;

import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

public class ActivityMeterials extends BaseObject {
    /**
     * A primitive int, so an unset id reads as 0, not null.
     */
    private int id = 0;
    private String pro_id = null;
    private String url = null;
    private String special_title = null;
    private String special_coupon_desc = null;
    private String special_tip = null;
    /**
     * A long that defaults to 0. This class fixes no time unit, so callers can tell an unset time
     * from a real one only by comparing it against 0.
     */
    private long next_seckill_start_time = 0;

    /**
     * The accessors for the special start and end times sit above their fields, which are declared
     * further down; Java allows members in any order.
     */
    public long getSpecial_start_time() {
        return special_start_time;
    }

    public void setSpecial_start_time(long special_start_time) {
        this.special_start_time = special_start_time;
    }

    public long getSpecial_end_time() {
        return special_end_time;
    }

    public void setSpecial_end_time(long special_end_time) {
        this.special_end_time = special_end_time;
    }

    /**
     * Both bounds of the special window default to 0. Nothing here checks that the start comes
     * before the end.
     */
    private long special_start_time = 0;
    private long special_end_time = 0;
    /**
     * The navigation target of the activity; it stays null when no target has been set.
     */
    private GlobalPageSegue segue = null;

    public long getNext_seckill_start_time() {
        return next_seckill_start_time;
    }

    public void setNext_seckill_start_time(long next_seckill_start_time) {
        this.next_seckill_start_time = next_seckill_start_time;
    }

    public String getSpecial_tip() {
        return special_tip;
    }

    public void setSpecial_tip(String special_tip) {
        this.special_tip = special_tip;
    }

    public String getSpecial_coupon_desc() {
        return special_coupon_desc;
    }

    public void setSpecial_coupon_desc(String special_coupon_desc) {
        this.special_coupon_desc = special_coupon_desc;
    }

    public String getSpecial_title() {
        return special_title;
    }

    public void setSpecial_title(String special_title) {
        this.special_title = special_title;
    }

    /**
     * Returns the stored segue reference itself, so changes made through it affect this object.
     */
    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
