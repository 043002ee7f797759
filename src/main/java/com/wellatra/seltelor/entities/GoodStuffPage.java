/*
 * Holds a list of MarketProduct items and implements Serializable, with an empty constructor and
 * one that takes the list. Serializing it succeeds only if the list object and its items are
 * serializable too.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class GoodStuffPage implements Serializable{

    private List<MarketProduct> marketProductList;

    public GoodStuffPage() {
    }

    public GoodStuffPage(List<MarketProduct> marketProductList) {
        this.marketProductList = marketProductList;
    }

    public List<MarketProduct> getMarketProductList() {
        return marketProductList;
    }

    public void setMarketProductList(List<MarketProduct> marketProductList) {
        this.marketProductList = marketProductList;
    }
}
