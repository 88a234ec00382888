/*
 * Serializable holder for two Integer scores and a list of TaskListInfo entries; it stores and
 * returns values without checks, so each field stays null until set.
 */
package com.galvafen.mini.info.task;

import java.io.Serializable;
import java.util.List;

public class TaskListObjInfo implements Serializable {

    private static final long serialVersionUID = -7187581849976985934L;

    private Integer totalScore;

    private Integer needScore;

    /**
     * setTaskList keeps the caller's list itself, not a copy, so later edits to that list show
     * through getTaskList.
     */
    private List<TaskListInfo> taskList;

    public Integer getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Integer totalScore) {
        this.totalScore = totalScore;
    }

    public Integer getNeedScore() {
        return needScore;
    }

    public void setNeedScore(Integer needScore) {
        this.needScore = needScore;
    }

    public List<TaskListInfo> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListInfo> taskList) {
        this.taskList = taskList;
    }
}
