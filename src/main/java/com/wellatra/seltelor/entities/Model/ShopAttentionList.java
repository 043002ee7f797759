/*
 * Serializable entry for a followed shop, holding identity and display strings, a shop type code
 * and a list of MarketProduct items. The type code is a string compared against fixed values.
 * getShopTypeTxt maps it to a Chinese label, and four private predicates each test a single code.
 * Unknown or null codes give an empty label rather than an error.
 */
package com.wellatra.seltelor.entities.Model;

import com.wellatra.seltelor.entities.MarketProduct;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopAttentionList implements Serializable
{

    private String collect_id = null;
    private String aid = null;
    private String shop_id = null;
    private String title = null;
    private String logo = null;
    private String score = null;
    /**
     * No initialiser, so null until set, like the other fields.
     */
    private String credit_rating;
    /**
     * Capitalised field name, yet the accessors are still getShopType and setShopType. Codes such
     * as 1, 2, 3 and 8 through 11 are matched as text, not numbers.
     */
    private String ShopType = null;
    private ArrayList<MarketProduct> goods_detail = null;


    public String getCollect_id()
    {
        return collect_id;
    }

    public void setCollect_id(String collect_id)
    {
        this.collect_id = collect_id;
    }

    public String getAid()
    {
        return aid;
    }

    public void setAid(String aid)
    {
        this.aid = aid;
    }

    public String getShop_id()
    {
        return shop_id;
    }

    public void setShop_id(String shop_id)
    {
        this.shop_id = shop_id;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getLogo()
    {
        return logo;
    }

    public void setLogo(String logo)
    {
        this.logo = logo;
    }

    public String getScore()
    {
        return score;
    }

    public void setScore(String score)
    {
        this.score = score;
    }

    public String getCredit_rating()
    {
        return credit_rating;
    }

    public void setCredit_rating(String credit_rating)
    {
        this.credit_rating = credit_rating;
    }

    public String getShopType() {
        return ShopType;
    }

    public void setShopType(String shopType) {
        ShopType = shopType;
    }

    public ArrayList<MarketProduct> getGoods_detail()
    {
        return goods_detail;
    }

    public void setGoods_detail(ArrayList<MarketProduct> goods_detail)
    {
        this.goods_detail = goods_detail;
    }

    /**
     * 旗舰店
     * @return
     */
    private boolean isFlagshipStore(){
        // Putting the constant first in equals keeps a null ShopType from throwing; the method
        // simply returns false.
        if("1".equals(ShopType)){
            return true;
        }
        return false;
    }

    /**
     * 专卖店
     * @return
     */
    private boolean isStores(){
        if("2".equals(ShopType)){
            return true;
        }
        return false;
    }


    /**
     * 专营店
     * @return
     */
    private boolean isGuideStores(){
        if("3".equals(ShopType)){
            return true;
        }
        return false;
    }

    /**
     * 全球购店
     * @return
     */
    private boolean isGlobalBuyStores(){
        // Matches only code 8. Codes 9, 10 and 11 also get global-buy labels below, but they
        // return false here.
        if("8".equals(ShopType)){
            return true;
        }
        return false;
    }


    public String getShopTypeTxt() {
        // Starts empty, so any code outside the list, including null, yields an empty string.
        String shopType = "";
        // Example: ShopType "10" fails the first four tests and returns the 全球购专卖店 label, while
        // "4" matches nothing and returns "".
        if ("1".equals(ShopType)) {
            shopType = "旗舰店";
        } else if ("2".equals(ShopType)) {
            shopType = "专卖店";
        } else if ("3".equals(ShopType)) {
            shopType = "专营店";
        } else if ("8".equals(ShopType)) {
            shopType = "全球购";
        } else if ("9".equals(ShopType)) {
            shopType = "全球购旗舰店";
        } else if ("10".equals(ShopType)) {
            shopType = "全球购专卖店";
        } else if ("11".equals(ShopType)) {
            shopType = "全球购专营店";
        }
        return shopType;
    }
}
