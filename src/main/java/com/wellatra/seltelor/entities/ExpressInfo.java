/*
 * A plain data record extending BaseRequest: string fields are filled through setters or the
 * title-only constructor, plus an int seleted_position that starts at 0 and is kept apart from the
 * string fields.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseRequest;

public class ExpressInfo extends BaseRequest{
    private String id;
    private String express_title;
    private String express_logo;
    private String express_sort;
    private String express_code;

    public int getSeleted_position() {
        return seleted_position;
    }

    public void setSeleted_position(int seleted_position) {
        this.seleted_position = seleted_position;
    }

    /**
     * This is a primitive int, so an unset position reads as 0, not null, and 0 cannot be told
     * apart from an explicitly chosen first position.
     */
    private int seleted_position;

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
    public ExpressInfo(){}
    /**
     * Sets only express_title; id, logo, sort and code stay null.
     */
    public ExpressInfo(String express_title){
        this.express_title = express_title;
    }
}
