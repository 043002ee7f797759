/*
 * Plain holder for one courier entry, with an id, title, logo, sort value and code, all strings
 * and with no logic beyond the accessors.
 */
package com.wellatra.indiana.entities;

public class ExpressInfo extends BaseEntities {
    private String id;
    private String express_title;
    private String express_logo;
    private String express_sort;
    private String express_code;
    public ExpressInfo() {
    }
    /**
     * Sets only the title; every other field stays null.
     */
    public ExpressInfo(String express_title) {
        this.express_title = express_title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExpress_title() {
        return express_title;
    }

    public void setExpress_title(String express_title) {
        this.express_title = express_title;
    }

    public String getExpress_logo() {
        return express_logo;
    }

    public void setExpress_logo(String express_logo) {
        this.express_logo = express_logo;
    }

    /**
     * express_sort is a string, so comparing it directly orders "10" before "9".
     */
    public String getExpress_sort() {
        return express_sort;
    }

    public void setExpress_sort(String express_sort) {
        this.express_sort = express_sort;
    }

    public String getExpress_code() {
        return express_code;
    }

    public void setExpress_code(String express_code) {
        this.express_code = express_code;
    }
}
