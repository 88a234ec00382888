/*
 * Keeps a queue of work items to publish, saves it as JSON in user preferences, and uploads the
 * items one at a time. publish and loadFromLocal add items on the main thread and then call
 * startPublish. startPublish takes the first Idle item as the current one and runs upload, which
 * sends the media files and then the publish request; on success it removes the item and moves on
 * to the next. While currentItemLiveData is non-null, startPublish returns without doing anything,
 * which keeps uploads one at a time. Media uploads write the resulting object names onto the work
 * object, so a retry skips any part that already finished.
 */
package com.galvafen.miao.publish

import android.media.ThumbnailUtils
import android.os.CancellationSignal
import android.util.Log
import android.util.Size
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.reflect.TypeToken
import com.tencent.liteav.videobase.utils.BitmapUtils
import com.galvafen.base.BaseApp
import com.galvafen.base.wrapper.RWrapper
import com.galvafen.base.wrapper.ToastWrapper
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserSPStaticUtils
import com.galvafen.maozhua.api.ali.AliOssManager
import com.galvafen.maozhua.api.bean.WorkObjectBean
import com.galvafen.maozhua.api.business.PublishWorkReq
import com.galvafen.maozhua.api.operation.IWorkApi
import com.galvafen.miao.R
import com.galvafen.miao.video.TxVideoManager
import java.io.File
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object WorkPublishManager {

    /**
     * Changed only inside main-dispatcher coroutines here; observers get a toList copy, so later
     * changes to this list do not alter a list they already received.
     */
    private val publishItems = mutableListOf<PublishItem>()
    val publishItemsLiveData = MutableLiveData<List<PublishItem>>();
    /**
     * Every startPublish call, including its own recursive call, replaces this, so it holds only
     * the most recently launched job.
     */
    private var publishJob : Job? = null
    /**
     * Non-null while an item is being uploaded; startPublish checks it so that only one upload
     * runs at a time.
     */
    val currentItemLiveData = MutableLiveData<PublishItem?>(null)
    val uploadEvents = MutableSharedFlow<PublishItem>()

    val listChangedFlow = MutableSharedFlow<Boolean>()

    /**
     * The whole queue is saved, including each item's status and any objectId or thumbnail already
     * set, so a reloaded item can skip media that was already uploaded.
     */
    fun saveToLocal(){
        val json = GsonUtils.toJson(publishItems)
        Log.d("WorkPublishManager", "saveToLocal() called $json")
        UserSPStaticUtils.put("key_publish_item_list", json)
    }

    private suspend fun upload(item: PublishItem){
        val work = item.workObject
        Log.d("WorkPublishManager", "upload() called with: item = ${item.title} ${work?.localFilePath}")
        item.updateStatus(UploadItemStatus.Uploading)

        if(work != null){
            // The callback may be called off the main thread, so each progress update is posted to
            // Main.
            val uploadSuccess = uploadFile(work) {
                GlobalScope.launch(Dispatchers.Main) { item.updateProgress(it) }
            }
            if (!uploadSuccess){
                item.updateStatus(UploadItemStatus.Failed)
                return
            }
        }

        // chitId and publishTime read the clock separately, so they can differ by a few
        // milliseconds.
        val chitId = System.currentTimeMillis().toString()
        val title = item.title
        val publishTime = System.currentTimeMillis()
        val workObjectsList = work?.let { listOf(it) }
        val aitList = item.getAitList()
        val groupAitList = item.getGroupAitList()
        val req = PublishWorkReq(
            null, 1, null, chitId, publishTime,
            null, null, null,
            2, 1, title, item.type, item.subType, workObjectsList,
            aitList, groupAitList, item.distributeType
        )
        val response = Api.api(IWorkApi::class.java, req).publishChitWork(req)
        // A failed item stays in the list with Failed status; startPublish only picks Idle items,
        // so it is not tried again until loadFromLocal resets the statuses.
        if (response.isSuccess(true)) {
            item.updateStatus(UploadItemStatus.Success)
        } else {
            item.updateStatus(UploadItemStatus.Failed)
            ToastWrapper.showToast(response.message)
        }
    }
    
    /**
     * The saved JSON is not changed here, so a later loadFromLocal still restores the items that
     * were just cleared from memory.
     */
    fun clear(){
        publishJob?.cancel()
        GlobalScope.launch(Dispatchers.Main) {
            currentItemLiveData.value = null
            publishItems.clear()
            publishItemsLiveData.value = publishItems.toList()
            listChangedFlow.emit(true)
        }
    }

    fun loadFromLocal(){
        GlobalScope.launch(Dispatchers.Main) {
            val json = UserSPStaticUtils.getString("key_publish_item_list")
            Log.d("WorkPublishManager", "loadFromLocal() called $json")
            // If nothing was saved, the queue stays as it is and no upload is started.
            if (json.isEmpty()) {
                return@launch
            }
            val type: Type = TypeToken.getParameterized(MutableList::class.java, PublishItem::class.java).type
            val items = GsonUtils.getGson().fromJson<List<PublishItem>>(json, TypeToken.get(type) as TypeToken<List<PublishItem>>)
            Log.d("WorkPublishManager", "loadFromLocal() called ${items.size}")
            // Every loaded item goes back to Idle, so items saved as Uploading or Failed are tried
            // again; an item left as Uploading would never be picked.
            items.forEach {
                it.status = UploadItemStatus.Idle.status
            }
            // Loaded items are appended after any items already in memory, not put in their place.
            publishItems.addAll(items)
            publishItemsLiveData.value = publishItems.toList()
            listChangedFlow.emit(true)
            startPublish()
        }
    }

    fun publish(item: PublishItem) {
        GlobalScope.launch(Dispatchers.Main) {
            publishItems.add(item)
            publishItemsLiveData.value = publishItems.toList()
            // The queue is saved before the upload starts, so the new item is still there after a
            // restart.
            saveToLocal()
            startPublish()
        }
    }

    fun startPublish(){
        publishJob = GlobalScope.launch(Dispatchers.Main) {
            var curItem = currentItemLiveData.value
            if (curItem != null) {
                return@launch
            }
            // Items are picked in insertion order; Failed and Success items are skipped.
            val nextItem = publishItems.firstOrNull { it.status == UploadItemStatus.Idle.status }
            if (nextItem == null) {
                return@launch
            }

            currentItemLiveData.value = nextItem
            upload(nextItem)
            Log.d("WorkPublishManager", "startPublish() called ${nextItem.status}")
            // Only a successful item is removed and saved away. A failed one stays in the list and
            // the next Idle item is tried.
            if (nextItem.status == UploadItemStatus.Success.status){
                publishItems.remove(nextItem)
                publishItemsLiveData.value = publishItems.toList()
                saveToLocal()
                ToastWrapper.showToast(RWrapper.getString(R.string.publish_success))
                // 刷新卡座相关
                SPStaticUtils.put(
                    "publish_alert_card_view_count",
                    0L,
                )
                // This stored index goes up by one for each successful publish, while the view
                // count above goes back to zero.
                SPStaticUtils.put(
                    "publish_alert_card_view_count_fred_index",
                    SPStaticUtils.getLong(
                        "publish_alert_card_view_count_fred_index",
                        0L,
                    ) + 1L
                )
                SPStaticUtils.put(
                    "publish_valid_card_work_count",
                    SPStaticUtils.getLong(
                        "publish_valid_card_work_count",
                        0L,
                    ) + 1L
                )
            }
            // This is cleared before the recursive call so that the guard lets it through. The
            // chain ends when no Idle item is left.
            currentItemLiveData.value = null
            startPublish()
        }
    }


    suspend fun uploadFile(
        workObject: WorkObjectBean,
        processCallBack: ((progress : Double) -> Unit)
    ) : Boolean {
        // Only types 1 and 2 upload anything; any other type uploads nothing and returns true.
        when(workObject.type){
            1 -> {
                return uploadImage(workObject, processCallBack)
            }
            2 -> {
                // 上传视频
                val videoUploadSuccess = uploadVideo(workObject){
                    // Video progress fills 0 to 0.8 and the thumbnail fills 0.8 to 1.0; for
                    // example, a thumbnail at 0.5 is reported as 0.9.
                    processCallBack(it * 0.8)
                }
                if (!videoUploadSuccess){
                    return false
                }

                val thumbnailUploadSuccess = uploadVideoThumbnail(workObject){
                    processCallBack(0.8 + 0.2 * it)
                }
                if (!thumbnailUploadSuccess){
                    return false
                }
            }
        }
        return true
    }

    private suspend fun uploadImage(bean: WorkObjectBean, onProgress: (progress : Double) -> Unit): Boolean {
        // A non-empty objectId means the image was already uploaded, for example before a restart,
        // so it is not sent again.
        if (bean.objectId?.isNotEmpty() == true){
            return true
        }
        val localPath = bean.localFilePath
        // 本地处理图片并上传
        val file = localPath?.let { File(it) }
        if (file == null || !file.exists()){
            ToastWrapper.showToast("文件无法访问")
            return false
        }

        val uploadImageName = AliOssManager.getInstance().genUploadImageName(file)
        // uploadFileSync runs while this coroutine waits; any exception it throws is turned into a
        // false result.
        try{
            AliOssManager.getInstance().uploadFileSync(
                uploadImageName, file.absolutePath,
                UploadProgressCallback(0, onProgress)
            )
        }catch (e: Exception){
            e.printStackTrace()
            return false
        }
        try {
            bean.objectId = uploadImageName
            return true
        }catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

    private suspend fun uploadVideo(bean: WorkObjectBean, processCallBack: (progress: Double) -> Unit): Boolean {
        if (bean.objectId?.isNotEmpty() == true){
            return true
        }
        val localPath = bean.localFilePath
        // 本地视频上传
        val file = localPath?.let { File(it) }
        if (file == null || !file.exists()){
            ToastWrapper.showToast("文件无法访问")
            return false
        }

        // A null result counts as failure. It is still written to objectId, so a retry uploads the
        // video again.
        val uploadImageName = TxVideoManager.upload(file.absolutePath) {
            processCallBack(it)
        }
        bean.objectId = uploadImageName
        return uploadImageName != null
    }

    private suspend fun uploadVideoThumbnail(bean: WorkObjectBean, onProgress: (progress: Double) -> Unit): Boolean {
        if (bean.thumbnail?.isNotEmpty() == true){
            return true
        }
        val localPath = bean.localFilePath
        // 本地生成视频封面并上传
        val file = localPath?.let { File(it) }
        if (file == null || !file.exists()){
            ToastWrapper.showToast("文件无法访问")
            return false
        }

        val bitmap = try {
            // Each side is at least 100; for example, width 64 becomes 100, and a null height
            // becomes 100.
            var width = bean.width ?: 100
            if (width < 100){
                width = 100
            }
            var high = bean.high ?: 100
            if (high < 100){
                high = 100
            }
            ThumbnailUtils.createVideoThumbnail(file, Size(width, high), CancellationSignal())
        }catch (e: Exception){
            e.printStackTrace()
            ToastWrapper.showToast("无法解析视频文件")
            return false
        }
        // The thumbnail is saved in the cache directory under a name built from the video file
        // name.
        val savePath = File(BaseApp.instance.cacheDir, "video_thumb_${file.name}")
        Log.d("WorkPublishManager", "startPublishWork() called with upload thumbnail ${savePath.absolutePath}")
        BitmapUtils.saveBitmapToFile(bitmap, savePath.absolutePath)

        val uploadImageName = AliOssManager.getInstance().genUploadImageName(savePath)
        try{
            AliOssManager.getInstance().uploadFileSync(
                uploadImageName, savePath.absolutePath,
                UploadProgressCallback(1, onProgress)
            )
        }catch (e: Exception){
            e.printStackTrace()
            return false
        }
        try {
            Log.d("WorkPublishManager", "startPublishWork() called with upload thumbnail success ${uploadImageName}")
            bean.thumbnail = uploadImageName
            // After the thumbnail uploads, this deletes the local video file at localFilePath, not
            // the cached thumbnail.
            file.delete()
            return true
        }catch (e: Exception){
            e.printStackTrace()
        }
        return false
    }

}
