/*
 * Keeps one in-memory emoticon list in a LiveData singleton and syncs it with server calls.
 * Loading replaces the entries with the server's list on the main thread, after cancelling any
 * earlier load still running. Collecting or adding puts the bean the server returns at the front,
 * and deleting swaps in a filtered copy. Each change is followed by notifyObservers on the same
 * LiveData. Failed calls throw with the response message, except loading, which only prints
 * errors.
 */
package com.galvafen.maozhua.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.galvafen.base.R
import com.galvafen.base.notifyObservers
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.bean.EmoticonBean
import com.galvafen.maozhua.api.business.EmoticonReq
import com.galvafen.maozhua.api.business.IdRep
import com.galvafen.maozhua.api.operation.IAccountApi

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EmoticonManager private constructor() {

    /**
     * Starts as an empty list that is edited in place by add, clear and addAll, so each edit is
     * followed by notifyObservers.
     */
    private val _mineEmoticons = MutableLiveData<ArrayList<EmoticonBean>>(ArrayList())
    val mineEmoticons: LiveData<ArrayList<EmoticonBean>> = _mineEmoticons
    val maxEmoticonCount: Int
        get() = 1000


    /**
     * A null list counts as 0 entries: 999 entries gives true, 1000 gives false.
     */
    val enableAddEmoticon: Boolean
        get() = (_mineEmoticons.value?.size ?: 0) < maxEmoticonCount

    private var job: Job? = null

    companion object {

        val ADD_EMOTICON: EmoticonBean = EmoticonBean(0L, "ADD", 1, 0, 0)

        @get:JvmName("instanceValue")
        val instance: EmoticonManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            EmoticonManager()
        }

        /**
         * Gives Java callers a static getInstance, since the property getter is renamed to
         * instanceValue.
         */
        @JvmStatic
        fun getInstance() = instance
    }

    /**
     * 添加我的表情
     */
    suspend fun collectMineEmoticon(id: Long) {
        val rep = IdRep(id)
        val response = Api.api(IAccountApi::class.java, rep).collectEmoticon(rep)
        if (response.content != null) {
            // Index 0 puts the newest entry first; if the list value is null nothing is added,
            // though notifyObservers still runs.
            _mineEmoticons.value?.add(0, response.content)
            _mineEmoticons.notifyObservers()
        } else {
            throw Exception(response.message)
        }
    }

    suspend fun addMineEmoticon(
        path: String,
        width: Int = RWrapper.getDimensionPixelSize(R.dimen.dp_96),
        height: Int = RWrapper.getDimensionPixelSize(R.dimen.dp_96)
    ) {
        val file = File(path)
        // Checked before uploading, so a missing file fails before any network call.
        if (!file.exists()) {
            throw RuntimeException("表情图片不存在了")
        }
        val imageName = AliOssManager.instance.genUploadImageName(file)
        // The upload runs before saveEmoticon, which sends only the generated name and the size.
        AliOssManager.instance.uploadFileSync(imageName, file.absolutePath)
        val rep = EmoticonReq(imageName, width, height)
        val response = Api.api(IAccountApi::class.java, rep).saveEmoticon(rep)
        if (response.content != null) {
            _mineEmoticons.value?.add(0, response.content)
            _mineEmoticons.notifyObservers()
        } else {
            throw Exception(response.message)
        }
    }

    suspend fun deleteMineEmoticon(
        id: Long
    ) {
        val response = Api.api(IAccountApi::class.java).deleteEmoticon(id)
        if (response.isSuccess(true)) {
            // Replaces the list with a new one instead of removing in place; a null value becomes
            // an empty list.
            _mineEmoticons.value = ArrayList(_mineEmoticons.value?.filter { it.id != id }.orEmpty())
            _mineEmoticons.notifyObservers()
        } else {
            throw Exception(response.message)
        }
    }

    fun contains(id: Long): Boolean {
        // A null list gives false.
        return _mineEmoticons.value?.any {
            id == it.id
        } ?: false
    }

    fun clear() {
        _mineEmoticons.value?.clear()
        _mineEmoticons.notifyObservers()
    }

    fun loadMineEmoticon() {
        // Cancels any earlier load before starting a new one.
        job?.cancel()
        job = GlobalScope.launch(Dispatchers.Main) {
            try {
                val response = Api.api(IAccountApi::class.java).getMineEmoticons()
                // A null content or list leaves the current entries as they were.
                response.content?.list?.apply {
                    _mineEmoticons.value?.clear()
                    _mineEmoticons.value?.addAll(this)
                    _mineEmoticons.notifyObservers()
                }
            } catch (e: Exception) {
                // Errors are only printed, and the list keeps its previous entries.
                e.printStackTrace()
            }
        }
    }
}
