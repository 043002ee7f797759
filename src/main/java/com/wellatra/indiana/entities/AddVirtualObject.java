package com.wellatra.indiana.entities;


public class AddVirtualObject extends BaseEntities {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
