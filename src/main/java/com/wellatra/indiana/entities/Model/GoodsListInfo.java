/*
 * Holds four id strings, all null at first. goods_id and shop_id can be read, only shop_id can be
 * set, and user_id and wid have no accessors.
 */
package com.wellatra.indiana.entities.Model;

import java.io.Serializable;

public class GoodsListInfo implements Serializable
{
    private String user_id = null;
    private String goods_id = null;
    private String shop_id = null;
    private String wid = null;

    public String getGoods_id()
    {
        return goods_id;
    }

    public String getShop_id()
    {
        return shop_id;
    }

    public void setShop_id(String shop_id)
    {
        this.shop_id = shop_id;
    }
}
