package com.wellatra.indiana.entities;


public class CheckVersionObject extends BaseEntities {
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
