package com.galvafen.miao.user.follow

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.bean.BadgeBean
import com.galvafen.maozhua.api.bean.FollowStatusBean
import com.galvafen.maozhua.api.business.TargetUserIdsRep
import com.galvafen.maozhua.api.operation.IAccountApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object UserFollowManager {

    private val followStatuses: MutableMap<Long, FollowStatusBean> = linkedMapOf()
    val followChanges = MutableSharedFlow<Collection<Long>>()

    /** 关注页（互关、粉丝）有变化；首页随之刷新其未读角标 */
    val followPageFlow = MutableSharedFlow<Any>()

    /** 互关、粉丝的未读角标 */
    val unreadBadge = MutableLiveData<BadgeBean?>()

    suspend fun refreshUnreadCount() {
        unreadBadge.value = Api.api(IAccountApi::class.java).unreadBadge().content
    }

    fun loadIds(userIds: ArrayList<Long>, forceReload: Boolean = false) {
        // Runs on Main so the map and pending set are only touched from one thread.
        GlobalScope.launch(Dispatchers.Main) {
            // skip ids that are still loading or, unless forced, already loaded
            val finalIds = pendingIds + (if (forceReload) emptySet() else followStatuses.keys)
            val diff: ArrayList<Long> = userIds.filter {
                it !in finalIds
            } as ArrayList<Long>
            if (diff.isEmpty()) {
                return@launch
            }
            pendingIds.addAll(diff)
            
            val result = Api.api(IAccountApi::class.java).followStatList(TargetUserIdsRep(diff))
            val map = if (!result.isSuccess()) null else
                result.content?.list?.associateBy { it.userId ?: 0L }
            if (map != null) {
                followStatuses += map
                // Only ids from a successful response are announced; ids missing from the reply
                // are released but stay unloaded.
                followChanges.emit(map.keys)
            }
            Log.d(TAG, "loadIds() called ${followStatuses.keys}")
            // Ids are released even on failure, so a later call can retry them.
            pendingIds.removeAll(diff)
        }
    }

    private const val TAG = "UserFollowManager"

    private val pendingIds: MutableSet<Long> = LinkedHashSet()
}
