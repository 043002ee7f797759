/*
 * Read-only item summary with auctionId, img, price, title and volume; price and volume are
 * strings, so any arithmetic on them needs parsing first.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ResponseTaobaoItemObject implements Serializable {
    private String auctionId;
    private String img;
    private String price;
    private String title;
    private String volume;

    public String getAuctionId() {
        return auctionId;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getVolume() {
        return volume;
    }
}
