/*
 * Adds one to every loaded task's count and recomputes progress and status before reporting the
 * reward event through the ad API. The local counts therefore change even if the report fails.
 */
package com.galvafen.miao.home.task

import com.galvafen.maozhua.api.Api
import com.galvafen.miao.ads.mz.ADApi
import com.galvafen.miao.ads.pojo.RewardReportPoJo

private class CompleteSeeWorkTaskReport(
    private val model: TaskViewModel,
) {
    suspend fun run() {
        model.tasks?.apply {
            forEach { task ->
                task.count += 1
            }
        }
        model.updateProgress()
        Api.api(ADApi::class.java).reportReward(RewardReportPoJo(11, 1))
    }
}
