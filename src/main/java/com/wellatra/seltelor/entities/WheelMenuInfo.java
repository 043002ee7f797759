/*
 * Serializable menu entry of a name and an optional code, both fixed at construction and read
 * through getters.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class WheelMenuInfo implements Serializable {
    private String code;
    private String name;

    /**
     * Leaves code null, so getCode returns null for entries built this way.
     */
    public WheelMenuInfo(String name) {
        this.name = name;
    }

    public WheelMenuInfo(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
