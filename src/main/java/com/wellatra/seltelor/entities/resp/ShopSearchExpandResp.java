/*
 * Serializable response wrapping a list of ShopExpand under data, exposed through a getter.
 */
package com.wellatra.seltelor.entities.resp;

import com.wellatra.seltelor.entities.ShopExpand;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopSearchExpandResp implements Serializable {
    private ArrayList<ShopExpand> data;

    public ArrayList<ShopExpand> getData() {
        return data;
    }
}
