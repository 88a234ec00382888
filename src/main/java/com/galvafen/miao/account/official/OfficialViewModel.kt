/*
 * A view model for a chat-style list of official messages. It loads pages through IWorkApi and
 * sends text and image feedback through IAccountApi. Each sent message is inserted at index 0 of
 * listData, and its position is then published on newMessageIndex. commonScrollObserve turns each
 * published position into a delayed smooth scroll of the RecyclerView. The loadList calls share
 * lastMessageId as a paging cursor, and inputText, chatEnabled and chatText hold the input state.
 */
package com.galvafen.miao.account.official

import android.view.View
import android.widget.EditText
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.entity.LocalMedia
import com.galvafen.base.BaseApp
import com.galvafen.base.SingleLiveData
import com.galvafen.base.notifyChanged
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.BaseResponse
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.bean.OfficialContent
import com.galvafen.maozhua.api.bean.OfficialMessageBean
import com.galvafen.maozhua.api.business.FeedbackSysReq
import com.galvafen.maozhua.api.business.WorkObjectAttr
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.base.BaseLoadListViewModel
import com.galvafen.miao.base.getMediaPath
import com.galvafen.miao.base.selectSinglePhoto
import com.galvafen.miao.dialog.PermissionDialog
import com.galvafen.miao.extension.showToast
import kotlinx.coroutines.launch
import java.io.File

class OfficialViewModel : BaseLoadListViewModel<OfficialMessageBean>() {

    /**
     * Position of the most recently inserted message. It is null when listData has no value,
     * because indexOf is reached through a safe call.
     */
    val newMessageIndex = SingleLiveData<Int?>(0)

    val bgImage = MutableLiveData<String>()

    /**
     * Paging cursor holding the id of the last item in the latest non-empty page. A null value
     * asks getOfficialList for the first page.
     */
    var lastMessageId: Long? = null

    val inputText = ObservableField("")
    val chatEnabled = ObservableBoolean(true)

    // 发送的聊天内容
    var chatText = ""

    /**
     * Fetches the chat config once per view model. On success bgImage becomes the configured
     * image, or an empty string when the content or the image is null.
     */
    init {
        viewModelScope.launch(NetCoroutineException(false)) {
            val configResult = Api.api(IWorkApi::class.java).getChatConfig()
            if (configResult.isActionSuccess()) {
                bgImage.value = configResult.content?.bgImage ?: ""
            }
        }
    }

    fun clickSelectedPhoto(view : View){
        // Does nothing unless the current activity is a FragmentActivity.
        val context = BaseApp.getInstance().getCurrentActivity() as? FragmentActivity ?:return
        PermissionDialog.getInstance().showEmojiPermission({
            // Any permission status other than GRANTED stops here without opening the picker.
            if (it!=PermissionDialog.Status.GRANTED){
                return@showEmojiPermission
            }
            viewModelScope.launch(NetCoroutineException(false, errorBlock = {
                showToast(it.message)
            })) {
                // A null result means no photo was picked. Exceptions thrown inside sendImage,
                // such as a missing file or a rejected response, reach errorBlock and are shown as
                // a toast.
                val selectedMedia = (view.context as FragmentActivity).selectSinglePhoto() ?: return@launch
                sendImage(selectedMedia)
            }
        }, context)
    }

    /**
     * 通用滚动，到最新的一行
     */
    fun commonScrollObserve(owner: LifecycleOwner, rv: RecyclerView) {
        // The runnable reads this captured variable when it runs, so it always scrolls to the
        // latest published position.
        var position = 0
        val scrollRunnable = object : Runnable {
            override fun run() {
                rv.removeCallbacks(this)
                rv.smoothScrollToPosition(position)
            }
        }
        newMessageIndex.observe(owner) {
            position = it ?: 0
            // Cancelling before posting debounces the scroll: two indices published 100 ms apart
            // cancel the first post, leaving one scroll about 500 ms after the first.
            rv.removeCallbacks(scrollRunnable)
            rv.postDelayed(scrollRunnable, 400)
        }
    }

