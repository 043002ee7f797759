/*
 * Serializable record of one collected goods entry, made up of string ids and flags about the
 * collection plus the nested MarketProduct detail. The string fields start null and are set and
 * read through plain accessors with no checks or conversions. Two public fields, goodsType and
 * tag, sit outside the accessors and no method here touches them, so callers read and write them
 * directly.
 */
package com.wellatra.seltelor.entities.Model;

import com.wellatra.seltelor.entities.MarketProduct;

import java.io.Serializable;

public class GoodsListInfo implements Serializable
{


    /**
     * Every private field from here to goods_detail is null until set. Flags such as is_fx stay
     * strings, so compare them by string value rather than treating them as booleans.
     */
    private String collect_id = null;
    private String user_id = null;
    private String yunjieID = null;
    private String open_id = null;
    private String goods_id = null;
    private String shop_id = null;
    private String is_fx = null;
    private String wp_collect_id = null;
    private String collect_time = null;
    private String wid = null;
    private String is_daixiao = null;
    private String is_direct_collection_goods = null;
    /**
     * Written fully qualified although MarketProduct is also imported; it is the same type the
     * accessors take and return.
     */
    private com.wellatra.seltelor.entities.MarketProduct goods_detail = null;
    /**
     * Public field that defaults to 0 and has no getter or setter.
     */
    public int goodsType;
    /**
     * Public flag that defaults to false and, like goodsType, has no accessor.
     */
    public boolean tag;


    public String getCollect_id()
    {
        return collect_id;
    }

    public void setCollect_id(String collect_id)
    {
        this.collect_id = collect_id;
    }

    public String getUser_id()
    {
        return user_id;
    }

    public void setUser_id(String user_id)
    {
        this.user_id = user_id;
    }

    public String getYunjieID()
    {
        return yunjieID;
    }

    public void setYunjieID(String yunjieID)
    {
        this.yunjieID = yunjieID;
    }

    public String getOpen_id()
    {
        return open_id;
    }

    public void setOpen_id(String open_id)
    {
        this.open_id = open_id;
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

    public String getIs_fx()
    {
        return is_fx;
    }

    public void setIs_fx(String is_fx)
    {
        this.is_fx = is_fx;
    }

    public String getWp_collect_id()
    {
        return wp_collect_id;
    }

    public void setWp_collect_id(String wp_collect_id)
    {
        this.wp_collect_id = wp_collect_id;
    }

    public String getCollect_time()
    {
        return collect_time;
    }

    public void setCollect_time(String collect_time)
    {
        this.collect_time = collect_time;
    }

    public String getWid()
    {
        return wid;
    }

    public void setWid(String wid)
    {
        this.wid = wid;
    }

    public String getIs_daixiao()
    {
        return is_daixiao;
    }

    public void setIs_daixiao(String is_daixiao)
    {
        this.is_daixiao = is_daixiao;
    }

    public String getIs_direct_collection_goods()
    {
        return is_direct_collection_goods;
    }

    public void setIs_direct_collection_goods(String is_direct_collection_goods)
    {
        this.is_direct_collection_goods = is_direct_collection_goods;
    }

    /**
     * Returns the nested product as stored, or null when none was set.
     */
    public MarketProduct getGoods_detail()
    {
        return goods_detail;
    }

    public void setGoods_detail(MarketProduct goods_detail)
    {
        this.goods_detail = goods_detail;
    }
}
