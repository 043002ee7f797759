/*
 * Carries one master shop id string as a request parameter; it is null until set and is not
 * checked here.
 */
package com.wellatra.seltelor.entities;

/**
 * 我的大店关系数据入参
 */
public class MasterRelationshipGet extends BaseEntities
{
    private String master_shop_id;

    public String getMaster_shop_id()
    {
        return master_shop_id;
    }

    public void setMaster_shop_id(String master_shop_id)
    {
        this.master_shop_id = master_shop_id;
    }
}
