/*
 * Keeps temporary storage credentials fetched from the account API in LiveData, and uses them to
 * build OSS clients, object keys and upload requests. checkAliOssAsync and checkAliOssSync refresh
 * the credentials but skip the network call while isValid() reports true, unless forced. The
 * upload methods read that same stored value to choose the bucket and sign requests.
 * uploadFileSync refreshes the credentials first, while uploadFileAsync needs them stored already
 * and throws otherwise.
 */
package com.galvafen.maozhua.api.ali

import android.util.Log
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.EncryptUtils
import com.galvafen.base.AppUtils
import com.galvafen.base.BaseApp
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.NetCoroutineException
import com.galvafen.maozhua.api.UserInfoManager
import com.galvafen.maozhua.api.operation.IAccountApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class AliOssManager private constructor() {

  companion object {
    /**
     * Renaming the generated getter keeps it from clashing with the explicit getInstance() below;
     * the lazy block creates one instance under a lock on first access.
     */
    @get:JvmName("instanceValue")
    val instance: AliOssManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AliOssManager() }

    @JvmStatic
    fun getInstance() = instance
  }

  val TAG = "AliOssManager"
  /**
   * Written with value, so any coroutine that reaches the write in checkAliOssSync must be on the
   * main thread at that point.
   */
  private val _aliOSS = MutableLiveData<AliOssTokenBean>()
  val aliOSS: LiveData<AliOssTokenBean> = _aliOSS

  fun checkAliOssAsync(scope: LifecycleCoroutineScope, isForce: Boolean = false) {
    if (aliOSS.value?.isValid() == true && !isForce)
      return
    // Failures from the fetch, including the missing-content exception, go to the handler passed
    // to launch and not to the caller.
    scope.launch(NetCoroutineException(false)) {
      checkAliOssSync(isForce)
    }
  }

  suspend fun checkAliOssSync(force: Boolean = false) {
    if (aliOSS.value?.isValid() == true && !force)
      return
    val response = Api.api(IAccountApi::class.java).getAliOssToken()
    // A null content throws before assignment, so the previously stored token stays in place.
    _aliOSS.value = response.content ?: throw Exception("load ali oss config err")
  }


  fun genUploadAudioName(file: File): String {
    // The key is the base path, then "/audio/", then the file's MD5 hex digest and its suffix, or
    // ".amr" when getFileSuffix returns null; identical files therefore map to the same key.
    return "${getUploadBasePath()}/audio/${EncryptUtils.encryptMD5File2String(file)}${AliOss.getFileSuffix(file.path)
        ?: ".amr"}"
  }

  fun genUploadImageName(file: File): String {
    return "${getUploadBasePath()}/image/${EncryptUtils.encryptMD5File2String(file)}${AliOss.getFileSuffix(file.path)
        ?: ".png"}"
  }

  /**
   * Builds a new client on every call and returns null only when no token is stored.
   */
  fun getOssClient(): OSSClient? {
    val config = ClientConfiguration()
    // 连接超时，15秒。
    config.connectionTimeout = 15 * 1000
    // socket超时，15秒。
    config.socketTimeout = 15 * 1000
    // 最大并发请求数，5个。
    config.maxConcurrentRequest = 5
    // 失败后最大重试次数，1次。
    config.maxErrorRetry = 1
    if (AppUtils.isDebuggable()) {
      OSSLog.enableLog()
    }
    return aliOSS.value?.let {
      return OSSClient(
        BaseApp.getCurrentActivity(),
        it.aliyun_endpoint,
        OSSStsTokenCredentialProvider(
          it.accessKeyId,
          it.accessKeySecret,
          it.securityToken
        ),
        config
      )
    }
  }


  fun getUploadBasePath(): String {
    // Without a stored token, this falls back to the signed-in user's id followed by a fixed
    // folder, or to a fixed id when there is no user.
    return aliOSS.value?.fileUploadBasePath ?: "${
      UserInfoManager.instance.currentUserInfo?.userId ?: "6666666"
    }workshop/soup/"
  }

  fun uploadFileAsync(
    fileName: String,
    filePath: String,
    progressCallback: OSSProgressCallback<PutObjectRequest>?,
    callback: OSSCompletedCallback<PutObjectRequest, PutObjectResult>?
  ): OSSAsyncTask<*>? {
    if (aliOSS.value == null)
      throw IllegalArgumentException("Required value was null.")
    // Each getOssClient call builds a separate client, so the one that performs the upload below
    // is a fresh instance.
    if (getOssClient() == null) {
      throw IllegalArgumentException("Required value was null.")
    }
    val bucketName = aliOSS.value!!.aliyun_bucketname
    val put = PutObjectRequest(bucketName, fileName, filePath)
    put.progressCallback = progressCallback
    // The returned task reports through the callbacks and can be used to cancel the upload.
    return getOssClient()!!.asyncPutObject(put, callback)
  }


  @Throws(ClientException::class, ServiceException::class)
  suspend fun uploadFileSync(
    fileName: String,
    filePath: String,
    progressCallback: OSSProgressCallback<PutObjectRequest>? = null
  ): PutObjectResult? {
    // The refresh runs in the caller's context, so the LiveData write happens on the caller's
    // thread.
    checkAliOssSync()
    if (aliOSS.value == null)
      throw IllegalArgumentException("Required value was null.")
    if (getOssClient() == null) {
      throw IllegalArgumentException("Required value was null.")
    }

    // putObject blocks, so it runs on the IO dispatcher; SDK client and service exceptions
    // propagate to the caller.
    return withContext(Dispatchers.IO) {
      val bucketName = aliOSS.value!!.aliyun_bucketname
      Log.d(TAG, "uploadFileSync() called $bucketName,$fileName,$filePath")
      val put = PutObjectRequest(bucketName, fileName, filePath)
      put.progressCallback = progressCallback
      val result = getOssClient()!!.putObject(put)
      if (result.statusCode == 200) {
        // On status 200 the local file is only marked for deletion when the JVM exits, not removed
        // now.
        File(filePath).deleteOnExit()
      }
      return@withContext result
    }
  }

}
