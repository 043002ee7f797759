package com.wellatra.indiana.entities;

import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * <b>功能描述：</b> 消息页的消息对象 <br/>
 */
@DatabaseTable
public class SystemMessageItemObject implements Serializable {
}
