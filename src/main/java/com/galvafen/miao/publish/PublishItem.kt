/*
 * Represents one work in the publish queue. The constructor fields are read by Gson, with
 * SerializedName mapping the two mention lists. Progress and status are mutable and change during
 * upload. Each change emits this same instance on WorkPublishManager.uploadEvents. A progress
 * change also mirrors the instance into currentItemLiveData when createTs matches the current
 * item. The DiffUtil callback treats createTs as identity and progress plus status as content.
 */
package com.galvafen.miao.publish

import androidx.recyclerview.widget.DiffUtil
import com.google.gson.annotations.SerializedName
import com.galvafen.base.withMainDispatcher
import com.galvafen.maozhua.api.bean.WorkObjectBean
import com.galvafen.maozhua.api.business.GroupAitBean
import com.galvafen.maozhua.api.business.UserAitBean

data class PublishItem(
    val createTs: Long,
    val distributeType: Int,
    val type: Int,
    val subType: Int,
    val title: String,
    val workObject: WorkObjectBean?,
    @SerializedName("reminds")
    private val aitList: List<UserAitBean>?,
    @SerializedName("remind_group")
    private val groupAitList: List<GroupAitBean>?
) {
    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it, and copy()
     * resets it to 0.0.
     */
    var progress: Double = 0.0
    var status: Int = UploadItemStatus.Idle.status

    fun getAitList(): List<UserAitBean>? {
        return aitList
    }

    fun getGroupAitList(): List<GroupAitBean>? {
        return groupAitList
    }

    /**
     * Emits the instance itself, so collectors hold the live, mutable object rather than a
     * snapshot.
     */
    suspend fun updateStatus(uploadStatus: UploadItemStatus) {
        status = uploadStatus.status
        WorkPublishManager.uploadEvents.emit(this)
    }

    suspend fun updateProgress(progress: Double) {
        this.progress = progress
        WorkPublishManager.uploadEvents.emit(this)
        val currentItem = WorkPublishManager.currentItemLiveData.value
        // Matching on createTs lets this instance replace a different object that has the same
        // timestamp.
        if (currentItem?.createTs == createTs) {
            // LiveData's value setter must run on the main thread, hence the dispatcher switch.
            withMainDispatcher {
                WorkPublishManager.currentItemLiveData.value = this@PublishItem
            }
        }
    }

    companion object {
        val diff = object : DiffUtil.ItemCallback<PublishItem>() {
            override fun areItemsTheSame(oldItem: PublishItem, newItem: PublishItem): Boolean {
                return oldItem.createTs == newItem.createTs
            }

            override fun areContentsTheSame(oldItem: PublishItem, newItem: PublishItem): Boolean {
                // Only progress and status count as content, so a change to any other field does
                // not trigger a rebind.
                return oldItem.progress == newItem.progress && oldItem.status == newItem.status
            }
        }
    }
}
