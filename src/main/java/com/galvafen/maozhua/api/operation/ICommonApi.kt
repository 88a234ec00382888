/*
 * Declares Retrofit suspend calls for shared platform services: two content checks, a plan lookup
 * and an ad report, each answered inside the BaseResponse wrapper.
 */
package com.galvafen.maozhua.api.operation

import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.bean.ChatStateBean
import com.galvafen.maozhua.api.bean.common.CheckFileBean
import com.galvafen.maozhua.api.business.CheckImageReq
import com.galvafen.maozhua.api.business.CheckTextReq
import com.galvafen.maozhua.api.business.RewardVideoReportReq
import com.galvafen.maozhua.api.business.TaskResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ICommonApi {
    /**
     * The image and text checks share CheckFileBean as their result type.
     */
    @POST("/platform/api/check_content/img")
    suspend fun checkImage(@Body req: CheckImageReq): BaseResponse<CheckFileBean>

    @POST("/platform/api/check_content/txt")
    suspend fun checkText(@Body req: CheckTextReq): BaseResponse<CheckFileBean>

    /**
     * Sent as the query parameter client, which is 1 when a Kotlin caller omits it.
     */
    @GET("/platform/api/user/money_plan")
    suspend fun getMoneyPlan(@Query("client") client: Int = 1): BaseResponse<TaskResponse>

    /**
     * The report returns a ChatStateBean payload, unlike the other calls here.
     */
    @POST("/platform/api/ad/talk/csjupload")
    suspend fun rewardVideoReport(@Body req: RewardVideoReportReq): BaseResponse<ChatStateBean>
}
