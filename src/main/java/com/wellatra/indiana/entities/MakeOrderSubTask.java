/*
 * Holds one boolean flag that defaults to false and has no setter.
 */
package com.wellatra.indiana.entities;

import java.io.Serializable;

public class MakeOrderSubTask implements Serializable {
    private boolean makeOrderSubTask;

    public boolean isMakeOrderSubTask() {
        return makeOrderSubTask;
    }
}
