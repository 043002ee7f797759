package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class AllMessageObject implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
