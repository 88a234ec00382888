/*
 * Keeps the signed-in user's profile and per-user settings in memory and in shared preferences,
 * and caches other users' profiles loaded from the local database or the user API. inject writes
 * the signed-in profile as JSON, and userInfo reads it back lazily. userId builds the per-user
 * preference keys, so those settings follow whichever profile is current. Other users' profiles
 * live in the userInfos list: getUserInfoSync fills it from the database and getUserInfo fills it
 * from the network, and getUserInfoSync reads both. getInstance hands out one shared instance.
 */
package com.galvafen.mini.user;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galvafen.caltaren.base.ActionUtils;
import com.galvafen.caltaren.base.BaseApp;
import com.galvafen.caltaren.base.interfaces.OnNextAction;
import com.galvafen.caltaren.base.wrapper.LogWrapper;
import com.galvafen.caltaren.base.wrapper.PreWrapper;
import com.galvafen.caltaren.base.wrapper.ToastWrapper;
import com.galvafen.caltaren.utils.JsonUtils;
import com.galvafen.mini.api.Api;
import com.galvafen.mini.api.business.BaseResponse;
import com.galvafen.mini.api.interfaces.IBottleApi;
import com.galvafen.mini.api.interfaces.IUserApi;
import com.galvafen.mini.configs.GlobalConfig;
import com.galvafen.mini.info.common.UserInfo;
import com.galvafen.mini.info.condition.ConditionInfo;
import com.galvafen.mini.util.UserInfoDBUtils;
import com.galvafen.mini.util.WorksDBUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 用户信息管理类
 */
public class UserInfoManager {

    private static final String TAG = UserInfoManager.class.getName();

    /**
     * Used without a user suffix, so only one signed-in profile is stored at a time.
     */
    private static final String KEY_USER_INFO = "KeyUserInfo";

    /**
     * This key and the polish, voice-call and video-play keys are prefixes with the current userId
     * appended: user 42 reads "KeyUserCondition42", and with no profile the key is
     * "KeyUserCondition-1".
     */
    private static final String KEY_USER_CONDITION = "KeyUserCondition";

    private static final String KEY_USER_POLISH = "KeyUserPolish";

    private static final String KEY_USER_VOICE_CALLS = "KeyUserVoiceCalls";

    private static final String KEY_DEFAULT_BG_ID = "KeyDefaultBgImgId";

    private static final String KEY_USER_VIDEO_PLAY = "keyUserVideoPlay";

    /**
     * In-memory copy of the signed-in profile. It is null until inject runs or userInfo() loads it
     * lazily, and clear() resets it to null.
     */
    private SimpleUserInfo userInfo;

    /**
     * Cache of other users' profiles, searched linearly by user id. Nothing in this class removes
     * entries, and clear() leaves it intact.
     */
    private List<UserInfo> userInfos;

    /**
     * An empty string means not yet read, so getDefaultBgImgOssId falls back to preferences.
     */
    private String defaultBgImgOssId;

    /**
     * Held only in memory and never written to preferences.
     */
    private boolean isLoginLock;

    public UserInfoManager() {
        userInfos = new ArrayList<>();
        defaultBgImgOssId = "";
        isLoginLock = false;
    }

    /**
     * Holder class: INSTANCE is created when getInstance first touches Sub. The constructor is
     * still public, so other instances can exist. They keep separate memory caches but share the
     * same preference keys.
     */
    private static final class Sub {
        private static final UserInfoManager INSTANCE = new UserInfoManager();
    }

    public static UserInfoManager getInstance() {
        return Sub.INSTANCE;
    }

    /**
     * 注入用户信息
     *
     * @param userInfo 用户信息
     */
    public void inject(SimpleUserInfo userInfo) {
        // Throws instead of storing null; clear() is the way to drop the profile.
        if (userInfo == null) {
            throw new NullPointerException("can not inject null user info!!!");
        }
        this.userInfo = userInfo;
        // The whole object is persisted, so later in-place edits reach preferences only when
        // inject runs again, as it does in addWorkCount.
        PreWrapper.putString(GlobalConfig.SP_NAME, KEY_USER_INFO, JsonUtils.toString(userInfo));
    }

