/*
 * Recursive title node: each entry has a title, a typeId and a list of further ContinentInfo
 * entries, forming a tree. subtitles is null when it was never filled.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;
import java.util.List;

public class ContinentInfo implements Serializable {
    private List<ContinentInfo> subtitles;
    private String title;
    private String typeId;

    public List<ContinentInfo> getSubtitles() {
        return subtitles;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeId() {
        return typeId;
    }
}
