/*
 * Maps each raw result row to the string in its first column.
 */
package com.wellatra.seltelor.database.operation.base;

import com.j256.ormlite.dao.RawRowMapper;

class FirstColumnRowMapper implements RawRowMapper {


    final BaseOperation operation;

    FirstColumnRowMapper(BaseOperation operation) {
        super();
        this.operation = operation;
    }

    @Override
    public Object mapRow(String[] columnNames, final String[] resultColumns) {
        return firstValue(columnNames, resultColumns);
    }

    public String firstValue(String[] columnNames, final String[] resultColumns) {
        // A row with no columns maps to the empty string, and column names are never used.
        if (resultColumns == null || resultColumns.length == 0) {
            return "";
        }
        return resultColumns[0];
    }
}
