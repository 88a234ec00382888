package com.galvafen.miao.user.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galvafen.base.ObservableViewModel
import com.galvafen.base.toTimeText
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.bean.ChitActiveBean
import com.galvafen.maozhua.api.operation.IAccountApi
import kotlinx.coroutines.launch

class ActiveCodeViewModel : ObservableViewModel() {

    var countTimer: CountTimer? = null
    /**
     * A placeholder of zeros in hour, minute, second order; it is reused as the reset value when a
     * countdown finishes.
     */
    val timeUnits =
        arrayListOf(
            TimeUnitItem(
                ActiveCodeView.DEFAULT_VALUE.toTimeText(),
                "时"
            ),
            TimeUnitItem(
                ActiveCodeView.DEFAULT_VALUE.toTimeText(),
                "分"
            ),
            TimeUnitItem(
                ActiveCodeView.DEFAULT_VALUE.toTimeText(),
                "秒"
            )
        )

    val chitActiveInfo = MutableLiveData<ChitActiveBean>()
    val timeUnitsLiveData = MutableLiveData(timeUnits)

    /**
     * countdownTime is taken as an absolute epoch-millisecond deadline, so with no info this
     * returns a negative value.
     */
    fun getRemainingTime(): Long {
        val countdownTime =
            chitActiveInfo.value?.countdownTime ?: 0L
        val currentTime = System.currentTimeMillis()
        return countdownTime - currentTime
    }

    /**
     * Cancels the timer so it cannot keep writing to this model's LiveData after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        countTimer?.cancel()
        countTimer = null
    }

    fun loadChitActiveInfo() {
        viewModelScope.launch(NetCoroutineException()) {
            val response = Api.api(IAccountApi::class.java).getChitChatInfo()
            // A response without content leaves the previous info in place.
            response.content?.let {
                chitActiveInfo.value = it
            }
        }
    }

}
