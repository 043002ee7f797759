/*
 * A Serializable pair: a single PictureInfo for the Db time and number entry, and a list of
 * PictureInfo for the Db number entries. Both are read and written only through getters and
 * setters.
 */
package com.wellatra.indiana.entities;

import com.melnerix.library.net.bean.model.PictureInfo.PictureInfo;

import java.io.Serializable;
import java.util.List;

public class DbNumRecordList implements Serializable {
    private PictureInfo dbTimeAndNumInfo;
    private List<PictureInfo> dbNumList;

    public PictureInfo getDbTimeAndNumInfo() {
        return dbTimeAndNumInfo;
    }

    public void setDbTimeAndNumInfo(PictureInfo dbTimeAndNumInfo) {
        this.dbTimeAndNumInfo = dbTimeAndNumInfo;
    }

    public List<PictureInfo> getDbNumList() {
        return dbNumList;
    }

    public void setDbNumList(List<PictureInfo> dbNumList) {
        this.dbNumList = dbNumList;
    }
}
