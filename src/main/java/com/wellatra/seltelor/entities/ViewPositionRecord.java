/*
 * Plain record of five ints: a height, two positions and an offset paired with each position. The
 * class sets none of them itself, so all default to 0 until a setter runs.
 */
package com.wellatra.seltelor.entities;

import com.seltelor.library.net.bean.model.base.BaseObject;

public class ViewPositionRecord extends BaseObject{
    private int recyclerViewHeight;

    /**
     * Each position is paired with the offset field that shares its prefix, and reading one
     * without the other loses half of that state.
     */
    private int firstVisblePosition;
    private int firstCompleteVisblefPosition;

    private int firstVisbleViewDx;
    private int firstCompleteVisbleViewDx;


    public int getRecyclerViewHeight() {
        return recyclerViewHeight;
    }

    public void setRecyclerViewHeight(int recyclerViewHeight) {
        this.recyclerViewHeight = recyclerViewHeight;
    }

    public int getFirstVisblePosition() {
        return firstVisblePosition;
    }

    public void setFirstVisblePosition(int firstVisblePosition) {
        this.firstVisblePosition = firstVisblePosition;
    }

    public int getFirstCompleteVisblefPosition() {
        return firstCompleteVisblefPosition;
    }

    public void setFirstCompleteVisblefPosition(int firstCompleteVisblefPosition) {
        this.firstCompleteVisblefPosition = firstCompleteVisblefPosition;
    }

    public int getFirstVisbleViewDx() {
        return firstVisbleViewDx;
    }

    public void setFirstVisbleViewDx(int firstVisbleViewDx) {
        this.firstVisbleViewDx = firstVisbleViewDx;
    }

    public int getFirstCompleteVisbleViewDx() {
        return firstCompleteVisbleViewDx;
    }

    public void setFirstCompleteVisbleViewDx(int firstCompleteVisbleViewDx) {
        this.firstCompleteVisbleViewDx = firstCompleteVisbleViewDx;
    }
}
