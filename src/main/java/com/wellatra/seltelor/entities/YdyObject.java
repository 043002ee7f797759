/*
 * Serializable article record with author, content, logo, sort key, title, detail url and id, all
 * held as strings. Every field has a setter. Only article_content and article_tilte have getters,
 * so the other values cannot be read back through this class. Sort order is also text, so
 * comparing it numerically needs a parse.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class YdyObject implements Serializable {
    private String article_author;
    private String article_content;
    private String article_logo;
    private String article_sort;
    private String article_tilte;
    private String detail_url;
    private String id;

    public void setArticle_author(String article_author) {
        this.article_author = article_author;
    }

    public String getArticle_content() {
        return article_content;
    }

    public void setArticle_content(String article_content) {
        this.article_content = article_content;
    }

    public void setArticle_logo(String article_logo) {
        this.article_logo = article_logo;
    }

    public void setArticle_sort(String article_sort) {
        this.article_sort = article_sort;
    }

    public String getArticle_tilte() {
        return article_tilte;
    }

    public void setArticle_tilte(String article_tilte) {
        this.article_tilte = article_tilte;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public void setId(String id) {
        this.id = id;
    }
}
