/*
 * Extends PictureInfo with an Integer index and a time read once from SystemClock.elapsedRealtime
 * when the object is created.
 */
package com.seltelor.library.net.bean.model;

import android.os.SystemClock;

import com.seltelor.library.net.bean.model.PictureInfo.PictureInfo;

public class XpictureInfo  extends PictureInfo{

    /**最新时间*/
    private long curentTime  = SystemClock.elapsedRealtime();
    /**当前图片的位置编号*/
    private Integer index;


    public long getCurentTime() {
        return curentTime;
    }

  public void setIndex(Integer index){this.index=index;}
    public Integer getIndex(){return index;}
}
