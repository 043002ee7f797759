/*
 * Write-only pairing of an Attribution, which carries sort strings, with a list of id strings;
 * both setters store the given references.
 */
package com.wellatra.seltelor.entities.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsAttr implements Serializable {
    private Attribution attr;
    private ArrayList<String> id;

    public void setAttr(Attribution attr) {
        this.attr = attr;
    }

    public void setId(ArrayList<String> id) {
        this.id = id;
    }
}
