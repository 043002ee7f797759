/*
 * Declares the per-entity storage contract: single and batch insert-or-update, lookup by string
 * id, full listing, deletion, two ways of clearing the table, and a row count.
 */
package com.wellatra.seltelor.database.operation.base;

import java.util.List;

public interface IBaseOperation<T> {
    /**
     * 增加或者更新
     */
    boolean addOrUpdateObj(T obj);

    /**
     * 增加或者更新
     */
    boolean addOrUpdateList(List<T> list);

    /**
     * 查询单个
     */
    T queryObj(String id);

    /**
     * 查询所有列表
     */
    List<T> queryAll();

    /**
     * 删除
     */
    boolean delete(T obj);

    /**
     * 删除表内数据
     */
    boolean clearTable();

    /**
     * 删除表数据,并重置主键
     */
    boolean clearTableZero();

    /**
     * 获取表内记录数
     */
    Long getCount();

}
