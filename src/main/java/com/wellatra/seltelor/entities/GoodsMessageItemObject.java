/*
 * ORMLite table GoodsMessageItemObject, holding every CashMessageItemObject column plus a segue
 * string column. ORMLite maps the inherited fields into this table as well.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "GoodsMessageItemObject")
public class GoodsMessageItemObject extends CashMessageItemObject {
    @DatabaseField
    private String segue;

    public String getSegue() {
        return segue;
    }

    public void setSegue(String segue) {
        this.segue = segue;
    }
}
