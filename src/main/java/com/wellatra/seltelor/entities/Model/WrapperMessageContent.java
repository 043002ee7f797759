/*
 * Serializable wrapper holding a list of NewMessageContent under datalist, null until set and
 * returned as stored.
 */
package com.wellatra.seltelor.entities.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class WrapperMessageContent implements Serializable {
    private ArrayList<NewMessageContent> datalist = null;

    public ArrayList<NewMessageContent> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<NewMessageContent> datalist) {
        this.datalist = datalist;
    }
}
