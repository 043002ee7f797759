package com.wellatra.seltelor.entities;

public class SendMessageObject extends BaseEntities {
    /**
     * Fields have no accessors, so they are reachable only through reflection-based serialization.
     */
    private String message_type;//信息形式：NEW.最新消息 OLD.历史消息
    private String content;//发送Json字符串
    private String prompt_title;//标题  (最多10个字符)
    private String prompt_content;//提示内容 (最多100个字符)

}
