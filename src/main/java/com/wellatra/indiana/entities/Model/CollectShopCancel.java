/*
 * Extends BaseEntities with two CollectShopParam lists, del_data and collect_data, both null until
 * set. The setters store the given list itself, so later changes to that list show here.
 */
package com.wellatra.indiana.entities.Model;

import com.wellatra.indiana.entities.BaseEntities;

import java.util.ArrayList;

public class CollectShopCancel extends BaseEntities
{
    private ArrayList<CollectShopParam> del_data = null;
    private ArrayList<CollectShopParam> collect_data = null;

    public void setDel_data(ArrayList<CollectShopParam> del_data)
    {
        this.del_data = del_data;
    }

    public void setCollect_data(ArrayList<CollectShopParam> collect_data)
    {
        this.collect_data = collect_data;
    }
}
