/*
 * Reuses CashMessageItemObject under its own OrmLite table, named OrderMessageItemObject.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "OrderMessageItemObject")
public class OrderMessageItemObject extends CashMessageItemObject {
}
