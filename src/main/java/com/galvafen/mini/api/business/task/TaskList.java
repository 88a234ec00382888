/*
 * Response-only holder for a task listing typed on TaskListObjInfo, and unlike its neighbours it
 * declares no Request class.
 */
package com.galvafen.mini.api.business.task;

import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.info.task.TaskListObjInfo;

/**
 * 条件查看
 */
public class TaskList {

    public static class Response extends BaseResponse<TaskListObjInfo>{

        private static final long serialVersionUID = 3315537446014712329L;
    }
}
