/*
 * Turns one raw result row into a SearchMessageObject. For each column, InvokeUtil sets the field
 * named by that column to the column's text, and then the mapper's fixed type is stamped on. The
 * two-argument constructor uses T_CHAT, and subclasses pass their own type.
 */
package com.wellatra.seltelor.database.operation;

import com.j256.ormlite.dao.RawRowMapper;
import com.wellatra.seltelor.entities.SearchMessageObject;
import com.wellatra.seltelor.utils.InvokeUtil;

/**
 * Builds a chat search result from a row of the fuzzy message queries, column by column.
 */
class FuzzyTxtRowMapper implements RawRowMapper<SearchMessageObject> {

    final EaseMessageOperation operation;
    final String txt;
    final int type;

    FuzzyTxtRowMapper(EaseMessageOperation operation, String txt) {
        this(operation, txt, SearchMessageObject.T_CHAT);
    }

    FuzzyTxtRowMapper(EaseMessageOperation operation, String txt, int type) {
        this.operation = operation;
        this.txt = txt;
        this.type = type;
    }

    @Override
    public SearchMessageObject mapRow(String[] columnNames, String[] resultColumns) {
        SearchMessageObject object = new SearchMessageObject();
        for (int i = 0; i < columnNames.length; i++) {
            InvokeUtil.setFieldValue(object, columnNames[i], resultColumns[i]);
        }
        // This is set after the loop, so the fixed type is what the object keeps, even if a column
        // wrote the same field.
        object.setType(type);
        return object;
    }
}
