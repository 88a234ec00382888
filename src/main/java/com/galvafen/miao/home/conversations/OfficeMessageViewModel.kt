/*
 * Fetches the latest official message through IWorkApi and publishes it two ways: a LiveData for
 * observers and an ObservableField for data binding. A successful response always reaches the
 * LiveData, but the ObservableField is updated only when the content is non-null.
 */
package com.galvafen.miao.home.conversations

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.business.OfficialMessageResp
import com.galvafen.maozhua.api.operation.IWorkApi
import kotlinx.coroutines.launch

class OfficeMessageViewModel : ViewModel() {
    val lastOfficialMessageLiveData = MutableLiveData<OfficialMessageResp>()

    /**
     * Starts from an empty OfficialMessageResp, so bindings have a non-null value before any load
     * finishes.
     */
    val officialMessage = ObservableField<OfficialMessageResp>(OfficialMessageResp(null, 0))

    fun loadLastOfficialMessage() {
        viewModelScope.launch(NetCoroutineException()) {
            val response = Api.api(IWorkApi::class.java).getOfficialMessage()
            if (response.isSuccess(true)) {
                // This is set even when the content is null.
                lastOfficialMessageLiveData.value = response.content
                if (response.content != null) {
                    officialMessage.set(response.content)
                    // ObservableField.set notifies only when the value differs, so this forces a
                    // rebind even if an equal object was set.
                    officialMessage.notifyChange()
                }
            }
        }
    }
}
