/*
 * One data point of a statistics result: a count and its time-axis value, both kept as strings, so
 * numeric use needs parsing.
 */
package com.wellatra.indiana.entities;

/**
 * 统计结果对象
 */
public class StatisticResultObject extends BaseEntities {

    private String static_num;//统计数量

    private String x;//时间维度

    public String getStatic_num() {
        return static_num;
    }

    public void setStatic_num(String static_num) {
        this.static_num = static_num;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }
}
