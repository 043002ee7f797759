/*
 * Serializable pair of a fenxiao id string and an int type. Both are set only once, by the
 * constructor, and no getters are declared.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class SzMFenxiaoInfo implements Serializable {
    private String fenxiao_id;
    private int fenxiao_type;

    public SzMFenxiaoInfo(String fenxiao_id, int fenxiao_type) {
        this.fenxiao_id = fenxiao_id;
        this.fenxiao_type = fenxiao_type;
    }
}
