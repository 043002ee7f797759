/*
 * Paged record query under BeanName getDBRecord, the same value GetDBRecord carries; title, wId
 * and periodsId start null, page starts at 1 and findType at 0.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.annotation.BeanName;
import com.wellatra.seltelor.webview.Model.BaseModel.BaseObject;

@BeanName("getDBRecord")
public class GetDBRecordRequest extends BaseObject {
    private String title;

    private Long wId;//这个是商品id

    private Long periodsId;//第几期

    private int page = 1;


    private int findType = 0;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The accessor names getwId and setwId follow the field wId with its lowercase first letter.
     */
    public Long getwId() {
        return wId;
    }

    public Long getPeriodsId() {
        return periodsId;
    }

    public int getPage() {
        return page;
    }

    public int getFindType() {
        return findType;
    }

    public void setwId(Long wId) {
        this.wId = wId;
    }

    public void setPeriodsId(Long periodsId) {
        this.periodsId = periodsId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setFindType(int findType) {
        this.findType = findType;
    }
}
