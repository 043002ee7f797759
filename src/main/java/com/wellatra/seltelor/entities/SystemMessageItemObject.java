package com.wellatra.seltelor.entities;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Description : 系统消息Item
 */
@DatabaseTable
public class SystemMessageItemObject implements Serializable {
}
