/*
 * Holds an outgoing message's content, format type and product prompt title and description as
 * private fields of a BaseEntities subclass.
 */
package com.wellatra.indiana.entities;

public class SendMessageObject extends BaseEntities{
    
    /**
     * 消息内容
     */
    private String content;
    
    /**
     * 消息格式类型
     */
    private String message_type;
    
    /**
     * 商品消息标题
     */
    private String prompt_title;
    
    /**
     * 商品消息描述
     */
    private String prompt_content;
}
