/*
 * Retrofit endpoints for the ad backend: a suspend GET that returns the app's own ad
 * configuration, and a suspend POST that reports a reward, each wrapped in BaseResponse.
 */
package com.galvafen.miao.ads.mz

import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.business.TaskReportResponse
import com.galvafen.miao.ads.pojo.AdResultPoJo
import com.galvafen.miao.ads.pojo.RewardReportPoJo
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ADApi {

    /**
     * 获取自己的 广告配置
     */
    @GET("/platform/api/ad/app_ad")
    suspend fun loadAdConfig(): BaseResponse<AdResultPoJo>

    /**
     * 上报 奖励
     */
    @POST("/platform/api/user/reward")
    suspend fun reportReward(@Body reward: RewardReportPoJo): BaseResponse<TaskReportResponse>

}
