/*
 * Serializable wrapper exposing one Data object through a getter only.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class AllMessageObject implements Serializable {
    private Data data;

    public Data getData() {
        return data;
    }
}
