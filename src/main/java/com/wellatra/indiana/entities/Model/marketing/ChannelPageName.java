/*
 * Defines named String constants for page names, grouped by blank lines into families such as
 * home, search, article and fund pages; the class holds no state or methods.
 */
package com.wellatra.indiana.entities.Model.marketing;

public class ChannelPageName {

    /**
     * Being compile-time constants, these values are copied into the classes that read them, so
     * changing a value needs those classes recompiled as well.
     */
    public static final String HiHome = "HiHome";
    public static final String HiPopVShop = "HiPopVShop";
    public static final String HiBShop = "HiBShop";
    public static final String HiSearch = "HiSearch";

    public static final String OverseaHome = "OverseaHome";
    public static final String OverseaBShop = "OverseaBShop";
    public static final String OverseaPopVShop = "OverseaPopVShop";
    public static final String OverseaSearch = "OverseaSearch";

    public static final String SellerHome = "SellerHome";
    /**
     * SellSearch is spelled without the "er" of SellerHome in both name and value.
     */
    public static final String SellSearch = "SellSearch";
    public static final String PaySuccess = "PaySuccess";

    public static final String BuyerHome="BuyerHome";
    public static final String DailyBuy="DailyBuy";
    public static final String OneBuy="OneBuy";
    public static final String GroupBuy="GroupBuy";

    public static final String BuyerCat = "BuyerCat";
    public static final String Cart = "Cart";
    public static final String Article = "Article";
    public static final String InShopSort = "InShopSort";
    public static final String InShopSearch = "InShopSearch";

    /**
     * From here several values are shorter than their field names, e.g. NewbieArticle is "NewArt"
     * and GoodsDetailPage is "GDetail", so match against the value, never the constant's name.
     */
    public static final String NewbieArticle = "NewArt";
    public static final String ProArticle = "ProArt";
    public static final String SeniorArticle = "SenArt";
    public static final String DistributeCat = "DistributeCat";
    public static final String GoodsDetailPage = "GDetail";

    public static final String BrandHome="BrandHome";

    public static final String FixedFund="FixedFund";
    public static final String FxFdProfile="FxFdProfile";
    public static final String FxFdProfileBindCard="FxFdProfileBindCard";
    public static final String FxFdGetCard="FxFdGetCard";
    public static final String FxFdProd="FxFdProd";
    public static final String FxFdProdItem="FxFdProdItem";

    /**
     * IncomeHome's value is "Income", not "IncomeHome".
     */
    public static final String IncomeHome="Income";

    public static final String NewEarn = "NewEarn";

    public static final String ShareEarn = "ShareEarn";

    public static final String ISHot = "ISHot";
    public static final String ISBuyer = "ISBuyer";
    public static final String ISColRank = "ISColRank";
    public static final String ISDistribution = "ISDistribution";
    public static final String ISLovest = "ISLovest";

    public static final String StartPage = "StartPage";

    public static final String FxFdRecharge="FxFdRecharge";
    public static final String WithdrawCash="WithdrawCash";

    /**
     * The value is "ShopSM", unrelated in spelling to the constant name; string matches must use
     * it.
     */
    public static final String SellerShopManagement = "ShopSM";

    public static final String FxFdMyRewardBt="FxFdMyRewardBt";
    public static final String FxFdGiftBindCard="FxFdGiftBindCard";
}
