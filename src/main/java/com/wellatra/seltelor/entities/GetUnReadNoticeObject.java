/*
 * Carries a message type, an end time and paging values, all as strings, for a message list
 * request.
 */
package com.wellatra.seltelor.entities;

/**
 * 获取消息列表的入参
 */
public class GetUnReadNoticeObject extends BaseEntities
{
    //消息类型
    private String message_type;

    //截止时间
    private String endTime;

    private String page_num;

    private String page_size;

    public String getMessage_type()
    {
        return message_type;
    }

    public void setMessage_type(String message_type)
    {
        this.message_type = message_type;
    }

    public String getEndTime()
    {
        return endTime;
    }

    public void setEndTime(String endTime)
    {
        this.endTime = endTime;
    }

    /**
     * These four accessors override ones declared higher in the BaseEntities chain. Calls made
     * through a BaseEntities reference therefore read and write the page_num and page_size fields
     * declared in this class.
     */
    @Override
    public String getPage_num()
    {
        return page_num;
    }

    @Override
    public void setPage_num(String page_num)
    {
        this.page_num = page_num;
    }

    @Override
    public String getPage_size()
    {
        return page_size;
    }

    @Override
    public void setPage_size(String page_size)
    {
        this.page_size = page_size;
    }
}
