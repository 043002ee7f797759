/*
 * Maps one row of the ORMLite table "LocalOperare", with columns indexed or keyed as annotated. No
 * accessors are declared, so ORMLite reads and writes the fields directly by reflection.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 本地操作表
 **/
@DatabaseTable(tableName = "LocalOperare")
public class LocalOperateObject implements Serializable {
    @DatabaseField(indexName = "local_operare_identity_index")
    private String identity;//消息id 表示当前操作是应用到哪一条消息上

    @DatabaseField(indexName = "local_operare_valid_type_index")
    private String validType;

    /**
     * id = true makes onlineShopIdentity the primary key, so the table keeps at most one row per
     * value.
     */
    @DatabaseField(id = true)
    private String onlineShopIdentity;

    @DatabaseField
    private String shopId;

    @DatabaseField(indexName = "local_operare_online_shop_id_index")
    private String onlineShopId;//在线店铺id

    @DatabaseField(defaultValue = "0")
    private int status;//0，未操作，  1已操作  2本地操作失败

    @DatabaseField
    private String time;
}
