/*
 * Holds a list of PictureInfo entries and one separate PictureInfo; both are stored and returned
 * by reference and are null until set. Because the class is Serializable, serializing it also
 * requires the PictureInfo values and the list implementation to be serializable.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

import java.io.Serializable;
import java.util.List;

public class DbNumRecordList implements Serializable {

    private List<PictureInfo> dbNumList;

    private PictureInfo dbTimeAndNumInfo;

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
