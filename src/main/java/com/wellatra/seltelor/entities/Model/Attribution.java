/*
 * Holds a list of sort strings; the setter keeps the caller's list itself, not a copy.
 */
package com.wellatra.seltelor.entities.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class Attribution implements Serializable {
    private ArrayList<String> sort;

    public void setSort(ArrayList<String> sort) {
        this.sort = sort;
    }
}
