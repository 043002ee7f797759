/*
 * Makes an advertisement a tree node: each node may hold a list of further ChildrenAdvertisement
 * entries, nested to any depth.
 */
package com.wellatra.seltelor.entities.Model.marketing;

import java.util.ArrayList;

public class ChildrenAdvertisement extends MarketingAdvertisement {
    /**
     * Null until set, so code that walks the tree must stop at a null list.
     */
    private ArrayList<ChildrenAdvertisement> child_nav_list = null;

    public ArrayList<ChildrenAdvertisement> getChild_nav_list() {
        return child_nav_list;
    }

    public void setChild_nav_list(ArrayList<ChildrenAdvertisement> child_nav_list) {
        this.child_nav_list = child_nav_list;
    }


}
