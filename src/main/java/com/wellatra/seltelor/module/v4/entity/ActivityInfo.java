/*
 * Serializable holder for one list of Action entries, read through getMaterialList, which returns
 * the stored list or null.
 */
package com.wellatra.seltelor.module.v4.entity;

import com.seltelor.library.net.bean.model.Action;

import java.io.Serializable;
import java.util.List;

/**
 * A page of seller activity banners.
 */
public class ActivityInfo implements Serializable {
    private List<Action> materialList;

    public List<Action> getMaterialList() {
        return materialList;
    }
}
