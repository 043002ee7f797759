/*
 * Wraps a list of ContactsObjectV3 under items, read through getItems.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class ResponseContactsObject implements Serializable {
    private List<ContactsObjectV3> items;

    public List<ContactsObjectV3> getItems() {
        return items;
    }
}
