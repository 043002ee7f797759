/*
 * Pairs an imucUid with a content string as a plain mutable bean, with no checks on either value.
 */
package com.wellatra.seltelor.entities;

public class CreateStartSentencesObject {

    public String getImucUid() {
        return imucUid;
    }

    public void setImucUid(String imucUid) {
        this.imucUid = imucUid;
    }

    private String imucUid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String content;
}
