/*
 * Serializable wrapper around a single list of NewMessageContent entries for the message list. The
 * list is null until setDatalist is called.
 */
package com.wellatra.indiana.entities.Model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述：消息列表的内容的包装实体
 */
public class WrapperMessageContent implements Serializable {
    private ArrayList<NewMessageContent> datalist = null;

    public ArrayList<NewMessageContent> getDatalist() {
        return datalist;
    }

    public void setDatalist(ArrayList<NewMessageContent> datalist) {
        this.datalist = datalist;
    }
}
