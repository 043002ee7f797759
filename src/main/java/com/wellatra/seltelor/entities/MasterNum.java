/*
 * Holds two values as strings, masterOneNumber and masterTwoNumber, with no parsing or checks, so
 * callers must convert them before doing any arithmetic.
 */
package com.wellatra.seltelor.entities;

public class MasterNum  extends  BaseEntities{
       private String masterOneNumber;
       private String masterTwoNumber;

    public String getMasterOneNumber() {
        return masterOneNumber;
    }

    public void setMasterOneNumber(String masterOneNumber) {
        this.masterOneNumber = masterOneNumber;
    }

    public String getMasterTwoNumber() {
        return masterTwoNumber;
    }

    public void setMasterTwoNumber(String masterTwoNumberr) {
        this.masterTwoNumber = masterTwoNumberr;
    }
}
