/*
 * Serializable response pairing a PictureInfo description with a list of DbNumRecordList records.
 * Both are exposed through getters only, with no setters or defaults.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

import java.io.Serializable;
import java.util.List;

public class PeriodsResponse implements Serializable {

    private PictureInfo desc;

    private List<DbNumRecordList> dbNumRecordList;

    public List<DbNumRecordList> getDbNumRecordList() {
        return dbNumRecordList;
    }

    public PictureInfo getDesc() {
        return desc;
    }
}
