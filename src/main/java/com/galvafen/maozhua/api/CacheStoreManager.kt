/*
 * Holds one shared cache of settings LiveData, including the complaint-type dictionary list.
 * loadComplainConfig, on a lifecycle scope, fetches entries only when forced or the list is empty,
 * refills that list in place, optionally clears selections, then notifies observers.
 */
package com.galvafen.maozhua.api

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galvafen.base.SingleLiveData
import com.galvafen.base.notifyObservers
import com.galvafen.maozhua.api.bean.ChitStatusBean
import com.galvafen.maozhua.api.bean.DictBean
import com.galvafen.maozhua.api.business.PublishConfigResp
import com.galvafen.maozhua.api.operation.IAccountApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CacheStoreManager private constructor(){
    companion object {
        @get:JvmName("instanceValue")
        val instance: CacheStoreManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { CacheStoreManager() }

        @JvmStatic
        fun getInstance() = instance
    }

    val publishConfig = SingleLiveData<PublishConfigResp?>(null)

    private val _chitStatus = MutableLiveData<ChitStatusBean?>()

    private val _complainConfigs = MutableLiveData<ArrayList<DictBean>?>(arrayListOf())

    val chitStatus: LiveData<ChitStatusBean?> get() =  _chitStatus

    val complainConfigs: LiveData<ArrayList<DictBean>?> get() = _complainConfigs

    fun loadChitStatus(scope: CoroutineScope){
    }

    fun loadComplainConfig(scope: LifecycleCoroutineScope, isReload: Boolean = false, isReset: Boolean = true){
        scope.launch(NetCoroutineException(false)){
            // Skips the network when reload is false and the list has entries, e.g. three cached
            // types.
            if(isReload || _complainConfigs.value.isNullOrEmpty())
                // Items are replaced inside the existing list, so observers keep the same object;
                // null content changes nothing.
                Api.api(IAccountApi::class.java).getDicParentDic("bottle_works", "complain_type").content?.let { _complainConfigs.value?.run {
                    clear()
                    addAll(it)
                } }
            if(isReset)
                // Runs even without a fetch, so cached selections are cleared on every call by
                // default.
                _complainConfigs.value?.forEach { it.isSelected = false }
            _complainConfigs.notifyObservers()
        }
    }

}
