/*
 * Running it reloads the view model's task list and status from the server.
 */
package com.galvafen.miao.home.task

private class CompleteSeeWorkTaskRefresh(
    private val model: TaskViewModel,
) {
    suspend fun run() {
        model.requestTaskList()
    }
}