    /**
     * 获取用户信息
     */
    @Nullable
    public SimpleUserInfo userInfo() {
        // When memory is empty, parses the stored JSON and keeps it only if it carries a user id.
        // Otherwise it returns null and reads preferences again on the next call.
        if (userInfo == null) {
            String userStr = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_USER_INFO);
            if (!TextUtils.isEmpty(userStr)) {
                SimpleUserInfo simpleUserInfo = JsonUtils.parse(userStr, SimpleUserInfo.class);
                if (simpleUserInfo != null && simpleUserInfo.getUserId() != null) {
                    userInfo = simpleUserInfo;
                }
            }
        }
        return userInfo;
    }

    /**
     * 获取用户条件信息
     */
    public ConditionInfo userConditionInfo() {
        // Returns null when nothing is stored under the current user id's key.
        String conditionStr = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_USER_CONDITION + getInstance().userId());
        if (!TextUtils.isEmpty(conditionStr)) {
            return JsonUtils.parse(conditionStr, ConditionInfo.class);
        }
        return null;
    }

    //条件信息
    public void saveUserConditionInfo(ConditionInfo conditionInfo) {
        // A null conditionInfo is ignored, so the earlier stored value stays.
        if (conditionInfo != null) {
            PreWrapper.putString(GlobalConfig.SP_NAME, KEY_USER_CONDITION + getInstance().userId(), JsonUtils.toString(conditionInfo));
        }
    }

    //审查信息
    public void setUserPolice(Integer checkPoliceStatus) {
        PreWrapper.putInt(GlobalConfig.SP_NAME, KEY_USER_POLISH + getInstance().userId(), checkPoliceStatus);
    }

    public Integer getUserPolice() {
        // Defaults to 0 when nothing is stored for this user.
        return PreWrapper.getInt(GlobalConfig.SP_NAME, KEY_USER_POLISH + getInstance().userId(), 0);
    }

    //发布动态
    public boolean isStopPublishWork() {
        // False when no profile is loaded. Otherwise true for any works lock value not equal to
        // LOCK_NORMAL.
        return userInfo() != null && !Objects.equals(userInfo().getWorksLock(), SimpleUserInfo.LOCK_NORMAL);
    }

    /**
     * 获取用户 ID
     */
    public Long userId() {
        SimpleUserInfo userInfo = userInfo();
        // Returns -1 when no profile is loaded, so per-user keys use the "-1" suffix. A profile
        // injected with a null id gives null.
        return userInfo != null ? userInfo.getUserId() : -1L;
    }

    //设置默认背景 oss id
    public void setDefaultBgImgOssId(String defaultBgImgOssId) {
        this.defaultBgImgOssId = defaultBgImgOssId;
        // An empty id changes memory but not preferences, so the next getDefaultBgImgOssId call
        // reads back the last stored non-empty value.
        if (!TextUtils.isEmpty(defaultBgImgOssId)) {
            PreWrapper.putString(GlobalConfig.SP_NAME, KEY_DEFAULT_BG_ID, defaultBgImgOssId);
        }
    }

    public String getDefaultBgImgOssId() {
        if (TextUtils.isEmpty(defaultBgImgOssId)) {
            defaultBgImgOssId = PreWrapper.getString(GlobalConfig.SP_NAME, KEY_DEFAULT_BG_ID);
        }
        return defaultBgImgOssId;
    }

    public void clear() {
        // Removes only the stored profile. Per-user settings, the default background id and the
        // userInfos cache are kept.
        PreWrapper.remove(BaseApp.getInstance(), GlobalConfig.SP_NAME, KEY_USER_INFO);
        userInfo = null;
    }

    /**
     * 获取语音房 接收状态
     *
     * @return 接收状态，默认 0
     */
    public Integer getVoiceCallStatus() {
        // Defaults to 0 when nothing is stored for this user.
        return PreWrapper.getInt(GlobalConfig.SP_NAME, KEY_USER_VOICE_CALLS + getInstance().userId(), 0);
    }

    /**
     * 设置语音房 接收状态
     *
     * @param status 接收状态
     */
    public void setVoiceCallStatus(Integer status) {
        PreWrapper.putInt(GlobalConfig.SP_NAME, KEY_USER_VOICE_CALLS + getInstance().userId(), status);
    }

    /**
     * 是否自动播放视频
     *
     * @return 播放状态，默认 0
     */
    public Integer getPlayVideoStatus() {
        return PreWrapper.getInt(GlobalConfig.SP_NAME, KEY_USER_VIDEO_PLAY + getInstance().userId(), 0);
    }

    /**
     * 设置是否自动播放视频
     *
     * @param status 播放状态
     */
    public void setPlayVideoStatus(Integer status) {
        PreWrapper.putInt(GlobalConfig.SP_NAME, KEY_USER_VIDEO_PLAY + getInstance().userId(), status);
    }

    /**
     * 作品数量增加
     *
     * @param num 增加的数量
     */
    public void addWorkCount(final int num) {
        SimpleUserInfo userInfo = userInfo();
        if (userInfo != null) {
            Integer count = userInfo.getWorksCount();
            // A missing count counts as 0, so null plus 3 gives 3. inject then persists the
            // updated profile.
            count = (count == null ? 0 : count) + num;
            userInfo.setWorksCount(count);
            inject(userInfo);
        }
    }

    public void updateUserIdentity(Integer identity) {
        if (identity != null) {
            SimpleUserInfo userInfo = userInfo();
            if (userInfo != null) {
                // Changes only the in-memory profile; nothing is written to preferences here.
                userInfo.setIdentity(identity);
            }
        }
    }


    public void removeWorkCount(final int num) {
        SimpleUserInfo userInfo = userInfo();
        if (userInfo != null) {
            Integer count = userInfo.getWorksCount();
            // With no stored count nothing changes. Otherwise the result is clamped at 0, so 2
            // minus 5 stores 0.
            if (count != null) {
                count -= num;
                if (count < 0) {
                    count = 0;
                }
                userInfo.setWorksCount(count);
                inject(userInfo);
            }
        }
    }

    public void resetWorkCount() {
        // Adds, rather than sets, the count that WorksDBUtils.waitAddInfoCount returns for the
        // current user, narrowing the long to int.
        long addCount = WorksDBUtils.waitAddInfoCount(userId());
        if (addCount != 0) {
            addWorkCount((int) addCount);
        }
    }

    /**
     * Looks in memory first, then in the local database, and caches a database hit so later calls
     * skip the database. Returns null when neither has the user; a miss is not cached, so the next
     * call queries again.
     */
    public UserInfo getUserInfoSync(Long userId) {
        UserInfo userInfo;
        for (UserInfo info : userInfos) {
            if (Objects.equals(info.getUserId(), userId)) {
                return info;
            }
        }
        userInfo = UserInfoDBUtils.loadUserInfo(userId);
        if (userInfo != null) {
            userInfos.add(userInfo);
        }
        return userInfo;
    }

    public void getUserInfo(Long userId, @NonNull final OnNextAction<UserInfo> nextAction) {
        // Both callbacks end in nextAction. It gets the fetched profile on success, or null when
        // the response has no content or the request fails; a failure also shows its message as a
        // toast.
        Api.load(Api.api(IUserApi.class).getUserInfo(userId), response -> {
            if (BaseResponse.checkContent(response)) {
                final UserInfo userInfo = response.getContent();
                // The database copy is saved before the memory cache changes, so both hold the
                // same fetched object.
                UserInfoDBUtils.saveUserInfo(userInfo);
                UserInfoDBUtils.transferUserInfoMemoryWithUserId(userInfo, null);
                // Replaces the cached entry for the same user, or adds one if none is cached;
                // getUserInfoSync returns the first match.
                boolean replaced = false;
                for (int i = 0; i < userInfos.size() && !replaced; i++) {
                    if (Objects.equals(userInfos.get(i).getUserId(), userInfo.getUserId())) {
                        userInfos.set(i, userInfo);
                        replaced = true;
                    }
                }
                if (!replaced) {
                    userInfos.add(userInfo);
                }
                nextAction.onNext(userInfo);
            } else {
                nextAction.onNext(null);
            }
        }, (status, message) -> {
            ToastWrapper.showToast(message);
            nextAction.onNext(null);
        });
    }

    public void updateUserInfo(@NonNull UserInfo userInfo) {
        // Only replaces an existing cache entry. A user not yet cached is written to the database
        // but not added to memory.
        int size = userInfos.size();
        UserInfo cachedInfo;
        for (int i = 0; i < size; i++) {
            cachedInfo = userInfos.get(i);
            if (Objects.equals(cachedInfo.getUserId(), userInfo.getUserId())) {
                userInfos.set(i, userInfo);
                break;
            }
        }
        UserInfoDBUtils.saveUserInfo(userInfo);
    }

    public void checkPoliceSys(OnNextAction<Boolean> onNextAction) {
        // The callback gets true whenever a response arrives, even one with no content where
        // nothing is stored, and false only when the request fails.
        Api.load(Api.api(IBottleApi.class).checkPolice(), response -> {
            if (BaseResponse.checkContent(response)) {
                if (response.getContent() != null) {
                    getInstance().setUserPolice(response.getContent());
                }
            }
            ActionUtils.next(onNextAction, true);
        }, (status, message) -> {
            LogWrapper.e(TAG, "checkPoliceSys Exception " + message);
            ActionUtils.next(onNextAction, false);
        });
    }

    public boolean isLoginLock() {
        return isLoginLock;
    }

    public void setLoginLock(boolean loginLock) {
        isLoginLock = loginLock;
    }
}
