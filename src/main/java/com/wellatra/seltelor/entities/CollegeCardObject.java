/*
 * Card item holding a title, content, author, image URL, detail link, read count, numeric id and
 * timestamp. author, detail_url, id and readcount can be set but have no getter here.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class CollegeCardObject implements Serializable {
    private String author;
    private String content;
    private String detail_url;
    private int id;
    private String imageUrl;
    /**
     * readcount is a string, so sorting or summing needs parsing first.
     */
    private String readcount;
    /**
     * A long that defaults to 0 until set; the class does not fix its unit.
     */
    private long timestamp;
    private String title;

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
