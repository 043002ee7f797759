/*
 * Holds two lists of LogisticsInfo, readable only through getters; either is null until filled,
 * for example by deserialization.
 */
package com.wellatra.indiana.entities;


import java.util.List;

public class LogisticsExpress extends BaseEntities {
    private List<LogisticsInfo> express_data;
    private List<LogisticsInfo> status_lists;

    public List<LogisticsInfo> getExpress_data() {
        return express_data;
    }

    public List<LogisticsInfo> getStatus_lists() {
        return status_lists;
    }
}
