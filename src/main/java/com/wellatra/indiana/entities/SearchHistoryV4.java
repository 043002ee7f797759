/*
 * ORMLite-mapped search history row with a generated id, the content text and an int type. The
 * no-argument constructor lets ORMLite build rows. The one-argument constructor sets only the
 * content, leaving type at 0 until setType is called.
 */
package com.wellatra.indiana.entities;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "SearchHistoryV4")
public class SearchHistoryV4 implements Serializable {
    /**
     * Assigned by the database on insert, so it stays null on a newly constructed object.
     */
    @DatabaseField(generatedId = true)
    private Integer id;
    @DatabaseField
    private String content;
    @DatabaseField
    private int type;

    public SearchHistoryV4() {
    }

    public SearchHistoryV4(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setType(int type) {
        this.type = type;
    }
}