    /**
     * Flattens the images of every message whose hasImage is true, in list order. The result is
     * empty when listData holds no value.
     */
    fun collectImages(): ArrayList<Any?>{
        val result = ArrayList<Any?>()
        listData.value?.filter { it.hasImage }?.forEach {
            result.addAll(it.getImages())
        }
        return result
    }

    /**
     * 发送消息
     * @param chatEdite: 聊天信息编辑框
     */
    fun sendContent(chatEdite: EditText) {
        // The request sends chatText as captured here, while the trimmed text of the edit box only
        // decides whether anything is sent.
        val oldChat = chatText
        val chatContent = chatEdite.text.trim()
        if (chatContent.isEmpty()) return showToast("请输入聊天消息内容")

        // The box is cleared before the request starts and is filled with oldChat again if the
        // response fails.
        chatEdite.setText("")
        viewModelScope.launch(NetCoroutineException(false, errorBlock = {
            showToast(it.message)
        })) {
            val request = FeedbackSysReq(oldChat, 3)
            val responseBean = Api.api(IAccountApi::class.java, request).sendSysFeedback(request)
            if (!responseBean.isSuccess(true)) {
                //重新输入原来的文本
                chatEdite.setText(oldChat)
                // Throwing skips the insertion below and passes the server message to the
                // errorBlock toast.
                throw Exception(responseBean.message)
            }

            // 新消息
            val item = OfficialMessageBean(
                contents = listOf(
                    OfficialContent(
                        content = oldChat,
                        type = 3
                    )
                ),
                type = 4
            )
            // Newest messages go first, and the position found by indexOf is published so the
            // observer scrolls to it.
            listData.value?.add(0, item)
            listData.notifyChanged()
            val scrollPosition = listData.value?.indexOf(item)
            newMessageIndex.value = scrollPosition
        }
    }

    suspend fun sendImage(file: LocalMedia): OfficialMessageBean {
        file.getMediaPath().let { path ->
            File(path).let {
                // A missing local file fails with an exception before anything is uploaded.
                require(it.exists()) { "图片不存在了" }
                val image = (it.absolutePath)
                //现将图片上传到oss，然后才能构建消息内容
                val imgName = AliOssManager.getInstance().genUploadImageName(it)
                // The upload finishes before the request is built, because the request refers to
                // the uploaded file by imgName.
                AliOssManager.getInstance().uploadFileSync(imgName, image)
                val resultImage = listOf(WorkObjectAttr(imgName, 1, file.width, file.height))

                val content = FeedbackSysReq("", 1, workObject = resultImage)
                val responseBean = Api.api(IAccountApi::class.java, content).sendSysFeedback(content)
                if (!responseBean.isSuccess(true)) {
                    throw Exception(responseBean.message)
                }
                // The displayed item uses the local media path, not the uploaded name, together
                // with the picked width and height.
                val item = OfficialMessageBean(
                    contents = listOf(
                        OfficialContent(
                            content = file.getMediaPath(),
                            width = file.width,
                            high = file.height,
                            type = 1
                        )
                    ),
                    type = 4
                )
                listData.value?.add(0, item)
                listData.notifyChanged()
                val scrollPosition = listData.value?.indexOf(item)
                newMessageIndex.value = scrollPosition
                inputText.set("")
                return item
            }
        }
    }

    suspend fun loadList(isRefresh: Boolean): BaseResponse<*> {
        // A call with isRefresh false restarts from the first page and clears the list below; a
        // call with true appends after the cursor.
        if (!isRefresh) {
            lastMessageId = null
        }
        val responseBean = Api.api(IWorkApi::class.java)
            .getOfficialList(lastMessageId)
        // isLoading becomes true only when content is present and empty; a null content gives
        // false.
        isLoading.value = responseBean.content?.isEmpty() == true
        val list = responseBean.content
            ?: throw Exception(responseBean.message)
        if (!isRefresh) {
            listData.value?.clear()
        }
        if (list.isNotEmpty()) {
            // For example, a page with ids 30, 29 and 28 sets the cursor to 28, so the next call
            // with isRefresh true continues after 28.
            lastMessageId = list.last().id
        }
        listData.value?.addAll(list)
        listData.notifyChanged()
        return responseBean
    }

}
