/*
 * ORMLite table mapping named VShopMessageItemObject. It reuses every field of
 * CollegeMessageItemObject, so the same row layout is stored in a separate table.
 */
package com.wellatra.seltelor.entities;

import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "VShopMessageItemObject")
public class VShopMessageItemObject extends CollegeMessageItemObject {
}
