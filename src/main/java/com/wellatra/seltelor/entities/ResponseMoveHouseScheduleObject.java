/*
 * Read-only schedule, tasknumber and time strings; tasknumber is text, not a number, and nothing
 * here parses the time.
 */
package com.wellatra.seltelor.entities;

import java.io.Serializable;

public class ResponseMoveHouseScheduleObject implements Serializable {
    private String schedule;
    private String tasknumber;
    private String time;

    public String getSchedule() {
        return schedule;
    }

    public String getTasknumber() {
        return tasknumber;
    }

    public String getTime() {
        return time;
    }
}
