package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class NewMessageObject implements Serializable {
    private String dataList;

    public String getDataList() {
        return dataList;
    }
}
