/*
 * Declares the Retrofit service for group operations: each method is a suspend POST that sends one
 * JSON request object and returns the server's BaseResponse wrapper, so callers must run it from a
 * coroutine. Actions such as apply, dismiss, invite, join, kick, quit, report and set type their
 * payload as Any, so only the envelope is read. Lookups carry typed payloads.
 */
package com.galvafen.maozhua.api.operation

import com.galvafen.maozhua.api.BasePageData
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.business.GroupApplyReq
import com.galvafen.maozhua.api.business.GroupCreateReq
import com.galvafen.maozhua.api.business.GroupCreateResponse
import com.galvafen.maozhua.api.business.GroupIDReq
import com.galvafen.maozhua.api.business.GroupIDsReq
import com.galvafen.maozhua.api.business.GroupInfoResponse
import com.galvafen.maozhua.api.business.GroupInfoStatusResponse
import com.galvafen.maozhua.api.business.GroupInviteReq
import com.galvafen.maozhua.api.business.GroupJoinReq
import com.galvafen.maozhua.api.business.GroupKickReq
import com.galvafen.maozhua.api.business.GroupReportReq
import com.galvafen.maozhua.api.business.GroupSetReq
import com.galvafen.maozhua.api.business.UserIds

import retrofit2.http.Body
import retrofit2.http.POST

interface IGroupApi {
    @POST("/platform/api/im/group/apply")
    suspend fun groupApply(
        @Body req: GroupApplyReq
    ): BaseResponse<Any>

    /**
     * Unlike the other action calls here, this returns a typed payload, GroupCreateResponse.
     */
    @POST("/platform/api/im/group/create")
    suspend fun groupCreate(
        @Body req: GroupCreateReq
    ): BaseResponse<GroupCreateResponse>

    /**
     * Takes a UserIds body rather than a group ID, and returns the users' info inside a
     * BasePageData page.
     */
    @POST("/platform/api/im/group/member_ext_info")
    suspend fun groupUsersInfo(
        @Body userIds: UserIds
    ): BaseResponse<BasePageData<UserInfo>>

    @POST("/platform/api/im/group/dismiss")
    suspend fun groupDismiss(
        @Body req: GroupIDReq
    ): BaseResponse<Any>

    @POST("/platform/api/im/group/invite")
    suspend fun groupInvite(
        @Body req: GroupInviteReq
    ): BaseResponse<Any>

    @POST("/platform/api/im/group/join")
    suspend fun groupJoin(
        @Body req: GroupJoinReq
    ): BaseResponse<Any>

    @POST("/platform/api/im/group/kick")
    suspend fun groupKick(
        @Body req: GroupKickReq
    ): BaseResponse<Any>

    /**
     * Looks up one group by GroupIDReq; the same request type also serves dismiss and quit.
     */
    @POST("/platform/api/im/group/mix_info")
    suspend fun groupMixInfo(
        @Body req: GroupIDReq
    ): BaseResponse<GroupInfoResponse>

    @POST("/platform/api/im/group/quit")
    suspend fun groupQuit(
        @Body req: GroupIDReq
    ): BaseResponse<Any>

    @POST("/platform/api/im/group/report")
    suspend fun groupReport(
        @Body req: GroupReportReq
    ): BaseResponse<Any>

    @POST("/platform/api/im/group/set")
    suspend fun groupSet(
        @Body req: GroupSetReq
    ): BaseResponse<Any>

    /**
     * Batch form of the lookup: many IDs go in GroupIDsReq, and the answer is a
     * GroupInfoStatusResponse rather than a GroupInfoResponse.
     */
    @POST("/platform/api/im/group/batch_group_info")
    suspend fun batchGroupInfo(
        @Body req: GroupIDsReq
    ): BaseResponse<GroupInfoStatusResponse>
}
