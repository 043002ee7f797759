/*
 * Paged request built from a page number and a last_day string.
 */
package com.wellatra.seltelor.entities;

public class GatheringRequest extends BasePageReq {
    private String last_day;

    public GatheringRequest(int pageNumber, String lastDay) {
        // Converts the int page number to text for BasePageReq, so page 3 is stored as "3".
        setPageNumber(String.valueOf(pageNumber));
        this.last_day = lastDay;
    }
}
