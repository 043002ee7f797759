/*
 * Extends an advertisement with a list of child entries of the same type, so entries can nest to
 * any depth.
 */
package com.wellatra.indiana.entities.Model.marketing;

import java.util.ArrayList;

public class ChildrenAdvertisement extends MarketingAdvertisement {

    private ArrayList<ChildrenAdvertisement> child_nav_list = null;

    public ArrayList<ChildrenAdvertisement> getChild_nav_list() {
        return child_nav_list;
    }

    public void setChild_nav_list(ArrayList<ChildrenAdvertisement> child_nav_list) {
        this.child_nav_list = child_nav_list;
    }
}
