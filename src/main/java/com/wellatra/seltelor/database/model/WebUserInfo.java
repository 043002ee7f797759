/*
 * Plain holder for a subset of login fields; role defaults to 1.
 */
package com.wellatra.seltelor.database.model;

public class WebUserInfo {

    public String mobile;
    public String token;
    public String wid;
    public String shop_id;
    public int role=1;
    public String enrollType;

}
