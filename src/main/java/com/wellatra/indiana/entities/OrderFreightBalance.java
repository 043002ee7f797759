/*
 * Holds one freight charge entry as strings, with helpers that turn the fee text into a float or
 * into a two-decimal display string.
 */
package com.wellatra.indiana.entities;

import com.wellatra.indiana.utils.MathUtil;

public class OrderFreightBalance extends BaseEntities {
    private String Id;
    private String AId;
    private String Name;
    private String Fee;
    private String ComCode;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getAId() {
        return AId;
    }

    public void setAId(String AId) {
        this.AId = AId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFee() {
        return Fee;
    }

    public void setFee(String fee) {
        Fee = fee;
    }

    public String getComCode() {
        return ComCode;
    }

    public void setComCode(String comCode) {
        ComCode = comCode;
    }

    /**
     * Parses Fee. Null or non-numeric text prints a stack trace and returns 0.0, so a malformed
     * fee reads as zero. For example, "12.5" gives 12.5f and "abc" gives 0.0f.
     */
    public float getFeeFloat() {
        float ret = 0.0f;
        try {
            ret = Float.parseFloat(Fee);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Passes the raw fee text to MathUtil.with2DEC. The empty-string prefix turns its result into
     * a String whatever type it returns.
     */
    public String getFormatFee() {
        return "" + MathUtil.with2DEC(Fee);
    }
}
