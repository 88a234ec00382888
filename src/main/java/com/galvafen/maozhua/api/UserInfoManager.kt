/*
 * A process-wide singleton that holds the signed-in user's profile, token and level data in
 * LiveData and keeps the profile and tokens in SharedPreferences through SPStaticUtils, so a
 * restart can restore them. The init block restores the cached profile JSON, and network loads
 * through Api.api(...) later replace it. Level loading first runs the upgrade check, then fetches
 * level info, emits an upgrade event when the check flags one, and then loads the level-up task.
 * Sign-in state comes only from the token, and logout resets the profile, token, level data and
 * push token together. Calls that write LiveData through .value must run on the main thread.
 */
package com.galvafen.maozhua.api

import android.os.Looper
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.galvafen.base.withMainDispatcher
import com.galvafen.maozhua.api.bean.LvlUpInfo
import com.galvafen.maozhua.api.bean.UserInfo
import com.galvafen.maozhua.api.bean.UserLevelInfo
import com.galvafen.maozhua.api.operation.IAccountApi
import com.galvafen.maozhua.api.operation.IWorkApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The private constructor means the companion's lazy instance is the only way to get this object.
 */
class UserInfoManager private constructor() {

    private val _userInfo: MutableLiveData<UserInfo>

    val workVisibilityEvent = MutableSharedFlow<Boolean>()

    val userLevelInfo = MutableLiveData<UserLevelInfo>()

    val lvlUpInfo = MutableLiveData<LvlUpInfo>()

    private val _token: MutableLiveData<String>

    val genderFilterLiveData: MutableLiveData<Int> = MutableLiveData()

    val levelUpgradeEvent = MutableSharedFlow<UserLevelInfo>()

