/*
 * Fetches the app's own ad configuration and preloads each ad's cover image into Glide's disk
 * cache, tracking preload status per ad id in a list persisted as JSON through SPStaticUtils.
 * preloadAd loads the config, may reset stale preload state, stores the configs and then runs
 * checkPreload on the main thread. checkPreload makes sure each ad has a list entry and submits a
 * Glide load for ads not yet marked preloaded. PreloadRequestListener marks the matching entry
 * preloaded once its image is ready and saves the list again, switching to the main thread first.
 */
package com.galvafen.miao.ads.mz

import android.graphics.drawable.Drawable
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galvafen.base.BaseApp
import com.galvafen.maozhua.api.Api
import com.galvafen.maozhua.api.UserSPStaticUtils
import com.galvafen.maozhua.api.ali.transferOssUrl
import com.galvafen.miao.ads.mz.video.OnMzRewardVideoListener
import com.galvafen.miao.ads.pojo.AdConfigPoJo
import com.galvafen.miao.ads.pojo.PreloadPoJo
import com.galvafen.miao.ads.pojo.PreloadResultPoJo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

class MzAdManager {
    companion object {

        /**
         * The synchronized lazy yields one shared manager per process, built on the first
         * getInstance call.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MzAdManager()
        }

        fun getInstance() = instanceLazy.value

        /**
         * Adds an entry only when none has the same id, so duplicates are ignored, but still
         * rewrites the whole list as JSON under the preload key.
         */
        private fun MzAdManager.savePreload(jo: PreloadPoJo) {
            val target = preloadList.find {
                TextUtils.equals(jo.id, it.id)
            }

            if (target == null) {
                preloadList.add(jo)
            }

            val resultPoJo = PreloadResultPoJo(preloadList)
            SPStaticUtils.put("jk%^&&*(BNB", GsonUtils.toJson(resultPoJo))
        }

    }

    /**
     * Only IOException is caught; a network error or an unsuccessful response just logs and
     * returns, leaving the previous configs and preload state in place.
     */
    fun preloadAd() {
        MainScope().launch {
            val api = Api.api(ADApi::class.java)
            val resultRsp = try {
                api.loadAdConfig()
            } catch (e: IOException) {
                LogUtils.d("MzAdManager", "自己广告配置接口异常了！！")
                return@launch
            }

            if (!resultRsp.isSuccess()) {
                LogUtils.d("MzAdManager", "自己广告配置接口异常了！！")
                return@launch
            }

            // When the helper reports this key was not last saved today, preload state is dropped
            // in memory and on disk, so every cover is loaded again.
            if (!UserSPStaticUtils.isLastSaveTodayByKey("367281FGHF*&(^")) {
                preloadList.clear()
                SPStaticUtils.put("jk%^&&*(BNB", GsonUtils.toJson(PreloadResultPoJo(null)))
            }

            // A null content or config keeps the previous adConfigs and skips preloading.
            resultRsp.content?.config?.let {
                adConfigs = it

                // The config scan runs on the main thread, where the load listener changes the list
                // too; Glide submit() queues loads without blocking.
                withContext(Dispatchers.Main) {
                    checkPreload()
                }
            }

        }
    }

    /**
     * Example: configs A and B with a stored entry A marked preloaded; A is skipped, while B gets
     * a new unpreloaded entry and a Glide load, and only turns preloaded once its image is ready.
     */
    private fun checkPreload() {
        adConfigs.forEachIndexed { index, ad ->

            // 第一步  确认默认所有字段
            val target = preloadList.find {
                !TextUtils.equals(ad?.id, it.id)
            }

            if (target != null) {
                savePreload(PreloadPoJo(ad?.id ?: ""))
            }

            // 第二步  进行有效性判断，进行资源下载
            val currentSaveItem = preloadList.find {
                TextUtils.equals(ad?.id, it.id)
            }

            // An entry already marked preloaded needs no new download.
            if (currentSaveItem?.isPreload == true) {
                return@forEachIndexed
            }

            val timeStamp = System.currentTimeMillis()

            // 需要进行预加载！
            Glide.with(BaseApp.instance)
                .load(ad?.cover?.transferOssUrl())
                .addListener(requestListener)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .submit()

            // savePreload ignores an id that already has an entry, so an existing isPreload flag
            // is kept.
            ad?.id?.let {
                savePreload(PreloadPoJo(it))
            }
        }

    }

    /**
     * A single listener serves every preload request and holds this manager so it can update its
     * list.
     */
    private val requestListener = PreloadRequestListener(this)
    var adConfigs: List<AdConfigPoJo> = arrayListOf()
    var preloadList: MutableList<PreloadPoJo> = arrayListOf()
    var listener: OnMzRewardVideoListener? = null
    var rewardCallback: (() -> Unit)? = null
    var clickAdBack: (() -> Unit)? = null

    class PreloadRequestListener(private val manager: MzAdManager) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false lets Glide go on notifying the target; a failed load leaves the
            // entry unpreloaded, so a later checkPreload tries it again.
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // The model is the value given to load(); a non-String model becomes null.
            val current = model as? String

            // submit() calls this on Glide's thread, so the list is changed on the main thread.
            MainScope().launch {
                val currentConfig = manager.adConfigs.find {
                    TextUtils.equals(it.cover, current)
                }

                val currentPreload = manager.preloadList.find {
                    TextUtils.equals((currentConfig?.id ?: ""), it.id)
                }

                // Only an existing entry is flipped and saved; with no match nothing changes.
                if (currentPreload != null) {
                    currentPreload.isPreload = true
                    SPStaticUtils.put("jk%^&&*(BNB", GsonUtils.toJson(PreloadResultPoJo(manager.preloadList)))
                }
            }

            return false
        }

    }

    /**
     * Passing null clears the stored listener.
     */
    fun setOnRewardListener(c: OnMzRewardVideoListener?) {
        this.listener = c
    }

}
