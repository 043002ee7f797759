/*
 * Serializable holder pairing two lists for one goods item, SkuLabelInfo entries and SkuValueInfo
 * entries. Both stay null until their setters run, so readers must check for null before
 * iterating.
 */
package com.wellatra.indiana.entities.Model.Goods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：商品的sku的包装类
 */
public class WpGoodsSkuInfo implements Serializable {
    private ArrayList<SkuLabelInfo> SKU = null;
    private ArrayList<SkuValueInfo> SKUVal = null;

    public ArrayList<SkuLabelInfo> getSKU() {
        return SKU;
    }

    public void setSKU(ArrayList<SkuLabelInfo> SKU) {
        this.SKU = SKU;
    }

    public ArrayList<SkuValueInfo> getSKUVal() {
        return SKUVal;
    }

    public void setSKUVal(ArrayList<SkuValueInfo> SKUVal) {
        this.SKUVal = SKUVal;
    }
}
