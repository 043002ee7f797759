package com.wellatra.seltelor.view.wanghuan.viewpager;

/**
 * One date mark of the college timeline: its article id, month and day, and whether it is today
 * or the first entry.
 */
public class RhythmObject extends com.wellatra.seltelor.entities.RhythmObject {
    /**
     * Plain bean fields. Month and day are kept as text and are never parsed here. All fields are
     * set only through the setters below.
     */
    private int id;
    private String month;
    private String day;
    private boolean today;
    /**
     * False until setFrist(true). Nothing in this class ties it to today.
     */
    private boolean frist;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isToday() {
        return today;
    }

    public void setToday(boolean today) {
        this.today = today;
    }

    public boolean isFrist() {
        return frist;
    }

    public void setFrist(boolean frist) {
        this.frist = frist;
    }
}
