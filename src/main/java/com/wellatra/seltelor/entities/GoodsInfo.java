/*
 * Three int goods-type constants, numbered 1 to 3, with no instance state.
 */
package com.wellatra.seltelor.entities;

public class GoodsInfo {
    public static final int Goods_Type_Direct_Buy = 1;
    public static final int Goods_Type_Paihuo = 2;
    public static final int Goods_Type_Self_Mention = 3;
}
