/*
 * Extends BaseEntities with type and task_mode strings, each write-only through its own setter.
 */
package com.wellatra.indiana.entities;

public class GetNoviceTaskObject extends BaseEntities {
    private String type;
    private String task_mode;

    public void setType(String type) {
        this.type = type;
    }

    public void setTask_mode(String task_mode) {
        this.task_mode = task_mode;
    }
}
