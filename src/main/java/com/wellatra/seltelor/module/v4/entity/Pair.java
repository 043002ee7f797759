package com.wellatra.seltelor.module.v4.entity;

import java.io.Serializable;

/**
 * One labelled value of a cash statistic, with an optional description.
 */
public class Pair implements Serializable {
    private String title;
    private String value;
    /**
     * The optional part of the pair, so expect null when no description is given.
     */
    private String descript;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getDescript() {
        return descript;
    }
}
