/*
 * Holds the input text and turns user actions into events on shared flows for other screens to
 * collect. Each action method launches in viewModelScope and emits there, so callers never
 * suspend. These flows have no replay, so an event emitted while nothing is collecting is dropped.
 */
package com.galvafen.miao.input

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class InputViewModel : ViewModel() {

    val inputText: MutableLiveData<CharSequence> = MutableLiveData("")
    val fragmentDismissFlow = MutableSharedFlow<Boolean>()
    val sendFlow = MutableSharedFlow<CharSequence>()
    val emoticonFlow = MutableSharedFlow<EmoticonBean>()
    val likeFlow = MutableSharedFlow<Unit>()
    val clickFlow = MutableSharedFlow<LocalMedia>()
    val voiceFlow = MutableSharedFlow<Boolean>()

    /**
     * The callbacks are null until a host sets them; this class never invokes them itself.
     */
    var onSendCallback: (() -> Unit)? = null

    /** 返回 true 时点击被拦截（如表情按钮） */
    var clickInterceptor: (() -> Boolean)? = null
    var onDismissCallback: (() -> Unit)? = null

    fun sendLike() {
        viewModelScope.launch {
            likeFlow.emit(Unit)
        }
    }

    fun onFragmentDismiss() {
        viewModelScope.launch {
            fragmentDismissFlow.emit(true)
        }
    }

    fun onSendClicked() {
        viewModelScope.launch {
            // Sends the current text, or an empty string if the LiveData holds null.
            sendFlow.emit(inputText.value ?: "")
        }
    }

    fun sendEmotion(item: EmoticonBean) {
        viewModelScope.launch {
            emoticonFlow.emit(item)
        }
    }

    fun onVoiceClicked() {
        viewModelScope.launch {
            voiceFlow.emit(true)
        }
    }

}
