/*
 * Record request that carries the same bean name getDBRecord as GetDBRecord and extends
 * BaseFindTypeRequest. It declares its own private title, shop id, period id, page and find type.
 * Page starts at 1 and find type at 0, and the ids stay null until set.
 */
package com.melnerix.library.net.bean.model;

import com.melnerix.library.net.annotation.BeanName;
import com.wellatra.indiana.webview.Model.BaseModel.BaseObject;

/**
 * 夺宝记录
 *
 */


@BeanName("getDBRecord")
public class GetDBRecordRequest extends BaseFindTypeRequest {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Long getwId() {
        return wId;
    }

    /**
     * A Long here, whereas DBBaseRequest and GetMyDuoBaoRequest hold wId as a String.
     */
    private Long wId;
    /**
     * 期Id
     */
    private Long periodsId;
    /**
     * 页码，支持分页
     */
    private int page = 1;


    /**
     * 排序的类型，0用户的参与按时间倒序，1用户的参与按ID倒序
     */
    private int findType = 0;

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