    /**
     * On the main thread the cached profile is set synchronously, so currentUserInfo is ready at
     * once. On other threads postValue defers it, and the profile stays null until the main looper
     * runs. Bad JSON is only logged, which leaves the profile empty.
     */
    init {
        val liveData = MutableLiveData<UserInfo>()
        val saveCache = SPStaticUtils.getString("cache_user_info")
        Log.d("UserInfo", "init() called $saveCache")
        if (!TextUtils.isEmpty(saveCache)) {
            try {
                Log.d("UserInfo", "from json \n$saveCache")
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    liveData.value = GsonUtils.fromJson(saveCache, UserInfo::class.java)
                } else {
                    liveData.postValue(GsonUtils.fromJson(saveCache, UserInfo::class.java))
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        _userInfo = liveData

        _token = MutableLiveData<String>()

    }

    /**
     * 检查等级是否升级
     */
    private suspend fun checkLvlUpgrade() = Api.api(IWorkApi::class.java).userLvlUpgrade().content


    /**
     * Lets loadUserLevelInfo skip a second concurrent load and lets clearLevelInfo cancel one in
     * flight.
     */
    private var loadingLevelInfoJob: Job? = null

    /**
     * This writes _token through .value, so it must be called on the main thread. The token is
     * also persisted synchronously so the token getter can fall back to it after a restart.
     */
    fun updateToken(token: String, log: String = "") {
        GlobalConfig.signInLog = log
        _token.value = token
        SPStaticUtils.put(KEY_CACHE_TOKEN, token, true)
    }

    private fun updateUserLevelInfo(uInfo: UserLevelInfo) {
        userLevelInfo.value = uInfo
    }

    private fun handleLevelResp(info: UserLevelInfo) {
        submitLevelUpgradeEvent(info)
    }

    /**
     * postValue is used here, so this can be called from any thread, but the cleared values land
     * on a later main-loop pass.
     */
    fun clearLevelInfo() {
        loadingLevelInfoJob?.cancel(null)
        userLevelInfo.postValue(null)
        lvlUpInfo.postValue(null)
    }

    val currentLevel
        get() = userLevelInfo.value

    @get:JvmName("currentUserInfoValue")
    val currentUserInfo: UserInfo?
        get() = _userInfo.value

    fun getCurrentUserInfo() = currentUserInfo

    /**
     * 获取当前UserLevel
     */
    @get:JvmName("currentUserLevelValue")
    val currentUserLevel: Int
        get() = currentLevel?.userLevel ?: 0

    val tPnsToken: String
        get() = SPStaticUtils.getString(KEY_CACHE_TOKEN_TPNS)

    val token: String
        get() = _token.value ?: SPStaticUtils.getString(KEY_CACHE_TOKEN)

    val uk: String
        get() {
            // A value is generated once and persisted, so every later read returns the same
            // string.
            var ukOut: String? = SPStaticUtils.getString(KEY_CACHE_UK)
            if (TextUtils.isEmpty(ukOut)) {
                ukOut = ReqSignUtils.generateUUID()
                SPStaticUtils.put(KEY_CACHE_UK, ukOut)
            }
            return ukOut!!
        }

    @get:JvmName("userIdValue")
    val userId: Long
        get() = _userInfo.value?.userId ?: -1L

    @get:JvmName("userIdStrValue")
    val userIdStr: String
        get() = userId.toString()

    fun getCurrentUserLevel() = currentUserLevel

    fun getUserId() = userId

    fun getUserIdStr() = userIdStr

    val userInfo: LiveData<UserInfo>
        get() = _userInfo

    @get:JvmName("isNotSignInValue")
    val isNotSignIn: Boolean
        get() = TextUtils.isEmpty(token)

    @get:JvmName("isSignInValue")
    val isSignIn: Boolean
        get() = !TextUtils.isEmpty(token)

    fun isSignIn() = isSignIn

    fun isNotSignIn() = isNotSignIn

    /**
     * 加载 筛选条件，由后台返回，默认 3
     */
    fun loadGenderFilter() {
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val content = Api.api(IAccountApi::class.java).getUserInfoById(instance.userId).content
                // Falls back to 3 when the response, profile, work setting or gender is null. A
                // thrown failure is only logged and leaves the LiveData unchanged.
                genderFilterLiveData.value = content?.userInfo?.workSetting?.gender ?: 3
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    suspend fun loadLvlUpTask(): LvlUpInfo? {
        val response = Api.api(IWorkApi::class.java).userLvlUpInfo()
        if (response.isActionSuccess()) {
            // .value is set directly, so the caller must already be on the main thread, as
            // loadUserLevelInfo's coroutine is.
            lvlUpInfo.value = response.content
            return response.content
        }
        return null
    }

     suspend fun loadOtherLevelInfo() {
        loadLvlUpTask()
    }

    fun loadUserInfo(scope: CoroutineScope) {
        scope.launch(NetCoroutineException()) {
            // Switching to the main dispatcher is needed because updateUser writes LiveData
            // through .value.
            withMainDispatcher {
                loadUserinfo()
            }
        }
    }

    /**
     * 主动拉取后台等级数据
     */
    fun loadUserLevelInfo() {

        // A load already running or a signed-out state (empty token) makes this a no-op.
        if (loadingLevelInfoJob?.isActive == true || instance.isNotSignIn) return
        loadingLevelInfoJob = GlobalScope.launch(Dispatchers.Main) {
            try {
                // The upgrade result is fetched first because it decides whether handleLevelResp
                // emits an event for the level info fetched next.
                val checkUpgradeInfo = checkLvlUpgrade()
                val resp = Api.api(IWorkApi::class.java).userLevelInfo()
                if (resp.isActionSuccess()) {
                    resp.content?.let { info ->
                        updateUserLevelInfo(info)
                        if (checkUpgradeInfo?.getLvlUp() == true) {
                            handleLevelResp(info)
                        }
                        loadOtherLevelInfo()
                    }
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    suspend fun loadUserinfo() {
        // A null content or null userInfo keeps the current profile rather than clearing it.
        val content = Api.api(IAccountApi::class.java).getUserInfoById().content
        if (content != null) {
            content.userInfo?.also {
                updateUser(it)
            }
        }
    }

    fun logout() {
        // After this, isSignIn turns false and userId returns -1. Level data is cleared
        // asynchronously via postValue.
        updateUser(null)
        updateToken("")
        clearLevelInfo()
        updateTPNSToken("")
    }

    fun submitLevelUpgradeEvent(data: UserLevelInfo) {
        GlobalScope.launch(Dispatchers.Main) {
            // MutableSharedFlow() has no replay or buffer, so if nothing is collecting when this
            // runs, the event is dropped.
            levelUpgradeEvent.emit(data)
        }
    }

    fun updateTPNSToken(token: String) {
        SPStaticUtils.put(KEY_CACHE_TOKEN_TPNS, token)
    }

    fun updateUser(userInto: UserInfo?) {
        _userInfo.value = userInto
        // Null replaces the cached JSON, so the next init finds nothing to restore.
        SPStaticUtils.put("cache_user_info", if (userInto != null) GsonUtils.toJson(userInto) else null)
    }

    companion object {
        const val KEY_CACHE_UK = "keyCacheUk"
        private const val KEY_CACHE_TOKEN = "LoginStarCacheToken"
        private const val KEY_CACHE_TOKEN_TPNS = "#\$%^&GVHJKJHSLL."

        @get:JvmName("instanceValue")
        val instance by lazy { UserInfoManager() }

        @JvmStatic
        fun getInstance() = instance

        /**
         * With no profile loaded, the comparison is against null and returns false for every id.
         */
        fun isSelf(id: Long) = id == instance.currentUserInfo?.userId
    }
}
