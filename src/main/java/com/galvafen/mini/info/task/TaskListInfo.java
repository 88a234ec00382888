package com.galvafen.mini.info.task;

import java.io.Serializable;

public class TaskListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer taskId;
    private String taskName;
    private Integer score;
    private Integer done;
    private Integer mustDone;
    private Integer historyDone;

    public Integer getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getDone() {
        return done;
    }

    public Integer getMustDone() {
        return mustDone;
    }

    public Integer getHistoryDone() {
        return historyDone;
    }
}
