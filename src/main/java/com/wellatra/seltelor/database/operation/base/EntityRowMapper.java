/*
 * Turns each raw result row into a new instance of the operation's entity class. Each column is
 * set through InvokeUtil on the field of the same name, using the raw string value.
 */
package com.wellatra.seltelor.database.operation.base;

import com.j256.ormlite.dao.RawRowMapper;
import com.wellatra.seltelor.utils.InvokeUtil;

class EntityRowMapper implements RawRowMapper {


    final BaseOperation operation;

    EntityRowMapper(BaseOperation operation) {
        super();
        this.operation = operation;
    }

    @Override
    public Object mapRow(String[] columnNames, final String[] resultColumns) {
        Object object = null;
        try {
            object = operation.entityClass.newInstance();
            for (int i = 0; i < columnNames.length; i++) {
                String col = columnNames[i];
                InvokeUtil.setFieldValue(object, col, resultColumns[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
