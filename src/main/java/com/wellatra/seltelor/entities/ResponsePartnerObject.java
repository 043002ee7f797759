/*
 * Wraps a list of PartnerV3 entries under items, read through getItems.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class ResponsePartnerObject implements Serializable {
    private List<PartnerV3> items;

    public List<PartnerV3> getItems() {
        return items;
    }
}
