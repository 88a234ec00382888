/*
 * Holds the state for the friend, follow and fans tabs. Each Type maps a tab to an Int, and that
 * Int is what the LiveData fields store and what isCurrentType compares. A shared flow carries
 * untyped events between the tab screens.
 */
package com.galvafen.miao.home.friend

import androidx.lifecycle.MutableLiveData
import com.galvafen.base.ObservableViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class FriendContainerViewModel : ObservableViewModel() {
    /**
     * Relationship tab type with its numeric value.
     */
    sealed class Type {
        abstract val data: Int

        data class FRIEND(override val data: Int = 1) : Type()

        data class FOLLOW(override val data: Int = 2) : Type()

        data class FANS(override val data: Int = 3) : Type()

        data class ERROR(override val data: Int = -1) : Type()

        /**
         * Every subclass simply returns its own data, so this equals data.
         */
        val getData: Int
            get() = when (this) {
                is FRIEND -> data
                is FOLLOW -> data
                is FANS -> data
                is ERROR -> data
            }
    }

    companion object {
        @JvmStatic
        fun fromCode(code: Int): Type = when (code) {
            0 -> Type.FRIEND()
            1 -> Type.FOLLOW()
            2 -> Type.FANS()
            else -> Type.ERROR()
        }
    }

    /**
     * This is separate from currentTypeLiveData, and isCurrentType reads only the LiveData.
     */
    var currentType = Type.FRIEND().getData

    val currentTypeLiveData = MutableLiveData(Type.FRIEND().getData)

    val lastTypeLiveData = MutableLiveData(Type.FRIEND().getData)

    /**
     * 是否是当前状态？
     * @param type 要比较的类型
     */
    fun isCurrentType(type: Type): Boolean {
        // This returns false whenever the LiveData holds null.
        return type.getData == currentTypeLiveData.value
    }

    /**
     * With subscribers present, up to 7 emissions can wait in the buffer before emit suspends or
     * tryEmit fails.
     */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 7)
}
