/*
 * Holds one name string with no accessors, so only reflection reaches it.
 */
package com.wellatra.indiana.entities.Model.Goods;

import java.io.Serializable;

public class SkuLabelInfo implements Serializable {
    private String name;
}
