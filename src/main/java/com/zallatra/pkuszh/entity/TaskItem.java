/*
 * Holds one task's id, type, content, date and status as strings. taskStatus is the only field
 * with a setter, so it is the only one the app can change once an item exists.
 */
package com.zallatra.pkuszh.entity;

import java.io.Serializable;

public class TaskItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String taskContent;
    private String taskDate;
    private String taskId;
    private String taskStatus;
    private String taskType;

    public String getTaskContent() {
        return taskContent;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    /**
     * The only setter; every other field keeps whatever value it was first filled with.
     */
    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }
}
