package com.wellatra.indiana.entities.Model;


import java.io.Serializable;

public class GoodsListInfo implements Serializable
{
    private String user_id = null;
    private String goods_id = null;
    private String shop_id = null;
    private String wid = null;

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public String getGoods_id()
    {
        return goods_id;
    }

    public void setGoods_id(String goods_id)
    {
        this.goods_id = goods_id;
    }

    public String getShop_id()
    {
        return shop_id;
    }

    public void setShop_id(String shop_id)
    {
        this.shop_id = shop_id;
    }

    public String getWid()
    {
        return wid;
    }

    public void setWid(String wid)
    {
        this.wid = wid;
    }
}
