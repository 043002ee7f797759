/*
 * Holds the data for one special-sale activity entry: an id and product id, a URL, three display
 * texts, three time values and a GlobalPageSegue, each reachable through a plain getter and setter
 * pair. Nothing here checks or links the fields; every setter stores its argument as given and
 * every getter returns the stored value.
 */
package com.wellatra.indiana.entities.Model.marketing;

import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;
import com.wellatra.indiana.webview.Model.Segue.GlobalPageSegue;

/**
 * 专场抢购
 */
public class ActivityMeterials extends BaseObject {

    private int id = 0;
    private String pro_id = null;
    private String url = null;
    private String special_title = null;
    private String special_coupon_desc = null;
    private String special_tip = null;
    /**
     * The three time fields start at 0 and are plain longs; no unit or epoch is fixed here, and
     * nothing checks that the start time comes before the end time, so a caller comparing them
     * sees 0 for any value never set.
     */
    private long next_seckill_start_time = 0;
    private long special_start_time = 0;
    private long special_end_time = 0;
    /**
     * Stored by reference: getSegue hands back the same object, so changes made through it show up
     * here.
     */
    private GlobalPageSegue segue = null;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSpecial_title() {
        return special_title;
    }

    public void setSpecial_title(String special_title) {
        this.special_title = special_title;
    }

    public String getSpecial_coupon_desc() {
        return special_coupon_desc;
    }

    public void setSpecial_coupon_desc(String special_coupon_desc) {
        this.special_coupon_desc = special_coupon_desc;
    }

    public String getSpecial_tip() {
        return special_tip;
    }

    public void setSpecial_tip(String special_tip) {
        this.special_tip = special_tip;
    }

    public long getNext_seckill_start_time() {
        return next_seckill_start_time;
    }

    public void setNext_seckill_start_time(long next_seckill_start_time) {
        this.next_seckill_start_time = next_seckill_start_time;
    }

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

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public void setSegue(GlobalPageSegue segue) {
        this.segue = segue;
    }
}
