/*
 * One page of Bill records with its PageInfo; both getters return the held objects, or null when
 * absent.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class GatheringRecordInfo implements Serializable {
    private List<Bill> data;
    private PageInfo pagination;

    public List<Bill> getData() {
        return data;
    }

    public PageInfo getPagination() {
        return pagination;
    }
}
