package com.galvafen.maozhua.api.bean

/**
 * @ClassName ChatStatusBean
 * @Description 聊聊状态
 */
data class ChatStatusBean(
    //是否可以关注或继续聊聊 取值范围[0,1] 0:不可; 1:可以
    val from: Int?,
    //是否互动 取值范围 [0,1] 0:否; 1:是
    val interact: Int?,
    //可发信次数
    val limit: Int?,
    //相互关注
    val mutual: Int?,
    // 结束时间
    val endTime: Long = 0L,
    //是否可以关注对方，取值范围[0,1]，0:不可；1:可以
    val to: Int?,
    //1已关注0未关注
    val followed:Int,
){
    /**
     * Only the exact value 1 counts as true. For the nullable fields below, a null value reads as
     * false.
     */
    val isFollowed: Boolean
        get() = followed == 1

    val isInteract: Boolean
        get() = interact == 1

    val isMutual: Boolean
        get() = mutual == 1
}
