/*
 * Holds the SKU data of a goods item as two lists, one of label entries and one of value entries,
 * in a serializable bean whose getters return the stored lists themselves.
 */
package com.wellatra.seltelor.entities.Model.Goods;

import java.io.Serializable;
import java.util.ArrayList;

public class WpGoodsSkuInfo implements Serializable {

	/**
	 * Both lists start null, not empty, so callers must null-check before iterating.
	 */
	private ArrayList<SkuLabelInfo> SKU =null;

	private ArrayList<SkuValueInfo> SKUVal =null;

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
