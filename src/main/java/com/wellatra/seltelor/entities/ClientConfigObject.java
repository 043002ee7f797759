/*
 * Holds one client configuration flag as a String, read and written through a plain getter and
 * setter with no checking of its value.
 */
package com.wellatra.seltelor.entities;

public class ClientConfigObject {

    /**
     * 是否一键移动商品
     */
    private String is_move_master_all_goods;

    public String getIs_move_master_all_goods() {
        return is_move_master_all_goods;
    }

    public void setIs_move_master_all_goods(String is_move_master_all_goods) {
        this.is_move_master_all_goods = is_move_master_all_goods;
    }
}
