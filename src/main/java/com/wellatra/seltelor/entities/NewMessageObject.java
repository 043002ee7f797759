/*
 * Wraps a list of NewMessages under dataList; the getter returns the stored list, which may be
 * null.
 */
package com.wellatra.seltelor.entities;

import com.wellatra.seltelor.entities.Model.NewMessages;

import java.io.Serializable;
import java.util.List;

public class NewMessageObject implements Serializable {
    private List<NewMessages> dataList;

    public List<NewMessages> getDataList() {
        return dataList;
    }
}
