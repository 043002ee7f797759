/*
 * Serializable client configuration that nests an AppConfig and carries one Integer flag; both
 * start null, so callers must null-check before using them.
 */
package com.wellatra.seltelor.entities.Model;

import java.io.Serializable;

public class ClientConfig implements Serializable
{
    private com.wellatra.seltelor.entities.Model.AppConfig app = null;
    /**
     * Boxed Integer, so unboxing it to int while still null throws NullPointerException.
     */
    private Integer is_move_master_all_goods = null;

    public com.wellatra.seltelor.entities.Model.AppConfig getApp()
    {
        return app;
    }

    public void setApp(com.wellatra.seltelor.entities.Model.AppConfig app)
    {
        this.app = app;
    }

    public Integer getIs_move_master_all_goods()
    {
        return is_move_master_all_goods;
    }

    public void setIs_move_master_all_goods(Integer is_move_master_all_goods)
    {
        this.is_move_master_all_goods = is_move_master_all_goods;
    }
}
